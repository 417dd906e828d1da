/*
 * Builds the Discover screen from a list of section names that the view model loads, and falls
 * back to a fixed default order when that load fails. onViewCreated creates the top banner,
 * requests the home page, loads two banner ads and observes a call counter that shows or hides the
 * host activity's loading dialog. Swipe-to-refresh clears the container and repeats the same
 * sequence. Each section is built with this fragment and the shared binding, and the click
 * callbacks send analytics and Obsalio events, end the time-in-page measurement and open a detail
 * screen. Once the sections are created, the two ad frames are inserted into the container at
 * positions read from NativeAdvertisement.
 */
package com.meltemex.dergilik.discover.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.activities.BaseActivity
import com.meltemex.dergilik.activities.CategoryDetailActivity
import com.meltemex.dergilik.activities.DergiDetayActivity
import com.meltemex.dergilik.activities.EpisodeDetailActivity
import com.meltemex.dergilik.activities.NewspaperDetailActivity
import com.meltemex.dergilik.activities.PodcastDetailActivity
import com.meltemex.dergilik.databinding.FragmentDiscoverBinding
import com.meltemex.dergilik.databinding.ItemAdaptiveAdContainerBinding
import com.meltemex.dergilik.databinding.ItemStandardAdContainerBinding
import com.meltemex.dergilik.discover.common.NativeAdvertisement
import com.meltemex.dergilik.discover.common.Resource
import com.meltemex.dergilik.discover.data.HomePage
import com.meltemex.dergilik.discover.data.TopSeller
import com.meltemex.dergilik.discover.viewmodel.DiscoverViewModel
import com.meltemex.dergilik.events.ExploreCategoryClick
import com.meltemex.dergilik.events.ExploreContentClick
import com.meltemex.dergilik.events.ExploreViewAllClick
import com.meltemex.dergilik.events.KesfetView
import com.meltemex.dergilik.models.Article
import com.meltemex.dergilik.models.Banner
import com.meltemex.dergilik.models.Category
import com.meltemex.dergilik.models.Magazine
import com.meltemex.dergilik.models.NewspaperDetail
import com.meltemex.dergilik.models.analytics.AnalyticsList
import com.meltemex.dergilik.network.ObsalioUserSync
import com.meltemex.dergilik.podcast.common.BannerClickListener
import com.meltemex.dergilik.podcast.data.PodcastModule
import com.meltemex.dergilik.utils.AppUtils
import com.meltemex.dergilik.utils.AdManager
import com.meltemex.dergilik.utils.ArticleDeeplinkHandler
import com.meltemex.dergilik.discover.common.DiscoverItemClickListener

