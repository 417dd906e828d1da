/*
 * Plays a content video alongside VAST pre-roll, mid-roll and post-roll ads, sharing one
 * FrameLayout that is added to the host container. Content is either an internal
 * VideoInnerContainer built from a URL or an external ContentPlayback, which is chosen by the
 * builder used. Content start triggers the pre-roll and content completion triggers the post-roll,
 * while a PlayTimeChecker reading the mid-roll schedule and cue points asks for mid-rolls and
 * preloads. A roll request shows a cached ad of the same roll type, or else waits in
 * WAITING_FOR_AD until the loader callback delivers one; ad completion or load failure hands
 * control back through resumeContentPlayer. The host must forward onResume, onPause, onDestroy and
 * the save/restore calls, and players are only created and attached in onResume.
 */
package com.ixridor.sdk.pub;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ixridor.sdk.containers.BaseInnerContainer;
import com.ixridor.sdk.containers.InnerParamListener;
import com.ixridor.sdk.containers.VideoInnerContainer;
import com.ixridor.sdk.controllers.FullscreenController;
import com.ixridor.sdk.controllers.RetainController;
import com.ixridor.sdk.controllers.SurfaceController;
import com.ixridor.sdk.controllers.VideoPlayerLoaderController;
import com.ixridor.sdk.controllers.VideoSettings;
import com.ixridor.sdk.entities.CuePoint;
import com.ixridor.sdk.entities.vast.VASTMidRollSchedule;
import com.ixridor.sdk.entities.vast.VASTRoot;
import com.ixridor.sdk.network.entities.AdformEnum;
import com.ixridor.sdk.network.entities.Dimen;
import com.ixridor.sdk.network.utils.CoreUtils;
import com.ixridor.sdk.network.utils.Log;
import com.ixridor.sdk.utils.PlayTimeChecker;
import com.ixridor.sdk.utils.Utils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Wrapper for content player and Adform VAST banner player
 */
public class VideoPlayer implements PlayerEvents, SurfaceController.MandatoryViewEvents {
    /**
     * Tags mark the views this class adds to the host container, so a later instance can find and
     * remove them in init before adding its own.
     */
    private static final String TAG_PROGRESS_BAR = "progress_bar";
    private static final String ADFORM_CONTENT_RETAIN_CONTROLLER = "adform_ad_retain_controller";
    private static final String ADFORM_AD_RETAIN_CONTROLLER = "adform_content_retain_controller";

