/*
 * Hosts a video surface, a playback overlay, a skip button and a close view, and plays a queue of
 * media players one after another. showContent or showVideo fills MediaQueueController2 from a
 * VASTConfigController; then onShowAnimationEnd or startPlaying attaches the surface, initPlayer
 * takes the next player from the queue, and play starts it. Each player reports back through
 * mpListener, which updates the overlay, notifies the InnerListener and advances to the next
 * player on completion. The field mediaPlayerController is shared by all listeners and is replaced
 * on every initPlayer call. For AD_PLAYER instances, playback and user actions are also turned
 * into VAST tracking events sent through the ad controller's tracking controller.
 */
package com.ixridor.sdk.containers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ixridor.adform_advertising_sdk.R;
import com.ixridor.sdk.controllers.AbsOverlayController;
import com.ixridor.sdk.controllers.CloseController;
import com.ixridor.sdk.controllers.FullscreenController;
import com.ixridor.sdk.controllers.MediaPlayerController;
import com.ixridor.sdk.controllers.MediaQueueController2;
import com.ixridor.sdk.controllers.SurfaceController;
import com.ixridor.sdk.controllers.VASTConfigController;
import com.ixridor.sdk.controllers.VASTTrackingEventHelper;
import com.ixridor.sdk.controllers.VASTTrackingProgressEventHelper;
import com.ixridor.sdk.controllers.VideoOverlayController;
import com.ixridor.sdk.controllers.VideoOverlayStateController;
import com.ixridor.sdk.controllers.VideoSettings;
import com.ixridor.sdk.entities.SurfaceState;
import com.ixridor.sdk.entities.vast.VASTRoot;
import com.ixridor.sdk.network.entities.AdformEnum;
import com.ixridor.sdk.network.entities.Dimen;
import com.ixridor.sdk.network.utils.Log;
import com.ixridor.sdk.utils.Utils;

import java.util.EnumSet;

/**
 * Registers itself with SurfaceController for surface callbacks and with CloseController for close
 * clicks, so surface changes reach the current player and a close press reaches the owner.
 */
public class VideoInnerContainer extends BaseInnerContainer implements SurfaceController.OptionalCallbackEvents, SurfaceController.MandatoryViewEvents, CloseController.Listener {
    public static final boolean DEBUG = false;

    /**
     * onLoadComplete and onLoadFail come from showContent or showVideo, onReady from updateParams,
     * onPrepared, onPlaying and onPlaybackStart from player state changes, onPlaybackComplete from
     * initPlayer when the queue is exhausted, and onCloseClick from the close view.
     */
    public interface InnerListener {
        void onReady(BaseInnerContainer innerVideo);

        void onLoadComplete(BaseInnerContainer innerVideo);

        void onLoadFail(BaseInnerContainer innerVideo, String reason);

        void onPrepared();

        void onPlaying();

        void onPlaybackStart();

        void onPlaybackComplete(boolean isCloseOnComplete);

        void onCloseClick(BaseInnerContainer innerVideo);
    }

    /**
     * Called directly from onTimerUpdate on the player's callback thread, before the overlay
     * update is posted to the view.
     */
    public interface PlayTimeListener {
        void onPlayTimeUpdated(long timeInMillis, long lengthInMillis);
    }

    final VideoOverlayStateController overlayStateController;
    final VideoOverlayController overlayController;
    VASTConfigController adController;
    /**
     * Null before the first initPlayer call and after the queue runs out; every listener reads
     * this field, so each acts on whichever player is current at that moment.
     */
    MediaPlayerController mediaPlayerController;
    final SurfaceController surfaceController;
    final MediaQueueController2 queueController;
    /**
     * Both tracking helpers exist only for AD_PLAYER and are null otherwise, which is why every
     * use is null-checked.
     */
    final VASTTrackingEventHelper trackingEventHelper;
    final VASTTrackingProgressEventHelper progressEventHelper;

    /**
     * X position of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a horizontal
     * drag.
     */
    private float lastClickX = 0;
    private Button skipButton;
    private PlayTimeListener playTimeListener;

