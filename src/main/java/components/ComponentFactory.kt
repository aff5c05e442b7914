/*
 * A single-method factory that builds a component from a container's registered instances.
 */
package components

fun interface ComponentFactory {
    fun create(container: ComponentContainer): Any?
}
