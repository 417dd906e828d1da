/*
 * Keeps one Typeface per asset path in a static map shared by the Brandon text views, creating
 * each from assets on its first request.
 */
package com.meltemex.dergilik.views;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the Brandon font files from assets once per path.
 */
final class BrandonTypefaces {

    static final String MEDIUM = "fonts/BrandonText-Medium.otf";
    static final String BOLD = "fonts/BrandonText-Bold.otf";
    static final String REGULAR = "fonts/BrandonText-Regular.otf";

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private BrandonTypefaces() {
    }

    /**
     * Synchronized so two views asking for a new path at once cannot both create and store it;
     * nothing here ever clears the map.
     */
    static synchronized Typeface get(Context context, String assetPath) {
        Typeface typeface = CACHE.get(assetPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            CACHE.put(assetPath, typeface);
        }
        return typeface;
    }
}
