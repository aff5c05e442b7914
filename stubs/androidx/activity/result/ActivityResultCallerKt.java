// Stand-in for androidx.activity's helpers that hand a result to a function.
package androidx.activity.result;

import functions.Function1;

public final class ActivityResultCallerKt {
    public static void a(Function1 function, Object result) {
        function.invoke(result);
    }

    public static void b(Function1 function, Object result) {
        function.invoke(result);
    }
}
