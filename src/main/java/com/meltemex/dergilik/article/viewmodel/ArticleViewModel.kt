/*
 * Holds the article screen's paging state and turns tag and article requests into LiveData of
 * Resource. Each call creates a fresh LiveData, enqueues a Retrofit request and returns at once,
 * and the callback sets the value later. getArticles reads articlePage to pick the page and, on
 * success, merges that page into the accumulated articles list. The caller therefore sets
 * articlePage before each call. pagingWaiting goes up when a request starts.
 */
package com.meltemex.dergilik.article.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meltemex.dergilik.discover.common.Resource
import com.meltemex.dergilik.models.Article
import com.meltemex.dergilik.models.ArticlePaging
import com.meltemex.dergilik.models.ArticleTag
import com.meltemex.dergilik.network.ServiceFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ArticleViewModel : ViewModel() {

    /**
     * Zero-based page index sent as the page parameter; page 0 replaces articles and any other
     * page appends to it.
     */
    var articlePage = 0
    var pagingWaiting = false
    var articles: List<Article> = arrayListOf()
    /**
     * Holds only the most recently received page, while articles accumulates all pages.
     */
    var articlePaging: ArrayList<Article> = arrayListOf()

    /**
     * Returns before the request finishes; ArticleTagCallback sets the value later.
     */
    fun articleTagRequest(): LiveData<Resource<ArrayList<ArticleTag>>> {
        val data = MutableLiveData<Resource<ArrayList<ArticleTag>>>()

        ServiceFactory.getMagazineService().getArticleTag().enqueue(
            ArticleTagCallback(data)
        )

        return data
    }

    fun getArticles(articleTag: ArticleTag? = null): LiveData<Resource<List<Article>>> {
        // pagingWaiting is cleared on a successful HTTP status and in onFailure; the error path
        // leaves it true.
        pagingWaiting = true
        val liveData = MutableLiveData<Resource<List<Article>>>()

        val params = LinkedHashMap<String, String>()
        params["page"] = articlePage.toString()
        params["size"] = "10"

        // Request type: 6 without a tag, 9 for tag id 73, 4 for any other tag.
        var type = 6

        articleTag?.let {
            params["tagIdList"] = it.id.toString()
            type = if (it.id == 73) 9
            else 4
        }

        ServiceFactory.getMagazineService()
            .getArticles("article", type, params)
            .enqueue(object : Callback<ArticlePaging> {
                override fun onResponse(
                    call: Call<ArticlePaging>, response: Response<ArticlePaging>
                ) {
                    if (response.isSuccessful) {
                        pagingWaiting = false
                        response.body()?.let {
                            it.artList?.let { artList ->
                                articlePaging = artList
                                // Later pages append through a cast that needs articles to hold a
                                // mutable list, which every assignment in this class provides.
                                if (articlePage == 0)
                                    this@ArticleViewModel.articles = artList
                                else
                                    (this@ArticleViewModel.articles as MutableList).addAll(
                                        artList
                                    )
                                // Duplicate ids keep their first occurrence, so ids [1,2] followed
                                // by a page [2,3] give [1,2,3]; toMutableList keeps the next
                                // append's cast valid.
                                this@ArticleViewModel.articles =
                                    this@ArticleViewModel.articles.distinctBy { article -> article.id }
                                        .toMutableList()
                                // The success value is the whole accumulated list, not just this
                                // page.
                                liveData.value =
                                    Resource.success<List<Article>>(this@ArticleViewModel.articles)
                            } ?: kotlin.run { liveData.value = Resource.error<List<Article>>("") }
                        }
                            ?: kotlin.run { liveData.value = Resource.error<List<Article>>("") }
                    } else {
                        liveData.value = Resource.error<List<Article>>("")
                    }
                }

                override fun onFailure(call: Call<ArticlePaging>, t: Throwable) {
                    pagingWaiting = false
                    liveData.value = Resource.error<List<Article>>("")
                }
            })

        return liveData
    }

}
