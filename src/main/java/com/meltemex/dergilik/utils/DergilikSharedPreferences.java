/*
 * Static wrapper over one private SharedPreferences file named "dergilikSharedPref", with typed
 * getters and setters plus JSON storage through JsonHelper's Moshi. init must run first: until
 * then getString returns null and the other methods throw NullPointerException on the null prefs.
 * Setters commit with apply, so a value is visible to reads at once while the disk write happens
 * later.
 */
package com.meltemex.dergilik.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.meltemex.dergilik.network.JsonHelper;
import com.squareup.moshi.JsonAdapter;

import java.io.IOException;
import java.lang.reflect.Type;

import unnamed.DergilikLogger;

public class DergilikSharedPreferences {
    private static SharedPreferences prefs;

    public static boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public static float getFloat(String key, float def) {
        return prefs.getFloat(key, def);
    }

    public static int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    /**
     * Reads label and falls back to json. A null or empty string gives null, and a parse error is
     * logged and also gives null.
     */
    public static <T> T getJson(String label, String json, Type t) {
        String jsonT = prefs.getString(label, json);
        if(TextUtils.isEmpty(jsonT)) return null;
        T object = null;
        try {
            object = JsonHelper.INSTANCE.fromJsonType(jsonT, t);
        } catch (IOException e) {
            DergilikLogger.logError("DergilikSharedPreferences - getJson", e);
        }

        return object;
    }

    public static long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public static String getString(String key, String def) {
        if (prefs != null) return prefs.getString(key, def);
        else return null;
    }

    /**
     * Only the first call opens the file; later calls, even with another Context, keep the first
     * instance.
     */
    public static void init(Context context) {
        if (prefs == null) {
            String name =  context.getPackageName();
            String prefsName = "dergilikSharedPref" ;
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
    }

    public static void setBoolean(String label, boolean val) {
        final Editor edit = prefs.edit();
        edit.putBoolean(label, val);
        edit.apply();
    }

    public static void setFloat(String label, float val) {
        final Editor edit = prefs.edit();
        edit.putFloat(label, val);
        edit.apply();
    }

    public static void setInt(String label, int val) {
        final Editor edit = prefs.edit();
        edit.putInt(label, val);
        edit.apply();
    }

    /**
     * serializeNulls writes null fields as JSON null instead of leaving them out.
     */
    public static <T> void setJson(String label, T t, Type type) {
        final Editor edit = prefs.edit();
        JsonAdapter<Object> jsonAdapter = JsonHelper.INSTANCE.buildMoshi().adapter(type).serializeNulls();
        edit.putString(label, jsonAdapter.toJson(t));
        edit.apply();
    }

    public static void setLong(String label, long val) {
        final Editor edit = prefs.edit();
        edit.putLong(label, val);
        edit.apply();
    }

    public static void setString(String label, String val) {
        final Editor edit = prefs.edit();
        edit.putString(label, val);
        edit.apply();
    }

    /**
     * Also clears array-style entries. If label#LENGTH holds n >= 0, that key and label[0] through
     * label[n-1] go with label; for example, n=2 removes four keys. All removals are committed by
     * the one apply call.
     */
    public static void remove(String label) {
        final Editor edit = prefs.edit();
        if(prefs.contains(label + "#LENGTH")) {
            int length = prefs.getInt(label + "#LENGTH", -1);
            if(length >= 0){
              edit.remove(label + "#LENGTH");
              for(int i = 0; i < length; i++){
                  edit.remove(label + "[" + String.valueOf(i) + "]");
              }
            }
        }
        edit.remove(label);
        edit.apply();

    }
}
