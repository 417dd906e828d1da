/*
 * Shows a list of newspapers as rows with a thumbnail and a title, and reports taps to a
 * DiscoverItemClickListener. onCreateViewHolder inflates a single row layout, and
 * NewspaperViewHolder looks up its three views once. onBindViewHolder then fills those views from
 * the list entry at the bound position.
 */
package com.meltemex.dergilik.discover.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.meltemex.dergilik.R
import com.meltemex.dergilik.discover.common.DiscoverItemClickListener
import com.meltemex.dergilik.discover.common.ImageScaleView
import com.meltemex.dergilik.models.NewspaperDetail
import com.meltemex.dergilik.utils.nullSafeSize
import com.meltemex.dergilik.utils.loadGrayImage

class DiscoverNewspaperAdapter(
        private val newspaper: List<NewspaperDetail>,
        private val itemClickListener: DiscoverItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Each bind overwrites the title, the image and the click listener, so a recycled row keeps
     * nothing from the item it showed before.
     */
    private fun fillViewHolder(holder: NewspaperViewHolder, position: Int) {

        holder.tvTitle.text = newspaper[position].title

        // A null thumbnail still goes to Glide, which cancels the row's earlier load and shows the
        // gray placeholder.
        holder.ivContent.loadGrayImage(newspaper[position].thumbnail)

        // The lambda keeps the position from bind time and reads the list entry at that index only
        // when the row is tapped.
        holder.llNewspaper.setOnClickListener {
            itemClickListener.onNewspaperItemClick(newspaper[position])
        }

    }

    override fun getItemCount(): Int {
        return newspaper.nullSafeSize()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The adapter has only one view type, so every holder here comes from onCreateViewHolder
        // and the cast holds.
        holder as NewspaperViewHolder
        fillViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_discover_newspaper, parent, false)
        return NewspaperViewHolder(view)
    }

    fun refreshList() {
        // Every row is redrawn because the adapter keeps no record of which entries changed.
        this.notifyDataSetChanged()
    }

    inner class NewspaperViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivContent: ImageScaleView = view.findViewById(R.id.iv_content)
        var tvTitle: TextView = view.findViewById(R.id.tv_title)
        var llNewspaper : LinearLayout = view.findViewById(R.id.ll_newspaper)
    }

}
