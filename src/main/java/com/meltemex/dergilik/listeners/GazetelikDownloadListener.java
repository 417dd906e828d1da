package com.meltemex.dergilik.listeners;

import android.app.Activity;

public interface GazetelikDownloadListener {
    /**
     * Cancels a download using the given activity and action string.
     */
    void cancelDownloadGazetelik(final Activity finalActivity, final String action);
}
