/*
 * Keeps app-wide settings in the private SharedPreferences file "myprefs", through one lazily
 * created instance. Simple values are stored directly. Lists of offline magazines, episodes,
 * bookmarks and downloading episodes, and the user profile, are stored as JSON strings through
 * JsonHelper with Moshi type tokens. Reads return a default when a key is missing: null for
 * strings and the profile, an empty list for lists, and a fixed value for numbers and flags. Lists
 * and the profile also fall back to these defaults when JSON parsing fails. Writes use either
 * commit, which writes to disk before returning, or apply, which writes in the background; with
 * either, later reads see the new value at once.
 */
package com.meltemex.dergilik.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.models.OfflineBookmarks;
import com.meltemex.dergilik.models.OfflineMagazine;
import com.meltemex.dergilik.models.Profile;
import com.meltemex.dergilik.network.JsonHelper;
import com.meltemex.dergilik.podcast.data.DownloadingEpisode;
import com.meltemex.dergilik.podcast.data.Episode;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import unnamed.DergilikLogger;

public class SharedPrefUtils {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static SharedPrefUtils instance;
    private SharedPreferences preferences;

    public SharedPrefUtils() {
        // Needs the application context to exist when the first instance is built.
        preferences = DergilikApplication.getContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
    }

    public static SharedPrefUtils getInstance() {
        if (instance == null) {
            instance = new SharedPrefUtils();
        }
        return instance;
    }

    public void clearAll() {
        // Removes every key, including counters, session ids and the profile, before returning.
        preferences.edit().clear().commit();
    }

    public void setDatePref(String datePref) {
        preferences.edit().putString("DATE_PREF", datePref).commit();
    }

    public String getDatePref() {
        return preferences.getString("DATE_PREF", null);
    }

    public void setOfflineMagazines(List<OfflineMagazine> offlineMagazines) {
        // The parameterized type keeps the element type that List.class alone would lose, so Moshi
        // can build typed elements.
        ParameterizedType type = Types.newParameterizedType(List.class, OfflineMagazine.class);
        String offlines = JsonHelper.INSTANCE.toJsonType(offlineMagazines, type);
        preferences.edit().putString("offline", offlines).apply();
    }

    public List<OfflineMagazine> getOfflineMagazines() {
        String jsonStr = preferences.getString("offline", null);
        // A missing key gives a new empty list; malformed JSON is logged and also gives an empty
        // list, so callers cannot tell the two apart.
        if (jsonStr == null) return new ArrayList<>();
        ParameterizedType type = Types.newParameterizedType(List.class, OfflineMagazine.class);
        try {
            return JsonHelper.INSTANCE.fromJsonType(jsonStr, type);
        } catch (IOException e) {
            DergilikLogger.logError("SharedPrefUtils - offline magazines fromJson", e);
        }
        return new ArrayList<>();
    }

    public void setOfflineEpisodes(List<Episode> offlineEpisodes) {
        ParameterizedType type = Types.newParameterizedType(List.class, Episode.class);
        String offlines = JsonHelper.INSTANCE.toJsonType(offlineEpisodes, type);
        preferences.edit().putString("OFFLINE_EPISODES", offlines).apply();
    }

    public ArrayList<Episode> getOfflineEpisodes() {
        String jsonStr = preferences.getString("OFFLINE_EPISODES", null);
        if (jsonStr == null) return new ArrayList<>();
        ParameterizedType type = Types.newParameterizedType(List.class, Episode.class);
        try {
            return JsonHelper.INSTANCE.fromJsonType(jsonStr, type);
        } catch (IOException e) {
            DergilikLogger.logError("SharedPrefUtils - offline episodes fromJson", e);
        }
        return new ArrayList<>();
    }

    public void clearGaUniqueId() {
        // Putting null works like remove, so the getter goes back to its null default.
        preferences.edit().putString("GA_UNIQUE_ID", null).commit();
    }

    public String getGaUniqueId() {
        return preferences.getString("GA_UNIQUE_ID", null) ;
    }

