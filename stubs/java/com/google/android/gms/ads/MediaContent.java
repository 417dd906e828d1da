// Stand-in for the Google Mobile Ads SDK (its API classes are not served by any registry): the media of a native ad.
package com.google.android.gms.ads;

public interface MediaContent {

    boolean hasVideoContent();

    float getAspectRatio();
}
