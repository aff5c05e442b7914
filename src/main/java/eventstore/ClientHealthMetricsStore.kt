/*
 * Loads the per-source dropped-event counts and clears them all.
 */
package eventstore

import clienthealth.LogEventDropped

interface ClientHealthMetricsStore {
    fun loadClientMetrics(): List<LogEventDropped>

    fun resetClientMetrics()
}
