/*
 * Declares the notification steps, keyed by an int track id: turning a Bundle into a push object,
 * building and posting the notification, and keeping a per-id active flag.
 */
package com.obsalio;

import android.app.Notification;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

interface NotificationHelper {
    void setNotificationState(int notificationTrackId, boolean state);
    boolean isNotificationActive(int notificationTrackId);
    ObsalioPushObject createPushObjectFromBundle(Bundle data);
    NotificationCompat.Builder createNotification(Bundle data, ObsalioPushObject pushObject, int notificationTrackId);
    void notifyNotification(int notificationTrackId, Notification notification);
}
