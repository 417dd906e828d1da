/*
 * Shows a plain list of top sellers, one row each, with no ads and a single view type, and
 * forwards row clicks to the shared DiscoverItemClickListener.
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
import com.meltemex.dergilik.discover.data.TopSeller
import com.meltemex.dergilik.utils.nullSafeSize
import com.meltemex.dergilik.utils.loadGrayImage

class DiscoverTopSellerAdapter(
    private val topSeller: List<TopSeller>, private val itemClickListener: DiscoverItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = nullSafeSize(topSeller)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_discover_topseller, parent, false)
        return DiscoverTopSellerViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        fillViewHolder(holder, position)
    }

    /**
     * There is only one view type, so the cast holds for every holder this adapter creates.
     */
    private fun fillViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val viewHolder = holder as DiscoverTopSellerViewHolder
        viewHolder.tvTitle.text = topSeller[position].title
        viewHolder.ivContent.loadGrayImage(topSeller[position].thumbnailUrl)
        // Newspapers get an empty description, and the text is set rather than skipped because a
        // recycled holder may still show an earlier row's text. Other types show the term and the
        // published year, joined by a space.
        if ("newspaper" == topSeller[position].type) {
            viewHolder.tvDescription.text = ""
        } else {
            viewHolder.tvDescription.text = topSeller[position].term + " " + topSeller[position].publishedYear
        }
        // The listener captures this bind's position, so it stays correct only until the list
        // changes and the rows are bound again.
        viewHolder.llDiscoverTopSeller.setOnClickListener {
            itemClickListener.onTopSellerItemClick(topSeller[position])
        }

    }

    /**
     * The adapter keeps the list it was given, so new data shows up only if that list was changed
     * in place before this call.
     */
    fun refreshList() {
        notifyDataSetChanged()
    }

    /**
     * Holds the views of a top seller row. The whole llDiscoverTopSeller layout is the click
     * target.
     */
    inner class DiscoverTopSellerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var ivContent: ImageScaleView = view.findViewById(R.id.iv_content)
        var tvTitle: TextView = view.findViewById(R.id.tv_title)
        var tvDescription: TextView = view.findViewById(R.id.tv_description)
        var llDiscoverTopSeller: LinearLayout = view.findViewById(R.id.ll_topseller)


    }

}
