// Stand-in for PRDownloader (not served by any registry): told when a download starts.
package com.downloader;

public interface OnStartOrResumeListener {

    void onStartOrResume();
}
