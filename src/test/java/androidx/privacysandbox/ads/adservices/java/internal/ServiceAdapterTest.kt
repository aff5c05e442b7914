/*
 * Robolectric tests that build a_2 over several targets and check only the outcomes. The
 * TaskRunner here collects runnables in queued instead of running them, so each test runs the
 * queued work itself. The stored-value tests write JSON records into the values SharedPreferences,
 * under stored_value_ followed by a name, and read them through reader; malformed records are
 * expected to show up in errors.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.companyname.massagevibratorforwomen.GoogleMobileAdsGM
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdapterResponseInfo
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.appopen.AppOpenAd
import com.yoyogames.runner.RunnerJNILib
import errors.ErrorCollector
import eventstore.SQLiteEventStore
import model.QueryTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import scheduling.Scheduler
import storedvalues.StoredValueException
import storedvalues.StoredValueRepository
import storedvalues.StoredValueStore
import tasks.TaskRunner
import transportruntime.TransportContext
import util.PendingValue
import variables.StoredValuesController
import java.util.concurrent.ExecutionException

@RunWith(RobolectricTestRunner::class)
class ServiceAdapterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val queued = ArrayList<Runnable>()
    /**
     * Nothing that is submitted runs until a test calls run on it.
     */
    private val runner = TaskRunner { queued.add(it) }
    private val prefs = context.getSharedPreferences("values", 0)
    private val errors = ErrorCollector()
    /**
     * The lazy wrapper creates StoredValueRepository on first use, over the same prefs that the
     * store helper writes to.
     */
    private val reader = a_2(StoredValuesController(StoredValueStore(lazy { StoredValueRepository(prefs) })), errors)

    @Test
    fun emptyListQueuesFirstAttempt() {
        val attempts = ArrayList<Int>()
        a_2(runner, tasks.TaskRequest { attempts.add(it) }).onItems(ArrayList<Any>())
        // single() throws unless exactly one runnable was queued; running it must ask for attempt
        // 1.
        queued.single().run()
        assertEquals(listOf(1), attempts)
    }

    @Test
    fun nonEmptyListQueuesNothing() {
        // A non-empty list must queue nothing.
        a_2(runner, tasks.TaskRequest { }).onItems(arrayListOf("item"))
        assertTrue(queued.isEmpty())
    }

    @Test
    fun futureCompletesWithPendingResult() {
        val pending = PendingValue()
        // The future must stay open until pending completes, and then carry the same value.
        val future = CallbackToFutureAdapter.getFuture(a_2(pending, "tag"))
        pending.complete("done")
        assertEquals("done", future.get())
    }

    @Test
    fun futureFailsOrIsCancelledWithPendingValue() {
        val failing = PendingValue()
        val failed = CallbackToFutureAdapter.getFuture(a_2(failing, "tag"))
        val error = IllegalStateException("no")
        failing.completeExceptionally(error)
        // Future.get wraps a failure in ExecutionException, whose cause must be the same error
        // object.
        assertSame(error, (runCatching { failed.get() }.exceptionOrNull() as ExecutionException).cause)
        val cancelling = PendingValue()
        val cancelled = CallbackToFutureAdapter.getFuture(a_2(cancelling, "tag"))
        // Cancelling the pending value must also cancel the future; passing false asks for no
        // interrupt.
        cancelling.cancel(false)
        assertTrue(cancelled.isCancelled)
    }

    /**
     * commit writes synchronously, so the record is in prefs before reader touches it.
     */
    private fun store(name: String, json: String) = prefs.edit().putString("stored_value_$name", json).commit()

    @Test
    fun readsStoredValueByName() {
        // expiration_time lies 60000 ms after now, so the record is still live when read, and the
        // integer comes back as the Long 5.
        store("score", """{"type":"integer","value":5,"expiration_time":${System.currentTimeMillis() + 60000}}""")
        assertEquals(5L, reader.b("score"))
        // A record with no expiration_time is expected to read back as well.
        store("title", """{"type":"string","value":"t"}""")
        assertEquals("t", reader.b("title"))
        assertTrue(errors.errors.isEmpty())
    }

    @Test
    fun expiredRecordIsRemoved() {
        // expiration_time is set to now, which has passed by the time of the read, so the result
        // is null and the key is gone from prefs.
        store("old", """{"type":"integer","value":5,"expiration_time":${System.currentTimeMillis()}}""")
        assertNull(reader.b("old"))
        assertFalse(prefs.contains("stored_value_old"))
    }

    @Test
    fun unknownTypeAndMalformedRecordsAreReported() {
        // The three failures are an unknown type, text that is not JSON, and a boolean record
        // whose value is a string; each reads as null and adds one StoredValueException.
        store("odd", """{"type":"colour","value":5}""")
        store("bad", "not json")
        store("wrong", """{"type":"boolean","value":"maybe"}""")
        assertNull(reader.b("odd"))
        assertNull(reader.b("bad"))
        assertNull(reader.b("wrong"))
        assertEquals(3, errors.errors.size)
        assertTrue(errors.errors.all { it is StoredValueException })
    }

    @Test
    fun schedulerStoreCountsEventsOfTarget() {
        val store = SQLiteEventStore(context)
        // Of the three events, two belong to context a, so the count for target a must be 2, as a
        // Long.
        for (name in listOf("a", "a", "b")) store.writableDatabase.execSQL("INSERT INTO events (context) VALUES (?)", arrayOf(name))
        assertEquals(2L, a_2(Scheduler(store), QueryTarget(TransportContext("a"))).execute())
    }

    @Test
    fun paidEventHandedOnOnlyWithLoadedAdapter() {
        val callback = GoogleMobileAdsGM.AppOpenLoadCallback(GoogleMobileAdsGM())
        val value = AdValue(1, "EUR", 1500L)
        val before = RunnerJNILib.events.size
        // The response has no loaded adapter, so no event may be added to the runner's list.
        a_2(callback, AppOpenAd("unit", ResponseInfo(null, "cls"))).onPaidEvent(value)
        assertEquals(before, RunnerJNILib.events.size)
        a_2(callback, AppOpenAd("unit", ResponseInfo(AdapterResponseInfo("src"), "cls"))).onPaidEvent(value)
        // With a loaded adapter, one event is added with id 70. Its map holds the type, the unit
        // id, AppOpen as the ad type, the class name, the micros as the Double 1500.0, and the
        // currency.
        val (id, map) = RunnerJNILib.events.last()
        assertEquals(70, id)
        map as Map<*, *>
        assertEquals(listOf("AdMob_OnPaidEvent", "unit", "AppOpen", "cls", 1500.0, "EUR"),
            listOf(map["type"], map["unit_id"], map["ad_type"], map["mediation_adapter_class_name"], map["micros"], map["currency_code"]))
    }
}
