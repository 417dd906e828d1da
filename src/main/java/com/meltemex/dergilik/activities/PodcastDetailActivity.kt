/*
 * Shows one podcast's detail page, with a header row holding the follow button and a paged list of
 * episodes, all loaded from the magazine service. onCreate reads the podcast id from the intent
 * and requests page 1. Each page response is appended to allEpisodes, and the full list is
 * submitted again to the episode adapter; the first response also builds the header-plus-episodes
 * ConcatAdapter. A follow or unfollow click disables the header button, calls the service and
 * re-enables the button whatever the outcome; only a successful call changes the follow state and
 * sends events. Download progress is forwarded to the episode adapter while the activity's
 * lifecycle lets the LiveData deliver.
 */
package com.meltemex.dergilik.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.balloon.Balloon
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.databinding.ActivityPodcastDetailBinding
import com.meltemex.dergilik.events.PodcastFollow
import com.meltemex.dergilik.listeners.EndlessRecyclerOnScrollListener
import com.meltemex.dergilik.models.ContactInfo
import com.meltemex.dergilik.models.analytics.AnalyticsList
import com.meltemex.dergilik.network.ObsalioUserSync
import com.meltemex.dergilik.network.ServiceFactory
import com.meltemex.dergilik.podcast.adapter.PodcastDetailPageAdapter
import com.meltemex.dergilik.podcast.adapter.PodcastFollowListener
import com.meltemex.dergilik.podcast.adapter.PodcastPlayerListAdapter
import com.meltemex.dergilik.podcast.common.EpisodeActionListener
import com.meltemex.dergilik.podcast.common.EpisodeDownloadManager
import com.meltemex.dergilik.podcast.common.PlayingStateListener
import com.meltemex.dergilik.podcast.data.Episode
import com.meltemex.dergilik.podcast.data.Podcast
import com.meltemex.dergilik.podcast.data.PodcastFollowResponse
import com.meltemex.dergilik.utils.AppUtils
import com.meltemex.dergilik.utils.PodcastMediaUtils
import unnamed.DergilikLogger
import unnamed.ListUtils
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PodcastDetailActivity : TTSBaseActivity(), EpisodeActionListener, PlayingStateListener,
        PodcastFollowListener {

    /**
     * Built lazily from the more-menu layout, but setToolbar reads it during onCreate to attach
     * the feedback listener, so it always exists before the first click.
     */
    private val tooltip: Balloon by lazy { getTooltipLayout(this, R.layout.toolbar_podcast_more_menu) }

    override fun getLayoutId(): Int = R.layout.activity_podcast_detail

    override fun getContext(): Context = this@PodcastDetailActivity

    /**
     * Starts at 1 and changes only in onLoadMore, and only while hasMore is true;
     * getPodcastDetail's own page parameter shadows this field.
     */
    var page = 1
    /**
     * Overwritten only when a response carries a non-null hasMore, so a null keeps the previous
     * value; false at first, so no extra page loads before the first response.
     */
    var hasMore = false
    /**
     * Collects every page's episodes in arrival order, with no check for duplicates; the adapter
     * only ever sees copies of it.
     */
    private val allEpisodes = ArrayList<Episode>()
    private var podcastDetailAdapter: PodcastDetailPageAdapter? = null
    private var podcastPlayerListAdapter: PodcastPlayerListAdapter? = null
    /**
     * Stays null until the first successful page, and setRv uses that to build the adapters
     * exactly once.
     */
    private var concatAdapter: ConcatAdapter? = null
    private lateinit var binding: ActivityPodcastDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPodcastDetailBinding.bind(rootView)
        binding.lifecycleOwner = this
        setToolbar()
        // Null only when the intent or its extras are missing; extras without this key make getInt
        // return 0, and that id is still requested.
        val podcastId = intent?.extras?.getInt(EXTRA_PODCAST_ID)
        if (podcastId != null) {
            setPagination(podcastId)
        } else {
            AppUtils.showUnexpectedError(this, "podcast id null")
        }
        // The progress map from EpisodeDownloadManager is passed straight to the episode adapter;
        // before the first page builds that adapter, updates are dropped.
        EpisodeDownloadManager.downloadProgressLiveData.observe(this,
                Observer { integerDoubleHashMap ->
                    podcastPlayerListAdapter?.checkItemDownload(integerDoubleHashMap)
                })
    }

    private fun setToolbar() {
        ivToolbarRight?.visibility = View.GONE
        ivToolbarHeader?.visibility = View.GONE
        ivToolbarShare?.visibility = View.VISIBLE
        ivToolbarLeft?.setImageResource(R.drawable.icon_ustbar_back)
        ivToolbarLeft?.setOnClickListener { onBackPressed() }
        ivToolbarMore?.visibility = View.VISIBLE
        // Unlike the safe calls above, this throws if the layout has no more-menu icon.
        ivToolbarMore!!.setOnClickListener {
            tooltip.showAlignBottom(ivToolbarMore!!)
        }
        tooltip.getContentView().findViewById<TextView>(R.id.tv_more_feedback).setOnClickListener {
            tooltip.dismiss()
            // Before the first page arrives the header adapter is null, so toString gives the text
            // "null" as the podcast name.
            val podcastName = podcastDetailAdapter?.podcast?.name
            val contactInfo = ContactInfo().apply {
                this.podcastName = podcastName.toString()
            }
            ContactUsActivity.start(context, contactInfo)
        }
    }

    /**
     * Inside with(binding) the receiver is the binding, so the activity has to be named explicitly
     * for the layout manager.
     */
    private fun setPagination(podcastId: Int) = with(binding) {
        val layoutManager = LinearLayoutManager(this@PodcastDetailActivity, RecyclerView.VERTICAL, false)
        rvPodcastDetail.layoutManager = layoutManager
        rvPodcastDetail.setHasFixedSize(true)
        // With no item animator, the repeated notifyItemChanged(0) calls on the header redraw it
        // in place, with no change animation.
        rvPodcastDetail.itemAnimator = null
        rvPodcastDetail.addOnScrollListener(object : EndlessRecyclerOnScrollListener(layoutManager) {
            // The listener's current_page is ignored; the activity's own counter is used, so page
            // 1 with hasMore true leads to a request for page 2 when the list is scrolled to the
            // end.
            override fun onLoadMore(current_page: Int) {
                if (hasMore) {
                    page++
                    getPodcastDetail(podcastId, page)
                }
            }
        })
        getPodcastDetail(podcastId, page)
    }

    /**
     * Shows the progress dialog for each request, which fetches PAGE_SIZE (30) episodes of the
     * given page; every outcome dismisses the dialog.
     */
    fun getPodcastDetail(podcastId: Int, page: Int) {
        showDialog()
        val podcastDetailCall = ServiceFactory.getMagazineService().getPodcastDetail(podcastId, page, PAGE_SIZE)
        podcastDetailCall.enqueue(object : Callback<Podcast> {
            override fun onResponse(call: Call<Podcast>, response: Response<Podcast>) {
                dismissDialog()
                if (response.isSuccessful) {
                    val podcast = response.body()
                    if (podcast != null) {
                        tvToolbarHeader?.text = podcast.name
                        val shareText = getString(R.string.podcast_share_text, podcast.name, podcast.id)
                        // Replaced on every page response, so sharing always uses the most
                        // recently received podcast data.
                        ivToolbarShare?.setOnClickListener { prepareShare(podcast.name, podcast.imageUrl, shareText) }
                        podcast.hasMore?.let {
                            hasMore = it
                        }
                        setRv(podcast)
                    } else {
                        AppUtils.showUnexpectedError(this@PodcastDetailActivity, "podcast response null")
                    }
                } else {
                    AppUtils.showUnexpectedError(this@PodcastDetailActivity, "podcast response code: " + response.code())
                }
            }

            override fun onFailure(call: Call<Podcast>, t: Throwable) {
                dismissDialog()
                AppUtils.showUnexpectedErrorWithCause(this@PodcastDetailActivity, "podcastDetailCall OnFailure", t)
            }
        })
    }

    /**
     * Only the first response's podcast is given to the header adapter, so later pages change the
     * episode list but not the header.
     */
    private fun setRv(podcast: Podcast) {
        if (concatAdapter == null) {
            podcastDetailAdapter = PodcastDetailPageAdapter(podcast, this)
            podcastPlayerListAdapter = PodcastPlayerListAdapter(this, false)
            concatAdapter = ConcatAdapter(podcastDetailAdapter, podcastPlayerListAdapter)
            binding.rvPodcastDetail.adapter = concatAdapter
        }
        podcast.episodes?.let {
            allEpisodes.addAll(it)
            // A fresh copy is submitted each time, so the adapter gets a new list instance instead
            // of the mutable allEpisodes that later pages keep changing.
            podcastPlayerListAdapter?.submitList(ListUtils.copyList(allEpisodes))
        }
    }

    /**
     * A guest is sent to sign-in; otherwise the other episodes become the play queue before the
     * clicked episode starts.
     */
    override fun onEpisodePlayClicked(episode: Episode, otherEpisodes: List<Episode>) {
        val context = DergilikApplication.getContext()
        if (context.isUserLoggedIn.not()) {
            onGotoLogin()
        } else {
            PodcastMediaUtils.setQueue(ArrayList(otherEpisodes))
            playPodcast(episode, this)
        }
    }

    override fun onGotoLogin() {
        SignInActivity.newIntent(this, PodcastDetailActivity::class.java.simpleName)
    }

    /**
     * A download click adds the episode to the user's library on the server; only failures are
     * reported to the user.
     */
    override fun onEpisodeDownloadClicked(episode: Episode) {
        addEpisodeToUserLibrary(episode.id)
    }

    /**
     * isFollowed is the current state, so true means the user wants to stop following; guests go
     * to sign-in and the button is never disabled for them.
     */
    override fun onPodcastFollowClicked(isFollowed: Boolean, channelId: Int) {
        val context = DergilikApplication.getContext()
        if (context.isUserLoggedIn) {
            disableFollowButton()
            if (isFollowed) {
                callStopFollowingPodcast(channelId)
            } else {
                callFollowPodcast(channelId)
            }
        } else {
            onGotoLogin()
        }
    }

    private fun addEpisodeToUserLibrary(episodeId: Int) {
        showDialog()
        ServiceFactory.getMagazineService().addPodcast(episodeId)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        dismissDialog()
                        if (!response.isSuccessful) {
                            AppUtils.showModal(this@PodcastDetailActivity, getString(R.string.unexpected_error_occured), "", R.drawable.icon_modal_fail)
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        dismissDialog()
                        DergilikLogger.logError(javaClass, "addPodcast onFailure", t)
                        AppUtils.showModal(this@PodcastDetailActivity, getString(R.string.unexpected_error_occured), "", R.drawable.icon_modal_fail)
                    }
                })
    }

    /**
     * The button is re-enabled on success, error code and failure alike, but follow(channelId)
     * runs only on a successful response, so a failed call leaves the shown state unchanged.
     */
    private fun callFollowPodcast(channelId: Int) {
        showDialog()
        val followCall = ServiceFactory.getMagazineService().followPodcast(channelId)
        followCall.enqueue(object : Callback<PodcastFollowResponse> {
            override fun onResponse(call: Call<PodcastFollowResponse>, response: Response<PodcastFollowResponse>) {
                dismissDialog()
                enableFollowButton()
                if (response.isSuccessful) {
                    follow(channelId)
                }
            }

            override fun onFailure(call: Call<PodcastFollowResponse>, t: Throwable) {
                dismissDialog()
                enableFollowButton()
            }
        })
    }

    /**
     * Mirrors callFollowPodcast: the button is re-enabled on every outcome, and the state changes
     * only on a successful response.
     */
    private fun callStopFollowingPodcast(channelId: Int) {
        showDialog()
        val stopFollowCall = ServiceFactory.getMagazineService().stopFollowingPodcast(channelId)
        stopFollowCall.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                dismissDialog()
                enableFollowButton()
                if (response.isSuccessful) {
                    stopFollowing(channelId)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                dismissDialog()
                enableFollowButton()
            }
        })
    }

    private fun disableFollowButton() {
        podcastDetailAdapter?.setEnabled(false)
        // Position 0 of the ConcatAdapter is the first row of podcastDetailAdapter, which is added
        // first, so only the header row is rebound.
        concatAdapter?.notifyItemChanged(0)
    }

    private fun enableFollowButton() {
        podcastDetailAdapter?.setEnabled(true)
        concatAdapter?.notifyItemChanged(0)
    }

    private fun follow(channelId: Int) {
        podcastDetailAdapter?.let {
            it.setPodcastFollow(true)
            it.sendFollowEvent()
        }
        concatAdapter?.notifyItemChanged(0)
        sendObsalioEvent(true, channelId)
        // Passes false after following and true after stopping, the opposite of the flag given to
        // sendObsalioEvent.
        ObsalioUserSync.updateFollowedPodcast(false, channelId)
    }

    private fun stopFollowing(channelId: Int) {
        podcastDetailAdapter?.let {
            it.setPodcastFollow(false)
            it.sendStopFollowingEvent()
        }
        concatAdapter?.notifyItemChanged(0)
        sendObsalioEvent(false, channelId)
        ObsalioUserSync.updateFollowedPodcast(true, channelId)
    }

    /**
     * Packs the new follow state and channel id into a PodcastFollow event for ObsalioUserSync.
     */
    private fun sendObsalioEvent(isFollow: Boolean, channelId: Int) {
        val podcastFollow = PodcastFollow()
        podcastFollow.setFollowed(isFollow)
        podcastFollow.setPodcastId(channelId)
        ObsalioUserSync.sendObsalioEvent(podcastFollow)
    }

    override fun onEpisodeClicked(episode: Episode) {
        sendClickEvent(episode)
        EpisodeDetailActivity.start(this, episode.id, false)
    }

    private fun sendClickEvent(episode: Episode) {
        val analyticsList = AnalyticsList()
        // Content name is "podcast | episode"; with no podcast attached the first part becomes
        // "null".
        analyticsList.addContentName("${episode.podcast?.name} | ${episode.name}")
        DergilikApplication.getContext().sendEvent(
                "Podcast Analytics",
                "Click",
                episode.podcast?.name,
                analyticsList
        )
    }

    /**
     * If this activity was the root of its task, finishing it would leave the task empty, so
     * MainActivity is opened with 0 after the normal back handling.
     */
    override fun onBackPressed() {
        if (!consumeBackPress()) {
            super.onBackPressed()
            if (isTaskRoot) {
                MainActivity.start(this@PodcastDetailActivity, 0)
            }
        }
    }

    /**
     * Required by PlayingStateListener; this screen ignores playing-state changes.
     */
    override fun playingEpisode(pair: Pair<Boolean, Int>) {
    }

    override fun onStart() {
        super.onStart()
        // Rebinds every row each time the screen becomes visible again; on the first start the
        // adapter is still null and nothing happens.
        concatAdapter?.notifyDataSetChanged()
        DergilikApplication.getContext().sendCustomDimensionAndMetric("Podcast - Podcast", null)
    }

    companion object {
        private const val EXTRA_PODCAST_ID = "EXTRA_PODCAST_ID"
        private const val PAGE_SIZE = 30

        /**
         * The only place that puts EXTRA_PODCAST_ID, which onCreate reads back as an Int.
         */
        fun start(context: Context, podcastId: Int) {
            val intent = Intent(context, PodcastDetailActivity::class.java)
            intent.putExtra(EXTRA_PODCAST_ID, podcastId)
            context.startActivity(intent)
        }
    }
}
