/*
 * Set on a RecyclerView as its scroll listener, it asks the snap helper for the current snap view
 * and turns that view into an adapter position. The position reaches the listener only when it is
 * valid and differs from the last one sent, so repeated scroll callbacks over the same item stay
 * silent.
 */
package com.meltemex.dergilik.tts

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Reports the adapter position of the item the [snapHelper] snaps to, whenever it changes: during
 * the scroll or only once scrolling has stopped, as [behavior] says.
 */
class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    private val behavior: ScrollNotifyMode,
    private val listener: SnapPositionListener
) : RecyclerView.OnScrollListener() {

    enum class ScrollNotifyMode {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    fun interface SnapPositionListener {
        fun onSnapPositionChange(position: Int)
    }

    /**
     * Starts at NO_POSITION, so the first valid snap position is always reported.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == ScrollNotifyMode.NOTIFY_ON_SCROLL) {
            notifyIfChanged(recyclerView)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // In idle mode this runs once each time scrolling settles; the dragging and settling
        // states are skipped.
        if (behavior == ScrollNotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyIfChanged(recyclerView)
        }
    }

    private fun notifyIfChanged(recyclerView: RecyclerView) {
        // Without a layout manager or a snap view, as with an empty list, nothing is reported and
        // snapPosition stays unchanged.
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        if (position != RecyclerView.NO_POSITION && position != snapPosition) {
            snapPosition = position
            listener.onSnapPositionChange(position)
        }
    }
}
