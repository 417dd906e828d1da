/*
 * Lets a background thread block until an auto-login finishes. A lifecycle callback remembers the
 * most recently resumed BaseActivity; waitForAutoLogin posts startLoginFlow onto that activity's
 * UI thread and waits on a shared lock, and the listener's onAuthenticated calls notifyAutoLogin
 * to wake every waiter. register must run first, otherwise no activity is known and
 * waitForAutoLogin returns at once without logging in.
 */
package com.meltemex.dergilik.network;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meltemex.dergilik.activities.BaseActivity;

import java.lang.ref.WeakReference;

import unnamed.DergilikLogger;
import com.meltemex.dergilik.enums.LoginType;

public class AutoLoginManager {
    public static final AutoLoginManager INSTANCE = new AutoLoginManager();
    private static final Object LOCK = new Object();
    /**
     * Weak so the manager doesn't keep a finished activity alive; a collected activity makes
     * waitForAutoLogin return immediately.
     */
    private WeakReference<BaseActivity> currentActivity;

    LoginManager.AuthListener loginListener = new LoginManager.AuthListener() {
        @Override
        public void onAuthenticated() {
            notifyAutoLogin();
        }
    };

    private void registerAutoLogin(BaseActivity activity) {
        final LoginManager manager = activity.loginManager;
        manager.startLoginFlow(LoginType.AUTO_LOGIN, loginListener);
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only BaseActivity carries the loginManager used for auto-login; resuming any
                // other activity keeps the previous reference.
                if (activity instanceof BaseActivity)
                    currentActivity = new WeakReference<>((BaseActivity) activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public void waitForAutoLogin() {
        synchronized (LOCK) {
            if (currentActivity != null && currentActivity.get() != null) {
                final BaseActivity activity = currentActivity.get();
                // The flow must start on the UI thread; LOCK is still held here, and wait() below
                // releases it so notifyAutoLogin can acquire it and notify.
                activity.runOnUiThread(() -> registerAutoLogin(activity));
                try {
                    LOCK.wait();
                } catch (InterruptedException e) {
                    // An interrupt ends the wait and is only logged, so the caller continues as if
                    // login had finished.
                    DergilikLogger.logError("Error while waiting for auto-login", e);
                }
            }
        }
    }

    public void notifyAutoLogin() {
        synchronized (LOCK) {
            LOCK.notifyAll();
        }
    }
}
