/*
 * Below API 21, handles a connectivity broadcast by asking the existing ConnectionStateManager to
 * recheck the internet while the app is in the foreground; a null peekInstance means nothing
 * happens.
 */
package com.meltemex.dergilik.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.utils.AppUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // API 21 and later are left to ModernNetworkChangeReceiver.
        if (Build.VERSION.SDK_INT < 21) {
            if (!AppUtils.isAppInBackground(DergilikApplication.getContext())) {
                if (ConnectionStateManager.peekInstance() != null) {
                    ConnectionStateManager.peekInstance().checkInternet();
                }
            }
        }
    }
}
