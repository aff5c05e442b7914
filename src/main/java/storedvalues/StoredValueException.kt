/*
 * Raised for stored values that fail to parse; the cause is optional.
 */
package storedvalues

class StoredValueException(message: String, cause: Throwable? = null) : Exception(message, cause)
