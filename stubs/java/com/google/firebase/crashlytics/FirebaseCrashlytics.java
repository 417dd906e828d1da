// Stand-in for Firebase Crashlytics (the served one needs a running FirebaseApp and many more AARs): reports go to the device log.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Writes a non-fatal report to the log, unless collection has been switched off. */
    public void recordException(Throwable throwable) {
        if (collectionEnabled) {
            Log.w(TAG, "non-fatal", throwable);
        }
    }

    public void log(String message) {
        if (collectionEnabled) {
            Log.i(TAG, String.valueOf(message));
        }
    }

    public void setUserId(String userId) {
        Log.d(TAG, "user id: " + userId);
    }

    public void setCustomKey(String key, String value) {
        Log.d(TAG, "key " + key + " = " + value);
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
