package analyticsevents

import breadcrumbs.BreadcrumbHandler
import breadcrumbs.BreadcrumbSource

/** The live breadcrumb source: keeps the handlers registered on it. */
class BreadcrumbAnalyticsEventReceiver : BreadcrumbSource {
    @JvmField
    val handlers = ArrayList<BreadcrumbHandler>()

    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler) {
        handlers.add(handler)
    }
}
