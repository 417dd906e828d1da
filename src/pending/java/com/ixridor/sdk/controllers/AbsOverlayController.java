package com.ixridor.sdk.controllers;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.ixridor.adform_advertising_sdk.R;
import com.ixridor.sdk.components.AbsOverlayBehavior;
import com.ixridor.sdk.network.entities.AdformEnum;
import com.ixridor.sdk.network.utils.Log;

import java.util.EnumSet;

/**
 * Overlay visibility depends on showRules and viewRuleBind, which maps a view id to its rule; a
 * view with no bound rule always ends up GONE. alwaysShow starts as true, and while it is true,
 * locking, the dim timer and hiding all do nothing.
 */
public abstract class AbsOverlayController {

    public static final boolean DEBUG = true;

    /**
     * Milliseconds before the overlay hides after a touch is released or show() is called: 4000
     * ms, which is 4 s.
     */
    private static final int DEFAULT_USER_INACTIVE_TIME = 4000;

    /**
     * Bundle keys used by saveInstance and restoreInstance.
     */
    public final static String INSTANCE_LOCK = "INSTANCE_LOCK";
    public final static String INSTANCE_SHOWING = "INSTANCE_SHOWING";

    protected final AdformEnum.VideoPlayerType playerType;

    public enum ViewShowRule {
        SKIP,
        BACKGROUND,
        PLAY,
        START_TIME,
        SEEK,
        END_TIME,
        AUDIO,
        FULLSCREEN;

        public static final EnumSet<ViewShowRule> ALL = EnumSet.allOf(ViewShowRule.class);
        public static final EnumSet<ViewShowRule> ALL_WO_SKIP = EnumSet.of(BACKGROUND, PLAY, START_TIME, SEEK, END_TIME, AUDIO, FULLSCREEN);
        public static final EnumSet<ViewShowRule> ALL_WO_FULLSCREEN = EnumSet.of(BACKGROUND, PLAY, START_TIME, SEEK, END_TIME, AUDIO, SKIP);
        public static final EnumSet<ViewShowRule> ALL_WO_SKIP_FULLSCREEN = EnumSet.of(BACKGROUND,PLAY, START_TIME, SEEK, END_TIME, AUDIO);
        /**
         * UNAVAILABLE shows only the background; RESET shows the background and the play control.
         */
        public static final EnumSet<ViewShowRule> UNAVAILABLE = EnumSet.of(BACKGROUND);
        public static final EnumSet<ViewShowRule> RESET = EnumSet.of(BACKGROUND,PLAY);
    }

    protected EnumSet<ViewShowRule> showRules = ViewShowRule.ALL;
    protected SparseArray<ViewShowRule> viewRuleBind;

    protected boolean lock;
    /**
     * In seconds. Zero or a negative value means no skip countdown, and updateTime then changes
     * nothing.
     */
    private long skipOffsetSeconds;

    protected AdformEnum.VideoPlayerSkinType videoPlayerSkinType = AdformEnum.VideoPlayerSkinType.DEFAULT;
    private transient Handler inactiveHandler;
    private final transient Context context;
    protected VideoOverlayController.Listener listener;

    protected boolean showing = true;
    protected boolean alwaysShow = true;

    protected AbsOverlayBehavior overlayBehavior;


    /* * * * * * * * * * * * * * * * * * * * * * * * * * * *
     * INITIALIZATION OF OVERLAY CONTROL LOGIC
     * * * * * * * * * * * * * * * * * * * * * * * * * * * */

    /**
     * Creating overlay controller with initialized overlay behavior control logic
     *
     * @param context    application context
     * @param playerType Type of video player that supposed to show overlay
     */
    public AbsOverlayController(Context context, ViewGroup containerView, VideoOverlayController.Listener listener, AdformEnum.VideoPlayerSkinType skin, AdformEnum.VideoPlayerType playerType, Button skipView) {
        this.context = context;
        this.listener = listener;
        this.playerType = playerType;

        if (skin != null) {
            this.videoPlayerSkinType = skin;
        }
        // new Handler() binds to the Looper of the constructing thread, so the controller must be
        // created on a thread that has one, normally the UI thread.
        inactiveHandler = new Handler();
        viewRuleBind = new SparseArray<>();
        overlayBehavior = initBehavior();
        // The layout is inflated into the container before initComponents, so the behavior can
        // find the inflated views. Rules are bound before any visibility call reads viewRuleBind.
        inflateLayout(overlayBehavior.getOverlayLayout(), containerView);
        overlayBehavior.initComponents(containerView, skipView);
        overlayBehavior.initShowRules(viewRuleBind);
        overlayBehavior.setOverlayListener(listener);
        overlayBehavior.setOptionalEventListener(optionalEventListener);
    }

