package pipeline

class Counter {
    @JvmField
    var count = 0

    companion object {
        @JvmStatic
        fun f(counter: Counter) = counter.count
    }
}
