/*
 * Sets vertical list item offsets from each view's own padding, replacing the top of the first
 * item and the bottom of the last item with a fixed padding in pixels. totalCount comes from the
 * RecyclerView state, so it counts adapter items, not just the visible children.
 */
package com.meltemex.dergilik.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceTopAndBottomItemDecorator extends RecyclerView.ItemDecoration{
    private final int padding;

    public SpaceTopAndBottomItemDecorator(final int padding) {
        this.padding = padding;
    }

    @Override
    public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view, @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int totalCount = state.getItemCount();
        final int currentIndex = parent.getChildAdapterPosition(view);
        // Views with no adapter position, such as ones being removed, keep the offsets super set.
        if (currentIndex == -1) {
            return;
        }

        // In a one-item list, index 0 takes this branch, so only the top is replaced and the
        // bottom keeps the view's own padding.
        if (currentIndex == 0) {
            outRect.set(view.getPaddingStart(), padding, view.getPaddingEnd(), view.getPaddingBottom());
        } else if (totalCount > 0 && currentIndex == totalCount - 1) {
            outRect.set(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingEnd(), padding);
        } else {
            outRect.set(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
