/*
 * Holds a client health metrics store in a public field.
 */
package scheduling

import eventstore.ClientHealthMetricsStore

class Uploader(@JvmField val clientHealthMetricsStore: ClientHealthMetricsStore)
