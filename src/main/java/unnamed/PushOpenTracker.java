package unnamed;

import com.meltemex.dergilik.utils.DergilikSharedPreferences;

/**
 * Counts the push messages the user opened, kept across launches, with the time of the last open.
 */
public final class PushOpenTracker {

    static final String KEY_OPEN_COUNT = "pushOpenCount";
    static final String KEY_LAST_OPEN_TIME = "pushLastOpenTime";

    private PushOpenTracker() {
    }

    /** Adds count opened pushes to the stored total. Needs DergilikSharedPreferences.init first. */
    public static synchronized void track(int count) {
        int total = DergilikSharedPreferences.getInt(KEY_OPEN_COUNT, 0) + count;
        DergilikSharedPreferences.setInt(KEY_OPEN_COUNT, total);
        DergilikSharedPreferences.setLong(KEY_LAST_OPEN_TIME, System.currentTimeMillis());
        DergilikLogger.logDebug(PushOpenTracker.class, "Opened pushes: " + total);
    }
}
