// Stand-in for the Google Mobile Ads SDK's app-open ad.
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.ResponseInfo;

/**
 * Here the class is concrete and built directly, whereas the SDK's AppOpenAd is abstract and comes
 * from its static load call.
 */
public class AppOpenAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo;

    public AppOpenAd(String adUnitId, ResponseInfo responseInfo) {
        this.adUnitId = adUnitId;
        this.responseInfo = responseInfo;
    }

    public String getAdUnitId() { return adUnitId; }

    public ResponseInfo getResponseInfo() { return responseInfo; }
}
