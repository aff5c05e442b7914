// Stand-in for Unity Ads' web-view bridge: keeps the messages it is handed.
package com.unity3d.services.core.webview.bridge;

import android.net.Uri;
import android.webkit.WebView;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;

/**
 * Keeps only the latest invocation message and latest callback message handed in.
 */
public class WebViewBridgeInterface {
    public WebMessageCompat invocation;
    public WebMessageCompat callback;

    public void onHandleInvocation(WebView view, WebMessageCompat message, Uri origin, boolean isMainFrame, JavaScriptReplyProxy reply) {
        invocation = message;
    }

    public void onHandleCallback(WebView view, WebMessageCompat message, Uri origin, boolean isMainFrame, JavaScriptReplyProxy reply) {
        callback = message;
    }
}
