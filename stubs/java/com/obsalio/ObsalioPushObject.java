package com.obsalio;

import android.net.Uri;

/**
 * Stand-in for the Obsalio push SDK (not served by any registry): a received push message as the
 * callbacks see it.
 */
public class ObsalioPushObject {

    private final Uri deepLink;

    public ObsalioPushObject(Uri deepLink) {
        this.deepLink = deepLink;
    }

    /** The push's deeplink, or null when it has none. */
    public Uri getDeepLink() {
        return deepLink;
    }
}
