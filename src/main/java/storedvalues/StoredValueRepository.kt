package storedvalues

import android.content.SharedPreferences
import org.json.JSONException
import org.json.JSONObject

/** Keeps each key's record as JSON text in [prefs]. */
class StoredValueRepository(private val prefs: SharedPreferences) {
    class Record(@JvmField val key: String, @JvmField val data: JSONObject?)

    class Result(@JvmField val values: List<Record>, @JvmField val errors: List<Throwable>)

    /** The records of the keys that are present; text that isn't JSON goes to errors. */
    fun load(keys: List<String>): Result {
        val values = ArrayList<Record>()
        val errors = ArrayList<Throwable>()
        for (key in keys) {
            val text = prefs.getString(key, null) ?: continue
            try {
                values.add(Record(key, JSONObject(text)))
            } catch (e: JSONException) {
                errors.add(StoredValueException("Stored value '$key' is not JSON", e))
            }
        }
        return Result(values, errors)
    }

    fun remove(request: RemoveRequest) {
        prefs.edit().remove(request.key).apply()
    }
}
