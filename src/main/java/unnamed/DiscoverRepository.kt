/*
 * Fetches the discover screen's content from remote services and hands each result to the UI as a
 * LiveData of Resource. Each public method follows the same path: it creates a new
 * MutableLiveData, enqueues one asynchronous Retrofit call built by ServiceFactory, and returns
 * the LiveData at once. Later, the callback stores either Resource.success with the body or
 * Resource.error. A few methods keep only the first ten items of a list. The repository keeps no
 * state between calls, so calling a method twice sends two independent requests and returns two
 * separate LiveData objects.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meltemex.dergilik.discover.common.Resource
import com.meltemex.dergilik.discover.data.HomePage
import com.meltemex.dergilik.discover.data.TopSeller
import com.meltemex.dergilik.models.ArticlePaging
import com.meltemex.dergilik.models.ArticleTag
import com.meltemex.dergilik.models.Banner
import com.meltemex.dergilik.models.Category
import com.meltemex.dergilik.models.Magazine
import com.meltemex.dergilik.models.NewspaperDetail
import com.meltemex.dergilik.network.ServiceFactory
import com.meltemex.dergilik.podcast.data.PodcastResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Has no fields. Every fetch method builds its own request and result holder, so a caller can
 * create instances freely or share one without any order of calls to follow.
 */
class DiscoverRepository {

    /**
     * Returns the top-seller list in full. A null body, a non-2xx status or a transport failure
     * all become an error Resource with no data.
     */
    fun fetchTopSellers(): LiveData<Resource<ArrayList<TopSeller>>> {

        // A new holder on every call. It has no value until the callback runs, so observers see
        // nothing until the request completes.
        val liveData = MutableLiveData<Resource<ArrayList<TopSeller>>>()

        // A Kotlin property read of a Java getter that builds the Call. The request is not sent
        // until enqueue.
        val request = ServiceFactory.getMagazineService().discoverTopSeller

        // enqueue runs the request off the calling thread and returns right away. Retrofit invokes
        // exactly one of onFailure or onResponse per enqueued call, so the LiveData gets a single
        // value.
        request.enqueue(object : Callback<ArrayList<TopSeller>> {

            // Reached when no HTTP response arrives, for example on a connection error or a body
            // that cannot be converted. The throwable is dropped here, so the observer cannot tell
            // the cause.
            override fun onFailure(call: Call<ArrayList<TopSeller>>, t: Throwable) {
                // Assigning value uses LiveData.setValue, which must run on the main thread. This
                // depends on the callback executor that ServiceFactory's Retrofit instance uses.
                liveData.value = Resource.error("", null)
            }


            override fun onResponse(

                call: Call<ArrayList<TopSeller>>,

                response: Response<ArrayList<TopSeller>>

            ) {

                // isSuccessful is true only for status codes 200 to 299. Other codes, such as 404
                // or 500, go to the error branch.
                if (response.isSuccessful) {
                    val array = response.body()
                    // Only a null body counts as an error. An empty list passes this check and is
                    // delivered as a success with zero items.
                    if (array != null) {
                        liveData.value = Resource.success(array)
                    } else {
                        liveData.value = Resource.error("", null)
                    }
                } else {
                    liveData.value = Resource.error("", null)
                }

            }

        })

        // Returned before the response arrives. Callers must observe it rather than read its value
        // directly.
        return liveData

    }

    /**
     * Requests national newspapers with a true flag and keeps at most the first ten, using the
     * same success and error rules as fetchTopSellers.
     */
    fun fetchNationalNewspapers(): LiveData<Resource<ArrayList<NewspaperDetail>>> {

        val liveData = MutableLiveData<Resource<ArrayList<NewspaperDetail>>>()

        val request = ServiceFactory.getNewspaperService().getNationalNewspaper(true)

        request.enqueue(object : Callback<ArrayList<NewspaperDetail>> {

            override fun onFailure(call: Call<ArrayList<NewspaperDetail>>, t: Throwable) {
                liveData.value = Resource.error("", null)
            }


            override fun onResponse(

                call: Call<ArrayList<NewspaperDetail>>,

                response: Response<ArrayList<NewspaperDetail>>

            ) {

                if (response.isSuccessful) {
                    val array = response.body()
                    if (array != null) {
                        // Example: a body of 15 newspapers gives indices 0 to 9, so ten items. A
                        // body of exactly 10 fails this check and is passed through as the same
                        // list object.
                        if (array.size > 10) {
                            // subList returns a List view backed by the body, not an ArrayList.
                            // Copying it into a new ArrayList matches the declared type and
                            // separates the result from the list it was cut from.
                            liveData.value = Resource.success(ArrayList(array.subList(0, 10)))
                        } else {
                            liveData.value = Resource.success(array)
                        }
                    } else {
                        liveData.value = Resource.error("", null)
                    }
                } else {
                    liveData.value = Resource.error("", null)
                }

            }

        })

        return liveData

    }

