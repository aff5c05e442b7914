/*
 * Groups a critical-section callback that runs and returns a value of T.
 */
package synchronization

interface SynchronizationGuard {
    fun interface CriticalSection<T> {
        fun execute(): T
    }
}
