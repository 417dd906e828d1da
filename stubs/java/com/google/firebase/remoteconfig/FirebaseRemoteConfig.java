// Stand-in for Firebase Remote Config (not served by any registry): a local config answering from its defaults; there is no server, so fetches bring nothing new.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class FirebaseRemoteConfig {

    /** Source of a value that neither a default nor a fetch supplied. */
    public static final int VALUE_SOURCE_STATIC = 0;
    static final int VALUE_SOURCE_DEFAULT = 1;

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private volatile Map<String, String> defaults = Collections.emptyMap();
    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the defaults with the
     * entries of an XML resource in the {@code <defaultsMap><entry><key/><value/></entry>} format.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        try {
            defaults = Collections.unmodifiableMap(parseDefaults(applicationContext(), resourceId));
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** Replaces the defaults with the given map; values are kept as their string forms. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        Map<String, String> copy = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            Object value = entry.getValue();
            copy.put(entry.getKey(), value instanceof byte[] ? new String((byte[]) value) : String.valueOf(value));
        }
        defaults = Collections.unmodifiableMap(copy);
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings configSettings) {
        settings = configSettings;
        return Tasks.forResult(null);
    }

    /** Fetches from the server; there is none, so the fetch completes at once with nothing new. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    /** No fetched values are waiting, so nothing is activated. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /** Completes with false, nothing new being activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    /** "1", "true", "t", "yes", "y" and "on" read as true (any case); anything else as false. */
    public boolean getBoolean(String key) {
        String value = getValue(key).asString().toLowerCase(Locale.ROOT);
        switch (value) {
            case "1":
            case "true":
            case "t":
            case "yes":
            case "y":
            case "on":
                return true;
            default:
                return false;
        }
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        String value = defaults.get(key);
        return value != null
                ? new FirebaseRemoteConfigValue(value, VALUE_SOURCE_DEFAULT)
                : new FirebaseRemoteConfigValue("", VALUE_SOURCE_STATIC);
    }

    private static Map<String, String> parseDefaults(Context context, int resourceId) throws Exception {
        Map<String, String> parsed = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        parsed.put(key, value != null ? value : "");
                    }
                    tag = null;
                }
            }
        } finally {
            parser.close();
        }
        return parsed;
    }

    /** The running application; Remote Config is reached without a Context. */
    private static Context applicationContext() throws Exception {
        Object application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        if (application == null) {
            throw new IllegalStateException("No application is running");
        }
        return (Context) application;
    }
}
