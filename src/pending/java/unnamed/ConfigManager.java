/*
 * Fetches a remote JSON configuration and answers typed lookups from it. The constructor starts a
 * fetch at once: fetchConfigFromRemote builds the URL from l.h's string and an ID from l.i or a
 * new UUID, checks that the body parses as JSON and passes it to saveConfig. The constructor's
 * listener then forces loadConfig, which keeps the "taboolaConfig" object of l.g's string in
 * configJson, and calls applyGlobalSettings. Getters fall back from a placement object to
 * "placementDefault" to the caller's default, and setValue edits configJson in memory only.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.taboola.android.global_components.gueh.GlobalUncaughtExceptionHandler;
import com.taboola.android.global_components.network.NetworkManager;
import com.taboola.android.utils.SdkDetailsHelper;
import com.taboola.android.utils.f;
import com.taboola.android.utils.l;
import com.taboola.lightnetwork.protocols.http.HttpError;
import com.taboola.lightnetwork.protocols.http.HttpManager;
import com.taboola.lightnetwork.protocols.http.HttpResponse;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {
    private static final String TAG = "ConfigManager";
    private static final String NETWORK_ERROR_MESSAGE = "Unable to create configuration URL";
    /**
     * Field initializers run before the constructor body, so context is already set when the
     * constructor calls fetchConfigFromRemote.
     */
    private Context context = ContextHolder.getInstance().getApplicationContext();
    private NetworkManager networkManager;
    /**
     * Null until loadConfig parses a config containing a "taboolaConfig" object or setValue
     * creates an empty one; getters return their defaults while it is null.
     */
    private JSONObject configJson;

    public ConfigManager(NetworkManager networkManager, GlobalUncaughtExceptionHandler globalUncaughtExceptionHandler, com.taboola.android.global_components.eventsmanager.b eventsManager) {
        this.networkManager = networkManager;
        // If the publisher string is empty, neither callback runs, so configJson stays as it was
        // and applyGlobalSettings is never called.
        this.fetchConfigFromRemote(new ConfigResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                // Forced, so the fetched config replaces one created earlier, e.g. by setValue.
                ConfigManager.this.loadConfig(true);
                ConfigManager.this.applyGlobalSettings(globalUncaughtExceptionHandler,eventsManager);
            }

            @Override
            public void onFailure(ConfigFetchError error) {
                f.b(TAG, "TaboolaImpl | internalGlobalInit | TaboolaConfigResponse error: " + error);
            }
        });
    }

    /**
     * Any failure, including an empty publisher or an exception while formatting, surfaces as the
     * same message without the cause; e.g. publisher "pub" and ID "abcdef" yield a URL under /pub/
     * with ui=tcidef.
     */
    private String buildConfigUrl(String publisher, String uiID) throws Exception {
        try {
            if (TextUtils.isEmpty(publisher)) {
                throw new Exception(NETWORK_ERROR_MESSAGE);
            }
            // Only the app version, SDK version and OS release go through Uri.encode; publisher
            // and ui are inserted as they are.
            String conf = String.format("https://cdn.taboola.com/mobile-config/%s/confV1_0/taboolaConfig.json?ui=%s&appv=%s&sdkv=%s&osv=%s",
                    publisher,
                    formatUiId(uiID),
                    Uri.encode(SdkDetailsHelper.getAppVersion(context)),
                    Uri.encode("2.9.2"),
                    Uri.encode(Build.VERSION.RELEASE));
            return conf;
        } catch (Exception e) {
            throw new Exception(NETWORK_ERROR_MESSAGE);
        }
    }

    private void refreshConfig() {
        // With no listener, a successful response only reaches saveConfig: configJson is not
        // reparsed here, and loadConfig() won't reparse it either while it is non-null.
        fetchConfigFromRemote(null);
    }

    private void fetchConfigFromRemote(final ConfigResponseListener listener) {
        String publisher = l.h(this.context);
        if (TextUtils.isEmpty(publisher)) {
            f.a(TAG, "getConfigFromRemote | publisher is N/A. Will not fetch configuration.");
            return;
        }
        String publisherMessage = "getConfigFromRemote | publisher = " + publisher;
        HttpManager httpManager = this.networkManager.getHttpManager();
        String uiID = l.i(context);
        if (TextUtils.isEmpty(uiID)) {
            uiID = UUID.randomUUID().toString();
            l.P(this.context, uiID);
        }

        String configUrl = null;
        try {
            configUrl = buildConfigUrl(publisher, uiID);
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailure(new ConfigFetchError(e.getMessage()));
            }
            return;
        }

        f.a(TAG, "getConfigFromRemote: " + configUrl);

        httpManager.get(configUrl, new HttpManager.NetworkResponse() {
            @Override
            public void onError(HttpError httpError) {
                if (listener != null) {
                    listener.onFailure(new ConfigFetchError(httpError.mMessage));
                }
            }

            @Override
            public void onResponse(HttpResponse httpResponse) {
                try {
                    // The parsed object is discarded; this only tests that the body is valid JSON.
                    new JSONObject(httpResponse.mMessage);
                } catch (JSONException e) {
                    // An unparseable body is never saved: saveConfig gets an empty string instead,
                    // and the listener receives the JSON error message.
                    ConfigManager.this.saveConfig("");
                    if (listener != null) {
                        listener.onFailure(new ConfigFetchError(e.getMessage()));
                    }
                    return;
                }
                ConfigManager.this.saveConfig(httpResponse.mMessage);
                if (listener != null) {
                    listener.onSuccess(httpResponse);
                }
            }
        });
    }

    /**
     * Reparses only when forced or when nothing is loaded, and reports whether configJson is
     * non-null afterwards; e.g. with configJson set and force false it returns true without
     * calling l.g.
     */
    private boolean loadConfig(boolean force) {
        boolean z = false;
        if (force || this.configJson == null) {
            String cachedConfigString = l.g(this.context);
            // An empty string returns false and leaves configJson untouched, so even a forced load
            // keeps an earlier config in that case.
            if (TextUtils.isEmpty(cachedConfigString)) {
                f.b(TAG, "Cached configuration is empty");
                return z;
            }
            this.configJson = parseConfig(cachedConfigString);
        }
        if (this.configJson != null) {
            z = true;
        }
        return z;
    }

    private String formatUiId(String uiID) {
        if (TextUtils.isEmpty(uiID)) {
            return "";
        }
        // The first three characters are replaced: "abcdef" becomes "tcidef" and "abc" becomes
        // "tci", while "ab" is returned as is.
        if (uiID.length() >= 3) {
            return "tci" + uiID.substring(3);
        }
        return uiID;
    }

    @Nullable
    private JSONObject parseConfig(String jsonString) {
        try {
            // optJSONObject yields null when the key is missing or is not an object, so a valid
            // response without "taboolaConfig" also leaves configJson null.
            return new JSONObject(jsonString).optJSONObject("taboolaConfig");
        } catch (JSONException e) {
            Log.e(TAG, "parseJson | JSONException: " + e.getMessage());
            return null;
        } catch (NullPointerException e2) {
            Log.e(TAG, "parseJson | NullPointerException: " + e2.getMessage());
            return null;
        } catch (Exception e3) {
            Log.e(TAG, "parseJson | error: " + e3.getMessage());
            return null;
        }
    }

    private void saveConfig(String jsonString) {
        f.a(TAG, jsonString);
        l.J(this.context, jsonString);
    }

    public int getIntValue(String key, int defaultValue) {
        // A non-numeric config value returns defaultValue.
        try {
            // Only placementDefault is consulted because placement is null; a missing key with
            // default 50 goes through "50" and comes back as 50.
            return Integer.valueOf(getConfigValue(null, key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            Log.e(TAG, "getIntValue | error: " + e.getMessage());
            return defaultValue;
        }
    }

    public String getStringValue(String key, String defaultValue) {
        return getConfigValue(null, key, defaultValue);
    }

    public String getConfigValue(String placement, String key, String defaultValue) {
        try {
            JSONObject mConfigJson = this.configJson;
            if (mConfigJson == null) {
                return defaultValue;
            }
            JSONObject specificPlacementJson = null;
            if (placement != null) {
                specificPlacementJson = mConfigJson.optJSONObject(placement);
            }
            if (specificPlacementJson != null) {
                // An empty or missing placement value falls through to placementDefault rather
                // than straight to the caller's default.
                String placementValue = specificPlacementJson.optString(key, null);
                if (!TextUtils.isEmpty(placementValue)) {
                    return placementValue;
                }
            }
            JSONObject placementDefaultJson = this.configJson.optJSONObject("placementDefault");
            if (placementDefaultJson != null) {
                // optString converts non-string values, so {"placementDefault":{"max":5}} answers
                // "5" for key max.
                return placementDefaultJson.optString(key, defaultValue);
            }
            return defaultValue;
        } catch (Exception e) {
            Log.e(TAG, "getConfigValue | error: " + e.getMessage());
            return defaultValue;
        }
    }

    public boolean getBooleanValue(String placement, String key, boolean defaultValue) {
        // parseBoolean is true only for "true" in any letter case, so a config value such as "1"
        // or "yes" gives false even when the default is true.
        return Boolean.parseBoolean(getConfigValue(placement, key, String.valueOf(defaultValue)));
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        return getBooleanValue(null, key, defaultValue);
    }

    @Nullable
    public String getConfigAsJson() {
        if (this.configJson == null) {
            return null;
        }
        try {
            return this.configJson.toString();
        } catch (Exception e) {
            f.b(TAG, "getConfigurationAsJsonString | " + e.getMessage());
            return "";
        }
    }

    public void applyGlobalSettings(GlobalUncaughtExceptionHandler globalUncaughtExceptionHandler, com.taboola.android.global_components.eventsmanager.b eventsManager) {
        // Each target is handled on its own: a null exception handler is logged and skipped while
        // the events manager is still configured, and both flags default to true.
        if (globalUncaughtExceptionHandler != null) {
            globalUncaughtExceptionHandler.g(getBooleanValue("setGUEH", true));
        } else {
            f.b(TAG, "Trying to setup GUEH but it's null.");
        }
        if (eventsManager != null) {
            eventsManager.h(getBooleanValue("eventsManagerEnable", true));
            // The events manager's own c() value is the fallback, so a missing or non-numeric key
            // passes that value back to g.
            eventsManager.g(getIntValue("eventsManagerMaxQueue", eventsManager.c()));
            return;
        }
        f.b(TAG, "Trying to setup EventsManager, but it's null.");
    }

    public boolean loadConfig() {
        return loadConfig(false);
    }

    public void setValue(String key, String value) {
        setValue(null, key, value);
    }


    /**
     * Writes into configJson under placementName, or under "placementUnknown" when the name is
     * empty, creating objects as needed. A value set for placement "p" is found by
     * getConfigValue("p", key, …), and because configJson becomes non-null, a later loadConfig()
     * skips reparsing.
     */
    public void setValue(String placementName, String key, String value) {
        try {
            if (this.configJson == null) {
                this.configJson = new JSONObject();
            }
            JSONObject placementJsonObject;
            if (!TextUtils.isEmpty(placementName)) {
                JSONObject placementJsonObject2 = this.configJson.optJSONObject(placementName);
                if (placementJsonObject2 == null) {
                    placementJsonObject2 = new JSONObject();
                }
                placementJsonObject2.put(key, value);
                this.configJson.put(placementName, placementJsonObject2);
            } else {
                JSONObject placementJsonObject3 = this.configJson.optJSONObject("placementUnknown");
                if (placementJsonObject3 == null) {
                    placementJsonObject = new JSONObject();
                } else {
                    placementJsonObject = placementJsonObject3;
                }
                placementJsonObject.put(key, value);
                this.configJson.put("placementUnknown", placementJsonObject);
            }
        } catch (Exception e) {
            Log.e(TAG, "set | Error: " + e.getMessage());
        }
    }


    public void setValue(String placement, String key, boolean value) {
        setValue(placement, key, String.valueOf(value));
    }

    public void setPublisherId(String publisherId) {
        String currentPublisherId = l.h(this.context);
        if (TextUtils.isEmpty(currentPublisherId)) {
            currentPublisherId = "";
        }
        // Nothing happens for an empty ID or one equal to the current value, with a null current
        // value compared as an empty string; otherwise l.O receives the new ID and a listener-less
        // refetch starts.
        if (!TextUtils.isEmpty(publisherId) && !publisherId.equals(currentPublisherId)) {
            l.O(this.context, publisherId);
            refreshConfig();
        }
    }
}
