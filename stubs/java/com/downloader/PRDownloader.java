// Stand-in for PRDownloader (not served by any registry): really downloads, through the configured HttpClient on background threads.
package com.downloader;

import android.content.Context;

public final class PRDownloader {

    private PRDownloader() {
    }

    public static void initialize(Context context, PRDownloaderConfig config) {
        DownloadRequest.setConfig(config);
    }

    /** Starts describing a download of {@code url} into {@code dirPath/fileName}. */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static Status getStatus(int downloadId) {
        return DownloadRequest.statusOf(downloadId);
    }

    public static void cancel(int downloadId) {
        DownloadRequest.cancel(downloadId);
    }
}
