package pipeline

interface Stage {
    fun interface Mapper {
        fun apply(input: Any?): Any?
    }
}
