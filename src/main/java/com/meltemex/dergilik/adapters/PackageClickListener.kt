/*
 * Handles a tap on one subscription row. It updates the adapter's shared selection fields and asks
 * the adapter to redraw the affected rows. The adapter's bind step then reads those fields to
 * decide whether each row expands or collapses.
 */
package com.meltemex.dergilik.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meltemex.dergilik.listeners.DebouncedClickListener

class PackageClickListener(private val position: Int, private val adapter: SubscriptionRvAdapter) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        if (position != RecyclerView.NO_POSITION) {
            adapter.isClickEvent = true
            // This path is taken when the selected row was just collapsed, which leaves copy at
            // -1. Rebinding the row with copy unequal to the selection makes the adapter expand it
            // again.
            if (position == adapter.lastCheckedPosition && adapter.copyOfLastCheckedPosition == -1) {
                adapter.lastCheckedPosition = position
                adapter.notifyItemChanged(adapter.lastCheckedPosition)
            } else {
                adapter.copyOfLastCheckedPosition = adapter.lastCheckedPosition
                adapter.lastCheckedPosition = position
                if (adapter.copyOfLastCheckedPosition != adapter.lastCheckedPosition) {
                    adapter.notifyItemChanged(adapter.copyOfLastCheckedPosition)
                    adapter.notifyItemChanged(adapter.lastCheckedPosition)
                } else
                    adapter.notifyItemChanged(adapter.lastCheckedPosition)
            }
        }
    }
}
