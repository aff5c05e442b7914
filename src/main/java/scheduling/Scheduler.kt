package scheduling

import eventstore.EventStore
import transportruntime.TransportContext

class Scheduler(@JvmField val store: EventStore) {
    /** The next attempt of each scheduled context. */
    @JvmField
    val attempts = HashMap<TransportContext, Int>()

    fun schedule(context: TransportContext, attempt: Int) {
        attempts[context] = attempt
    }
}
