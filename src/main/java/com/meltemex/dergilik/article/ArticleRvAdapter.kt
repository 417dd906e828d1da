/*
 * Shows articles in a RecyclerView in one of three layouts, chosen for the whole list rather than
 * per row. The single type field drives both getItemViewType and onCreateViewHolder, and
 * changeViewType swaps it and rebinds every row. Each row gets its article and an audio-available
 * flag. A tap sends analytics and then asks the listener to check access to the article.
 */
package com.meltemex.dergilik.article

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.databinding.LayoutArticleListItemBigBinding
import com.meltemex.dergilik.databinding.LayoutArticleListItemHorizontalBinding
import com.meltemex.dergilik.databinding.LayoutArticleListItemVerticalBinding
import com.meltemex.dergilik.listeners.ArticleAccessibilityListener
import com.meltemex.dergilik.models.Article
import com.meltemex.dergilik.models.analytics.AnalyticsList
import com.meltemex.dergilik.podcast.common.BaseViewHolder

class ArticleRvAdapter(
    private val listener: ArticleAccessibilityListener?
) : ListAdapter<Article, BaseViewHolder>(ArticleDiffUtils) {
    // 0: vertical, 1: big, anything else: horizontal
    private var type = 0

    /**
     * Reports the tap twice through the application object: first as a product click carrying the
     * row position, then as a "Content Analytics" click whose content name is the article
     * description.
     */
    private fun sendEvent(item: Article, position: Int) {
        var dergilikApplication = DergilikApplication.getContext()
        dergilikApplication.sendProductClick(item,"Makale",position,"")
        val contentAnalyticsList = AnalyticsList()
        contentAnalyticsList.addContentName(item.description)
        contentAnalyticsList.addContentType("Makale")
        dergilikApplication = DergilikApplication.getContext()
        dergilikApplication.sendEvent(
            "Content Analytics",
            "Makale",
            "Click",
            contentAnalyticsList
        )
    }

    /**
     * Every row's view type changes at once, so notifyDataSetChanged is needed; no list diff would
     * report this change.
     */
    fun changeViewType(articleViewType: Int) {
        type = articleViewType
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = type

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item: Article = getItem(position)
        // The casts rely on the holder having been inflated for the same type; RecyclerView keeps
        // holders per view type, so a holder made under an earlier type is not reused for a new
        // one.
        val binding: ViewDataBinding = when (getItemViewType(position)) {
            0 -> {
                (holder.binding as LayoutArticleListItemVerticalBinding).apply {
                    this.article = item
                    // TextUtils.isEmpty treats both null and "" as empty, so only a non-empty
                    // audioUrl turns this on.
                    ttsAvailable = !TextUtils.isEmpty(item.audioUrl)
                }
            }
            1 -> {
                (holder.binding as LayoutArticleListItemBigBinding).apply {
                    this.article = item
                    ttsAvailable = !TextUtils.isEmpty(item.audioUrl)
                }
            }
            else -> {
                (holder.binding as LayoutArticleListItemHorizontalBinding).apply {
                    this.article = item
                    ttsAvailable = !TextUtils.isEmpty(item.audioUrl)
                }
            }
        }

        binding.root.apply{
            this.setOnClickListener {
                // The position sent is the one captured at bind time, not re-read at the moment of
                // the click.
                sendEvent(item, position)
                listener?.onCheckArticleAccessibility(item)
            }
        }

        // Applies the binding now, so the row shows the new article in this layout pass instead of
        // a later frame.
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = when(type){
            0 -> LayoutArticleListItemVerticalBinding.inflate(inflater,parent,false)
            1 -> LayoutArticleListItemBigBinding.inflate(inflater,parent,false)
            else -> LayoutArticleListItemHorizontalBinding.inflate(inflater,parent,false)
        }

        return BaseViewHolder(binding)
    }
}
