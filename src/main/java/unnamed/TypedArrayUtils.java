/*
 * Reads styled attributes from a TypedArray or TintTypedArray and checks font-scale thresholds.
 * Color, tint and drawable reads share one order: take the resource id, resolve it through
 * AppCompatResources when it is non-zero, and otherwise fall back to the array's own getters. The
 * caller keeps ownership of the arrays passed in; only the temporary array created for
 * theme-attribute dimensions is recycled here.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.resources.TextAppearance;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TypedArrayUtils {
    /**
     * A resource id of 0 means the attribute is unset or not a resource reference, so the
     * fallbacks below run instead of AppCompatResources.
     */
    @Nullable
    public static ColorStateList getColorStateList(@NonNull Context context, @NonNull TypedArray a, @StyleableRes int index) {
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList stateList = AppCompatResources.getColorStateList(context, resourceId);
                if (stateList != null) {
                    return stateList;
                }
            }
        }
        // On API 15 and below, a plain color is read with -1 marking "missing" and wrapped as a
        // single-color list; since -1 is also opaque white, that color falls through to
        // getColorStateList instead.
        if (Build.VERSION.SDK_INT <= 15) {
            int color = a.getColor(index, -1);
            if (color != -1) {
                return ColorStateList.valueOf(color);
            }
        }
        return a.getColorStateList(index);
    }

    /**
     * Uses the same lookup order as getColorStateList, but reads from a TintTypedArray.
     */
    @Nullable
    public static ColorStateList getTintColorStateList(@NonNull Context context, @NonNull TintTypedArray a, @StyleableRes int index) {
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList stateList = AppCompatResources.getColorStateList(context, resourceId);
                if (stateList != null) {
                    return stateList;
                }
            }
        }
        if (Build.VERSION.SDK_INT <= 15) {
            int color = a.getColor(index, -1);
            if (color != -1) {
                return ColorStateList.valueOf(color);
            }
        }
        return a.getColorStateList(index);
    }

    public static int getDimensionPixelSizeCompat(@NonNull Context context, @NonNull TypedArray a, @StyleableRes int index, int defaultValue) {
        TypedValue value = new TypedValue();
        // A TypedValue.TYPE_ATTRIBUTE value points at a theme attribute, so it is
        // resolved against the current theme before the size is read.
        if (a.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
            // The temporary array holds only the one requested attribute, so its value sits at
            // index 0, and the array is recycled before the size is returned.
            TypedArray secondaryA = context.getTheme().obtainStyledAttributes(new int[]{value.data});
            int size = secondaryA.getDimensionPixelSize(0, defaultValue);
            secondaryA.recycle();
            return size;
        }
        return a.getDimensionPixelSize(index, defaultValue);
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @NonNull TypedArray a, @StyleableRes int index) {
        if (a.hasValue(index)) {
            int resId = a.getResourceId(index, 0);
            if (resId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        // Reached when the attribute is unset, holds no resource id, or AppCompatResources
        // returned null.
        return a.getDrawable(index);
    }

    /**
     * Chooses between a newer attribute index and an older one: the new index wins only when it
     * has a value, and otherwise the old index is returned even if that one is unset too.
     */
    @StyleableRes
    static int getStyleableIndex(@NonNull TypedArray a, @StyleableRes int newIndex, @StyleableRes int oldIndex) {
        if (a.hasValue(newIndex)) {
            return newIndex;
        }
        return oldIndex;
    }

    @Nullable
    public static TextAppearance getTextAppearance(@NonNull Context context, @NonNull TypedArray a, @StyleableRes int index) {
        if (a.hasValue(index)) {
            int resId = a.getResourceId(index, 0);
            if (resId != 0) {
                return new TextAppearance(context, resId);
            }
        }
        // Null means the attribute is missing or does not reference a resource.
        return null;
    }

    /**
     * With a fontScale of 1.5 this returns true while isExtraLargeFont returns false; both
     * thresholds are inclusive.
     */
    public static boolean isLargeFont(@NonNull Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isExtraLargeFont(@NonNull Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }
}
