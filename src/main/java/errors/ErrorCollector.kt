package errors

/** Keeps the errors it is given. */
class ErrorCollector {
    @JvmField
    val errors = ArrayList<Throwable>()

    fun add(error: Throwable) {
        errors.add(error)
    }
}
