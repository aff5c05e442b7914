/*
 * A single-method interface that takes breadcrumb handlers for registration.
 */
package breadcrumbs

fun interface BreadcrumbSource {
    fun registerBreadcrumbHandler(handler: BreadcrumbHandler)
}
