package scheduling

import eventstore.EventStore

class Scheduler(@JvmField val store: EventStore)
