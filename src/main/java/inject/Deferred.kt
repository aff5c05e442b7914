package inject

/** A dependency that becomes available later. */
interface Deferred {
    fun interface DeferredHandler {
        fun handle(provider: Provider)
    }
}
