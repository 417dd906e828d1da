package com.obsalio;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Obsalio push SDK (not served by any registry): prepares the SDK's components
 * before Obsalio.init. The stand-in's only component is its record of the application.
 */
public final class NMInitializer {

    private static Context applicationContext;

    private NMInitializer() {
    }

    public static synchronized void initializeComponents(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Log.d(Obsalio.TAG, "components initialised");
    }

    static synchronized boolean isInitialized() {
        return applicationContext != null;
    }
}
