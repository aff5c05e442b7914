package components

/** Hands out the instance registered for a type. */
fun interface ComponentContainer {
    fun get(type: Class<*>): Any?
}
