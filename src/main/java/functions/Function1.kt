/*
 * A single-method function from one nullable value to another.
 */
package functions

fun interface Function1 {
    fun invoke(p: Any?): Any?
}
