/*
 * Turns a playback state and optional video settings into two calls on Updater: whether the close
 * button is visible, and which set of overlay views is allowed, together with the stored skip
 * delay. The skip and fullscreen flags, set from outside, choose among four predefined
 * ViewShowRule sets. A null state produces no calls.
 */
package com.ixridor.sdk.controllers;

import android.support.annotation.NonNull;

import com.ixridor.sdk.controllers.AbsOverlayController.ViewShowRule;
import com.ixridor.sdk.network.utils.Log;

import java.util.EnumSet;

import static com.ixridor.sdk.controllers.AbsOverlayController.ViewShowRule.RESET;
import static com.ixridor.sdk.controllers.AbsOverlayController.ViewShowRule.UNAVAILABLE;

public class VideoOverlayStateController {

    /**
     * The trailing false keeps debug logging off whatever Log.DEBUG is.
     */
    public static final boolean DEBUG = Log.DEBUG && false;
    /**
     * State of playing media
     */
    public enum State {
        NO_VIDEO, PREPARING, PAUSED, PLAYING, PLAYBACK_COMPLETE
    }

    /**
     * Is required, and the constructor rejects null.
     */
    final Updater updater;
    boolean skip            = true;
    boolean showFullScreenButton = true;
    /**
     * Is passed unchanged with every rule update, starting at 0 until setSkipSeconds is called.
     */
    private long skipSeconds;

    public VideoOverlayStateController(@NonNull Updater updater) {
        if(updater == null) {
            throw new IllegalArgumentException("Cannot function properly without a listener");
        }
        this.updater            = updater;
    }

    /**
     * With null settings the close button is hidden once and only the rule update follows. With
     * settings, the close button is visible only for ALWAYS, and on PLAYBACK_COMPLETE also for
     * AFTER_COMPLETE.
     */
    public void handle(VideoSettings settings, @NonNull State state) {
        if(state != null) {
            Log.debugError(DEBUG, "OverlayState:" + state.name() + "/" + settings);

            if(settings == null){
                updater.onCloseUpdate(false);
            }

            switch (state) {
                case PREPARING:
                    if(settings != null) {
                        updater.onCloseUpdate(settings.getCloseButtonShowBehavior() == VideoSettings.CloseButtonShowBehavior.ALWAYS);
                    }
                    // PREPARING and NO_VIDEO both disable the overlay views with UNAVAILABLE.
                    updater.onRuleUpdate(UNAVAILABLE, skipSeconds);
                    break;
                case NO_VIDEO:
                    if(settings != null) {
                        updater.onCloseUpdate(settings.getCloseButtonShowBehavior() == VideoSettings.CloseButtonShowBehavior.ALWAYS);
                    }
                    updater.onRuleUpdate(UNAVAILABLE, skipSeconds);
                     break;
                case PAUSED:
                    if(settings != null) {
                        updater.onCloseUpdate(settings.getCloseButtonShowBehavior() == VideoSettings.CloseButtonShowBehavior.ALWAYS);
                    }
                    // A paused video never offers skip, whatever the skip flag says.
                    updater.onRuleUpdate(getNoSkipShowRulesSet(), skipSeconds);
                    break;
                case PLAYING:
                    if(settings != null) {
                        updater.onCloseUpdate(settings.getCloseButtonShowBehavior() == VideoSettings.CloseButtonShowBehavior.ALWAYS);
                    }
                    // For example, with skip true and the fullscreen button off, PLAYING sends
                    // ALL_WO_FULLSCREEN.
                    updater.onRuleUpdate(isSkip() ? getAllShowRulesSet() : getNoSkipShowRulesSet(), skipSeconds);
                    break;
                case PLAYBACK_COMPLETE:
                    if(settings != null) {
                        updater.onCloseUpdate(settings.getCloseButtonShowBehavior() == VideoSettings.CloseButtonShowBehavior.ALWAYS ||
                                settings.getCloseButtonShowBehavior() == VideoSettings.CloseButtonShowBehavior.AFTER_COMPLETE);
                    }
                    // Completion sends RESET regardless of the skip and fullscreen flags.
                    updater.onRuleUpdate(RESET, skipSeconds);
                    break;
            }
        }
    }
    // SKIP
    public void setSkip(boolean skip) {
        this.skip = skip;
    }
    public void setShowFullScreenButton(boolean showFullScreenButton) {
        this.showFullScreenButton = showFullScreenButton;
    }

    public boolean isSkip() {
        return skip;
    }

    public EnumSet<ViewShowRule> getAllShowRulesSet() {
        // Sends ALL with the fullscreen button and ALL_WO_FULLSCREEN without it.
        return showFullScreenButton ? ViewShowRule.ALL : ViewShowRule.ALL_WO_FULLSCREEN;
    }

    public EnumSet<ViewShowRule> getNoSkipShowRulesSet() {
        // Does the same as getAllShowRulesSet, but always leaves out skip.
        return showFullScreenButton ? ViewShowRule.ALL_WO_SKIP : ViewShowRule.ALL_WO_SKIP_FULLSCREEN;
    }

    public void setSkipSeconds(long skipSeconds) {
        this.skipSeconds = skipSeconds;
    }

    public long getSkipSeconds() {
        return skipSeconds;
    }

    public interface Updater {
        /**
         * Updates which overlay views should be shown
         */
        void onRuleUpdate(@NonNull EnumSet<ViewShowRule> preRollShowRule, long skipSeconds);

        /**
         * Updates close button visibility
         */
        void onCloseUpdate(boolean b);
    }

}
