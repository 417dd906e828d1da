/*
 * Shows the given magazines as rows with title, thumbnail and term, and passes a tap on a row's
 * inner layout to onContinueReadItemClick with that magazine. There is a single view type, and the
 * list is the caller's own, so refreshList must follow any change to it.
 */
package com.meltemex.dergilik.discover.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meltemex.dergilik.R
import com.meltemex.dergilik.discover.common.DiscoverItemClickListener
import com.meltemex.dergilik.models.Magazine
import com.meltemex.dergilik.utils.loadGrayImage
import com.meltemex.dergilik.utils.nullSafeSize

/**
 * Holds the caller's list, not a copy, so edits made elsewhere show up on the next bind.
 */
class DiscoverContinueReadAdapter(
    private val magazine: MutableList<Magazine>,
    private val itemClickListener: DiscoverItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val continueReadViewHolder = ContinueReadViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_discover_continue_read,
                parent,
                false
            )
        )
        return continueReadViewHolder
    }

    /**
     * Looks up the four views once per inflated row, so rebinding a recycled row does no
     * findViewById work.
     */
    inner class ContinueReadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivContent: ImageView = view.findViewById(R.id.iv_content)
        var tvTitle: TextView = view.findViewById(R.id.tv_title)
        var tvDescription: TextView = view.findViewById(R.id.tv_description)
        var llContinueRead: LinearLayout = view.findViewById(R.id.ll_continue_read)
    }

    private fun fillViewHolder(continueReadViewHolder: RecyclerView.ViewHolder, position: Int) {
        (continueReadViewHolder as ContinueReadViewHolder).tvTitle.text =
            magazine[position].title
        // A null thumbnailUrl still goes to Glide, which cancels the row's earlier load and shows
        // the gray placeholder, so a recycled row keeps no earlier image.
        loadGrayImage(
            continueReadViewHolder.ivContent,
            magazine[position].thumbnailUrl
        )
        continueReadViewHolder.tvDescription.text = magazine[position].term

        // Only the inner layout takes the tap. The captured position is the one bound, so after
        // the list changes, rows must be bound again before taps reach the right magazine.
        continueReadViewHolder.llContinueRead.setOnClickListener {
            itemClickListener.onContinueReadItemClick(magazine[position])
        }
    }

    override fun getItemCount(): Int {
        return nullSafeSize(magazine)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        fillViewHolder(holder, position)
    }

    /**
     * Binds every row again, which also renews the positions captured by the click listeners.
     */
    fun refreshList() {
        notifyDataSetChanged()
    }

}
