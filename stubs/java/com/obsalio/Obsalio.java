package com.obsalio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.obsalio.callbacks.NMInAppMessageActionCallbacks;
import com.obsalio.callbacks.NMPushActionCallbacks;
import com.obsalio.internal.Optional;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Obsalio push SDK (not served by any registry): the SDK's entry point. There is
 * no Obsalio service for this device: events and user attributes are kept in memory (the last
 * MAX_KEPT_EVENTS events) and logged, no push token is registered, and no push or in-app message
 * arrives unless a test hands one in with the *ForTests hooks.
 */
public final class Obsalio {

    static final String TAG = "Obsalio";
    private static final int MAX_KEPT_EVENTS = 200;

    private static ObsalioConfiguration configuration;
    private static boolean popupPresentationEnabled;
    private static final Deque<ObsalioEvent> sentEvents = new ArrayDeque<>();
    private static final Map<String, Object> userAttributes = new LinkedHashMap<>();

    private Obsalio() {
    }

    public static synchronized void init(ObsalioConfiguration config) {
        if (!NMInitializer.isInitialized()) {
            Log.w(TAG, "init before NMInitializer.initializeComponents");
        }
        configuration = config;
        if (loggable()) {
            Log.d(TAG, "initialised");
        }
    }

    public static synchronized void sendEvent(ObsalioEvent event) {
        if (event == null) {
            return;
        }
        if (sentEvents.size() == MAX_KEPT_EVENTS) {
            sentEvents.removeFirst();
        }
        sentEvents.addLast(event);
        if (loggable()) {
            Log.d(TAG, "event " + event.eventCode() + " " + fieldsOf(event, ObsalioEvent.class));
        }
    }

    /** Merges the user's set attributes (non-null Optional fields, and the user id) into the profile. */
    public static synchronized void updateUser(ObsalioUser user) {
        if (user == null) {
            return;
        }
        if (user.getUserId() != null) {
            userAttributes.put("userId", user.getUserId());
        }
        for (Map.Entry<String, Object> field : fieldsOf(user, ObsalioUser.class).entrySet()) {
            if (field.getValue() instanceof Optional) {
                userAttributes.put(field.getKey(), ((Optional<?>) field.getValue()).orNull());
            }
        }
        if (loggable()) {
            Log.d(TAG, "user " + userAttributes);
        }
    }

    /** From now on in-app messages may be shown (and so their actions reach the app). */
    public static synchronized void enablePopupPresentation() {
        popupPresentationEnabled = true;
    }

    /** The events sent so far, oldest first. */
    public static synchronized List<ObsalioEvent> getSentEvents() {
        return new ArrayList<>(sentEvents);
    }

    /** The user attributes gathered from updateUser. */
    public static synchronized Map<String, Object> getUserAttributes() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(userAttributes));
    }

    /** Test hook: a push arrives. Returns false when no push callbacks are registered. */
    public static boolean deliverPushForTests(Context context, Bundle extras, ObsalioPushObject push) {
        NMPushActionCallbacks callbacks = pushCallbacks();
        if (callbacks == null) {
            return false;
        }
        callbacks.onPushReceive(context, extras, push);
        return true;
    }

    /**
     * Test hook: the user opens a push. As the SDK does, the callbacks hear of it and then the push's
     * deep link, if it has one, is opened in the app. Returns false when no push callbacks are
     * registered.
     */
    public static boolean openPushForTests(Context context, Bundle extras, ObsalioPushObject push) {
        NMPushActionCallbacks callbacks = pushCallbacks();
        if (callbacks == null) {
            return false;
        }
        callbacks.onPushOpen(context, extras, push);
        if (push != null && push.getDeepLink() != null) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, push.getDeepLink())
                    .setPackage(context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return true;
    }

    /**
     * Test hook: the user taps a button/link of an in-app message shown in context. Returns false
     * when popups are not enabled yet or no in-app callbacks are registered.
     */
    public static boolean deliverInAppActionForTests(Context context, String actionUrl, Map<String, String> customData) {
        NMInAppMessageActionCallbacks callbacks;
        synchronized (Obsalio.class) {
            callbacks = configuration != null && popupPresentationEnabled
                    ? configuration.getInAppMessageActionCallbacks() : null;
        }
        if (callbacks == null) {
            return false;
        }
        callbacks.onInAppMessageAction(context, actionUrl,
                customData != null ? customData : Collections.<String, String>emptyMap());
        return true;
    }

    private static synchronized NMPushActionCallbacks pushCallbacks() {
        return configuration != null ? configuration.getPushActionCallbacks() : null;
    }

    /** Instance fields declared below the given base class, by name, in declaration order. */
    private static Map<String, Object> fieldsOf(Object object, Class<?> base) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Class<?> c = object.getClass(); c != null && c != base && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(object);
                    if (value != null) {
                        fields.put(field.getName(), value);
                    }
                } catch (ReflectiveOperationException | RuntimeException ignored) {
                    // An unreadable field is left out of the log.
                }
            }
        }
        return fields;
    }

    /** Debug logs are written when the configuration asks for logging or the log tag is enabled. */
    private static boolean loggable() {
        return (configuration != null && configuration.isLogging()) || Log.isLoggable(TAG, Log.DEBUG);
    }
}
