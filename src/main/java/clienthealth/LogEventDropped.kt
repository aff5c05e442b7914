package clienthealth

/** How many events of a log source were dropped, and why. */
data class LogEventDropped(val logSource: String, val reason: Reason, val eventsDroppedCount: Long) {
    enum class Reason { REASON_UNKNOWN, MAX_RETRIES_REACHED }
}
