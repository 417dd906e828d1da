package com.obsalio;

import android.net.Uri;

/**
 * Stand-in for the Obsalio push SDK (not served by any registry): one item of a carousel push.
 */
public class ObsalioCarouselObject {

    private final Uri deepLink;

    public ObsalioCarouselObject(Uri deepLink) {
        this.deepLink = deepLink;
    }

    /** The item's deeplink, or null when it has none. */
    public Uri getDeepLink() {
        return deepLink;
    }
}
