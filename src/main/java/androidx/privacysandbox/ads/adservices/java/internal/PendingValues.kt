package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.CallbackToFutureAdapter
import util.PendingValue

/** Completes [completer] as [pending] completes: its result, its failure, or cancelled. */
fun completeFrom(pending: PendingValue, tag: Any?, completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
    pending.whenComplete { value, error ->
        when {
            pending.isCancelled -> completer.setCancelled()
            error != null -> completer.setException(error)
            else -> completer.set(value)
        }
    }
    return tag
}
