/*
 * Exercises CallbackAdapter, built from a target and an integer and then called through whichever
 * callback method a test needs. It runs against a loopback HTTP server and a local Connector
 * class. The server puts each request's path and body on a queue and answers by path: a redirect
 * for /moved, 500 for /fail and a gzipped JSON wait value otherwise. The tests check recorded
 * bodies, returned responses, runner events, registered analytics origins and completed tasks.
 */
package androidx.activity.result

import analyticsconnector.AnalyticsConnector
import analyticsconnector.AnalyticsConnectorHandle
import analyticsevents.BreadcrumbAnalyticsEventReceiver
import android.content.Context
import androidx.arch.core.util.Function
import androidx.webkit.WebMessageCompat
import breadcrumbs.BreadcrumbHandler
import breadcrumbs.DisabledBreadcrumbSource
import cct.CctTransportBackend
import com.applovin.impl.AdInfo
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.ndk.CrashlyticsNdkRegistrar
import com.monetization.ads.exo.offline.DownloadManager
import com.sun.net.httpserver.HttpServer
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface
import com.yoyogames.runner.RunnerJNILib
import crashanalytics.AnalyticsDeferredProxy
import crashcommon.CrashlyticsReportWithSessionId
import encoders.DataEncoder
import events.EventSender
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.EventListener
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retry.BatchItem
import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

