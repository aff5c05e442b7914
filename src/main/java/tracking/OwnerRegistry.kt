package tracking

import androidx.lifecycle.LifecycleOwner

/** Items held for each lifecycle owner, released when the owner is destroyed. */
class OwnerRegistry(@JvmField val listener: Listener) {
    @JvmField
    val lock = Any()

    @JvmField
    val itemsByOwner = HashMap<LifecycleOwner, MutableList<Item>>()

    fun interface Item {
        fun release()
    }

    fun interface Listener {
        fun onReleased(item: Item)
    }
}
