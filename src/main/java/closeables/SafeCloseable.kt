package closeables

import java.io.Closeable

/** Closeable that does not throw checked exceptions. */
interface SafeCloseable : Closeable, AutoCloseable {
    /**
     * Declared without a throws clause, so Java callers need not catch IOException.
     */
    override fun close()

    companion object {
        // Exposed as a static field to Java.
        @JvmField
        val NO_OP = NoOpCloseable()
    }
}