    /**
     * Loads the podcast module with argument 10. fetchPodcastFeed is identical except that it
     * passes 11, so the two differ only in what the service returns for that value.
     */
    fun fetchPodcastList(): LiveData<Resource<PodcastResponse>> {
        val liveData = MutableLiveData<Resource<PodcastResponse>>()
        ServiceFactory.getMagazineService().getPodcastModule(10)
            .enqueue(object : Callback<PodcastResponse> {
                override fun onFailure(call: Call<PodcastResponse>, t: Throwable) {
                    liveData.value = Resource.error("", null)
                }

                override fun onResponse(
                    call: Call<PodcastResponse>,
                    response: Response<PodcastResponse>
                ) {
                    if (response.isSuccessful) {
                        val podcastResponse = response.body()
                        if (podcastResponse != null) {
                            liveData.value = Resource.success(podcastResponse)
                        } else
                            liveData.value = Resource.error("", null)
                    } else
                        liveData.value = Resource.error("", null)
                }
            })
        return liveData
    }

    fun fetchArticleTags(): LiveData<Resource<ArrayList<ArticleTag>>> {
        val liveData = MutableLiveData<Resource<ArrayList<ArticleTag>>>()
        // articleTag is a property read that builds the Call, so each invocation of this method
        // makes a new request.
        ServiceFactory.getMagazineService().articleTag.enqueue(object : Callback<ArrayList<ArticleTag>> {
            override fun onFailure(call: Call<ArrayList<ArticleTag>>, t: Throwable) {
                liveData.value = Resource.error("", null)
            }

            override fun onResponse(
                call: Call<ArrayList<ArticleTag>>,
                response: Response<ArrayList<ArticleTag>>
            ) {
                if (response.isSuccessful) {
                    val list = response.body()
                    if (list != null) {
                        // Caps the tags at ten, as with newspapers. Fifteen tags become the first
                        // ten in a new list, and ten or fewer are delivered unchanged.
                        if (list.size > 10)
                            liveData.value =
                                Resource.success(
                                    ArrayList(list.subList(0, 10))
                                )
                        else
                            liveData.value = Resource.success(list)
                    } else
                        liveData.value = Resource.error("", null)
                } else
                    liveData.value = Resource.error("", null)
            }
        })
        return liveData
    }

    /**
     * Loads one page of articles with fixed arguments. Nothing here can be changed per call, so
     * every invocation asks for the same page.
     */
    fun fetchTtsArticles(): LiveData<Resource<ArticlePaging>> {
        val liveData = MutableLiveData<Resource<ArticlePaging>>()
        // These argument values are forwarded as written to getDiscoverTTS. Any change to them
        // alters the request sent to the server.
        val request = ServiceFactory.getMagazineService().getDiscoverTTS(
            "article",
            6,
            1,
            0,
            3
        )
        request.enqueue(object : Callback<ArticlePaging> {
            override fun onFailure(call: Call<ArticlePaging>, t: Throwable) {
                liveData.value = Resource.error("", null)
            }

            override fun onResponse(
                call: Call<ArticlePaging>,
                response: Response<ArticlePaging>
            ) {
                if (response.isSuccessful) {
                    // A successful status with an empty body yields a null here, which is reported
                    // as an error rather than an empty page.
                    val body = response.body()
                    if (body != null) {
                        liveData.value = Resource.success(body)
                    } else {
                        liveData.value = Resource.error("", null)
                    }
                } else {
                    liveData.value = Resource.error("", null)
                }
            }

        })

        return liveData
    }

    /**
     * Loads discover articles with the fixed arguments 0 and 10 and delivers the whole
     * ArticlePaging body without trimming.
     */
    fun fetchDiscoverArticles(): LiveData<Resource<ArticlePaging>> {

        val liveData = MutableLiveData<Resource<ArticlePaging>>()

        val request = ServiceFactory.getMagazineService().getDiscoverArticles(0, 10)

        request.enqueue(object : Callback<ArticlePaging> {

            override fun onFailure(call: Call<ArticlePaging>, t: Throwable) {
                liveData.value = Resource.error("", null)
            }

            override fun onResponse(call: Call<ArticlePaging>, response: Response<ArticlePaging>) {
                if (response.isSuccessful) {
                    val articlePaging = response.body()
                    if (articlePaging != null) {
                        liveData.value = Resource.success(articlePaging)
                    } else {
                        liveData.value = Resource.error("", null)
                    }
                } else {
                    liveData.value = Resource.error("", null)
                }
            }

        })
        return liveData
    }

