package encoding

/** The name of a payload encoding. */
data class Encoding(val name: String)
