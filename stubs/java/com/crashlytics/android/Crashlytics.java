// Stand-in for the old Fabric Crashlytics SDK (not served by any registry): reports go to the device log.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    /** Writes the throwable and its stack trace to the log as a non-fatal report. */
    public static void logException(Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
    }

    /** Writes a breadcrumb line to the log. */
    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
