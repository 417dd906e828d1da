/*
 * Exposes the discover screen's data as LiveData of Resource wrappers, with each getter passing
 * straight through to one repository method and adding no caching or transformation of its own.
 * Separately, it keeps an atomic counter that the increment and decrement methods move by one,
 * publishing the new total through callCount.
 */
package com.meltemex.dergilik.discover.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meltemex.dergilik.discover.common.Resource
import com.meltemex.dergilik.discover.data.HomePage
import com.meltemex.dergilik.discover.data.TopSeller
import com.meltemex.dergilik.models.ArticlePaging
import com.meltemex.dergilik.models.ArticleTag
import com.meltemex.dergilik.models.Banner
import com.meltemex.dergilik.models.Category
import com.meltemex.dergilik.models.Magazine
import com.meltemex.dergilik.models.NewspaperDetail
import com.meltemex.dergilik.podcast.data.PodcastResponse
import java.util.concurrent.atomic.AtomicInteger
import unnamed.DiscoverRepository

class DiscoverViewModel : ViewModel() {

    /**
     * Built on first use, so the repository exists only once some getter is called, and this view
     * model then reuses it for every later call.
     */
    private val repository by lazy {
        DiscoverRepository()
    }

    /**
     * The atomic counter holds the true running total, so increments and decrements from different
     * threads are not lost. The LiveData only mirrors the latest value, for example 0, then 1
     * after an increment, then back to 0 after a decrement.
     */
    private var discoverTotalCallCount = AtomicInteger(0)
    private val _callCount = MutableLiveData<Int>()

    val callCount: LiveData<Int>
        get() = _callCount

    fun descDialogCount() {
        // postValue lets this run off the main thread. Observers may see only the last of several
        // quick posts, but that value always comes from the atomic counter.
        _callCount.postValue(discoverTotalCallCount.decrementAndGet())
    }

    fun incDialogCount() {
        _callCount.postValue(discoverTotalCallCount.incrementAndGet())
    }

    /**
     * The returned LiveData comes from the repository unchanged; the view model keeps no reference
     * to it.
     */
    fun getDiscoverHomePage(): LiveData<Resource<ArrayList<HomePage>>> {
        return repository.fetchHomePages()
    }

    fun getDiscoverArticle(): LiveData<Resource<ArticlePaging>> {
        return repository.fetchDiscoverArticles()
    }

    fun getDiscoverArticleTag(): LiveData<Resource<ArrayList<ArticleTag>>> {
        return repository.fetchArticleTags()
    }

    /**
     * articleTagID and map are forwarded as given to the repository's article fetch.
     */
    fun getDiscoverArticleTagDetail(
        articleTagID: Int,
        map: Map<String, String>
    ): LiveData<Resource<ArticlePaging>> {
        return repository.fetchArticles(articleTagID, map)
    }

    fun getDiscoverTopBanner(): LiveData<Resource<ArrayList<Banner>>> {
        return repository.fetchBanners()
    }

    fun getDiscoverTopSeller(): LiveData<Resource<ArrayList<TopSeller>>> {
        return repository.fetchTopSellers()
    }

    fun getDiscoverContinueRead(): LiveData<Resource<ArrayList<Magazine>>> {
        return repository.fetchDownloadedMagazines()
    }

    fun getDiscoverNewspaper(): LiveData<Resource<ArrayList<NewspaperDetail>>> {
        return repository.fetchNationalNewspapers()
    }

    fun getDiscoverYourMagazine(): LiveData<Resource<ArrayList<Magazine>>> {
        return repository.fetchYourMagazines()
    }

    fun getDiscoverRecommendedMagazine(): LiveData<Resource<ArrayList<Magazine>>> {
        return repository.fetchRecommendedMagazines()
    }

    fun getDiscoverMagazineCategory(): LiveData<Resource<ArrayList<Category>>> {
        return repository.fetchCategories()
    }

    fun getDiscoverPodcast(): LiveData<Resource<PodcastResponse>> {
        return repository.fetchPodcastList()
    }

    fun getDiscoverEpisode(): LiveData<Resource<PodcastResponse>> {
        return repository.fetchPodcastFeed()
    }

    fun getDiscoverTTS(): LiveData<Resource<ArticlePaging>> {
        return repository.fetchTtsArticles()
    }
}
