/*
 * Shows a full-screen ad in two stages: an ad contract is fetched first, then the ad view is
 * loaded from it, and the ad is shown once it is wanted and the screen is resumed. Each load
 * callback calls loadAd again, so loadAd moves through these stages one call at a time. Events
 * from the on-screen ad arrive as broadcasts through a receiver that the constructor registers,
 * and they are passed on to the optional listeners the caller sets. The host must forward
 * onResume, onPause and the instance-state calls, and call destroy to unregister the receiver.
 */
package com.ixridor.sdk.pub;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.ixridor.sdk.controllers.InterstitialBannerLoaderController;
import com.ixridor.sdk.controllers.InterstitialContractLoaderController;
import com.ixridor.sdk.controllers.InterstitialNativeLoaderController;
import com.ixridor.sdk.controllers.StatefullLoaderController;
import com.ixridor.sdk.controllers.VideoSettings;
import com.ixridor.sdk.entities.vast.VASTRoot;
import com.ixridor.sdk.network.entities.AdServingEntity;
import com.ixridor.sdk.network.entities.AdformEnum;
import com.ixridor.sdk.receivers.InterstitialBCReceiver;
import com.ixridor.sdk.utils.AdApplicationService;
import com.ixridor.sdk.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Only the context is transient, so it must be supplied again after deserialization; the listener
 * fields have no such marker.
 */
public class AdOverlay implements Serializable {

	public interface OverlayLoaderListener {
		void onLoadSuccess();
		void onLoadError(String exception);
		void onShowError(String error);
	}
	
	public interface AdOverlayClickListener {
		void onAdClick(AdOverlay adOverlay);
		void onAdLeftApplication(AdOverlay adOverlay);
	}
	
	public interface OverlayStateListener {
		void onAdShown();
		void onAdClose();
	}
	
	public static final String LOADER_INSTANCE_STATE = "ADFORM_INTERSTITIAL_LOADER_INSTANCE_STATE";
	public static final String RETAIN_UNIQUE_ID = "ADFORM_RETAIN_UNIQUE_ID";
	
	/**
	 * Set by showAd and cleared when the ad finishes or fails, so a plain loadAd never puts the ad
	 * on screen by itself.
	 */
	boolean show = false;
	
	private transient Context context;
	private OverlayLoaderListener outerListener;
	private OverlayStateListener outerStateListener;
	private AdOverlayClickListener outerAdClickListener;
	
	private VideoSettings videoSettings;
	/**
	 * Built from a generated view id and shared with the banner controller; the receiver listener
	 * returns it from getUniqueId, so it must survive a restore.
	 */
	String uniqueId;
	
	InterstitialContractLoaderController interstitialContractLoaderController;
	InterstitialBannerLoaderController interstitialBannerLoaderController;
	
	private InterstitialBCReceiver interstitialBCReceiver;
	
	/**
	 * Registers a broadcast receiver on the given context; every instance needs a matching destroy
	 * call to unregister it.
	 */
	public AdOverlay(Context context) {
		this.context = context;
		this.videoSettings = new VideoSettings();
		this.uniqueId = String.valueOf(Utils.generateViewId());
		this.interstitialContractLoaderController = new InterstitialContractLoaderController(context);
		this.interstitialContractLoaderController.setListener(loaderContractListener);
		
		this.interstitialBannerLoaderController = new InterstitialBannerLoaderController(context, this.uniqueId, loaderBannerListener, interstitialSettingsListener);
		this.interstitialBCReceiver = new InterstitialBCReceiver(this.interstitialBCReceiverListener);
		this.context.registerReceiver(this.interstitialBCReceiver, new IntentFilter("com.ixridor.app.INTERSTITIAL_RECEIVER"));
	}

	public static AdOverlay createInstance(Context context) {
		return new AdOverlay(context);
	}
	
	public void setKeywords(ArrayList<String> keywords) {
		interstitialContractLoaderController.setKeywords(keywords);
	}
	
	public void setKeyValues(HashMap<String, String> keyvalues) {
		interstitialContractLoaderController.setKeyValues(keyvalues);
	}
	
	public void addKeyword(String keyword) {
		interstitialContractLoaderController.addKeyword(keyword);
	}
	
	public void addKeyValue(String name, String value) {
		interstitialContractLoaderController.addKeyValue(name, value);
	}

	public void addSearchWord(String name, String value) {
		interstitialContractLoaderController.addSearchWords(name, value);
	}
	
	public void setCustomData(HashMap<String, String> data) {
		interstitialContractLoaderController.setCustomData(data);
	}

	public HashMap<String, String> getCustomData(){ return interstitialContractLoaderController.getCustomData(); }
	
	public void clearKeywords() {
		interstitialContractLoaderController.clearKeywords();
	}
	