    public void setGaUniqueId(String gaUniqueId) {
        preferences.edit().putString("GA_UNIQUE_ID", gaUniqueId).commit();
    }

    public void setUserProfile(Profile profile) {
        String profileJson = JsonHelper.INSTANCE.toJson(profile, Profile.class);
        preferences.edit().putString("user_profile", profileJson).commit();
    }

    public void clearUserProfile() {
        preferences.edit().putString("user_profile",null).commit();
    }

    public Profile getUserProfile() {
        String profile = preferences.getString("user_profile", null);
        // Null when the profile was never saved, was cleared, or fails to parse.
        if(profile == null) return null;
        try {
            return JsonHelper.INSTANCE.fromJson(profile, Profile.class);
        } catch (IOException e) {
            DergilikLogger.logError("SharedPrefUtils - profile fromJson", e);
        }
        return null;
    }

    public void setOfflineBookmarks(List<OfflineBookmarks> offlineMagazines) {
        ParameterizedType type = Types.newParameterizedType(List.class, OfflineBookmarks.class);
        String offlines = JsonHelper.INSTANCE.toJsonType(offlineMagazines, type);
        preferences.edit().putString("offline_pages", offlines).commit();
    }

    public List<OfflineBookmarks> getOfflineBookmarks() {
        String jsonStr = preferences.getString("offline_pages", null);
        if (jsonStr == null) return new ArrayList<>();
        ParameterizedType type = Types.newParameterizedType(List.class, OfflineBookmarks.class);
        try {
            return JsonHelper.INSTANCE.fromJsonType(jsonStr, type);
        } catch (IOException e) {
            DergilikLogger.logError("SharedPrefUtils - bookmarked magazines fromJson", e);
        }
        return new ArrayList<>();
    }

    public void clearOfflineBookmarks() {
        preferences.edit().putString("offline_pages", null).commit();
    }

    public long getReadSessionId() {
        // -1 means no session has started yet, so the first nextReadSessionId returns 0.
        return preferences.getLong("READ_SESSION_ID", -1);
    }

    /**
     * Reads, adds one, then stores; e.g. stored 4 becomes and returns 5. The read and the write
     * are separate steps.
     */
    public long nextReadSessionId() {
        long readSessionId = getReadSessionId() + 1;
        preferences.edit().putLong("READ_SESSION_ID", readSessionId).commit();
        return readSessionId;
    }

    public void setListenEventPlaybackId(String value) {
        preferences.edit().putString("LISTEN_EVENT_PLAYBACK_ID_UUID", value).apply();
    }

    public String getListenEventPlaybackId() {
        // Defaults to an empty string, unlike the null defaults of the base URL getters.
        return preferences.getString("LISTEN_EVENT_PLAYBACK_ID_UUID", "");
    }

    public void setMagazineBaseUrl(String baseUrl) {
        preferences.edit().putString("MAGAZINE_BASE_URL", baseUrl).commit();
    }

    public void setNewspaperBaseUrl(String baseUrl) {
        preferences.edit().putString("NEWSPAPER_BASE_URL", baseUrl).commit();
    }

    public String getMagazineBaseUrl() {
        return preferences.getString("MAGAZINE_BASE_URL", null);
    }

    public String getNewspaperBaseUrl() {
        return preferences.getString("NEWSPAPER_BASE_URL", null);
    }

    /** Base URL of the news feed service; empty means its built-in host. */
    public String getNewsFeedBaseUrl() {
        return preferences.getString("NEWS_FEED_BASE_URL", "");
    }

    /** Base URL of the support chat page; empty means its built-in host. */
    public String getSupportChatBaseUrl() {
        return preferences.getString("SUPPORT_CHAT_BASE_URL", "");
    }

    public boolean isObsalioNotificationTypeEnabled() {
        // True until it is explicitly turned off.
        return preferences.getBoolean("OBSALIO_NOTIFICATION_TYPE_ENABLED", true);
    }

