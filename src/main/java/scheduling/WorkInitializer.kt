/*
 * Holds an event store and a scheduler in public fields.
 */
package scheduling

import eventstore.EventStore

class WorkInitializer(@JvmField val store: EventStore, @JvmField val scheduler: Scheduler)
