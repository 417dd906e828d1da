/*
 * Adds a fixed margin around the items of a linear RecyclerView, including grids, since
 * GridLayoutManager extends LinearLayoutManager. The first spanCount positions get a leading
 * margin, top when vertical and left when horizontal, and every item gets a trailing margin, so
 * neighbouring items are one margin apart. Other layout managers get no offsets.
 */
package com.meltemex.dergilik.podcast.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(val spanCount: Int, private val margin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (parent.layoutManager is LinearLayoutManager) {
            when ((parent.layoutManager as LinearLayoutManager).orientation) {
                LinearLayoutManager.VERTICAL -> {
                    // With spanCount 2 and margin 16, positions 0 and 1 get top 16, position 2
                    // gets none, and every item gets bottom 16.
                    if (position < spanCount) {
                        outRect.top = margin
                    }
                    outRect.bottom = margin
                }
                LinearLayoutManager.HORIZONTAL -> {
                    if (position < spanCount) {
                        outRect.left = margin
                    }
                    outRect.right = margin
                }
            }
        }
    }
}
