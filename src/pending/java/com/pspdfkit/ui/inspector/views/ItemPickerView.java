package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.LinePreviewView;
import com.pspdfkit.internal.InspectorTheme;
import com.pspdfkit.internal.SpinnerPickerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.LineEndStyle;

/**
 * The item picker lets a user select one of the given line style items, look at {@link
 * LinePreviewView} which does the actual drawing.
 */
public class ItemPickerView extends SpinnerPickerView<LineStyleItem> {

    /**
     * Interface definition for a callback to be invoked when the selection of
     * a spinner changes.
     */
    @Nullable ItemListener listener;

    public ItemPickerView(@NonNull Context context, @NonNull String label,
            @NonNull List<LineStyleItem> items, @NonNull LineStyleItem selectedItem, @Nullable ItemListener listener) {
        // The selected item passed to the spinner is always an element of items. findItem calls
        // items.get(0), which throws IndexOutOfBoundsException on an empty list when nothing
        // matched.
        super(context, label, createItemEntries(context, items), findItem(items, selectedItem));
        this.listener = listener;
    }

    /**
     * Returns the given item or the matching one from the list. If no item from the list matches then the first one will be
     * returned.
     */
    @NonNull
    private static LineStyleItem findItem(@NonNull List<LineStyleItem> items, @NonNull LineStyleItem item) {
        // First try to find exactly the same object.
        for (LineStyleItem currentItem : items) {
            // An exact equals match wins over the looser style-and-variant match below.
            if (item.equals(currentItem)) {
                return currentItem;
            }
        }
        // If it doesn't exist, then try to find similar one.
        for (LineStyleItem currentItem : items) {
            // This falls back to an item with the same style and variant and returns the list's
            // own instance.
            if (item.getStyle() == currentItem.getStyle()
                    && item.getVariant() == currentItem.getVariant()) {
                return currentItem;
            }
        }
        // Otherwise return the first item.
        return items.get(0);
    }

    /**
     * Creates the entries for the spinner and assigns the row view for each entry.
     */
    @NonNull
    private static List<SpinnerPickerView.Entry<LineStyleItem>> createItemEntries(
            @NonNull Context context, @NonNull List<LineStyleItem> items) {
        final List<SpinnerPickerView.Entry<LineStyleItem>> itemEntries = new ArrayList<>();

        final InspectorTheme metrics = InspectorTheme.fromContext(context);
        // This is one dp in pixels, truncated. At density 2.75 it gives 2 px, and below density 1
        // it gives 0.
        final int strokeWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics()));
        final int outlineColor = metrics.getOutlineColor();

        for (LineStyleItem item : items) {
            // Both ends are NONE, so each row previews only the line style itself.
            final LinePreviewView itemLine = new LinePreviewView(context, outlineColor, strokeWidth, item, LineEndStyle.NONE, LineEndStyle.NONE);
            itemEntries.add(new SpinnerPickerView.Entry<>(itemLine, item));
        }

        return itemEntries;
    }

    @Override
    protected void onItemPicked(@NonNull LineStyleItem item) {
        // With a null listener, picks are ignored.
        if (listener != null) {
            listener.onItemSelected(this, item);
        }
    }

    public interface ItemListener {
        /**
         * Listener which informs the implementor if the selection has changed.
         *
         * @param view The {@link ItemPickerView} where an item was selected.
         * @param item The selected item.
         */
        void onItemSelected(@NonNull ItemPickerView view, @NonNull LineStyleItem item);
    }
}