    /**
     * Set once the queue is exhausted so onPlaybackComplete fires at most once; nothing in this
     * class clears it again.
     */
    private boolean playbackCompleted;
    /**
     * Set when the overlay rebuilds the player from the start of the queue; it suppresses the next
     * onPrepared callback for ERROR, IDLE, PREPARING or PREPARED, and that state change clears it
     * again.
     */
    private boolean wasPrepared = false;

    InnerParamListener paramListener;
    InnerListener innerListener;
    private final AdformEnum.VideoPlayerType type;

    VideoSettings videoSettings;
    FullscreenController fullscreenController;
    final CloseController closeController;

    /**
     * Gives each player the surface state, holder and view from surfaceController, read at call
     * time so a reattached surface is picked up.
     */
    final MediaPlayerController.SurfaceListener surfaceListener = new MediaPlayerController.SurfaceListener() {

        @Override
        public SurfaceState getSurfaceState() {
            return surfaceController.getMediaSurfaceState();
        }

        @Override
        public SurfaceHolder getSurfaceHolder() {
            // The holder is null whenever the surface controller has no surface view.
            return surfaceController.getSurfaceView() != null ? surfaceController.getSurfaceView().getHolder() : null;
        }

        @Override
        public SurfaceView getSurfaceView() {
            return surfaceController.getSurfaceView();
        }
    };

    /**
     * Applies the decisions of overlayStateController to the close view and to the overlay's show
     * rules and skip offset.
     */
    final VideoOverlayStateController.Updater overlayStateUpdater = new VideoOverlayStateController.Updater() {

        @Override
        public void onCloseUpdate(boolean show) {
            // The constructor calls overlayStateController.handle before closeController is
            // assigned, so this callback can run while the final field is still null.
            if (closeController != null) {
                closeController.setEnabled(show);
                closeController.setVisible(show);
            }
        }

        @Override
        public void onRuleUpdate(@NonNull EnumSet<AbsOverlayController.ViewShowRule> showRules, long skipOffsetSeconds) {
            overlayController.setShowRules(showRules, skipOffsetSeconds);
        }
    };

    /**
     * Turns progress-helper events into tracking-helper sends, so the quartile names are reported
     * instead of raw percentages.
     */
    final VASTTrackingProgressEventHelper.EventListener progressEventListener = new VASTTrackingProgressEventHelper.EventListener() {

        @Override
        public void onEventSend(VASTTrackingProgressEventHelper.Event event) {
            // Percent events 25, 50 and 75 are sent as the named quartile and midpoint events; any
            // other percent, and every non-percent event, goes out as a raw progress event.
            if (event.getType() == VASTTrackingProgressEventHelper.EventType.PERCENT) {
                if (event.getVariable() == 25) {
                    trackingEventHelper.sendEvent(VASTTrackingEventHelper.Event.FIRST_QUARTILE);
                } else if (event.getVariable() == 50) {
                    trackingEventHelper.sendEvent(VASTTrackingEventHelper.Event.MIDPOINT);

                } else if (event.getVariable() == 75) {
                    trackingEventHelper.sendEvent(VASTTrackingEventHelper.Event.THIRD_QUARTILE);
                } else {
                    trackingEventHelper.sendProgressEvent(event);
                }
            } else {
                trackingEventHelper.sendProgressEvent(event);
            }
        }

    };

    /**
     * Forwards each tracking event to the ad controller's tracking controller, tagged with the
     * current media URL; nothing is sent while there is no ad controller, no tracking controller
     * or no player.
     */
    final VASTTrackingEventHelper.EventListener trackingEventListener = new VASTTrackingEventHelper.EventListener() {

        @Override
        public void onEventSend(VASTTrackingEventHelper.Event event) {
            if (adController != null && adController.getTrackingController() != null && mediaPlayerController != null) {
                if (event == VASTTrackingEventHelper.Event.START) {
                    // Impressions are fired together with the START event, before START's own
                    // tracking URLs.
                    adController.getTrackingController().fireImpressions();
                }
                adController.getTrackingController().fireTrackingEvents(mediaPlayerController.getMediaObject().getUrl(), event.toString());
            }
        }

        @Override
        public void onProgressEventSend(String progressEvent) {
            if (adController != null && adController.getTrackingController() != null && mediaPlayerController != null) {
                adController.getTrackingController().fireTrackingEvents(mediaPlayerController.getMediaObject().getUrl(), progressEvent);
            }
        }

    };