	public void clearKeyValues() {
		interstitialContractLoaderController.clearKeyValues();
	}
	
	public void clearSearchWords() {
		interstitialContractLoaderController.clearSearchWords();
	}

	/**
	 * Sets the flag before loading, so whichever stage the load finishes in ends with the ad
	 * shown, provided the screen is resumed.
	 */
	public void showAd() {
		Log.e("AdOverlay", "showAd");
		setShow(true);
		loadAd();
	}
	
	/**
	 * Each call moves one stage forward. With no contract yet, it resets the banner and requests
	 * one; the contract callback calls back here and the banner is loaded; the banner callback
	 * calls back here again and the third branch shows it.
	 */
	public void loadAd() {
		Log.e("AdOverlay", "loadAd");
		if (interstitialContractLoaderController.getContractEntity() == null) {
			this.interstitialBannerLoaderController.reset();
			this.interstitialContractLoaderController.load();
		}
		//ContractEntity is loaded but the ad view is not loaded yet
		else if (!this.interstitialBannerLoaderController.isLoaded()) {
			this.interstitialBannerLoaderController.load(interstitialContractLoaderController.getContractEntity());
		}
		//Everything is loaded and the activity is resumed, so we can show
		else if (this.interstitialContractLoaderController.getWorldState() == StatefullLoaderController.WorldState.RESUMED && this.show == true) {
			this.interstitialBannerLoaderController.show();
		}
	}
	
	public void onResume() {
		interstitialContractLoaderController.onResume();
		interstitialBannerLoaderController.onResume();
	}
	
	public void onPause() {
		interstitialContractLoaderController.onPause();
		interstitialBannerLoaderController.onPause();
	}
	
