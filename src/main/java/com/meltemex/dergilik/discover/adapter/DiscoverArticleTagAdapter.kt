/*
 * Shows article tags as single-select chips. selectedPosition marks the highlighted chip, starting
 * with the first. A click moves the selection and rebinds every row so the old and new chips swap
 * colors. It then reports the chosen tag to ArticleTagListener.
 */
package com.meltemex.dergilik.discover.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.meltemex.dergilik.R
import com.meltemex.dergilik.discover.view.ArticleTagListener
import com.meltemex.dergilik.models.ArticleTag
import com.meltemex.dergilik.utils.CollectionUtils

class DiscoverArticleTagAdapter(
    private val articleTag: List<ArticleTag>,
    private val articleTagOnClickListener: ArticleTagListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Not checked against the list size; a value outside the list highlights no chip.
     */
    var selectedPosition = 0

    private fun fillViewHolder(holder: ArticleTagViewHolder, position: Int) {
        holder.tvTitle.text = articleTag[position].tag

        // Each branch sets both colors because a recycled holder keeps the colors from its
        // previous bind.
        if(selectedPosition == position) {
            holder.cvArticleTag.setCardBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.color_dark))
            holder.tvTitle.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
        } else {
            holder.cvArticleTag.setCardBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.discover_article_tag_default_color))
            holder.tvTitle.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.podcast_main_see_all))
        }

        holder.itemView.setOnClickListener {
           // Uses the position captured at bind time, so after the tag list changes, rows must be
           // rebound through refreshList before a click reports the right tag.
           selectedPosition = position
            notifyDataSetChanged()
            articleTagOnClickListener.onArticleTagSelected(articleTag[position])
        }

    }

    override fun getItemCount(): Int =
        CollectionUtils.nullSafeSize(articleTag)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        fillViewHolder(holder as ArticleTagViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_discover_article_tag, parent, false)
        return ArticleTagViewHolder(view)
    }

    /**
     * Also redraws the chips after selectedPosition is set from outside.
     */
    fun refreshList() {
        notifyDataSetChanged()
    }

    inner class ArticleTagViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var tvTitle: TextView = view.findViewById(R.id.tv_title)
        var cvArticleTag: CardView = view.findViewById(R.id.cv_article_tag)
    }
}
