/*
 * Robolectric tests that build ListenerAdapter from a target object and an int selector, call one
 * callback on it, and assert on what the target recorded. Each call uses a fresh adapter, and only
 * the selectors 0, 4, 5, 6, 8 and 15 appear. The event-store tests write rows with the event
 * helper, then run adapters over the store in a set order, so each assertion depends on the rows
 * and metrics that earlier calls left behind.
 */
package androidx.activity.result

import analyticsevents.BreadcrumbAnalyticsEventReceiver
import android.content.ClipDescription
import android.database.MatrixCursor
import android.net.Uri
import android.view.View
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.webkit.WebMessageCompat
import breadcrumbs.BreadcrumbHandler
import clienthealth.LogEventDropped
import clienthealth.LogEventDropped.Reason.MAX_RETRIES_REACHED
import com.applovin.impl.AdapterInitialization
import com.applovin.mediation.adapter.MaxAdapter
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.tasks.TaskCompletionSource
import com.ironsource.RegisterResponse
import com.ironsource.sdk.controller.ControllerSession
import com.monetization.ads.exo.offline.ProgressiveDownloader
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface
import com.vungle.ads.BannerView
import com.vungle.ads.NativeAd
import crashanalytics.AnalyticsDeferredProxy
import eventstore.SQLiteEventStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pipeline.Counter
import scheduling.Scheduler
import scheduling.Uploader
import scheduling.WorkInitializer
import transportruntime.TransportContext