@RunWith(RobolectricTestRunner::class)
class CallbackAdapterTest {
    /**
     * Requests are handled on server threads, so a blocking queue hands their records to the test
     * thread, which polls with timeouts.
     */
    private val received = LinkedBlockingQueue<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        executor = Executors.newCachedThreadPool()
        createContext("/") { exchange ->
            val gzip = exchange.requestHeaders.getFirst("Content-Encoding") == "gzip"
            // Bodies are unzipped only when the request's Content-Encoding says gzip, so both
            // plain and compressed uploads are recorded as readable text.
            val input = if (gzip) GZIPInputStream(exchange.requestBody) else exchange.requestBody
            received.add(exchange.requestURI.path + " " + input.reader().readText())
            when (exchange.requestURI.path) {
                "/moved" -> exchange.responseHeaders.add("Location", "http://127.0.0.1/next").also { exchange.sendResponseHeaders(302, -1) }
                "/fail" -> exchange.sendResponseHeaders(500, -1)
                else -> {
                    exchange.responseHeaders.add("Content-Encoding", "gzip")
                    // Length 0 makes the server stream a chunked body, since the gzipped size
                    // isn't known up front; the branches above send -1 for no body.
                    exchange.sendResponseHeaders(200, 0)
                    // The wait arrives as the JSON string "1234"; org.json's optLong converts
                    // numeric strings, so the upload test expects 1234L.
                    GZIPOutputStream(exchange.responseBody).use { it.write("""{"nextRequestWaitMillis":"1234"}""".toByteArray()) }
                }
            }
            exchange.close()
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"

    /**
     * Each test instance starts its own server, so it is stopped after every test with no delay.
     */
    @After
    fun stopServer() = server.stop(0)

    @Test
    fun retriedItemsCarryBatchSizeAndArePosted() {
        CallbackAdapter(EventSender("$base/retry"), 0).retryBatchItems(ArrayList<BatchItem>())
        val items = List(2) { i -> BatchItem().apply { params["n"] = "$i" } }
        CallbackAdapter(EventSender("$base/retry"), 0).retryBatchItems(ArrayList(items))
        // Each body is split on spaces and ampersands into a set, so the check ignores the order
        // of parameters and of the two requests; retry_items=2 is the batch size.
        val bodies = List(2) { received.poll(10, TimeUnit.SECONDS).split(" ", "&").toSet() }.toSet()
        assertEquals(setOf(setOf("/retry", "n=0", "retry_items=2"), setOf("/retry", "n=1", "retry_items=2")), bodies)
        // The short final poll confirms nothing beyond the two items was posted, including for the
        // empty batch sent first.
        assertNull(received.poll(200, TimeUnit.MILLISECONDS))
    }

    @Test
    fun interpolatesByCurveName() {
        // At 0.5 the easeIn curve is expected to give 0.25, which equals 0.5 squared, while an
        // unknown name leaves 0.3 unchanged.
        assertEquals(0.25f, CallbackAdapter("easeIn", 0).getInterpolation(0.5f))
        assertEquals(0.3f, CallbackAdapter("unknown", 0).getInterpolation(0.3f))
    }

    @Test
    fun handsOnRequirementsResultsMessagesAndAdInfo() {
        val manager = DownloadManager()
        CallbackAdapter(manager, 0).onRequirementsStateChanged(null, 4)
        assertEquals(4, manager.notMetRequirements)
        val results = ArrayList<Any?>()
        CallbackAdapter(functions.Function1 { results.add(it) }, 0).onActivityResult("result")
        assertEquals(listOf<Any?>("result"), results)
        val bridge = WebViewBridgeInterface()
        CallbackAdapter(bridge, 0).onPostMessage(null, WebMessageCompat("hi"), null, true, null)
        assertEquals("hi", bridge.invocation.data)
        val adInfo = object : AdInfo {}
        assertEquals(adInfo, CallbackAdapter(Function<Any?, Any?> { it }, 2).apply(adInfo))
    }

    @Test
    fun createsComponentsAndEventListeners() {
        val context = RuntimeEnvironment.getApplication()
        // A plain string target is expected to come back as the component itself, whatever the
        // container holds.
        assertEquals("self", CallbackAdapter("self", 0).create { null })
        // The container answers only for Context, so the created component must have asked for it
        // by that class.
        val component = CallbackAdapter(CrashlyticsNdkRegistrar(), 1).create { if (it == Context::class.java) context else null }
        assertSame(context, (component as CrashlyticsNdkRegistrar.Component).context)
        val listener = object : EventListener() {}
        assertSame(listener, CallbackAdapter(listener, 0).create(OkHttpClient().newCall(Request.Builder().url(base).build())))
    }

    /**
     * Registers every origin except the taken ones, for which it returns null as the interface
     * allows, and records registered origins in order.
     */
    private class Connector(private vararg val taken: String) : AnalyticsConnector {
        val registered = ArrayList<String>()
        override fun registerAnalyticsConnectorListener(origin: String, listener: Any): AnalyticsConnectorHandle? {
            if (origin in taken) return null
            registered.add(origin)
            return object : AnalyticsConnectorHandle {}
        }
    }

    private fun handleWith(connector: Connector): AnalyticsDeferredProxy {
        val proxy = AnalyticsDeferredProxy()
        // One handler is buffered before the connector arrives, so the tests can see whether it
        // moves to the live receiver.
        proxy.breadcrumbHandlerList.add(object : BreadcrumbHandler {})
        CallbackAdapter(proxy, 0).handle { connector }
        return proxy
    }

    @Test
    fun analyticsRegistrationMovesBufferedHandlersToLiveReceiver() {
        val connector = Connector()
        val proxy = handleWith(connector)
        // Registration under clx succeeds, so crash is never tried and only clx is recorded.
        assertEquals(listOf("clx"), connector.registered)
        // The live receiver must hold the same handlers that were buffered, in the same order.
        assertEquals(proxy.breadcrumbHandlerList, (proxy.breadcrumbSource as BreadcrumbAnalyticsEventReceiver).handlers)
        assertTrue(proxy.analyticsEventLogger != null)
    }

    @Test
    fun analyticsRegistrationFallsBackToCrashThenGivesUp() {
        val fallback = Connector("clx")
        // With clx taken, registration falls back to crash and still gives a live receiver.
        assertTrue(handleWith(fallback).breadcrumbSource is BreadcrumbAnalyticsEventReceiver)
        assertEquals(listOf("crash"), fallback.registered)
        val proxy = handleWith(Connector("clx", "crash"))
        // With both origins taken, the proxy keeps its disabled source and gets no event logger.
        assertTrue(proxy.breadcrumbSource is DisabledBreadcrumbSource)
        assertNull(proxy.analyticsEventLogger)
    }

    /**
     * Builds a backend with a 5000 ms read timeout, passes "key" as the API key and casts the
     * adapter's result to the response type.
     */
    private fun upload(path: String, body: Any?) =
        CallbackAdapter(CctTransportBackend(DataEncoder(), 5000), 0)
            .apply(CctTransportBackend.HttpRequest(URL(path), body, "key")) as CctTransportBackend.HttpResponse

    @Test
    fun cctUploadPostsGzipJsonAndReadsWait() {
        val response = upload("$base/log", mapOf("events" to listOf(1, 2)))
        assertEquals(200 to 1234L, response.code to response.nextRequestMillis)
        // The server records the unzipped body, which must equal org.json's rendering of the same
        // map.
        assertEquals("/log " + JSONObject(mapOf("events" to listOf(1, 2))), received.poll(5, TimeUnit.SECONDS))
    }

    @Test
    fun cctUploadMapsRedirectsAndFailures() {
        val moved = upload("$base/moved", mapOf("a" to 1))
        assertEquals(302 to URL("http://127.0.0.1/next"), moved.code to moved.redirectUrl)
        assertEquals(500, upload("$base/fail", mapOf("a" to 1)).code)
        // NaN makes DataEncoder throw EncodingException, and the upload is expected to report that
        // as code 400.
        assertEquals(400, upload("$base/log", mapOf("a" to Double.NaN)).code)
        // Binding port 0 and closing the socket leaves a port with nothing listening, so the
        // connection fails and 500 is expected.
        val port = ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
        assertEquals(500, upload("http://127.0.0.1:$port/log", mapOf("a" to 1)).code)
    }

    @Test
    fun rewardsRaiseAsyncEvent70() {
        // Both ad kinds should raise event 70 with their own type string, with amounts as doubles,
        // so 5 becomes 5.0.
        CallbackAdapter(RewardedAd("r"), 3).onUserEarnedReward(RewardItem(5, "coin"))
        CallbackAdapter(RewardedInterstitialAd("ri"), 0).onUserEarnedReward(RewardItem(2, "gem"))
        // Turns the last two runner events into lists of id, type, unit id, amount and reward type
        // for direct comparison.
        val (rewarded, interstitial) = RunnerJNILib.events.takeLast(2).map { (id, map) -> listOf(id) + (map as Map<*, *>).let { listOf(it["type"], it["unit_id"], it["reward_amount"], it["reward_type"]) } }
        assertEquals(listOf(70, "AdMob_Rewarded_OnReward", "r", 5.0, "coin"), rewarded)
        assertEquals(listOf(70, "AdMob_RewardedInterstitial_OnReward", "ri", 2.0, "gem"), interstitial)
    }

    /**
     * Builds a task that has already completed: failed when an error is given, otherwise holding
     * the result.
     */
    private fun task(result: Any? = null, error: Exception? = null) =
        TaskCompletionSource().apply { if (error != null) trySetException(error) else trySetResult(result) }.task

    @Test
    fun enqueuedReportFileIsDeleted() {
        val file = File.createTempFile("report", ".json")
        // With a null target and case 9, a report task yields true and its file is gone
        // afterwards; a second run on the missing file still yields true, and a failed task yields
        // false.
        assertEquals(true, CallbackAdapter(null, 9).then(task(CrashlyticsReportWithSessionId("s1", file))))
        assertFalse(file.exists())
        assertEquals(true, CallbackAdapter(null, 9).then(task(CrashlyticsReportWithSessionId("s1", file))))
        assertEquals(false, CallbackAdapter(null, 9).then(task(error = IllegalStateException())))
    }

    @Test
    fun taskOutcomeCopiedToSource() {
        val source = TaskCompletionSource()
        // The source is expected to take the task's result on success and the very same exception
        // on failure.
        CallbackAdapter(source, 0).then(task("value"))
        assertEquals("value", source.task.result)
        val failed = TaskCompletionSource()
        val error = IllegalStateException()
        CallbackAdapter(failed, 0).then(task(error = error))
        assertSame(error, failed.task.exception)
    }
}
