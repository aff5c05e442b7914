/*
 * Gives a list's first element, or null when the list is empty.
 */
package queries

object ListQueries {
    @JvmStatic
    fun <T> firstOrNull(list: List<T>): T? = list.firstOrNull()
}
