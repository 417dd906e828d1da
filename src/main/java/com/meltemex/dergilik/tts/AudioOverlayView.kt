/*
 * Hosts the audio player overlay: a draggable micro player and a bottom-sheet maxi player with
 * transport controls, a vertical queue list and a horizontal pager of covers. SheetStateCallback
 * turns bottom-sheet state changes into an integer view state (1 micro, 2 maxi, 3 hidden, 4
 * dragging) and copies it into the companion's GlobalViewState. init and onWindowVisibilityChanged
 * read that shared value back, so another instance of the view can take up the same mode. Taps and
 * list selections go out through AudioOverlayClickListener and QueuePlaylistListener, and the host
 * pushes playback state back in through setAudioState, setCurrentTimeStamp and audioPlaying.
 * sendStartAndCountTimer and sendMediaEndEvent form a pair that reports listen start and end to
 * the backend, to ObsalioUserSync and to app analytics, using companion state keyed by item id.
 */
package com.meltemex.dergilik.tts

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.databinding.AudioViewSheetLayoutBinding
import com.meltemex.dergilik.events.ListenArticle
import com.meltemex.dergilik.events.ListenArticleEnded
import com.meltemex.dergilik.events.ListenPodcast
import com.meltemex.dergilik.models.Article
import com.meltemex.dergilik.models.ListenRequest
import com.meltemex.dergilik.models.analytics.AnalyticsList
import com.meltemex.dergilik.models.responses.ResponseLottery
import com.meltemex.dergilik.network.ConnectionStateManager
import com.meltemex.dergilik.network.ObsalioUserSync
import com.meltemex.dergilik.network.ServiceFactory
import com.meltemex.dergilik.podcast.data.Episode
import com.meltemex.dergilik.utils.AppUtils
import com.meltemex.dergilik.utils.PodcastMediaUtils
import com.meltemex.dergilik.utils.SharedPrefUtils
import com.meltemex.dergilik.utils.ViewHeightAnimator
import com.meltemex.dergilik.utils.hideFromAccessibility
import com.meltemex.dergilik.utils.loadAudioImage
import com.meltemex.dergilik.utils.loadAudioImageSized
import com.meltemex.dergilik.utils.postAnnouncement
import com.meltemex.dergilik.utils.trackEvent

import java.util.concurrent.TimeUnit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import unnamed.ActionHandler
import unnamed.DergilikLogger
import unnamed.MathUtils

/**
 * Acts as the SwipeListener for the micro player's swipe-dismiss gesture and as the row click
 * listener for the queue adapter, so both kinds of input end up in this class.
 */
