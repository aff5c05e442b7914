// Stand-in for the Google Mobile Ads SDK's response info.
package com.google.android.gms.ads;

/**
 * Holds the loaded adapter response and mediation adapter class name.
 */
public class ResponseInfo {
    private final AdapterResponseInfo loadedAdapterResponseInfo;
    private final String mediationAdapterClassName;

    public ResponseInfo(AdapterResponseInfo loadedAdapterResponseInfo, String mediationAdapterClassName) {
        this.loadedAdapterResponseInfo = loadedAdapterResponseInfo;
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() { return loadedAdapterResponseInfo; }

    public String getMediationAdapterClassName() { return mediationAdapterClassName; }
}
