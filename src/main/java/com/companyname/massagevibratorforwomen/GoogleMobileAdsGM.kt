/*
 * Each handler creates a new runner data map, writes a "type" string naming the event and then the
 * ad's fields, and posts the finished map as asynchronous event 70. The paid-event handler is an
 * instance method, while the reward handler sits on the companion as a static method, so it can be
 * called without an extension instance.
 */
package com.companyname.massagevibratorforwomen

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdapterResponseInfo
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.yoyogames.runner.RunnerJNILib

/** The app's ad extension: raises the ads' events in the game runner as async event 70. */
class GoogleMobileAdsGM {
    class AppOpenLoadCallback(@JvmField val extension: GoogleMobileAdsGM)

    fun onPaidEventHandler(
        value: AdValue, adUnitId: String?, adType: String, info: AdapterResponseInfo, mediationAdapterClassName: String?,
    ) {
        val map = RunnerJNILib.jCreateDsMap(null, null, null)
        RunnerJNILib.DsMapAddString(map, "type", "AdMob_OnPaidEvent")
        RunnerJNILib.DsMapAddString(map, "unit_id", adUnitId)
        RunnerJNILib.DsMapAddString(map, "ad_type", adType)
        RunnerJNILib.DsMapAddString(map, "ad_source_name", info.adSourceName)
        RunnerJNILib.DsMapAddString(map, "mediation_adapter_class_name", mediationAdapterClassName)
        /**
         * Amounts go in through DsMapAddDouble, so a value of 1500 micros is stored as 1500.0.
         */
        RunnerJNILib.DsMapAddDouble(map, "micros", value.valueMicros.toDouble())
        RunnerJNILib.DsMapAddString(map, "currency_code", value.currencyCode)
        /**
         * The precision type is an integer code, written as a double like the other numbers.
         */
        RunnerJNILib.DsMapAddDouble(map, "precision", value.precisionType.toDouble())
        RunnerJNILib.CreateAsynEventWithDSMap(map, 70)
    }

    companion object {
        /** A rewarded ad's reward, as the rewarded interstitial's is raised. */
        @JvmStatic
        fun onRewardedAdReward(ad: RewardedAd, item: RewardItem) {
            val map = RunnerJNILib.jCreateDsMap(null, null, null)
            RunnerJNILib.DsMapAddString(map, "type", "AdMob_Rewarded_OnReward")
            RunnerJNILib.DsMapAddString(map, "unit_id", ad.adUnitId)
            // The reward amount is widened the same way, so an amount of 5 arrives as 5.0.
            RunnerJNILib.DsMapAddDouble(map, "reward_amount", item.amount.toDouble())
            RunnerJNILib.DsMapAddString(map, "reward_type", item.type)
            RunnerJNILib.CreateAsynEventWithDSMap(map, 70)
        }
    }
}