class AudioOverlayView : CoordinatorLayout, SwipeDismissTouchListener.SwipeListener,
    PlaylistQueueAdapter.PlaylistItemClickListener {

    /**
     * Id of the item marked as playing in both adapters, or -1 before any item is marked. The
     * pager snap listener compares against it so that settling on the current item does not select
     * it again.
     */
    private var selectedArticleId = -1
    private var audioPlayerListener: AudioPlayerListener? = null
    private lateinit var playlistQueueAdapter: PlaylistQueueAdapter
    private lateinit var playlistPagerAdapter: PlaylistPagerAdapter
    private var queuePlaylistRVClickListener: QueuePlaylistListener? = null
    /**
     * Last cover loaded into the image views. setAudioState and setCoverUri skip reloading when
     * the same Uri arrives again, and clear this field when they fall back to the placeholder.
     */
    private var lastCoverUri: Uri? = null
    /**
     * Total media length in ms, set on every sendStartAndCountTimer call. onListenStopped uses it
     * to decide whether the end was reached. resetEventId sets it to 0, which turns that check
     * off.
     */
    private var mediaDuration: Long = 0
    private var mediaTitle: String? = null
    /**
     * Chooses which end events sendMediaEndEvent sends. Only "ARTICLE" and "PODCAST" lead to any
     * event.
     */
    private var mediaType: String? = null

    /**
     * The helper is attached to the RecyclerView first, then a SnapOnScrollListener built around
     * the same helper is added, so the listener can report the snapped adapter position.
     * setPagerRV passes NOTIFY_ON_SCROLL_STATE_IDLE in place of the default mode.
     */
    private fun attachSnapHelperWithListener(
        recyclerView: RecyclerView, snapHelper: SnapHelper,
        behavior: SnapOnScrollListener.ScrollNotifyMode = SnapOnScrollListener.ScrollNotifyMode.NOTIFY_ON_SCROLL,
        listener: SnapOnScrollListener.SnapPositionListener
    ) {
        snapHelper.attachToRecyclerView(recyclerView)
        val snapOnScrollListener = SnapOnScrollListener(snapHelper, behavior, listener)
        recyclerView.addOnScrollListener(snapOnScrollListener)
    }

    private fun init(attrs: AttributeSet?) {
        // Inflates with attachToParent true, so the layout's views become children of this
        // CoordinatorLayout. The findViewById calls on the next lines depend on that.
        binding = AudioViewSheetLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true)
        microPlayerContainer = findViewById(R.id.micro_player_container)
        bottomPanel = findViewById(R.id.bottom_layout)
        dimPanel = findViewById(R.id.dim_panel)
        controllerPanel = findViewById(R.id.audio_controller_panel)
        sheetBehavior = BottomSheetBehavior.from(binding.bottomLayout.root)
        // The callback is installed before any state change is made, so every later transition
        // updates audioOverlayViewState and the shared GlobalViewState.
        sheetBehavior.setBottomSheetCallback(SheetStateCallback())
        bottomSheetState = sheetBehavior.state
        // Starts as hidden (3), then follows the shared GlobalViewState: 1 shows the micro player
        // and 2 shows the pager for the maxi player. Any other value leaves the view hidden. For
        // 2, the expanded transform is applied later in onLayout.
        audioOverlayViewState = 3
        GlobalViewState.toString()
        // Installed as the micro player's touch listener in setOnClicks. onStateChanged enables it
        // only while the state is 1.
        touchDragListener = SwipeDismissTouchListener(microPlayerContainer, this)
        if (GlobalViewState == 1) {
            dimPanel.isClickable = false
            microPlayerContainer.isClickable = true
            microPlayerContainer.visibility = VISIBLE
            audioOverlayViewState = 1
        } else if (GlobalViewState == 2) {
            dimPanel.isClickable = true
            microPlayerContainer.isClickable = false
            microPlayerContainer.visibility = INVISIBLE
            binding.bottomLayout.PlaylistViewPager.visibility = VISIBLE
            audioOverlayViewState = 2
        }
        audioOverlayViewState.toString()
        // Order matters. setOnClicks loads playbackSpeed before setViewAccessibility formats it.
        // setQueueRV and setPagerRV create the lateinit adapters that setPlaylist fills, so
        // setPlaylist must come last.
        setOnClicks()
        setViewAccessibility()
        setQueueRV()
        setPagerRV()
        setPlaylist()
    }

    /**
     * Podcast titles are looked up by id, while other types use mediaTitle, with null sent as an
     * empty name. The duration is sent in whole seconds under "ListenFinished".
     */
    private fun onEndReached(duration: Long, type: String, id: Int) {
        val title = if ("PODCAST" == type)
            PodcastMediaUtils.titleForId(id.toString())
        else mediaTitle
        val analyticsList = AnalyticsList()
        analyticsList.addContentName(title.orEmpty())
        analyticsList.addContentType(PodcastMediaUtils.typeLabel(type))
        analyticsList.addListenDuration(toSeconds(duration))
        DergilikApplication.getContext().sendEvent(
            "Listen Analytics",
            PodcastMediaUtils.typeLabel(type),
            "ListenFinished",
            analyticsList
        )
    }

    /**
     * A title that is null or empty is replaced by the podcast title looked up by id, or by an
     * empty string for other types. No duration is attached because listening has only begun.
     */
    private fun onListenStart(pTitle: String?, type: String, id: Int) {
        var title = pTitle
        if (title == null || title.isEmpty()) {
            title = if ("PODCAST" == type)
                PodcastMediaUtils.titleForId(id.toString())
            else ""
        }
        val analyticsList = AnalyticsList()
        analyticsList.addContentName(title)
        analyticsList.addContentType(PodcastMediaUtils.typeLabel(type))
        DergilikApplication.getContext().sendEvent(
            "Listen Analytics",
            PodcastMediaUtils.typeLabel(type),
            "ListenStart",
            analyticsList
        )
    }

    /**
     * "ListenCompleted" is sent for every stop. "ListenFinished" is sent in addition only when the
     * listened time comes close enough to the media length.
     */
    private fun onListenStopped(duration: Long, type: String, id: Int) {
        val title = if ("PODCAST" == type)
            PodcastMediaUtils.titleForId(id.toString())
        else mediaTitle
        val analyticsList = AnalyticsList()
        analyticsList.addContentName(title.orEmpty())
        analyticsList.addContentType(PodcastMediaUtils.typeLabel(type))
        analyticsList.addListenDuration(toSeconds(duration))
        DergilikApplication.getContext().sendEvent(
            "Listen Analytics",
            PodcastMediaUtils.typeLabel(type),
            "ListenCompleted",
            analyticsList
        )
        // The end counts as reached within 3000 ms of the media length. Example: mediaDuration
        // 60000 gives fc 57000, so a duration of 57000 also sends ListenFinished while 56999 does
        // not. The duration is wall time since the start, so paused time is counted too.
        val fc = mediaDuration - 3000
        if (mediaDuration > 0 && duration >= fc) {
            onEndReached(duration, type, id)
        }
    }

    /**
     * listenDuration lives in the companion, so this reset applies to every instance.
     */
    private fun resetDuration() {
        listenDuration = 0
    }

    /**
     * Whole seconds, truncated: 1999 ms gives 1.
     */
    private fun toSeconds(millis: Long): Long = TimeUnit.MILLISECONDS.toSeconds(millis)

    /**
     * Builds a ListenRequest from the playback session id in prefs, the fixed client string, the
     * type, the event and the id. The duration is converted to seconds, or left null for START
     * calls. The call runs asynchronously, and only the first action in a successful response is
     * run through ActionHandler, with this view as its view.
     */
    private fun sendListen(type: String, id: Int, event: String, duration: Long? = null) {
        val sessionId = SharedPrefUtils.getInstance().listenEventPlaybackId
        val request = ListenRequest(
            sessionId,
            "DERGILIK",
            type,
            event,
            id,
            if (duration == null) null else toSeconds(duration)
        )
        ServiceFactory.getMagazineService().sendListenEvent(request)
            .enqueue(object : Callback<ResponseLottery> {
                override fun onResponse(
                    call: Call<ResponseLottery>,
                    response: Response<ResponseLottery>
                ) {
                    if (response.isSuccessful) {
                        val lottery = response.body()
                        if (lottery != null) {
                            val actions = lottery.actions
                            if (actions != null && !actions.isEmpty()) {
                                val actionHandlerBuilder =
                                    ActionHandler.Builder()
                                actionHandlerBuilder.setActivity(
                                    AppUtils.getActivity(context)
                                )
                                actionHandlerBuilder.setView(this@AudioOverlayView)
                                actionHandlerBuilder.setAction(actions[0])
                                val actionHandler =
                                    ActionHandler(actionHandlerBuilder)
                                actionHandler.execute()
                                DergilikLogger.logDebug(
                                    this@AudioOverlayView.javaClass,
                                    "Podcast Listen Action:" + actions[0]
                                )
                            }
                        }
                    }
                    // Logged for every response, whether it succeeded or not, and whether or not
                    // it carried actions.
                    DergilikLogger.logDebug(
                        this@AudioOverlayView.javaClass,
                        "Listen $event event: $id"
                    )
                }

                // A failed request is only logged. The listen event is not sent again.
                override fun onFailure(call: Call<ResponseLottery>, t: Throwable) {
                    DergilikLogger.logError(
                        this@AudioOverlayView.javaClass, "Listen $event onFailure: $id", t
                    )
                }
            })
    }

    /**
     * Reports the start of an article listen. Its response is handled like sendListen's: only the
     * first returned action is executed.
     */
    private fun sendListenArticle(articleId: Int) {
        ServiceFactory.getMagazineService().sendListenArticle(articleId)
            .enqueue(object : Callback<ResponseLottery> {
                override fun onResponse(
                    call: Call<ResponseLottery>,
                    response: Response<ResponseLottery>
                ) {
                    if (response.isSuccessful) {
                        val lottery = response.body()
                        if (lottery != null) {
                            val actions = lottery.actions
                            if (actions != null && !actions.isEmpty()) {
                                val actionHandlerBuilder =
                                    ActionHandler.Builder()
                                actionHandlerBuilder.setActivity(
                                    AppUtils.getActivity(context)
                                )
                                actionHandlerBuilder.setView(this@AudioOverlayView)
                                actionHandlerBuilder.setAction(actions[0])
                                val actionHandler =
                                    ActionHandler(actionHandlerBuilder)
                                actionHandler.execute()
                                DergilikLogger.logDebug(
                                    this@AudioOverlayView.javaClass,
                                    "Article Listen Action:" + actions[0]
                                )
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<ResponseLottery>, t: Throwable) {
                    DergilikLogger.logError(
                        this@AudioOverlayView.javaClass, "sendListenArticle onFailure",
                        t
                    )
                }
            })
    }

    /**
     * Tags and the listened duration are added only when lastPlayedArticle, set by
     * sendObsalioArticleStartEvent, has the same id. Otherwise the event carries just the article
     * id. Any exception is logged here and does not reach sendMediaEndEvent.
     */
    private fun sendObsalioArticleEndEvent(articleId: Int) {
        try {
            val listenArticleEnded = ListenArticleEnded()
            listenArticleEnded.setArticleId(articleId)
            run {
                if (lastPlayedArticle?.id == articleId) {
                    listenArticleEnded.setTagIdList(
                        lastPlayedArticle?.tagList
                    )
                    listenArticleEnded.setTagIdList(
                        AppUtils.getTagIds(
                            lastPlayedArticle?.tagDetailList
                        )
                    )
                    listenArticleEnded.setTagNameListEN(
                        AppUtils.getTagEnNames(
                            lastPlayedArticle?.tagDetailList
                        )
                    )
                    listenArticleEnded.setTagNameListTR(
                        AppUtils.getTagTrNames(
                            lastPlayedArticle?.tagDetailList
                        )
                    )
                    // Reads the companion listenDuration, which sendMediaEndEvent assigns just
                    // before calling here.
                    listenArticleEnded.setDuration(toSeconds(listenDuration))
                }
            }
            ObsalioUserSync.sendObsalioEvent(listenArticleEnded)
        } catch (e: Exception) {
            DergilikLogger.logError(
                AudioOverlayView::class.java, "Obsalio listen end event", e
            )
        }
    }

    /**
     * Finds the first Article in the queue with this id, fills the tags from it, and remembers it
     * as lastPlayedArticle so the end event can send the same tags. With no match the event goes
     * out with only the id, and lastPlayedArticle keeps its previous value.
     */
    private fun sendObsalioArticleStartEvent(id: Int) {
        try {
            val listenArticle = ListenArticle()
            listenArticle.setArticleId(id)
            for (item in PodcastMediaUtils.getQueue()) {
                if (item !is Article || item.id != id) {
                    continue
                }
                lastPlayedArticle = item
                listenArticle.setTagIdList(item.tagList)
                listenArticle.setTagIdList(AppUtils.getTagIds(item.tagDetailList))
                listenArticle.setTagNameListEN(
                    AppUtils.getTagEnNames(
                        item.tagDetailList
                    )
                )
                listenArticle.setTagNameListTR(
                    AppUtils.getTagTrNames(
                        item.tagDetailList
                    )
                )
                break
            }
            ObsalioUserSync.sendObsalioEvent(listenArticle)
        } catch (e: Exception) {
            DergilikLogger.logError(
                AudioOverlayView::class.java, "Obsalio listen article event", e
            )
        }
    }

    private fun sendObsalioPodcastStartEvent(id: Int) {
        try {
            val listenPodcast = ListenPodcast()
            listenPodcast.setEpisodeId(id)
            for (item in PodcastMediaUtils.getQueue()) {
                // The loop does not break, so when several episodes share the id, the last one's
                // podcast id is the one sent. A null podcast gives a null podcast id.
                if (item is Episode && id == item.id) {
                    listenPodcast.setPodcastId(item.podcast?.id)
                }
            }
            ObsalioUserSync.sendObsalioEvent(listenPodcast)
        } catch (e: Exception) {
            DergilikLogger.logError(
                AudioOverlayView::class.java, "Obsalio listen podcast event", e
            )
        }
    }

    /**
     * Only the first character is checked: 'N' gives the newspaper label and 'M' the magazine
     * label, as in "MAGAZINE". A non-empty value starting with anything else leaves the button's
     * text and visibility as they were. Null or empty hides it.
     */
    private fun setDependencyType(dependencyType: String?) {
        val binder = binding.bottomLayout.audioControllerPanel
        if (dependencyType != null && dependencyType != "") {
            if (dependencyType[0] == 'N') {
                binder.ControllerGoToMagazine.text = this.resources.getString(
                    R.string.go_to_newspaper_text
                )
                binder.ControllerGoToMagazine.visibility = VISIBLE
            } else if (dependencyType[0] == 'M') {
                binder.ControllerGoToMagazine.text =
                    this.resources
                        .getString(R.string.go_to_magazine_text)
                binder.ControllerGoToMagazine.visibility = VISIBLE
            }
        } else {
            binder.ControllerGoToMagazine.visibility = GONE
        }
    }

    private fun setMarginBottom(view: View, bottomMarginPx: Int) {
        // The cast requires the view's layout params to be MarginLayoutParams and fails with
        // ClassCastException otherwise. Assigning layoutParams again is what makes the new margin
        // take effect.
        val linearLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        linearLayoutParams.setMargins(
            linearLayoutParams.leftMargin, linearLayoutParams.topMargin,
            linearLayoutParams.rightMargin, bottomMarginPx
        )
        view.layoutParams = linearLayoutParams
    }

    private fun setOnClicks() {
        // Every forwarded tap below is dropped while no AudioOverlayClickListener is set.
        microPlayerContainer.setOnTouchListener(touchDragListener)
        val audioControllerBinding = binding.bottomLayout.audioControllerPanel
        audioControllerBinding.ControllerPlayPauseButton.setOnClickListener { view: View? ->
            if (audioOverlayViewClickListener != null) audioOverlayViewClickListener!!.onPlayClicked()
        }
        audioControllerBinding.ControllerFastforwardButton.setOnClickListener { view: View? ->
            if (audioOverlayViewClickListener != null) audioOverlayViewClickListener!!.onFastForwardClicked()
        }
        audioControllerBinding.ControllerRewindButton.setOnClickListener { view: View? ->
            if (audioOverlayViewClickListener != null) audioOverlayViewClickListener!!.onRewindClicked()
        }
        audioControllerBinding.ControllerNextButton.setOnClickListener { view: View? ->
            if (audioOverlayViewClickListener != null) audioOverlayViewClickListener!!.onNextClicked()
        }
        audioControllerBinding.ControllerPreviousButton.setOnClickListener { view: View? ->
            if (audioOverlayViewClickListener != null) audioOverlayViewClickListener!!.onPreviousClicked()
        }
        audioControllerBinding.ControllerShareButton.setOnClickListener { view: View? ->
            if (audioOverlayViewClickListener != null) audioOverlayViewClickListener!!.onShareClicked()
        }

        // The "go to" actions are delivered once the sheet has collapsed (see SheetStateCallback)
        audioControllerBinding.ControllerGoToArticle.setOnClickListener { view: View? ->
            maxiPlayerScrollToTop()
            isCloseForAction = 1
            sheetBehavior.state = STATE_COLLAPSED
        }
        audioControllerBinding.ControllerGoToMagazine.setOnClickListener { view: View? ->
            maxiPlayerScrollToTop()
            isCloseForAction = 2
            sheetBehavior.state = STATE_COLLAPSED
        }
        audioControllerBinding.ControllerGoToPodcast.setOnClickListener { view: View? ->
            maxiPlayerScrollToTop()
            isCloseForAction = 3
            sheetBehavior.state = STATE_COLLAPSED
        }
        // The speed persisted in prefs is restored here. setViewAccessibility later uses the same
        // value for the speed button's description.
        playbackSpeed = SharedPrefUtils.getInstance().ttsPlaybackSpeed
        val formattedSpeed = PodcastMediaUtils
            .formatSpeed(
                playbackSpeed
            )
        audioControllerBinding.ControllerSpeedTextView.text = formattedSpeed
        audioControllerBinding.ControllerSpeedButton.setOnClickListener { view: View? ->
            playbackSpeed += 0.25f
            if (playbackSpeed > 2) playbackSpeed = 1f
            SharedPrefUtils.getInstance().setTtsPlaybackSpeed(playbackSpeed)
            val newFormattedSpeed = PodcastMediaUtils
                .formatSpeed(
                    playbackSpeed
                )
            audioControllerBinding.ControllerSpeedTextView.text = newFormattedSpeed
            if (audioOverlayViewClickListener != null) audioOverlayViewClickListener!!.onPlaybackSpeedClicked(
                playbackSpeed
            )
            audioControllerBinding.ControllerSpeedButton.contentDescription =
                context.getString(
                    R.string.content_playback_speed,
                    newFormattedSpeed
                )
            // The description is updated and the new speed is also announced, because a
            // description change alone is not spoken.
            audioControllerBinding.ControllerSpeedButton.announceForAccessibility(newFormattedSpeed)
        }
        // isTrackingChanging is internal and is checked by setCurrentTimeStamp, which skips
        // progress updates while it is true.
        audioControllerBinding.ControllerSeekBar.setOnSeekBarChangeListener(
            SeekBarChangeListener(
                audioControllerBinding,
                this
            )
        )
    }

    private fun setPagerRV() {
        // Equal side padding leaves room for one cover in the middle. Example: a 1080 px screen
        // and a dimension of 400 px give 340 px on each side.
        val screenPadding = ((PodcastMediaUtils.screenWidth() - resources
            .getDimension(R.dimen.micro_player_big_height)) / 2).toInt()
        val pagerRecyclerView = binding.bottomLayout.PlaylistViewPager
        if (pagerRecyclerView != null) {
            val layoutManager = CenterLayoutManager(
                pagerRecyclerView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            pagerRecyclerView.layoutManager = layoutManager
            playlistPagerAdapter = PlaylistPagerAdapter(pagerRecyclerView.context)
            pagerRecyclerView.adapter = playlistPagerAdapter
            pagerRecyclerView.setPadding(screenPadding, 0, screenPadding, 0)
            pagerRecyclerView.isNestedScrollingEnabled = false
            // PagerSnapHelper.attachToRecyclerView throws if an OnFlingListener is already set, so
            // it is cleared before the helper is attached below.
            pagerRecyclerView.onFlingListener = null
        }
        val snapHelper: SnapHelper = PagerSnapHelper()

        attachSnapHelperWithListener(
            binding.bottomLayout.PlaylistViewPager,
            snapHelper,
            SnapOnScrollListener.ScrollNotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE
        ) { position: Int ->
            val data = PodcastMediaUtils.getQueue()[position]
            val incomingId = PodcastMediaUtils.idOf(data)
            // Settling on the item that is already selected does nothing. Only a different item
            // goes through the same path as a queue row tap.
            if (selectedArticleId != incomingId) {
                // a different item was snapped into place
                onPlayListItemClicked(data)
            }
        }
    }

    /**
     * Brings this instance in line with a GlobalViewState changed elsewhere. Only the moves
     * micro→hidden and hidden→micro are handled; other mismatches are left as they are. The hidden
     * case also clears the swipe transforms and the stop flag.
     */
    private fun setPlayerStateInTransitions() {
        if (GlobalViewState != audioOverlayViewState) {
            if (audioOverlayViewState == 1 && GlobalViewState == 3) {
                isStopFlag = false
                dimPanel.isClickable = false
                microPlayerContainer.isClickable = false
                microPlayerContainer.visibility = INVISIBLE
                microPlayerContainer.translationX = 0f
                microPlayerContainer.translationY = 0f
                microPlayerContainer.scaleX = 1f
                microPlayerContainer.scaleY = 1f
                audioOverlayViewState = 3
            } else if (audioOverlayViewState == 3 && GlobalViewState == 1) {
                dimPanel.isClickable = false
                microPlayerContainer.isClickable = true
                microPlayerContainer.visibility = VISIBLE
                audioOverlayViewState = 1
            }
        }
    }

    /**
     * Vertical queue list with dividers, with this view as its row listener. Nested scrolling is
     * off, so its drags are not handed up as nested scrolls to the sheet.
     */
    private fun setQueueRV() {
        val queuePlaylistRV = binding.bottomLayout.ControllerQueueRecyclerView
        val queuePlaylistLayoutManager = LinearLayoutManager(queuePlaylistRV.context)
        queuePlaylistRV.layoutManager = queuePlaylistLayoutManager
        playlistQueueAdapter = PlaylistQueueAdapter(this)
        queuePlaylistRV.adapter = playlistQueueAdapter
        queuePlaylistRV.addItemDecoration(
            DividerItemDecoration(
                queuePlaylistRV.context,
                DividerItemDecoration.VERTICAL
            )
        )
        queuePlaylistRV.isNestedScrollingEnabled = false
    }

    /**
     * Flips fast-forward and rewind out and next and previous in. Next and previous are made
     * visible first, so the flip-in can be seen. It uses the shared pauseAnimatorSet so that the
     * end listener of the play animation can tell whether a pause flip is running.
     */
    private fun setToPausePositionAnimation() {
        val audioControllerPanelBinding =
            binding.bottomLayout.audioControllerPanel
        val animFlipFastForwardOut =
            AnimatorInflater.loadAnimator(context, R.animator.icon_flip_right_out)
        val animFlipRewindOut =
            AnimatorInflater.loadAnimator(context, R.animator.icon_flip_right_out)
        val animFlipNextIn =
            AnimatorInflater.loadAnimator(context, R.animator.icon_flip_right_in)
        val animFlipPreviousIn =
            AnimatorInflater.loadAnimator(context, R.animator.icon_flip_right_in)
        audioControllerPanelBinding.ControllerNextButton.visibility = VISIBLE
        audioControllerPanelBinding.ControllerPreviousButton.visibility = VISIBLE
        // false records that the controls now show next and previous. audioPlaying reads it to
        // avoid repeating the same flip.
        playAnim = false
        animFlipFastForwardOut.setTarget(audioControllerPanelBinding.ControllerFastforwardButton)
        animFlipRewindOut.setTarget(audioControllerPanelBinding.ControllerRewindButton)
        animFlipNextIn.setTarget(audioControllerPanelBinding.ControllerNextButton)
        animFlipPreviousIn.setTarget(audioControllerPanelBinding.ControllerPreviousButton)
        pauseAnimatorSet.playTogether(
            animFlipFastForwardOut,
            animFlipRewindOut,
            animFlipNextIn,
            animFlipPreviousIn
        )
        pauseAnimatorSet.start()
    }

    /**
     * Reverse of the pause flip, run on a fresh AnimatorSet each time. The end listener added
     * after start still fires, because the set ends later.
     */
    private fun setToPlayPositionAnimation() {
        val audioControllerPanelBinding =
            binding.bottomLayout.audioControllerPanel
        val animFlipNextOut = AnimatorInflater.loadAnimator(context, R.animator.icon_flip_left_out)
        val animFlipPreviousOut =
            AnimatorInflater.loadAnimator(context, R.animator.icon_flip_left_out)
        val animFlipFastForwardIn =
            AnimatorInflater.loadAnimator(context, R.animator.icon_flip_left_in)
        val animFlipRewindIn = AnimatorInflater.loadAnimator(context, R.animator.icon_flip_left_in)
        playAnim = true
        animFlipNextOut.setTarget(audioControllerPanelBinding.ControllerNextButton)
        animFlipPreviousOut.setTarget(audioControllerPanelBinding.ControllerPreviousButton)
        animFlipFastForwardIn.setTarget(audioControllerPanelBinding.ControllerFastforwardButton)
        animFlipRewindIn.setTarget(audioControllerPanelBinding.ControllerRewindButton)
        val amSet = AnimatorSet()
        amSet.playTogether(animFlipNextOut, animFlipPreviousOut, animFlipFastForwardIn, animFlipRewindIn)
        amSet.start()
        amSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Next and previous are hidden only if no pause flip started in the meantime.
                // Hiding them then would blank the buttons that animation just flipped in.
                if (!pauseAnimatorSet.isRunning) {
                    audioControllerPanelBinding.ControllerNextButton.visibility = INVISIBLE
                    audioControllerPanelBinding.ControllerPreviousButton.visibility = INVISIBLE
                }
            }
        })
    }

    /**
     * Sets spoken descriptions for the controls. The speed text view is hidden from accessibility
     * because the speed button's description already contains the formatted speed.
     */
    private fun setViewAccessibility() {
        dimPanel.contentDescription = context.getString(R.string.content_maxi_player_parent)
        val audioControllerBinding = binding.bottomLayout.audioControllerPanel
        audioControllerBinding.ControllerPlayPauseButton
            .contentDescription = context.getString(R.string.content_play)
        audioControllerBinding.ControllerFastforwardButton
            .contentDescription = context.getString(R.string.content_fast_forward)
        audioControllerBinding.ControllerRewindButton
            .contentDescription = context.getString(R.string.content_rewind)
        audioControllerBinding.ControllerNextButton
            .contentDescription = context.getString(R.string.content_next)
        audioControllerBinding.ControllerPreviousButton
            .contentDescription = context.getString(R.string.content_previous)
        audioControllerBinding.ControllerShareButton
            .contentDescription = context.getString(R.string.content_share_button)
        audioControllerBinding.ControllerShareButton
            .contentDescription = context.getString(R.string.content_share_button)
        audioControllerBinding.ControllerSpeedTextView
            .hideFromAccessibility()
        audioControllerBinding.ControllerSpeedButton
            .contentDescription = context.getString(
            R.string.content_playback_speed,
            PodcastMediaUtils.formatSpeed(playbackSpeed)
        )
    }

    fun audioPlaying(isPlaying: Boolean) {
        val audioControllerBinding = binding.bottomLayout.audioControllerPanel
        // A selected button means paused, so it reads as "play". The description follows the
        // selection.
        audioControllerBinding.ControllerPlayPauseButton.isSelected = !isPlaying
        if (audioControllerBinding.ControllerPlayPauseButton.isSelected) {
            audioControllerBinding.ControllerPlayPauseButton
                .contentDescription = context.getString(R.string.content_play)
        } else {
            audioControllerBinding.ControllerPlayPauseButton
                .contentDescription = context.getString(R.string.content_pause)
        }
        // The flip runs only when the shown layout differs from the new state. Repeated calls with
        // the same value do nothing. playAnim starts false, so the first call with isPlaying true
        // runs the play flip.
        if (isPlaying && !playAnim) {
            setToPlayPositionAnimation()
        } else if (!isPlaying && playAnim) {
            setToPausePositionAnimation()
        }
    }

    /**
     * In a podcast queue the article and magazine buttons are removed. The podcast button is shown
     * only when a ConnectionStateManager exists and reports internet; otherwise it is INVISIBLE
     * and keeps its space. In other queues the magazine button is set VISIBLE whatever
     * setDependencyType did, so the later of the two calls decides.
     */
    fun checkDataForPlayerUi() {
        val audioControllerBinding = binding.bottomLayout.audioControllerPanel
        if (PodcastMediaUtils.isPodcastQueue()) {
            audioControllerBinding.ControllerGoToArticle.visibility = GONE
            audioControllerBinding.ControllerGoToMagazine.visibility = GONE
            val connectionManager = ConnectionStateManager.peekInstance()
            if (connectionManager?.checkInternet() == true) {
                audioControllerBinding.ControllerGoToPodcast.visibility = VISIBLE
            } else {
                audioControllerBinding.ControllerGoToPodcast.visibility = INVISIBLE
            }
        } else {
            audioControllerBinding.ControllerGoToArticle.visibility = VISIBLE
            audioControllerBinding.ControllerGoToMagazine.visibility = VISIBLE
            audioControllerBinding.ControllerGoToPodcast.visibility = GONE
        }
    }

    /**
     * Returns early for the id already selected, so the adapters are refreshed only when the
     * playing item changes.
     */
    fun checkListForPlayingItem(articleId: Int) {
        if (selectedArticleId != articleId) {
            selectedArticleId = articleId
            playlistQueueAdapter.checkListForPlayingItem(articleId)
            playlistPagerAdapter.checkListForPlayingItem(articleId)
        }
    }

    fun checkPodcastItemPlayingForDetailPages(isPlaying: Boolean, id: Int) {
        // Wraps the flag and id in android.util.Pair for the detail-page listener. It does nothing
        // when no listener is set.
        audioPlayerListener?.playingItem(Pair(isPlaying, id))
    }

    /**
     * true means the back press was handled. Maxi collapses to micro, and a drag in progress
     * swallows the press. Micro and hidden return false.
     */
    fun consumeBackEvent(): Boolean {
        if (audioOverlayViewState == 2) {
            minState()
            return true
        } else if (audioOverlayViewState == 4) {
            return true
        }
        return false
    }

    fun gotoStopState() {
        // The end event must be sent before resetEventId. That call zeroes mediaDuration and
        // obsalioEventItemId and replaces eventMap, so reversing the two would drop the end event.
        sendMediaEndEvent()
        resetEventId()
        // When expanded, the flag makes the callback animate toward stopPoint and hide the micro
        // player once the collapse completes. Otherwise the player is hidden at once, the swipe's
        // transforms are undone, and hidden is published.
        if (sheetBehavior.state == STATE_EXPANDED) {
            isStopFlag = true
            sheetBehavior.state = STATE_COLLAPSED
        } else {
            dimPanel.isClickable = false
            microPlayerContainer.isClickable = false
            microPlayerContainer.visibility = INVISIBLE
            microPlayerContainer.alpha = 1f
            microPlayerContainer.translationX = 0f
            microPlayerContainer.translationY = 0f
            microPlayerContainer.scaleX = 1f
            microPlayerContainer.scaleY = 1f
            audioOverlayViewState = 3
            setGlobalViewState(audioOverlayViewState)
        }
    }

    /**
     * Scrolls to the top before expanding and posts an accessibility announcement from the dim
     * panel. The callback sets state 2 when expansion completes.
     */
    fun maxState() {
        maxiPlayerScrollToTop()
        sheetBehavior.state = STATE_EXPANDED
        dimPanel.postAnnouncement()
    }

    fun maxiPlayerScrollToTop() {
        // Scrolls only when the bottom panel is a NestedScrollView. Any other view type is left as
        // is.
        if (bottomPanel is NestedScrollView) bottomPanel.scrollTo(0, 0)
    }

    /**
     * Always shows the micro player and hides the pager first. From hidden it goes straight to
     * micro and publishes 1. From maxi it collapses the sheet and leaves the state change to the
     * callback. From micro or dragging it changes no state.
     */
    fun minState() {
        microPlayerContainer.visibility = VISIBLE
        binding.bottomLayout.PlaylistViewPager.visibility = INVISIBLE
        maxiPlayerScrollToTop()
        when (audioOverlayViewState) {
            3 -> {
                microPlayerContainer.visibility = VISIBLE
                microPlayerContainer.isClickable = true
                audioOverlayViewState = 1
                setGlobalViewState(1)
            }
            2 -> sheetBehavior.state = STATE_COLLAPSED
            else -> {}
        }
    }

    /**
     * A tap on the micro player, reported through the swipe listener, opens the maxi player.
     */
    override fun onClicked() {
        sheetBehavior.state = STATE_EXPANDED
    }

    /**
     * Works out the geometry of the micro-to-maxi morph. initialPoint is the micro player's top
     * centre. targetPoint is the placeholder's centre x at the height it has with the panel fully
     * expanded. stopPoint is the same spot with the panel pushed below the container.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        containerHeight = height
        // onSlide resets the micro player's transforms below the slide threshold only while the
        // bottom panel's top lies below this line.
        bottomExpandThresholdForMovement =
            microPlayerContainer.top - (microPlayerContainer.layoutParams as CoordinatorLayout.LayoutParams).topMargin
        val microPlaceholderView = findViewById<View>(R.id.micro_player_placeholder)
        targetPoint.x =
            (microPlaceholderView.right + microPlaceholderView.left) / 2
        targetPoint.y = (containerHeight - bottomPanelHeight
                + microPlaceholderView.top)
        initialPoint.x = (microPlayerContainer.left + microPlayerContainer.right) / 2
        initialPoint.y = microPlayerContainer.top
        stopPoint.x = (microPlaceholderView.right + microPlaceholderView.left) / 2
        stopPoint.y = containerHeight + microPlaceholderView.top
        val horizontalDistanceToShrink =
            microPlaceholderView.width - microPlayerContainer.width
        if (microPlayerContainer.width > 0) {
            // Relative width gap between placeholder and micro player. Example: 600 px versus 200
            // px gives 2, so the micro player reaches 3x at full expansion. The last value, or
            // 2.0, is kept while the width is 0.
            scaleDif = horizontalDistanceToShrink.toFloat() / microPlayerContainer.width
        }
        val scaleDifResumed = scaleDif
        // When restored in maxi state, applies the same transform onSlide produces at offset 1,
        // which is scale 1 + scaleDif, full translation and dim alpha 0.5.
        if (audioOverlayViewState == 2) {
            microPlayerContainer.scaleX = 1 + scaleDifResumed
            microPlayerContainer.scaleY = 1 + scaleDif
            microPlayerContainer.translationX = (targetPoint.x - initialPoint.x).toFloat()
            microPlayerContainer.translationY = (targetPoint.y - initialPoint.y).toFloat()
            dimPanel.alpha = 0.5f
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Measure runs before layout, so onLayout can use this height for targetPoint.
        bottomPanelHeight = bottomPanel.measuredHeight
        // The pivot is at the top centre, matching initialPoint, so scaling grows down from the
        // top edge.
        microPlayerContainer.pivotX = microPlayerContainer.measuredWidth / 2.0f
        microPlayerContainer.pivotY = 0f
    }

    /**
     * Used both for queue row taps and for pager snaps. idOf returning -1 means an item it does
     * not recognise, which is ignored. Unlike checkListForPlayingItem, this refreshes both
     * adapters and notifies the host even when the id is unchanged.
     */
    override fun onPlayListItemClicked(item: Any?) {
        val itemId = PodcastMediaUtils.idOf(item)
        if (itemId != -1) {
            selectedArticleId = itemId
            playlistPagerAdapter.checkListForPlayingItem(itemId)
            playlistQueueAdapter.checkListForPlayingItem(itemId)
            queuePlaylistRVClickListener?.onPlayListItemClicked(itemId)
        }
    }

    override fun onSettleToInitialPosition() {}
    fun onStateScrolling() {}
    /**
     * Swipe-dismiss of the micro player: the end event is sent and the view is put into its stop
     * state first, and only then is the host told to stop playback.
     */
    override fun onSettleToStop() {
        gotoStopState()
        if (audioOverlayViewClickListener != null) audioOverlayViewClickListener!!.onStopClicked()
    }

    /**
     * On becoming visible, refreshes the queue, matches the shared view state and updates the
     * go-to buttons, since any of them may have changed while the window was hidden.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == VISIBLE) {
            playlistQueueAdapter.notifyDataSetChanged()
            setPlayerStateInTransitions()
            checkDataForPlayerUi()
        }
    }

    fun refreshPlaylist() {
        playlistQueueAdapter.notifyDataSetChanged()
    }

    /**
     * Clears the shared event state. A fresh eventMap lets every id send a start again, and
     * mediaDuration 0 turns off the ListenFinished check.
     */
    fun resetEventId() {
        mediaDuration = 0
        obsalioEventItemId = 0
        eventMap = HashMap()
    }

    /**
     * Gives both adapters new empty lists and hides the playlist container. setPlaylist shows it
     * again.
     */
    fun resetPlaylist() {
        playlistQueueAdapter.setItems(java.util.ArrayList<Any?>())
        playlistPagerAdapter.setItems(java.util.ArrayList<Any?>())
        setPlayerVisibility(INVISIBLE)
    }

    fun sendMediaEndEvent() {
        // Acts only while the current item's flag is true, meaning a start was sent and no end
        // yet. Setting it to false makes repeated calls send nothing.
        val event = eventMap[obsalioEventItemId]
        if (event != null && event) {
            eventMap[obsalioEventItemId] = false
            // listenDuration and now live in the companion, so this is wall time since the last
            // start on any instance. sendObsalioArticleEndEvent reads listenDuration, so it must
            // be assigned before that call.
            listenDuration = System.currentTimeMillis() - now
            // A mediaType other than "ARTICLE" or "PODCAST" sends nothing, but the flag and
            // listenDuration are still updated. Example: a start at now = 10000 and an end at
            // 70000 give 60000 ms, sent as 60 seconds. Only articles also send the Obsalio end
            // event.
            if ("ARTICLE" == mediaType) {
                sendObsalioArticleEndEvent(obsalioEventItemId)
                sendListen(
                    "ARTICLE", obsalioEventItemId,
                    "END", listenDuration
                )
                onListenStopped(
                    listenDuration, "ARTICLE",
                    obsalioEventItemId
                )
                resetDuration()
            } else if ("PODCAST" == mediaType) {
                sendListen(
                    "PODCAST", obsalioEventItemId,
                    "END", listenDuration
                )
                onListenStopped(
                    listenDuration, "PODCAST",
                    obsalioEventItemId
                )
                resetDuration()
            }
        }
    }

    /**
     * The media fields are overwritten on every call, but start events go out only when the id's
     * flag is not true. A repeated call while an item is playing only refreshes the title, type
     * and duration. Starting a new id changes obsalioEventItemId, so the previous item's end must
     * be sent first with sendMediaEndEvent.
     */
    fun sendStartAndCountTimer(id: Int, type: String?, title: String?, durationMs: Long) {
        mediaType = type
        mediaTitle = title
        mediaDuration = durationMs
        val event = eventMap[id]
        if (event == null || !event) {
            obsalioEventItemId = id
            eventMap[id] = true
            // The start time is shared through the companion and is read back by sendMediaEndEvent
            // to compute listenDuration.
            now = System.currentTimeMillis()
            if ("ARTICLE" == type) {
                sendListenArticle(obsalioEventItemId)
                sendObsalioArticleStartEvent(obsalioEventItemId)
                sendListen("ARTICLE", obsalioEventItemId, "START")
                onListenStart(title, "ARTICLE", obsalioEventItemId)
                trackEvent("wthsiy")
            } else if ("PODCAST" == type) {
                sendObsalioPodcastStartEvent(obsalioEventItemId)
                sendListen("PODCAST", obsalioEventItemId, "START")
                onListenStart(title, "PODCAST", obsalioEventItemId)
                trackEvent("nu6k35")
            }
        }
    }

    fun setAudioOverlayClickListener(listener: AudioOverlayClickListener) {
        audioOverlayViewClickListener = listener
    }

    fun setAudioPlayingItemListener(listener: AudioPlayerListener) {
        audioPlayerListener = listener
    }

    fun setAudioState(
        image: Uri?,
        duration: Long,
        title: String?,
        subtitle: String?,
        isPlaying: Boolean,
        dependencyType: String?
    ) {
        // Fills title, subtitle, play state, seek range and go-to button from one playback update.
        val audioControllerBinding = binding.bottomLayout.audioControllerPanel
        audioControllerBinding.ControllerTitle.text = title
        audioControllerBinding.ControllerSubtitle.text = subtitle
        audioControllerBinding.ControllerPlayPauseButton.isSelected = !isPlaying
        setDuration(duration)
        setDependencyType(dependencyType)
        // Every update that arrives while the sheet is collapsed opens the maxi player.
        if (sheetBehavior.state == STATE_COLLAPSED) {
            sheetBehavior.state = STATE_EXPANDED
            dimPanel.postAnnouncement()
        }
        // A null or empty Uri shows the placeholder in both image views. A Uri equal to the one
        // already loaded is not loaded again. The large art is loaded at size 500.
        if (image == null || "" == image.toString()) {
            lastCoverUri = null
            binding.AudioArtImage.setImageResource(R.drawable.icon_audio_placeholder)
            binding.bottomLayout.AudioArtImagePlaceHolder.setImageResource(R.drawable.icon_audio_placeholder)
        } else if (lastCoverUri != image) {
            lastCoverUri = image
            val audioArtImageView = binding.AudioArtImage
            audioArtImageView.loadAudioImage(image)
            val bigAudioArt = binding.bottomLayout.AudioArtImagePlaceHolder
            bigAudioArt.loadAudioImageSized(image, 500)
        }
    }

    fun setBottomMarginMicroPlayer(bottomMarginPx: Int) {
        setMarginBottom(microPlayerContainer, bottomMarginPx)
    }

    /**
     * Same cover logic as setAudioState, without touching the other fields or the sheet.
     */
    fun setCoverUri(image: Uri?) {
        if (image != null && image.toString() != "") {
            if (lastCoverUri != image) {
                lastCoverUri = image
                val audioArtImageView = binding.AudioArtImage
                audioArtImageView.loadAudioImage(image)
                val bigAudioArt = binding.bottomLayout.AudioArtImagePlaceHolder
                bigAudioArt.loadAudioImageSized(image, 500)
            }
        } else {
            lastCoverUri = null
            binding.AudioArtImage.setImageResource(R.drawable.icon_audio_placeholder)
            binding.bottomLayout.AudioArtImagePlaceHolder.setImageResource(R.drawable.icon_audio_placeholder)
        }
    }

    fun setCurrentSubtitle(title: String?) {
        binding.bottomLayout.audioControllerPanel.ControllerSubtitle.text = title
    }

    /**
     * -1 means the position is not known yet: the loading spinner replaces the time text, and the
     * text and seek bar keep their previous values.
     */
    fun setCurrentTimeStamp(position: Long) {
        val audioControllerBinding = binding.bottomLayout.audioControllerPanel
        if (position >= 0) {
            audioControllerBinding.ControllerCurrentProgressText.visibility = VISIBLE
            audioControllerBinding.ControllerLoadingProgressBar.visibility = INVISIBLE
        } else {
            audioControllerBinding.ControllerCurrentProgressText.visibility = INVISIBLE
            audioControllerBinding.ControllerLoadingProgressBar.visibility = VISIBLE
        }
        // Skipped while the user drags the seek bar, so the thumb stays under the finger. Example:
        // max 305 (61000 ms) at position 15000 shows 46000 ms remaining and progress 75.
        if (position != -1L && !isTrackingChanging) {
            audioControllerBinding.ControllerCurrentProgressText.text = formatTime(position)
            audioControllerBinding.ControllerDurationText.text = formatTime(
                audioControllerBinding.ControllerSeekBar.max * SEEKBAR_STEP_MS - position
            )
            val progress = (position / SEEKBAR_STEP_MS).toInt()
            if (progress != audioControllerBinding.ControllerSeekBar.progress) {
                audioControllerBinding.ControllerSeekBar.progress = progress
            }
        }
    }

    fun setCurrentTitle(title: String?) {
        binding.bottomLayout.audioControllerPanel.ControllerTitle.text = title
    }

    /**
     * One seek bar unit is SEEKBAR_STEP_MS (200 ms), truncated. Example: 61150 ms gives max 305,
     * which is 61000 ms.
     */
    fun setDuration(duration: Long) {
        binding.bottomLayout.audioControllerPanel.ControllerSeekBar.max =
            (duration / SEEKBAR_STEP_MS).toInt()
    }

    fun setPlayerStateToMicro() {
        // Does nothing when the shared state is hidden. Otherwise it acts only from maxi: it
        // switches to micro and publishes 1 before the collapse finishes, and the callback sets 1
        // again at the end.
        if (GlobalViewState == 3) {
            return
        }
        if (audioOverlayViewState == 2) {
            binding.bottomLayout.PlaylistViewPager.visibility = INVISIBLE
            dimPanel.isClickable = false
            microPlayerContainer.isClickable = true
            microPlayerContainer.visibility = VISIBLE
            audioOverlayViewState = 1
            sheetBehavior.state = STATE_COLLAPSED
            setGlobalViewState(audioOverlayViewState)
        }
    }

    fun setPlayerVisibility(visibility: Int) {
        binding.bottomLayout.ControllerPlaylistContainer.visibility = visibility
    }

    fun setPlaylist() {
        // Both adapters get the queue returned by PodcastMediaUtils.getQueue(), which the pager
        // snap listener also indexes.
        playlistQueueAdapter.setItems(PodcastMediaUtils.getQueue())
        playlistPagerAdapter.setItems(PodcastMediaUtils.getQueue())
        setPlayerVisibility(VISIBLE)
    }

    fun setQueuePlaylistRVClickListener(listener: QueuePlaylistListener) {
        queuePlaylistRVClickListener = listener
    }

    fun showToast(
        toastTxt: String?,
        toastTimeOut: Double,
        action: String?,
        backgroundColor: String?,
        textColor: String?,
        tickColor: String?
    ) {
        // Ignored while the sheet is collapsed.
        if (sheetBehavior.state == STATE_COLLAPSED) return

        // The timeout is in seconds. Example: 2.5 gives 2500 ms before the banner collapses.
        val delayBeforeCollapseMs = (1000 * toastTimeOut).toLong()
        binding.viewDownloadInformation.viewDownloadInformation.visibility = VISIBLE
        if (backgroundColor != null) {
            // Colours are accepted with or without a leading '#': "FF0000" becomes "#FF0000". A
            // string Color.parseColor cannot read throws IllegalArgumentException.
            binding.viewDownloadInformation.viewDownloadInformation.setBackgroundColor(Color.parseColor((if (!backgroundColor.startsWith("#")) "#" else "") + backgroundColor))
        }
        if (textColor != null) {
            binding.viewDownloadInformation.tvMessage
                .setTextColor(Color.parseColor((if (!textColor.startsWith("#")) "#" else "") + textColor))
        }
        binding.viewDownloadInformation.tvMessage.text = toastTxt
        if (tickColor != null) {
            ViewCompat.setBackgroundTintList(
                binding.viewDownloadInformation.ivCheck,
                ColorStateList.valueOf(
                    Color.parseColor(
                        (if (!tickColor.startsWith("#")) "#" else "") + tickColor
                    )
                )
            )
        }
        // The banner expands over 300 ms.
        ViewHeightAnimator.expand(binding.viewDownloadInformation.viewDownloadInformation, 300)
        if (action != null && action.length != 0) {
            // The click handler is installed only when an action is given. Without an action,
            // any handler from an earlier call is removed.
            binding.viewDownloadInformation.viewDownloadInformation.setOnClickListener {
                ViewHeightAnimator.collapse(
                    binding.viewDownloadInformation.viewDownloadInformation,
                    300
                )
                AppUtils.handleDeeplink(context, action, false)
            }
        } else {
            binding.viewDownloadInformation.viewDownloadInformation.setOnClickListener(null)
        }
        // A Handler created with no arguments uses the calling thread's Looper, so this must run
        // on a thread that has one. The collapse runs after the timeout even if a tap already
        // collapsed the banner.
        Handler().postDelayed({
            ViewHeightAnimator.collapse(
                binding.viewDownloadInformation.viewDownloadInformation,
                300
            )
        }, delayBeforeCollapseMs)
    }

    /**
     * Acts only when expanded. Unlike gotoStopState, it sends no end event and leaves a collapsed
     * sheet untouched.
     */
    fun stopState() {
        if (sheetBehavior.state == STATE_EXPANDED) {
            isStopFlag = true
            sheetBehavior.state = STATE_COLLAPSED
        }
    }

    // 1: micro player shown, 2: maxi player expanded, 3: hidden, 4: sheet being dragged
    private var audioOverlayViewState = 3
    /**
     * Pending go-to action, handled when the sheet reaches collapsed: 1 article, 2 magazine, 3
     * podcast, -1 none.
     */
    private var isCloseForAction = -1
    private lateinit var binding: AudioViewSheetLayoutBinding
    private lateinit var sheetBehavior: BottomSheetBehavior<View>
    internal var audioOverlayViewClickListener: AudioOverlayClickListener? = null
    private lateinit var touchDragListener: SwipeDismissTouchListener
    private lateinit var microPlayerContainer: View
    private lateinit var bottomPanel: View
    private lateinit var dimPanel: View
    private lateinit var controllerPanel: View
    /**
     * true while collapsing to stop rather than to micro. onSlide then moves the micro player
     * toward stopPoint, and onStateChanged hides it at collapse.
     */
    private var isStopFlag = false
    /**
     * Extra scale the micro player gains at full expansion. onLayout replaces the starting 2.0
     * once the micro player has a width.
     */
    private var scaleDif = 2.0f
    private var bottomExpandThresholdForMovement = 0
    private var containerHeight = 0
    private var bottomPanelHeight = 0
    private val targetPoint: Point = Point(0, 0)
    private val initialPoint: Point = Point(0, 0)
    private val stopPoint: Point = Point(0, 0)
    /**
     * Checked by setCurrentTimeStamp; while true, progress updates are skipped.
     */
    internal var isTrackingChanging = false
    /**
     * Last sheet state reported to the callback.
     */
    private var bottomSheetState = STATE_COLLAPSED
    private var playbackSpeed = 1f

    /**
     * Shared with the end listener of setToPlayPositionAnimation, which checks isRunning on it.
     */
    val pauseAnimatorSet = AnimatorSet()
    /**
     * true while fast-forward and rewind are the shown controls.
     */
    var playAnim = false

    /**
     * Implemented by the host to receive transport, navigation, seek, share and speed actions from
     * the overlay.
     */
    interface AudioOverlayClickListener {
        fun onStopClicked()
        fun onNextClicked()
        fun onPreviousClicked()
        fun onGotoArticleClicked()
        fun onGotoMagazineClicked()
        fun onGotoPodcastClicked()
        fun onPlayClicked()
        fun onFastForwardClicked()
        fun onRewindClicked()
        fun onSeekToPosition(posMs: Long)
        fun onShareClicked()
        fun onMaxiPlayerOpened()
        fun onPlaybackSpeedClicked(speed: Float)
    }

    /**
     * Receives the id of an item chosen from the queue or snapped in the pager.
     */
    interface QueuePlaylistListener {
        fun onPlayListItemClicked(id: Int?)
    }

    /**
     * Receives the playing flag and item id for detail pages.
     */
    interface AudioPlayerListener {
        fun playingItem(item: Pair<Boolean, Int>)
    }

    /**
     * Translates sheet slides into the micro player's morph and alpha changes, and sheet states
     * into the view state.
     */
    private inner class SheetStateCallback : BottomSheetBehavior.BottomSheetCallback() {
        /**
         * Below 0.4 the micro player stays put. Above it, progress runs linearly from 0 at 0.4 to
         * 1 at 1.0. Example: offset 0.7 gives (0.7 - 0.4) / 0.6 = 0.5.
         */
        private val slideThreshold = 0.4f
        private val slideThresholdOpposite = 1.0f - slideThreshold
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            if (isStopFlag) {
                // Stop path: vertical translation goes from the expanded target at offset 1 to
                // stopPoint at offset 0, so the player slides down with the sheet.
                microPlayerContainer.translationY = (targetPoint.y - initialPoint.y
                        + (stopPoint.y - targetPoint.y) * (1 - slideOffset))
                dimPanel.alpha = slideOffset * 0.5f
                bottomPanel.alpha = MathUtils.atLeast(
                    slideOffset - slideThreshold,
                    0f
                ) / slideThresholdOpposite
            } else if (slideOffset > slideThreshold - 0.01f) {
                val scaleLinearPastBalanceCurve = (slideOffset - slideThreshold) / slideThresholdOpposite
                microPlayerContainer.scaleX = 1f + scaleDif * MathUtils.clamp(
                    scaleLinearPastBalanceCurve,
                    0f,
                    1f
                )
                microPlayerContainer.scaleY = 1f + scaleDif * MathUtils.clamp(
                    scaleLinearPastBalanceCurve,
                    0f,
                    1f
                )
                microPlayerContainer.translationX = MathUtils.atLeastOrZero(
                    (targetPoint.x - initialPoint.x) * scaleLinearPastBalanceCurve,
                    0f
                )
                microPlayerContainer.translationY = MathUtils.atLeastOrZero(
                    (targetPoint.y - initialPoint.y) * scaleLinearPastBalanceCurve,
                    0f
                )
            } else if (bottomExpandThresholdForMovement < bottomPanel.top) {
                microPlayerContainer.translationX = 0f
                microPlayerContainer.translationY = 0f
                microPlayerContainer.scaleX = 1f
                microPlayerContainer.scaleY = 1f
            }
            // The dim runs from 0 to 0.5 with the offset. The bottom panel's alpha is
            // MathUtils.atLeast(offset - 0.4, 0) divided by 0.6.
            dimPanel.alpha = slideOffset * 0.5f
            bottomPanel.alpha = MathUtils.atLeast(
                slideOffset - slideThreshold,
                0f
            ) / slideThresholdOpposite
        }

        /**
         * Each handled state sets visibility, clickability and audioOverlayViewState. Any other
         * state, such as settling, keeps the previous value, which is still published at the end.
         */
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // A collapse after a stop request hides the micro player and resets its transforms
            // instead of leaving it in micro state.
            if (newState == STATE_COLLAPSED && isStopFlag) {
                binding.bottomLayout.PlaylistViewPager.visibility = INVISIBLE
                isStopFlag = false
                dimPanel.isClickable = false
                microPlayerContainer.isClickable = false
                microPlayerContainer.visibility = INVISIBLE
                microPlayerContainer.translationX = 0f
                microPlayerContainer.translationY = 0f
                microPlayerContainer.scaleX = 1f
                microPlayerContainer.scaleY = 1f
                audioOverlayViewState = 3
            } else if (newState == STATE_COLLAPSED) {
                binding.bottomLayout.PlaylistViewPager.visibility = INVISIBLE
                dimPanel.isClickable = false
                microPlayerContainer.isClickable = true
                microPlayerContainer.visibility = VISIBLE
                audioOverlayViewState = 1
                // Go-to actions are delivered here, after the collapse has finished, and then
                // cleared so they fire once.
                if (isCloseForAction == 1) {
                    if (audioOverlayViewClickListener != null) audioOverlayViewClickListener!!.onGotoArticleClicked()
                    isCloseForAction = -1
                } else if (isCloseForAction == 2) {
                    if (audioOverlayViewClickListener != null) audioOverlayViewClickListener!!.onGotoMagazineClicked()
                    isCloseForAction = -1
                } else if (isCloseForAction == 3) {
                    if (audioOverlayViewClickListener != null) audioOverlayViewClickListener!!.onGotoPodcastClicked()
                    isCloseForAction = -1
                }
            } else if (newState == STATE_EXPANDED) {
                binding.bottomLayout.PlaylistViewPager.visibility = VISIBLE
                dimPanel.isClickable = true
                microPlayerContainer.isClickable = false
                microPlayerContainer.visibility = INVISIBLE
                audioOverlayViewState = 2
                if (audioOverlayViewClickListener != null) audioOverlayViewClickListener!!.onMaxiPlayerOpened()
            } else if (newState == STATE_DRAGGING) {
                binding.bottomLayout.PlaylistViewPager.visibility = INVISIBLE
                dimPanel.isClickable = true
                microPlayerContainer.isClickable = false
                microPlayerContainer.visibility = VISIBLE
                audioOverlayViewState = 4
            }
            // Swipe-dismiss is possible only in micro state.
            if (audioOverlayViewState == 1) {
                touchDragListener.enable()
            } else {
                touchDragListener.disable()
            }
            bottomSheetState = newState
            setGlobalViewState(audioOverlayViewState)
        }
    }

    /**
     * Every constructor ends in init, so all lateinit views and adapters exist as soon as
     * construction completes.
     */
    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(attrs)
    }

    /**
     * Shared by every instance in the process. This is what carries the view state and the
     * listen-event bookkeeping across instances.
     */
    companion object {
        const val DERGILIK_CLIENT_ID = 1
        /**
         * Milliseconds per seek bar unit, used by setDuration and setCurrentTimeStamp.
         */
        const val SEEKBAR_STEP_MS: Long = 200
        const val DELAY_DIFFERENCE = 3000

        /**
         * Last measured listen time in ms. sendMediaEndEvent sets it and resetDuration clears it.
         */
        @JvmStatic
        var listenDuration: Long = 0

        /**
         * Start time of the current listen, set by sendStartAndCountTimer. Before any start, it
         * holds the time the companion was initialised.
         */
        @JvmStatic
        var now = System.currentTimeMillis()

        /**
         * Article whose start event was sent last. The end event reuses its tags when the ids
         * match.
         */
        private var lastPlayedArticle: Article? = null
        /**
         * Id whose start event was sent last. It is 0 after resetEventId.
         */
        private var obsalioEventItemId = 0
        /**
         * View state shared across instances, read by init, setPlayerStateInTransitions and
         * setPlayerStateToMicro.
         */
        private var GlobalViewState = 3
        /**
         * 0 means no timer is running.
         */
        private var StartTimePoint: Long = 0

        /**
         * Publishes a view state for all instances. It does not change any views.
         */
        @JvmStatic
        private fun setGlobalViewState(state: Int) {
            GlobalViewState = state
            " : $GlobalViewState".toString()
        }

        private var playEventPair = kotlin.Pair(0, false)
        /**
         * Maps an item id to true while its start has been sent and its end has not.
         */
        private var eventMap = HashMap<Int, Boolean>()

        @JvmStatic
        fun finishTimer(): Long {
            val timeSpent = System.currentTimeMillis() - StartTimePoint
            StartTimePoint = 0
            return timeSpent
        }

        @JvmStatic
        fun startTimer() {
            if (StartTimePoint == 0L) {
                StartTimePoint = System.currentTimeMillis()
            }
        }

        /**
         * Marks the shared state hidden. Instances pick this up in init or when their window
         * becomes visible.
         */
        fun resetViewState() {
            setGlobalViewState(3)
        }
    }
}
