// Stand-in for the Google Mobile Ads SDK (its API classes are not served by any registry): ad load events.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
