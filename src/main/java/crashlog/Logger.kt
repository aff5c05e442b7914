/*
 * Sends debug and warning messages to Android's log under a fixed tag, with one shared default
 * instance.
 */
package crashlog

import android.util.Log

class Logger(private val tag: String) {
    fun d(message: String) {
        Log.d(tag, message)
    }

    fun w(message: String, error: Throwable?) {
        Log.w(tag, message, error)
    }

    companion object {
        @JvmField
        val DEFAULT_LOGGER = Logger("FirebaseCrashlytics")
    }
}