    /**
     * Handles overlay controls; every action goes to the current player, or rebuilds playback when
     * there is none.
     */
    final VideoOverlayController.Listener overlayListener = new VideoOverlayController.Listener() {
        @Override
        public void onFullscreen() {
            toggleFullscreen();
        }

        @Override
        public void onPlayPauseToggle() {
            if (mediaPlayerController != null && !mediaPlayerController.isFreezed()) {
                // PAUSED, PREPARED and PREPARING all start playback and report RESUME; PLAYING
                // pauses and reports PAUSE; other states do nothing.
                if (mediaPlayerController.getState() == MediaPlayerController.MPState.PLAYING) {
                    mediaPlayerController.pause();
                    if (trackingEventHelper != null) {
                        trackingEventHelper.sendEvent(VASTTrackingEventHelper.Event.PAUSE);
                    }
                } else if (mediaPlayerController.getState() == MediaPlayerController.MPState.PAUSED) {
                    play();
                    if (trackingEventHelper != null) {
                        trackingEventHelper.sendEvent(VASTTrackingEventHelper.Event.RESUME);
                    }
                } else if (mediaPlayerController.getState() == MediaPlayerController.MPState.PREPARED) {
                    play();
                    if (trackingEventHelper != null) {
                        trackingEventHelper.sendEvent(VASTTrackingEventHelper.Event.RESUME);
                    }
                } else if (mediaPlayerController.getState() == MediaPlayerController.MPState.PREPARING) {
                    play();
                    if (trackingEventHelper != null) {
                        trackingEventHelper.sendEvent(VASTTrackingEventHelper.Event.RESUME);
                    }
                }
            } else {
                // With no player, or a frozen one, playback restarts from the first queue entry;
                // wasPrepared stops the resulting prepare state from reporting onPrepared again.
                wasPrepared = true;
                attachSurface();
                queueController.reset();
                initPlayer();
                play();
            }
        }

        @Override
        public void onSeekbarChange(int progress) {
            if (mediaPlayerController != null) {
                mediaPlayerController.changeProgress(progress);
            }
        }

        @Override
        public void onAudioToggle() {
            if (mediaPlayerController != null) {
                mediaPlayerController.toggleAudio();
                if (trackingEventHelper != null) {
                    trackingEventHelper.sendEvent(mediaPlayerController.isAudio() ? VASTTrackingEventHelper.Event.UNMUTE : VASTTrackingEventHelper.Event.MUTE);
                }
                // The overlay is shown again so the new audio state is visible.
                overlayController.show();
            }
        }

        @Override
        public void onSkipPress() {
            // Skipping advances to the next queue entry; initPlayer destroys the current player
            // first, and with no entry left it reports playback complete.
            if (mediaPlayerController != null) {
                initPlayer();
                play();
            }
        }
    };

