package closeables

/** [SafeCloseable] whose close does nothing. */
class NoOpCloseable : SafeCloseable {
    override fun close() {}
}
