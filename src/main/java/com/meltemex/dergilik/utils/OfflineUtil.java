/*
 * Records a timestamp string in the Firebase Realtime Database under
 * offlineEvent/userId/sessionId/currentMillis, only while the offline-event flag in shared
 * preferences is on. The user key prefers the GA unique id, then the Android ID, replacing "/"
 * with "+" since slashes would split the database path, and falls back to a fixed placeholder.
 */
package com.meltemex.dergilik.utils;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.meltemex.dergilik.DergilikApplication;

public class OfflineUtil {

    public static void putResponseToFirebase(String timeStamp) {
        if (SharedPrefUtils.getInstance().getOfflineEventState()) {
            DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference("offlineEvent");
            // One less than the stored session ID, e.g. stored 4 writes under node "3".
            int sessionID = SharedPrefUtils.getInstance().getOfflineEventSessionID() - 1;

            String userId;
            if (SharedPrefUtils.getInstance().getGaUniqueId() != null) {
                userId = SharedPrefUtils.getInstance().getGaUniqueId().replaceAll("/", "+");
            } else if (DergilikApplication.getContext().getAndroidID() != null) {
                userId = DergilikApplication.getContext().getAndroidID().replaceAll("/", "+");
            } else {
                userId = "userUndefined";
            }

            mDatabase.child(userId)
                    .child(sessionID + "")
                    .child(System.currentTimeMillis() + "")
                    .setValue(timeStamp);
        }
    }
}