    protected abstract AbsOverlayBehavior initBehavior();

    /* * * * * * * * * * * * * * * * * * * * * * * * * * * *
    * CONTROLLING FUNCTIONALITY
    * * * * * * * * * * * * * * * * * * * * * * * * * * * */

    /**
     * Settings view rules simply used to set view visibility.
     * Views whose rule is contained in the given rules become visible, others are gone;
     * for example ALL_WO_FULLSCREEN displays all available views except fullscreen button.
     * The skip view stays gone while skipTime is positive.
     *
     * @param skipTime time after which skip become available
     */
    public void setShowRules(EnumSet<ViewShowRule> rules, long skipTime) {
        showRules = rules;
        for (View view : overlayBehavior.getComponentList()) {
            if (view != null) {
                ViewShowRule rule = viewRuleBind.get(view.getId());
                if (rule == ViewShowRule.SKIP && skipTime > 0) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility((rule != null && (showRules.contains(rule))) ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Lock overlay till some changes happen. Use whenever video is playing full screen, reset in
     * on VideoPrepared event
     *
     * @param lock if true hides overlay if false resumes overlay behavior
     */
    public void setLock(boolean lock) {
        // While alwaysShow is set, the lock request is ignored and lock keeps its value. Locking
        // hides the overlay at once, without animation.
        if (!alwaysShow) {
            this.lock = lock;
            if (lock && showing) {
                hideOverlay(false, overlayBehavior.getComponentList());
            }
        }
    }


    /**
     * Show overlay unless it is locked.
     */
    public void show() {
        // A positive skipOffsetSeconds keeps the skip view gone here; updateTime is what reveals
        // it.
        if (!lock) {
            showOverlay(skipOffsetSeconds, overlayBehavior.getComponentList());
            if (!alwaysShow) {
                startDimCounter();
            }
        }
    }

    /* * * * * * * * * * * * * * * * * * * * * * * * * * * *
    * MAIN LOGIC JUNK - TOO MUCH EVENTS AND CALLBACKS
    * * * * * * * * * * * * * * * * * * * * * * * * * * * */


    /**
     * Optional event listener used for overlay behaviors which use optional properties which
     * need to handle events that are triggered not default in view SDK (for example MotionEvent)
     */
    final AbsOverlayBehavior.OptionalEventListener optionalEventListener = new AbsOverlayBehavior.OptionalEventListener() {
        @Override
        public void onTouchEvent(MotionEvent event) {
            touchEventHandling(event);
        }
    };

    /**
     * Generic handling of user touches, used for hiding overlay on webViews, because they are
     * drawn over them.
     * @param event MotionEvent
     */
    public void touchEventHandling(MotionEvent event) {
        if (!lock) {
            if (!alwaysShow) {
                // Only press and release matter. A press shows the overlay and cancels any pending
                // dim; a release starts the 4 s timer. Other actions are ignored.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.debugError(true, "MotionEvent.ACTION_DOWN");
                    showOverlay(skipOffsetSeconds, overlayBehavior.getComponentList());
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Log.debugError(true, "MotionEvent.ACTION_UP");
                    startDimCounter();
                }
            }
        }
    }

    /* * * * * * * * * * * * * * * * * * * * * * * * * * * *
    * GUI CONTROL FUNCTIONALITY
    * * * * * * * * * * * * * * * * * * * * * * * * * * * */

    /**
     * Inflating base video overlay layout and adding it to video container
     *
     * @param layoutId layout id.
     * @param container view group where video will be inserted
     */
    View inflateLayout(int layoutId, ViewGroup container) {
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true and a non-null container, inflate returns the container itself,
        // so the "overlay" tag lands on the container, not on the layout root.
        View inflate = vi.inflate(layoutId, container, true);
        inflate.setTag("overlay");
        return inflate;
    }

    /**
     * Unless overlay is always shown, starts overlay dim after a delay of 4 seconds.
     * Each call clears pending handler callbacks and starts a new one.
     */
    void startDimCounter() {
        if (!alwaysShow) {
            // Clears every pending callback on this handler, so only the most recent timer can
            // hide the overlay.
            this.inactiveHandler.removeCallbacksAndMessages(null);
            this.inactiveHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideOverlay(true, overlayBehavior.getComponentList());
                }
            }, DEFAULT_USER_INACTIVE_TIME);
        }
    }

