/*
 * Hosts a subclass's own layout inside a shared screen that also carries an audio overlay player,
 * and drives playback of articles and podcast episodes through a media session connection.
 * onCreate inflates the subclass layout into a stub, then wires the overlay's listeners to this
 * activity, connects to the audio service and starts observing the view model's metadata and
 * position streams. Overlay actions become transport controls or named custom actions sent over
 * the session, and metadata updates flow back through the observer to refresh the overlay. The
 * isPlaying and shouldHandleMediaChange flags are shared between the click handlers and that
 * observer. The playback queue is kept in PodcastMediaUtils, which the playlist setup, share and
 * navigation code all read.
 */
package com.meltemex.dergilik.activities

import android.app.Application
import android.app.DownloadManager
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.ViewStub
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.overlay.d
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.events.ClickedGoToPageMagazineDetail
import com.meltemex.dergilik.models.Article
import com.meltemex.dergilik.models.ArticlePaging
import com.meltemex.dergilik.models.analytics.AnalyticsList
import com.meltemex.dergilik.network.ObsalioUserSync
import com.meltemex.dergilik.network.ServiceFactory
import com.meltemex.dergilik.podcast.common.PlayingStateListener
import com.meltemex.dergilik.podcast.data.Episode
import com.meltemex.dergilik.tts.AudioOverlayView
import com.meltemex.dergilik.tts.NowPlayingFragmentViewModel
import com.meltemex.dergilik.tts.media_audio.DergilikAudioService
import com.meltemex.dergilik.tts.media_audio.MediaBundleFactory
import com.meltemex.dergilik.tts.media_audio.MediaSessionConnection
import com.meltemex.dergilik.utils.DownloadInfoHelper
import com.meltemex.dergilik.utils.PodcastMediaUtils
import com.meltemex.dergilik.utils.ShareUtils
import com.meltemex.dergilik.utils.SharedPrefUtils
import com.meltemex.dergilik.utils.loadBitmapSync
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.DergilikLogger
import unnamed.MicroPlayerEvents

/**
 * Subclasses plug their screen into this base through layoutId and the preparation hooks that
 * onCreate calls in a fixed order. They get the overlay player, back-press handling and the play
 * and share entry points below.
 */
