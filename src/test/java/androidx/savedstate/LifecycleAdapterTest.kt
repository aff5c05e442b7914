/*
 * JUnit tests for a_2 as a lifecycle observer. With selector 0, ON_START and ON_STOP turn
 * SavedStateRegistry's isAllowingSavingState on and off. With selector 1, ON_DESTROY empties an
 * OwnerRegistry's entry for that owner. A shared log records item releases and registry callbacks
 * in call order, so the tests can check the order in which they happen.
 */
package androidx.savedstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import tracking.OwnerRegistry

class LifecycleAdapterTest {
    private fun newOwner() = object : LifecycleOwner {
        // Reading lifecycle throws UnsupportedOperationException, so any call to it from the
        // observer would end the test with that exception unless the observer catches it.
        override val lifecycle: Lifecycle get() = throw UnsupportedOperationException()
    }

    private val owner = newOwner()
    private val log = ArrayList<String>()
    /**
     * The callback adds "told" plus the item to the same log that release writes to, so the two
     * kinds of entry interleave.
     */
    private val registry = OwnerRegistry { log.add("told $it") }

    private fun item(name: String) = object : OwnerRegistry.Item {
        override fun release() {
            log.add("released $name")
        }

        override fun toString() = name
    }

    @Test
    fun kindZeroForwardsToSavedStateRegistry() {
        val saved = SavedStateRegistry()
        a_2(saved, 0).onStateChanged(owner, Lifecycle.Event.ON_START)
        assertTrue(saved.isAllowingSavingState)
        a_2(saved, 0).onStateChanged(owner, Lifecycle.Event.ON_STOP)
        assertFalse(saved.isAllowingSavingState)
    }

    @Test
    fun destroyReleasesTellsAndDropsOwner() {
        registry.itemsByOwner[owner] = mutableListOf(item("a"), item("b"))
        // Each item must be released and then reported, one at a time in list order, and the
        // owner's key must be removed afterwards.
        a_2(registry, 1).onStateChanged(owner, Lifecycle.Event.ON_DESTROY)
        assertEquals(listOf("released a", "told a", "released b", "told b"), log)
        assertFalse(registry.itemsByOwner.containsKey(owner))
    }

    @Test
    fun otherEventsAndOwnersWithoutItemsDoNothing() {
        registry.itemsByOwner[owner] = mutableListOf(item("a"))
        // ON_STOP for a known owner and ON_DESTROY for an unknown owner must both leave the log
        // empty and the item list unchanged.
        a_2(registry, 1).onStateChanged(owner, Lifecycle.Event.ON_STOP)
        a_2(registry, 1).onStateChanged(newOwner(), Lifecycle.Event.ON_DESTROY)
        assertEquals(emptyList<String>(), log)
        assertEquals(1, registry.itemsByOwner[owner]!!.size)
    }
}
