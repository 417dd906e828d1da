package com.meltemex.dergilik.listeners;

import android.app.Activity;

public interface GazetelikDownloadListener {
    /**
     * Cancels the download with the given id, using the given activity.
     */
    void cancelDownloadGazetelik(Activity activity, String downloadId);
}
