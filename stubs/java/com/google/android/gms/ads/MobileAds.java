// Stand-in for the Google Mobile Ads SDK (its API classes are not served by any registry): SDK set-up; no ad server is reached.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private static volatile RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
