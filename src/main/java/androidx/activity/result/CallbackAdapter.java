/*
 * Adapts one wrapped object to many callback interfaces, so a single class can serve as listener,
 * mapper, continuation or factory. Each interface method casts wrapped to the type it expects and
 * either forwards to it or does a small task with it. Only create(ComponentContainer), apply,
 * onUserEarnedReward and then read kind to choose a branch. An instance must be built with a
 * wrapped object and kind that match the interface it will be called through; otherwise the cast
 * throws ClassCastException.
 */
package androidx.activity.result;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.WebView;

import androidx.arch.core.util.Function;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import analyticsconnector.AnalyticsConnector;
import analyticsconnector.AnalyticsConnectorHandle;

import analyticsevents.BlockingAnalyticsEventLogger;
import analyticsevents.BreadcrumbAnalyticsEventReceiver;
import analyticsevents.DirectAnalyticsEventLogger;

import breadcrumbs.BreadcrumbHandler;

import cct.CctTransportBackend;

import cctinternal.LogResponse;

import com.applovin.impl.AdInfo;
import com.applovin.impl.sdk.ad.AdInfoMapper;
import com.companyname.massagevibratorforwomen.GoogleMobileAdsGM;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.ndk.CrashlyticsNdkRegistrar;
import com.monetization.ads.exo.offline.DownloadManager;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;
import com.yandex.mobile.ads.impl.RequirementsWatcher;
import com.yoyogames.runner.RunnerJNILib;

import components.ComponentContainer;
import components.ComponentFactory;

import crashanalytics.AnalyticsDeferredProxy;
import crashanalytics.CrashlyticsAnalyticsListener;

import crashcommon.CrashlyticsReportWithSessionId;

import crashlog.Logger;

import encoders.EncodingException;

import events.EventSender;

import functions.Function1;

import inject.Deferred;
import inject.Provider;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import pipeline.Stage;

import retry.BatchItem;
import retry.RetryStore;

import transportlogging.Logging;

public final class CallbackAdapter implements ActivityResultCallback, Interpolator, Function, OnUserEarnedRewardListener, Deferred.DeferredHandler, Continuation, RequirementsWatcher.Listener, RetryStore.Listener, WebViewCompat.WebMessageListener, Stage.Mapper, EventListener.Factory, ComponentFactory {

    // Selects which callback a shared interface method forwards to.
    public final int kind;
    /**
     * The object that every callback casts and forwards to; its real type depends on which
     * interface this instance is used through.
     */
    public final Object wrapped;

