package encoders

import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.io.Writer

/** Writes values as JSON. */
class DataEncoder {
    /** Writes [value] as a JSON object or array and flushes [writer]. */
    @Throws(EncodingException::class, IOException::class)
    fun encode(value: Any?, writer: Writer) {
        val json = JSONObject.wrap(value)
        if (json !is JSONObject && json !is JSONArray) throw EncodingException("Couldn't encode $value as JSON")
        // org.json's toString gives null for numbers that JSON can't hold, such as NaN.
        val text: String? = json.toString()
        writer.write(text ?: throw EncodingException("Couldn't encode $value as JSON"))
        writer.flush()
    }
}
