/*
 * Applies a downloaded user profile: when it has a login number, it is saved to shared preferences
 * and its auto-download list is handed to DownloadQueueManager to start downloads; otherwise only
 * a debug line is logged.
 */
package com.meltemex.dergilik.network;

import android.app.Activity;

import com.meltemex.dergilik.models.Profile;
import com.meltemex.dergilik.utils.DownloadQueueManager;
import com.meltemex.dergilik.utils.SharedPrefUtils;

import unnamed.DergilikLogger;

class ProfileDownloader {


    void applyProfile(Activity activity, Profile userProfile) {
        if (userProfile != null && userProfile.getLoginNumber() != null) {
            DergilikLogger.logDebug("AutoDownloadList = "
                    + userProfile.getAutoDownloadList().toString());
            SharedPrefUtils.getInstance().setUserProfile(userProfile);
            DownloadQueueManager.getInstance().startAutoDownloads(activity, userProfile.getAutoDownloadList());
        } else {
            DergilikLogger.logDebug("auto download profile null");
        }

    }
}
