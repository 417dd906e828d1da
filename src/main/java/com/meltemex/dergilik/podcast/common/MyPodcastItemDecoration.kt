/*
 * Gives every RecyclerView item 8dp above and below. For vertical linear layouts only, it also
 * draws a 1dp light gray divider along the decorated bottom of each attached child except the
 * last, inset 20dp from both sides. Sizes are converted from dp once, in the constructor.
 */
package com.meltemex.dergilik.podcast.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meltemex.dergilik.R
import com.meltemex.dergilik.utils.AppUtils

class MyPodcastItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val paint: Paint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.lightGray)
        strokeWidth = AppUtils.dpToPx(context, 1f)
    }

    private val lineSideMargin: Int = AppUtils.dpToPx(context, 20f).toInt()
    private val itemTopAndBottomMargin: Int = AppUtils.dpToPx(context, 8f).toInt()

    private fun isItOkForDraw(layoutManager: RecyclerView.LayoutManager): Boolean {
        return layoutManager is LinearLayoutManager && layoutManager.orientation == LinearLayoutManager.VERTICAL
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Applied whatever the orientation, so adjacent items end up 16dp apart, with the divider
        // drawn at the bottom edge of the upper item's decorated bounds.
        outRect.bottom = itemTopAndBottomMargin
        outRect.top = itemTopAndBottomMargin
    }

    /**
     * Lines are drawn in onDraw, so they sit beneath the item views.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        val layoutManager = parent.layoutManager ?: return

        if (isItOkForDraw(layoutManager)) {
            // Skips the last attached child rather than the last adapter item; with 5 attached
            // children, lines are drawn under children 0 to 3.
            val childCount: Int = parent.childCount - 1
            var view: View
            for (i in 0 until childCount) {
                view = parent.getChildAt(i)
                c.drawLine(
                    layoutManager.getDecoratedLeft(view)
                        .toFloat() + lineSideMargin,
                    layoutManager.getDecoratedBottom(view).toFloat(),
                    layoutManager.getDecoratedRight(view)
                        .toFloat() - lineSideMargin,
                    layoutManager.getDecoratedBottom(view).toFloat(),
                    paint
                )
            }
        }
    }
}