    /**
     * Bundle keys: each one is written in onSaveInstanceState and read with the same constant in
     * onRestoreInstanceState.
     */
    private static final String ADFORM_SDK_SHOW_PREROLL = "adform_show_preroll";
    private static final String ADFORM_SDK_SHOW_POSTROLL = "adform_show_postroll";
    private static final String ADFORM_IS_FULLSCREEN = "adform_is_fullscreen";
    private static final String ADFORM_SDK_LOADED_AD = "adform_loaded_ad";
    private static final String ADFORM_PLAYER_STATE = "adform_player_state";
    private static final String ADFORM_ACTIVE_ROLL = "adform_active_roll";
    private static final String ADFORM_SCHEDULE = "adform_schedule";
    private static final String ADFORM_CUE_POINTS = "adform_cue_points";
    private static final String TAG_PLAYERS_CONTAINER = "players_container";
    /**
     * Converted to pixels with the display density in init and used as both width and height of
     * the centred spinner.
     */
    private static final int PROGRESS_BAR_SIZE = 45; //in dp
    private final Context context;
    private final ViewGroup container;
    /**
     * A master tag of -1 disables that roll: the builder default is -1, loadAd refuses to load it,
     * and the show*RollAd methods skip it.
     */
    private final int preRollMasterTag;
    private final int midRollMasterTag;
    private final int postRollMasterTag;
    /**
     * When true, onResume starts loading the pre-roll before playback, and PlayTimeChecker reads
     * the flag through isPreloadAds.
     */
    private final boolean preloadAds;
    private final MidRollShowControl midRollShowControl;
    /**
     * Created only by initContentPlayer or taken from a retained view, so it stays null in
     * external mode, where contentPlayback is set.
     */
    private VideoInnerContainer contentPlayer;
    private VideoInnerContainer adPlayer;
    private RetainController contentRetainController;
    private RetainController adRetainController;
    private ContentPlayerPreparedListener contentPlayerPreparedListener;
    /**
     * Holds at most one fetched ad together with the roll it was loaded for. loadAd will not start
     * while this is non-null, so it has to be cleared by reset, destroyAdPlayer(true), a roll-type
     * mismatch in tryToShowAd or a declined mid-roll before another ad can load.
     */
    private AbstractMap.SimpleEntry<RollType, VASTRoot> loadedAd;
    /**
     * The first loader fetches ads and reports to loadListener; the second loader only fetches the
     * mid-roll schedule, and loadSchedule sets its listener.
     */
    private VideoPlayerLoaderController videoPlayerLoaderController;
    private VideoPlayerLoaderController scheduleController;
    private FullscreenController fullscreenController;
    /**
     * Snapshot of fullscreenController state, taken on save and when control returns to the
     * external player.
     */
    private boolean isFullscreen;
    /**
     * One-shot flags: each is cleared once its roll has been tried and is set back by reset, so a
     * video gets at most one pre-roll and one post-roll.
     */
    private boolean showPreRoll = true;
    private boolean showPostRoll = true;
    /**
     * Records a playContent call made before the internal player exists; onResume plays the
     * content and clears the flag.
     */
    private boolean forcePlayContent = false;
    /**
     * True from the ad player's playback start until its completion; showAd and the show*RollAd
     * methods return early while it is set, so ads never stack.
     */
    private boolean showingAd = false;
    private VideoSettings contentVideoSettings;
    private VideoSettings adVideoSettings;
    private FrameLayout playersContainer;
    private ProgressBar progressBar;
    /**
     * Non-null selects external mode, where content runs in the host's own player and only the ad
     * view lives in playersContainer.
     */
    private ContentPlayback contentPlayback;
    /**
     * INITIAL when no roll is pending, WAITING_FOR_AD after a roll was requested with no matching
     * cache, SHOWING_AD once showAd starts the ad.
     */
    private PlayerState playerState = PlayerState.INITIAL;
    private RollType activeRoll;
    private VASTMidRollSchedule schedule;
    private LinkedList<CuePoint> cuePoints;
    private PlayTimeChecker playTimeChecker;
    private Handler mHandler;
    private String videoUrl;
    private AdformEnum.VideoPlayerSkinType skinType;
    /**
     * Every successful load is cached first. The ad is shown at once only if a roll is already
     * waiting for it; otherwise it stays cached for the next tryToShowAd with the same roll type.
     */
    private final VideoPlayerLoaderController.LoadListener loadListener = new VideoPlayerLoaderController.LoadListener() {
        @Override
        public void onVASTLoadSuccess(RollType type, VASTRoot vast) {
            loadedAd = new AbstractMap.SimpleEntry<RollType, VASTRoot>(type, vast);
            //cache loaded video ad
            if (playerState == PlayerState.WAITING_FOR_AD) {
                showAd(vast);
            } else {
                hideProgress();
            }
        }

        @Override
        public void onLoadFail(String error) {
            // A failed load during a wait returns to the content and restarts playback, so a
            // missing ad does not block the video; a failed preload only hides the spinner.
            if (playerState == PlayerState.WAITING_FOR_AD) {
                resumeContentPlayer(true);
            } else {
                hideProgress();
            }
        }
    };
    /**
     * Fullscreen acts on playersContainer rather than on a single player, so the content and ad
     * views change size together.
     */
    private final FullscreenController.Listener fullscreenListener = new FullscreenController.Listener() {
        @Override
        public View getView() {
            return playersContainer;
        }
    };
    /**
     * Callbacks of the internal content player. Playback start and completion drive the pre-roll
     * and the post-roll.
     */
    private final VideoInnerContainer.InnerListener contentInnerListener = new VideoInnerContainer.InnerListener() {

        @Override
        public void onReady(BaseInnerContainer sender) {
            Log.debugWarning("contentInnerListener onReady");
        }

        @Override
        public void onLoadFail(BaseInnerContainer sender, String error) {

        }

        @Override
        public void onLoadComplete(BaseInnerContainer sender) {

        }

        @Override
        public void onPlaybackStart() {
            showPreRollAd();
        }

        @Override
        public void onPlaybackComplete(boolean dontShowEndCard) {
            showPostRollAd();
        }

        @Override
        public void onCloseClick(BaseInnerContainer sender) {
        }

        @Override
        public void onPrepared() {
            if (contentPlayerPreparedListener != null) {
                contentPlayerPreparedListener.onPrepared();
            }
            // The spinner stays up while an ad is still loading, even though the content is ready.
            if (!videoPlayerLoaderController.isLoading()) {
                hideProgress();
            }
        }

        @Override
        public void onPlaying() {
            if (!videoPlayerLoaderController.isLoading()) {
                hideProgress();
            }
        }
    };
    /**
     * Callbacks of the ad player, which bracket the showingAd period.
     */
    private final VideoInnerContainer.InnerListener adInnerListener = new VideoInnerContainer.InnerListener() {
        @Override
        public void onReady(BaseInnerContainer sender) {
            Log.debugWarning("adInnerListener onReady");
        }

        @Override
        public void onLoadFail(BaseInnerContainer sender, String error) {

        }

        @Override
        public void onLoadComplete(BaseInnerContainer sender) {

        }

        @Override
        public void onPlaybackStart() {
            Log.debugWarning("AD");
            showingAd = true;
            if (contentPlayer != null) {
                // The content view is detached while the ad plays; resumeContentPlayer attaches it
                // again.
                playersContainer.removeView(contentPlayer);
            }
        }

        @Override
        public void onPlaybackComplete(boolean dontShowEndCard) {
            Log.debugWarning("AD");
            showingAd = false;
            // The state is reset before resuming, so later rolls start from INITIAL.
            playerState = PlayerState.INITIAL;
            resumeContentPlayer(true);
        }

        @Override
        public void onCloseClick(BaseInnerContainer sender) {
        }

        @Override
        public void onPrepared() {

        }

        @Override
        public void onPlaying() {
            hideProgress();
        }
    };
    /**
     * Both players get a fixed default state, the video placement type, and the full screen size
     * as both their maximum and their fullscreen size.
     */
    private final InnerParamListener innerParamListener = new InnerParamListener() {
        @Override
        public AdformEnum.State getState() {
            return AdformEnum.State.DEFAULT;
        }

        @Override
        public AdformEnum.PlacementType getPlacementType() {
            return AdformEnum.PlacementType.VIDEO;
        }

        @Override
        public Dimen getMaxSize() {
            return Utils.pullScreenSize(context);
        }

        @Override
        public Dimen getFullScreenSize() {
            return Utils.pullScreenSize(context);
        }

        @Override
        public void onVisibilityReport(boolean b) {

        }
    };

