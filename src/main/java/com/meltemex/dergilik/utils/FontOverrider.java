/*
 * Swaps a font into one of Typeface's static default fields by reflection, using a typeface loaded
 * from the app's assets, so text drawn with that default uses the asset font. The caller names the
 * target field; a missing field or blocked access is reported to Crashlytics and printed, and the
 * old typeface is left in place.
 */
package com.meltemex.dergilik.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.reflect.Field;

public final class FontOverrider {

    protected static void replaceTypeface(String intoFontFamilyField, Typeface typefaceObject) {
        try {
            Field staticField = Typeface.class
                    .getDeclaredField(intoFontFamilyField);
            staticField.setAccessible(true);
            // The field is static, so null is passed as the target object.
            staticField.set(null, typefaceObject);

        } catch (NoSuchFieldException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    public static void overrideTypefaceFromAsset(Context context, String intoFontFamilyField, String fromAssetTypefacePath) {
        replaceTypeface(intoFontFamilyField, Typeface.createFromAsset(context.getAssets(), fromAssetTypefacePath));
    }
}