    /**
     * Overlay hiding logic, accepts parameter if animation should be fade_out.
     * Displaying is Invisible, not gone because layout need to save it important space
     *
     * @param animate if true - overlay will be fade_out
     * @param array   of views that should be hide
     */
    void hideOverlay(boolean animate, View... array) {
        if (!alwaysShow) {
            for (View view : array) {
                if (view != null) {
                    ViewShowRule rule = viewRuleBind.get(view.getId());
                    // Views allowed by the current rules become INVISIBLE; views outside the
                    // rules, or with no rule, become GONE.
                    if (rule != null && showRules.contains(rule)) {
                        if (animate) {
                            view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                        }
                        view.setVisibility(View.INVISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                }
            }
            this.showing = false;
        }
    }

    /**
     * Overlay showing logic, accepts video parameters and array of views that should be shown.
     *
     * @param skipOffsetSeconds time in seconds that determine when skip button is available
     * @param array             of views that should be shown
     */
    void showOverlay(long skipOffsetSeconds, View... array) {
        // The pending hide is cancelled first, so an earlier timer cannot hide views that were
        // just shown.
        this.inactiveHandler.removeCallbacksAndMessages(null);
        this.showing = true;
        for (View view : array) {
            if (view != null) {
                ViewShowRule rule = viewRuleBind.get(view.getId());
                if (rule == ViewShowRule.SKIP && skipOffsetSeconds > 0) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility((rule != null && (showRules.contains(rule))) ? View.VISIBLE : View.GONE);
                }
            }
        }
    }


    /* * * * * * * * * * * * * * * * * * * * * * * * * * * *
    * LOC USAGE STATE LOGIC
    * * * * * * * * * * * * * * * * * * * * * * * * * * * */

    /**
     * Saves lock and showing state of the overlay.
     *
     * @return Saved overlay state to Bundle
     */
    public Bundle saveInstance() {
        // Only the flags are saved; showRules and skipOffsetSeconds are not. restoreInstance
        // changes no view visibility.
        Bundle bundle = new Bundle();
        bundle.putBoolean(INSTANCE_LOCK, lock);
        bundle.putBoolean(INSTANCE_SHOWING, showing);
        return bundle;
    }

    /**
     * Restores lock and showing state of the overlay.
     *
     * @param bundle saved bundle
     */
    public void restoreInstance(Bundle bundle) {
        // A null bundle leaves both flags unchanged.
        if (bundle != null) {
            lock = bundle.getBoolean(INSTANCE_LOCK);
            showing = bundle.getBoolean(INSTANCE_SHOWING);
        }
    }


    /**
     * Sets offset time in seconds
     */
    public void setSkipOffsetSeconds(long skipOffsetSeconds) {
        this.skipOffsetSeconds = skipOffsetSeconds;
    }

    /**
     * Gets offset time in seconds
     */
    public long getSkipOffsetSeconds() {
        return skipOffsetSeconds;
    }

    /**
     * Updates the skip view with the remaining seconds until skip, or with
     * R.string.adform_skip once the skip offset is reached.
     *
     * @param fromMillis raw current video play time
     * @param maxMillis  raw video duration
     */
    public void updateTime(long fromMillis, long maxMillis) {
        // Once the offset is positive, the skip view is made visible on every update, whatever the
        // current showRules.
        if (skipOffsetSeconds > 0) {
            for (View view : overlayBehavior.getComponentList()) {
                ViewShowRule rule = viewRuleBind.get(view.getId());
                if (rule == ViewShowRule.SKIP) {
                    view.setVisibility(View.VISIBLE);
                    // Example: with skipOffsetSeconds 5 and fromMillis 2300, 2300 / 1000 is 2,
                    // which is below 5, so the view shows "3". From 5000 ms on, it shows the skip
                    // text.
                    if (fromMillis / 1000 >= skipOffsetSeconds) {
                        TextView skipView = (TextView) view;
                        skipView.setText(R.string.adform_skip);
                    } else {
                        long skipOffsetLeft = skipOffsetSeconds - (int) fromMillis / 1000;
                        TextView skipView = (TextView) view;
                        skipView.setText(String.valueOf(skipOffsetLeft));
                    }
                }
            }
        }
    }
}
