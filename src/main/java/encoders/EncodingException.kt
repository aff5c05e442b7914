/*
 * Raised by DataEncoder when a value cannot be written as JSON.
 */
package encoders

class EncodingException(message: String) : Exception(message)
