package com.meltemex.dergilik.adapters

import android.view.View
import com.meltemex.dergilik.listeners.DebouncedClickListener

/**
 * Click Listener for the offered package
 *
 * @constructor constructor of the package click listener
 *
 * @param position     position of the item on click
 * @param adapter      adapter instance for the interaction
 */
class OfferingPackageClickListener(private val position: Int, private val adapter: OfferingPackagesRvAdapter) : DebouncedClickListener() {
    /**
     * Toggles or moves the selection, then rebinds only the affected rows.
     */
    override fun onDebouncedClick(v: View) {
        if (position != -1) {
            adapter.isClickEvent = true
            // The selected row was folded (its copy is -1), so rebinding it expands it again.
            if (position == adapter.lastCheckedPosition && adapter.copyOfLastCheckedPosition == -1) {
                adapter.lastCheckedPosition = position
                adapter.notifyItemChanged(adapter.lastCheckedPosition)
            } else {
                // Keeps the previous row so it is rebound unselected. When the same row is tapped
                // again, the two positions match and the row folds.
                adapter.copyOfLastCheckedPosition = adapter.lastCheckedPosition
                adapter.lastCheckedPosition = position
                if (adapter.copyOfLastCheckedPosition != adapter.lastCheckedPosition) {
                    adapter.notifyItemChanged(adapter.copyOfLastCheckedPosition)
                    adapter.notifyItemChanged(adapter.lastCheckedPosition)
                } else {
                    adapter.notifyItemChanged(adapter.lastCheckedPosition)
                }
            }
        }
    }
}
