package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.actions.local.AlertAction;
import com.meltemex.dergilik.actions.local.ToastAction;
import com.meltemex.dergilik.actions.local.UrlAction;
import com.meltemex.dergilik.tts.AudioOverlayView;
import com.meltemex.dergilik.utils.AppUtils;

import java.util.Locale;

/**
 * Performs an action string sent by the server. An action that names a local action (alert,
 * toast) runs it; any other action, and every deeplink, goes to the app's router through
 * UrlAction. The work runs on the main thread; a failing action is logged, never thrown.
 */
public class ActionHandler {

    private final String action;
    private final String deeplink;
    private final Context context;
    private final Activity activity;
    private final AudioOverlayView view;

    public ActionHandler(ActionHandlerBuilder builder) {
        this.action = builder.action;
        this.deeplink = builder.deeplink;
        this.context = builder.context;
        this.activity = builder.activity;
        this.view = builder.view;
    }

    public static ActionHandlerBuilder Builder() {
        return new ActionHandlerBuilder();
    }

    /** Runs the action now when called on the main thread, otherwise posts it there. */
    public void handle() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            perform();
        } else {
            new Handler(Looper.getMainLooper()).post(this::perform);
        }
    }

    /** Same as handle(). */
    public void execute() {
        handle();
    }

    private void perform() {
        String target = !TextUtils.isEmpty(action) ? action : deeplink;
        if (TextUtils.isEmpty(target)) {
            return;
        }
        // The activity may be given directly or found behind the context.
        Activity host = activity != null ? activity : AppUtils.getActivity(context);
        if (host == null || host.isFinishing()) {
            DergilikLogger.logError(ActionHandler.class, "No activity to run the action on: " + target);
            return;
        }
        try {
            LocalAction localAction = !TextUtils.isEmpty(action) ? localActionFor(action) : null;
            if (localAction != null) {
                localAction.handle(action, host, view);
            } else {
                new UrlAction().handle(target, host);
            }
        } catch (Exception e) {
            DergilikLogger.logError(ActionHandler.class, "Action failed: " + target, e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /** The local action the string names, or null when it names none. */
    static LocalAction localActionFor(String action) {
        String name = actionName(action);
        for (LocalAction candidate : new LocalAction[]{new AlertAction(), new ToastAction()}) {
            if (candidate.name().equals(name)) {
                return candidate;
            }
        }
        return null;
    }

    /** "dergilik://toast?x=1" and "toast/a?x=1" both give "toast". */
    private static String actionName(String action) {
        String rest = AppUtils.stripDeeplinkPrefix(action.trim());
        int end = rest.length();
        for (char separator : new char[]{'/', '?', '#'}) {
            int index = rest.indexOf(separator);
            if (index >= 0 && index < end) {
                end = index;
            }
        }
        return rest.substring(0, end).toLowerCase(Locale.ROOT);
    }

    public static class ActionHandlerBuilder {
        private String action;
        private String deeplink;
        private Context context;
        private Activity activity;
        private AudioOverlayView view;

        /** A server action: a local action's string or a deeplink. */
        public ActionHandlerBuilder setAction(String action) {
            this.action = action;
            return this;
        }

        /** A deeplink, always routed; used when no action is set. */
        public ActionHandlerBuilder setDeeplink(String deeplink) {
            this.deeplink = deeplink;
            return this;
        }

        /** Used to find the activity when none is set. */
        public ActionHandlerBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public ActionHandlerBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /** The audio overlay that asked for the action; a toast is also shown on it. */
        public ActionHandlerBuilder setView(AudioOverlayView view) {
            this.view = view;
            return this;
        }

        public ActionHandler build() {
            return new ActionHandler(this);
        }
    }
}
