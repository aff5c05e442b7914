// Stand-in for androidx.webkit's reply proxy.
package androidx.webkit;

public abstract class JavaScriptReplyProxy {
    public abstract void postMessage(String message);
}
