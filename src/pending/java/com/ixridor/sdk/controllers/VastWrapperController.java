/*
 * Follows a chain of VAST wrapper documents until a non-wrapper document arrives, then copies
 * every loaded wrapper's tracking data into that document's inline ad before handing it on.
 * loadWrapper records the wrapper and its follow flag, then starts a network request for the
 * wrapper's ad tag URI. handleResponse does one of three things: it follows the next wrapper
 * through loadWrapper with fresh set to false, reports an error, or merges events and delivers the
 * result. loadedWrappers and followAdditionalWrappers hold state for the whole chain, and a fresh
 * load clears them. Every outcome goes through the listener, so setListener must be called before
 * loading.
 */
package com.ixridor.sdk.controllers;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ixridor.sdk.entities.vast.VASTAd;
import com.ixridor.sdk.entities.vast.VASTCreatives;
import com.ixridor.sdk.entities.vast.VASTExtensions;
import com.ixridor.sdk.entities.vast.VASTImpression;
import com.ixridor.sdk.entities.vast.VASTInLine;
import com.ixridor.sdk.entities.vast.VASTRoot;
import com.ixridor.sdk.entities.vast.VASTTrackingEvents;
import com.ixridor.sdk.entities.vast.VASTVideoClicks;
import com.ixridor.sdk.entities.vast.VASTWrapper;
import com.ixridor.sdk.helpers.VastTaskHelper;
import com.ixridor.sdk.network.network.ErrorListener;
import com.ixridor.sdk.network.network.NetworkError;
import com.ixridor.sdk.network.network.NetworkResponse;
import com.ixridor.sdk.network.network.NetworkTask;
import com.ixridor.sdk.network.network.SuccessListener;
import com.ixridor.sdk.tasks.RawNetworkTask;

import java.util.ArrayList;

public class VastWrapperController {

    /**
     * Limits the chain because handleResponse checks the count before loadWrapper adds to it. With
     * five wrappers loaded, a sixth is still followed; with six loaded, the next wrapper response
     * ends in an error.
     */
    public static final int MAX_LOAD_COUNT     = 6;
    /**
     * Holds the flag of the most recently loaded wrapper; if it is false and the response is
     * another wrapper, the chain fails.
     */
    private             boolean followAdditionalWrappers = true;
    /**
     * Holds only the latest request, which is the one that onStopService and onPauseService
     * cancel.
     */
    private RawNetworkTask vastTask;
    /**
     * Wrappers in load order, outermost first, whose impressions, tracking, clicks, errors and
     * extensions are merged into the final inline ad.
     */
    ArrayList<VASTWrapper> loadedWrappers = new ArrayList<>();
    private VastWrapperServiceListener listener;

    /**
     * Looks only at the first ad, and needs a wrapper with a non-empty ad tag URI text; the entity
     * itself must not be null.
     */
    public boolean isVastWrapper(VASTRoot entity) {
        return !(entity.getAds() == null || entity.getAds().size() <= 0)
                && !(entity.getAds().get(0).getWrapper() == null || entity.getAds().get(0).getWrapper().getAdTagUri() == null
                    || TextUtils.isEmpty(entity.getAds().get(0).getWrapper().getAdTagUri().getText()));

    }

    /**
     * Serves as the public entry point and also as the recursive step. The value true starts a new
     * chain, and handleResponse passes false so that wrappers keep accumulating toward
     * MAX_LOAD_COUNT.
     */
    public void loadWrapper(VASTRoot response, boolean fresh) {
        if (!isVastWrapper(response)) {
            // The check runs before reset, so a rejected fresh load leaves the previous chain's
            // state in place.
            listener.onVastWrapperError(new NetworkError(NetworkError.Type.SERVER, 0, "Vast wrapper without ad tag uri"));
            return;
        }

        if(fresh){
            reset();
        }

        VASTWrapper wrapper = getVastWrapper(response);
        loadedWrappers.add(wrapper);
        // The value is overwritten for each wrapper, so only the newest wrapper decides whether
        // its own response may be a further wrapper.
        followAdditionalWrappers = wrapper.isFollowAdditionalWrappers();

        String vastUrl = wrapper.getAdTagUri().getText();
        executeVastWrapperTask(vastUrl);
    }