    /**
     * External-mode constructor: videoUrl, skinType and the prepared listener stay null.
     */
    private VideoPlayer(Context context, ViewGroup container, int preRollMasterTag, int midRollMasterTag, int postRollMasterTag, boolean preloadAds,
                        ContentPlayback contentPlayback, LinkedList<CuePoint> cuePoints,
                        MidRollShowControl midRollShowControl) {
        this.context = context;
        this.container = container;
        this.preRollMasterTag = preRollMasterTag;
        this.midRollMasterTag = midRollMasterTag;
        this.postRollMasterTag = postRollMasterTag;
        this.preloadAds = preloadAds;
        this.contentPlayback = contentPlayback;
        this.cuePoints = cuePoints;
        this.midRollShowControl = midRollShowControl;
        init();
    }

    /**
     * Internal-mode constructor: the content player is built later from videoUrl and skinType in
     * onResume.
     */
    private VideoPlayer(Context context, ViewGroup container, String videoUrl, AdformEnum.VideoPlayerSkinType skinType, int preRollMasterTag, int midRollMasterTag,
                        int postRollMasterTag, boolean preloadAds, ContentPlayerPreparedListener contentPlayerPreparedListener,
                        LinkedList<CuePoint> cuePoints,
                        MidRollShowControl midRollShowControl) {
        this.context = context;
        this.videoUrl = videoUrl;
        this.container = container;
        this.skinType = skinType;
        this.preRollMasterTag = preRollMasterTag;
        this.midRollMasterTag = midRollMasterTag;
        this.postRollMasterTag = postRollMasterTag;
        this.preloadAds = preloadAds;
        this.contentPlayerPreparedListener = contentPlayerPreparedListener;
        this.cuePoints = cuePoints;
        this.midRollShowControl = midRollShowControl;
        init();
    }

    /**
     * Creates the controllers and the checker callbacks, then replaces any earlier players frame
     * and spinner in the container with new ones. The spinner starts hidden.
     */
    private void init() {
        this.adRetainController = new RetainController();
        this.contentRetainController = new RetainController();
        mHandler = new Handler();
        playTimeChecker = new PlayTimeChecker();
        // The position and duration come from the internal player when it has a media controller,
        // otherwise from the external playback, and are -1 when neither exists.
        playTimeChecker.setDataListener(new PlayTimeChecker.DataListener() {
            @Nullable
            @Override
            public VASTMidRollSchedule getSchedule() {
                return schedule;
            }

            @Override
            public LinkedList<CuePoint> getCuePoints() {
                return cuePoints;
            }

            @Override
            public long getCurrentTimePosition() {
                return contentPlayer != null && contentPlayer.getMediaPlayerController() != null ? contentPlayer.getMediaPlayerController().getCurrentTimePosition()
                        : (contentPlayback != null) ? contentPlayback.getCurrentTimePosition() : -1;
            }

            @Override
            public long getContentDuration() {
                return contentPlayer != null && contentPlayer.getMediaPlayerController() != null ? contentPlayer.getMediaPlayerController().getDuration()
                        : (contentPlayback != null) ? contentPlayback.getContentDuration() : -1;
            }

            @Override
            public boolean isPreloadAds() {
                return preloadAds;
            }
        });

        playTimeChecker.setRollPlayListener(new PlayTimeChecker.RollPlayListener() {
            @Override
            public void playMidRoll() {
                // The mid-roll is started 50 ms later on playersContainer's message queue. If
                // midRollShowControl declines it, the cached ad is dropped so a later mid-roll can
                // load a new one.
                VideoPlayer.this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (midRollShowControl.showMidRoll()) {
                            showMidRollAd();
                        } else {
                            loadedAd = null;
                        }
                    }
                }, 50);
            }

