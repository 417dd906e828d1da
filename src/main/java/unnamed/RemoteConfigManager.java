/*
 * Stores the remote configuration as JSON strings in a private SharedPreferences file and parses
 * it again on every query. There are two slots: saveUserConfig writes the user slot and
 * saveDefaultConfig writes the default slot. loadConfig reads the user slot while someone is
 * logged in and the default slot otherwise, and uses FirebaseConfigManager's system defaults when
 * that slot is empty. No parsed RemoteConfig is cached, so a save is seen by the next query.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.models.Feature;
import com.meltemex.dergilik.models.RemoteConfig;
import com.meltemex.dergilik.network.JsonHelper;
import com.meltemex.dergilik.utils.FirebaseConfigManager;

import java.io.IOException;

public class RemoteConfigManager {

    private static RemoteConfigManager instance = null;

    private SharedPreferences getPreferences() {
        return DergilikApplication.getContext().getApplicationContext().getSharedPreferences("dergilik_config_prefs", Context.MODE_PRIVATE);
    }

    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }

    public boolean isAdBlockingEnabled() {
        // Each loadConfig call here rereads and reparses preferences, up to three times per check,
        // and a missing featureEnabled section gives false.
        return ((loadConfig() != null) && (loadConfig().getFeatureEnabled() != null) && loadConfig().getFeatureEnabled().isAdBlocking());
    }

    public boolean isOfflineReadEnabled() {
        return ((loadConfig() != null) && (loadConfig().getFeatureEnabled() != null) && loadConfig().getFeatureEnabled().isOfflineRead());
    }

    public Feature getFeature() {
        return loadConfig().getFeature();
    }

    private RemoteConfig loadConfig() {
        String jsonString;
        // The login state is read on every load, so logging in or out switches slots without any
        // save.
        String preferenceConfigKey = DergilikApplication.getContext().isUserLoggedIn() ? "REMOTE_CONFIG_KEY" : "DEFAULT_REMOTE_CONFIG_KEY";
        jsonString = getPreferences().getString(preferenceConfigKey, null);

        // An absent or empty stored string falls back to the system defaults JSON.
        if (TextUtils.isEmpty(jsonString))
            jsonString = FirebaseConfigManager.getInstance().getSystemDefaultsConfig();

        try {
            return JsonHelper.INSTANCE.fromJson(jsonString, RemoteConfig.class);
        } catch (IOException e) {
            DergilikLogger.logError("ConfigManager - remote config fromJson", e);
            // A parse failure is logged and replaced by an empty RemoteConfig, so this path still
            // returns a non-null object.
            return new RemoteConfig();
        }
    }

    public void saveUserConfig(RemoteConfig remoteConfig) {
        // A null config is ignored, leaving the stored user config as it was.
        if (remoteConfig != null) {
            String userRemoteConfig = JsonHelper.INSTANCE.toJson(remoteConfig, RemoteConfig.class);
            DergilikLogger.logDebug("ConfigManager - User Profile Remote Config: " + userRemoteConfig);
            getPreferences().edit().putString("REMOTE_CONFIG_KEY", userRemoteConfig).apply();
        }
    }

    public void saveDefaultConfig(String remoteConfig) {
        getPreferences().edit().putString("DEFAULT_REMOTE_CONFIG_KEY", remoteConfig).apply();
    }
}
