package com.meltemex.dergilik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltemex.dergilik.activities.AgreementActivity;
import com.meltemex.dergilik.activities.MainActivity;
import com.meltemex.dergilik.activities.NasilKullanirimActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric the way a device would: starts the launcher activity, lets the
 * main looper and the app's background work run, starts each activity the app asks for on top of a
 * back stack (pausing the one below), hands results back to the activity that asked and resumes it
 * when the one above finishes.
 */
public final class AppDriver {

    static {
        // Retrofit picks its Android platform (callbacks on the main thread) only on a Dalvik VM.
        // Let it see the VM name a device has while its platform class loads.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppDriver.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new ExceptionInInitializerError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity activity;
        final Activity requester;
        final int requestCode;
        final Intent intent;
        boolean closed;
        /** Paused and stopped (an activity under the top one): not to be paused or stopped again. */
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Activity requester, int requestCode, Intent intent) {
            this.controller = controller;
            this.activity = controller.get();
            this.requester = requester;
            this.requestCode = requestCode;
            this.intent = intent;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private final List<Activity> screens = new ArrayList<>();
    private boolean followServices;
    private int serviceStartId;
    /** Services this driver created for the app's startService calls, by class. */
    private final java.util.Map<Class<?>, org.robolectric.android.controller.ServiceController<? extends Service>> services =
            new java.util.LinkedHashMap<>();
    /** Services started by earlier drivers; a new run (a new process) ends them and their threads. */
    private static final List<org.robolectric.android.controller.ServiceController<? extends Service>> EARLIER_SERVICES =
            new ArrayList<>();

    /**
     * The app's singletons that keep a context, a service or a server address. Robolectric gives
     * each test a new application but keeps classes loaded, so each run starts them afresh, as a
     * new process would.
     */
    private static final String[][] SINGLETONS = {
            {"com.meltemex.dergilik.network.ServiceFactory", "authenticationService", "magazineService", "newspaperService"},
            {"com.meltemex.dergilik.network.ConnectionStateManager", "instance"},
            {"com.meltemex.dergilik.utils.SharedPrefUtils", "instance"},
            {"com.meltemex.dergilik.utils.TokenStore", "instance"},
            {"com.meltemex.dergilik.utils.DownloadInfoHelper", "instance", "application"},
            {"com.meltemex.dergilik.utils.AdManager", "instance"},
            {"com.meltemex.dergilik.utils.ReadingSessionManager", "instance"},
            {"com.meltemex.dergilik.tts.media_audio.MediaSessionConnection", "instance"},
            {"com.meltemex.dergilik.utils.DownloadQueueManager", "instance", "application"},
            // the app's event buses: subscribers of an earlier run (its activities) must not get events
            {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
    };

    /** The Otto bus is a final static: a new run starts it without the earlier run's subscribers. */
    private static void clearOttoBus() {
        try {
            Object bus = Class.forName("com.meltemex.dergilik.otto.BusStation").getMethod("getMainThreadBus").invoke(null);
            for (String name : new String[]{"handlersByType", "producersByType"}) {
                java.lang.reflect.Field field = com.squareup.otto.Bus.class.getDeclaredField(name);
                field.setAccessible(true);
                ((java.util.Map<?, ?>) field.get(bus)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * FileProvider keeps each authority's roots (the earlier run's file directories) in a static
     * map: a new run (a new process) works them out again for its own directories.
     */
    private static void clearFileProviderRoots() {
        try {
            java.lang.reflect.Field field = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            field.setAccessible(true);
            ((java.util.Map<?, ?>) field.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Statics the app keeps outside its singletons, with the value a new process starts them with. */
    private static final Object[][] STATICS = {
            // the audio player's sheet state shared by all screens (3: hidden)
            {"com.meltemex.dergilik.tts.AudioOverlayView", "GlobalViewState", 3},
            // the one authenticator of the app's clients; an earlier run's request may still hold
            // its lock, waiting for a sign-in that run never finished (a class: a new instance)
            {"com.meltemex.dergilik.network.ServiceFactory", "tokenAuthenticator", "com.meltemex.dergilik.network.TokenAuthenticator"},
    };

    private static void resetStatics() {
        for (Object[] entry : STATICS) {
            try {
                java.lang.reflect.Field field = Class.forName((String) entry[0]).getDeclaredField((String) entry[1]);
                field.setAccessible(true);
                boolean newInstance = entry[2] instanceof String && field.getType().getName().equals(entry[2]);
                field.set(null, newInstance ? field.getType().getDeclaredConstructor().newInstance() : entry[2]);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void resetSingletons() {
        for (String[] entry : SINGLETONS) {
            try {
                Class<?> type = Class.forName(entry[0]);
                for (int i = 1; i < entry.length; i++) {
                    java.lang.reflect.Field field = type.getDeclaredField(entry[i]);
                    field.setAccessible(true);
                    field.set(null, null);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public AppDriver() {
        endServicesOfEarlierRuns();
        resetSingletons();
        resetStatics();
        clearOttoBus();
        clearFileProviderRoots();
        Application app = RuntimeEnvironment.getApplication();
        // A device has an ANDROID_ID; Robolectric's settings start without one.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        bindMediaBrowserServices(app, services);
        resetProcessLifecycle();
        installProviders(app);
    }

    /**
     * A device creates the content providers of the app's manifest when its process starts
     * (androidx.startup's provider starts ProcessLifecycleOwner); Robolectric leaves that to the test.
     */
    private static void installProviders(Application app) {
        try {
            android.content.pm.ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
            for (android.content.pm.ProviderInfo info : providers) {
                @SuppressWarnings("unchecked")
                Class<? extends android.content.ContentProvider> type =
                        (Class<? extends android.content.ContentProvider>) Class.forName(info.name);
                Robolectric.buildContentProvider(type).create(info);
            }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The manifest's androidx.startup provider attaches ProcessLifecycleOwner to each run's
     * application (the process is STARTED while one of its activities is); the owner is a static,
     * so the counts of an earlier run's activities are cleared first, as a new process has them,
     * and androidx.startup's static record of what it has initialised with them.
     */
    private static void resetProcessLifecycle() {
        androidx.lifecycle.ProcessLifecycleOwner owner =
                (androidx.lifecycle.ProcessLifecycleOwner) androidx.lifecycle.ProcessLifecycleOwner.get();
        androidx.lifecycle.LifecycleRegistry registry = (androidx.lifecycle.LifecycleRegistry) owner.getLifecycle();
        if (registry.getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
            registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
        }
        if (registry.getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
            registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
        }
        try {
            java.lang.reflect.Field initializer = androidx.startup.AppInitializer.class.getDeclaredField("sInstance");
            initializer.setAccessible(true);
            initializer.set(null, null);
            for (String[] field : new String[][]{{"startedCounter", "0"}, {"resumedCounter", "0"}, {"pauseSent", "true"}, {"stopSent", "true"}}) {
                java.lang.reflect.Field f = androidx.lifecycle.ProcessLifecycleOwner.class.getDeclaredField(field[0]);
                f.setAccessible(true);
                if (f.getType() == int.class) {
                    f.setInt(owner, Integer.parseInt(field[1]));
                } else {
                    f.setBoolean(owner, Boolean.parseBoolean(field[1]));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * From now on the app's startService calls (those made so far included) create and start the
     * service as the system would, once per class; later calls reach the running service's
     * onStartCommand. Off by default, since started services may run threads of their own.
     */
    public AppDriver followServices() {
        followServices = true;
        return this;
    }

    /** The running service of the given class that this driver started, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Service> T service(Class<T> type) {
        org.robolectric.android.controller.ServiceController<? extends Service> c = services.get(type);
        return c == null ? null : (T) c.get();
    }

    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("no LAUNCHER activity in the manifest");
        }
        return start(launch, null, -1);
    }

    /**
     * From the launcher to the home screen as a user would: the app signs in by itself; accept the
     * agreements it shows and skip the how-to pages. Returns the home screen.
     */
    public Activity launchToHome() {
        launch();
        for (int step = 0; step < 4 && !(current() instanceof MainActivity); step++) {
            runUntil(() -> current() instanceof AgreementActivity || current() instanceof NasilKullanirimActivity
                    || current() instanceof MainActivity, 8000L);
            Activity screen = current();
            if (screen instanceof AgreementActivity) {
                for (View box : viewsWithId(screen.getWindow().getDecorView(), R.id.cb_agreement)) {
                    box.performClick();
                }
                screen.findViewById(R.id.tv_apply_agreements).performClick();
            } else if (screen instanceof NasilKullanirimActivity) {
                screen.findViewById(R.id.iv_esc).performClick();
            }
            // the answer to a click may come from the server; wait until the screen has moved on
            runUntil(() -> current() != screen, 8000L);
        }
        run(500);
        return current();
    }

    /** Starts an activity as the app would, on top of the current one. */
    public Activity open(Intent intent) {
        Activity from = current();
        if (from != null) {
            from.startActivity(intent);
        } else {
            start(intent, null, -1);
        }
        run(0);
        return current();
    }

    /** Lets queued and background work run for about {@code millis}, following started activities. */
    public void run(long millis) {
        runUntil(() -> false, millis);
    }

    /** Runs until the condition holds or {@code millis} pass; returns whether it holds. */
    public boolean runUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            tick();
            boolean changed = followStarts() | closeFinished() | followServiceStarts();
            if (changed) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            if (!changed) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
    }

    /** Real time up to which the main looper's clock has been moved. */
    private long clockAt = System.currentTimeMillis();

    /**
     * Moves the main looper's clock on by the real time that has passed, as a device's clock goes
     * on, so delayed posts (postDelayed, sendMessageDelayed) come due; runs what is due.
     */
    private void tick() {
        long now = System.currentTimeMillis();
        long passed = now - clockAt;
        clockAt = now;
        if (passed > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(passed));
        } else {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The screens started so far, in order. */
    public List<Activity> screens() {
        return screens;
    }

    private final List<Intent> outside = new ArrayList<>();

    /**
     * The intents the app started that no activity here handles (another app's: a mail app, the
     * store, a browser), in order.
     */
    public List<Intent> outsideIntents() {
        return outside;
    }

    /** The activity on top of the back stack, or null when the task is empty. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity;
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

    /**
     * The user leaves the app and the system clears its task: every activity finishes and is
     * destroyed; the process (application, its services and their threads) lives on.
     */
    public void finishAll() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).activity.finish();
        }
        run(0);
    }

    /** Presses back on the top activity. */
    public void back() {
        Activity top = current();
        if (top != null) {
            top.onBackPressed();
        }
        run(0);
    }

    /**
     * Robolectric binds a service only to a binder the host hands it; like the system, create each
     * of the app's media browser services and hand out the binder it returns.
     */
    private static void bindMediaBrowserServices(Application app,
            java.util.Map<Class<?>, org.robolectric.android.controller.ServiceController<? extends Service>> bound) {
        Intent browse = new Intent("android.media.browse.MediaBrowserService").setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentServices(browse, 0)) {
            ComponentName component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
                Intent bind = new Intent(browse).setComponent(component);
                org.robolectric.android.controller.ServiceController<? extends Service> c = Robolectric.buildService(type, bind).create();
                bound.put(type, c);
                IBinder binder = c.get().onBind(bind);
                shadowOf(app).setComponentNameAndServiceForBindService(component, binder);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private boolean followServiceStarts() {
        if (!followServices) {
            return false;
        }
        Application app = RuntimeEnvironment.getApplication();
        boolean started = false;
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(next.getComponent().getClassName());
                org.robolectric.android.controller.ServiceController<? extends Service> c = services.get(type);
                if (c == null) {
                    // a bound service (see bindMediaBrowserServices) is in the map already
                    c = Robolectric.buildService(type, next).create();
                    services.put(type, c);
                    synchronized (EARLIER_SERVICES) {
                        EARLIER_SERVICES.add(c);
                    }
                    System.out.println("service: " + type.getName());
                }
                c.withIntent(next).startCommand(0, ++serviceStartId);
                started = true;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return started;
    }

    /**
     * A new process has none of the earlier one's services or threads: destroy the services earlier
     * drivers started and stop the threads still running their code (on this JDK Thread.stop still
     * works; it is the only way to end a thread that never checks for an interrupt).
     */
    @SuppressWarnings({"deprecation", "removal"})
    private static void endServicesOfEarlierRuns() {
        List<org.robolectric.android.controller.ServiceController<? extends Service>> earlier;
        synchronized (EARLIER_SERVICES) {
            earlier = new ArrayList<>(EARLIER_SERVICES);
            EARLIER_SERVICES.clear();
        }
        for (org.robolectric.android.controller.ServiceController<? extends Service> c : earlier) {
            String name = c.get().getClass().getName();
            try {
                c.destroy();
            } catch (RuntimeException e) {
                System.out.println("service " + name + " did not end cleanly: " + e);
            }
            for (int round = 0; round < 50; round++) {
                List<Thread> running = new ArrayList<>();
                for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
                    if (t.getKey() == Thread.currentThread()) {
                        continue;
                    }
                    for (StackTraceElement frame : t.getValue()) {
                        if (frame.getClassName().equals(name)) {
                            running.add(t.getKey());
                            break;
                        }
                    }
                }
                if (running.isEmpty()) {
                    break;
                }
                for (Thread t : running) {
                    t.stop();
                    try {
                        t.join(20);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
        }
    }

    private boolean followStarts() {
        // Robolectric records every start in one list, with request code -1 for a plain start, and
        // hands out the most recent first: start them in the order the app made them, each on top
        // of the one before, all asked for by the screen that was on top.
        ShadowActivity.IntentForResult next;
        List<ShadowActivity.IntentForResult> batch = new ArrayList<>();
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult()) != null) {
            batch.add(0, next);
        }
        // cleared before starting them, so starts those screens make while starting stay for the next round
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity from = current();
        for (ShadowActivity.IntentForResult started : batch) {
            start(started.intent, from, started.requestCode);
        }
        return !batch.isEmpty();
    }

    /** Destroys finished activities; hands results back and resumes the new top. */
    private boolean closeFinished() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (!e.activity.isFinishing() || e.closed) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            e.closed = true;
            stack.remove(i);
            if (!e.stopped) {
                e.controller.pause().stop();
            }
            e.controller.destroy();
            if (e.requester != null && e.requestCode >= 0 && !e.requester.isDestroyed()) {
                ShadowActivity s = shadowOf(e.activity);
                shadowOf(e.requester).receiveResult(e.intent, s.getResultCode(), s.getResultIntent());
            }
            if (wasTop && !stack.isEmpty()) {
                Entry top = stack.get(stack.size() - 1);
                if (!top.activity.isFinishing()) {
                    top.controller.restart().resume();
                    top.stopped = false;
                }
            }
            changed = true;
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent, Activity from, int requestCode) {
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                System.out.println("not started (no activity for " + intent + ")");
                outside.add(intent);
                return null;
            }
            intent = new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Entry e : stack) {
                e.activity.finish();
            }
            closeFinished();
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).activity.getClass().getName().equals(intent.getComponent().getClassName())) {
                    for (int j = stack.size() - 1; j >= i; j--) {
                        stack.get(j).activity.finish();
                    }
                    break;
                }
            }
            closeFinished();
        }
        Activity below = current();
        if (below != null) {
            stack.get(stack.size() - 1).controller.pause().stop();
            stack.get(stack.size() - 1).stopped = true;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            shadowOf(controller.get()).setIsTaskRoot(stack.isEmpty());
            Entry entry = new Entry(controller, from, requestCode, intent);
            stack.add(entry);
            screens.add(entry.activity);
            System.out.println("screen: " + type.getName());
            controller.setup().visible();
            return entry.activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The views under {@code root} with the given id, in layout order. */
    public static List<View> viewsWithId(View root, int id) {
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View v, int id, List<View> found) {
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), id, found);
            }
        }
    }

    /**
     * Taps the first shown view under {@code root} whose text is {@code text}, or the nearest
     * parent of it that takes clicks (a list row, a card). Returns whether something was tapped.
     */
    public static boolean clickText(View root, String text) {
        View label = textView(root, text);
        for (View v = label; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                return v.performClick();
            }
        }
        return false;
    }

    /** The first shown view under {@code v} whose text is {@code text}, or null. */
    public static TextView textView(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = textView(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text shown under {@code root}, in layout order. */
    public static List<String> texts(View root) {
        List<String> found = new ArrayList<>();
        collectTexts(root, found);
        return found;
    }

    private static void collectTexts(View v, List<String> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            found.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectTexts(g.getChildAt(i), found);
            }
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