    /**
     * Loads the home page sections. This is the only method whose failure path passes the
     * throwable's message to the Resource.
     */
    fun fetchHomePages(): LiveData<Resource<ArrayList<HomePage>>> {

        val liveData = MutableLiveData<Resource<ArrayList<HomePage>>>()

        val request = ServiceFactory.getMagazineService().discoverHomePage

        request.enqueue(object : Callback<ArrayList<HomePage>> {

            override fun onFailure(call: Call<ArrayList<HomePage>>, t: Throwable) {
                // Throwable.message can be null, so observers of this LiveData must allow a null
                // error message.
                liveData.value = Resource.error(t.message, null)
            }


            override fun onResponse(

                call: Call<ArrayList<HomePage>>,

                response: Response<ArrayList<HomePage>>

            ) {

                if (response.isSuccessful) {
                    val array = response.body()
                    if (array != null) {
                        liveData.value = Resource.success(array)
                    } else {
                        liveData.value = Resource.error("", null)
                    }
                } else
                    liveData.value = Resource.error("", null)


            }

        })

        return liveData

    }

    /**
     * Same flow as fetchPodcastList with the argument 11. The body is passed on without trimming.
     */
    fun fetchPodcastFeed(): LiveData<Resource<PodcastResponse>> {
        val liveData = MutableLiveData<Resource<PodcastResponse>>()
        ServiceFactory.getMagazineService().getPodcastModule(11)
            .enqueue(object : Callback<PodcastResponse> {
                override fun onFailure(call: Call<PodcastResponse>, t: Throwable) {
                    liveData.value = Resource.error("", null)
                }

                override fun onResponse(
                    call: Call<PodcastResponse>,
                    response: Response<PodcastResponse>
                ) {
                    if (response.isSuccessful) {
                        val podcastResponse = response.body()
                        if (podcastResponse != null) {
                            liveData.value = Resource.success(podcastResponse)
                        } else
                            liveData.value = Resource.error("", null)
                    } else
                        liveData.value = Resource.error("", null)
                }
            })
        return liveData
    }

    /**
     * Requests the user's downloaded magazines with the fixed arguments 0 and 10. There is no page
     * parameter, so further results are not reachable through this method.
     */
    fun fetchDownloadedMagazines(): LiveData<Resource<ArrayList<Magazine>>> {
        val liveData = MutableLiveData<Resource<ArrayList<Magazine>>>()
        ServiceFactory.getMagazineService().getUserDownloadsMagazinePaging(0, 10)
            .enqueue(object : Callback<ArrayList<Magazine>> {
                override fun onFailure(call: Call<ArrayList<Magazine>>, t: Throwable) {
                    liveData.value = Resource.error("", null)
                }

                override fun onResponse(
                    call: Call<ArrayList<Magazine>>,
                    response: Response<ArrayList<Magazine>>
                ) {
                    if (response.isSuccessful) {
                        val downloadedMagazines = response.body()
                        if (downloadedMagazines != null) {
                            liveData.value = Resource.success(downloadedMagazines)
                        } else
                            liveData.value = Resource.error("", null)
                    } else
                        liveData.value = Resource.error("", null)
                }
            })
        return liveData
    }

    /**
     * Loads the categories and keeps at most ten. A null body is an error, while an empty list is
     * a successful empty result.
     */
    fun fetchCategories(): LiveData<Resource<ArrayList<Category>>> {
        val liveData = MutableLiveData<Resource<ArrayList<Category>>>()
        ServiceFactory.getMagazineService().category.enqueue(object : Callback<ArrayList<Category>> {
            override fun onFailure(call: Call<ArrayList<Category>>, t: Throwable) {
                liveData.value = Resource.error("", null)
            }

            override fun onResponse(
                call: Call<ArrayList<Category>>,
                response: Response<ArrayList<Category>>
            ) {
                if (response.isSuccessful) {
                    val categories = response.body()
                    if (categories != null) {
                        // Example: 12 categories give subList(0, 10), which is copied into a new
                        // ArrayList of ten. Exactly ten stay as the original list.
                        if (categories.size > 10)
                            liveData.value = Resource.success(
                                ArrayList(categories.subList(0, 10))
                            )
                        else
                            liveData.value = Resource.success(categories)
                    } else {
                        liveData.value = Resource.error("", null)
                    }
                } else
                    liveData.value = Resource.error("", null)
            }
        })
        return liveData
    }

