/*
 * Used where breadcrumbs are off: registering a handler keeps no reference.
 */
package breadcrumbs

/** Drops every handler. */
class DisabledBreadcrumbSource : BreadcrumbSource {
    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler) {}
}
