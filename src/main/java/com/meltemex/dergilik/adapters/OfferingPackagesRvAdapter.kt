/*
 * Shows subscription packages as radio-style rows where at most one row is selected, and the
 * selected row can open to show its description. refreshPackages loads a filtered list, preselects
 * the most expensive package and scrolls to it. OfferingPackageClickListener then updates
 * lastCheckedPosition, copyOfLastCheckedPosition and isClickEvent and rebinds the affected rows.
 * onBindViewHolder reads those three fields to draw each row as collapsed, expanded or
 * collapsed-but-selected, and resets them as it goes, so the listener and binding share this state
 * and depend on that order. Each expanded bind of the selected row reports it to
 * OnPackageSelectedListener.
 */
package com.meltemex.dergilik.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.meltemex.dergilik.R
import com.meltemex.dergilik.models.SubscriptionPackage
import com.meltemex.dergilik.models.responses.SubscriptionPackageResponse
import com.meltemex.dergilik.utils.CollectionUtils
import com.meltemex.dergilik.utils.SubscriptionPackageUtils
import com.meltemex.dergilik.views.ExpandableLinearLayout

/**
 * Offerings Package list RV Adapter
 * Dynamically added to offerings package list
 *
 * @constructor constructor of the package adapter
 *
 * @param itemSelectListener     listener for package item select
 */