    @Override
    public void retryBatchItems(ArrayList batchList)
    {
        // Sends every item in the list again, one SendTask per item on the shared AsyncTask thread
        // pool, so the sends run in parallel and finish in no fixed order.
        EventSender sender = (EventSender) wrapped;
        if (!batchList.isEmpty())
        {
            BatchItem retryItem;
            // The update clause runs after each loop body, so an item's params are stamped before
            // its task starts; for a 3-item list, each item gets retry_items "3" and three tasks
            // are launched.
            for(Iterator iterator = batchList.iterator(); iterator.hasNext(); sender.new SendTask(retryItem).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]))
            {
                retryItem = (BatchItem)iterator.next();
                retryItem.params.put("retry_items", Integer.toString(batchList.size()));
            }

        }
    }

    @Override
    public float getInterpolation(float fraction)
    {
        // wrapped must be a String here, and it is passed with the fraction to Transition.f.
        return Transition.f((String)wrapped, fraction);
    }

    @Override
    public void onRequirementsStateChanged(RequirementsWatcher watcher, int notMetRequirements)
    {
        DownloadManager.a((DownloadManager)wrapped, watcher, notMetRequirements);
    }

    @Override
    public Object create(ComponentContainer container)
    {
        // Kind 0 returns wrapped itself as the component and ignores the container; any other kind
        // treats wrapped as a CrashlyticsNdkRegistrar and passes it and the container to
        // CrashlyticsNdkRegistrar.a.
        switch (kind)
        {
            case 0:
                return wrapped;
            default:
                CrashlyticsNdkRegistrar registrar = (CrashlyticsNdkRegistrar)wrapped;
                return CrashlyticsNdkRegistrar.a(registrar, container);
        }
    }

    @Override
    public final void onActivityResult(Object result)
    {
        // ListenerAdapter's onActivityResult sends the result to ActivityResultCallerKt.b instead
        // of .a.
        ActivityResultCallerKt.a((Function1)wrapped, result);
    }

    @Override
    public void onPostMessage(WebView view, WebMessageCompat webMessage, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy)
    {
        WebViewBridgeInterface webViewBridgeInterface = (WebViewBridgeInterface)wrapped;
        // Messages go to onHandleInvocation, whereas ListenerAdapter's version of this listener
        // calls onHandleCallback.
        webViewBridgeInterface.onHandleInvocation(view, webMessage, sourceOrigin, isMainFrame, replyProxy);
    }

    @Override
    public EventListener create(Call call)
    {
        return Util.b((EventListener)wrapped, call);
    }

    @Override
    public void handle(Provider provider)
    {
        // Runs when the deferred analytics connector becomes available, and connects it to the
        // proxy's breadcrumb and event-logging slots.
        AnalyticsDeferredProxy proxy = (AnalyticsDeferredProxy)wrapped;
        Logger logger = Logger.DEFAULT_LOGGER;
        logger.d("AnalyticsConnector now available.");
        AnalyticsConnector connector = (AnalyticsConnector)provider.get();
        DirectAnalyticsEventLogger directLogger = new DirectAnalyticsEventLogger(connector);
        CrashlyticsAnalyticsListener listener = new CrashlyticsAnalyticsListener();
        // The listener is registered under origin "clx" first; origin "crash" is tried only when
        // that registration returned null.
        AnalyticsConnectorHandle handle = connector.registerAnalyticsConnectorListener("clx", listener);
        if(handle == null)
        {
            if(Log.isLoggable("FirebaseCrashlytics", Log.DEBUG))
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            handle = connector.registerAnalyticsConnectorListener("crash", listener);
            if(handle != null)
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
        }
        // If both registrations returned null, only a warning is logged and the proxy keeps its
        // current source and logger.
        if(handle != null)
        {
            logger.d("Registered Firebase Analytics listener.");
            BreadcrumbAnalyticsEventReceiver receiver = new BreadcrumbAnalyticsEventReceiver();
            BlockingAnalyticsEventLogger blockingLogger = new BlockingAnalyticsEventLogger(directLogger, TimeUnit.MILLISECONDS);
            // The copy and the swap happen under the proxy lock, which
            // ListenerAdapter.registerBreadcrumbHandler also takes, so no handler can be queued
            // after the copy but before the real receiver is installed.
            synchronized(proxy)
            {
                Iterator iterator = proxy.breadcrumbHandlerList.iterator();
                // The loop registers every queued handler with the new receiver and breaks only
                // once the list is exhausted, after installing the receiver and blocking logger on
                // both the listener and the proxy.
                do
                {
                    if(iterator.hasNext())
                    {
                        BreadcrumbHandler handler = (BreadcrumbHandler)iterator.next();
                        receiver.registerBreadcrumbHandler(handler);
                    } else
                    {
                        listener.breadcrumbEventReceiver = receiver;
                        listener.crashlyticsOriginEventReceiver = blockingLogger;
                        proxy.breadcrumbSource = receiver;
                        proxy.analyticsEventLogger = blockingLogger;
                        break;
                    }
                } while(true);
            }
            return;
        } else
        {
            logger.w("Could not register Firebase Analytics listener; a listener is already registered.", null);
            return;
        }
    }

    @Override
    public Object apply(Object obj)
    {
        try {
            // Kind 2 passes wrapped and the AdInfo to AdInfoMapper.z; any other kind performs one
            // gzip-compressed JSON POST for the backend and maps the outcome to an HttpResponse of
            // status code, redirect URL and next-request wait.
            switch (kind) {
                case 2:
                    return AdInfoMapper.z((Function)wrapped, (AdInfo)obj);
                default: {
                    CctTransportBackend backend = (CctTransportBackend)wrapped;
                    CctTransportBackend.HttpRequest request = (CctTransportBackend.HttpRequest)obj;
                    URL url = request.url;
                    String tag = Logging.getTag("CctTransportBackend");
                    if (Log.isLoggable(tag, Log.INFO)) {
                        Log.i(tag, String.format("Making request to: %s", url));
                    }
                    HttpURLConnection connection = (HttpURLConnection)request.url.openConnection();
                    // The connect timeout is fixed at 30000 ms (30 s), while the read timeout
                    // comes from the backend.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed, so a 301, 302 or 307 reaches the caller with its
                    // Location URL.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Resources close in reverse order, so the gzip stream closes before the
                    // connection's output stream; the response code is read only after this block
                    // has finished sending the body.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream stream = new GZIPOutputStream(outputStream)) {
                        backend.dataEncoder.encode(request.requestBody, new BufferedWriter(new OutputStreamWriter(stream)));
                    } catch (ConnectException | UnknownHostException e) {
                        Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new CctTransportBackend.HttpResponse(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L);
                    } catch (EncodingException | IOException e) {
                        Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new CctTransportBackend.HttpResponse(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L);
                    }
                    int responseCode = connection.getResponseCode();
                    String statusTag = Logging.getTag("CctTransportBackend");
                    if (Log.isLoggable(statusTag, Log.INFO)) {
                        Log.i(statusTag, String.format("Status Code: %d", responseCode));
                    }
                    Logging.d("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
                    Logging.d("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
                    // For example, a 200 parses the wait time from the body, a 503 returns 503
                    // with wait 0 and no URL, and a 302 skips both and builds a URL from Location.
                    if (responseCode != HttpURLConnection.HTTP_MOVED_TEMP && responseCode != HttpURLConnection.HTTP_MOVED_PERM && responseCode != 307) {
                        if (responseCode != HttpURLConnection.HTTP_OK) {
                            return new CctTransportBackend.HttpResponse(responseCode, null, 0L);
                        }
                        try (InputStream inputStream = connection.getInputStream();
                             InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream) : inputStream) {
                            long nextRequestMillis = LogResponse.fromJson(new BufferedReader(new InputStreamReader(stream))).nextRequestWaitMillis;
                            return new CctTransportBackend.HttpResponse(responseCode, null, nextRequestMillis);
                        }
                    }
                    String location = connection.getHeaderField("Location");
                    // If Location is absent, new URL(null) throws MalformedURLException, which
                    // leaves through the outer catch.
                    return new CctTransportBackend.HttpResponse(responseCode, new URL(location), 0L);
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, including a checked IOException from getResponseCode or from reading
            // the body, propagates unwrapped through rethrowUnchecked.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Kind 3 hands the reward to GoogleMobileAdsGM.onRewardedAdReward; any other kind treats
        // wrapped as a rewarded interstitial and posts the reward to the runner as an async event.
        switch (kind) {
            case 3:
                GoogleMobileAdsGM.onRewardedAdReward((RewardedAd)wrapped, rewardItem);
                return;
            default:
                RewardedInterstitialAd rewardedInterstitialAd = (RewardedInterstitialAd)wrapped;
                // Fills a runner map with the event type, ad unit id, amount (stored as a double)
                // and reward type, then passes its handle to CreateAsynEventWithDSMap with event
                // code 70.
                int dsMap=RunnerJNILib.jCreateDsMap( null, null, null);
                int amount = rewardItem.getAmount();
                String type = rewardItem.getType();
                RunnerJNILib.DsMapAddString(dsMap, "type", "AdMob_RewardedInterstitial_OnReward");
                RunnerJNILib.DsMapAddString(dsMap, "unit_id", rewardedInterstitialAd.getAdUnitId());
                RunnerJNILib.DsMapAddDouble(dsMap, "reward_amount", amount);
                RunnerJNILib.DsMapAddString(dsMap, "reward_type", type);
                RunnerJNILib.CreateAsynEventWithDSMap(dsMap, 70);
                return;
        }
    }

    @Override
    public Object then(Task task)
    {
        switch (kind) {
            // Kind 9 returns Boolean true only when the task succeeded; a report file that cannot
            // be deleted is only logged, so the result stays true.
            case 9: {
                boolean enqueued = false;
                Logger logger;
                if (task.isSuccessful()) {
                    CrashlyticsReportWithSessionId report = (CrashlyticsReportWithSessionId)task.getResult();
                    logger = Logger.DEFAULT_LOGGER;
                    StringBuilder sb = new StringBuilder();
                    sb.append("Crashlytics report successfully enqueued to DataTransport: ");
                    sb.append(report.getSessionId());
                    logger.d(sb.toString());
                    File reportFile = report.getReportFile();
                    // The report file is removed only after a successful enqueue; on failure it is
                    // left on disk.
                    if (reportFile.delete()) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("Deleted report file: ");
                        sb2.append(reportFile.getPath());
                        logger.d(sb2.toString());
                    } else {
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("Crashlytics could not delete report file: ");
                        sb3.append(reportFile.getPath());
                        logger.w(sb3.toString(), null);
                    }
                    enqueued = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                }
                return enqueued;
            }
            default: {
                // Copies the task's outcome into the wrapped completion source; the trySet calls
                // leave an already completed source unchanged instead of throwing.
                TaskCompletionSource completionSource = (TaskCompletionSource)wrapped;
                if(task.isSuccessful())
                {
                    completionSource.trySetResult(task.getResult());
                } else
                {
                    Exception exception = task.getException();
                    // A failed task is expected to carry an exception, and requireNonNull throws
                    // NullPointerException rather than passing null on.
                    Objects.requireNonNull(exception);
                    completionSource.trySetException(exception);
                }
                return null;
            }
        }
    }

    // Lets checked exceptions pass through interface methods that do not declare them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        // At the call site T is inferred as RuntimeException, so the compiler accepts the throw;
        // at run time the cast is erased and the original Throwable is thrown as is, so no value
        // is ever returned.
        throw (T) thrown;
    }

    /**
     * The wrapped/kind pair is fixed for the life of the instance.
     */
    public CallbackAdapter(Object wrapped, int kind)
    {
        this.kind = kind;
        this.wrapped = wrapped;
    }
}
