/*
 * Builds the parameter set for an ad request and coordinates it with an asynchronous advertising
 * id lookup. The constructor starts an AdvertisingIdTask, and its listener stores the resulting
 * id, marks it ready and calls load() again if a load is pending. When the contract parameter
 * listener is asked for request properties, it reads every value from the ParamListener, copies
 * the contract values into ContractProperties, and adds nested "app" and "device" objects plus
 * GDPR fields. setParamListener must be called before either contract listener method runs, or
 * they throw IllegalArgumentException.
 */
package com.ixridor.sdk.controllers;

import android.content.Context;
import android.location.Location;
import android.os.Build;

import com.ixridor.sdk.AdformSDK;
import com.ixridor.sdk.collections.MultiValueMap;
import com.ixridor.sdk.interfaces.ContractParameterListener;
import com.ixridor.sdk.network.builders.RequestPropertyBuilder2;
import com.ixridor.sdk.network.entities.AdformEnum;
import com.ixridor.sdk.network.entities.Dimen;
import com.ixridor.sdk.network.helpers.ContractProperties;
import com.ixridor.sdk.network.mraid.properties.CombinedMraidProperty;
import com.ixridor.sdk.network.mraid.properties.MraidDeviceIdProperty;
import com.ixridor.sdk.network.mraid.properties.MraidKeywordsProperty;
import com.ixridor.sdk.network.mraid.properties.MraidMultiMapKeyValuesProperty;
import com.ixridor.sdk.network.mraid.properties.MraidMultiMapSearchWordsProperty;
import com.ixridor.sdk.network.mraid.properties.MraidSdkVersionProperty;
import com.ixridor.sdk.network.mraid.properties.RTBAdvertisingProperty;
import com.ixridor.sdk.network.mraid.properties.RTBCarrierProperty;
import com.ixridor.sdk.network.mraid.properties.RTBConnectionType;
import com.ixridor.sdk.network.mraid.properties.RTBDeviceType;
import com.ixridor.sdk.network.mraid.properties.RTBGeoProperty;
import com.ixridor.sdk.network.services.AdvertisingIdTask;
import com.ixridor.sdk.network.utils.CoreUtils;
import com.ixridor.sdk.utils.AdSize;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class AbsLoaderController implements Serializable {

    /**
     * These transient listeners are created by field initializers, which run before the
     * constructor body, so advertisingIdListener already exists when the constructor hands it to
     * the task; after Java deserialization these fields are null.
     */
    protected transient ContractParameterListener contractParameterListener = createContractParameterListener();
    protected transient AdvertisingIdTask.Listener advertisingIdListener = createAdvertisingIdTaskListener();
    transient ParamListener paramListener;

    private transient AdvertisingIdTask advertisingIdTask;

    ContractProperties contractProperties;
    MraidDeviceIdProperty deviceId;
    /**
     * Set to true only by the task listener and reset to false by reloadAdvertisingId.
     */
    boolean isDeviceIdReady;
    /**
     * This class only reads this flag, in the task listener, to decide whether to re-run load()
     * once the id arrives.
     */
    boolean inLoad = false;
    boolean debug = false;
    String adTag;

    protected AbsLoaderController(Context context) {
        contractProperties = new ContractProperties(context);
        advertisingIdTask = new AdvertisingIdTask(context, advertisingIdListener);
        advertisingIdTask.execute();
    }

    public interface ParamListener {
        boolean isEnableAdditionalDimensions();
        boolean isThisFallback();

        AdformEnum.PlacementType getPlacementType();
        Context getContext();
        Location getLocation();

        int getMasterTagId();
        int getFallbackMasterTagId();

        ArrayList<String> getKeywords();
        AdSize getAdSize();
        HashMap<String, String> getCustomData();

        MultiValueMap getKeyValues();
        MultiValueMap getSearchWords();
        double getPrice();

        AdSize[] getSupportedAdSizes();
    }

    public abstract void load();
    protected abstract void onLoad();
    protected abstract void onDebugLoad();


    /* * * * * * * * * * * * * * * * * * * * * * * *
    *
    * SETTERS AND GETTERS
    *
    * * * * * * * * * * * * * * * * * * * * * * * */

    public void setParamListener(ParamListener listener) {
        this.paramListener = listener;
    }

    public boolean isDeviceIdReady() {
        return isDeviceIdReady;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isInLoad() {
        return inLoad;
    }

    protected MraidDeviceIdProperty getDeviceId() {
        return deviceId;
    }

    /**
     * Creates advertising id task listener.
     */
    protected AdvertisingIdTask.Listener createAdvertisingIdTaskListener() {
        return new AdvertisingIdTask.Listener() {
            @Override
            public void onFinish(MraidDeviceIdProperty advertisingId) {
                // The id is stored before load() is called, so a request built during that call
                // includes it.
                isDeviceIdReady = true;
                deviceId = advertisingId;

                if (inLoad) {
                    load();
                }
            }
        };
    }

    protected void reloadAdvertisingId(Context context) {
        // A reload is ignored while a task is still running, and readiness stays unchanged;
        // otherwise the old id is cleared until the new task reports.
        if (advertisingIdTask == null || !advertisingIdTask.isRunning()) {
            isDeviceIdReady = false;
            deviceId = null;

            // Each new task gets a fresh listener instance.
            advertisingIdListener = createAdvertisingIdTaskListener();
            advertisingIdTask = new AdvertisingIdTask(context, advertisingIdListener);
            advertisingIdTask.execute();
        }
    }

    /**
     * Creates contract parameter listener.
     */
    protected ContractParameterListener createContractParameterListener() {
        return new ContractParameterListener() {
            @Override
            public RequestPropertyBuilder2 getRequestProperties() throws IllegalArgumentException {
                // Both contract methods fail fast here because every value below is pulled from
                // paramListener.
                if (paramListener == null) {
                    throw new IllegalArgumentException("No parameter listener is provided!");
                }


                //Fill contract property
                contractProperties.setMasterTagId(paramListener.getMasterTagId());
                contractProperties.setFallbackMasterTagId(paramListener.getFallbackMasterTagId());
                contractProperties.setFallback(paramListener.isThisFallback());
                contractProperties.setPlacementType(paramListener.getPlacementType());
                contractProperties.setAdSize(paramListener.getAdSize());
                contractProperties.setSupportedAdSizes(paramListener.getSupportedAdSizes());
                contractProperties.setEnableAdditionalDimensions(paramListener.isEnableAdditionalDimensions());
                contractProperties.setPrice(paramListener.getPrice());
                contractProperties.setCustomData(paramListener.getCustomData());

                // The full screen size is computed once and later supplies the device "h" and "w"
                // values.
                Dimen fullScreenSize = CoreUtils.pullFullScreenSize(paramListener.getContext());
                String packageName = CoreUtils.getPackageName(paramListener.getContext());
                // The main builder adds the device id (which may still be null if the task has not
                // finished), SDK version, keywords, key-values and search words. It also adds an
                // "app" object with quoted keys holding the application name, package bundle, a
                // domain derived from the package name, and the version name.
                RequestPropertyBuilder2 requestPropertyBuilder = contractProperties
                        .getRequestPropertyBuilder(paramListener.getContext())
                        .addProperty(AbsLoaderController.this.getDeviceId())
                        .addProperty(MraidSdkVersionProperty.createWithMasterTag("2.13.5"))
                        .addProperty(MraidKeywordsProperty.createWithKeywords(paramListener.getKeywords()))
                        .addProperty(MraidMultiMapKeyValuesProperty.createWithKeyValues(paramListener.getKeyValues()))
                        .addProperty(MraidMultiMapSearchWordsProperty.createWithSearchWords(paramListener.getSearchWords()))
                        .addProperty(CombinedMraidProperty.create("app", true,
                                RequestPropertyBuilder2.init()
                                        .setUseQuotesOnKey(true)
                                        .addProperty("name", CoreUtils.getApplicationName(paramListener.getContext()))
                                        .addProperty("bundle", packageName)
                                        .addProperty("domain", CoreUtils.getDomain(packageName))
                                        .addProperty("ver", CoreUtils.getAppVersionName(paramListener.getContext()))
                                        .getProperties()
                        ));
                // The device object is built separately with quoted keys: carrier, connection and
                // device type, geo from the listener's location, screen size, advertising id,
                // locale, limit flag from the current deviceId, build info and pixel density. The
                // locale string has underscores turned into hyphens, so "en_US" becomes "en-US".
                RequestPropertyBuilder2 deviceBuilder = RequestPropertyBuilder2
                        .init()
                        .setUseQuotesOnKey(true)
                        .addProperty(RTBCarrierProperty.createWithContext(paramListener.getContext()))
                        .addProperty(RTBConnectionType.createWithContext(paramListener.getContext()))
                        .addProperty(RTBDeviceType.createWithContext(paramListener.getContext()))
                        .addProperty(RTBGeoProperty.createWithLocation(paramListener.getLocation()))
                        .addProperty("h", fullScreenSize.height)
                        .addProperty("w", fullScreenSize.width)
                        .addProperty(RTBAdvertisingProperty.createWithAdvertisingId(AbsLoaderController.this.deviceId))
                        .addProperty("language", paramListener.getContext().getResources().getConfiguration().locale.toString().replaceAll("_", "-"))
                        .addProperty("lmt", MraidDeviceIdProperty.deviceLimitCheck(deviceId))
                        .addProperty("make", Build.MANUFACTURER)
                        .addProperty("model", Build.MODEL)
                        .addProperty("os", "Android")
                        .addProperty("osv", Build.VERSION.RELEASE)
                        .addProperty("pxratio", paramListener.getContext().getResources().getDisplayMetrics().density)
                        ;

                // The user agent and hashed identifiers are appended before the device object is
                // nested into the request; each of IMEI, Android id and MAC address is sent as
                // both a SHA-1 and an MD5 hash.
                requestPropertyBuilder = requestPropertyBuilder.addProperty(CombinedMraidProperty.create("device", true,
                        deviceBuilder
                                .addProperty("ua", ContractProperties.getUserAgent(paramListener.getContext()))
                                .addProperty("didsha1", CoreUtils.stringToSha1(CoreUtils.getDeviceImei(paramListener.getContext())))
                                .addProperty("didmd5", CoreUtils.stringToMd5(CoreUtils.getDeviceImei(paramListener.getContext())))
                                .addProperty("dpidsha1", CoreUtils.stringToSha1(CoreUtils.getDeviceAndroidId(paramListener.getContext())))
                                .addProperty("dpidmd5", CoreUtils.stringToMd5(CoreUtils.getDeviceAndroidId(paramListener.getContext())))
                                .addProperty("macsha1", CoreUtils.stringToSha1(CoreUtils.getMacAddress(paramListener.getContext())))
                                .addProperty("macmd5", CoreUtils.stringToMd5(CoreUtils.getMacAddress(paramListener.getContext())))
                                .getProperties()
                ));

                // GDPR fields are added last, directly on the top-level request builder.
                addGpdr(requestPropertyBuilder);

                return requestPropertyBuilder;
            }

            @Override
            public RequestPropertyBuilder2 getUrlProperties() throws IllegalArgumentException {
                if (paramListener == null) {
                    throw new IllegalArgumentException("No parameter listener is provided!");
                }
                // This method does not read anything from paramListener; the URL properties come
                // from contractProperties as it was last filled.
                RequestPropertyBuilder2 requestUrlPropertyBuilder = contractProperties.getUrlProperties();

                return requestUrlPropertyBuilder;
            }
        };
    }

    /**
     * Chooses one GDPR source. If a CMP is reported present, both values come from preferences.
     * Otherwise the global SDK settings are used: a null flag leaves gdpr at -1, true maps to 1
     * and false maps to 0. "gdpr" is added only when it is 0 or more, and "gdpr_consent" only when
     * it is non-null. For example, with no CMP, the flag false and a null consent, only "gdpr":0
     * is added. It relies on paramListener being non-null, which getRequestProperties checks
     * first.
     */
    private void addGpdr(RequestPropertyBuilder2 requestPropertyBuilder) {
        int gdpr = -1;
        String gdprConsent;
        if (CoreUtils.getCMPPresent(paramListener.getContext())) {
            gdpr = CoreUtils.getGdprFromPreferences(paramListener.getContext());
            gdprConsent = CoreUtils.getGdprConsentStringFromPreferences(paramListener.getContext());
        } else {
            if (AdformSDK.getGdpr() != null) {
                gdpr = AdformSDK.getGdpr() ? 1 : 0;
            }
            gdprConsent = AdformSDK.getGdprConsent();
        }
        if (gdpr >= 0) {
            requestPropertyBuilder.addProperty("gdpr", gdpr);
        }
        if (gdprConsent != null) {
            requestPropertyBuilder.addProperty("gdpr_consent", gdprConsent);
        }
    }

}