    /**
     * Delivers the whole banner list with no size limit, unlike categories and tags.
     */
    fun fetchBanners(): LiveData<Resource<ArrayList<Banner>>> {
        val liveData = MutableLiveData<Resource<ArrayList<Banner>>>()
        ServiceFactory.getMagazineService().banner.enqueue(object : Callback<ArrayList<Banner>> {
            override fun onFailure(call: Call<ArrayList<Banner>>, t: Throwable) {
                liveData.value = Resource.error("", null)
            }

            override fun onResponse(
                call: Call<ArrayList<Banner>>,
                response: Response<ArrayList<Banner>>
            ) {
                if (response.isSuccessful) {
                    val banner = response.body()
                    if (banner != null) {
                        liveData.value = Resource.success(banner)
                    } else
                        liveData.value = Resource.error("", null)
                } else
                    liveData.value = Resource.error("", null)
            }
        })
        return liveData
    }

    /**
     * discoverYourMagazine is a property read that creates the Call. The full list is delivered
     * without trimming.
     */
    fun fetchYourMagazines(): LiveData<Resource<ArrayList<Magazine>>> {
        val liveData = MutableLiveData<Resource<ArrayList<Magazine>>>()
        ServiceFactory.getMagazineService().discoverYourMagazine.enqueue(object : Callback<ArrayList<Magazine>> {
            override fun onFailure(call: Call<ArrayList<Magazine>>, t: Throwable) {
                liveData.value = Resource.error("", null)
            }

            override fun onResponse(
                call: Call<ArrayList<Magazine>>,
                response: Response<ArrayList<Magazine>>
            ) {
                if (response.isSuccessful) {
                    val magazines = response.body()
                    if (magazines != null) {
                        liveData.value = Resource.success(magazines)
                    } else
                        liveData.value = Resource.error("", null)
                } else
                    liveData.value = Resource.error("", null)
            }
        })
        return liveData
    }

    /**
     * Requests recommended magazines with a true flag and keeps at most the first ten.
     */
    fun fetchRecommendedMagazines(): LiveData<Resource<ArrayList<Magazine>>> {
        val liveData = MutableLiveData<Resource<ArrayList<Magazine>>>()
        ServiceFactory.getMagazineService().getDiscoverRecommendedMagazines(true)
            .enqueue(object : Callback<ArrayList<Magazine>> {
                override fun onFailure(call: Call<ArrayList<Magazine>>, t: Throwable) {
                    liveData.value = Resource.error("", null)
                }

                override fun onResponse(
                    call: Call<ArrayList<Magazine>>,
                    response: Response<ArrayList<Magazine>>
                ) {
                    if (response.isSuccessful) {
                        val magazines = response.body()
                        if (magazines != null) {
                            // Twenty magazines give ten, and seven magazines give the original
                            // seven. The copy is made only when trimming actually happens.
                            if (magazines.size > 10)
                                liveData.value = Resource.success(ArrayList(magazines.subList(0, 10)))
                            else
                                liveData.value = Resource.success(magazines)
                        } else
                            liveData.value = Resource.error("", null)
                    } else
                        liveData.value = Resource.error("", null)
                }
            })
        return liveData
    }

    /**
     * The only method that takes caller input. The page and params are passed through unchanged,
     * so their validity, such as a negative page or unknown keys, is left to the service.
     */
    fun fetchArticles(page: Int, params: Map<String, String>): LiveData<Resource<ArticlePaging>> {
        val liveData = MutableLiveData<Resource<ArticlePaging>>()
        // Passes the type string "article" together with the caller's page and params map. The
        // map's entries are handed to getArticles as given.
        val request = ServiceFactory.getMagazineService().getArticles("article", page, params)
        request.enqueue(object : Callback<ArticlePaging> {
            override fun onFailure(call: Call<ArticlePaging>, t: Throwable) {
                liveData.value = Resource.error("", null)
            }

            override fun onResponse(call: Call<ArticlePaging>, response: Response<ArticlePaging>) {
                if (response.isSuccessful) {
                    val paging = response.body()
                    // A null page body is an error. Callers paging through results cannot tell
                    // this apart from a failed request, because both arrive as error Resources
                    // with no data.
                    if (paging != null) {
                        liveData.value = Resource.success(paging)
                    } else {
                        liveData.value = Resource.error("", null)
                    }
                } else {
                    liveData.value = Resource.error("", null)
                }
            }

        })
        return liveData
    }
}
