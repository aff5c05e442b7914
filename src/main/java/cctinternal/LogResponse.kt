package cctinternal

import org.json.JSONObject
import java.io.Reader

class LogResponse(@JvmField val nextRequestWaitMillis: Long) {
    companion object {
        /** Reads nextRequestWaitMillis from a JSON response, 0 when absent. */
        @JvmStatic
        fun fromJson(reader: Reader) = LogResponse(JSONObject(reader.readText()).optLong("nextRequestWaitMillis"))
    }
}
