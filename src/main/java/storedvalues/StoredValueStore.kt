package storedvalues

import org.json.JSONObject
import records.StoredValue
import util.ValueTypes

class StoredValueStore(@JvmField val repository: Lazy<StoredValueRepository>) {
    companion object {
        /** Reads data's "value" as [type]; throws JSONException when it is missing or of another kind. */
        @JvmStatic
        fun parseValue(data: JSONObject, type: Int, name: String): StoredValue {
            val value: Any = when (type) {
                ValueTypes.INTEGER -> data.getLong("value")
                ValueTypes.NUMBER -> data.getDouble("value")
                ValueTypes.BOOLEAN -> data.getBoolean("value")
                else -> data.getString("value")
            }
            return StoredValue(name, value)
        }
    }
}
