/*
 * Holds a direct analytics event logger together with a time unit.
 */
package analyticsevents

import java.util.concurrent.TimeUnit

class BlockingAnalyticsEventLogger(@JvmField val logger: DirectAnalyticsEventLogger, @JvmField val timeUnit: TimeUnit)
