// Stand-in for Yandex's download requirements watcher.
package com.yandex.mobile.ads.impl;

public class RequirementsWatcher {
    public interface Listener {
        void onRequirementsStateChanged(RequirementsWatcher watcher, int notMetRequirements);
    }
}
