/*
 * Builds a list from the given items, in argument order.
 */
package lists

object Lists {
    @JvmStatic
    fun <T> of(vararg items: T): List<T> = items.toList()
}
