// Stand-in for AppLovin's internal logger: logs through android.util.Log.
package com.applovin.impl;

import android.util.Log;

public final class pc {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
