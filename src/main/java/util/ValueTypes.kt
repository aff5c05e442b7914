package util

/** Stored value type codes; 0 is an unknown type name. */
object ValueTypes {
    const val STRING = 1
    const val INTEGER = 2
    const val NUMBER = 3
    const val BOOLEAN = 4

    @JvmStatic
    fun parse(name: String): Int = when (name) {
        "string" -> STRING
        "integer" -> INTEGER
        "number" -> NUMBER
        "boolean" -> BOOLEAN
        else -> 0
    }
}
