/*
 * A lifecycle observer whose int field b picks a mode: 0 hands every event to
 * SavedStateRegistry.a, and any other value treats c as an OwnerRegistry. In that mode, ON_DESTROY
 * of an owner releases every item registered for it, all under the registry lock.
 */
package androidx.savedstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import tracking.OwnerRegistry

class a_2(@JvmField val c: Any?, @JvmField val b: Int) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (b) {
            0 -> {
                SavedStateRegistry.a(c as SavedStateRegistry, source, event)
                return
            }
            else -> {
                val registry = c as OwnerRegistry
                // Holding the lock keeps other threads from changing the owner map while items are
                // released and removed.
                synchronized(registry.lock) {
                    when (event) {
                        Lifecycle.Event.ON_DESTROY -> {
                            val items = registry.itemsByOwner[source]
                            if (items != null) {
                                for (item in items) {
                                    // Each item is released before the listener hears of it.
                                    item.release()
                                    registry.listener.onReleased(item)
                                }
                            }
                            // The owner entry is removed even when it held no items; all other
                            // events leave the registry untouched.
                            registry.itemsByOwner.remove(source)
                        }
                        else -> {}
                    }
                }
                return
            }
        }
    }
}
