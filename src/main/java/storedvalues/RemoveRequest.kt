/*
 * Names the key that the repository's remove deletes from preferences.
 */
package storedvalues

class RemoveRequest(@JvmField val key: String)
