/*
 * Holds the stored value store in a public field.
 */
package variables

import storedvalues.StoredValueStore

class StoredValuesController(@JvmField val storedValues: StoredValueStore)