    private void executeVastWrapperTask(String vastUrl) {
        // Replacing vastTask means that only this newest request can be cancelled; its result
        // comes back in handleResponse or in the error callback.
        vastTask = VastTaskHelper.loadVASTUsingUrl(vastUrl, new SuccessListener<VASTRoot>() {
            @Override
            public void onSuccess(NetworkTask request, NetworkResponse<VASTRoot> response) {
                handleResponse(response);
            }
        }, new ErrorListener() {
            @Override
            public void onError(NetworkTask request, NetworkError error) {
                listener.onVastWrapperError(error);
            }
        });
    }

    /**
     * A missing entity reports the response's own error. A wrapper is followed or rejected. Any
     * other document is treated as final, even one without an inline ad, in which case merging is
     * skipped.
     */
    void handleResponse(NetworkResponse<VASTRoot> response) {
        VASTRoot vast = response.getEntity();
        if (vast == null){
            listener.onVastWrapperError(response.getError());
        }

        else if (isVastWrapper(vast)) {
            if (loadedWrappers.size() < MAX_LOAD_COUNT) {
                if(followAdditionalWrappers){
                    // Adds this response's wrapper to loadedWrappers and starts the request for
                    // its ad tag URI.
                    loadWrapper(vast, false);
                    // Get new wrapper value and set new followAdditionalWrappers.
                    VASTWrapper vastWrapper = getVastWrapper(vast);
                    followAdditionalWrappers = vastWrapper.isFollowAdditionalWrappers();
                } else {
                    NetworkError networkError = new NetworkError(NetworkError.Type.SERVER, 0, "Received wrapper when follow additional wrappers is set to false");
                    listener.onVastWrapperError(networkError);
                }
            } else {
                NetworkError networkError = new NetworkError(NetworkError.Type.SERVER, 0, "Maximum VAST wrapper redirects reached(total redirects:"+MAX_LOAD_COUNT+")");
                listener.onVastWrapperError(networkError);
            }
        } else {
            // Must run before delivery so that the listener receives the inline ad already
            // carrying every wrapper's events.
            addLoadedWrappersEvents(vast);
            listener.onVastWrapperResponse(vast);
        }
    }

    /**
     * Copies impressions, trackings, errors, extensions of every loaded wrapper to newVastRoot
     * @param newVastRoot newly received vast root
     */
    void addLoadedWrappersEvents(VASTRoot newVastRoot) {
        // Only the first ad's inline part receives the merged data.
        VASTInLine vastInLine = getAdInline(newVastRoot);

        if (vastInLine != null) {
            // Do for each wrapper.
            for (VASTWrapper loadedVastWrapper : loadedWrappers) {
                ArrayList<VASTImpression> wrapperImpressions = loadedVastWrapper.getImpression();
                VASTTrackingEvents vastWrapperTrackingEvents = getTrackingEvents(loadedVastWrapper);
                VASTVideoClicks vastWrapperVideoClicks = getVideoClicks(loadedVastWrapper);
                ArrayList<VASTExtensions.VASTExtension> vastWrapperExtensions = getExtensions(loadedVastWrapper);

                ArrayList<VASTImpression> currentImpressions = vastInLine.getImpression();
                // Add Impressions.
                if (wrapperImpressions != null) {
                    // The inline's impression list must be non-null whenever a wrapper has
                    // impressions.
                    currentImpressions.addAll(wrapperImpressions);
                }
                // Add Trackings.
                VASTTrackingEvents currentTrackingEvents = getTrackingEvents(vastInLine);
                // Copies only when both sides have a linear part in their first creative; other
                // creatives are left alone.
                if(currentTrackingEvents != null && vastWrapperTrackingEvents != null){
                    currentTrackingEvents.getEvents().addAll(vastWrapperTrackingEvents.getEvents());
                }

                // Add Video clicks.
                VASTVideoClicks currentVideoClicks = getVideoClicks(vastInLine);
                if(currentVideoClicks != null && vastWrapperVideoClicks != null){
                    // Click Tracking
                    currentVideoClicks.getClickTracking().addAll(vastWrapperVideoClicks.getClickTracking());
                    // Custom Click
                    currentVideoClicks.getCustomClick().addAll(vastWrapperVideoClicks.getCustomClick());
                }

                // Add Errors.
                if(loadedVastWrapper.getError() != null) {
                    // The inline's error list must exist whenever a wrapper carries errors.
                    vastInLine.getError().addAll(loadedVastWrapper.getError());
                }

                // Add extension.
                if(vastWrapperExtensions != null){
                    // The inline's extensions container and its list must exist when a wrapper has
                    // extensions.
                    vastInLine.getExtensions().getExtensions().addAll(vastWrapperExtensions);
                }
            }

        }
    }

