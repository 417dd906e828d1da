// Stand-in for Firebase Analytics (the served class cannot carry the shortened a(..) the app calls): events go to the device log.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Writes the event name and its parameters to the log. */
    public void logEvent(String name, Bundle params) {
        Log.d(TAG, "event " + name + (params != null ? " " + describe(params) : ""));
    }

    /** Shortened name of logEvent, as the app calls it. */
    public void a(String name, Bundle params) {
        logEvent(name, params);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        String screenClass = screenClassOverride != null ? screenClassOverride : activity.getClass().getSimpleName();
        Log.d(TAG, "screen " + screenName + " (" + screenClass + ")");
    }

    private static String describe(Bundle params) {
        StringBuilder text = new StringBuilder("{");
        for (String key : params.keySet()) {
            if (text.length() > 1) {
                text.append(", ");
            }
            text.append(key).append('=').append(params.get(key));
        }
        return text.append('}').toString();
    }
}
