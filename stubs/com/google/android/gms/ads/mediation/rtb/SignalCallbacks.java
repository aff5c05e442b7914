// Stand-in for the Google Mobile Ads SDK's signal callbacks: keeps the signal.
package com.google.android.gms.ads.mediation.rtb;

public class SignalCallbacks {
    public String signal;

    public void onSuccess(String signal) { this.signal = signal; }
}
