/*
 * One class serves five callback interfaces, and each callback casts the untyped fields b and c to
 * the types it needs. Which callbacks can run depends on what the constructor received; a callback
 * invoked on an instance built for another role throws ClassCastException at its first cast. The
 * callbacks cover resubmitting a task request, completing a future, reading a stored value with
 * expiry, querying inside a guarded section, and forwarding ad revenue.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.companyname.massagevibratorforwomen.GoogleMobileAdsGM
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdapterResponseInfo
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import errors.ErrorCollector
import lists.Lists
import model.QueryTarget
import org.json.JSONException
import queries.ListQueries
import records.StoredValue
import scheduling.Scheduler
import storedvalues.RemoveRequest
import storedvalues.StoredValueException
import storedvalues.StoredValueStore
import synchronization.SynchronizationGuard
import tasks.RequestTask
import tasks.TaskRequest
import tasks.TaskRunner
import util.PendingValue
import util.ValueTypes
import variables.StoredValuesController

/** Holds two captured values and serves several callback interfaces with them. */
class a_2(@JvmField val b: Any?, @JvmField val c: Any?) :
    CallbackToFutureAdapter.Resolver<Any?>,
    OnPaidEventListener,
    SynchronizationGuard.CriticalSection<Any?>,
    TaskRunner.Listener {

    override fun onItems(list: ArrayList<*>) {
        val runner = b as TaskRunner
        val request = c as TaskRequest
        // Only an empty list leads to work; a non-empty list is ignored.
        if (list.isEmpty()) {
            val task = RequestTask(runner, request, 1)
            runner.executor.execute(task)
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // b must be a PendingValue; c is passed through uncast.
        return completeFrom(b as PendingValue, c, completer)
    }

    /** Reads the stored value with the given name, removing it when it has expired. */
    fun b(name: String): Any? {
        val controller = b as StoredValuesController
        val errorCollector = c as ErrorCollector
        val store = controller.storedValues
        // A name "timer" is looked up under the key "stored_value_timer".
        val key = "stored_value_$name"
        val repository = store.repository
        val result = repository.value.load(Lists.of(key))
        // Load errors are recorded rather than thrown, and reading continues with whatever values
        // were returned.
        for (error in result.errors) {
            errorCollector.add(error)
        }
        // Only the first returned value is used.
        val raw = ListQueries.firstOrNull(result.values)
        var storedValue: StoredValue? = null
        if (raw != null) {
            val data = raw.data
            if (data != null) {
                // Entries without expiration_time never expire here.
                if (data.has("expiration_time")) {
                    val expiration = data.getLong("expiration_time")
                    // The stored time is compared with the current epoch milliseconds; an entry
                    // expiring exactly now counts as expired and is deleted before any parsing.
                    if (System.currentTimeMillis() >= expiration) {
                        repository.value.remove(RemoveRequest(key))
                        return null
                    }
                }
                try {
                    val typeName = data.getString("type")
                    val type = ValueTypes.parse(typeName)
                    // A parsed type of 0 is treated as unknown and recorded as an error.
                    if (type != 0) {
                        storedValue = StoredValueStore.parseValue(data, type, name)
                    } else {
                        errorCollector.add(
                            StoredValueException("Stored value '$name' declaration failed because of unknown type '$typeName'")
                        )
                    }
                } catch (e: JSONException) {
                    errorCollector.add(
                        StoredValueException("Stored value '$name' declaration failed: ${e.message}", e)
                    )
                }
            }
        }
        // Null results from a missing row, missing data, an unknown type or a JSON error alike.
        return storedValue?.value()
    }

    override fun execute(): Any? {
        val scheduler = b as Scheduler
        val target = c as QueryTarget
        // The query runs inside the guard's critical section and its result is returned as is.
        return scheduler.store.query(target)
    }

    override fun onPaidEvent(value: AdValue) {
        val callback = b as GoogleMobileAdsGM.AppOpenLoadCallback
        val ad = c as AppOpenAd
        val loadedAdapterResponseInfo: AdapterResponseInfo? = ad.responseInfo.loadedAdapterResponseInfo
        // Without a loaded adapter response the paid event is dropped silently.
        if (loadedAdapterResponseInfo != null) {
            callback.extension.onPaidEventHandler(
                value, ad.adUnitId, "AppOpen", loadedAdapterResponseInfo,
                ad.responseInfo.mediationAdapterClassName
            )
        }
    }
}
