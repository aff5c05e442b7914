// Stand-in for AppLovin's mediation adapter manager: records an adapter's initialization.
package com.applovin.impl.mediation;

import com.applovin.impl.AdapterInitialization;
import com.applovin.mediation.adapter.MaxAdapter;

public class MediationAdapterManager {
    public static void b(AdapterInitialization init, MaxAdapter.InitializationStatus status, String errorMessage) {
        init.status = status;
        init.errorMessage = errorMessage;
    }
}
