package transportruntime

/** A destination that events are stored and sent under, known by its name. */
data class TransportContext(@JvmField val name: String)
