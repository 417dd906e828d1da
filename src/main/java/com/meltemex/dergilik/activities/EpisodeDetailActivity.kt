/*
 * Shows one podcast episode and a paged list of its sibling episodes in a single RecyclerView, and
 * can start playback on open. onCreate reads the episode id extra, and setPagination attaches an
 * endless-scroll listener and requests page 1. Each successful response goes from getEpisodeDetail
 * into setRv, which builds the header and list adapters once and appends the page's episodes to
 * allEpisodes. The page and hasMore fields are shared between the scroll listener and the response
 * callback, and a further page is requested only while the last response reported more. Download
 * progress from EpisodeDownloadManager is pushed to both adapters, and play, download and click
 * actions come back through the listener interfaces.
 */
package com.meltemex.dergilik.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.downloader.Status
import com.skydoves.balloon.Balloon
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.databinding.ActivityEpisodeDetailBinding
import com.meltemex.dergilik.listeners.EndlessRecyclerOnScrollListener
import com.meltemex.dergilik.models.ContactInfo
import com.meltemex.dergilik.models.analytics.AnalyticsList
import com.meltemex.dergilik.network.ServiceFactory
import com.meltemex.dergilik.podcast.adapter.EpisodeDetailPageAdapter
import com.meltemex.dergilik.podcast.adapter.PodcastPlayerListAdapter
import com.meltemex.dergilik.podcast.common.EpisodeActionListener
import com.meltemex.dergilik.podcast.common.EpisodeDownloadManager
import com.meltemex.dergilik.podcast.common.PlayingStateListener
import com.meltemex.dergilik.podcast.data.Episode
import com.meltemex.dergilik.utils.AppUtils
import com.meltemex.dergilik.utils.PodcastMediaUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.DergilikLogger
import unnamed.ListUtils

class EpisodeDetailActivity : TTSBaseActivity(), EpisodeActionListener, PlayingStateListener {

    private lateinit var binding: ActivityEpisodeDetailBinding
    private var episodeDetailAdapter: EpisodeDetailPageAdapter? = null
    private var podcastPlayerListAdapter: PodcastPlayerListAdapter? = null

    /**
     * Replaced by every successful page response, so the feedback menu reads names from the most
     * recent response.
     */
    private var episode: Episode? = null
    private var concatAdapter: ConcatAdapter? = null
    /**
     * Accumulates episodes across all loaded pages and is never cleared, so each page's episodes
     * are appended after the previous ones.
     */
    private val allEpisodes = ArrayList<Episode>()
    /**
     * Starts at 1 and is incremented only in onLoadMore, before the next request is sent.
     */
    var page = 1
    /**
     * Stays false until a response reports otherwise, so scrolling cannot request more before page
     * 1 has arrived.
     */
    var hasMore = false

