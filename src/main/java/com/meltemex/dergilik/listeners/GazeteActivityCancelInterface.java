/*
 * Asks the implementer to cancel the download with the given string id, using the supplied
 * Activity.
 */
package com.meltemex.dergilik.listeners;

import android.app.Activity;

public interface GazeteActivityCancelInterface {
    void cancelDownloadGazetelik(Activity activity,String downloadId);
}
