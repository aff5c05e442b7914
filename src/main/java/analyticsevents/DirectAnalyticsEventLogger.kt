/*
 * Wraps an analytics connector, kept in a public field for callers.
 */
package analyticsevents

import analyticsconnector.AnalyticsConnector

class DirectAnalyticsEventLogger(@JvmField val connector: AnalyticsConnector)
