// Stand-in for Vungle's BannerView: keeps the view of its impression.
package com.vungle.ads;

import android.view.View;

public class BannerView {
    public View impressionView;

    public static void a(BannerView ad, View view) {
        ad.impressionView = view;
    }
}
