/*
 * On API 21 and later, reacts to a connectivity broadcast by asking the existing
 * ConnectionStateManager to recheck the internet, but only while the app is in the foreground.
 */
package com.meltemex.dergilik.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.utils.AppUtils;

public class ModernNetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {

        // Older versions are handled by NetworkChangeReceiver, so each broadcast triggers at most
        // one check.
        if (Build.VERSION.SDK_INT >= 21) {
            if (!AppUtils.isAppInBackground(DergilikApplication.getContext())) {
                // If no manager exists yet, the broadcast is ignored.
                if (ConnectionStateManager.peekInstance() != null) {
                    ConnectionStateManager.peekInstance().checkInternet();
                }
            }

        }
    }
}
