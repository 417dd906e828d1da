package com.meltemex.dergilik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric the way a device would: starts the launcher activity, lets the
 * main looper and the app's background work run, starts each activity the app asks for and hands
 * results back to the activity that asked.
 */
public final class AppDriver {

    private final List<Activity> screens = new ArrayList<>();

    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("no LAUNCHER activity in the manifest");
        }
        return start(launch, null);
    }

    /** Lets queued and background work run for about {@code millis}, following started activities. */
    public void run(long millis) {
        runUntil(() -> false, millis);
    }

    /** Runs until the condition holds or {@code millis} pass; returns whether it holds. */
    public boolean runUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            followStarts();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The screens started so far, in order. */
    public List<Activity> screens() {
        return screens;
    }

    /** The newest screen that is still open, or null. */
    public Activity current() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity a = screens.get(i);
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T find(Class<T> type) {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (type.isInstance(screens.get(i))) {
                return (T) screens.get(i);
            }
        }
        return null;
    }

    private void followStarts() {
        if (screens.isEmpty()) {
            return;
        }
        // Robolectric records every start in one list, with request code -1 for a plain start.
        ShadowActivity recorder = shadowOf(screens.get(0));
        ShadowActivity.IntentForResult next;
        while ((next = recorder.getNextStartedActivityForResult()) != null) {
            Activity from = current();
            Activity started = start(next.intent, from);
            if (next.requestCode >= 0 && started != null && from != null) {
                pendingResults.add(new PendingResult(from, started, next.requestCode, next.intent));
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        deliverResults();
    }

    private final List<PendingResult> pendingResults = new ArrayList<>();

    private static final class PendingResult {
        final Activity requester;
        final Activity started;
        final int requestCode;
        final Intent intent;

        PendingResult(Activity requester, Activity started, int requestCode, Intent intent) {
            this.requester = requester;
            this.started = started;
            this.requestCode = requestCode;
            this.intent = intent;
        }
    }

    private void deliverResults() {
        for (int i = pendingResults.size() - 1; i >= 0; i--) {
            PendingResult p = pendingResults.get(i);
            if (p.started.isFinishing() || p.started.isDestroyed()) {
                pendingResults.remove(i);
                ShadowActivity s = shadowOf(p.started);
                shadowOf(p.requester).receiveResult(p.intent, s.getResultCode(), s.getResultIntent());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent, Activity from) {
        if (intent.getComponent() == null) {
            intent = new Intent(intent);
            android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                System.out.println("not started (no activity for " + intent + ")");
                return null;
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            Activity activity = controller.setup().visible().get();
            screens.add(activity);
            System.out.println("screen: " + type.getName());
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Prints a view tree: class, id, text where the view shows one, size. */
    public static void dump(View v, String indent) {
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getName());
        if (v.getId() > 0) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v.getVisibility() != View.VISIBLE) {
            line.append(v.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        line.append(' ').append(v.getWidth()).append('x').append(v.getHeight());
        System.out.println(line);
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
