/*
 * Another single-target callback adapter: each interface method casts wrapped to the type it
 * expects and forwards to it or does a small task with it, with kind choosing the branch in
 * onImpression, apply and execute. Several methods serve the event store: apply walks the rows of
 * query cursors, and execute supplies the bodies of guarded critical sections. Breadcrumb
 * registration here works together with CallbackAdapter.handle through the shared lock on the
 * analytics proxy.
 */
package androidx.activity.result;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import breadcrumbs.BreadcrumbHandler;
import breadcrumbs.BreadcrumbSource;
import breadcrumbs.DisabledBreadcrumbSource;

import clienthealth.LogEventDropped;

import com.applovin.impl.AdapterInitialization;
import com.applovin.impl.mediation.MediationAdapterManager;
import com.applovin.mediation.adapter.MaxAdapter;
import com.google.ads.mediation.unity.UnityMediationAdapter;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.ironsource.RegisterRequest;
import com.ironsource.RegisterResponse;
import com.ironsource.sdk.controller.ControllerSession;
import com.monetization.ads.exo.offline.ProgressiveDownloader;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;
import com.vungle.ads.BannerView;
import com.vungle.ads.NativeAd;
import com.vungle.ads.internal.ImpressionTracker;
import com.yandex.mobile.ads.impl.CacheWriter;

import crashanalytics.AnalyticsDeferredProxy;

import eventstore.ClientHealthMetricsStore;
import eventstore.EventStore;
import eventstore.SQLiteEventStore;

import functions.Function1;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import pipeline.Counter;
import pipeline.Source;
import pipeline.Stage;

import scheduling.Uploader;
import scheduling.WorkInitializer;

import synchronization.SynchronizationGuard;

import transportruntime.TransportContext;

public final class ListenerAdapter implements ActivityResultCallback, InputConnectionCompat.OnCommitContentListener, MaxAdapter.OnCompletionListener, IUnityAdsTokenListener, SynchronizationGuard.CriticalSection, SQLiteEventStore.Function, BreadcrumbSource, Continuation, RegisterRequest.Callback, CacheWriter.ProgressListener, WebViewCompat.WebMessageListener, ImpressionTracker.ImpressionListener, Stage.CountProvider, Source.CountSupplier {


    // Selects which callback a shared interface method forwards to.
    public final int kind;

    @Override
    public final void onProgress(long current, long total, long speed)
    {
        ProgressiveDownloader.a((ProgressiveDownloader)wrapped, current, total, speed);
    }

    @Override
    public final void registerBreadcrumbHandler(BreadcrumbHandler handler)
    {
        AnalyticsDeferredProxy proxy = (AnalyticsDeferredProxy)wrapped;
        synchronized(proxy)
        {
            // Handlers are kept until a real breadcrumb source replaces the disabled one.
            if(proxy.breadcrumbSource instanceof DisabledBreadcrumbSource)
                proxy.breadcrumbHandlerList.add(handler);
            // The handler is always registered with the current source too, so while the source is
            // disabled it is both queued and handed over; CallbackAdapter.handle later replays the
            // queue to the real receiver under the same lock.
            proxy.breadcrumbSource.registerBreadcrumbHandler(handler);
        }
    }

    @Override
    public final void onUnityAdsTokenReady(String token) {
        UnityMediationAdapter.a((SignalCallbacks)wrapped, token);
    }

    @Override
    public final void onImpression(View view)
    {
        // Kind 15 goes to BannerView.a, and any other kind to NativeAd.d.
        switch(kind)
        {
        case 15:
            BannerView.a((BannerView)wrapped, view);
            break;

        default:
            NativeAd.d((NativeAd)wrapped, view);
            break;
        }
    }

    @Override
    public final void onActivityResult(Object result)
    {
        ActivityResultCallerKt.b((Function1)wrapped, result);
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat contentInfo, int flags, Bundle opts)
    {
        // The boolean returned by InputConnectionCompat.a is passed back to the input connection
        // unchanged.
        return InputConnectionCompat.a((View)wrapped, contentInfo, flags, opts);
    }

