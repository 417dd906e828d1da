/*
 * Stores a logged-in profile in shared preferences and passes its auto-download list to the
 * download queue; when the profile or its login number is null, it only logs.
 */
package com.meltemex.dergilik.network;

import android.app.Activity;

import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.Profile;
import com.meltemex.dergilik.utils.DownloadQueueHelper;
import com.meltemex.dergilik.utils.SharedPrefUtils;

class AutoDownloadManager {

    void autoDownloadStart(Activity context, Profile profile) {
        if(profile != null  && profile.getLoginNumber() != null) {
            DergilikLogger.logDebug("AutoDownloadList = " + profile.getAutoDownloadList().toString());
            if (profile.getLoginNumber() != null) {
                // The profile is stored before downloads are queued, and ObsalioManager later
                // reads it back from these preferences.
                SharedPrefUtils.getInstance().setUserProfile(profile);
                DownloadQueueHelper.getInstance().startAutoDownloads(context, profile.getAutoDownloadList());
            }
        }else{
            DergilikLogger.logDebug("auto download profile null");
        }
    }



}
