// Stand-in for AppLovin's adapter initialization: the status and message recorded.
package com.applovin.impl;

import com.applovin.mediation.adapter.MaxAdapter;

public class AdapterInitialization {
    public MaxAdapter.InitializationStatus status;
    public String errorMessage;
}
