/*
 * Logs through Android's Log, prefixing each tag with TRuntime. through getTag.
 */
package transportlogging

import android.util.Log

object Logging {
    @JvmStatic
    fun getTag(tag: String) = "TRuntime.$tag"

    @JvmStatic
    fun d(tag: String, format: String, arg: Any?) {
        val fullTag = getTag(tag)
        // Formatting runs only when the prefixed tag is loggable at debug level.
        if (Log.isLoggable(fullTag, Log.DEBUG)) Log.d(fullTag, String.format(format, arg))
    }

    @JvmStatic
    fun e(tag: String, message: String, error: Throwable) {
        Log.e(getTag(tag), message, error)
    }
}
