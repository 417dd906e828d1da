// Stand-in for the Taboola SDK (not served by any registry): device details.
package com.taboola.android.utils;

import android.content.Context;

public final class SdkDetailsHelper {

    private SdkDetailsHelper() {
    }

    /** Display height in pixels. */
    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
