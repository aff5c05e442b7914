/*
 * Holds the JSON encoder and read timeout for uploads; the nested classes carry the URL, body,
 * key, status, redirect and wait.
 */
package cct

import encoders.DataEncoder
import java.net.URL

/** Uploads batches to the CCT endpoint. */
class CctTransportBackend(@JvmField val dataEncoder: DataEncoder, @JvmField val readTimeout: Int) {
    class HttpRequest(@JvmField val url: URL, @JvmField val requestBody: Any?, @JvmField val apiKey: String?)

    class HttpResponse(@JvmField val code: Int, @JvmField val redirectUrl: URL?, @JvmField val nextRequestMillis: Long)
}
