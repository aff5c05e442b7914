/*
 * Holds two nullable receivers, one for breadcrumb events and one for origin events, both null
 * until assigned.
 */
package crashanalytics

import analyticsevents.BlockingAnalyticsEventLogger
import analyticsevents.BreadcrumbAnalyticsEventReceiver

class CrashlyticsAnalyticsListener {
    @JvmField
    var breadcrumbEventReceiver: BreadcrumbAnalyticsEventReceiver? = null

    @JvmField
    var crashlyticsOriginEventReceiver: BlockingAnalyticsEventLogger? = null
}
