// Stand-in for the Google Mobile Ads SDK's RewardedInterstitialAd.
package com.google.android.gms.ads.rewardedinterstitial;

public class RewardedInterstitialAd {
    private final String adUnitId;

    public RewardedInterstitialAd(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }
}
