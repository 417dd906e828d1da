package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.InspectorViewStyle;
import com.pspdfkit.internal.ItemPickerInspectorView;
import com.pspdfkit.internal.LinePreviewDrawable;

import java.util.ArrayList;
import java.util.List;

import unnamed.LineEndType;

/**
 * A simple view that contains a list of <i>LineEndType</i> items for the user to pick from.
 * An <i>OptionPickListener</i> can be added to interact with user picks.
 */
public class OptionPickerInspectorView extends ItemPickerInspectorView<LineEndType> {
    /**
     * Listener for receiving events when the user picks an <i>LineEndType</i> item.
     */
    public interface OptionPickListener {
        /**
         * Called when an item from this view is picked.
         *
         * @param inspectorView The inspector view where the item was picked.
         * @param option        The selected option.
         */
        void onOptionPicked(@NonNull OptionPickerInspectorView inspectorView, @NonNull LineEndType option);
    }

    /**
     * The current listener for the view.
     */
    @Nullable
    OptionPickListener listener;

    /**
     * Creates a new instance of the view for a list of <i>LineEndType</i> options.
     *
     * @param context        Context used to create the view.
     * @param title          The title for the view.
     * @param items          A list of items that should be added to the view.
     * @param initialOption  The default option that should be selected in this view.
     * @param showSourceItem Whether each option is drawn as the first item of its preview rather than the second.
     * @param listener       A listener for receiving item selection events from the view.
     */
    public OptionPickerInspectorView(@NonNull final Context context, @NonNull final String title,
                                     @NonNull List<LineEndType> items, @NonNull LineEndType initialOption,
                                     final boolean showSourceItem, @Nullable final OptionPickListener listener) {
        super(context, title, createItems(context, items, showSourceItem), initialOption);
        this.listener = listener;
    }

    @NonNull
    private static List<Item<LineEndType>> createItems(@NonNull Context context, @NonNull List<LineEndType> options, final boolean showSourceItem) {
        final List<Item<LineEndType>> inspectorItems = new ArrayList<>();

        final InspectorViewStyle styleProvider = InspectorViewStyle.get(context);

        // 2dp in pixels, truncated to int; for example, density 2.75 gives 5.5, which becomes 5px.
        int borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                context.getResources().getDisplayMetrics());
        final int borderColor = styleProvider.getBorderColor();

        for (LineEndType option : options) {
            // Corners are rounded by the same amount as the border width.
            float roundRadius = (float) borderWidth;
            // Exactly one end of each preview shows the option; the other end is always NONE, and
            // showSourceItem picks which end.
            LineEndType firstItem = showSourceItem ? option : LineEndType.NONE;
            LineEndType secondItem = showSourceItem ? LineEndType.NONE : option;
            LinePreviewDrawable drawable = new LinePreviewDrawable(context, borderColor,
                    roundRadius, LineStylePreset.DEFAULT, firstItem, secondItem);

            // The item's value is the option itself, so picks report the option whichever end its
            // preview uses.
            Item<LineEndType> item = new Item<>(drawable, option);
            inspectorItems.add(item);
        }

        return inspectorItems;
    }

    @Override
    protected void onItemPicked(@NonNull LineEndType item) {
        // The listener is optional; without one, picks are silently ignored.
        if (listener != null) {
            listener.onOptionPicked(this, item);
        }
    }
}
