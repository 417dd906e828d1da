/*
 * Lists articles with a description and a list image for PDFArticleActivity. Tapping a row sends a
 * content-click analytics event carrying the article description, then asks the activity to open
 * that article by id. Click handling lives in the view holder, so the holder is an inner class to
 * reach the list and the activity.
 */
package com.meltemex.dergilik.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.activities.PDFArticleActivity
import com.meltemex.dergilik.models.Article
import com.meltemex.dergilik.models.analytics.AnalyticsList
import com.meltemex.dergilik.utils.loadPurpleImage

class PDFArticleAdapter(context: PDFArticleActivity, private val articleList: List<Article>) : RecyclerView.Adapter<PDFArticleAdapter.ArticleViewHolder>() {
    /**
     * Assigned from the constructor argument in the init block below; it is used only to open
     * article details.
     */
    private val context: PDFArticleActivity

    override fun getItemCount(): Int {
        return articleList.size
    }

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        holder.tvHeader.text = articleList[position].description
        loadPurpleImage(holder.ivImage, articleList[position].listImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pdf_article, parent, false)
        return ArticleViewHolder(view)
    }

    init {
        this.context = context
    }

    inner class ArticleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvHeader: TextView
        var ivImage: ImageView

        init {
            tvHeader = view.findViewById(R.id.tv_header)
            ivImage = view.findViewById(R.id.iv_image)

            // This is set once per holder. adapterPosition is read at tap time, so the handler
            // follows whichever article the holder currently shows; the analytics event is sent
            // before the detail screen opens.
            view.setOnClickListener {
                val list = AnalyticsList().apply { addContentName(articleList[adapterPosition].description) }
                DergilikApplication.getContext().sendEvent("Content Analytics", "Click", "Makale", list)
                context.openArticleDetail(articleList[adapterPosition].id)
            }
        }
    }
}
