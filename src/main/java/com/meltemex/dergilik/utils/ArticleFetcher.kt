/*
 * Collects every article page of a publication into one list by asking the magazine service for
 * pages of 100 and starting the next request from each response callback. The fetcher owns one
 * list, and every page appends to it. When the paging result reports more pages, the callback
 * enqueues the next page with the same caller callback. Otherwise it hands the accumulated list to
 * the caller. A failure or an unsuccessful or empty response stops the chain and delivers only the
 * pages that arrived before it.
 */
package com.meltemex.dergilik.utils

import com.meltemex.dergilik.models.Article
import com.meltemex.dergilik.models.ArticlePaging
import com.meltemex.dergilik.network.ServiceFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ArticleFetcher {
    /**
     * Shared by every page request of this instance; the same list object is what the caller
     * finally receives.
     */
    private val articles = arrayListOf<Article>()

    interface ArticlesCallback {
        fun onArticlesLoaded(articles: ArrayList<Article>)
    }

    fun loadArticlesPage(publicationId: Int, page: Int, callback: ArticlesCallback) {
        val hashMap = hashMapOf<String, String>()
        hashMap["page"] = page.toString()
        hashMap["size"] = "100"
        hashMap["publicationId"] = publicationId.toString()
        ServiceFactory.getMagazineService().getArticles("article", 21, hashMap)
            .enqueue(ArticleFetchCallback(callback, this, publicationId, page))
    }

    /**
     * Loads all article pages of the given publication, starting from the first page
     */
    fun loadArticles(publicationId: Int, callback: ArticlesCallback) {
        loadArticlesPage(publicationId, 0, callback)
    }

    class ArticleFetchCallback(
        private val callback: ArticlesCallback,
        private val fetcher: ArticleFetcher,
        private val publicationId: Int,
        private val page: Int
    ) : Callback<ArticlePaging> {
        override fun onResponse(call: Call<ArticlePaging>, response: Response<ArticlePaging>) {
            if (response.isSuccessful && response.body() != null) {
                val paging = response.body()!!
                fetcher.articles.addAll(paging.artList)
                if (paging.hasMore()) {
                    // The page number is carried in the callback, so page n's response requests
                    // page n + 1, e.g. 0, then 1, then 2.
                    fetcher.loadArticlesPage(publicationId, page + 1, callback)
                } else {
                    callback.onArticlesLoaded(fetcher.articles)
                }
            } else {
                // The caller is still called back here, with whatever earlier pages were gathered,
                // even when this page failed.
                callback.onArticlesLoaded(fetcher.articles)
            }
        }

        override fun onFailure(call: Call<ArticlePaging>, t: Throwable) {
            callback.onArticlesLoaded(fetcher.articles)
        }
    }
}
