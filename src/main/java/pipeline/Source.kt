/*
 * Groups a single-method supplier of an integer count value.
 */
package pipeline

interface Source {
    fun interface CountSupplier {
        fun getCountValue(): Int
    }
}
