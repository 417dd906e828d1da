/*
 * Callback that receives an ArticleTag chosen in a tag list.
 */
package com.meltemex.dergilik.discover.view

import com.meltemex.dergilik.models.ArticleTag

interface ArticleTagListener {

    fun onArticleTagSelected(articleTag: ArticleTag)
}
