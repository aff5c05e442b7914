package tasks

/** Performs [request] with [attempt] when run. */
class RequestTask(@JvmField val runner: TaskRunner, @JvmField val request: TaskRequest, @JvmField val attempt: Int) :
    Runnable {
    override fun run() {
        request.perform(attempt)
    }
}
