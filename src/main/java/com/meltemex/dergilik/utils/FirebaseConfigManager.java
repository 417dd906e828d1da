/*
 * Wraps Firebase Remote Config. setUpRemoteConfig loads XML defaults, sets a one-hour minimum
 * fetch interval and starts fetchAndActivate, with this singleton as both completion and failure
 * listener. On completion applyRemoteConfig copies three values into SharedPrefUtils,
 * RemoteConfigManager and AdManager, then the registered listener is told. firebaseRemoteConfig is
 * assigned only in setUpRemoteConfig, so that call, directly or through setFetchListener, must
 * come before getSystemDefaultsConfig.
 */
package com.meltemex.dergilik.utils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.meltemex.dergilik.R;

import unnamed.DergilikLogger;
import unnamed.RemoteConfigManager;

public class FirebaseConfigManager implements OnCompleteListener<Boolean>, OnFailureListener {
    private static final String FIREBASE_ADVERTISEMENT_DATA = "ads";
    private static final String FIREBASE_CONFIG_SYSTEM_DEFAULTS = "configSystemDefaults";
    private static final String FIREBASE_OFFLINE_EVENT_STATE = "offlineEventState";
    /**
     * Fallback JSON that getSystemDefaultsConfig returns when the key has neither a default nor a
     * fetched value.
     */
    private static final String STATICALLY_DEFINED_DEFAULT_CONFIG = "{\"app\":{\"icon\":\"dateIcon.png\"},\"feat\":{\"news\":{\"mode\":\"disabled\",\"taboolaPingUrl\":\"https://www.taboola.com\",\"taboolaFallbackMode\":\"none\",\"imageUrlPrefix\":\"https://api.news-proxy.example/prx/\"},\"cdnImageResize\":{\"hostnameRegexp\":\"^cdn.magazines.example$\"},\"menuVisibility\":{\"podcast\":false,\"chatbot\":false},\"loginTooltip\":{\"enabled\":false,\"limit\":5},\"freeUpSpaceReminder\":{\"threshold\":524288000,\"reminderDelay\":10}},\"featureEnabled\":{\"offlineRead\":false,\"adBlocking\":false}}";
    private static FirebaseConfigManager firebaseManager = null;
    private FetchListener firebaseFetchListener;
    private FirebaseRemoteConfig firebaseRemoteConfig;

    private FirebaseConfigManager() {
    }

    public static FirebaseConfigManager getInstance() {
        if (firebaseManager == null) {
            firebaseManager = new FirebaseConfigManager();
        }
        return firebaseManager;
    }

    /**
     * Runs on every completion, successful or not, so after a failed fetch it stores whatever
     * values are active or the defaults.
     */
    private void applyRemoteConfig() {
        boolean offlineEventState = firebaseRemoteConfig.getBoolean(FIREBASE_OFFLINE_EVENT_STATE);
        SharedPrefUtils.getInstance().setOfflineEventState(offlineEventState);
        DergilikLogger.logDebug(getClass(), "onComplete; offlineEventState: " + offlineEventState);
        String offlineEventStateMessage = "getRemoteConfigDatas: offlineEventState" + offlineEventState;
        String configSystemDefaults = firebaseRemoteConfig.getString(FIREBASE_CONFIG_SYSTEM_DEFAULTS);
        RemoteConfigManager.getInstance().saveDefaultConfig(configSystemDefaults);
        DergilikLogger.logDebug(getClass(), "onComplete; configSystemDefaults: " + configSystemDefaults);
        String ads = firebaseRemoteConfig.getString(FIREBASE_ADVERTISEMENT_DATA);
        AdManager.getInstance().saveAdvertisementData(ads);
        String adsMessage = "getRemoteConfigDatas: Ads" + ads;
    }

    /**
     * Each call replaces the listener and starts a new setup and fetch.
     */
    public void setFetchListener(FetchListener listener) {
        firebaseFetchListener = listener;
        setUpRemoteConfig();
    }

    public void setUpRemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        firebaseRemoteConfig.setDefaultsAsync(R.xml.firebase_remote_config_defaults);
        FirebaseRemoteConfigSettings.Builder firebaseRemoteConfigSettingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // The fetch reaches the server at most once per hour; earlier calls are served from cached
        // values.
        firebaseRemoteConfigSettingsBuilder.setMinimumFetchIntervalInSeconds(3600);
        FirebaseRemoteConfigSettings configSettings = firebaseRemoteConfigSettingsBuilder.build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this)
                .addOnFailureListener(this);
    }

    public String getSystemDefaultsConfig() {
        // VALUE_SOURCE_STATIC means the key came from neither the XML defaults nor a fetch, so the
        // embedded JSON is used instead of an empty string.
        return firebaseRemoteConfig.getValue(FIREBASE_CONFIG_SYSTEM_DEFAULTS).getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC
                ? STATICALLY_DEFINED_DEFAULT_CONFIG
                : firebaseRemoteConfig.getString(FIREBASE_CONFIG_SYSTEM_DEFAULTS);
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        // Values are applied and onSuccess fires even when the task failed; only the activate call
        // depends on success.
        if (task.isSuccessful()) {
            firebaseRemoteConfig.activate();
        }
        applyRemoteConfig();
        if (firebaseFetchListener != null) {
            firebaseFetchListener.onSuccess();
        }
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // A failed task also triggers onComplete, so a listener can receive both onSuccess and
        // onFailure for one fetch.
        DergilikLogger.logDebug(getClass(), " OnFailure: " + (e.getMessage() != null ? e.getMessage() : ""));
        if (firebaseFetchListener != null) {
            firebaseFetchListener.onFailure();
        }
    }

    /**
     * Callback told when a fetch started by setUpRemoteConfig ends.
     */
    public interface FetchListener {
        void onSuccess();

        void onFailure();
    }
}
