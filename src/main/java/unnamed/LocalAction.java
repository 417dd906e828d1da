package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltemex.dergilik.tts.AudioOverlayView;

/**
 * An action the app performs itself rather than routing it as a deeplink. The action string names
 * it after any link prefix, e.g. "dergilik://toast?message=Hi" is the "toast" action, and carries
 * its parameters in the query. ActionHandler picks the action by name().
 */
public abstract class LocalAction {

    /** The name the action string starts with, e.g. "toast". */
    @NonNull
    public abstract String name();

    /**
     * Performs the action. view is the audio overlay that asked for it, or null when the action
     * came from elsewhere.
     */
    public abstract void handle(@NonNull String action, @NonNull Activity activity, @Nullable AudioOverlayView view);
}
