/*
 * Adds horizontal space around RecyclerView items from two dimension resources. The item at
 * adapter position 0 gets firstItemSpaceId on its left, every other item gets itemSpaceId there,
 * and every item gets itemSpaceId on its right. Because neighbours both add space, the gap between
 * two items is twice itemSpaceId.
 */
package com.meltemex.dergilik.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    private int firstItemSpaceId;
    private int itemSpaceId;

    public SpaceItemDecoration(Context context,int firstItemSpaceId, int itemSpaceId) {
        this.context = context;
        this.firstItemSpaceId=firstItemSpaceId;
        this.itemSpaceId=itemSpaceId;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // getDimensionPixelSize already gives pixels, and COMPLEX_UNIT_PX returns that value
        // unchanged; for example, 8dp at density 2 gives 16 px.
        int dpSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimensionPixelSize(itemSpaceId),
                context.getResources().getDisplayMetrics());
        // A view with no adapter position (-1) takes the else branch and gets the regular spacing.
        if (position == 0) {
            outRect.left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                   context.getResources().getDimensionPixelSize(firstItemSpaceId),
                    context.getResources().getDisplayMetrics());
        } else {
            outRect.left = dpSpacing;
        }
        outRect.right = dpSpacing;
    }
}
