/*
 * Tells DiffUtil how to compare Article lists: two entries count as the same item only when they
 * are the same object, and as unchanged when their ids match.
 */
package com.meltemex.dergilik.article

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.meltemex.dergilik.models.Article

object ArticleDiffUtils : DiffUtil.ItemCallback<Article>() {
    override fun areItemsTheSame(oldItem: Article, newItem: Article): Boolean =
        oldItem === newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Article, newItem: Article): Boolean =
        oldItem.id == newItem.id

}
