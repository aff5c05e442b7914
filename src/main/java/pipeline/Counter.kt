/*
 * Holds a mutable count, readable through a static accessor too.
 */
package pipeline

class Counter {
    @JvmField
    var count = 0

    companion object {
        @JvmStatic
        fun countOf(counter: Counter) = counter.count
    }
}
