package com.obsalio.nmfcm;

import android.content.Context;
import android.util.Log;

import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Obsalio push SDK (not served by any registry): the Firebase push provider,
 * started with androidx.startup. The device has no push service, so create answers false (no
 * provider) and no push token is ever registered.
 */
public class NMFCMProviderInitializer implements Initializer<Boolean> {

    @Override
    public Boolean create(Context context) {
        Log.d("Obsalio", "FCM push provider: not available");
        return Boolean.FALSE;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
