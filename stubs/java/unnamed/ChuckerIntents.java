// Stand-in for Chucker's launch-intent helper (Chucker.getLaunchIntent(context, screen), shrunk to this name), as its
// no-op flavour answers: this build has no HTTP inspector, so the intent names no activity and starting it throws
// ActivityNotFoundException, which DebugActivity reports as "Chucker is not enabled.".
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class ChuckerIntents {

    private ChuckerIntents() {
    }

    /** screen: 1 = the HTTP calls list, 2 = the errors list (ignored here). */
    public static Intent createChuckerIntent(Context context, int screen) {
        return new Intent();
    }
}
