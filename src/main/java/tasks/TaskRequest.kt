package tasks

/** The work to do, given the attempt number. */
fun interface TaskRequest {
    fun perform(attempt: Int)
}
