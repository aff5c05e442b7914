// Stand-in for OkHttp 4's internal Util, which OkHttp 5 lacks.
package okhttp3.internal;

import okhttp3.Call;
import okhttp3.EventListener;

public final class Util {
    /** The factory's answer for a call: the listener itself. */
    public static EventListener b(EventListener listener, Call call) {
        return listener;
    }
}
