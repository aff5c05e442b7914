// Stand-in for Yandex's download manager: keeps the requirements state it is told.
package com.monetization.ads.exo.offline;

import com.yandex.mobile.ads.impl.RequirementsWatcher;

public class DownloadManager {
    public int notMetRequirements;

    public static void a(DownloadManager manager, RequirementsWatcher watcher, int notMetRequirements) {
        manager.notMetRequirements = notMetRequirements;
    }
}
