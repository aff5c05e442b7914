/*
 * Runs the send as an AsyncTask, so the blocking network calls happen on a background thread.
 */
package events

import android.os.AsyncTask
import retry.BatchItem
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Sends events to [url]. */
class EventSender(@JvmField val url: String) {
    /** POSTs the item's params, form-encoded; gives the response code. */
    inner class SendTask(@JvmField val item: BatchItem) : AsyncTask<Void, Void, Int>() {
        override fun doInBackground(vararg params: Void?): Int {
            // Keys and values are URL-encoded as UTF-8 and joined with &, so {n=0} gives n=0 and
            // an empty map gives an empty body.
            val body = item.params.entries.joinToString("&") {
                URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
            }
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(body.toByteArray()) }
            // The code is read before disconnecting, because reading it waits for the server's
            // reply.
            return connection.responseCode.also { connection.disconnect() }
        }
    }
}