class OfferingPackagesRvAdapter(private val itemSelectListener: OnPackageSelectedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set in onAttachedToRecyclerView; while it is still null, expandItem skips the scroll.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Null until refreshPackages runs; onBindViewHolder then fills in no package data.
     */
    private var subscriptionPackages: List<SubscriptionPackage>? = null
    /**
     * Set true by the click listener before it rebinds rows, so binding can tell a tap from an
     * ordinary rebind such as scrolling; setExpandedItemUi clears it, the collapse branch does
     * not.
     */
    var isClickEvent = false
    /**
     * Index of the selected row, or -1 for none; it drives both the radio check and the expanded
     * state.
     */
    var lastCheckedPosition = -1
    private var mostExpensivePackagePosition = -1
    /**
     * Previous selection kept by the click listener. It equals lastCheckedPosition after a second
     * tap on the open row, which makes the next bind collapse it, and it is reset to -1 once that
     * collapse is drawn.
     */
    var copyOfLastCheckedPosition = -1

    fun refreshPackages(subscriptionPackageResponse: SubscriptionPackageResponse?, canUserSeeStorePackages: Boolean) {
        subscriptionPackages = SubscriptionPackageUtils.filterPackages(subscriptionPackageResponse, canUserSeeStorePackages, false)
        notifyDataSetChanged()
        if (CollectionUtils.isNotEmpty(subscriptionPackages)) {
            expandItem()
            // Arms the preselected row for collapsing. If index 2 is preselected, copy becomes 2,
            // so tapping row 2 takes the listener's else path, copy stays equal to last, and the
            // bind collapses the row; with copy still -1, the first tap would only redraw it
            // expanded.
            copyOfLastCheckedPosition = lastCheckedPosition
        }
    }

    // Preselects the most expensive package and scrolls to it
    private fun expandItem() {
        val sp: SubscriptionPackage? = SubscriptionPackageUtils.findMostExpensive(subscriptionPackages)
        subscriptionPackages?.let { packages ->
            lastCheckedPosition = packages.indexOf(sp)
            mostExpensivePackagePosition = packages.indexOf(sp)
        }
        recyclerView?.smoothScrollToPosition(lastCheckedPosition)
        notifyItemChanged(lastCheckedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferedPackageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_offered_package, parent, false)
        return OfferedPackageViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val offeredPackageViewHolder = holder as OfferedPackageViewHolder
        subscriptionPackages?.let { packages ->
            val sp: SubscriptionPackage = packages[position]
            offeredPackageViewHolder.tvTitle.text = sp.title
            offeredPackageViewHolder.tvDescription.text = sp.description
            // A row without a description shows no arrow because there is nothing to expand.
            if (TextUtils.isEmpty(sp.description)) {
                offeredPackageViewHolder.ivDropUpDown.visibility = View.GONE
            } else {
                offeredPackageViewHolder.ivDropUpDown.visibility = View.VISIBLE
            }
            val price = SubscriptionPackageUtils.formatPackagePrice(sp)
            // An empty formatted price hides the whole price block, including the period text.
            if(price.isEmpty()) {
                offeredPackageViewHolder.llPrice.visibility = View.GONE
            }
            else {
                offeredPackageViewHolder.llPrice.visibility = View.VISIBLE
                offeredPackageViewHolder.tvPrice.text = SubscriptionPackageUtils.formatPackagePrice(sp)
                offeredPackageViewHolder.tvMonth.text = SubscriptionPackageUtils.getSubscriptionPeriodText(sp, offeredPackageViewHolder.tvMonth.context)
            }
            // The radio follows lastCheckedPosition whichever branch below is taken.
            offeredPackageViewHolder.rbSubs.isChecked = position == lastCheckedPosition
            // Collapse-after-tap branch. The test does not look at position, so the first row
            // bound while it holds takes it. Resetting copy to -1 sends the next tap on that row
            // through the listener's first path, which reopens it. The active border keeps the row
            // marked as selected.
            if (copyOfLastCheckedPosition == lastCheckedPosition && isClickEvent) {
                copyOfLastCheckedPosition = -1
                offeredPackageViewHolder.ellPackets.collapse()
                setCollapsedItemUiActive(offeredPackageViewHolder)
                // Only the most expensive row shows an offer label: the collapse label when it is
                // closed, the expand label when it is open.
                if (position == mostExpensivePackagePosition) {
                    offeredPackageViewHolder.tvCollapseOffer.visibility = View.VISIBLE
                    offeredPackageViewHolder.tvExpandOffer.visibility = View.GONE
                } else {
                    offeredPackageViewHolder.tvExpandOffer.visibility = View.GONE
                    offeredPackageViewHolder.tvCollapseOffer.visibility = View.GONE
                }
            } else if (position == lastCheckedPosition) {
                // This must run before the row is drawn open, because it completes a pending tap
                // by updating copyOfLastCheckedPosition and isClickEvent.
                setExpandedItemUi(offeredPackageViewHolder)
                if (!TextUtils.isEmpty(sp.description)) {
                    offeredPackageViewHolder.ellPackets.expand()
                    if (position == mostExpensivePackagePosition) {
                        offeredPackageViewHolder.tvExpandOffer.visibility = View.VISIBLE
                    } else {
                        offeredPackageViewHolder.tvExpandOffer.visibility = View.GONE
                    }
                    offeredPackageViewHolder.tvCollapseOffer.visibility = View.GONE
                } else {
                    offeredPackageViewHolder.ellPackets.collapse()
                    if (position == mostExpensivePackagePosition) {
                        offeredPackageViewHolder.tvCollapseOffer.visibility = View.VISIBLE
                    } else {
                        offeredPackageViewHolder.tvCollapseOffer.visibility = View.GONE
                    }
                }
                // This runs on every bind of the selected row in this branch, including the first
                // preselection and rebinds from scrolling, not only on taps.
                itemSelectListener.onPackageSelected(sp)
            } else {
                setCollapsedItemUi(offeredPackageViewHolder)
                offeredPackageViewHolder.ellPackets.collapse()
                if (position == mostExpensivePackagePosition) {
                    offeredPackageViewHolder.tvCollapseOffer.visibility = View.VISIBLE
                    offeredPackageViewHolder.tvExpandOffer.visibility = View.GONE
                } else {
                    offeredPackageViewHolder.tvExpandOffer.visibility = View.GONE
                    offeredPackageViewHolder.tvCollapseOffer.visibility = View.GONE
                }
            }
        }
        // The listener keeps this bind's position, so a row reports a new index only after it is
        // rebound.
        offeredPackageViewHolder.ellPackets.setOnClickListener(OfferingPackageClickListener(position, this))
    }

    private fun setCollapsedItemUi(viewHolder: OfferedPackageViewHolder) {
        val context = viewHolder.ellPackets.context
        viewHolder.ellPackets.background = ContextCompat.getDrawable(context, R.drawable.bg_offered_package_full_bordered)
        // The arrow is swapped through the background drawable, not the image source.
        viewHolder.ivDropUpDown.background = ContextCompat.getDrawable(context, R.drawable.icon_package_drop_down)
    }

    private fun setCollapsedItemUiActive(viewHolder: OfferedPackageViewHolder) {
        val context = viewHolder.ellPackets.context
        viewHolder.ellPackets.background = ContextCompat.getDrawable(context, R.drawable.bg_offered_package_active_full_bordered)
        viewHolder.ivDropUpDown.background = ContextCompat.getDrawable(context, R.drawable.icon_package_drop_down)
    }

    private fun setExpandedItemUi(viewHolder: OfferedPackageViewHolder) {
        val context = viewHolder.ellPackets.context
        // Only after a tap: storing the opened row as copy makes a second tap on it collapse the
        // row, and clearing isClickEvent stops later rebinds from counting as taps.
        if (isClickEvent) {
            copyOfLastCheckedPosition = lastCheckedPosition
            isClickEvent = false
        }
        viewHolder.ellPackets.background = ContextCompat.getDrawable(context, R.drawable.bg_offered_package_active_full_bordered)
        viewHolder.ivDropUpDown.background = ContextCompat.getDrawable(context, R.drawable.icon_package_drop_up)
    }

    override fun getItemCount(): Int {
        return CollectionUtils.nullSafeSize(subscriptionPackages)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so that expandItem can scroll to the preselected package.
        this.recyclerView = recyclerView
    }

    interface OnPackageSelectedListener {
        fun onPackageSelected(subscriptionPackage: SubscriptionPackage)
    }

    inner class OfferedPackageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var rbSubs: RadioButton = view.findViewById(R.id.rb_subs)
        var tvTitle: TextView = view.findViewById(R.id.tv_title)
        var tvPrice: TextView = view.findViewById(R.id.tv_price)
        var tvMonth: TextView = view.findViewById(R.id.tv_month)
        var llPrice: LinearLayout = view.findViewById<LinearLayout>(R.id.ll_price)
        var tvDescription: TextView = view.findViewById(R.id.tv_description)
        var ellPackets: ExpandableLinearLayout = view.findViewById(R.id.ell_packets)
        var ivDropUpDown: ImageView = view.findViewById(R.id.iv_drop_down)
        var tvExpandOffer: TextView = itemView.findViewById(R.id.tv_expand_offer)
        var tvCollapseOffer: TextView = itemView.findViewById(R.id.tv_collapse_offer)
    }

}
