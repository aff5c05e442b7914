// Stand-in for an InMobi controller: holds the current cached id.
package com.inmobi.ads.controllers;

public class a_2 {
    public static String cachedId;

    public static String k() {
        return cachedId;
    }
}
