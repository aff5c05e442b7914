// Stand-in for Yandex's cache writer progress listener.
package com.yandex.mobile.ads.impl;

public class CacheWriter {
    public interface ProgressListener {
        void onProgress(long current, long total, long speed);
    }
}
