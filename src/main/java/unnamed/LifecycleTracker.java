package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Follows whether any of the app's screens is in front: BaseActivity reports each resume and
 * pause, and the switches between foreground and background go to the app log. Moving from one
 * screen to the next pauses one before resuming the other, so the app counts as in background
 * only when no screen has resumed for a second.
 */
public class LifecycleTracker {

    private static final long BACKGROUND_DELAY_MS = 1000;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static int resumedCount;
    private static boolean inBackground = true;
    private static long lastPauseTime;
    private static long backgroundSince;

    private static final Runnable backgroundCheck = LifecycleTracker::enterBackgroundIfIdle;

    private LifecycleTracker() {
    }

    /**
     * Called once from the application, before any screen; counting needs nothing from the
     * context.
     */
    public static synchronized void init(Context context) {
        handler.removeCallbacks(backgroundCheck);
        resumedCount = 0;
        inBackground = true;
        backgroundSince = SystemClock.elapsedRealtime();
    }

    public static synchronized void activityResumed() {
        resumedCount++;
        if (inBackground) {
            inBackground = false;
            long awaySeconds = (SystemClock.elapsedRealtime() - backgroundSince) / 1000;
            DergilikLogger.logDebug(LifecycleTracker.class, "App in foreground after " + awaySeconds + " s");
        }
    }

    /**
     * A pause without a matching resume is ignored.
     */
    public static synchronized void activityPaused() {
        if (resumedCount == 0) {
            return;
        }
        resumedCount--;
        if (resumedCount == 0) {
            lastPauseTime = SystemClock.elapsedRealtime();
            handler.removeCallbacks(backgroundCheck);
            handler.postDelayed(backgroundCheck, BACKGROUND_DELAY_MS);
        }
    }

    private static synchronized void enterBackgroundIfIdle() {
        if (resumedCount == 0 && !inBackground) {
            inBackground = true;
            backgroundSince = lastPauseTime;
            DergilikLogger.logDebug(LifecycleTracker.class, "App in background");
        }
    }
}
