/*
 * Binds a list of BadgeItem values to badge rows, each with a circular progress view, an icon and
 * texts. onCreateViewHolder inflates item_badge into a BadgeViewHolder. onBindViewHolder passes
 * that holder to fillViewHolder, which sets texts, colors, progress and icon from the item at that
 * position. Row clicks report the bound position to the BadgeClickListener given at construction.
 */
package com.meltemex.dergilik.gamification.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meltemex.dergilik.R
import com.meltemex.dergilik.gamification.model.BadgeItem
import com.meltemex.dergilik.gamification.view.BadgeCircleView
import com.meltemex.dergilik.utils.loadGrayImage
import com.meltemex.dergilik.utils.nullSafeSize

/**
 * RecyclerView Adapter for User Badges
 *
 */

class BadgeAdapter(
    private val context: Context,
    private val badge: List<BadgeItem>,
    var badgeClickListener: BadgeClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private fun fillViewHolder(holder: BadgeViewHolder, position: Int) {
        //Set Header
        holder.tvBadgeHeader.text = badge.get(position).titleValue
        //Set Description
        holder.tvBadgeType.text = badge.get(position).descriptionValue
        //Set Max-Currently earned score
        val progressCurrent: String = if (badge.get(position).currentValue == null) {
            // With no currentValue the label shows maxValue instead, so maxValue must then be
            // non-null or the !! throws.
            maxValue(badge.get(position).maxValue!!)
        } else {
            maxValue(badge.get(position).currentValue!!)
        }
        holder.tvBadgeCurrent.text = progressCurrent

        //Set Font-Color
        if (badge.get(position).fontColor != null) {
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse, that
            // is anything other than #RRGGBB, #AARRGGBB or a known color name.
            holder.cvBadge.setTextColor(Color.parseColor(badge.get(position).fontColor))
        }
        //Set Outer-Color
        if (badge.get(position).outerColor != null) {
            // One outerColor paints the ring, the ring border and the inner border alike.
            holder.cvBadge.setRingPaintColor(Color.parseColor(badge.get(position).outerColor))
            holder.cvBadge.setInnerBorderPaintColor(Color.parseColor(badge.get(position).outerColor))
            holder.cvBadge.setRingBorderPaintColor(Color.parseColor(badge.get(position).outerColor))
        }
        //Set Inner-Color
        if (badge.get(position).innerColor != null) {
            holder.cvBadge.setInnerPaintColor(Color.parseColor(badge.get(position).innerColor))
        }
        //Set Progress Status
        if (badge.get(position).currentValue == null) {
            // A missing currentValue means zero progress, even though the label shows the max
            // value.
            holder.cvBadge.progress = 0f
        } else {
            // Integer percent, truncated before the float conversion: current 250 of max 1000
            // gives 25f, and 999 of 1000 gives 99f. maxValue must be non-null and non-zero.
            holder.cvBadge.progress =
                (((badge.get(position).currentValue!! * 100) / badge.get(position).maxValue!!).toFloat())
        }
        //Set Middle-Color
        if (badge.get(position).middleColor != null) {
            holder.cvBadge.setFinishedPaintColor(Color.parseColor(badge.get(position).middleColor))
        }
        //Set Badge Icon
        loadGrayImage(holder.ivBadgeIcon, badge.get(position).icon)

        // Captures the position at bind time, and the listener receives that index rather than the
        // item.
        holder.itemView.setOnClickListener { badgeClickListener.onBadgeClick(position) }
    }

    /**
     * Abbreviates using integer division, dropping remainders: 2_500_000 becomes "2" plus badge_M,
     * 1_999 becomes "1" plus badge_K, and 999 stays "999". Negative values are never abbreviated.
     */
    private fun maxValue(value: Int): String {
        return when {
            (value / 1_000_000) >= 1 -> {
                (value / 1_000_000).toString() + context.resources.getString(R.string.badge_M)
            }
            (value / 1_000) >= 1 -> {
                (value / 1_000).toString() + context.resources.getString(R.string.badge_K)
            }
            else -> {
                value.toString()
            }
        }
    }

    override fun getItemCount(): Int {
        return nullSafeSize(badge)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates BadgeViewHolder.
        fillViewHolder(holder as BadgeViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v: View = LayoutInflater.from(context).inflate(R.layout.item_badge, parent, false)
        return BadgeViewHolder(v)
    }

    /**
     * Looks up each child view once per inflated row, so binding avoids repeated findViewById
     * calls.
     */
    inner class BadgeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var cvBadge: BadgeCircleView = view.findViewById(R.id.cv_badge)
        var ivBadgeIcon: ImageView = view.findViewById(R.id.iv_badge_icon)
        var tvBadgeHeader: TextView = view.findViewById(R.id.tv_badge_header)
        var tvBadgeType: TextView = view.findViewById(R.id.tv_badge_type)
        var tvBadgeCurrent: TextView = view.findViewById(R.id.tv_badge_current)
    }

    interface BadgeClickListener {
        fun onBadgeClick(position: Int)
    }
}
