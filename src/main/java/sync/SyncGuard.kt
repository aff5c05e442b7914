package sync

interface SyncGuard {
    fun interface Section<T> {
        fun execute(): T
    }
}