    @Override
    public final void onSessionEvent(RegisterResponse registerResponse)
    {
        ControllerSession.a((ControllerSession)wrapped, registerResponse);
    }


    @Override
    public final void onCompletion(MaxAdapter.InitializationStatus status, String errorMessage)
    {
        MediationAdapterManager.b((AdapterInitialization)wrapped, status, errorMessage);
    }


    @Override
    public Object apply(Object obj)
    {
        Cursor cursor;
        // The switch lists default first, but case 8 is still matched by value, so the order has
        // no effect.
        switch (kind) {
            default: {
                SQLiteEventStore store = (SQLiteEventStore) wrapped;
                cursor = (Cursor) obj;
                // Each row holds a dropped count in column 0 and a log source in column 1,
                // recorded as dropped for reaching max retries; the cursor starts before the first
                // row, so every row is visited and an empty cursor records nothing.
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    String logSource = cursor.getString(1);
                    store.recordLogEventDropped(count, LogEventDropped.Reason.MAX_RETRIES_REACHED, logSource);
                }

                return null;
            }

            case 8: {
                Map map = (Map) wrapped;
                cursor = (Cursor) obj;
                // Groups rows into the wrapped map by the long in column 0, creating a HashSet the
                // first time a key appears; rows (1,a,x), (1,b,y), (2,a,x) give {1:{(a,x),(b,y)},
                // 2:{(a,x)}}.
                while (cursor.moveToNext()) {
                    long key = cursor.getLong(0);
                    Set set = (Set) map.get(Long.valueOf(key));
                    if (set == null) {
                        set = new HashSet();
                        map.put(Long.valueOf(key), set);
                    }
                    set.add(new SQLiteEventStore.Metadata(cursor.getString(1), cursor.getString(2)));
                }
                return null;
            }
        }
    }

    @Override
    public final Object then(Task task)
    {
        // Copies the task's outcome into the wrapped completion source, the same way as
        // CallbackAdapter's default then branch.
        TaskCompletionSource completionSource = (TaskCompletionSource)wrapped;
        if(task.isSuccessful())
        {
            completionSource.trySetResult(task.getResult());
        } else
        {
            Exception exception = task.getException();
            Objects.requireNonNull(exception);
            completionSource.trySetException(exception);
        }
        return null;
    }

    @Override
    public final Object execute()
    {
        Object obj = null;
        // Only kinds 4 and 6 produce a value; kind 5 and the default return null.
        switch (kind) {
            case 4:
                obj = ((EventStore) wrapped).cleanUp();
                break;

            case 5:
                ((Uploader) wrapped).clientHealthMetricsStore.resetClientMetrics();
                break;

            case 6:
                obj = ((ClientHealthMetricsStore) wrapped).loadClientMetrics();
                break;

            default:
                WorkInitializer initializer = (WorkInitializer) wrapped;
                // Every active context loaded from the store is scheduled once through the
                // initializer's scheduler.
                for (TransportContext context : initializer.store.loadActiveContexts()) {
                    initializer.scheduler.schedule(context, 1);
                }
                break;
        }



        return obj;
    }


    @Override
    public void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy)
    {
        WebViewBridgeInterface webViewBridgeInterface = (WebViewBridgeInterface)wrapped;
        // Messages go to onHandleCallback, whereas CallbackAdapter's version of this listener
        // calls onHandleInvocation.
        webViewBridgeInterface.onHandleCallback(view, message, sourceOrigin, isMainFrame, replyProxy);
    }

    @Override
    public final int getCountValue() {
        return Counter.countOf((Counter)wrapped);
    }


    public ListenerAdapter(Object wrapped, int kind)
    {
        this.kind = kind;
        this.wrapped = wrapped;
    }

    /**
     * Declared after the constructor but assigned in it, like kind; the target that every callback
     * casts and forwards to.
     */
    public final Object wrapped;
}