    companion object {
        private const val EXTRA_EPISODE_ID = "EXTRA_EPISODE_ID"
        private const val EXTRA_EPISODE_PLAY = "EXTRA_EPISODE_PLAY"
        private const val PAGE_SIZE: Int = 30

        /**
         * onEpisodeClicked reuses this with play set to false, so opening a sibling episode does
         * not auto-play.
         */
        fun start(context: Context, episodeId: Int, play: Boolean) {
            val starter =
                Intent(context, EpisodeDetailActivity::class.java).apply {
                    putExtra(EXTRA_EPISODE_ID, episodeId)
                    putExtra(EXTRA_EPISODE_PLAY, play)
                }
            context.startActivity(starter)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_episode_detail
    }

    override fun getContext(): Context {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEpisodeDetailBinding.bind(rootView)
        binding.lifecycleOwner = this
        setToolbar()
        // Bundle.getInt returns 0 when the key is absent, so this is null only when the intent has
        // no extras at all.
        val episodeId = intent?.extras?.getInt(EXTRA_EPISODE_ID)
        if (episodeId != null) {
            setPagination(episodeId)
        } else {
            AppUtils.showUnexpectedError(this, "episode id null")
        }
        // The observer is tied to this activity's lifecycle, and each map keyed by episode id is
        // forwarded to both adapters.
        EpisodeDownloadManager.downloadProgressLiveData.observe(this, { map: HashMap<Int, Triple<Status, Float, Int>> ->
            checkDownloadStatus(map)
        })
    }

    /**
     * Built lazily on first access, which happens in setToolbar.
     */
    private val tooltip: Balloon by lazy {
        getTooltipLayout(this, R.layout.toolbar_podcast_more_menu)
    }

    private fun setToolbar() {
        ivToolbarRight?.visibility = View.GONE
        ivToolbarHeader?.visibility = View.GONE
        ivToolbarShare?.visibility = View.VISIBLE
        ivToolbarLeft?.setImageResource(R.drawable.icon_ustbar_back)
        ivToolbarLeft?.setOnClickListener { onBackPressed() }
        ivToolbarMore?.visibility = View.VISIBLE
        ivToolbarMore!!.setOnClickListener {
            tooltip.showAlignBottom(ivToolbarMore!!)
        }
        tooltip.contentView.findViewById<TextView>(R.id.tv_more_feedback).setOnClickListener {
            tooltip.dismiss()
            val ci = ContactInfo()
            ci.podcastName = episode?.podcast?.name.toString()
            ci.episodeName = episode?.name.toString()
            ContactUsActivity.start(context, ci)

        }
    }


    /**
     * If consumeBackPress does not handle the press, the activity finishes. When it was the only
     * activity in its task, MainActivity is opened with 0.
     */
    override fun onBackPressed() {
        if (!consumeBackPress()) {
            super.onBackPressed()
            if (isTaskRoot) {
                MainActivity.start(this, 0)
            }
        }
    }


    private fun setPagination(episodeId: Int) {
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvEpisodeDetail.layoutManager = layoutManager
        binding.rvEpisodeDetail.setHasFixedSize(true)
        // Animations are turned off here and again in setRv.
        binding.rvEpisodeDetail.itemAnimator = null
        binding.rvEpisodeDetail.addOnScrollListener(object : EndlessRecyclerOnScrollListener(layoutManager) {

            // The listener's currentPage is ignored in favour of this activity's own counter. For
            // example, after page 1 returns with hasMore true, the first trigger requests page 2.
            override fun onLoadMore(currentPage: Int) {
                if (hasMore) {
                    page++
                    getEpisodeDetail(episodeId, page)
                }
            }
        })
        getEpisodeDetail(episodeId, page)
    }

    fun getEpisodeDetail(episodeId: Int, page: Int) {
        // The progress dialog is shown for every page request and is dismissed in both the failure
        // and response callbacks.
        showDialog()
        val podcastDetailCall = ServiceFactory.getMagazineService().getEpisodeDetail(episodeId, page, PAGE_SIZE)
        podcastDetailCall.enqueue(object : retrofit2.Callback<Episode> {
            override fun onFailure(call: Call<Episode>, t: Throwable) {
                dismissDialog()
                AppUtils.showUnexpectedErrorWithCause(this@EpisodeDetailActivity, "podcastDetailCall OnFailure", t)
            }

            override fun onResponse(call: Call<Episode>, response: Response<Episode>) {
                dismissDialog()
                if (response.isSuccessful) {
                    val episode = response.body()
                    if (episode == null) {
                        AppUtils.showUnexpectedError(this@EpisodeDetailActivity, "episode response null")
                        return
                    }
                    tvToolbarHeader?.text = episode.name
                    val shareText = getString(R.string.podcast_episode_share_text,
                        episode.name,
                        episode.id)
                    ivToolbarShare?.setOnClickListener { prepareShare(episode.name, episode.imageUrl, shareText) }
                    // hasMore is overwritten only when the response carries a value; a null keeps
                    // the previous state.
                    episode.hasMore?.let { hasMore = it }
                    this@EpisodeDetailActivity.episode = episode
                    setRv(episode)
                    // The page parameter is checked, not the field, so auto-play is considered
                    // only for the first page.
                    if (page == 1) playAuto(episode)
                } else {
                    AppUtils.showUnexpectedError(this@EpisodeDetailActivity,
                        "episode response code: " + response.code())
                }
            }
        })
    }

    /**
     * Runs after the first page's successful response and queues only that page's episodes.
     */
    private fun playAuto(episode: Episode) {
        // Falls back to false when the extra or the extras bundle is missing.
        val play = intent?.extras?.getBoolean(EXTRA_EPISODE_PLAY, false) ?: false
        if (play) {
            episode.episodes?.let { otherEpisodes ->
                if (isMediaSessionConnectionConnected) {
                    onEpisodePlayClicked(episode, otherEpisodes)
                } else {
                    // If the media session is not connected yet, playback waits 2 seconds in
                    // lifecycleScope and then plays without rechecking the connection. The
                    // coroutine is cancelled if the activity is destroyed first.
                    lifecycleScope.launch {
                        delay(2000)
                        yield()
                        onEpisodePlayClicked(episode, otherEpisodes)
                    }
                }
            }
        }
    }

    private fun setRv(episode: Episode) {
        binding.rvEpisodeDetail.itemAnimator = null
        // Both adapters are created once, so the header adapter keeps the episode from the first
        // response.
        if (concatAdapter == null) {
            val detailAdapter = EpisodeDetailPageAdapter(episode, this)
            episodeDetailAdapter = detailAdapter
            val playerListAdapter = PodcastPlayerListAdapter(this, false)
            podcastPlayerListAdapter = playerListAdapter
            concatAdapter = ConcatAdapter(detailAdapter, playerListAdapter)
            binding.rvEpisodeDetail.adapter = concatAdapter
        }
        episode.episodes?.let {
            allEpisodes.addAll(it)
            // A fresh copy of the whole accumulated list is submitted each time. For example,
            // pages of 30 and 12 episodes give a 42-item list after the second response.
            podcastPlayerListAdapter?.submitList(ListUtils.copyList(allEpisodes))
        }
    }

    /**
     * The download action only calls addEpisodeToUserLibrary; no file download is started from
     * this activity.
     */
    override fun onEpisodeDownloadClicked(episode: Episode) {
        downloadEpisode(episode.id)
    }

    private fun downloadEpisode(episodeId: Int) {
        addEpisodeToUserLibrary(episodeId)
    }


    override fun onEpisodePlayClicked(episode: Episode, otherEpisodes: List<Episode>) {
        // A user who is not logged in is sent to sign-in, and the queue is left unchanged.
        if (DergilikApplication.getContext().isUserLoggedIn().not()) {
            onGotoLogin()
            return
        }
        // The queue is replaced with a copy of the given list before playback starts.
        PodcastMediaUtils.setQueue(ArrayList(otherEpisodes))
        playPodcast(episode, this)
    }

    private fun checkDownloadStatus(itemIds: HashMap<Int, Triple<Status, Float, Int>>) {
        episodeDetailAdapter?.checkItemDownload(itemIds)
        podcastPlayerListAdapter?.checkItemDownload(itemIds)
    }

    private fun addEpisodeToUserLibrary(episodeId: Int) {
        showDialog()
        val addPodcastToLibraryCall: Call<ResponseBody> = ServiceFactory.getMagazineService().addPodcast(episodeId)
        addPodcastToLibraryCall.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                dismissDialog()
                // A network failure is only logged, with no message shown to the user.
                DergilikLogger.logError(javaClass, "addPodcast onFailure", t)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                dismissDialog()
                // Only an unsuccessful response shows a modal; success gives no visible feedback.
                if (!response.isSuccessful) {
                    AppUtils.showModal(this@EpisodeDetailActivity,
                        getString(R.string.unexpected_error_occured), "", R.drawable.icon_modal_fail)
                }
            }
        })
    }


    override fun onEpisodeClicked(episode: Episode) {
        start(this, episode.id, false)
        sendClickEvent(episode)
    }

    private fun sendClickEvent(episode: Episode) {
        val list = AnalyticsList()
        // The content name joins the podcast and episode names with " | ".
        list.addContentName(episode.podcast?.name + " | " + episode.name)
        DergilikApplication.getContext().sendEvent("Podcast Analytics", "Click", episode.name, list)
    }

    override fun onStart() {
        super.onStart()
        // Rebinds every row of both adapters each time the activity becomes visible.
        concatAdapter?.notifyDataSetChanged()
        DergilikApplication.getContext().sendCustomDimensionAndMetric("Podcast - Episode", null)
    }

    override fun onGotoLogin() {
        SignInActivity.newIntent(this, EpisodeDetailActivity::class.java.simpleName)
    }

    /**
     * Playing-state events are received but not acted on here.
     */
    override fun playingEpisode(eventData: Pair<Boolean, Int>) { }
}
