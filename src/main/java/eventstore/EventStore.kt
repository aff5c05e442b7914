package eventstore

import model.QueryTarget

interface EventStore {
    /** The number of stored events of the target's context. */
    fun query(target: QueryTarget): Long
}
