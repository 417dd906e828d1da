/*
 * Passes a click on to onDebouncedClick only when more than 400 ms have passed since the last
 * click on that same view. Times are kept per view in a weak-keyed map.
 */
package com.meltemex.dergilik.listeners;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private final long         delayMillis;
    private       Map<View,Long> lastClickTimes;
    public DebouncedClickListener() {
        delayMillis = 400;
        lastClickTimes = new WeakHashMap<>();
    }

    @Override
    public void onClick(View v) {
        Long previousClickTimestamp = lastClickTimes.get(v);
        long currentTimestamp = SystemClock.uptimeMillis();
        // The time is recorded even when the click is dropped, so a dropped click restarts the
        // wait. Clicks at 0, 300 and 600 ms fire only the first.
        lastClickTimes.put(v, currentTimestamp);

        if (previousClickTimestamp == null ||
                (Math.abs(currentTimestamp - previousClickTimestamp) > delayMillis)) {
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);
}
