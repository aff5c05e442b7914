/*
 * Groups a listener that receives a batch of items to retry.
 */
package retry

interface RetryStore {
    fun interface Listener {
        fun retryBatchItems(batch: ArrayList<*>)
    }
}
