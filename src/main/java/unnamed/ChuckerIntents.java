package unnamed;

import android.content.Context;
import android.content.Intent;

import com.chuckerteam.chucker.api.Chucker;

/**
 * Chucker's launch-intent helper under its shrunk name (Chucker.getLaunchIntent(context, screen)), handed on to
 * the no-op flavour of Chucker that the build takes from Maven Central: it has no HTTP inspector, so the intent
 * names no activity and DebugActivity reports "Chucker is not enabled.".
 */
public final class ChuckerIntents {

    private ChuckerIntents() {
    }

    /** screen: Chucker.SCREEN_HTTP (1) or Chucker.SCREEN_ERROR (2). */
    public static Intent createChuckerIntent(Context context, int screen) {
        return Chucker.getLaunchIntent(context, screen);
    }
}
