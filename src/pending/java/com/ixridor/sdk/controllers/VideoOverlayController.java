/*
 * Adapts the shared overlay controller for video playback. It picks an overlay behavior from the
 * skin type, then forwards player state, playback time, mute and fullscreen changes to that
 * behavior. The overlayBehavior, lock, showing, listener, videoPlayerSkinType and playerType
 * fields are inherited from AbsOverlayController.
 */
package com.ixridor.sdk.controllers;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixridor.sdk.components.AbsOverlayBehavior;
import com.ixridor.sdk.components.OverlayBehaviorDefault;
import com.ixridor.sdk.components.OverlayBehaviorMinimal;
import com.ixridor.sdk.network.entities.AdformEnum;

public class VideoOverlayController extends AbsOverlayController {

    public VideoOverlayController(Context context, ViewGroup parent,
                                  Listener listener, AdformEnum.VideoPlayerSkinType skinType, AdformEnum.VideoPlayerType videoPlayerType, Button skipOverlay) {
        super(context, parent, listener, skinType, videoPlayerType, skipOverlay);

    }

    public void updateState(MediaPlayerController.MPState savedState) {
        // State changes are dropped while lock is set, so the overlay keeps its current look.
        if(!lock) {
            overlayBehavior.handleMediaControllerState(savedState);
        }
    }

    @Override
    public void updateTime(long millies, long duration) {
        // The base class handles the time first, then the behavior updates its own views.
        super.updateTime(millies, duration);
        overlayBehavior.handleTime(millies, duration);
    }

    public void updateAudio(boolean isMuted) {
        overlayBehavior.handleAudio(isMuted);
    }

    public void updateFullscreen(boolean isFullscreen) {
        overlayBehavior.handleFullscreen(isFullscreen);
    }

    @Override
    protected AbsOverlayBehavior initBehavior() {
        AbsOverlayBehavior overlayBehavior;
        // Any skin type other than MINIMAL, including DEFAULT, gets OverlayBehaviorDefault.
        switch (videoPlayerSkinType) {
            case DEFAULT:
                overlayBehavior = new OverlayBehaviorDefault(playerType);
                break;
            case MINIMAL:
                overlayBehavior = new OverlayBehaviorMinimal(playerType);
                break;
            default:
                overlayBehavior = new OverlayBehaviorDefault(playerType);

        }
        return overlayBehavior;
    }

    @Override
    public void restoreInstance(Bundle savedInstanceState) {
        super.restoreInstance(savedInstanceState);
        // Shows the overlay again when the restored state says it was visible.
        if(showing){
            show();
        }
    }

    public void setListener(Listener listener){
        this.listener = listener;
        // The behavior also gets the listener, so overlayBehavior must already be initialized when
        // this is called.
        this.overlayBehavior.setOverlayListener(listener);
    }

    /**
     * Receives user actions on the overlay; onSeekbarChange passes the seek bar's progress value.
     */
    public interface Listener{
        void onPlayPauseToggle();
        void onSkipPress();
        void onFullscreen();
        void onAudioToggle();
        void onSeekbarChange(int progress);
    }
}