    /**
     * Returns null for an empty list as well as for a missing one, so the caller has one check to
     * make.
     */
    private ArrayList<VASTExtensions.VASTExtension> getExtensions(VASTWrapper loadedVastWrapper) {
        boolean have = loadedVastWrapper != null && loadedVastWrapper.getExtensions() != null
                && loadedVastWrapper.getExtensions().getExtensions() != null && loadedVastWrapper.getExtensions().getExtensions().size() != 0;
        return have ? loadedVastWrapper.getExtensions().getExtensions() : null;
    }


    /**
     * Returns null for a null root or an empty ad list, and otherwise returns the first ad's
     * inline part, which can itself be null.
     */
    private VASTInLine getAdInline(VASTRoot newVastRoot) {
        return newVastRoot != null && newVastRoot.getAds() != null && newVastRoot.getAds().size() != 0 ?
                newVastRoot.getAds().get(0).getInLine() : null;
    }

    /**
     * Works the same way as getAdInline, but returns the first ad's wrapper.
     */
    private VASTWrapper getVastWrapper(VASTRoot response) {
        return response != null && response.getAds() != null && response.getAds().size() != 0 ?
                response.getAds().get(0).getWrapper() : null;
    }

    /**
     * Both getTrackingEvents overloads read only the first creative's linear part, and return null
     * when isLinearExists fails.
     */
    @Nullable
    private VASTTrackingEvents getTrackingEvents(VASTInLine vastInLine) {
        return isLinearExists(vastInLine) ?
                vastInLine.getCreatives().getCreatives().get(0).getLinear().getTrackingEvents() : null;
    }

    @Nullable
    private VASTTrackingEvents getTrackingEvents(VASTWrapper vastWrapper) {
        return isLinearExists(vastWrapper) ?
                vastWrapper.getCreatives().getCreatives().get(0).getLinear().getTrackingEvents() : null;
    }

    @Nullable
    private VASTVideoClicks getVideoClicks(VASTInLine vastInLine) {
        return isLinearExists(vastInLine) ?
                vastInLine.getCreatives().getCreatives().get(0).getLinear().getVideoClicks() : null;
    }

    @Nullable
    private VASTVideoClicks getVideoClicks(VASTWrapper vastWrapper) {
        return isLinearExists(vastWrapper) ?
                vastWrapper.getCreatives().getCreatives().get(0).getLinear().getVideoClicks() : null;
    }


    /**
     * Is true only when the first creative has a linear part; later creatives are not examined.
     */
    public boolean isLinearExists(VASTInLine vastInLine){
        return vastInLine != null &&
                vastInLine.getCreatives() != null &&
                vastInLine.getCreatives().getCreatives() != null &&
                vastInLine.getCreatives().getCreatives().size() != 0 &&
                vastInLine.getCreatives().getCreatives().get(0).getLinear() != null;
    }

    public boolean isLinearExists(VASTWrapper vastWrapper){
        return vastWrapper != null &&
                vastWrapper.getCreatives() != null &&
                vastWrapper.getCreatives().getCreatives() != null &&
                vastWrapper.getCreatives().getCreatives().size() != 0 &&
                vastWrapper.getCreatives().getCreatives().get(0).getLinear() != null;
    }

    /**
     * Clears the chain state so that the wrapper count starts again from zero.
     */
    public void reset() {
        loadedWrappers.clear();
        followAdditionalWrappers = true;
    }

    public void setListener(VastWrapperServiceListener listener) {
        this.listener = listener;
    }

    /**
     * Cancels only the latest request; loadedWrappers is kept, so a later non-fresh load continues
     * counting.
     */
    public void onStopService() {
        if (vastTask != null)
            vastTask.cancel(true);
    }

    public void onPauseService() {
        if(vastTask != null){
            vastTask.cancel(true);
        }
    }

    /**
     * Receives either the merged final document or the error that stopped the chain.
     */
    public static interface VastWrapperServiceListener{
        void onVastWrapperResponse(VASTRoot vast);
        void onVastWrapperError(NetworkError error);
    }
}
