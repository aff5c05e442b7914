package synchronization

interface SynchronizationGuard {
    fun interface CriticalSection {
        fun execute(): Any?
    }
}
