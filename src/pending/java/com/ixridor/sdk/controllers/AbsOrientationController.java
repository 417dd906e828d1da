/*
 * Detects a portrait/landscape switch by comparing the device configuration with a remembered
 * lastOrientation, and derives the current orientation from the listener's screen size.
 * lastOrientation starts UNDEFINED, and nothing in this class assigns it after construction.
 */
package com.ixridor.sdk.controllers;

import android.content.Context;
import android.content.res.Configuration;

import com.ixridor.sdk.network.entities.AdformEnum;
import com.ixridor.sdk.network.entities.Dimen;

import java.io.Serializable;

public abstract class AbsOrientationController implements Serializable {

    protected transient Listener listener;
    protected AdformEnum.OrientationType lastOrientation;

    public interface Listener {
        void onOrientationChange();
        Dimen getScreenSize();
        Context getContext();
    }

    public AbsOrientationController() {
        lastOrientation = AdformEnum.OrientationType.UNDEFINED;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Returns true only for a switch between portrait and landscape relative to lastOrientation; a
     * null context, an UNDEFINED last orientation or any other configuration value yields false.
     */
    public boolean isOrientationChanging(Context context) {
        if (context != null) {
            int currentOrientation = context.getResources().getConfiguration().orientation;
            if (Configuration.ORIENTATION_LANDSCAPE == currentOrientation &&
                    lastOrientation == AdformEnum.OrientationType.PORTRAIT) {
                return true;
            } else if (Configuration.ORIENTATION_PORTRAIT == currentOrientation &&
                    lastOrientation == AdformEnum.OrientationType.LANDSCAPE) {
                return true;
            }
        }

        return false;
    }

    public AdformEnum.OrientationType getLastOrientation() {
        return lastOrientation;
    }

    /**
     * Requires a listener to be set. Equal width and height count as portrait, and 1920x1080 gives
     * landscape.
     */
    protected AdformEnum.OrientationType getCurrentOrientation() {
        Dimen dimen = listener.getScreenSize();
        if (dimen.width > dimen.height) {
            // Landscape mode.
            return AdformEnum.OrientationType.LANDSCAPE;
        } else {
            // Portrait mode.
            return AdformEnum.OrientationType.PORTRAIT;
        }
    }
}
