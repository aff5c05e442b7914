// Stand-in for AppLovin's ad info mapper: applies the function.
package com.applovin.impl.sdk.ad;

import androidx.arch.core.util.Function;
import com.applovin.impl.AdInfo;

public final class AdInfoMapper {
    public static Object z(Function function, AdInfo adInfo) {
        return function.apply(adInfo);
    }
}
