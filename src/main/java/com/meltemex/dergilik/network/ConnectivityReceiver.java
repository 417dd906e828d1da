package com.meltemex.dergilik.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Does nothing below Lollipop, or while OfflineManager.getInstance() returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (OfflineManager.getInstance() != null) {
                OfflineManager.getInstance().controlInternet();
            }
        }
    }
}