	/**
	 * The contract controller is stored whole as a Serializable, while the banner controller
	 * writes its own state.
	 */
	public void onSaveInstanceState(Bundle outState) {
		if (outState != null) {
			outState.putSerializable(LOADER_INSTANCE_STATE, interstitialContractLoaderController);
			outState.putSerializable(RETAIN_UNIQUE_ID, uniqueId);
		}
		// Called even when outState is null, so the banner controller must accept a null bundle.
		interstitialBannerLoaderController.onSaveInstanceState(outState);
	}
	
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey(LOADER_INSTANCE_STATE)) {
				
				// The deserialized controller replaces the one built in the constructor and has no
				// context or listener, so both are attached again on the next two lines.
				this.interstitialContractLoaderController = (InterstitialContractLoaderController) savedInstanceState.getSerializable(LOADER_INSTANCE_STATE);
				this.interstitialContractLoaderController.restoreInstance(context);
				// Without this, a load that finishes after a restore would never call loadAd or
				// report errors.
				this.interstitialContractLoaderController.setListener(loaderContractListener);
			}
			
			this.interstitialBannerLoaderController.onRestoreInstanceState(savedInstanceState);
			// Restoring the id keeps the receiver listener and the banner controller using the
			// same id as before the state was saved.
			if (savedInstanceState.containsKey(RETAIN_UNIQUE_ID)) {
				this.uniqueId = savedInstanceState.getString(RETAIN_UNIQUE_ID, null);
				this.interstitialBannerLoaderController.setUniqueId(this.uniqueId);
			}
		}
	}
	
	public void destroy() {
		try{
			// Android throws IllegalArgumentException for a receiver that is not registered, so a
			// second destroy call is ignored here.
			context.unregisterReceiver(interstitialBCReceiver);
		}catch(IllegalArgumentException ex) {
			
		}
	}
	
	public void setDimOverlayEnabled(boolean enabled) {
		this.interstitialBannerLoaderController.setDimOverlayEnabled(enabled);
	}
	
	private void setShow(boolean show) {
		this.show = show;
	}
	
	public void setMasterTagId(int mastertag) {
		interstitialContractLoaderController.setMasterTagId(mastertag);
	}
	
	public void setDebugMode(boolean debug) {
		interstitialContractLoaderController.setDebug(debug);
	}
	
	public void setPrice(Double price) {
		interstitialContractLoaderController.setPrice(price);
	}
	
	public void setAdTag(String tag) {
		interstitialContractLoaderController.setAdTag(tag);
	}
	
	public void setListener(OverlayLoaderListener listener) {
		this.outerListener = listener;
	}
	
	public void setStateListener(OverlayStateListener listener) {
		this.outerStateListener = listener;
	}
	
	public void setAdClickListener(AdOverlayClickListener listener) {
		this.outerAdClickListener = listener;
	}
	
	/**
	 * The contract stage: both success paths, plain and VAST, move on to the banner stage through
	 * loadAd.
	 */
	InterstitialContractLoaderController.LoadListener loaderContractListener = new InterstitialContractLoaderController.LoadListener() {
		
		@Override
		public void onLoadSuccess(AdServingEntity entity) {
			loadAd();
		}
		
		@Override
		public void onVASTLoadSuccess(VASTRoot vast) {
			loadAd();
		}
		
		@Override
		public void onLoadFail(String error) {
			if (outerListener != null) {
				outerListener.onLoadError(error);
			}
		}
	};
	
	InterstitialBannerLoaderController.LoadListener loaderBannerListener = new InterstitialBannerLoaderController.LoadListener() {
		
		@Override
		public void onLoadSuccess() {
			// loadAd runs before the outer callback, so when showing was requested the ad may
			// already be on screen when onLoadSuccess reaches the caller.
			loadAd();
			if (outerListener != null) {
				outerListener.onLoadSuccess();
			}
		}
		
		@Override
		public void onLoadFail(String error) {
			if (outerListener != null) {
				outerListener.onLoadError(error);
			}
		}
	};
	
	/**
	 * Internal relay: the receiver listener calls it, and it forwards to the caller's click
	 * listener when one is set.
	 */
	AdOverlayClickListener adClickListener = new AdOverlayClickListener() {
		
		@Override
		public void onAdLeftApplication(AdOverlay adOverlay) {
			if (outerAdClickListener != null) {
				outerAdClickListener.onAdLeftApplication(adOverlay);
			}
		}
		
		@Override
		public void onAdClick(AdOverlay adOverlay) {
			if (outerAdClickListener != null) {
				outerAdClickListener.onAdClick(adOverlay);
			}
		}
	};
	
	/**
	 * Turns broadcast events from the shown ad into calls on this object's listeners, and gives
	 * the receiver this overlay's unique id.
	 */
	InterstitialBCReceiver.Listener interstitialBCReceiverListener = new InterstitialBCReceiver.Listener() {
		
		@Override
		public void onInterstitialStart() {
			if (outerStateListener != null) {
				outerStateListener.onAdShown();
			}
		}
		
		@Override
		public void onInterstitialLeft() {
			if (adClickListener != null) {
				adClickListener.onAdLeftApplication(AdOverlay.this);
			}
		}
		
		@Override
		public void onInterstitialFinish() {
			//detach the ad view from the service container
			AdApplicationService.ServiceListener container = (AdApplicationService.ServiceListener) context.getApplicationContext();
			// The application context must implement AdApplicationService.ServiceListener, or this
			// cast throws ClassCastException.
			container.getAdService().setInnerContainer(null);
			interstitialContractLoaderController.reset();
			// Clearing the flag and resetting the contract means a new showAd is needed before
			// another ad is displayed.
			setShow(false);
			if (outerStateListener != null) {
				outerStateListener.onAdClose();
			}
		}
		
		@Override
		public void onInterstitialError(String message) {
			//detach the ad view from the service container
			AdApplicationService.ServiceListener container = (AdApplicationService.ServiceListener) context.getApplicationContext();
			container.getAdService().setInnerContainer(null);
			// Same cleanup as on finish, but the error goes to the loader listener's onShowError,
			// not to the state listener.
			interstitialContractLoaderController.reset();
			setShow(false);
			if (outerListener != null) {
				outerListener.onShowError(message);
			}
		}
		
		@Override
		public String getUniqueId() {
			return uniqueId;
		}
		
		@Override
		public void onInterstitialClick() {
			if (adClickListener != null) {
				adClickListener.onAdClick(AdOverlay.this);
			}
		}
	};
	
	/**
	 * Hands the banner controller the same VideoSettings object that setMuteOnInit and
	 * setCloseOnComplete change.
	 */
	private final InterstitialNativeLoaderController.InterstitialSettingsListener interstitialSettingsListener = new InterstitialNativeLoaderController.InterstitialSettingsListener() {


		@Override
		public VideoSettings getVideoSettings() {
			return videoSettings;
		}
	};
	public void setPresentationStyle(AdformEnum.AnimationType type) {
		// A null type is ignored, and the banner controller keeps its current style.
		if (type!=null)
			interstitialBannerLoaderController.setPresentationStyle(type);
	}
	public void setPresentationStyle(int type) {
		// The int is mapped to an animation type by AdformEnum.AnimationType.parseUnityType before
		// it is passed on.
		interstitialBannerLoaderController.setPresentationStyle(AdformEnum.AnimationType.parseUnityType(type));
	}
	public void setMuteOnInit(boolean muteOnInit) {
		videoSettings.setMuteOnInit(muteOnInit);
	}
	public void setCloseOnComplete(boolean closeOnInit) {
		videoSettings.setCloseOnComplete(closeOnInit);
	}
}