abstract class TTSBaseActivity : BaseActivity(), AudioOverlayView.AudioOverlayClickListener,
    AudioOverlayView.QueuePlaylistListener, AudioOverlayView.AudioPlayerListener {

    /**
     * Root of the subclass layout inflated from the stub in onCreate. Reading it before onCreate
     * has run throws, because it is lateinit.
     */
    lateinit var rootView: View
    private lateinit var nowPlayingFragmentViewModel: NowPlayingFragmentViewModel
    private lateinit var mediaSessionConnection: MediaSessionConnection
    private lateinit var audioOverlayView: AudioOverlayView
    /**
     * Copy of the last isPlaying value seen by the metadata observer. onPlayClicked uses it to
     * choose between play and pause, and playMediaWithArtUrl uses it to decide whether to resume.
     */
    private var isPlaying = false
    /**
     * Set before a skip, before a playlist pick and after playFromUri. The observer clears it only
     * on an update with isMediaChanged, which then pushes the full state to the overlay in a
     * single setAudioState call.
     */
    private var shouldHandleMediaChange = false
    /**
     * Assigned by playPodcast, so it stays null until the first podcast is played and playingItem
     * forwards nothing before that.
     */
    private var episodeListener: PlayingStateListener? = null

    override fun handleCreation(): Boolean {
        return false
    }

    /**
     * The order matters: the shared layout must be set before the stub and the overlay can be
     * found, and audioOverlayView must be assigned before the player functions and the
     * micro-player observer use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preContentConfigurationProcess()
        setContentView(R.layout.activity_tts_base)
        val stubView = findViewById<ViewStub>(R.id.tts_root_stub)
        // layoutResource has to be set before inflate. inflate replaces the stub with the subclass
        // layout and returns that layout's root.
        stubView.layoutResource = layoutId
        rootView = stubView.inflate()
        audioOverlayView = findViewById(R.id.tts_overlay_view)
        prepareViewsAfterContent()
        afterViewPreparationProcess()
        // Runs after the subclass hooks, so the session connection and the view model only exist
        // from this point on.
        prepareAudioPlayerFunctions()
        observePushAndMakeMinPlayer()
    }

    /**
     * The overlay gets the first chance to handle back, for example to collapse an open player.
     * Normal back handling runs only when the overlay reports that it did not consume the event.
     */
    override fun onBackPressed() {
        if (!consumeBackPress()) {
            super.onBackPressed()
        }
    }

    private fun prepareAudioPlayerFunctions() {
        audioOverlayView.setAudioOverlayClickListener(this)
        audioOverlayView.setQueuePlaylistRVClickListener(this)
        audioOverlayView.setAudioPlayingItemListener(this)

        val context = applicationContext
        // The connection targets DergilikAudioService and is built from the application context
        // rather than this activity.
        mediaSessionConnection = MediaSessionConnection.connect(context, ComponentName(context, DergilikAudioService::class.java))
        // The Application cast holds because applicationContext returns the Application object.
        // The view model is scoped to this activity and built by a factory that receives the
        // shared connection.
        nowPlayingFragmentViewModel = ViewModelProviders.of(this, NowPlayingFragmentViewModel.Factory((context as Application), mediaSessionConnection)).get(NowPlayingFragmentViewModel::class.java)

        // Both observers are property initializers, so they already exist when onCreate runs here,
        // although they are declared further down. They are bound to this activity's lifecycle.
        nowPlayingFragmentViewModel.getMediaMetadata().observe(this, mediaDataObserver)
        nowPlayingFragmentViewModel.getMediaPosition().observe(this, mediaPositionObserver)
    }


    /**
     * onMaxiPlayerOpened
     */
    override fun onMaxiPlayerOpened() {
        val app = DergilikApplication.getContext()
        app.firebaseAnalytics.setCurrentScreen(this, "MaxiPlayer", null)
    }

    /**
     * onPlayClicked
     */
    override fun onPlayClicked() {
        if (!isPlaying) {
            mediaSessionConnection.transportControls.play()
        } else {
            mediaSessionConnection.transportControls.pause()
        }
    }

    /**
     * onStopClicked
     */
    override fun onStopClicked() {
        mediaSessionConnection.transportControls.stop()
    }

    /**
     * onSeekToPosition
     *
     * @param posMs Long
     */
    override fun onSeekToPosition(posMs: Long) {
        mediaSessionConnection.transportControls.seekTo(posMs)
    }

    /**
     * onPreviousClicked
     */
    override fun onPreviousClicked() {
        // Raising the flag first means the metadata update for the new item refreshes every field
        // of the overlay, not only the play state.
        shouldHandleMediaChange = true
        mediaSessionConnection.transportControls.skipToPrevious()
    }

    /**
     * onNextClicked
     */
    override fun onNextClicked() {
        shouldHandleMediaChange = true
        mediaSessionConnection.transportControls.skipToNext()
    }

    /**
     * onRewindClicked
     */
    override fun onRewindClicked() {
        mediaSessionConnection.transportControls.rewind()
    }

    /**
     * onFastForwardClicked
     */
    override fun onFastForwardClicked() {
        mediaSessionConnection.transportControls.fastForward()
    }

    /**
     * isMediaSessionConnectionConnected
     *
     * @return boolean
     */
    val isMediaSessionConnectionConnected: Boolean
        get() = mediaSessionConnection.isConnected

    /**
     * onShareClicked
     */
    override fun onShareClicked() {
        // Returns when there is no metadata, or its id is null or empty. Only ARTICLE and PODCAST
        // types share anything.
        if (nowPlayingFragmentViewModel.getMediaMetadata().value?.id.isNullOrEmpty())
            return
        if ("ARTICLE" == nowPlayingFragmentViewModel.getMediaMetadata().value?.type) {
            // Scans the whole queue for items whose numeric id matches the playing id. An id that
            // is not numeric makes toInt throw. Each matching item starts its own share.
            for (obj in PodcastMediaUtils.getQueue()) {
                if (obj is Article) {
                    val item: Article = obj
                    if (item.id == nowPlayingFragmentViewModel.getMediaMetadata().value?.id?.toInt()) {
                        getShareInfo(item, true)
                    }
                }
            }
        } else if ("PODCAST" == nowPlayingFragmentViewModel.getMediaMetadata().value?.type) {
            for (obj in PodcastMediaUtils.getQueue()) {
                if (obj is Episode) {
                    val item: Episode = obj
                    if (item.id == nowPlayingFragmentViewModel.getMediaMetadata().value?.id?.toInt()) {
                        // The share text is filled from the episode name and id.
                        val shareText = getString(R.string.podcast_episode_share_text_with_play, item.name, item.id)
                        prepareShare(item.name, item.imageUrl, shareText)
                    }
                }
            }
        }
    }

    /**
     * onGotoPodcastClicked
     */
    override fun onGotoPodcastClicked() {
        val app = DergilikApplication.getContext()
        // A missing id is passed as an empty string. Navigation happens only when contentKey is
        // set, and that key is parsed as the podcast id.
        val podcastTitle = PodcastMediaUtils.titleForId(nowPlayingFragmentViewModel.getMediaMetadata().value?.id.orEmpty())
        val analyticsList = AnalyticsList()
        analyticsList.addContentStatus(AnalyticsList.ContentStatus.LISTEN)
        analyticsList.addContentType("Podcast")
        app.sendEvent("Functions", "Podcaste Git", podcastTitle, analyticsList)
        nowPlayingFragmentViewModel.getMediaMetadata().value?.let {
            if (it.contentKey != null)
                PodcastDetailActivity.start(context, it.contentKey.toInt())
        }
    }


    override fun onGotoArticleClicked() {
        var isNotSamePage = true
        // When this screen is already the article detail for the playing id, nothing is sent or
        // opened. Any other screen, or a different article id, leads on to the analytics event and
        // opening the article.
        if (this is ArticleDetailActivity) {
            val id = (this as ArticleDetailActivity).articleId
            if (id == nowPlayingFragmentViewModel.getMediaMetadata().value?.id?.toInt()) {
                isNotSamePage = false
            }
        }
        if (isNotSamePage) {
            val app = DergilikApplication.getContext()
            val id = nowPlayingFragmentViewModel.getMediaMetadata().value?.id
            val analyticsList = AnalyticsList()
            analyticsList.addContentStatus(AnalyticsList.ContentStatus.LISTEN)
            analyticsList.addContentType("Makale")
            // The label is the raw id string, which can be null when no metadata has arrived.
            app.sendEvent("Functions", "Makaleye Git", id, analyticsList)
            nowPlayingFragmentViewModel.getMediaMetadata().value?.id?.let {
                articleCheckManager.openArticleById(it.toInt())
            }
        }
    }

    override fun onGotoMagazineClicked() {
        val id = nowPlayingFragmentViewModel.getMediaMetadata().value?.contentKey ?: return
        // The content key is one prefix letter followed by "key-page", e.g. "M123-5" gives
        // magazineKey 123 and pagePos 5. Both numbers are parsed only after the prefix is checked,
        // so a key whose prefix is neither M nor N does nothing.
        if (id.firstOrNull() != 'M' && id.firstOrNull() != 'N') return
        // Both parts are read after the split. A key with no "-" after the prefix throws at index
        // 1.
        val magazineKey = id.substring(1).split("-").toTypedArray()[0].toInt()
        val pagePos = id.substring(1).split("-").toTypedArray()[1].toInt()
        val magazineTitle = nowPlayingFragmentViewModel.getMediaMetadata().value?.title
        if (id[0] == 'M')
            redirectToMagazine(magazineKey, magazineTitle, pagePos)
        else if (id[0] == 'N')
            redirectToNewspaper(magazineKey, magazineTitle, pagePos)
    }

    /**
     * A downloaded and ready copy is opened first. Only when none is opened does the magazine
     * detail screen start.
     */
    private fun redirectToMagazine(magazineKey: Int, title: String?, pagePos: Int) {
        val articleID = nowPlayingFragmentViewModel.getMediaMetadata().value?.id?.toInt()
        if (!controlAndOpenDownloadedMagazine(magazineKey, title, pagePos)) {
            redirectToMagazineDetail(articleID, magazineKey, pagePos)
        }
    }

    /**
     * Applies only while a user profile is stored. The download must have DownloadManager
     * STATUS_SUCCESSFUL and a non-empty localUri. A true result means a progress dialog is up and
     * the opener has been posted, so the caller must not open the detail screen as well.
     */
    private fun controlAndOpenDownloadedMagazine(magazineKey: Int, title: String?, pagePos: Int): Boolean {
        if (SharedPrefUtils.getInstance().getUserProfile() != null) {
            val downloadInfo = DownloadInfoHelper.getInstance().getDownloadInfo(magazineKey)
            if (downloadInfo != null) {
                val localUri = downloadInfo.localUri
                val isDownloadSuccessful = downloadInfo.status == DownloadManager.STATUS_SUCCESSFUL
                if (!localUri.isNullOrEmpty() && isDownloadSuccessful) {
                    showDialog()
                    // Handler() with no arguments binds to the looper of the current thread. This
                    // path is reached from overlay clicks, so that is the thread the opener later
                    // runs on.
                    val handler = Handler()
                    handler.post(DelayedPdfOpener(magazineKey, handler, localUri, title, pagePos, this))
                    return true
                }
            }
        }
        return false
    }

    /**
     * Waits until the magazine is no longer being decrypted, then opens its PDF.
     */
    class DelayedPdfOpener(private val magazineId: Int, private val handler: Handler, private val localUri: String, private val title: String?,
                           private val pagePos: Int,
                           private val activity: TTSBaseActivity) : Runnable {

        /**
         * Checks again every 1000 ms for as long as decryptArray holds the magazine id as a
         * string. Polling stops silently once the activity is finishing or destroyed, and in that
         * case the dialog is left to the dying activity.
         */
        override fun run() {
            if (activity.isFinishing || activity.isDestroyed) return

            if (DergilikApplication.getContext().decryptArray.contains(magazineId.toString())) {
                handler.postDelayed(this, 1000)
            } else {
                // Drops any other pending post of this runnable before opening, so no further
                // check runs.
                handler.removeCallbacks(this)
                // The page index is pagePos - 1, so a content key ending in "-5" opens index 4.
                PDFViewerActivity.controlPdfDocument(Uri.parse(localUri), title, magazineId, false, false, "ArticleDetailActivity", true, pagePos - 1, activity.context, null, null)
                // run already executes on the handler's thread. When that is the UI thread,
                // runOnUiThread dismisses the dialog at once.
                activity.runOnUiThread { activity.dismissDialog() }
            }
        }
    }

    /**
     * Logs the magazine title from subtitle and sends the article id, which may be null, in a
     * user-sync event. It then opens the magazine detail at index pagePos - 1.
     */
    private fun redirectToMagazineDetail(articleID: Int?, magazineKey: Int, pagePos: Int) {
        val app = DergilikApplication.getContext()
        val magazineTitle = nowPlayingFragmentViewModel.getMediaMetadata().value?.subtitle
        val analyticsList = AnalyticsList()
        analyticsList.addContentStatus(AnalyticsList.ContentStatus.LISTEN)
        analyticsList.addContentType("Dergi")
        app.sendEvent("Functions", "Dergiye Git", magazineTitle, analyticsList)
        val clickedGoToPageMagazineDetail = ClickedGoToPageMagazineDetail()
        clickedGoToPageMagazineDetail.setArticleId(articleID)
        ObsalioUserSync.sendObsalioEvent(clickedGoToPageMagazineDetail)
        DergiDetayActivity.newIntent(context, magazineKey, true, pagePos - 1)
    }

    /**
     * Unlike the magazine path, there is no user profile check, no dialog and no wait on
     * decryption. A successful download opens straight in the PDF viewer, otherwise the newspaper
     * detail screen starts.
     */
    private fun redirectToNewspaper(magazineKey: Int, title: String?, pagePos: Int) {
        val app = DergilikApplication.getContext()
        val newspaperTitle = nowPlayingFragmentViewModel.getMediaMetadata().value?.subtitle
        val analyticsList = AnalyticsList()
        analyticsList.addContentStatus(AnalyticsList.ContentStatus.LISTEN)
        analyticsList.addContentType("Gazete")
        app.sendEvent("Functions", "Gazeteye Git", newspaperTitle, analyticsList)
        val downloadInfo = DownloadInfoHelper.getInstance().getDownloadInfo(magazineKey)
        if (downloadInfo != null) {
            val localUri = downloadInfo.localUri
            val isDownloadSuccessful = downloadInfo.status == DownloadManager.STATUS_SUCCESSFUL
            if (!localUri.isNullOrEmpty() && isDownloadSuccessful) {
                PDFViewerActivity.controlPdfDocument(Uri.parse(localUri), title, magazineKey, false, false, "ArticleDetailActivity", false, pagePos - 1, context, null, null)
                return
            }
        }
        NewspaperDetailActivity.newIntent(context, magazineKey)
    }

    /**
     * onPlaybackSpeedClicked
     *
     * @param playbackSpeed Float
     */
    override fun onPlaybackSpeedClicked(playbackSpeed: Float) {
        // The service must read the same action name and the "playbackSpeedKey" bundle key. The
        // speed value is passed through unchanged.
        val bundle = Bundle()
        bundle.putFloat("playbackSpeedKey", playbackSpeed)
        mediaSessionConnection.sendCustomAction("changePlaybackSpeedCommand", bundle)
    }

    /**
     * observePushAndMakeMinPlayer
     */
    private fun observePushAndMakeMinPlayer() {
        // Each emission collapses the overlay to its micro state and then offers it a back event.
        // The result of that back event is ignored.
        MicroPlayerEvents.instance.liveData.observe(this, Observer {
            setPlayerStateToMicro()
            consumeBackPress()
        })
    }

    /**
     * consumeBackPress
     */
    fun consumeBackPress(): Boolean {
        // True means the overlay handled back and the activity must not run its own back handling.
        return audioOverlayView.consumeBackEvent()
    }


    /**
     * resetQueueList
     */
    private fun resetQueueList() {
        // The service queue and the overlay playlist are cleared together, so neither keeps items
        // from the previous media.
        val bundle = Bundle()
        mediaSessionConnection.sendCustomAction("resetQueueListCommand", bundle)
        audioOverlayView.resetPlaylist()
    }


    /**
     * mediaDataObserver
     * updates the player view when the media metadata changes
     */
    private val mediaDataObserver = Observer<NowPlayingFragmentViewModel.MediaMetadata> { metadata ->
        if ("ARTICLE" == metadata.type || "PODCAST" == metadata.type) {
            if (metadata.isPlaying) {
                // A completed item that still reports playing first ends the old listening event,
                // and then a new timer starts for the current id.
                if (metadata.isCompleted) {
                    audioOverlayView.sendMediaEndEvent()
                }

                if (metadata.id.isNotEmpty()) {
                    audioOverlayView.sendStartAndCountTimer(metadata.id.toInt(), metadata.type, metadata.title, metadata.duration)
                }
            } else {
                audioOverlayView.sendMediaEndEvent()
            }
        }
        if ("PODCAST" == metadata.type) {
            if (metadata.isFromDetail) {
                if (metadata.id.isNotEmpty()) {
                    audioOverlayView.checkPodcastItemPlayingForDetailPages(metadata.isPlaying, metadata.id.toInt())
                } else {
                    // Without an id, detail pages are told that nothing is playing, with id 0.
                    audioOverlayView.checkPodcastItemPlayingForDetailPages(false, 0)
                }
            }
        }
        if (shouldHandleMediaChange) {
            if (metadata.isMediaChanged) {
                isPlaying = metadata.isPlaying
                shouldHandleMediaChange = false
                // The flag is cleared only here. Until an update with isMediaChanged arrives,
                // updates keep taking this branch's per-field path.
                audioOverlayView.setAudioState(metadata.coverUri, metadata.duration, metadata.title, metadata.subtitle, isPlaying, metadata.contentKey)
            } else {
                isPlaying = metadata.isPlaying
                audioOverlayView.audioPlaying(isPlaying)
                audioOverlayView.setCoverUri(metadata.coverUri)
                audioOverlayView.setDuration(metadata.duration)
                audioOverlayView.setCurrentTitle(metadata.title)
                audioOverlayView.setCurrentSubtitle(metadata.subtitle)
            }
        } else {
            isPlaying = metadata.isPlaying
            audioOverlayView.audioPlaying(isPlaying)
            audioOverlayView.setCoverUri(metadata.coverUri)
            audioOverlayView.setDuration(metadata.duration)
            audioOverlayView.setCurrentTitle(metadata.title)
            audioOverlayView.setCurrentSubtitle(metadata.subtitle)
        }
        // Mark the playing item in the playlist
        if (metadata.id.isNotEmpty()) {
            // LiveData delivers to observers on the main thread, so this call runs at once. A
            // non-numeric id would throw in toInt.
            runOnUiThread { audioOverlayView.checkListForPlayingItem(metadata.id.toInt()) }
        }
    }

    /**
     * mediaPositionObserver
     * updates the current time stamp of the player view
     */
    private val mediaPositionObserver = Observer<Long> { currentTimeStamp -> audioOverlayView.setCurrentTimeStamp(currentTimeStamp) }

    /**
     * setPodcastEpisodes
     */
    private fun setPodcastEpisodes(podcastDetailArticle: Episode) {
        // Edits the shared queue in place: an equal episode is removed, then the given one goes
        // first. For example, queue [A, B, E] with E gives [E, A, B]. The overlay is refreshed and
        // the service is told to reload the queue.
        val list = PodcastMediaUtils.getQueue()
        if (list.contains(podcastDetailArticle)) {
            list.remove(podcastDetailArticle)
        }
        list.add(0, podcastDetailArticle)
        audioOverlayView.setPlaylist()
        mediaSessionConnection.sendCustomAction("addQueueListCommand", Bundle())
    }


    /**
     * onPlayListItemClicked
     */
    override fun onPlayListItemClicked(id: Int?) {
        // A null id still sends the command, with an empty bundle that has no selectedArticleId.
        shouldHandleMediaChange = true
        val bundle = Bundle()
        if (id != null) {
            bundle.putInt("selectedArticleId", id)
        }
        mediaSessionConnection.sendCustomAction("changeArticleCommand", bundle)
    }

    override fun playingItem(pair: Pair<Boolean, Int>) {
        // Passes the overlay's playing pair to the listener from the last playPodcast call, if
        // there is one.
        episodeListener?.playingEpisode(pair)
    }

    /**
     * stopPlayerAndHideView
     * stops playback and hides player view
     */
    fun stopPlayerAndHideView() {
        // Stop is sent only over a connected session. The overlay moves to its stop state either
        // way.
        if (mediaSessionConnection.isConnected) {
            mediaSessionConnection.transportControls.stop()
        }
        audioOverlayView.gotoStopState()
    }

    fun playArticle(article: Article?) {
        // A null article throws here. Note the argument order below: the description becomes the
        // media title and the article title becomes the artist.
        val articleUrl = article!!.audioUrl
        val articleId = article.id.toString()
        val articleSummary = article.description
        val articleTitle = article.title
        val articleArtUri = article.detailMobile
        val articleMediaId: String? = PodcastMediaUtils.articleMediaId(article)
        playMediaWithArtUrl(articleUrl, articleId, articleSummary, articleTitle, articleArtUri, articleMediaId, article)
    }


    fun playPodcast(episode: Episode?, episodeListener: PlayingStateListener) {
        val app = DergilikApplication.getContext()
        app.sendCustomDimensionAndMetric("Player - Podcast", null)
        this.episodeListener = episodeListener
        // A missing podcast gives an empty artist name. A null episode passes this line but throws
        // at the next one.
        val podcastName: String = episode?.podcast?.name ?: ""
        val episodeAudioUrl = episode!!.audioUrl
        val episodeId = episode.id.toString()
        val episodeName = episode.name
        val episodeArtUrl = episode.imageUrl
        // A null podcast or podcast id turns into the string "null" here, because toString on a
        // nullable returns "null".
        val episodeMediaId: String = episode.podcast?.id.toString()
        playMediaWithArtUrl(episodeAudioUrl, episodeId, episodeName, podcastName, episodeArtUrl, episodeMediaId, episode)
    }


    /**
     * playMediaWithArtUrl
     */
    private fun playMediaWithArtUrl(mediaUrl: String, mediaId: String, mediaTitle: String?, mediaArtist: String?, mediaArtUri: String?,
                                    magazineOrPodcastId: String?, selectedParameter: Any) {
        // If the requested id and type match what is loaded, the media is not restarted: it
        // resumes when paused and the player is expanded. For example, tapping article 42 while 42
        // is loaded and paused just sends play.
        val singleMediaId = nowPlayingFragmentViewModel.getMediaMetadata().value?.id
        val currentMediaId = mediaId
        val type = if (selectedParameter is Episode) "PODCAST" else "ARTICLE"
        if (currentMediaId == singleMediaId && type == nowPlayingFragmentViewModel.getMediaMetadata().value?.type) {
            if (!isPlaying) {
                onPlayClicked()
            }
            audioOverlayView.maxState()
            return
        }

        // The old queue is cleared before the new media starts. The new queue is then built after
        // playFromUri, from the article list request or the episode queue.
        resetQueueList()
        playMedia(mediaUrl, mediaId, mediaTitle, mediaArtist, mediaArtUri, magazineOrPodcastId, type)
        if (selectedParameter is Article) {
            callTtsPlaylist(selectedParameter)
        } else if (selectedParameter is Episode) {
            setPodcastEpisodes(selectedParameter)
        }

        audioOverlayView.checkDataForPlayerUi()
    }


    /**
     * refreshPlaylist
     */
    fun refreshPlaylist() {
        audioOverlayView.refreshPlaylist()
    }


    /**
     * playMedia
     */
    private fun playMedia(mediaUrl: String, mediaId: String, mediaTitle: String?, mediaArtist: String?,
                          mediaArtUri: String?,
                          magazineOrPodcastId: String?, type: String) {
        audioOverlayView.maxiPlayerScrollToTop()
        // Without a connection nothing plays and the flag stays unchanged. With one, the
        // connection is reset and the URL starts with a metadata bundle that carries the id, the
        // texts, the art and the type.
        if (mediaSessionConnection.isConnected) {
            mediaSessionConnection.reset()
            mediaSessionConnection.transportControls.playFromUri(Uri.parse(mediaUrl), MediaBundleFactory.createMediaBundle(mediaId, mediaTitle, mediaArtist, mediaArtUri, magazineOrPodcastId, type))
            shouldHandleMediaChange = true
        }
    }

    /**
     * setBottomMarginMicroPlayerWithBanner
     */
    fun setBottomMarginMicroPlayerWithBanner(bottomMargin: Int) {
        audioOverlayView.setBottomMarginMicroPlayer(bottomMargin)
    }

    /**
     * setBottomMarginMicroPlayerWithoutBanner
     */
    fun setBottomMarginMicroPlayerWithoutBanner() {
        audioOverlayView.setBottomMarginMicroPlayer(resources.getDimension(R.dimen.micro_player_small_bottom_margin).toInt())
    }


    fun setPlayerStateToMicro() {
        audioOverlayView.setPlayerStateToMicro()
    }

    /**
     * onDestroy
     */
    override fun onDestroy() {
        super.onDestroy()
        // Only the last activity in the task ends the listening event and resets the event id, so
        // closing an inner screen keeps the event running.
        if (isTaskRoot) {
            audioOverlayView.sendMediaEndEvent()
            audioOverlayView.resetEventId()
        }
    }

    /**
     * updateArticlesForPlaylist
     *
     * @param articles ArrayList
     */
    fun updateArticlesForPlaylist(articles: ArrayList<Article>, selectedArticle: Article) {

        // Moves the selected article to the front of the given list, which is changed in place.
        // For example, [A, S, B] with S gives [S, A, B]. The queue then holds a copy of that list.
        if (articles.contains(selectedArticle)) {
            articles.remove(selectedArticle)
        }
        articles.add(0, selectedArticle)

        PodcastMediaUtils.setQueue(ArrayList(articles))
        audioOverlayView.setPlaylist()
        mediaSessionConnection.sendCustomAction("addQueueListCommand", Bundle())
    }


    private fun callTtsPlaylist(startArticle: Article) {
        val articles = ArrayList<Article>()

        // A one-item queue is stored at once, so the player has a playlist before the request
        // returns.
        articles.add(startArticle)
        PodcastMediaUtils.setQueue(ArrayList(articles))
        updateArticlesForPlaylist(articles, startArticle)
        // Asks for page 0 with 20 items, ttsStatus 1 and the start article id as the offset.
        val map = HashMap<String, String>()
        map["page"] = "0"
        map["ttsStatus"] = "1"
        map["size"] = "20"
        map["offset"] = startArticle.id.toString()

        // Traced: an empty or null tag gives 6 with no tag filter, tag "12" gives 4 and filters by
        // "12", and tag "73" gives 9.
        var tamplate = 6
        if (!TextUtils.isEmpty(startArticle.tag)) {
            tamplate = 4
            map["tagIdList"] = startArticle.tag!!
            if (startArticle.tag == "73")
                tamplate = 9
        }

        val call = ServiceFactory.getMagazineService().getArticles("article", tamplate, map)
        call.enqueue(object : Callback<ArticlePaging> {
            override fun onResponse(call: Call<ArticlePaging>, response: Response<ArticlePaging>) {
                // On success the server list replaces the queue, with the start article moved or
                // inserted at the front. An unsuccessful response keeps the one-item queue, and a
                // network failure makes the player invisible instead.
                if (response.isSuccessful) {
                    response.body()?.artList?.let {
                        updateArticlesForPlaylist(it, startArticle)
                    }
                }
            }

            override fun onFailure(call: Call<ArticlePaging>, t: Throwable) {
                audioOverlayView.setPlayerVisibility(View.INVISIBLE)
            }
        })
    }


    /**
     * Returns a Balloon for the given context and layout from a fixed builder chain. It is only
     * built here, not shown.
     */
    fun getTooltipLayout(context: Context, @LayoutRes layout: Int): Balloon {
        return Balloon.Builder(context)
            .f(1)
            .p(layout)
            .s(10)
            .t(15)
            .o(true)
            .u(R.color.transparent_color_dark)
            .w(d.a)
            .m(false)
            .g(ContextCompat.getColor(context, R.color.white))
            .h(com.skydoves.balloon.d.FADE)
            .build()
    }

    fun prepareShare(name: String, imageUrl: String, shareText: String) {
        // The image is loaded with a synchronous call, so it runs on its own thread. A load or
        // share error is only logged and the user sees nothing, while missing permission shows a
        // toast.
        if (isReadExternalStoragePermissionGranted(54)) {
            Thread {
                try {
                    val bitmap = context.loadBitmapSync(imageUrl)
                    ShareUtils.shareImage(this, bitmap, shareText, AnalyticsList(), name)
                } catch (e: Exception) {
                    DergilikLogger.logError(javaClass, "ShareImage: " + "prepareShare, url:" + imageUrl, e)
                }
            }.start()

        } else {
            Toast.makeText(context, getString(R.string.set_permission), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Works like prepareShare but shares through the given activity. That activity is finished
     * when the image load fails or the permission is missing.
     */
    fun prepareShareFromDialog(name: String, imageUrl: String, shareText: String, activity: BaseActivity) {
        if (isReadExternalStoragePermissionGranted(54)) {
            Thread {
                try {
                    val bitmap = context.loadBitmapSync(imageUrl)
                    ShareUtils.shareBadgeImage(this, bitmap, shareText, AnalyticsList(), name, activity)
                } catch (e: Exception) {
                    DergilikLogger.logError(activity.javaClass, "ShareImage: " + "prepareShareFromDialog," + "url:" + imageUrl, e)
                    activity.finish()
                }
            }.start()

        } else {
            Toast.makeText(context, getString(R.string.set_permission), Toast.LENGTH_LONG).show()
            activity.finish()
        }
    }
}
