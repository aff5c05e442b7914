// Stand-in for AppLovin's ad info.
package com.applovin.impl;

public interface AdInfo {}