class DiscoverFragment : BaseVMFragment<DiscoverViewModel>(), DiscoverItemClickListener,
    BannerClickListener {
    /**
     * Root binding that is passed to every section; its llContainer holds the stacked views into
     * which the ad frames are inserted.
     */
    private lateinit var discoverBinding: FragmentDiscoverBinding
    /**
     * The two ad container bindings are inflated once in onCreateView and reused, so each rebuild
     * detaches their frames and adds them again.
     */
    private lateinit var adaptiveBannerBinding: ItemAdaptiveAdContainerBinding
    private lateinit var standardBannerBinding: ItemStandardAdContainerBinding

    /**
     * Only sections whose ads must be released, or whose banner slider is called later, are kept
     * in fields; the continue-reading, episode, category, newspaper and top-seller sections are
     * created without keeping a reference.
     */
    private lateinit var discoverBannerController: TopBannerSection
    private lateinit var discoverPodcastController: PodcastSection
    private lateinit var discoverArticleController: DiscoverArticleSection
    private lateinit var discoverArticleTagController: DiscoverArticleTagSection
    private lateinit var discoverYourMagazineController: DiscoverYourMagazineSection
    private lateinit var discoverRecommendedMagazineController: DiscoverRecommendedMagazineSection
    private lateinit var discoverTtsController: DiscoverTtsSection

    /**
     * Replaced with a new empty list on every getHomePage call, so a refresh does not add entries
     * to the previous order.
     */
    private lateinit var homePageList: MutableList<HomePage>
    /**
     * Becomes true after the screen dimension is sent, and is cleared again by
     * changeEventSendFlags.
     */
    private var isSendGAEvent = false
    /**
     * -1 means no time-in-page measurement is running; otherwise it holds
     * System.currentTimeMillis() truncated to Int.
     */
    private var discoverViewTimeMillis = -1

    // Section order used when the home page order can't be loaded
    private var defaultOrder: List<HomePage> = mutableListOf(
        HomePage(LATEST_ARTICLES),
        HomePage(MAGAZINES),
        HomePage(CONTINUE_READING),
        HomePage(YOUR_MAGAZINE),
        HomePage(MAGAZINE_CATEGORY),
        HomePage(NEWSPAPER),
        HomePage(POPULAR_PODCASTS),
        HomePage(POPULAR_EPISODES),
        HomePage(TTS),
        HomePage(TOP_PUBLISHMENTS),
        HomePage(ARTICLE_TAGS),
        HomePage(EDITOR_ARTICLES)
    )

    /**
     * viewCount is the number of home page entries, including entries for which no section was
     * created. Each ad frame is inserted only when its position is below viewCount and no greater
     * than the current child count, because addView rejects an index past the end. Example:
     * adaptive position 2 and standard position 4 put the adaptive frame at index 2 and the
     * standard frame at index 5.
     */
    private fun addBannerView(viewCount: Int) {
        var isAdView = false
        val adaptiveBannerPosition =
            NativeAdvertisement.getInstance().getFirstAdPosition("bannerExploreNumberOne", 1)
        if (adaptiveBannerPosition < viewCount && adaptiveBannerPosition <= discoverBinding.llContainer.childCount) {
            // A view that still has a parent cannot be added again, so the frame is first removed
            // from wherever it currently sits.
            if (adaptiveBannerBinding.flAdaptiveAd.parent != null) {
                (adaptiveBannerBinding.flAdaptiveAd.parent as ViewGroup).removeView(
                    adaptiveBannerBinding.flAdaptiveAd
                )
            }
            discoverBinding.llContainer.addView(
                adaptiveBannerBinding.flAdaptiveAd,
                adaptiveBannerPosition
            )
            isAdView = true
        }

        var standardBannerPosition =
            NativeAdvertisement.getInstance().getFirstAdPosition("bannerExploreNumberTwo", 1)

        // The adaptive frame now fills a slot at or before the standard position, so the standard
        // index moves down by one to keep its place among the sections. With adaptive 3 and
        // standard 1 no shift happens.
        if (isAdView && adaptiveBannerPosition <= standardBannerPosition) {
            standardBannerPosition += 1
        }

        // This check uses the position after the shift, so a standard position of 4 with a list
        // size of 5 fails once it is shifted to 5.
        if (standardBannerPosition < viewCount && standardBannerPosition <= discoverBinding.llContainer.childCount) {
            if (standardBannerBinding.flStandartAd.parent != null) {
                (standardBannerBinding.flStandartAd.parent as ViewGroup).removeView(
                    standardBannerBinding.flStandartAd
                )
            }
            discoverBinding.llContainer.addView(
                standardBannerBinding.flStandartAd,
                standardBannerPosition
            )
        }
    }

    /**
     * Sections are created only when the home page lists them and the login and podcast checks
     * pass, so some of these lateinit fields may be unset. Each field is checked before use, so
     * an unset section does not stop the others from being released.
     */
    private fun destroyAllAds() {
        // If one section throws, the sections checked after it are skipped, and the exception is
        // swallowed.
        try {
            if (::discoverArticleController.isInitialized) discoverArticleController.destroyAds()
            if (::discoverRecommendedMagazineController.isInitialized) discoverRecommendedMagazineController.destroyAds()
            if (::discoverTtsController.isInitialized) discoverTtsController.destroyAds()
            if (::discoverPodcastController.isInitialized) discoverPodcastController.releaseAds()
            if (::discoverYourMagazineController.isInitialized) discoverYourMagazineController.destroyAds()
            if (::discoverArticleTagController.isInitialized) discoverArticleTagController.destroyAds()
        } catch (e: Exception) {
        }
    }

    /**
     * isAdded is checked first because requireActivity throws while the fragment is detached.
     */
    private fun dismissDialog() {
        if (isAdded && requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).dismissDialog()
        }
    }

    /**
     * The dialog counter is raised before observing, and only SUCCESS and ERROR lower it again.
     * The loading dialog driven by callCount therefore stays up until one of those two statuses
     * arrives.
     */
    private fun getHomePage() {
        homePageList = mutableListOf()
        viewModel.incDialogCount()
        viewModel.getDiscoverHomePage().observe(viewLifecycleOwner) { discoverHomePage ->
            when (discoverHomePage.status) {
                Resource.Status.SUCCESS -> {
                    viewModel.descDialogCount()
                    // data!! throws if a SUCCESS resource arrives with null data.
                    homePageList.addAll(discoverHomePage.data!!)
                    // Sections are created one by one in list order; names that setDiscoverPage
                    // does not recognise create nothing.
                    homePageList.forEach { setDiscoverPage(it.content) }
                    addBannerView(homePageList.size)
                }
                Resource.Status.ERROR -> {
                    viewModel.descDialogCount()
                    // The sections are rebuilt from defaultOrder, so an error still shows a full
                    // page.
                    homePageList.addAll(defaultOrder)
                    homePageList.forEach { setDiscoverPage(it.content) }
                    addBannerView(homePageList.size)
                }
                else -> {}
            }
        }
    }

    /**
     * Loads the ad for the "bannerExploreNumberOne" key into the adaptive frame, the same key
     * addBannerView uses to place that frame.
     */
    private fun initAdaptiveBanner() {
        val ctx = requireContext()
        AdManager.getInstance().showDiscoverBannerAd(
            "bannerExploreNumberOne",
            ctx,
            adaptiveBannerBinding.flAdaptiveAd,
            false
        )
    }

    private fun initArticleTagView() {
        discoverArticleTagController = DiscoverArticleTagSection(this, discoverBinding, this)
    }

    private fun initArticleView() {
        discoverArticleController = DiscoverArticleSection(this, discoverBinding, this)
    }

    /**
     * The instance is not stored, so destroyAllAds has nothing to release for this section.
     */
    private fun initContinueReadView() {
        ContinueReadSection(this, discoverBinding, this)
    }

    private fun initEpisodeView() {
        EpisodeSection(this, discoverBinding, this)
    }

    private fun initMagazineCategoryView() {
        MagazineCategorySection(this, discoverBinding, this)
    }

    private fun initNewspaperView() {
        NewspaperSection(this, discoverBinding, this)
    }

    private fun initPodcastView() {
        discoverPodcastController = PodcastSection(this, discoverBinding, this)
    }

    private fun initRecommendedMagazineView() {
        discoverRecommendedMagazineController =
            DiscoverRecommendedMagazineSection(this, discoverBinding, this)
    }

    /**
     * Same call as initAdaptiveBanner, but with the "bannerExploreNumberTwo" key, the standard
     * frame and true as the last argument.
     */
    private fun initStandardBanner() {
        val ctx = requireContext()
        AdManager.getInstance().showDiscoverBannerAd(
            "bannerExploreNumberTwo",
            ctx,
            standardBannerBinding.flStandartAd,
            true
        )
    }

    private fun initTTSView() {
        discoverTtsController = DiscoverTtsSection(this, discoverBinding, this)
    }

    private fun initTopBanner() {
        discoverBannerController = TopBannerSection(this, discoverBinding, this)
    }

    private fun initTopSellerView() {
        DiscoverTopSellerSection(this, discoverBinding, this)
    }

    private fun initYourMagazineView() {
        discoverYourMagazineController = DiscoverYourMagazineSection(this, discoverBinding, this)
    }

    /**
     * The ID and name are sent as a category click, with no content title.
     */
    private fun sendCategoryObsalioEvent(categoryId: String, categoryName: String) {
        val exploreCategoryClick = ExploreCategoryClick()
        exploreCategoryClick.categoryID = categoryId
        exploreCategoryClick.categoryName = categoryName
        ObsalioUserSync.sendObsalioEvent(exploreCategoryClick)
    }

    private fun sendExploreContentObsalioEvent(
        contentID: String,
        contentName: String,
        titleName: String
    ) {
        val exploreContentClick = ExploreContentClick()
        exploreContentClick.setContentID(contentID)
        exploreContentClick.setContentName(contentName)
        exploreContentClick.setTitleName(titleName)
        ObsalioUserSync.sendObsalioEvent(exploreContentClick)
    }

    /**
     * Sends a "Content Analytics" event whose action is the content kind (for example "Dergi" or
     * "Podcast") and whose label is "Click", carrying the content name, the source section and the
     * Keşfet screen name.
     */
    private fun sendItemClickEvent(eventAction: String, contentName: String, sourceName: String) {
        val analyticsList = AnalyticsList()
        analyticsList.addContentName(contentName)
        analyticsList.addSourceName(sourceName)
        analyticsList.addScreenName(SCREEN_NAME)
        DergilikApplication.getContext().sendEvent(
            "Content Analytics",
            eventAction,
            "Click",
            analyticsList
        )
    }

    /**
     * Sends under the "Keşfet" category with the "Tümünü Gör" action, using the section name as
     * the label.
     */
    private fun sendSeeAllEvent(eventLabel: String) {
        DergilikApplication.getContext().sendEvent("Keşfet", "Tümünü Gör", eventLabel)
    }

    private fun sendTimeInPageObsalioEvent(timeInPage: Int) {
        val kesfetView = KesfetView()
        kesfetView.setTimeInPage(timeInPage)
        ObsalioUserSync.sendObsalioEvent(kesfetView)
    }

    private fun sendViewAllObsalioEvent(titleName: String) {
        val exploreViewAllClick = ExploreViewAllClick()
        exploreViewAllClick.setTitleName(titleName)
        ObsalioUserSync.sendObsalioEvent(exploreViewAllClick)
    }

    /**
     * Maps a home page content name to its section. The continue-reading and your-magazine
     * sections need a logged-in user, and the podcast and episode sections need the podcast menu
     * to be visible. EDITOR_ARTICLES and any unmatched name create nothing.
     */
    private fun setDiscoverPage(homepage: String) {
        when (homepage) {
            NEWSPAPER -> initNewspaperView()
            MAGAZINE_CATEGORY -> initMagazineCategoryView()
            TTS -> initTTSView()
            TOP_PUBLISHMENTS -> initTopSellerView()
            CONTINUE_READING -> if (DergilikApplication.getContext().isUserLoggedIn()) initContinueReadView()
            YOUR_MAGAZINE -> if (DergilikApplication.getContext().isUserLoggedIn()) initYourMagazineView()
            MAGAZINES -> initRecommendedMagazineView()
            LATEST_ARTICLES -> initArticleView()
            EDITOR_ARTICLES -> {}
            ARTICLE_TAGS -> initArticleTagView()
            POPULAR_PODCASTS -> if (AppUtils.isPodcastMenuVisible()) initPodcastView()
            POPULAR_EPISODES -> if (AppUtils.isPodcastMenuVisible()) initEpisodeView()
        }
    }

    /**
     * Reports whole seconds since checkAndSendEvent started the measurement; 12,500 ms elapsed
     * gives 12. It then resets to -1 so the next checkAndSendEvent starts a new measurement.
     */
    private fun setDiscoverTimeInView() {
        sendTimeInPageObsalioEvent((System.currentTimeMillis().toInt() - discoverViewTimeMillis) / 1000)
        discoverViewTimeMillis = -1
    }

    /**
     * The refresh spinner is cleared at once, and the loading dialog driven by callCount shows
     * progress instead. The old callCount observer is removed before a new one is added, so the
     * dialog is not toggled twice per change. destroyAllAds runs after the new requests start and
     * releases whichever section controllers the fields hold at that moment.
     */
    private fun setSwipeRefreshListener() {
        discoverBinding.swipeRefreshLayout.setOnRefreshListener {
            discoverBinding.swipeRefreshLayout.isRefreshing = false
            // This also removes both ad frames; addBannerView inserts them again after the new
            // home page loads.
            discoverBinding.llContainer.removeAllViews()
            initTopBanner()
            getHomePage()
            initAdaptiveBanner()
            initStandardBanner()
            viewModel.callCount.removeObservers(viewLifecycleOwner)
            viewModel.callCount.observe(viewLifecycleOwner, { integer ->
                if (integer <= 0) {
                    dismissDialog()
                } else {
                    showDialog()
                }
            })
            destroyAllAds()
        }
    }

    private fun showDialog() {
        if (isAdded && requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).showDialog()
        }
    }

    /**
     * Called just before each navigation from a click. It clears the flag so the screen dimension
     * is sent again on return, and it reports the time spent on the page.
     */
    fun changeEventSendFlags() {
        isSendGAEvent = false
        setDiscoverTimeInView()
    }

    /**
     * The dimension is sent at most once until changeEventSendFlags runs. The start time is kept
     * if a measurement is already running, so repeated onStart calls do not restart the timer.
     */
    fun checkAndSendEvent() {
        if (!isSendGAEvent) {
            isSendGAEvent = true
            DergilikApplication.getContext().sendCustomDimensionAndMetric(SCREEN_NAME, null)
        }
        if (discoverViewTimeMillis == -1) {
            discoverViewTimeMillis = System.currentTimeMillis().toInt()
        }
    }

    /**
     * The click handlers all run only while the fragment is attached, because they call
     * requireActivity or requireContext.
     */
    override fun onArticleItemClick(article: Article, discoverType: String) {
        if (isAdded) {
            sendItemClickEvent("Makale", article.title, discoverType)
            sendExploreContentObsalioEvent(
                article.id.toString(),
                article.title,
                discoverType
            )
            changeEventSendFlags()
            ArticleDeeplinkHandler(requireActivity()).openArticleById(article.id)
        }
    }

    /**
     * The slider click reports the host activity's class name; a failing cast or send is ignored.
     */
    override fun onBannerItemClicked(banner: Banner, bannerPosition: Int) {
        try {
            DergilikApplication.getContext()
                .sendSliderClick(
                    banner.id,
                    (context as Activity).localClassName,
                    bannerPosition
                )
        } catch (e: Exception) {
        }
    }

    /**
     * Opens the magazine detail screen with magazineId, while the Obsalio event carries the item's
     * id.
     */
    override fun onContinueReadItemClick(magazine: Magazine) {
        if (isAdded) {
            sendItemClickEvent("Dergi", magazine.title, "ContinueReading")
            sendExploreContentObsalioEvent(
                magazine.id.toString(),
                magazine.title,
                "ContinueReading"
            )
            changeEventSendFlags()
            DergiDetayActivity.newIntent(requireContext(), magazine.magazineId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The bindings use the fragment, not viewLifecycleOwner, as their lifecycle owner.
        discoverBinding = FragmentDiscoverBinding.inflate(inflater)
        discoverBinding.lifecycleOwner = this

        adaptiveBannerBinding = ItemAdaptiveAdContainerBinding.inflate(layoutInflater)
        adaptiveBannerBinding.lifecycleOwner = this

        standardBannerBinding = ItemStandardAdContainerBinding.inflate(layoutInflater)
        standardBannerBinding.lifecycleOwner = this

        return discoverBinding.root
    }

    /**
     * Ads are released after the superclass teardown; destroyAllAds skips sections that were never
     * created.
     */
    override fun onDestroy() {
        super.onDestroy()
        destroyAllAds()
    }

    override fun onEpisodeItemClick(episode: PodcastModule) {
        if (isAdded) {
            sendItemClickEvent("Podcast", episode.name, "PopularEpisodes")
            sendExploreContentObsalioEvent(
                episode.id.toString(),
                episode.name,
                "PopularEpisodes"
            )
            changeEventSendFlags()
            EpisodeDetailActivity.start(requireContext(), episode.id, false)
        }
    }

    /**
     * Category clicks send only the Obsalio category event, with no item-click analytics.
     */
    override fun onMagazineCategoryItemClick(category: Category) {
        if (isAdded) {
            sendCategoryObsalioEvent(category.categoryId.toString(), category.title)
            changeEventSendFlags()
            CategoryDetailActivity.newIntent(requireContext(), category)
        }
    }

    override fun onNewspaperItemClick(newspaperDetail: NewspaperDetail) {
        if (isAdded) {
            sendItemClickEvent("Gazete", newspaperDetail.title, "Newspaper")
            sendExploreContentObsalioEvent(
                newspaperDetail.id.toString(),
                newspaperDetail.title,
                "Newspaper"
            )
            changeEventSendFlags()
            // The fixed value "Ulusal" is passed together with the newspaper's upload-today and
            // quota flags.
            NewspaperDetailActivity.newIntent(
                requireContext(),
                newspaperDetail.id,
                "Ulusal",
                newspaperDetail.isUploadToday,
                newspaperDetail.quotaStatus
            )
        }
    }

    /**
     * Stops the header pager's auto-scroll while the screen is not in the foreground; onResume
     * starts it again.
     */
    override fun onPause() {
        super.onPause()
        discoverBinding.headerViewpagerNews.pauseAutoScroll()
    }

    override fun onPodcastItemClick(podcast: PodcastModule) {
        if (isAdded) {
            sendItemClickEvent("Podcast", podcast.name, "PopularPodcasts")
            sendExploreContentObsalioEvent(
                podcast.id.toString(),
                podcast.name,
                "PopularPodcasts"
            )
            changeEventSendFlags()
            PodcastDetailActivity.start(
                requireContext(),
                podcast.id
            )
        }
    }

    override fun onRecommendedMagazineItemClick(magazine: Magazine) {
        if (isAdded) {
            sendItemClickEvent("Dergi", magazine.title, "Magazines")
            sendExploreContentObsalioEvent(magazine.id.toString(), magazine.title, "Magazines")
            changeEventSendFlags()
            DergiDetayActivity.newIntent(requireContext(), magazine.magazineId)
        }
    }

    /**
     * discoverBannerController is safe to use here because onViewCreated always sets it before the
     * first resume.
     */
    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            discoverBinding.headerViewpagerNews.resumeAutoScroll()
            discoverBannerController.sendBannerSlider()
        }
    }

    /**
     * Timing and the screen event start only when the fragment is visible; hidden fragments wait
     * for checkAndSendEvent to be called from outside.
     */
    override fun onStart() {
        super.onStart()
        if (!isHidden) {
            checkAndSendEvent()
        }
    }

    /**
     * Any type other than "magazine" is opened as a newspaper. The Obsalio event is sent before
     * the branch, and the analytics event inside it.
     */
    override fun onTopSellerItemClick(topSeller: TopSeller) {
        if (isAdded) {
            sendExploreContentObsalioEvent(
                topSeller.id.toString(),
                topSeller.title,
                "TopPublishments"
            )
            changeEventSendFlags()
            if (MAGAZINE == topSeller.type) {
                sendItemClickEvent("Dergi", topSeller.title, "TopPublishments")
                DergiDetayActivity.newIntent(requireContext(), topSeller.id)
            } else {
                sendItemClickEvent("Gazete", topSeller.title, "TopPublishments")
                NewspaperDetailActivity.newIntent(requireContext(), topSeller.id)
            }
        }
    }

    /**
     * The top banner is created before the home page request, so it stays at the head of the
     * container. The callCount observer then drives the loading dialog from the counter that
     * getHomePage raised.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTopBanner()
        getHomePage()
        initAdaptiveBanner()
        initStandardBanner()
        viewModel.callCount.observe(viewLifecycleOwner, { integer ->
            if (integer <= 0) {
                dismissDialog()
            } else {
                showDialog()
            }
        })
        setSwipeRefreshListener()
    }

    override fun onYourMagazineItemClick(magazine: Magazine) {
        if (isAdded) {
            sendItemClickEvent("Dergi", magazine.title, "YourMagazines")
            sendExploreContentObsalioEvent(
                magazine.id.toString(),
                magazine.title,
                "YourMagazines"
            )
            changeEventSendFlags()
            DergiDetayActivity.newIntent(requireContext(), magazine.magazineId)
        }
    }

    /**
     * Scrolls the scroll view back to its own top offset.
     */
    fun scrollToTop() {
        discoverBinding.svContainer.scrollTo(0, discoverBinding.svContainer.top)
    }

    /**
     * Public entry for "see all" clicks; it sends both the analytics event and the Obsalio event
     * under the given section name.
     */
    fun sendEvents(categoryName: String) {
        sendSeeAllEvent(categoryName)
        sendViewAllObsalioEvent(categoryName)
    }

    override fun getViewModelClass(): Class<DiscoverViewModel> {
        return DiscoverViewModel::class.java
    }

    /**
     * setDiscoverPage compares these values with the HomePage content strings; MAGAZINE is matched
     * against the top seller's type.
     */
    companion object {
        const val CONTINUE_READING = "ContinueReading"
        const val YOUR_MAGAZINE = "YourMagazines"
        const val LATEST_ARTICLES = "LatestArticles"
        const val MAGAZINES = "Magazines"
        const val MAGAZINE_CATEGORY = "MagazineCategory"
        const val NEWSPAPER = "Newspaper"
        const val POPULAR_EPISODES = "PopularEpisodes"
        const val POPULAR_PODCASTS = "PopularPodcasts"
        const val TOP_PUBLISHMENTS = "TopPublishments"
        const val EDITOR_ARTICLES = "EditorArticles"
        const val ARTICLE_TAGS = "ArticleTags"
        const val TTS = "TTS"
        private const val MAGAZINE = "magazine"
        const val SCREEN_NAME = "Keşfet"
    }
}
