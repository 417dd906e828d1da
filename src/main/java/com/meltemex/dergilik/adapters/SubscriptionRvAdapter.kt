/*
 * Shows subscription packages as expandable rows with a single selected row, and passes selection
 * and cancel requests to a listener. refreshPackages loads the list and records where the most
 * expensive package sits. onBindViewHolder draws each row from lastCheckedPosition,
 * copyOfLastCheckedPosition and isClickEvent, which PackageClickListener writes on each tap before
 * it asks for a rebind. A tap on another row selects and expands it, and further taps on the
 * selected row alternate between collapsing and expanding it. The constructor's subscriptionType
 * (0, 1 or 2) then decides which price, offer and cancel views stay visible.
 */
package com.meltemex.dergilik.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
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

class SubscriptionRvAdapter(
    private val itemSelectListener: SubscriptionItemListener,
    private val subscriptionType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stored in onAttachedToRecyclerView so setExpandedItemUi can scroll to the selected row.
     * While the adapter is not attached it stays null and no scroll happens.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Null until refreshPackages runs, and onBindViewHolder leaves a row's content unfilled while
     * it is null.
     */
    private var subscriptionPackages: List<SubscriptionPackage>? = null
    /**
     * Index of the selected row, or -1 when there is none. It is written by PackageClickListener
     * and, for type 1, by onBindViewHolder when it preselects the most expensive package.
     */
    var lastCheckedPosition = -1
    /**
     * PackageClickListener sets this to true on each tap, and only setExpandedItemUi clears it, so
     * a bind can tell a redraw caused by a tap from an ordinary one.
     */
    var isClickEvent = false
    /**
     * Index found by refreshPackages; -1 before the first non-empty load or when the most
     * expensive package is not in the list.
     */
    private var mostExpensivePackagePosition = -1
    /**
     * Equal to lastCheckedPosition after a tap has expanded that row, which marks the next tap on
     * it as a repeat that collapses it. A value of -1 marks a row that was just collapsed, so its
     * next tap expands it.
     */
    var copyOfLastCheckedPosition = -1

    /**
     * Shared by the whole adapter, not kept per row: the latest bind of the selected row sets it,
     * and type 0 reads it for every row.
     */
    private var isCollapse = true

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Look of an unselected row: plain border and the down arrow.
     */
    private fun setCollapsedItemUi(viewHolder: SubscriptionViewHolder) {
        val context = viewHolder.ellPackets.context
        viewHolder.ellPackets.background = ContextCompat.getDrawable(context, R.drawable.bg_offered_package_full_bordered)
        viewHolder.ivDropUpDown.background = ContextCompat.getDrawable(context, R.drawable.icon_package_drop_down)
    }

    /**
     * Look of the selected row while it is collapsed: active border with the down arrow.
     */
    private fun setCollapsedItemUiActive(viewHolder: SubscriptionViewHolder) {
        val context = viewHolder.ellPackets.context
        viewHolder.ellPackets.background = ContextCompat.getDrawable(
            context,
            R.drawable.bg_offered_package_active_full_bordered
        )
        viewHolder.ivDropUpDown.background = ContextCompat.getDrawable(context, R.drawable.icon_package_drop_down)
    }

    private fun setExpandedItemUi(viewHolder: SubscriptionViewHolder) {
        val context = viewHolder.ellPackets.context
        // Copying the selection here arms the repeat check in onBindViewHolder, so the next tap on
        // this same row collapses it. Clearing the flag stops later rebinds that do not come from
        // a tap from being read as repeat taps.
        if (isClickEvent) {
            copyOfLastCheckedPosition = lastCheckedPosition
            isClickEvent = false
        }
        viewHolder.ellPackets.background = ContextCompat.getDrawable(
            context,
            R.drawable.bg_offered_package_active_full_bordered
        )
        viewHolder.ivDropUpDown.background = ContextCompat.getDrawable(context, R.drawable.icon_package_drop_up)
        // Runs on every expanded bind of the selected row, not only right after a tap.
        recyclerView?.apply {
            smoothScrollToPosition(lastCheckedPosition)
        }
    }


    /**
     * Used by type 0: the selected row keeps the plain border, and only its arrow follows
     * isCollapse.
     */
    private fun setUserCollapsedItemUi(viewHolder: SubscriptionViewHolder) {
        val context = viewHolder.ellPackets.context
        viewHolder.ellPackets.background = ContextCompat.getDrawable(context, R.drawable.bg_offered_package_full_bordered)
        if (isCollapse)
            viewHolder.ivDropUpDown.background = ContextCompat.getDrawable(context, R.drawable.icon_package_drop_down)
        else
            viewHolder.ivDropUpDown.background = ContextCompat.getDrawable(context, R.drawable.icon_package_drop_up)
    }

    /**
     * Maps a zero-based month index to its localized name, building the array anew on each call.
     * Any index outside 0 to 11 throws; for example, a month part of 3 minus one gives index 2,
     * the third name.
     */
    private fun theMonth(month: Int, viewHolder: SubscriptionViewHolder): String {
        val monthNames = arrayOf(
            viewHolder.itemView.context.getString(R.string.january),
            viewHolder.itemView.context.getString(R.string.february),
            viewHolder.itemView.context.getString(R.string.march),
            viewHolder.itemView.context.getString(R.string.april),
            viewHolder.itemView.context.getString(R.string.may),
            viewHolder.itemView.context.getString(R.string.june),
            viewHolder.itemView.context.getString(R.string.july),
            viewHolder.itemView.context.getString(R.string.august),
            viewHolder.itemView.context.getString(R.string.september),
            viewHolder.itemView.context.getString(R.string.october),
            viewHolder.itemView.context.getString(R.string.november),
            viewHolder.itemView.context.getString(R.string.december)
        )
        return monthNames[month]
    }

    /**
     * onPackageSelected is called from onBindViewHolder every time the selected row binds, so it
     * can fire repeatedly for the same package. cancelSubscription fires from the cancel text of a
     * cancelable packet row in type 0.
     */
    interface SubscriptionItemListener {
        fun onPackageSelected(selectedSubscription: SubscriptionPackage?)
        fun cancelSubscription(selectedSubscription: SubscriptionPackage?)
    }

    /**
     * Counts subscriptionPackages, which stays null until refreshPackages loads it.
     */
    override fun getItemCount(): Int {
        return CollectionUtils.nullSafeSize(subscriptionPackages)
    }

    /**
     * Every row uses the same layout, and viewType is not consulted.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder {
        return SubscriptionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_subscription_package, parent, false)
        )
    }

    @Suppress("ConvertTwoComparisonsToRangeCheck")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SubscriptionViewHolder.
        val viewHolder = holder as SubscriptionViewHolder
        // Only a null list skips the body; a position outside the list throws from get instead of
        // giving null.
        subscriptionPackages?.get(position)?.let { subscriptionPackage ->
            viewHolder.tvTitle.text = subscriptionPackage.title

            // A row without a description has nothing to expand, so its arrow is hidden.
            if (TextUtils.isEmpty(subscriptionPackage.description)) {
                viewHolder.ivDropUpDown.visibility = View.GONE
                viewHolder.tvDescription.text = ""
            } else {
                viewHolder.ivDropUpDown.visibility = View.VISIBLE
                viewHolder.tvDescription.text = subscriptionPackage.description.orEmpty().trim()
            }

            // An empty formatted price hides the whole price block, so the period text is set only
            // when there is a price.
            if (SubscriptionPackageUtils.formatPackagePrice(subscriptionPackage).isEmpty()) {
                viewHolder.llPrice.visibility = View.GONE
            } else {
                viewHolder.llPrice.visibility = View.VISIBLE
                viewHolder.tvPrice.text = SubscriptionPackageUtils.formatPackagePrice(subscriptionPackage)
                viewHolder.tvMonth.text = SubscriptionPackageUtils
                    .getSubscriptionPeriodText(subscriptionPackage, viewHolder.tvMonth.context)
            }

            viewHolder.rbSubs.isChecked = position == lastCheckedPosition
            viewHolder.tvCancelSubscription.visibility = View.GONE

            // Repeat tap on the selected row: the listener left copy equal to the selection and
            // raised isClickEvent. Resetting copy to -1 sends the next tap down the expand path.
            // For example, with selection 2 and copy 2, a tap on row 2 collapses it and sets copy
            // to -1. A second tap takes the listener's first branch, and the bind sees -1 ≠ 2 and
            // expands the row.
            if (copyOfLastCheckedPosition == lastCheckedPosition && isClickEvent && position == lastCheckedPosition) {
                copyOfLastCheckedPosition = -1
                isCollapse = true
                viewHolder.ellPackets.collapse()
                setCollapsedItemUiActive(viewHolder)
                if (position == mostExpensivePackagePosition) {
                    viewHolder.flViewContainer.visibility = View.VISIBLE
                    viewHolder.tvCollapseOffer.visibility = View.VISIBLE
                    viewHolder.tvExpandOffer.visibility = View.GONE
                } else {
                    viewHolder.flViewContainer.visibility = View.GONE
                    viewHolder.tvExpandOffer.visibility = View.GONE
                    viewHolder.tvCollapseOffer.visibility = View.GONE
                }
            } else if (position == lastCheckedPosition) {
                // Selected row in its expanded state. A row without a description stays collapsed
                // because it has no body, but it still gets the active look from
                // setExpandedItemUi.
                isCollapse = false
                setExpandedItemUi(viewHolder)
                if (TextUtils.isEmpty(subscriptionPackage.description)) {
                    viewHolder.ellPackets.collapse()
                    if (position == mostExpensivePackagePosition) {
                        viewHolder.flViewContainer.visibility = View.VISIBLE
                        viewHolder.tvCollapseOffer.visibility = View.VISIBLE
                    } else {
                        viewHolder.flViewContainer.visibility = View.GONE
                        viewHolder.tvCollapseOffer.visibility = View.GONE
                    }
                } else {
                    // Inside the open body, the most expensive row shows its expand offer text and
                    // hides the container and collapse offer.
                    viewHolder.ellPackets.expand()
                    if (position == mostExpensivePackagePosition) {
                        viewHolder.tvExpandOffer.visibility = View.VISIBLE
                    } else {
                        viewHolder.tvExpandOffer.visibility = View.GONE
                    }
                    viewHolder.flViewContainer.visibility = View.GONE
                    viewHolder.tvCollapseOffer.visibility = View.GONE
                }
                itemSelectListener.onPackageSelected(subscriptionPackage)
            } else {
                // Every other row is plain and collapsed. Only the most expensive one still shows
                // its collapse offer, and its container is hidden for type 0.
                setCollapsedItemUi(viewHolder)
                viewHolder.ellPackets.collapse()
                if (position == mostExpensivePackagePosition) {
                    if (subscriptionType == 0) {
                        viewHolder.flViewContainer.visibility = View.GONE
                    } else {
                        viewHolder.flViewContainer.visibility = View.VISIBLE
                    }
                    viewHolder.tvCollapseOffer.visibility = View.VISIBLE
                    viewHolder.tvExpandOffer.visibility = View.GONE
                } else {
                    viewHolder.tvExpandOffer.visibility = View.GONE
                    viewHolder.tvCollapseOffer.visibility = View.GONE
                    viewHolder.flViewContainer.visibility = View.GONE
                }
            }

            // Applied after the branches above, so these per-type rules override any visibility
            // those branches set.
            when (subscriptionType) {
                0 -> {
                    // Type 0 hides the price and both offer texts on every row.
                    viewHolder.llPrice.visibility = View.GONE
                    viewHolder.tvExpandOffer.visibility = View.GONE
                    viewHolder.tvCollapseOffer.visibility = View.GONE

                    // Replaces the active background chosen above with the plain border, so only
                    // the arrow shows whether the row is open.
                    if (position == lastCheckedPosition) {
                        setUserCollapsedItemUi(viewHolder)
                    }

                    // isCollapse holds the value left by the latest bind of the selected row, so
                    // while the selection is collapsed every row hides the container.
                    if (isCollapse) {
                        viewHolder.flViewContainer.visibility = View.GONE
                    } else if (position == lastCheckedPosition) {
                        // A cancelable entry that is not a packet shows an expiry line. A
                        // cancelable packet gets a tappable cancel text instead. Anything else
                        // hides the container.
                        if (subscriptionPackage.isIsCancelable && subscriptionPackage.isIsPacket.not()) {
                            viewHolder.flViewContainer.visibility = View.VISIBLE
                            viewHolder.tvCollapseOffer.visibility = View.GONE
                            viewHolder.tvCancelSubscription.visibility = View.VISIBLE
                            val expireDate = subscriptionPackage.expireDate
                            // dash-separated date: month in the second part, day in the first two chars of the third
                            val dateParts = expireDate.split("-").toTypedArray()
                            // The month part is 1-based while theMonth wants 0-based. A
                            // non-numeric part throws NumberFormatException, and a day part
                            // shorter than two characters throws from substring.
                            val monthName = theMonth(dateParts[1].toInt() - 1, viewHolder)
                            viewHolder.tvCancelSubscription.text = viewHolder.itemView.resources.getString(
                                R.string.expire_date,
                                dateParts[2].substring(0, 2),
                                monthName
                            )
                        } else if (subscriptionPackage.isIsCancelable) {
                            viewHolder.flViewContainer.visibility = View.VISIBLE
                            viewHolder.tvCollapseOffer.visibility = View.GONE
                            viewHolder.tvCancelSubscription.visibility = View.VISIBLE
                            viewHolder.tvCancelSubscription.text = viewHolder.itemView.resources
                                .getString(R.string.subscription_cancel)
                            viewHolder.tvCancelSubscription.setOnClickListener {
                                itemSelectListener.cancelSubscription(subscriptionPackage)
                            }
                        } else {
                            viewHolder.flViewContainer.visibility = View.GONE
                        }
                    }
                }
                1 -> {
                    viewHolder.llPrice.visibility = View.VISIBLE
                    // While nothing is selected, the most expensive package becomes the selection
                    // when its row binds, and that row gets the active collapsed look.
                    if (lastCheckedPosition == -1 && mostExpensivePackagePosition == position) {
                        lastCheckedPosition = mostExpensivePackagePosition
                        setCollapsedItemUiActive(viewHolder)
                    }
                }
                2 -> {
                    // Type 2 hides both offer texts and the container on every row.
                    viewHolder.tvExpandOffer.visibility = View.GONE
                    viewHolder.tvCollapseOffer.visibility = View.GONE
                    viewHolder.flViewContainer.visibility = View.GONE
                }
            }
        }
        // Set outside the let, so a row stays clickable even with no package. The listener keeps
        // the position from this bind.
        viewHolder.ellPackets.setOnClickListener(PackageClickListener(position, this))
    }

    fun refreshPackages(
        subscriptionPackageResponse: SubscriptionPackageResponse?,
        canUserSeeStorePackages: Boolean,
        isUserPackageList: Boolean = false
    ): Int {
        // A user list is taken as-is. Otherwise the response goes through filterPackages with the
        // store-visibility flag and false.
        subscriptionPackages = if (isUserPackageList) {
            subscriptionPackageResponse?.items?.toList()
        } else {
            SubscriptionPackageUtils.filterPackages(
                subscriptionPackageResponse,
                canUserSeeStorePackages,
                false
            )
        }
        // notifyDataSetChanged schedules the rebind instead of binding at once, so the most
        // expensive index set below is in place by the time rows draw.
        notifyDataSetChanged()
        var size = 0
        // For a null or empty list, mostExpensivePackagePosition keeps its earlier value and 0 is
        // returned.
        if (CollectionUtils.isNotEmpty(subscriptionPackages)) {
            val mostExpensive = SubscriptionPackageUtils.findMostExpensive(subscriptionPackages)
            subscriptionPackages?.let {
                // indexOf gives -1 when the found package is not in the list, and then no row is
                // treated as the most expensive.
                mostExpensivePackagePosition = it.indexOf(mostExpensive)
                size = it.size
            }
            // Keeping copy equal to the kept selection makes the next tap on the selected row
            // collapse it rather than expand it again.
            copyOfLastCheckedPosition = lastCheckedPosition
        }
        return size
    }

    /**
     * Looks up each child view once per holder, so binds only change state.
     */
    inner class SubscriptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var rbSubs: RadioButton = view.findViewById(R.id.rb_subs)
        var tvTitle: TextView = view.findViewById(R.id.tv_title)
        var tvPrice: TextView = view.findViewById(R.id.tv_price)
        var tvMonth: TextView = view.findViewById(R.id.tv_month)
        var llPrice: LinearLayout = view.findViewById(R.id.ll_price)
        var tvDescription: TextView = view.findViewById(R.id.tv_description)
        var ellPackets: ExpandableLinearLayout = view.findViewById(R.id.ell_packets)
        var ivDropUpDown: ImageView = view.findViewById(R.id.iv_drop_down)
        var tvExpandOffer: TextView = view.findViewById(R.id.tv_expand_offer)
        var tvCollapseOffer: TextView = view.findViewById(R.id.tv_collapse_offer)
        var tvCancelSubscription: TextView = view.findViewById(R.id.tv_cancel_subscription)
        var flViewContainer: FrameLayout = view.findViewById(R.id.fl_view_container)
    }
}
