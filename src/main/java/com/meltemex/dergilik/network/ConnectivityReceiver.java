/*
 * Each received broadcast becomes a call to checkInternet on the existing ConnectionStateManager
 * instance. The receiver never creates that instance and keeps no state of its own.
 */
package com.meltemex.dergilik.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Does nothing below Lollipop, or while ConnectionStateManager.peekInstance() returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (ConnectionStateManager.peekInstance() != null) {
                ConnectionStateManager.peekInstance().checkInternet();
            }
        }
    }
}
