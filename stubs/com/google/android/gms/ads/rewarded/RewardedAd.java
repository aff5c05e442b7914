// Stand-in for the Google Mobile Ads SDK's RewardedAd.
package com.google.android.gms.ads.rewarded;

public class RewardedAd {
    private final String adUnitId;

    public RewardedAd(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }
}