            @Override
            public void preloadAd(RollType type) {
                // Mid-roll preloads are not limited by a one-shot flag. Pre-roll and post-roll
                // preloads are skipped once their flag has been cleared.
                if (type == RollType.MIDROLL) {
                    loadAd(midRollMasterTag, RollType.MIDROLL);
                } else if (type == RollType.POSTROLL && showPostRoll) {
                    loadAd(postRollMasterTag, RollType.POSTROLL);
                } else if (type == RollType.PREROLL && showPreRoll) {
                    loadAd(preRollMasterTag, RollType.PREROLL);
                }
            }
        });

        videoPlayerLoaderController = new VideoPlayerLoaderController(context);
        videoPlayerLoaderController.setLoadListener(loadListener);
        scheduleController = new VideoPlayerLoaderController(context);
        fullscreenController = new FullscreenController(context, fullscreenListener, 0);
        playersContainer = new FrameLayout(context);
        playersContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playersContainer.setTag(TAG_PLAYERS_CONTAINER);
        // Removing views with the same tags first keeps repeated construction into one container
        // from stacking frames and spinners.
        removeViewByTag(container, TAG_PLAYERS_CONTAINER);
        removeViewByTag(container, TAG_PROGRESS_BAR);
        container.addView(playersContainer);
        final float density = context.getResources().getDisplayMetrics().density;
        final int progressBarSize = CoreUtils.dpToPx(PROGRESS_BAR_SIZE, density);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(progressBarSize, progressBarSize);
        params.gravity = Gravity.CENTER;
        progressBar = new ProgressBar(context);
        progressBar.setTag(TAG_PROGRESS_BAR);
        progressBar.setLayoutParams(params);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.GONE);
        container.addView(progressBar);
        // The container size is 0 before its first layout, so both sets of settings are rebuilt
        // once after layout and pushed to any existing players. The listener then removes itself,
        // so later size changes are not applied here.
        container.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                contentVideoSettings = prepareVideoSettings(AdformEnum.VideoPlayerType.CONTENT_PLAYER);
                adVideoSettings = prepareVideoSettings(AdformEnum.VideoPlayerType.AD_PLAYER);
                if (contentPlayer != null) {
                    contentPlayer.setVideoSettings(contentVideoSettings);
                }
                if (adPlayer != null) {
                    adPlayer.setVideoSettings(adVideoSettings);
                }
                container.removeOnLayoutChangeListener(this);
            }
        });
    }

    /**
     * Loads the VAST response for the mid-roll tag and extracts the schedule from it. A failure is
     * only logged, which leaves schedule null, so the next onResume tries again.
     */
    private void loadSchedule() {
        scheduleController.setLoadingTag(midRollMasterTag);
        scheduleController.setLoadListener(new VideoPlayerLoaderController.LoadListener() {
            @Override
            public void onVASTLoadSuccess(RollType type, VASTRoot vastRoot) {
                schedule = Utils.pullSchedule(vastRoot);
            }

            @Override
            public void onLoadFail(String s) {
                Log.debugError("Error when loading midroll schedule:" + s);
            }
        });
        scheduleController.load();
    }

    /**
     * Index 0 puts the ad view beneath the content view at index 1, because FrameLayout draws
     * later children on top.
     */
    private void iniAdPlayer() {
        preCreateAdPlayer();
        addPlayerToView(adPlayer, 0);
    }

    /**
     * Order matters: settings and URL first, then the surface, player initialisation and params,
     * and the view is attached last at index 1, above the ad view.
     */
    private void initContentPlayer() {
        contentPlayer = new VideoInnerContainer(context, contentInnerListener, innerParamListener, skinType,
                AdformEnum.VideoPlayerType.CONTENT_PLAYER, true);
        contentPlayer.setFullscreenController(fullscreenController);
        contentPlayer.showVideo(prepareVideoSettings(AdformEnum.VideoPlayerType.CONTENT_PLAYER), videoUrl);
        contentPlayer.attachSurface();
        contentPlayer.initPlayer();
        contentPlayer.updateParams();
        addPlayerToView(contentPlayer, 1);
    }

    /**
     * set a new video url, player will show it
     */
    public void setVideoUrl(String videoUrl) {
        // In internal mode the new URL is loaded into the existing player. reset then re-arms the
        // pre-roll and post-roll for the new video and drops any cached ad.
        this.videoUrl = videoUrl;
        if (contentPlayer != null) {
            contentPlayer.showVideo(prepareVideoSettings(AdformEnum.VideoPlayerType.CONTENT_PLAYER), videoUrl);
        }
        reset();
    }

    /**
     * add cue point
     */
    public void addCuePoint(CuePoint cuePoint) {
        // The list is validated as a copy with the new point added, so a duplicate identifier
        // throws before cuePoints changes.
        LinkedList<CuePoint> tempCuePoint = new LinkedList<CuePoint>(cuePoints);
        tempCuePoint.add(cuePoint);
        checkCuePoints(tempCuePoint);
        if (cuePoints != null) {
            cuePoints.add(cuePoint);
        }
    }

    /**
     * Returns the roll bookkeeping to the state of a fresh video. Views and players are left as
     * they are.
     */
    private void reset() {
        showPreRoll = true;
        showPostRoll = true;
        activeRoll = null;
        loadedAd = null;
        playerState = PlayerState.INITIAL;
    }

    /**
     * A load starts only when none is in flight, nothing is cached and the roll is enabled. For
     * example, if the pre-roll was preloaded in onResume, the request at playback start finds a
     * PREROLL entry in loadedAd and shows it without a network call.
     */
    private void loadAd(int masterTag, RollType type) {
        if (!videoPlayerLoaderController.isLoading() && loadedAd == null && masterTag != -1) {
            videoPlayerLoaderController.setLoadingTag(masterTag);
            videoPlayerLoaderController.setRollType(type);
            videoPlayerLoaderController.load();
        }
    }

    /**
     * The ad player is created and resumed but not attached; callers decide where it goes in the
     * frame.
     */
    private void preCreateAdPlayer() {
        adPlayer = new VideoInnerContainer(context, adInnerListener, innerParamListener, skinType,
                AdformEnum.VideoPlayerType.AD_PLAYER, true);
        adPlayer.setFullscreenController(fullscreenController);
        adPlayer.onResume();
    }

    /**
     * An index of -1 appends the view last, so it draws above the others; any other index inserts
     * it at that position.
     */
    private void addPlayerToView(VideoInnerContainer adPlayer, int i) {
        if (i == -1) {
            playersContainer.addView(adPlayer);
        } else {
            playersContainer.addView(adPlayer, i);
        }
    }

    /**
     * Hands the VAST and its settings to the player and initialises it; callers call play
     * afterwards.
     */
    private void showVAST(final VideoInnerContainer innerContainer, VideoSettings videoSettings, VASTRoot vast) {
        innerContainer.showContent(videoSettings, vast);
        innerContainer.initPlayer();
    }

    /**
     * Detaches and destroys the ad player and clears its retain slot. With reset set, the cached
     * ad and the state are also cleared, so loadAd can run again.
     */
    private void destroyAdPlayer(boolean reset) {
        if (adPlayer != null) {
            playersContainer.removeView(adPlayer);
        }
        if (adPlayer != null) {
            adPlayer.destroy();
        }
        adRetainController.setInnerContainer(null);
        adPlayer = null;
        if (reset) {
            loadedAd = null;
            playerState = PlayerState.INITIAL;
        }
    }

    /**
     * Called either directly from tryToShowAd with a cached ad or from loadListener once a waiting
     * roll's ad arrives.
     */
    private void showAd(VASTRoot vast) {
        if (showingAd) {
            Log.debugWarning("already showing ad");
            return;
        }
        pauseExternalPlayer();
        if (adVideoSettings == null) {
            adVideoSettings = prepareVideoSettings(AdformEnum.VideoPlayerType.AD_PLAYER);
        }
        if (adPlayer == null) {
            preCreateAdPlayer();
        }
        // An ad player that is not attached is appended on top of the content.
        if (adPlayer.getParent() == null) {
            addPlayerToView(adPlayer, -1);
        }
        // If the external player is fullscreen but this frame is not, the ad is switched to
        // fullscreen too, so it covers the same area.
        if (contentPlayback != null && contentPlayback.isFullscreen() && !fullscreenController.isFullscreen()) {
            adPlayer.toggleFullscreen();
        }
        showVAST(adPlayer, adVideoSettings, vast);
        adPlayer.play();
        playerState = PlayerState.SHOWING_AD;
    }

    /**
     * Stops the internal content player while the ad is being fetched; external content is paused
     * through pauseExternalPlayer instead.
     */
    private void freezeContentPlayer() {
        if (contentPlayer != null && contentPlayer.getMediaPlayerController() != null) {
            contentPlayer.getMediaPlayerController().freeze();
        }
    }

    /**
     * The players container is rebuilt from scratch. Views retained across a configuration change
     * are reused, and their listeners, param listener and fullscreen controller are rebound to
     * this instance. In external mode the ad player is attached only when showAd runs.
     */
    public void onResume() {
        // Loaders resume first so that loads started further down are handled.
        videoPlayerLoaderController.onResume();
        scheduleController.onResume();
        // The frame is emptied, so each branch below re-adds only the views that should be
        // visible.
        playersContainer.removeAllViews();
        // A retained ad view takes priority and is rebound to this instance. Otherwise an existing
        // ad player is attached only in internal mode, and a missing one is created, but attached
        // only in internal mode.
        final BaseInnerContainer retainedAdInnerView = adRetainController.retainInnerView(context);
        if (retainedAdInnerView != null) {
            adPlayer = ((VideoInnerContainer) retainedAdInnerView);
            adPlayer.setInnerListener(adInnerListener);
            adPlayer.setParamListener(innerParamListener);
            adPlayer.setFullscreenController(fullscreenController);
            addPlayerToView(adPlayer, 0);
        } else if (adPlayer != null) {
            if (contentPlayback == null) {
                addPlayerToView(adPlayer, 0);
            }
        } else if (contentPlayback == null) {
            iniAdPlayer();
        } else {
            preCreateAdPlayer();
        }
        // A retained content view is attached only in INITIAL state, so it stays hidden while an
        // ad is pending or playing.
        final BaseInnerContainer retainedContentInnerView = contentRetainController.retainInnerView(context);
        if (retainedContentInnerView != null) {
            contentPlayer = ((VideoInnerContainer) retainedContentInnerView);
            contentPlayer.setInnerListener(contentInnerListener);
            contentPlayer.setParamListener(innerParamListener);
            contentPlayer.setFullscreenController(fullscreenController);
            if (playerState == PlayerState.INITIAL) {
                addPlayerToView(contentPlayer, 1);
            }
        } else if (contentPlayer != null) {
            if (!showingAd) {
                addPlayerToView(contentPlayer, 1);
            }
        } else if (contentPlayback == null) {
            initContentPlayer();
        }
        if (adPlayer == null) {

        }
        if (contentPlayer != null) {
            contentPlayer.onResume();
            initProgressChecker();
            if (forcePlayContent) {
                playContent();
                forcePlayContent = false;
            }
        }

        if (adPlayer != null) {
            adPlayer.onResume();
        }
        // A roll that was waiting before the pause restarts its load. A null or POSTROLL
        // activeRoll picks postRollMasterTag, for example.
        if (playerState == PlayerState.WAITING_FOR_AD) {
            showProgress();
            loadAd(activeRoll == RollType.PREROLL ? preRollMasterTag
                    : activeRoll == RollType.MIDROLL ? midRollMasterTag : postRollMasterTag, activeRoll);
        }
        // The pre-roll preload only starts while the pre-roll is still armed; loadAd ignores it if
        // something is already cached or loading.
        if (preloadAds && preRollMasterTag != -1 && showPreRoll) {
            loadAd(preRollMasterTag, RollType.PREROLL);
        }
        if (schedule == null && midRollMasterTag != -1) {
            loadSchedule();
        }
    }

    /**
     * Pauses content and the ad player, stops the mid-roll checker and pauses both loaders. Views
     * stay attached until the next onResume rebuilds the frame.
     */
    public void onPause() {
        pauseContent();
        if (adPlayer != null) {
            adPlayer.onPause();
        }
        if (contentPlayer != null) {
            stopProgressChecker();
        }
        videoPlayerLoaderController.onPause();
        scheduleController.onPause();
    }

    /**
     * Destroys both players; the frame and the spinner remain in the host container.
     */
    public void onDestroy() {
        if (adPlayer != null) {
            adPlayer.destroy();
        }
        if (contentPlayer != null) {
            contentPlayer.destroy();
        }
    }

    /**
     * Removes only the first view found with the tag; init calls it once per tag.
     */
    private void removeViewByTag(ViewGroup container, String tagPlayersContainer) {
        View view = container.findViewWithTag(tagPlayersContainer);
        if (view != null) {
            container.removeView(view);
        }
    }

    /**
     * The ad player closes when its ad ends and starts muted, while the content player does
     * neither. Both hide the close button and take the container's current size, which is 0 by 0
     * before the first layout.
     */
    @NonNull
    private VideoSettings prepareVideoSettings(AdformEnum.VideoPlayerType type) {
        final VideoSettings contentVideoSettings = new VideoSettings();
        if (type == AdformEnum.VideoPlayerType.AD_PLAYER) {
            contentVideoSettings.setCloseOnComplete(true);
            contentVideoSettings.setMuteOnInit(true);
        } else {
            contentVideoSettings.setCloseOnComplete(false);
            contentVideoSettings.setMuteOnInit(false);
        }

        contentVideoSettings.setCloseButtonShowBehavior(VideoSettings.CloseButtonShowBehavior.HIDE);
        contentVideoSettings.setBannerSize(new Dimen(container.getWidth(), container.getHeight()));
        return contentVideoSettings;
    }

    /**
     * Spinner helpers check for null, so they are harmless before init creates the spinner.
     */
    private void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Master tags as given to the builder, where -1 means the roll is disabled.
     */
    public int getPreRollMasterTag() {
        return preRollMasterTag;
    }

    public int getMidRollMasterTag() {
        return midRollMasterTag;
    }

    public int getPostRollMasterTag() {
        return postRollMasterTag;
    }

    public RollType getActiveRoll() {
        return activeRoll;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public PlayerState getPlayerState() {
        return playerState;
    }

    /**
     * Marks the roll active, shows the spinner and freezes internal content. It then either shows
     * a cached ad of the same roll or discards a cached ad of a different roll and waits for a
     * fresh load. If that load cannot start because the tag is -1 or a load is already running,
     * the state stays WAITING_FOR_AD until a callback arrives.
     */
    private void tryToShowAd(int masterTag, RollType rollType) {
        Log.debugWarning("tryToShowAd:" + rollType.toString());
        activeRoll = rollType;
        showProgress();
        freezeContentPlayer();
        if (loadedAd != null && loadedAd.getKey() == rollType) {
            showAd(loadedAd.getValue());
        } else {
            loadedAd = null;
            playerState = PlayerState.WAITING_FOR_AD;
            loadAd(masterTag, rollType);
        }
    }

    /**
     * Tears down the current ad, clears the cache and the state, and then rebuilds the frame. In
     * internal mode a fresh ad player is placed beneath the content, and playback restarts after
     * 100 ms only when asked and when the finished roll was not the post-roll. In external mode
     * the host's player resumes unless the finished roll was the post-roll, and its fullscreen
     * state is synced to this frame.
     */
    private void resumeContentPlayer(boolean playMediaPlayer) {
        hideProgress();
        Log.debugWarning("resumeContentPlayer");
        destroyAdPlayer(true);
        playersContainer.removeAllViews();
        if (contentPlayback == null) {
            preCreateAdPlayer();
            addPlayerToView(adPlayer, 0);
            addPlayerToView(contentPlayer, 1);
            if (activeRoll != RollType.POSTROLL && playMediaPlayer && contentPlayer.getMediaPlayerController() != null) {
                contentPlayer.attachSurface();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (contentPlayer.getMediaPlayerController() != null) {
                            contentPlayer.getMediaPlayerController().play();
                        } else {
                            Log.debugWarning("error when resuming player");
                        }
                    }
                }, 100);
            }
        } else {
            if (activeRoll != RollType.POSTROLL) {
                //dont need to attach external player
                Log.debugWarning("resuming external player");
                contentPlayback.playContent();
            }
            isFullscreen = fullscreenController.isFullscreen();
            contentPlayback.setFullscreen(isFullscreen);
        }
    }

    /**
     * to be called on configuraiton change, so player can save it's state to bundle
     */
    public void onSaveInstanceState(Bundle bundle) {
        // The live views are handed to the retain controllers, which are stored in the bundle
        // along with the roll bookkeeping, so onResume can reattach the same players after a
        // configuration change.
        if (contentPlayer != null) {
            contentRetainController.setInnerContainer(contentPlayer);
        }
        if (adPlayer != null) {
            adRetainController.setInnerContainer(adPlayer);
        }
        isFullscreen = fullscreenController.isFullscreen();
        bundle.putSerializable(ADFORM_SDK_LOADED_AD, loadedAd);
        bundle.putBoolean(ADFORM_SDK_SHOW_PREROLL, showPreRoll);
        bundle.putBoolean(ADFORM_SDK_SHOW_POSTROLL, showPostRoll);
        bundle.putSerializable(ADFORM_CONTENT_RETAIN_CONTROLLER, contentRetainController);
        bundle.putSerializable(ADFORM_AD_RETAIN_CONTROLLER, adRetainController);
        bundle.putBoolean(ADFORM_IS_FULLSCREEN, isFullscreen);
        bundle.putSerializable(ADFORM_PLAYER_STATE, playerState);
        bundle.putSerializable(ADFORM_ACTIVE_ROLL, activeRoll);
        bundle.putSerializable(ADFORM_SCHEDULE, schedule);
        bundle.putSerializable(ADFORM_CUE_POINTS, cuePoints);
    }

    public void onRestoreInstanceState(Bundle bundle) {
        // onResume reads the retain controllers replaced here, so the retained views are only
        // reused if this runs before onResume.
        loadedAd = (AbstractMap.SimpleEntry<RollType, VASTRoot>) bundle.getSerializable(ADFORM_SDK_LOADED_AD);
        showPreRoll = bundle.getBoolean(ADFORM_SDK_SHOW_PREROLL);
        showPostRoll = bundle.getBoolean(ADFORM_SDK_SHOW_POSTROLL);
        contentRetainController = (RetainController) bundle.getSerializable(ADFORM_CONTENT_RETAIN_CONTROLLER);
        adRetainController = (RetainController) bundle.getSerializable(ADFORM_AD_RETAIN_CONTROLLER);
        isFullscreen = bundle.getBoolean(ADFORM_IS_FULLSCREEN);
        // Fullscreen is re-entered only when an ad view was retained.
        if (isFullscreen && adRetainController.retainInnerView(context) != null) {
            fullscreenController.toggle();
        }
        playerState = (PlayerState) bundle.getSerializable(ADFORM_PLAYER_STATE);
        activeRoll = (RollType) bundle.getSerializable(ADFORM_ACTIVE_ROLL);
        schedule = (VASTMidRollSchedule) bundle.getSerializable(ADFORM_SCHEDULE);
        // The cue points may come back as an ArrayList rather than a LinkedList, so they are
        // copied into a LinkedList in that case.
        if (bundle.getSerializable(ADFORM_CUE_POINTS) instanceof ArrayList) {
            cuePoints = new LinkedList<CuePoint>((ArrayList<CuePoint>) bundle.getSerializable(ADFORM_CUE_POINTS));
        } else {
            cuePoints = (LinkedList<CuePoint>) bundle.getSerializable(ADFORM_CUE_POINTS);
        }
    }

    /**
     * PlayerEvents from the host player only act in external mode; the internal player reports
     * through contentInnerListener instead.
     */
    @Override
    public void onPlayStart() {
        if (contentPlayback != null) {
            showPreRollAd();
            initProgressChecker();
        }
    }

    /**
     * In external mode the mid-roll checker stops with the content, and the post-roll is
     * requested.
     */
    @Override
    public void onVideoPlaybackCompleted() {
        if (contentPlayback != null) {
            showPostRollAd();
            stopProgressChecker();
        }
    }

    /**
     * Both checker helpers check for null before calling into PlayTimeChecker.
     */
    private void initProgressChecker() {
        if (playTimeChecker != null) {
            playTimeChecker.startChecking();
        }
    }

    private void stopProgressChecker() {
        if (playTimeChecker != null) {
            playTimeChecker.stopChecking();
        }
    }

    /**
     * The flag is cleared after the first attempt whether or not an ad appears, so the post-roll
     * is tried once per video until reset.
     */
    private void showPostRollAd() {
        Log.debugWarning("showPostRollAd");
        if (showingAd) {
            Log.debugWarning("already showing ad");
            return;
        }
        if (postRollMasterTag != -1 && showPostRoll) {
            tryToShowAd(postRollMasterTag, RollType.POSTROLL);
            showPostRoll = false;
        }
    }

    /**
     * Without an armed pre-roll, this goes straight to resumeContentPlayer(false): in internal
     * mode it rebuilds the frame without restarting playback, and in external mode it tells the
     * host player to play.
     */
    private void showPreRollAd() {
        Log.debugWarning("showPreRollAd");
        if (showingAd) {
            Log.debugWarning("already showing ad");
            return;
        }
        if (preRollMasterTag != -1 && showPreRoll) {
            if (contentPlayback != null) {
                pauseExternalPlayer();
            }
            tryToShowAd(preRollMasterTag, RollType.PREROLL);
            showPreRoll = false;
        } else {
            resumeContentPlayer(false);
        }
    }

    /**
     * Mid-rolls have no one-shot flag; how often they come is decided by PlayTimeChecker and
     * midRollShowControl.
     */
    private void showMidRollAd() {
        Log.debugWarning("showMidRollAd");
        if (showingAd) {
            Log.debugWarning("already showing ad");
            return;
        }
        if (midRollMasterTag != -1) {
            tryToShowAd(midRollMasterTag, RollType.MIDROLL);
            pauseExternalPlayer();
        }
    }

    /**
     * The host player is paused 100 ms later through mHandler, not on the spot.
     */
    private void pauseExternalPlayer() {
        if (contentPlayback != null) {
            Log.debugWarning("pausing external player");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    contentPlayback.pauseContent();
                }
            }, 100);
        }
    }

    /**
     * The MandatoryViewEvents methods below route views and delayed callbacks to playersContainer,
     * so anything SurfaceController adds ends up in the players' frame.
     */
    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void addView(View view, int index, ViewGroup.LayoutParams params) {
        playersContainer.addView(view, index, params);
    }

    @Override
    public void addView(final View view, ViewGroup.LayoutParams params) {
        playersContainer.addView(view, params);
    }

    @Override
    public void removeView(View view) {
        playersContainer.removeView(view);
    }

    @Override
    public boolean postDelayed(Runnable r, long delayMillis) {
        return playersContainer.postDelayed(r, delayMillis);
    }

    @Override
    public boolean removeCallbacks(Runnable r) {
        return playersContainer.removeCallbacks(r);
    }

    /**
     * play content
     */
    public void playContent() {
        // Before onResume creates the internal player, the request is remembered and carried out
        // there.
        if (contentPlayer != null) {
            contentPlayer.play();
        } else {
            forcePlayContent = true;
        }
    }

    /**
     * pause content
     */
    public void pauseContent() {
        if (contentPlayer != null) {
            contentPlayer.pause();
        }
    }

    /**
     * Each cue point is counted against the whole list, itself included, so a count above one
     * means a duplicate identifier. For example, identifiers 1, 2, 1 give a count of 2 for the
     * first point and throw.
     */
    static void checkCuePoints(LinkedList<CuePoint> cuePoints) {
        for (CuePoint cuePoint : cuePoints) {
            int counter = 0;
            for (CuePoint temp : cuePoints) {
                if (temp.getIdentifier() == cuePoint.getIdentifier()) {
                    counter++;
                }
            }
            if (counter > 1) {
                throw new IllegalStateException("More than one cue point with the same identifier");
            }
        }
    }

    /**
     * Invoked from contentInnerListener each time the internal player reports prepared.
     */
    public interface ContentPlayerPreparedListener {
        void onPrepared();
    }

    public enum RollType {
        PREROLL, MIDROLL, POSTROLL
    }

    /**
     * Self-typed so the shared setters return the concrete builder and chains keep the subclass
     * setters. All roll tags start at -1, which means disabled.
     */
    @SuppressWarnings("unchecked")
    private static abstract class BaseBuilder<T extends BaseBuilder> {
        protected ViewGroup container;
        protected Context context;
        protected LinkedList<CuePoint> cuePoints;
        protected MidRollShowControl midRollShowControl;
        protected int preRollMasterTag = -1;
        protected int midRollMasterTag = -1;
        protected int postRollMasterTag = -1;
        protected boolean preloadAds = false;

        public T setContext(Context context) {
            this.context = context;
            return ((T) this);
        }

        public T setPreRollMasterTag(int preRollMasterTag) {
            this.preRollMasterTag = preRollMasterTag;
            return ((T) this);
        }

        public T setMidRollMasterTag(int midRollMasterTag) {
            this.midRollMasterTag = midRollMasterTag;
            return ((T) this);
        }

        public T setPostRollMasterTag(int postRollMasterTag) {
            this.postRollMasterTag = postRollMasterTag;
            return ((T) this);
        }

        public T setPreloadAds(boolean preloadAds) {
            this.preloadAds = preloadAds;
            return ((T) this);
        }

        public T setContainer(ViewGroup container) {
            this.container = container;
            return ((T) this);
        }

        public T setCuePoints(LinkedList<CuePoint> cuePoints) {
            this.cuePoints = cuePoints;
            return ((T) this);
        }

        public T setMidRollShowControl(MidRollShowControl midRollShowControl) {
            this.midRollShowControl = midRollShowControl;
            return ((T) this);
        }

        /**
         * Requires a context and a container. Missing cue points become an empty list and given
         * ones are checked for duplicates, and a missing mid-roll control defaults to one that
         * always allows the mid-roll.
         */
        protected T baseBuild() {
            if (context == null) {
                throw new IllegalArgumentException("context can not be null");
            }
            if (container == null) {
                throw new IllegalArgumentException("container can not be null");
            }
            if (cuePoints == null) {
                cuePoints = new LinkedList<CuePoint>();
            } else {
                checkCuePoints(cuePoints);
            }
            if (midRollShowControl == null)
                midRollShowControl = new MidRollShowControl() {
                    @Override
                    public boolean showMidRoll() {
                        return true;
                    }
                };
            return ((T) this);
        }

        abstract VideoPlayer build();
    }

    /**
     * Builder for video player with internal video player
     */
    public static class Builder extends BaseBuilder<Builder> {
        /**
         * Internal mode: videoUrl is required and skinType falls back to the default skin.
         */
        private String videoUrl;
        private AdformEnum.VideoPlayerSkinType skinType;
        private ContentPlayerPreparedListener contentPlayerPreparedListener;

        public Builder() {
            super();
        }

        public Builder setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        public Builder setSkinType(AdformEnum.VideoPlayerSkinType skinType) {
            this.skinType = skinType;
            return this;
        }

        public Builder setContentPlayerPreparedListener(ContentPlayerPreparedListener contentPlayerPreparedListener) {
            this.contentPlayerPreparedListener = contentPlayerPreparedListener;
            return this;
        }

        @Override
        public VideoPlayer build() {
            baseBuild();
            if (videoUrl == null) {
                throw new IllegalArgumentException("videoUrl can not be null");
            }
            if (skinType == null) {
                skinType = AdformEnum.VideoPlayerSkinType.DEFAULT;
            }

            return new VideoPlayer(context, container, videoUrl, skinType, preRollMasterTag, midRollMasterTag, postRollMasterTag, preloadAds,
                    contentPlayerPreparedListener, cuePoints, midRollShowControl);
        }
    }

    /**
     * Builder for video player with external video player
     */

    public static class ExternalBuilder extends BaseBuilder<ExternalBuilder> {
        /**
         * External mode: build throws unless a ContentPlayback is set.
         */
        public ContentPlayback contentPlayback;

        public ExternalBuilder() {
            super();
        }

        public ExternalBuilder setContentPlayback(ContentPlayback contentPlayback) {
            this.contentPlayback = contentPlayback;
            return this;
        }

        @Override
        public VideoPlayer build() {
            baseBuild();
            if (contentPlayback == null) {
                throw new IllegalArgumentException("contentPlayback can not be null");
            }
            return new VideoPlayer(context, container, preRollMasterTag, midRollMasterTag, postRollMasterTag, preloadAds,
                    contentPlayback, cuePoints, midRollShowControl);
        }
    }

    /**
     * Roll progress as tracked by tryToShowAd, showAd and the reset paths; it is saved and
     * restored with the instance state.
     */
    enum PlayerState {
        INITIAL, WAITING_FOR_AD, SHOWING_AD
    }
}
