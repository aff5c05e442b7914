package crashanalytics

import analyticsevents.BlockingAnalyticsEventLogger
import breadcrumbs.BreadcrumbHandler
import breadcrumbs.BreadcrumbSource
import breadcrumbs.DisabledBreadcrumbSource

/** Stands in for analytics until the connector arrives, keeping breadcrumb handlers till then. */
class AnalyticsDeferredProxy {
    @JvmField
    var breadcrumbSource: BreadcrumbSource = DisabledBreadcrumbSource()

    @JvmField
    val breadcrumbHandlerList = ArrayList<BreadcrumbHandler>()

    @JvmField
    var analyticsEventLogger: BlockingAnalyticsEventLogger? = null
}
