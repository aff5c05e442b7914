/*
 * Groups two single-method interfaces: a value mapper and an integer count provider.
 */
package pipeline

interface Stage {
    fun interface Mapper {
        fun apply(input: Any?): Any?
    }

    fun interface CountProvider {
        fun getCountValue(): Int
    }
}
