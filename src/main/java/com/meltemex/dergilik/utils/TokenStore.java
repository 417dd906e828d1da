/*
 * Stores the access, refresh and session tokens in SharedPreferences. getInstance builds the
 * singleton once. On API 21 and above it tries to open an EncryptedSharedPreferences file, moves
 * any of the three token keys found in the plain file into it and removes them from the plain
 * file. If the encrypted file cannot be created, the plain file is used. Getters return null when
 * a token is unset, and the clear methods write null, which SharedPreferences treats as removing
 * the key.
 */
package com.meltemex.dergilik.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;

import unnamed.DergilikLogger;

public class TokenStore {
    private static TokenStore instance;
    private SharedPreferences prefs;

    /**
     * Returns null on either key or file errors, so getInstance can fall back to the plain
     * preferences.
     */
    private static SharedPreferences createEncryptedPreferences(Context context) {
        SharedPreferences encryptedSharedPrefs;
        try {
            MasterKey masterKeyAlias = new MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();

            encryptedSharedPrefs = EncryptedSharedPreferences.create(
                    context,
                    "dergilik_encrypted_shared_preferences",
                    masterKeyAlias,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);

        } catch (GeneralSecurityException e) {
            DergilikLogger.logError(TokenStore.class, "getEncryptedSharedPref", e);
            encryptedSharedPrefs = null;
        } catch (IOException e) {
            DergilikLogger.logError(TokenStore.class, "getEncryptedSharedPref", e);
            encryptedSharedPrefs = null;
        }

        return encryptedSharedPrefs;
    }

    /**
     * Synchronized so creation and migration run once; the context matters only on the first call.
     */
    public static synchronized TokenStore getInstance(Context context) {
        if (instance == null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("342ht4frcy23t4ft", Context.MODE_PRIVATE);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                SharedPreferences encryptedSharedPrefs = createEncryptedPreferences(context);
                if (encryptedSharedPrefs != null) {
                    // Move the tokens from the plain preferences into the encrypted ones
                    for (String key : new String[] {"a3f4at6h1as4hg", "ACCESS_TOKEN", "REFRESH_TOKEN"}) {
                        String securedToken = sharedPreferences.getString(key, null);
                        if (securedToken != null) {
                            encryptedSharedPrefs.edit().putString(key, securedToken).apply();
                            sharedPreferences.edit().remove(key).apply();
                        }
                    }
                    // From here on every read and write goes to the encrypted file.
                    sharedPreferences = encryptedSharedPrefs;
                }
            }
            instance = new TokenStore(sharedPreferences);
        }
        return instance;
    }

    private TokenStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void clearAccessToken() {
        prefs.edit().putString("ACCESS_TOKEN", null).apply();
    }

    public void clearRefreshToken() {
        prefs.edit().putString("REFRESH_TOKEN", null).apply();
    }

    public String getAccessToken() {
        return prefs.getString("ACCESS_TOKEN", null);
    }

    public String getSessionToken() {
        return prefs.getString("a3f4at6h1as4hg", null);
    }

    public String getRefreshToken() {
        return prefs.getString("REFRESH_TOKEN", null);
    }

    public void setAccessToken(String accessToken) {
        prefs.edit().putString("ACCESS_TOKEN", accessToken).apply();
    }

    public void setSessionToken(String sessionToken) {
        prefs.edit().putString("a3f4at6h1as4hg", sessionToken).apply();
    }

    public void setRefreshToken(String refreshToken) {
        prefs.edit().putString("REFRESH_TOKEN", refreshToken).apply();
    }
}
