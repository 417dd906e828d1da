/*
 * Binds BadgeItem values to detail rows that show a description and the item's popupIcon in gray.
 * onCreateViewHolder inflates item_detail_badge into a BadgeViewHolder. onBindViewHolder fills
 * that holder through fillViewHolder. Rows have no click handling.
 */
package com.meltemex.dergilik.gamification.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meltemex.dergilik.R
import com.meltemex.dergilik.gamification.model.BadgeItem
import com.meltemex.dergilik.utils.loadGrayImage
import com.meltemex.dergilik.utils.nullSafeSize

/**
 * RecyclerView Adapter for User Badge Detail
 *
 */

class BadgeDetailAdapter(
    private val context: Context,
    private val badge: List<BadgeItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private fun fillViewHolder(holder: BadgeViewHolder, position: Int) {
        //Set Description
        holder.tvBadgeType.text = badge.get(position).descriptionValue.orEmpty()
        //Set Badge Icon
        // With no popupIcon, Glide cancels the row's earlier load and shows the placeholder.
        loadGrayImage(holder.ivBadge, badge.get(position).popupIcon)
    }

    override fun getItemCount(): Int {
        return nullSafeSize(badge)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates BadgeViewHolder.
        fillViewHolder(holder as BadgeViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v: View = LayoutInflater.from(context).inflate(R.layout.item_detail_badge, parent, false)
        return BadgeViewHolder(v)
    }

    /**
     * Finds both child views once per inflated row, so each bind only sets their content.
     */
    inner class BadgeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivBadge: ImageView = view.findViewById(R.id.iv_badge)
        var tvBadgeType: TextView = view.findViewById(R.id.tv_badge_type)
    }
}
