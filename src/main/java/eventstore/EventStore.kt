package eventstore

import model.QueryTarget
import transportruntime.TransportContext

interface EventStore {
    /** The number of stored events of the target's context. */
    fun query(target: QueryTarget): Long

    /** The contexts that have stored events. */
    fun loadActiveContexts(): List<TransportContext>

    /** Drops the events that reached their maximum of attempts; gives how many. */
    fun cleanUp(): Int
}
