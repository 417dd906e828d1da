/*
 * Requests a video ad through AdLoadService and passes back only VAST results. The constructor
 * wires the service to a fixed inline-placement parameter set built from this controller's loading
 * tag, keywords and key values, and to a result listener. onLoad starts the service. Either result
 * clears inLoad before loadListener is told, and a contract that is not a VASTRoot is reported as
 * a failure.
 */
package com.ixridor.sdk.controllers;

import android.content.Context;
import android.location.Location;

import com.ixridor.sdk.collections.MultiValueMap;
import com.ixridor.sdk.entities.vast.VASTRoot;
import com.ixridor.sdk.network.controllers.LocationController;
import com.ixridor.sdk.network.entities.AdformEnum;
import com.ixridor.sdk.network.entities.ContractEntity;
import com.ixridor.sdk.network.utils.Log;
import com.ixridor.sdk.pub.VideoPlayer;
import com.ixridor.sdk.utils.AdSize;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoPlayerLoaderController extends StatefullLoaderController {

    /**
     * Stays null until setKeywords receives a non-null list.
     */
    private ArrayList<String> keywords;
    /**
     * A multi-value map, so one key can carry several values; it is exposed to the request through
     * paramListener.
     */
    private MultiValueMap keyValues  = MultiValueMap.decorate(new HashMap());
    private LoadListener loadListener;
    private VideoPlayer.RollType rollType;
    /**
     * Is reported to the request as the master tag id.
     */
    private int                  loadingTag;

    /**
     * Both callbacks clear inLoad first, so isLoading already returns false when loadListener
     * runs.
     */
    transient private AdLoadService.Listener serviceListener     = new AdLoadService.Listener() {
        @Override
        public void onLoadSuccess(ContractEntity contract) {
            reset();
            if (loadListener != null) {
                // Any other contract type becomes a failure with a fixed message.
                if (contract instanceof VASTRoot)
                    loadListener.onVASTLoadSuccess(rollType,(VASTRoot) contract);
                else
                    loadListener.onLoadFail("Received not VAST banner");
            }
        }

        @Override
        public void onLoadFail(String error) {
            reset();
            Log.debugError("Error: " + error);
            reset();
            if (loadListener != null) loadListener.onLoadFail(error);
        }
    };

    /**
     * Supplies fixed request parameters: inline placement, a 1x1 size, additional dimensions
     * enabled, no fallback (id -1, not a fallback), price 0, and no search words, custom data or
     * supported sizes.
     */
    transient private ParamListener paramListener = new ParamListener() {
        @Override
        public Context getContext() {
            return VideoPlayerLoaderController.this.context;
        }

        @Override
        public int getMasterTagId() {
            return loadingTag;
        }

        @Override
        public int getFallbackMasterTagId() {
            return -1;
        }

        @Override
        public AdformEnum.PlacementType getPlacementType() {
            return AdformEnum.PlacementType.INLINE;
        }

        @Override
        public AdSize getAdSize() {
            return new AdSize(1, 1);
        }

        @Override
        public boolean isEnableAdditionalDimensions() {
            return true;
        }

        @Override
        public AdSize[] getSupportedAdSizes() {
            return null;
        }

        @Override
        public Location getLocation() {
            // Uses the last location known to LocationController, which can be null.
            return LocationController.getInstance(getContext()).getLastLocation();
        }

        @Override
        public ArrayList<String> getKeywords() {
            return keywords;
        }

        @Override
        public MultiValueMap getSearchWords() {
            return null;
        }
        @Override
        public MultiValueMap getKeyValues() {
            return keyValues;
        }

        @Override
        public boolean isThisFallback() {
            return false;
        }

        @Override
        public double getPrice() {
            return 0d;
        }

        @Override
        public HashMap<String, String> getCustomData() {
            return null;
        }

    };

    transient AdLoadService   contractLoadService;

    //////////////
    // CLIENT
    //////////////

    public VideoPlayerLoaderController(Context context) {
        super(context);
        // A new controller starts with no load in progress.
        inLoad = false;
        this.context = context;
        contractLoadService = new AdLoadService();
        // contractParameterListener is inherited. paramListener is registered with both the
        // service and the base class, so both read the same values.
        contractLoadService.setContractParameterListener(contractParameterListener);
        contractLoadService.setListener(serviceListener);
        contractLoadService.setParamListener(paramListener);
        setParamListener(paramListener);
    }

    ///////////////////////////////////
    // INTERNAL
    ///////////////////////////////////

    @Override
    protected void onLoad() {
        Log.debugWarning("onLoad");
        // The result arrives through serviceListener, which was set in the constructor.
        contractLoadService.load();
    }

    @Override
    protected void onDebugLoad() {
    }

    ////////////////
    // CLIENT
    ////////////////

    public void setKeywords(ArrayList<String> keywords) {
        // A null list is ignored, so keywords cannot be cleared this way.
        if (keywords != null)
            this.keywords = keywords;
    }

    /**
     * use {@link VideoPlayerLoaderController#setKeyValues(MultiValueMap)} , because it is able to store
     * key sets
     */
    @Deprecated
    public void setKeyValues(HashMap<String, String> keyValues) {
        if (keyValues != null) {
            // Replaces the contents of the current map in place; a null map leaves it unchanged.
            this.keyValues.clear();
            this.keyValues.putAll(keyValues);
        }
    }

    public void setKeyValues(MultiValueMap keyValues) {
        // Replaces the map object itself, and a null is stored as given.
        this.keyValues = keyValues;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setRollType(VideoPlayer.RollType rollType) {
    }

    public void setLoadingTag(int loadingTag) {
        this.loadingTag = loadingTag;
    }

    public void reset() {
        // Only clears the flag; a request already made through the service is not stopped.
        inLoad = false;
    }

    public boolean isLoading() {
        return inLoad;
    }

    //////////////////////
    //CALLBACK
    /////////////////////

    public interface LoadListener {
        void onVASTLoadSuccess(VideoPlayer.RollType rollType, VASTRoot entity);

        void onLoadFail(String error);
    }
}
