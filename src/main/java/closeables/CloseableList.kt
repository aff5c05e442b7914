package closeables

/** Container for zero or more [SafeCloseable] instances. */
class CloseableList : SafeCloseable {
    @JvmField
    val closeables = ArrayList<SafeCloseable>()

    @JvmField
    var closed = false

    /** Close all closeables, idempotent. */
    override fun close() {
        // If one close throws, the rest stay open and closed stays false.
        for (closeable in closeables) {
            closeable.close()
        }
        // Clearing makes a second call close nothing again.
        closeables.clear()
        closed = true
    }
}
