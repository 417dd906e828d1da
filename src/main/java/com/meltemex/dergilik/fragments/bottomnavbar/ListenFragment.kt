/*
 * Shows the podcast home screen: a banner carousel on top and a list of podcast modules below,
 * both filled by asynchronous service calls started in onViewCreated. bannerInit keeps only
 * banners whose types include 5, sets up the looping pager and its indicator, and caps banner
 * impressions at the number of banners until onStart resets eventCounter. getPodcasts builds a
 * PodcastModuleAdapter that reports clicks back through the listener interfaces this class
 * implements, which open detail screens, start playback or add an episode to the user library.
 * Each network callback first checks isAdded, so responses arriving after the fragment is detached
 * change no views.
 */
package com.meltemex.dergilik.fragments.bottomnavbar

import android.content.res.Configuration
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.activities.BaseActivity
import com.meltemex.dergilik.activities.EpisodeDetailActivity
import com.meltemex.dergilik.activities.PodcastDetailActivity
import com.meltemex.dergilik.activities.SignInActivity
import com.meltemex.dergilik.activities.TTSBaseActivity
import com.meltemex.dergilik.adapters.HomeViewPagerAdapter
import com.meltemex.dergilik.databinding.FragmentListenBinding
import com.meltemex.dergilik.events.PodcastMenuClicked
import com.meltemex.dergilik.models.Banner
import com.meltemex.dergilik.models.analytics.AnalyticsList
import com.meltemex.dergilik.network.ObsalioUserSync
import com.meltemex.dergilik.network.ServiceFactory
import com.meltemex.dergilik.podcast.adapter.PodcastModuleAdapter
import com.meltemex.dergilik.podcast.common.BannerClickListener
import com.meltemex.dergilik.podcast.common.EpisodeActionListener
import com.meltemex.dergilik.podcast.common.EpisodeDownloadManager
import com.meltemex.dergilik.podcast.common.ModuleClickListener
import com.meltemex.dergilik.podcast.common.OnPageChangeListener
import com.meltemex.dergilik.podcast.common.PlayingStateListener
import com.meltemex.dergilik.podcast.data.Episode
import com.meltemex.dergilik.podcast.data.PodcastModule
import com.meltemex.dergilik.podcast.data.PodcastResponse
import com.meltemex.dergilik.utils.AppUtils
import com.meltemex.dergilik.utils.PodcastMediaUtils
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.DergilikLogger

