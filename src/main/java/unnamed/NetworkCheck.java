/*
 * Reports whether the device has an active network that is connected or connecting, asking
 * ConnectivityManager on every isPassed call; a missing service or no active network gives false.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a network connection (connected or connecting) right now.
 */
public class NetworkCheck {
    private final Context context;

    public NetworkCheck(Context context) {
        this.context = context;
    }

    public boolean isPassed() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = manager == null ? null : manager.getActiveNetworkInfo();
        return active != null && active.isConnectedOrConnecting();
    }
}
