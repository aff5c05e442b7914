// Stand-in for Yandex's progressive downloader: keeps the last progress as {current, total, speed}.
package com.monetization.ads.exo.offline;

public class ProgressiveDownloader {
    public long[] progress;

    public static void a(ProgressiveDownloader downloader, long current, long total, long speed) {
        downloader.progress = new long[] {current, total, speed};
    }
}
