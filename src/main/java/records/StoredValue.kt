package records

/** A stored value read back under its name. */
class StoredValue(@JvmField val name: String, private val value: Any) {
    fun value(): Any = value
}