@RunWith(RobolectricTestRunner::class)
class ListenerAdapterTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new test instance for each test, so each test gets its own store field; the
     * clean-up and scheduling tests read back what event() wrote through it.
     */
    private val store = SQLiteEventStore(context)

    /**
     * Inserts a row straight into the events table with bound parameters, so a test can set
     * num_attempts to any value, including values above MAX_ATTEMPTS. The context parameter
     * shadows the class's context field and is the transport context name stored in the row.
     */
    private fun event(context: String, source: String, attempts: Int) = store.writableDatabase.execSQL(
        "INSERT INTO events (context, log_source, num_attempts) VALUES (?, ?, ?)", arrayOf<Any>(context, source, attempts))

    @Test
    fun handsOnToSdks() {
        val downloader = ProgressiveDownloader()
        // With selector 0 and a downloader target, the three progress arguments must arrive as
        // longs in their original order: 1, 10, 3.
        ListenerAdapter(downloader, 0).onProgress(1, 10, 3)
        assertEquals(listOf(1L, 10L, 3L), downloader.progress.toList())
        val callbacks = SignalCallbacks()
        ListenerAdapter(callbacks, 0).onUnityAdsTokenReady("token")
        assertEquals("token", callbacks.signal)
        val results = ArrayList<Any?>()
        // A Function1 target gets the activity result as its only argument.
        ListenerAdapter(functions.Function1 { results.add(it) }, 0).onActivityResult("result")
        assertEquals(listOf<Any?>("result"), results)
        val session = ControllerSession()
        val response = RegisterResponse()
        ListenerAdapter(session, 0).onSessionEvent(response)
        assertSame(response, session.lastEvent)
        val init = AdapterInitialization()
        // The status and the message must both reach the target unchanged, here
        // INITIALIZED_FAILURE paired with "no".
        ListenerAdapter(init, 0).onCompletion(MaxAdapter.InitializationStatus.INITIALIZED_FAILURE, "no")
        assertEquals(MaxAdapter.InitializationStatus.INITIALIZED_FAILURE to "no", init.status to init.errorMessage)
        val bridge = WebViewBridgeInterface()
        // Only the message carries data here; the view, origin, frame flag and reply proxy are
        // null or false, and the bridge must end up holding a message whose data is cb.
        ListenerAdapter(bridge, 0).onPostMessage(null, WebMessageCompat("cb"), null, false, null)
        assertEquals("cb", bridge.callback.data)
        assertEquals(4, ListenerAdapter(Counter().apply { count = 4 }, 0).getCountValue())
    }

    @Test
    fun impressionGoesToBannerForKind15ElseNativeAd() {
        val view = View(context)
        val banner = BannerView()
        val native = NativeAd()
        // The same view reaches BannerView with selector 15 and NativeAd with selector 0.
        ListenerAdapter(banner, 15).onImpression(view)
        ListenerAdapter(native, 0).onImpression(view)
        assertSame(view, banner.impressionView)
        assertSame(view, native.impressionView)
    }

    @Test
    fun breadcrumbHandlersKeptWhileDisabledThenHandedOn() {
        val proxy = AnalyticsDeferredProxy()
        val early = object : BreadcrumbHandler {}
        // The proxy has no breadcrumbSource yet, so the handler is kept in breadcrumbHandlerList.
        ListenerAdapter(proxy, 0).registerBreadcrumbHandler(early)
        assertEquals(listOf(early), proxy.breadcrumbHandlerList)
        val receiver = BreadcrumbAnalyticsEventReceiver()
        proxy.breadcrumbSource = receiver
        val late = object : BreadcrumbHandler {}
        // Once a source is set, a new handler goes to the receiver, and the list still holds only
        // the early one, because earlier handlers are not moved across.
        ListenerAdapter(proxy, 0).registerBreadcrumbHandler(late)
        assertEquals(listOf(late), receiver.handlers)
        assertEquals(listOf(early), proxy.breadcrumbHandlerList)
    }

    @Test
    fun committedContentHandedToView() {
        val view = View(context)
        val uris = ArrayList<Uri>()
        // Returning null from the listener tells the platform that it consumed all the content,
        // and in that case onCommitContent is expected to return true.
        view.setOnReceiveContentListener(arrayOf("image/*")) { _, payload -> uris.add(payload.clip.getItemAt(0).uri); null }
        val uri = Uri.parse("content://images/1")
        val info = InputContentInfoCompat(uri, ClipDescription("img", arrayOf("image/png")), null)
        assertTrue(ListenerAdapter(view, 0).onCommitContent(info, 0, null))
        assertEquals(listOf(uri), uris)
    }

    @Test
    fun cursorRowsRecordedAsDroppedAndAddUp() {
        // An empty cursor records no metric.
        ListenerAdapter(store, 0).apply(MatrixCursor(arrayOf("count", "source")))
        assertEquals(emptyList<LogEventDropped>(), store.loadClientMetrics())
        // Two rows for source a, with counts 2 and 3, must add up to a single dropped-event metric
        // of 5 with reason MAX_RETRIES_REACHED, not two entries.
        val cursor = MatrixCursor(arrayOf("count", "source")).apply { addRow(arrayOf<Any>(2, "a")); addRow(arrayOf<Any>(3, "a")) }
        ListenerAdapter(store, 0).apply(cursor)
        assertEquals(listOf(LogEventDropped("a", MAX_RETRIES_REACHED, 5)), store.loadClientMetrics())
    }

    @Test
    fun metadataGroupedByKey() {
        val cursor = MatrixCursor(arrayOf("id", "key", "value"))
        cursor.addRow(arrayOf<Any>(1L, "k", "v")); cursor.addRow(arrayOf<Any>(1L, "k2", "v2")); cursor.addRow(arrayOf<Any>(2L, "k", "v"))
        val map = HashMap<Long, Set<SQLiteEventStore.Metadata>>()
        // With selector 8 and a map target, rows are grouped by the long id column, and each
        // key/value row becomes a Metadata in that id's set. Here id 1 gets two entries and id 2
        // gets one.
        ListenerAdapter(map, 8).apply(cursor)
        val k = SQLiteEventStore.Metadata("k", "v")
        assertEquals(mapOf(1L to setOf(k, SQLiteEventStore.Metadata("k2", "v2")), 2L to setOf(k)), map)
    }

    @Test
    fun cleanUpDropsEventsAtMaximumAttempts() {
        event("c", "a", SQLiteEventStore.MAX_ATTEMPTS)
        event("c", "a", SQLiteEventStore.MAX_ATTEMPTS + 1)
        event("c", "b", SQLiteEventStore.MAX_ATTEMPTS - 1)
        // Selector 4 removes the two rows whose num_attempts is at least MAX_ATTEMPTS and returns
        // that count; the row one below the limit stays.
        assertEquals(2, ListenerAdapter(store, 4).execute())
        // Selector 6 returns the metrics that clean-up recorded: both removed rows came from
        // source a, so the count is 2.
        assertEquals(listOf(LogEventDropped("a", MAX_RETRIES_REACHED, 2)), ListenerAdapter(store, 6).execute())
        // Context c is still active because its source b row survived.
        assertEquals(listOf(TransportContext("c")), store.loadActiveContexts())
        // After selector 5 runs on an Uploader over the same store, loadClientMetrics must be
        // empty.
        ListenerAdapter(Uploader(store), 5).execute()
        assertEquals(emptyList<LogEventDropped>(), store.loadClientMetrics())
    }

    @Test
    fun activeContextsScheduledOnceWithFirstAttempt() {
        val scheduler = Scheduler(store)
        // With no events stored, no context is scheduled.
        ListenerAdapter(WorkInitializer(store, scheduler), 0).execute()
        assertTrue(scheduler.attempts.isEmpty())
        // Rows go to contexts a, a and b. Each active context must be scheduled exactly once, with
        // attempt 1, even though a has two rows.
        listOf("a", "a", "b").forEach { event(it, "s", 0) }
        ListenerAdapter(WorkInitializer(store, scheduler), 0).execute()
        assertEquals(mapOf(TransportContext("a") to 1, TransportContext("b") to 1), scheduler.attempts)
    }

    @Test
    fun taskOutcomeCopiedToSource() {
        val source = TaskCompletionSource()
        // With selector 0 and a TaskCompletionSource target, the result of a finished task is
        // copied into the target's task.
        ListenerAdapter(source, 0).then(TaskCompletionSource().apply { trySetResult("v") }.task)
        assertEquals("v", source.task.result)
        val failed = TaskCompletionSource()
        val error = IllegalStateException()
        // A failed task must pass on the very same exception object, not a wrapper.
        ListenerAdapter(failed, 0).then(TaskCompletionSource().apply { trySetException(error) }.task)
        assertSame(error, failed.task.exception)
    }
}
