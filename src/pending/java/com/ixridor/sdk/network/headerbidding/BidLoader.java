/*
 * Runs a header-bidding request in stages. It first fetches the advertising id asynchronously. It
 * then builds a JSON body and URL properties from the BidRequest settings and device data, sends
 * them through a ContractNetworkTask, and races the response against an optional timeout.
 * requestBids is the entry point, and the advertising-id callback calls it again once the id is
 * loaded. The success listener, error listener and timeout runnable share the contractTask field
 * under the loader's lock. Whichever of them clears it first reports to the listener, and the
 * others return without reporting.
 */
package com.ixridor.sdk.network.headerbidding;

import android.content.Context;
import android.os.Build;

import com.ixridor.sdk.network.NetworkSettings;
import com.ixridor.sdk.network.builders.RequestPropertyBuilder2;
import com.ixridor.sdk.network.controllers.LocationController;
import com.ixridor.sdk.network.entities.AdServingEntity;
import com.ixridor.sdk.network.entities.AdformEnum;
import com.ixridor.sdk.network.entities.BidResponse;
import com.ixridor.sdk.network.entities.Dimen;
import com.ixridor.sdk.network.helpers.ContractProperties;
import com.ixridor.sdk.network.mraid.properties.CombinedMraidProperty;
import com.ixridor.sdk.network.mraid.properties.MraidDeviceIdProperty;
import com.ixridor.sdk.network.mraid.properties.RTBAdvertisingProperty;
import com.ixridor.sdk.network.mraid.properties.RTBCarrierProperty;
import com.ixridor.sdk.network.mraid.properties.RTBConnectionType;
import com.ixridor.sdk.network.mraid.properties.RTBDeviceType;
import com.ixridor.sdk.network.mraid.properties.RTBGeoProperty;
import com.ixridor.sdk.network.network.ErrorListener;
import com.ixridor.sdk.network.network.NetworkError;
import com.ixridor.sdk.network.network.NetworkResponse;
import com.ixridor.sdk.network.network.NetworkTask;
import com.ixridor.sdk.network.network.SuccessListener;
import com.ixridor.sdk.network.services.AdvertisingIdTask;
import com.ixridor.sdk.network.tasks.ContractNetworkTask;
import com.ixridor.sdk.network.utils.CoreUtils;
import com.ixridor.sdk.network.utils.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class BidLoader {
    private static final String TIMEOUT_ERROR = "timeout";
    private Context context;
    /**
     * Non-null only while a bid request is in flight. The success, error and timeout paths each
     * set it to null and act only if they found it non-null.
     */
    private ContractNetworkTask contractTask;
    private MraidDeviceIdProperty advertiserId;
    /**
     * Set once the advertising-id lookup has completed. After that, requestBids goes straight to
     * the network request instead of fetching the id again.
     */
    private boolean advertisedIdTaskFinished = false;
    private AdvertisingIdTask advertisingIdTask;
    private BidLoadListener listener;
    private final BidRequest mBidRequest;
    private ContractProperties mContractProperties;
    /**
     * Single-thread scheduler that holds the pending timeout. It is replaced by each startTimeout
     * call and shut down when any outcome arrives.
     */
    private ScheduledExecutorService worker;
    /**
     * Holds seconds, taken just before the request properties are built, and later passed to
     * BidResponse as the request time.
     */
    private long requestTimestamp;

    /**
     * Rejects a null context, a null request and video placements. The video check runs after the
     * fields are assigned, but it throws before the constructor can return.
     */
    public BidLoader(Context context, BidRequest bidRequest) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }

        if (bidRequest == null) {
            throw new IllegalArgumentException("adRequest can not be null");
        }

        this.context = context;
        this.mBidRequest = bidRequest;

        if (bidRequest.placementType == AdformEnum.PlacementType.VIDEO) {
            throw new IllegalStateException("Video type is not supported");
        }
    }

    /**
     * Request bids with current info
     */
    public void requestBids() {

        // An already active task only produces a warning; execution continues below.
        if (contractTask != null || advertisingIdTask != null) {
            Log.w("Bid request is already active");
        }

        // On the first call this fetches the advertising id. Its callback calls requestBids again,
        // which then takes the else branch.
        if (!advertisedIdTaskFinished) {
            loadAdvertiserId();
        } else {
            requestTimestamp = getCurrentTimestamp();
            boolean hasCustomData;

            String jsonProperties;
            String urlProperties;
            // getRequestProperties runs twice here, and each call builds a fresh
            // ContractProperties and builder. getUrlProperties then reads the ContractProperties
            // left by the second call.
            try {
                hasCustomData = getRequestProperties().hasCustomData();
                jsonProperties = getRequestProperties().build();
                urlProperties = getUrlProperties().build();
            } catch (IllegalArgumentException e) {
                reportFail("Error getting request parameters. " + e.getMessage());
                return;
            } catch (NullPointerException e) {
                reportFail("Error getting request parameters. ");
                return;
            }

            contractTask = getContractTask(jsonProperties, urlProperties, hasCustomData);
            contractTask.execute();
            // The timeout starts after execute, so its window covers the network call.
            startTimeout();
        }
    }

    /**
     * Starts timeout for request
     */
    private synchronized void startTimeout() {
        // A zero or negative timeout schedules nothing, so the request can then end only through
        // the network listeners.
        int timeOut = mBidRequest.coreParameterController.getRequestTimeOut();
        // Shuts down any earlier worker first, so an older pending timeout cannot fire for this
        // request.
        if (worker != null && !worker.isShutdown()) {
            worker.shutdownNow();
        }

        if (timeOut > 0) {
            worker = Executors.newSingleThreadScheduledExecutor();
            worker.schedule(timeoutTask, timeOut, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Timeout task that is called at fix time
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Holds the same lock as the success and error listeners. If one of them already
            // cleared contractTask, no timeout failure is reported.
            synchronized (BidLoader.this) {
                if (worker != null) {
                    worker.shutdown();
                }
                if (contractTask != null) {
                    // Clearing the task after cancelling it makes any late network callback find
                    // null and return.
                    contractTask.cancel(true);
                    contractTask = null;

                    if (listener != null) {
                        listener.onFail(TIMEOUT_ERROR);
                    }
                }
            }
        }
    };

    private void loadAdvertiserId() {
        // Starts a new lookup only when none exists or the previous one has stopped running.
        // Otherwise the running lookup's callback will carry the flow on.
        if (advertisingIdTask == null || !advertisingIdTask.isRunning()) {
            advertisingIdTask = new AdvertisingIdTask(context,
                    new AdvertisingIdTask.Listener() {
                        @Override
                        public void onFinish(MraidDeviceIdProperty advertisingId) {
                            // Clears the task and marks the id as loaded before calling
                            // requestBids again, so that call sends the request instead of looping
                            // back here.
                            advertisingIdTask = null;
                            advertisedIdTaskFinished = true;
                            advertiserId = advertisingId;
                            requestBids();
                        }
                    }
            );
            advertisingIdTask.execute();
        }
    }

    public void setListener(BidLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Sets up network task with listeners
     */
    protected ContractNetworkTask getContractTask(String jsonProperties, String urlProperties, boolean hasCustomData) {
        // Wires in this loader's lock-guarded listeners so they receive the outcome, and logs the
        // JSON body through Log.debugWarning.
        Log.debugWarning("Generated params: " + jsonProperties);
        ContractNetworkTask contractTask = new ContractNetworkTask(urlProperties);
        contractTask.setJsonEntity(jsonProperties);
        contractTask.setCustomDataSet(hasCustomData);
        contractTask.setSuccessListener(successListener);
        contractTask.setErrorListener(errorListener);

        return contractTask;
    }

    /**
     * Create json properties object for request
     *
     * @return RequestPropertyBuilder object
     */
    public RequestPropertyBuilder2 getRequestProperties() throws IllegalArgumentException {
        // Each call replaces mContractProperties, which getUrlProperties reads later.
        mContractProperties = new ContractProperties(context);

        mContractProperties.setMasterTagId(mBidRequest.coreParameterController.getMasterTagId());
        mContractProperties.setPlacementType(mBidRequest.placementType);
        mContractProperties.setAdSize(mBidRequest.coreParameterController.getAdSize());
        mContractProperties.setSupportedAdSizes(mBidRequest.coreParameterController.getAdSupportedSizes());
        mContractProperties.setEnableAdditionalDimensions(mBidRequest.coreParameterController.isEnableAdditionalDimensions());


        Dimen realSize = CoreUtils.pullFullScreenSize(context);
        String packageName = CoreUtils.getPackageName(context);

        // The request body combines the ContractProperties base properties, the advertising id, an
        // "app" object and a "device" object with quoted keys, followed by the GDPR fields. Device
        // identifiers are sent only as the SHA-1 and MD5 values that CoreUtils computes. The
        // language value replaces underscores in the locale string with hyphens, so en_US becomes
        // en-US.
        RequestPropertyBuilder2 requestPropertyBuilder = mContractProperties.getRequestPropertyBuilder(context)
                .addProperty(advertiserId)
                .addProperty(
                        CombinedMraidProperty.create("app", true,
                                RequestPropertyBuilder2.init()
                                        .setUseQuotesOnKey(true)
                                        .addProperty("name", CoreUtils.getApplicationName(context))
                                        .addProperty("bundle", packageName)
                                        .addProperty("domain", CoreUtils.getDomain(packageName))
                                        .addProperty("ver", CoreUtils.getAppVersionName(context))
                                        .getProperties()
                        ))
                .addProperty(
                        CombinedMraidProperty.create("device", true,
                                RequestPropertyBuilder2.init()
                                        .setUseQuotesOnKey(true)
                                        .addProperty(RTBCarrierProperty.createWithContext(context))
                                        .addProperty(RTBConnectionType.createWithContext(context))
                                        .addProperty(RTBDeviceType.createWithContext(context))
                                        .addProperty(RTBGeoProperty.createWithLocation(LocationController.getInstance(context).getLastLocation()))
                                        .addProperty("h", realSize.height)
                                        .addProperty("w", realSize.width)
                                        .addProperty(RTBAdvertisingProperty.createWithAdvertisingId(advertiserId))
                                        .addProperty("language", context.getResources().getConfiguration().locale.toString().replaceAll("_", "-")) //en-US
                                        .addProperty("lmt", MraidDeviceIdProperty.deviceLimitCheck(advertiserId))
                                        .addProperty("make", Build.MANUFACTURER)
                                        .addProperty("model", Build.MODEL)
                                        .addProperty("os", "Android")
                                        .addProperty("osv", Build.VERSION.RELEASE)
                                        .addProperty("pxratio", context.getResources().getDisplayMetrics().density)

                                        .addProperty("ua", ContractProperties.getUserAgent(context))
                                        .addProperty("didsha1", CoreUtils.stringToSha1(CoreUtils.getDeviceImei(context)))
                                        .addProperty("didmd5", CoreUtils.stringToMd5(CoreUtils.getDeviceImei(context)))
                                        .addProperty("dpidsha1", CoreUtils.stringToSha1(CoreUtils.getDeviceAndroidId(context)))
                                        .addProperty("dpidmd5", CoreUtils.stringToMd5(CoreUtils.getDeviceAndroidId(context)))
                                        .addProperty("macsha1", CoreUtils.stringToSha1(CoreUtils.getMacAddress(context)))
                                        .addProperty("macmd5", CoreUtils.stringToMd5(CoreUtils.getMacAddress(context)))
                                        .getProperties()
                        ));

        addGpdr(requestPropertyBuilder);

        return requestPropertyBuilder;
    }

    /**
     * Adds gpdr information
     */
    private void addGpdr(RequestPropertyBuilder2 requestPropertyBuilder2) {
        // A gdpr value of -1 means unknown and leaves out the gdpr field; a null consent leaves
        // out gdpr_consent.
        int gdpr = -1;
        String gdprConsent = null;

        // When CoreUtils reports a CMP as present, both values come from stored preferences.
        // Otherwise they come from NetworkSettings: Boolean true maps to 1, false maps to 0, and
        // null keeps -1.
        if (CoreUtils.getCMPPresent(context)) {
            gdpr = CoreUtils.getGdprFromPreferences(context);
            gdprConsent = CoreUtils.getGdprConsentStringFromPreferences(context);
        } else {
            if (NetworkSettings.getGdpr() != null) {
                gdpr = NetworkSettings.getGdpr() ? 1 : 0;
            }
            gdprConsent = NetworkSettings.getGdprConsent();
        }

        if (gdpr >= 0) {
            requestPropertyBuilder2.addProperty("gdpr", gdpr);
        }

        if (gdprConsent != null) {
            requestPropertyBuilder2.addProperty("gdpr_consent", gdprConsent);
        }
    }

    /**
     * Get request url after building
     *
     * @return RequestPropertyBuilder object
     */
    public RequestPropertyBuilder2 getUrlProperties() throws IllegalArgumentException {
        // Reads the ContractProperties created by the latest getRequestProperties call. If called
        // before any such call, mContractProperties is null and this throws a
        // NullPointerException.
        RequestPropertyBuilder2 requestPropertyBuilder = mContractProperties.getUrlProperties();

        return requestPropertyBuilder;
    }

    /**
     * Report a fail for listener and log
     *
     * @param errorMessage to describe fail.
     */
    private void reportFail(String errorMessage) {
        // The failure is logged even when no listener is set.
        if (listener != null) {
            listener.onFail(errorMessage);
        }
        Log.e(errorMessage);
    }

    /**
     * Success listener for bid task
     */
    private SuccessListener successListener = new SuccessListener() {
        @Override
        public void onSuccess(NetworkTask request, NetworkResponse response) {
            synchronized (BidLoader.this) {
                // A null value means the timeout or the other callback already handled this
                // request, and returning here prevents a second report.
                if (contractTask == null) {
                    return;
                }
                contractTask = null;
                // Stops the pending timeout so it cannot report a failure after this success.
                if (worker != null && !worker.isShutdown()) {
                    worker.shutdownNow();
                }
                if (listener != null) {

                    // The response time uses the same seconds clock as requestTimestamp. The
                    // entity is cast to AdServingEntity, so any other type would throw
                    // ClassCastException here.
                    BidResponse bidResponse = new BidResponse((AdServingEntity) response.getEntity(), requestTimestamp, getCurrentTimestamp());
                    listener.onSuccess(bidResponse);
                }
            }
        }
    };

    /**
     * Error listener for bid task
     */
    private ErrorListener errorListener = new ErrorListener() {
        @Override
        public void onError(NetworkTask request, NetworkError error) {
            synchronized (BidLoader.this) {
                // A null value means the timeout or the success callback already reported this
                // request.
                if (contractTask == null) {
                    return;
                }
                contractTask = null;
                if (worker != null && !worker.isShutdown()) {
                    worker.shutdownNow();
                }
                if (listener != null) {
                    // Passes the network error's message on as the failure text.
                    listener.onFail(error.getMessage());
                }
            }
        }
    };

    /**
     * Returns current time in seconds
     *
     * @return time
     */
    public long getCurrentTimestamp() {
        // Integer division drops the milliseconds, so 1234567 ms becomes 1234 s.
        Long ts = System.currentTimeMillis() / 1000;
        return ts;
    }
}
