// Stand-in for Vungle's NativeAd: keeps the view of its impression.
package com.vungle.ads;

import android.view.View;

public class NativeAd {
    public View impressionView;

    public static void d(NativeAd ad, View view) {
        ad.impressionView = view;
    }
}
