/*
 * Tests the package's one-letter top-level helpers on Robolectric by comparing their results with
 * fixed values. Some checks read log lines captured by ShadowLog, and others read events recorded
 * in RunnerJNILib.events.
 */
package android.support.v4.media

import android.widget.RelativeLayout
import com.inmobi.media.l5_2
import com.inmobi.media.w5_2
import com.yoyogames.runner.RunnerJNILib
import markup.attributes.AttributeName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.xml.sax.helpers.AttributesImpl

@RunWith(RobolectricTestRunner::class)
class TextAndSdkHelpersTest {
    @Test
    fun textHelpers() {
        assertEquals(3, a("hello", "x", 2))
        assertEquals("w=3,h=4", d(2, "w=", 3, ",h=", 4))
        assertEquals("a1b2", e("a", 1, "b", 2))
        assertEquals("ab", f("a", "b").toString())
        assertEquals(mapOf("k" to "v"), g("k", "v"))
        val builder = StringBuilder("0")
        l(builder, "1", "2", "3")
        assertEquals("0123", builder.toString())
        assertEquals("REGISTER_ERROR", o(5))
        assertEquals("null", o(6))
    }

    @Test
    fun attributeOrdinal() {
        // The two attributes pair a name AttributeName lists (id) with one it does not (data-x),
        // with expected ordinals ID and UNKNOWN.
        val attributes = AttributesImpl()
        attributes.addAttribute("", "id", "id", "CDATA", "x")
        attributes.addAttribute("", "data-x", "data-x", "CDATA", "y")
        assertEquals(AttributeName.ID.ordinal, b(attributes, 0))
        assertEquals(AttributeName.UNKNOWN.ordinal, b(attributes, 1))
    }

    @Test
    fun layoutParamsWithRule() {
        val params = c(10, 20, RelativeLayout.CENTER_IN_PARENT)
        assertEquals(10, params.width)
        // The rules array holds RelativeLayout.TRUE for a rule set without an anchor view, so that
        // is the expected entry.
        assertEquals(RelativeLayout.TRUE, params.rules[RelativeLayout.CENTER_IN_PARENT])
    }

    @Test
    fun logsThroughSdkLoggers() {
        i("count ", 3, "pc")
        k("a", "b", "mb")
        n("n=", 7, "mb")
        // Each captured log is flattened to tag:message so the expected entries match as plain
        // strings; containsAll ignores other logs and their order.
        val logs = ShadowLog.getLogs().map { it.tag + ":" + it.msg }
        assertEquals(true, logs.containsAll(listOf("pc:count 3", "mb:ab", "mb:n=7")))
    }

    @Test
    fun errorAndPayloadHandedOn() {
        val error = IllegalStateException("x")
        val handler = w5_2()
        h(error, handler)
        assertSame(error, handler.received.error)
        com.inmobi.ads.controllers.a_2.cachedId = "cached"
        val sender = l5_2()
        j("ignored", sender, "payload")
        assertEquals("cached" to "payload", sender.id to sender.payload)
    }

    @Test
    fun asyncEventWithOneMoreString() {
        m(arrayOf("a", "b"), arrayOf("x", "y"), doubleArrayOf(0.0, 0.0), "c", "z", 63)
        // The last event in RunnerJNILib.events is taken as the one this call raised.
        val (id, map) = RunnerJNILib.events.last()
        assertEquals(63, id)
        assertEquals(mapOf("a" to "x", "b" to "y", "c" to "z"), map)
    }
}