    /**
     * Receives state, timer, audio and size updates from the current player.
     */
    final MediaPlayerController.Listener mpListener = new MediaPlayerController.Listener() {

        @Override
        public void onStateChange(MediaPlayerController.MPState state) {
            overlayController.updateState(state);
            Log.debugError(DEBUG, "State: " + state + " " + type.toString());
            // ERROR, IDLE, PREPARING and PREPARED share one branch through fall-through.
            switch (state) {
                case ERROR:
                case IDLE:
                case PREPARING:
                case PREPARED: {
                    if (innerListener != null && !wasPrepared) {
                        innerListener.onPrepared();
                    }
                    wasPrepared = false;
                }
                break;
                case PLAYING:
                    if (innerListener != null) {
                        innerListener.onPlaying();
                    }
                    // The video size is known once playing, so the surface is resized to its
                    // aspect ratio.
                    calcSurface();
                    if (trackingEventHelper != null) {
                        trackingEventHelper.sendEvent(VASTTrackingEventHelper.Event.START);
                    }
                    break;
                case PLAYBACK_COMPLETE:
                    if (trackingEventHelper != null) {
                        trackingEventHelper.sendEvent(VASTTrackingEventHelper.Event.COMPLETE);
                    }
                    // After COMPLETE is reported, the next queued player is started; when the
                    // queue is empty, initPlayer reports completion and play does nothing because
                    // the player is then null.
                    initPlayer();
                    play();
                    break;
            }
        }

        @Override
        public void onTimerUpdate(final long currentTimer, final long lengthTimer) {
            if (progressEventHelper != null) {
                progressEventHelper.handle(currentTimer, lengthTimer);
            }
            if (playTimeListener != null) {
                playTimeListener.onPlayTimeUpdated(currentTimer, lengthTimer);
            }
            // Overlay updates are posted to the view's thread and skipped if the container was
            // destroyed in between; the tracking and time listeners above run right away.
            post(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroyed()) {
                        overlayController.updateTime(currentTimer, lengthTimer);
                    }
                }
            });
        }

        @Override
        public void onAudioUpdate(final boolean isAudio) {
            // Unlike the timer update, this post does not check isDestroyed.
            post(new Runnable() {
                @Override
                public void run() {
                    overlayController.updateAudio(isAudio);
                }
            });
        }

        @Override
        public void onVideoSizeUpdate(int videoWidth, int videoHeight) {
            calcSurface();
        }
    };

    /**
     * The skip button is created before the overlay controller because the overlay takes it as an
     * argument; the close view is added last.
     */
    public VideoInnerContainer(Context context, InnerListener innerListener, InnerParamListener paramListener, AdformEnum.VideoPlayerSkinType skinType, AdformEnum.VideoPlayerType type, boolean showFullScreenButton) {

        super(context);

        this.paramListener = paramListener;
        this.innerListener = innerListener;

        setBackgroundColor(Color.BLACK);
        this.type = type;

        // The DEFAULT skin uses video_container_size as the surface margin; every other skin uses
        // min_video_container_size.
        float margin = getContext().getResources().getDimension(skinType == AdformEnum.VideoPlayerSkinType.DEFAULT ? R.dimen.video_container_size : R.dimen.min_video_container_size);

        surfaceController = new SurfaceController(this, margin, type);
        surfaceController.setOptionalCallbackEvents(this);

        videoSettings = new VideoSettings();
        queueController = new MediaQueueController2();

        if (type == AdformEnum.VideoPlayerType.AD_PLAYER) {
            trackingEventHelper = new VASTTrackingEventHelper(trackingEventListener);
            progressEventHelper = new VASTTrackingProgressEventHelper(progressEventListener);
        } else {
            trackingEventHelper = null;
            progressEventHelper = null;
        }

        createSkipButton();
        overlayController = new VideoOverlayController(getContext(), this, overlayListener, skinType, this.type, skipButton);
        overlayController.setLock(false);
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event is consumed. ACTION_DOWN only records x; any other action goes to
                // the overlay, and ACTION_UP counts as a click when it moved less than 25 px
                // horizontally, e.g. down at 100 and up at 120 clicks, up at 130 does not.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    lastClickX = event.getX();
                } else {
                    if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - lastClickX) < 25) {
                        clickOnVideo();
                    }
                    overlayController.touchEventHandling(event);
                }
                return true;
            }
        });

        overlayStateController = new VideoOverlayStateController(overlayStateUpdater);
        // Starts in NO_VIDEO until content is loaded and a player exists.
        overlayStateController.handle(videoSettings, VideoOverlayStateController.State.NO_VIDEO);
        overlayStateController.setShowFullScreenButton(showFullScreenButton);
        closeController = new CloseController(this);
        // Add standard close controllers view
        addView(closeController.getCloseView(), closeController.getStandardLayoutParams());
        closeController.setEnabled(true);
    }

    /**
     * Places the skip button at the bottom right, with a bottom margin equal to the
     * video_container_size dimension.
     */
    private void createSkipButton() {
        skipButton = (Button) inflate(getContext(), R.layout.skip_button, null);

        int measuredWidth = getResources().getDimensionPixelSize(R.dimen.skip_button_width);
        int measuredHeight = getResources().getDimensionPixelSize(R.dimen.skip_button_height);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(measuredWidth, measuredHeight);

        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        params.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.video_container_size);

        skipButton.setLayoutParams(params);

        addView(skipButton);
    }

    @Override
    protected void initView() {
        // NOTHING TO DO;
    }

    /**
     * Fits the surface inside the full available size when fullscreen and the banner size
     * otherwise; fullscreenController is dereferenced without a check, so setFullscreenController
     * must be called before a player exists.
     */
    void calcSurface() {
        if (videoSettings != null && paramListener != null && mediaPlayerController != null) {
            Dimen surface = calcSurfaceSize(fullscreenController.isFullscreen() ? paramListener.getMaxSize() : videoSettings.getBannerSize(), new Dimen(mediaPlayerController.getWidth(), mediaPlayerController.getHeight()));
            if (surface != null) {
                surfaceController.updateSize(surface.width, surface.height);
            }
        }
    }

    /**
     * Keeps the close view and the skip button drawn above the other children after surface or
     * player changes.
     */
    private void bringOverlayButtonsToFront() {
        if (closeController.getCloseView() != null) {
            closeController.getCloseView().bringToFront();
        }
        if (skipButton != null) {
            skipButton.bringToFront();
        }
    }

    public void setVideoSettings(VideoSettings videoSettings) {
        this.videoSettings = videoSettings;
        calcSurface();
    }

    public void setPlayTimeListener(com.ixridor.sdk.containers.VideoInnerContainer.PlayTimeListener timeListener) {
        playTimeListener = timeListener;
    }

    /**
     * Scales the video to the largest size with the same aspect ratio inside maxSize. For max
     * 300x250 (ratio 1.2) and video 1920x1080 (ratio about 1.78), the video is wider, so it gets
     * 300x168; a 480x640 video (ratio 0.75) gets 187x250. Returns null if either size is null.
     */
    Dimen calcSurfaceSize(Dimen maxSize, Dimen videoSize) {
        Dimen out = null;
        if (maxSize != null && videoSize != null) {
            float videoRatio = videoSize.width / (float) videoSize.height;
            float maxRatio = maxSize.width / (float) maxSize.height;
            if (videoRatio > maxRatio) {
                out = new Dimen(maxSize.width, (int) (maxSize.width / videoRatio));
            } else {
                out = new Dimen((int) (maxSize.height * videoRatio), maxSize.height);
            }

        }
        return out;
    }

    void clickOnVideo() {
        if (mediaPlayerController != null && mediaPlayerController.getMediaObject() != null) {
            if (adController != null && adController.getTrackingController() != null) {
                adController.getTrackingController().fireClickEvents(mediaPlayerController.getMediaObject().getUrl());
            }
            String url = mediaPlayerController.getMediaObject().getClickThrough();
            // A null URL or a failing startActivity raises an exception inside this try, which is
            // only logged.
            try {
                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    url = "http://" + url;
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                getContext().startActivity(browserIntent);
            } catch (Exception e) {
                Log.debugError("Error opening link: " + url);
            }
        }
    }

    /**
     * Destroys the current player and takes the next one from the queue; a new player is wired to
     * the surface and listeners, gets its skip settings, starts in the PAUSED overlay state and
     * has its tracking registered.
     */
    public void initPlayer() {
        if (mediaPlayerController != null) {
            mediaPlayerController.destroy();
        }
        mediaPlayerController = queueController.next();
        if (mediaPlayerController != null) {
            mediaPlayerController.setSurfaceListener(surfaceListener);
            mediaPlayerController.setListener(mpListener);

            overlayStateController.setSkip(mediaPlayerController.getMediaObject().isSkipEnabled());
            if (mediaPlayerController.getMediaObject().getLinear() != null) {
                overlayStateController.setSkipSeconds(mediaPlayerController.getMediaObject().getLinear().getSkipOffsetSeconds());
            }

            overlayStateController.handle(videoSettings, VideoOverlayStateController.State.PAUSED);

            // Mute on init is applied to each new player, not just the first.
            if (videoSettings.isMuteOnInit()) {
                mediaPlayerController.toggleOff();
            }
            if (mediaPlayerController.getMediaObject().getLinear() != null) {
                overlayController.setSkipOffsetSeconds(mediaPlayerController.getMediaObject().getLinear().getSkipOffsetSeconds());
            }
            overlayController.show();
            registerTrackingEvents();
            calcSurface();
            bringOverlayButtonsToFront();
        } else {
            overlayStateController.handle(videoSettings, VideoOverlayStateController.State.PLAYBACK_COMPLETE);
            if (innerListener != null && !playbackCompleted) {
                playbackCompleted = true;
                innerListener.onPlaybackComplete(videoSettings.isCloseOnComplete());
            }
        }
    }

    /**
     * The overlay moves to PLAYING before the player starts.
     */
    public void play() {
        Log.debugWarning("play()" + type.toString());
        if (mediaPlayerController != null) {
            overlayStateController.handle(videoSettings, VideoOverlayStateController.State.PLAYING);
            // The state is read before play() because play changes it; onPlaybackStart fires only
            // when starting from PREPARING or PREPARED, not when resuming from PAUSED.
            MediaPlayerController.MPState beforePlayState = mediaPlayerController.getState();
            mediaPlayerController.play();

            if ((beforePlayState == MediaPlayerController.MPState.PREPARING || beforePlayState == MediaPlayerController.MPState.PREPARED)
                    && innerListener != null) {
                innerListener.onPlaybackStart();
            }
        }
    }

    @SuppressWarnings("unused")
    public void pause() {
        if (mediaPlayerController != null) {
            mediaPlayerController.pause();
        }
    }

    @Nullable
    public MediaPlayerController getMediaPlayerController() {
        return mediaPlayerController;
    }

    /**
     * Resets both helpers so each new media item reports its events afresh, then registers the
     * ad's progress events for this item's URL; only ad players have the helpers.
     */
    void registerTrackingEvents() {
        if (trackingEventHelper != null && progressEventHelper != null) {
            trackingEventHelper.reset();
            progressEventHelper.reset();

            if (adController != null && adController.getTrackingController() != null && mediaPlayerController != null && mediaPlayerController.getMediaObject() != null) {
                progressEventHelper.registerProgressEvents(adController.getTrackingController().getTrackingEvents(), mediaPlayerController.getMediaObject().getUrl());
            }
        }
    }

    /**
     * Surface changes go to the current player first, then the surface is resized and the overlay
     * buttons are raised.
     */
    @Override
    public void onSurfaceStateChange(SurfaceState state) {
        Log.debugError(DEBUG, state.toString() + " " + type.toString());
        if (mediaPlayerController != null) {
            mediaPlayerController.onSurfaceStateChange(state);
        }
        calcSurface();
        bringOverlayButtonsToFront();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.debugError(DEBUG, "onResume");
        // The surface controller resumes before the size is recalculated against the restored
        // surface.
        surfaceController.onResume();
        calcSurface();
        bringOverlayButtonsToFront();
    }

    @Override
    public void onPause() {
        Log.debugError(DEBUG, "onPause");
        super.onPause();
        surfaceController.onPause();
    }

    /**
     * The current player is released before the base container is torn down.
     */
    @Override
    public void destroy() {
        if (mediaPlayerController != null) {
            mediaPlayerController.destroy();
        }
        super.destroy();
    }

    /**
     * Ignored unless both an InnerListener and settings are given. Builds the VAST configuration
     * for the current screen size and picks its items; with no valid media object it reports
     * onLoadFail, otherwise it fills and prepares the queue and reports onLoadComplete without
     * starting playback.
     */
    public void showContent(VideoSettings bannerSettings, VASTRoot data) {
        if (innerListener != null) {
            if (bannerSettings != null) {
                videoSettings = bannerSettings;
                overlayStateController.handle(videoSettings, VideoOverlayStateController.State.PREPARING);
                adController = new VASTConfigController(getContext(), Utils.pullScreenSize(getContext()), data);
                adController.pickItems();
                if (!adController.isMediaObjectValid()) {
                    innerListener.onLoadFail(this, "Failed to find a valid media object to load!");
                } else {
                    queueController.createQue(adController.getMediaObjects());
                    queueController.prepareQue();
                    innerListener.onLoadComplete(this);
                }
            }
        }
    }

    /**
     * Builds the queue from a single URL with no validity check, and leaves the overlay state
     * unchanged instead of moving it to PREPARING.
     */
    public void showVideo(VideoSettings bannerSettings, String url) {
        if (innerListener != null) {
            if (bannerSettings != null) {
                videoSettings = bannerSettings;
                adController = new VASTConfigController(getContext(), url);
                queueController.createQue(adController.getMediaObjects());
                queueController.prepareQue();
                innerListener.onLoadComplete(this);
            }
        }
    }

    /**
     * The property indexes are ignored; any update just signals that the container is ready.
     */
    @Override
    public void updateParams(int... propertyIndexesToUpdate) {
        if (innerListener != null) {
            innerListener.onReady(this);
        }
    }

    @Override
    public void onRetain() {
        super.onRetain();
    }

    @Override
    public void onShowAnimationStart() {
        super.onShowAnimationStart();
    }

    /**
     * Creates a player only if none exists, so a repeated show resumes the current item instead of
     * advancing the queue.
     */
    @Override
    public void onShowAnimationEnd() {
        super.onShowAnimationEnd();
        attachSurface();
        if (mediaPlayerController == null) {
            initPlayer();
        }

        play();
    }

    @Override
    public void onHideAnimationStart() {
        super.onHideAnimationStart();
        Log.debugError(DEBUG, "video onHideAnimationStart destroy");
        // The surface is destroyed when hiding starts; attachSurface reattaches it on the next
        // show.
        surfaceController.destroy();
    }

    public void attachSurface() {
        Log.debugError(DEBUG, "attachSurface");
        surfaceController.reAttach();
    }

    /**
     * Always advances to the next queue entry, unlike onShowAnimationEnd, which keeps an existing
     * player.
     */
    public void startPlaying() {
        attachSurface();
        initPlayer();
        play();
    }

    public void setFullscreenController(FullscreenController fullscreenController) {
        this.fullscreenController = fullscreenController;
    }

    public void setParamListener(InnerParamListener paramListener) {
        this.paramListener = paramListener;
    }

    public void setInnerListener(VideoInnerContainer.InnerListener innerListener) {
        this.innerListener = innerListener;
    }

    /**
     * Reports CLOSE and CLOSELINEAR, leaves fullscreen if active, then tells the owner;
     * fullscreenController must already be set.
     */
    @Override
    public void onCloseClick() {
        if (trackingEventHelper != null) {
            trackingEventHelper.sendEvent(VASTTrackingEventHelper.Event.CLOSE);
            trackingEventHelper.sendEvent(VASTTrackingEventHelper.Event.CLOSELINEAR);
        }
        if (fullscreenController.isFullscreen()) {
            fullscreenController.toggle();
        }
        if (innerListener != null) {
            innerListener.onCloseClick(this);
        }
    }

    public void toggleFullscreen() {
        // The event is chosen from the state before toggling: FULLSCREEN when entering,
        // EXIT_FULLSCREEN when leaving.
        if (trackingEventHelper != null) {
            trackingEventHelper.sendEvent(fullscreenController.isFullscreen() ? VASTTrackingEventHelper.Event.EXIT_FULLSCREEN : VASTTrackingEventHelper.Event.FULLSCREEN);
        }
        fullscreenController.toggle();
        overlayController.updateFullscreen(fullscreenController.isFullscreen());
        overlayController.show();
        calcSurface();
    }

    /**
     * Only the base view state is saved; uniqueId is never set here, so it is written as absent.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        VideoInnerContainer.SavedState savedState = new com.ixridor.sdk.containers.VideoInnerContainer.SavedState(superState);

        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // States not created by this class go straight to the base view.
        if (!(state instanceof VideoInnerContainer.SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        VideoInnerContainer.SavedState savedState = (VideoInnerContainer.SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

    }

    /**
     * Wraps the base view state with an optional uniqueId, written after a presence flag of 1 or
     * 0.
     */
    private static class SavedState extends View.BaseSavedState {
        public String uniqueId;

        public SavedState(Parcel source) {
            super(source);
            // Reads the presence flag written by writeToParcel before reading the string.
            if (source.readInt() == 1) {
                uniqueId = source.readString();
            }
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Presence flag read back by the Parcel constructor
            dest.writeInt(uniqueId != null ? 1 : 0);
            if (uniqueId != null) {
                dest.writeString(uniqueId);
            }
        }

        /**
         * Required by Parcelable to rebuild SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            public VideoInnerContainer.SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
