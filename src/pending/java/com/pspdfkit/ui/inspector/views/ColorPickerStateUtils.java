package com.pspdfkit.ui.inspector.views;

import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * Color picker instance state utilities.
 */
public final class ColorPickerStateUtils {

    /**
     * Does not save any state.
     *
     * @return always {@code null}.
     */
    @Nullable
    public static Parcelable saveState(final ColorPickerInspectorView.ColorPicker ignoredColorPicker) {
        // Intentionally no-op.
        return null;
    }

    /**
     * Does not restore any state.
     */
    public static void restoreState(final ColorPickerInspectorView.ColorPicker ignoredColorPicker, final Parcelable ignoredSavedState) {
        // Intentionally no-op.
    }

}
