/*
 * Top-level helpers, compiled into a JVM class named f_2, that each wrap one short fixed sequence
 * of calls: assembling strings with StringBuilder, building a one-entry HashMap or single-rule
 * RelativeLayout params, forwarding built messages to pc, ad or w5_2 calls, and queuing a
 * RunnerJNILib map event. The functions share no state and need no call order.
 */
@file:JvmName("f_2")

package android.support.v4.media

import android.widget.RelativeLayout
import com.applovin.impl.pc
import com.inmobi.media.g2_2
import com.inmobi.media.l5_2
import com.inmobi.media.w5_2
import com.mbridge.msdk.foundation.tools.ad
import com.yoyogames.runner.RunnerJNILib
import markup.attributes.AttributeName
import org.xml.sax.Attributes

/**
 * Characters left after offset, e.g. "hello" with offset 2 gives 3; an offset past the end gives a
 * negative result.
 */
fun a(text: String, name: String, offset: Int): Int {
    return text.length - offset
}

fun b(attributes: Attributes, index: Int): Int {
    // The result is the enum constant's declaration position, so reordering AttributeName
    // constants changes every value returned.
    return AttributeName.fromName(attributes.getLocalName(index)).ordinal
}

fun c(width: Int, height: Int, rule: Int): RelativeLayout.LayoutParams {
    val lp = RelativeLayout.LayoutParams(width, height)
    // Adds a rule that takes no anchor view.
    lp.addRule(rule)
    return lp
}

fun d(capacity: Int, first: String, second: Int, third: String, fourth: Int): String {
    // capacity only presizes the builder; d(16, "w=", 3, ",h=", 4) gives "w=3,h=4".
    return StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString()
}

fun e(first: String, second: Int, third: String, fourth: Int): String {
    return StringBuilder(first).append(second).append(third).append(fourth).toString()
}

fun f(first: String, second: String): StringBuilder {
    return StringBuilder().append(first).append(second)
}

fun g(key: String, value: String): HashMap<String, String> {
    val hm = HashMap<String, String>()
    hm[key] = value
    return hm
}

fun h(error: Exception, handler: w5_2) {
    handler.a(g2_2(error))
}

fun i(prefix: String, number: Int, tag: String) {
    pc.d(tag, StringBuilder(prefix).append(number).toString())
}

fun j(id: String, sender: l5_2, payload: String) {
    val cached: String = com.inmobi.ads.controllers.a_2.k()
    sender.c(cached, payload)
}

fun k(prefix: String, suffix: String, tag: String) {
    ad.b(tag, StringBuilder(prefix).append(suffix).toString())
}

fun l(builder: StringBuilder, first: String, second: String, third: String) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
}

fun m(keys: Array<String>, values: Array<String>, doubles: DoubleArray, key: String, value: String, eventId: Int) {
    // The string entry is added to the new map before the event is created with that map id.
    val mapId = RunnerJNILib.jCreateDsMap(keys, values, doubles)
    RunnerJNILib.DsMapAddString(mapId, key, value)
    RunnerJNILib.CreateAsynEventWithDSMap(mapId, eventId)
}

fun n(prefix: String, number: Int, tag: String) {
    ad.a(tag, StringBuilder(prefix).append(number).toString())
}

fun o(status: Int): String {
    return when (status) {
        1 -> "ATTEMPT_MIGRATION"
        2 -> "NOT_GENERATED"
        3 -> "UNREGISTERED"
        4 -> "REGISTERED"
        5 -> "REGISTER_ERROR"
        else -> "null"
    }
}
