/*
 * Declares the device services the download code calls: network and package checks, byte limits
 * for mobile data, notifications, broadcasts, starting a worker thread and reading the clock.
 */
package com.meltemex.mozillaonline.providers.downloads;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;

interface DownloadSystemFacade {
    boolean isNetworkAvailable();

    boolean isPackageAllowed(int uid, String packageName) throws PackageManager.NameNotFoundException;

    /**
     * Returns a boxed Long, so the result may be null and callers that unbox it must check first.
     */
    Long getMaxBytesOverMobile();

    Long getRecommendedMaxBytes();

    void postNotification(long id, Notification notification);

    void cancelNotification();

    void setLastUpdate(long time);

    void sendBroadcast(Intent intent);

    Integer getNotificationId();

    void startWorker(Thread thread);

    long currentTimeMillis();
}