class ListenFragment : Fragment(),
    EpisodeActionListener,
    ModuleClickListener,
    PlayingStateListener,
    BannerClickListener {

    /**
     * Screen label passed along with the filtered banner list to sendSlider.
     */
    private val screenName = "PodcastMainPage"
    /**
     * Null until the podcast call succeeds; every use is a safe call, so download updates and
     * onStart checks before then are skipped.
     */
    private var podcastAdapter: PodcastModuleAdapter? = null
    /**
     * Assigned only when at least one banner arrives; bannerPadding reads it, so bannerPadding
     * must run after that assignment.
     */
    private lateinit var pagerAdapter: HomeViewPagerAdapter
    /**
     * Set in onCreateView; internal because IndicatorPageListener reaches the banner indicator
     * through it.
     */
    internal lateinit var binding: FragmentListenBinding
    /**
     * Filtered banners from the latest successful response; the page-change listener indexes into
     * it with position - 1.
     */
    internal lateinit var bannerList: ArrayList<Banner>
    /**
     * Impressions sent since the last onStart, compared with bannerList.size to stop further
     * impressions.
     */
    internal var eventCounter = 0

    /**
     * Shows the progress dialog, asks the service to add the episode, and dismisses the dialog on
     * either outcome; only failure is logged.
     */
    private fun addEpisodeToUserLibrary(episodeId: Int) {
        showDialog()
        ServiceFactory.getMagazineService()
            .addPodcast(episodeId)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    if (isAdded) {
                        dismissDialog()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    if (isAdded) {
                        dismissDialog()
                        DergilikLogger.logError(javaClass, "addPodcast onFailure", t)
                    }
                }
            })
    }

    /**
     * Fetches all banners, keeps those whose types contain 5, and sets up the header by count: 0
     * hides pager and indicator, 1 shows the pager without indicator and with a 10 dp bottom
     * margin, 2 or more keeps the indicator and applies tablet padding. A failed call leaves the
     * header as laid out.
     */
    private fun bannerInit() {
        ServiceFactory.getMagazineService()
            .banner
            .enqueue(object : Callback<ArrayList<Banner>> {
                override fun onResponse(
                    call: Call<ArrayList<Banner>>,
                    response: Response<ArrayList<Banner>>
                ) {
                    if (!isAdded) {
                        return
                    }
                    if (response.isSuccessful && response.body() != null) {
                        val temp = response.body()!!
                        // A fresh list replaces any earlier one, so a repeated call does not
                        // append duplicates.
                        bannerList = ArrayList()
                        for (i in temp.indices) {
                            if (temp[i].types.contains(5)) bannerList.add(temp[i])
                        }
                        if (bannerList.size == 0) {
                            binding.articleHeader.bannerHeader.indicator.visibility = View.GONE
                            binding.articleHeader.bannerHeader.headerViewpagerNews.visibility =
                                View.GONE
                        } else {
                            DergilikApplication.getContext().sendSlider(bannerList, screenName)
                            if (bannerList.isNotEmpty()) {
                                pagerAdapter = HomeViewPagerAdapter(context, bannerList, this@ListenFragment)
                                binding.articleHeader.bannerHeader.headerViewpagerNews.offscreenPageLimit =
                                    1
                                binding.articleHeader.bannerHeader.headerViewpagerNews.adapter =
                                    pagerAdapter
                                // The indicator counts only real banners; IndicatorPageListener
                                // moves it from scroll events.
                                binding.articleHeader.bannerHeader.indicator.count = bannerList.size
                                binding.articleHeader.bannerHeader.headerViewpagerNews.setIndicatorPageChangeListener(
                                    IndicatorPageListener(this@ListenFragment)
                                )
                                // The first banner is on screen right after setup, so its
                                // impression is sent at once and counts toward eventCounter.
                                sendBannerImpression(bannerList[0])
                                binding.articleHeader.bannerHeader.indicator.visibility =
                                    View.VISIBLE
                                binding.articleHeader.bannerHeader.headerViewpagerNews.addOnPageChangeListener(
                                    object : OnPageChangeListener {
                                        override fun onPageSelected(position: Int) {
                                            // Positions 1..size map to bannerList[position - 1];
                                            // other positions send nothing. With 3 banners the
                                            // initial impression makes eventCounter 1, two more
                                            // selections raise it to 3, and later selections send
                                            // nothing until onStart resets it.
                                            if (position > 0 && position <= bannerList.size && eventCounter <= bannerList.size - 1) {
                                                sendBannerImpression(bannerList[position - 1])
                                            }
                                        }
                                    })
                            }
                            if (bannerList.size == 1) {
                                binding.articleHeader.bannerHeader.indicator.visibility = View.GONE
                                val params =
                                    binding.articleHeader.bannerHeader.headerViewpagerNews.layoutParams as ViewGroup.MarginLayoutParams
                                // 10 dp converted to pixels for the device density.
                                params.bottomMargin = AppUtils.dpToPx(context, 10f).toInt()
                            } else {
                                bannerPadding()
                            }
                        }
                    }
                }

                override fun onFailure(
                    call: Call<ArrayList<Banner>>,
                    t: Throwable
                ) {
                }

            })
    }

    /**
     * Changes only tablets: landscape pads the pager sides by 320 px with clipToPadding off so
     * neighbouring pages show in the padding, portrait clears the padding; phones keep the layout
     * values. Each branch calls reset() and reattaches pagerAdapter after the padding change.
     */
    private fun bannerPadding() {
        if (AppUtils.isTablet(requireContext())) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.articleHeader.bannerHeader.headerViewpagerNews.clipToPadding = false
                binding.articleHeader.bannerHeader.headerViewpagerNews.setPadding(320, 0, 320, 0)
                binding.articleHeader.bannerHeader.headerViewpagerNews.reset()
                binding.articleHeader.bannerHeader.headerViewpagerNews.adapter = pagerAdapter
            } else {
                binding.articleHeader.bannerHeader.headerViewpagerNews.clipToPadding = true
                binding.articleHeader.bannerHeader.headerViewpagerNews.setPadding(0, 0, 0, 0)
                binding.articleHeader.bannerHeader.headerViewpagerNews.reset()
                binding.articleHeader.bannerHeader.headerViewpagerNews.adapter = pagerAdapter
            }
        }
    }

    private fun dismissDialog() {
        // requireActivity throws when the fragment is not attached, hence the isAdded check first;
        // hosts that are not a BaseActivity show no dialog.
        if (isAdded && requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).dismissDialog()
        }
    }

    /**
     * Loads podcast modules behind the progress dialog; a successful non-null body goes through
     * filterMatchingResponses into a new adapter, while a null body, error status or failure shows
     * an error with the status code or cause.
     */
    private fun getPodcasts() {
        showDialog()
        ServiceFactory.getMagazineService()
            .podcasts
            .enqueue(object : Callback<List<PodcastResponse>> {
                override fun onResponse(
                    call: Call<List<PodcastResponse>>,
                    response: Response<List<PodcastResponse>>
                ) {
                    if (isAdded) {
                        dismissDialog()
                        if (response.isSuccessful) {
                            val data = response.body()
                            if (data != null) {
                                podcastAdapter = PodcastModuleAdapter(this@ListenFragment, this@ListenFragment)
                                podcastAdapter?.submitList(PodcastMediaUtils.filterMatchingResponses(data))
                                binding.rvPodcasts.adapter = podcastAdapter
                                binding.rvPodcasts.setHasFixedSize(true)
                                // No item animator, so list updates are applied without animation.
                                binding.rvPodcasts.itemAnimator = null
                                // Disabled so the list does not take part in nested scrolling with
                                // its parent.
                                ViewCompat.setNestedScrollingEnabled(
                                    binding.rvPodcasts,
                                    false
                                )
                            } else AppUtils.showFragmentError(this@ListenFragment, "getPodcasts response null")
                        } else AppUtils.showFragmentError(this@ListenFragment, "getPodcasts response code: ${response.code()}")
                    }
                }

                override fun onFailure(call: Call<List<PodcastResponse>>, t: Throwable) {
                    if (isAdded) {
                        dismissDialog()
                        AppUtils.showFragmentErrorWithCause(this@ListenFragment,"getPodcasts OnFailure", t)
                    }
                }
            })
    }

    private fun resetEventCounter() {
        eventCounter = 0
    }

    // region analytics
    internal fun sendBannerImpression(banner: Banner) {
        // Any exception from sendEvent is swallowed before eventCounter++, so a failed send does
        // not count toward the cap.
        try {
            DergilikApplication.getContext().sendEvent("Podcast Analytics", "Banner Impression", banner.id.toString())
            eventCounter++
        } catch (ignored: Exception) {
        }
    }

    /**
     * Sends a Click event labelled with the module name, carrying the content name inside an
     * AnalyticsList.
     */
    private fun sendClickEvent(moduleName: String, contentName: String) {
        val analyticsList = AnalyticsList()
        analyticsList.addContentName(contentName)
        DergilikApplication.getContext().sendEvent("Podcast Analytics", "Click", moduleName, analyticsList)
    }
    // endregion analytics

    private fun showDialog() {
        if (isAdded && requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).showDialog()
        }
    }

    // region callbacks

    override fun onBannerItemClicked(banner: Banner, bannerPosition: Int) {
        // Only records the click; no navigation is started for the banner here.
        try {
            DergilikApplication.getContext().sendEvent("Podcast Analytics", "Banner Click", banner.id.toString())
        } catch (ignored: Exception) {
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentListenBinding.inflate(inflater)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onGotoLogin() {
        SignInActivity.newIntent(requireContext())
    }

    override fun onEpisodeClicked(episode: Episode) {
        // Content name joins podcast and episode names, e.g. "Show | Episode 3".
        sendClickEvent(episode.name, "${episode.podcast?.name} | ${episode.name}")
        EpisodeDetailActivity.start(requireContext(), episode.id, false)
    }

    /**
     * Logged-out users go to login instead; otherwise the queue is replaced by a copy of
     * otherEpisodes before playback, and playback starts only when the host is a TTSBaseActivity,
     * with this as the playing-state listener.
     */
    override fun onEpisodePlayClicked(episode: Episode, otherEpisodes: List<Episode>) {
        if (!DergilikApplication.getContext().isUserLoggedIn()) {
            onGotoLogin()
        } else {
            PodcastMediaUtils.setQueue(ArrayList(otherEpisodes))
            if (requireActivity() is TTSBaseActivity) {
                (requireActivity() as TTSBaseActivity).playPodcast(episode, this)
            }
        }
    }

    override fun onEpisodeDownloadClicked(episode: Episode) {
        // The download action adds the episode to the user library through the service.
        addEpisodeToUserLibrary(episode.id)
    }

    override fun onModuleItemClicked(module: PodcastModule, moduleName: String) {
        sendClickEvent(moduleName, module.name)
        PodcastDetailActivity.start(requireContext(), module.id)
    }

    /**
     * Auto-scroll is paused before super.onPause and resumed after super.onResume, so it runs only
     * while the fragment is resumed.
     */
    override fun onPause() {
        binding.articleHeader.bannerHeader.headerViewpagerNews.pauseAutoScroll()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.articleHeader.bannerHeader.headerViewpagerNews.resumeAutoScroll()
    }

    /**
     * Runs on every start, including returns from detail screens: sends analytics, lets an
     * existing adapter recheck its episodes, and resets eventCounter so banner impressions can be
     * sent again.
     */
    override fun onStart() {
        super.onStart()
        ObsalioUserSync.sendObsalioEvent(PodcastMenuClicked())
        podcastAdapter?.checkEpisodeAdapter()
        resetEventCounter()
        DergilikApplication.getContext().sendCustomDimensionAndMetric("Podcast - Ana Ekran", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls start here, so they run again whenever the view is recreated.
        bannerInit()
        getPodcasts()
        // Observed with viewLifecycleOwner, so the observer is removed with the view.
        EpisodeDownloadManager.downloadProgressLiveData.observe(viewLifecycleOwner) {
            podcastAdapter?.checkItemDownload(it)
        }
    }

    /**
     * Playing-state updates from playPodcast are ignored.
     */
    override fun playingEpisode(pair: Pair<Boolean, Int>) {
    }
    // endregion callbacks
}