    public void setObsalioNotificationTypeEnabled(boolean obsalioNotificationTypeEnabled) {
        preferences.edit().putBoolean("OBSALIO_NOTIFICATION_TYPE_ENABLED", obsalioNotificationTypeEnabled).apply();
    }

    /**
     * Parse failures here are silently swallowed and give an empty list.
     */
    public ArrayList<DownloadingEpisode> getDownloadingEpisodes() {
        String jsonStr = preferences.getString("DOWNLOADING_EPISODES", null);
        ParameterizedType type = Types.newParameterizedType(List.class, DownloadingEpisode.class);
        if (jsonStr == null) return new ArrayList<>();
        try {
            return JsonHelper.INSTANCE.fromJsonType(jsonStr, type);
        } catch (IOException e) {
        }
        return new ArrayList<>();
    }

    public void setDownloadingEpisodes(List<DownloadingEpisode> downloadingEpisodes) {
        ParameterizedType type = Types.newParameterizedType(List.class, DownloadingEpisode.class);
        String downEpisodes = JsonHelper.INSTANCE.toJsonType(downloadingEpisodes, type);
        preferences.edit().putString("DOWNLOADING_EPISODES", downEpisodes).apply();
    }

    public void setTtsPlaybackSpeed(float value) {
        preferences.edit().putFloat("TTS_PLAYBACK_SPEED", value).apply();
    }

    public float getTtsPlaybackSpeed() {
        // 1.0 is the default speed.
        return preferences.getFloat("TTS_PLAYBACK_SPEED", 1.0f);
    }

    public int getLoginPopupShowCount() {
        return preferences.getInt("LOGIN_POPUP_SHOW_COUNT", 0);
    }

    public void incrementLoginPopupShowCount() {
        // A missing count counts as 0, so the first call stores 1; e.g. stored 2 becomes 3.
        preferences.edit().putInt("LOGIN_POPUP_SHOW_COUNT", getLoginPopupShowCount() + 1).apply();
    }

    public boolean isNewUser() {
        // True until markNotNewUser is called, and again after clearAll.
        return preferences.getBoolean("IS_NEW_USER", true);
    }

    public void markNotNewUser() {
        preferences.edit().putBoolean("IS_NEW_USER", false).apply();
    }

    public int getArticleListViewType(){
        return preferences.getInt("ARTICLE_LIST_VIEW_TYPE", 0);
    }

    public void setArticleListViewType(int type){
        preferences.edit().putInt("ARTICLE_LIST_VIEW_TYPE", type).apply();
    }

    /**
     * Written with commit, unlike the offline session counters, which use apply.
     */
    public void setOfflineEventState(boolean state) {
        preferences.edit().putBoolean("OFFLINE_EVENT_STATE", state).commit();
    }

    public boolean getOfflineEventState() {
        return preferences.getBoolean("OFFLINE_EVENT_STATE", false);
    }

    public int getOfflineEventSessionID() {
        // Defaults to 0 when unset.
        return preferences.getInt("OFFLINE_EVENT_SESSION_ID", 0);
    }

    public int getOfflineSessionCount() {
        return preferences.getInt("OFFLINE_SESSION_COUNT", 0);
    }

    public void saveOfflineSessionCount(int count) {
        preferences.edit().putInt("OFFLINE_SESSION_COUNT", count).apply();
    }

    public void deleteOfflineSessionCount() {
        // Removing the key makes the getter return 0 again.
        preferences.edit().remove("OFFLINE_SESSION_COUNT").apply();
    }

    /** Date of the first offline session of the current cycle, as "dd/MM/yyyy"; null when none. */
    public String getFirstOfflineSessionTime() {
        return preferences.getString("FIRST_OFFLINE_SESSION_TIME", null);
    }

    public void saveFirstOfflineSessionTime(String date) {
        // The date string is stored as given, without format checks.
        preferences.edit().putString("FIRST_OFFLINE_SESSION_TIME", date).apply();
    }

    public void deleteFirstOfflineSessionTime() {
        preferences.edit().remove("FIRST_OFFLINE_SESSION_TIME").apply();
    }
}
