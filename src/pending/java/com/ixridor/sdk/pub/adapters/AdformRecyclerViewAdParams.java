package com.ixridor.sdk.pub.adapters;

import android.support.annotation.Nullable;
import android.widget.RelativeLayout;

/**
 * The adapter constructor throws IllegalStateException if showAdEveryNTime returns 0 or less. The
 * value is read again on every position lookup.
 */
public interface AdformRecyclerViewAdParams {
    /**
     * Every N-th item in the list will be an ad
     * @return should be bigger than 0
     */
    int showAdEveryNTime();

    /**
     * If return null, {@link RelativeLayout.LayoutParams#LayoutParams(int, int)} (WRAP_CONTENT) with zero margins will be used
     * @return layout params for the ad, rule must be something like RelativeLayout.LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT); or return null
     */
    @Nullable
    RelativeLayout.LayoutParams createAdRelativeLayoutParams();
}
