/*
 * Tests that closing a CloseableList closes each registered SafeCloseable once, sets closed,
 * empties the list, and does nothing more on a second close.
 */
package closeables

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CloseableListTest {
    /**
     * This starts from zero in each test, because JUnit builds a new instance for every test.
     */
    private var closes = 0
    private val list = CloseableList()

    init {
        list.closeables.add(object : SafeCloseable {
            override fun close() {
                closes++
            }
        })
        list.closeables.add(SafeCloseable.NO_OP)
    }

    @Test
    fun closesEachAndClears() {
        list.close()
        assertEquals(1, closes)
        assertTrue(list.closed && list.closeables.isEmpty())
    }

    @Test
    fun secondCloseClosesNothingAgain() {
        list.close()
        list.close()
        assertEquals(1, closes)
    }
}
