/*
 * Manages ad placements with the Google Mobile Ads SDK, driven by a JSON list of placement
 * settings stored in shared preferences that is parsed again on every lookup. Each setting
 * supplies an enabled flag, an ad unit id, a first index and period that decide which list rows
 * hold banners, and capping values that limit how often banners appear. Feed screens size their
 * grid with getOffset, getPeriod, the count methods and createSpanLayoutManager, then call
 * showBannerAd or showArticleDetailListsBanner to fill those rows. Loaded banners are cached per
 * row position in static maps, and show counts and times are kept per ad unit id in preferences.
 * Every request carries custom targeting taken from user attributes saved by loadUserAdAttributes.
 */
package com.meltemex.dergilik.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.advertisement.Advertisement;
import com.meltemex.dergilik.advertisement.InterstitialAdManager;
import com.meltemex.dergilik.models.exceptions.BannerAdException;
import com.meltemex.dergilik.network.JsonHelper;
import com.meltemex.dergilik.network.ServiceFactory;
import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DergilikLogger;
import unnamed.RemoteConfigManager;

public class AdManager implements InterstitialAdManager.AdShownCallback {
    private static String TAG = "v";

    /**
     * Lazily created single instance returned by getInstance.
     */
    private static AdManager instance;

    /**
     * Interstitial managers per detail screen; each one is replaced after it reports a shown ad
     * through onShown.
     */
    private InterstitialAdManager articleDetailAd;

    private InterstitialAdManager newspaperDetailAd;

    private InterstitialAdManager magazineDetailAd;

    /**
     * Banner kept for the PDF reader, reused by showPdfBottomBanner when the same context asks
     * again.
     */
    private AdManagerAdView bannerView;

    /**
     * Placement last served by showBannerAd; a different placement clears both position caches.
     */
    private static String currentTab = null;

    private AdManager() {
    }

    /**
     * Starts the SDK with the given activity, then applies the test device configuration.
     */
    public void initializeAds(Activity activity) {
        MobileAds.initialize(activity);
        configureTestDevices();
    }

    /**
     * Last row position bound per placement, used to skip rebinding the same row into a filled
     * container.
     */
    private static HashMap<String, Integer> tabPositions = new HashMap<>();
    /**
     * Loaded banners keyed only by row position, shared by showBannerAd and
     * showArticleDetailListsBanner, so rows are rebound to the same view while scrolling.
     */
    private static HashMap<Integer, AdManagerAdView> bannerByPosition = new HashMap<>();

    /**
     * The remote ad blocking switch overrides every placement. Otherwise a placement is enabled
     * unless its entry sets enabled to false, so a missing entry or a missing flag both give true.
     */
    public boolean isEnabled(String tabAdvertisementType) {
        if (RemoteConfigManager.getInstance().isAdBlockingEnabled()) {
            return false;
        }

        Advertisement advertisement = getAdvertisement(tabAdvertisementType);
        if (advertisement != null && advertisement.getEnabled() != null) {
            return advertisement.getEnabled();
        }
        return true;
    }

    /**
     * Parses the stored JSON on each call and returns the first entry whose type equals the
     * placement name, so with duplicate types the earliest wins. Missing data, a null parse result
     * or any exception while parsing all give null.
     */
    public Advertisement getAdvertisement(String tabAdvertisementType) {
        try {
            String advertisementData = DergilikSharedPreferences.getString("PREF_ADVERTISEMENT_DATA", null);
            if (advertisementData != null) {
                ParameterizedType stringStringMap = Types.newParameterizedType(List.class, Advertisement.class);
                List<Advertisement> advertisementList = JsonHelper.INSTANCE.fromJsonType(advertisementData, stringStringMap);
                if (advertisementList != null) {
                    for (Advertisement advertisement : advertisementList) {
                        if (tabAdvertisementType.equals(advertisement.getType())) {
                            return advertisement;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Gives null when the placement has no entry or no id, and callers treat that as nothing to
     * show.
     */
    public String getAdUnitId(String tabAdvertisementType) {
        Advertisement advertisement = getAdvertisement(tabAdvertisementType);
        if (advertisement != null && advertisement.getId() != null) {
            return advertisement.getId();
        }
        return null;
    }

    /**
     * Converts the configured first index from rows to item positions: firstIndex 2 with 3 columns
     * gives position 6. Gives -1 when not configured.
     */
    public int getOffset(String tabAdvertisementType, int maxGridSize) {
        Advertisement advertisement = getAdvertisement(tabAdvertisementType);
        if (advertisement != null && advertisement.getFirstIndex() != null) {
            return (advertisement.getFirstIndex()) * maxGridSize;
        }
        return -1;
    }

    /**
     * Step between ad positions: each period covers period rows of items plus the ad item itself.
     * Period 4 with 3 columns gives 4 * 3 + 1 = 13, placing ads at 6, 19, 32. Gives -1 when not
     * configured.
     */
    public int getPeriod(String tabAdvertisementType, int maxGridSize) {
        Advertisement advertisement = getAdvertisement(tabAdvertisementType);
        if (advertisement != null && advertisement.getPeriod() != null) {
            return (advertisement.getPeriod() * maxGridSize) + 1;
        }
        return -1;
    }

    /**
     * Counts ad positions that fall within a fixed data size. With offset 6, period 13 and 20
     * items, positions 6 and 19 count and 32 stops the loop, giving 2; an unconfigured placement
     * gives 0.
     */
    public int countOffsets(String tabAdvertisementType, int dataSize, int maxGridSize) {
        int sum = 0;
        int offset = getOffset(tabAdvertisementType, maxGridSize);
        int period = getPeriod(tabAdvertisementType, maxGridSize);
        if (offset != -1 && period != -1) {
            while (offset <= dataSize) {
                sum++;
                offset += period;
            }
        }
        return sum;
    }

    // Counts ad slots when the list size grows with every inserted ad
    public int countDisplaySlots(String tabAdvertisementType, int dataSize, int maxGridSize) {
        // Unlike countOffsets, the limit grows by one for each ad already counted, since every
        // inserted ad pushes the rest down. With offset 6, period 13 and 30 items, positions 6, 19
        // and 32 all count here (32 <= 30 + 2), giving 3, while countOffsets gives 2.
        int sum = 0;
        int period = getPeriod(tabAdvertisementType, maxGridSize);
        int offset = getOffset(tabAdvertisementType, maxGridSize);
        if (offset != -1 && period != -1) {
            while (offset <= dataSize + sum) {
                sum++;
                offset += period;
            }
        }
        return sum;
    }

    // Ad positions span the full row, all other items take one cell
    public GridLayoutManager createSpanLayoutManager(Context context, int maxGridSize, String tabAdvertisementType) {
        // Offset and period are read once here and captured by the lookup, so later changes to the
        // stored data do not affect a layout manager that already exists.
        int offset = getOffset(tabAdvertisementType, maxGridSize);
        int period = getPeriod(tabAdvertisementType, maxGridSize);
        GridLayoutManager layoutManager = new GridLayoutManager(context, maxGridSize);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A position spans the full row only when both values are configured and it is the
                // first ad slot or has the same remainder modulo the period. With offset 6 and
                // period 13 that is positions 6, 19 and 32. The offset % period form keeps this working when
                // the offset is at least as large as the period.
                if (period <= 0 || offset < 0 || !(position >= offset && (position == offset || (position % period == offset) || (position % period == offset % period)))) {
                    return 1;
                } else {
                    return maxGridSize;
                }
            }
        });
        return layoutManager;
    }

    /**
     * Returns a builder rather than a built request so callers can add more before calling build;
     * user targeting is already applied.
     */
    public AdManagerAdRequest.Builder createAdRequest() {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        applyCustomTargeting(builder);
        return builder;
    }

    /**
     * Double-checked creation: the lock is only taken while no instance exists yet.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    //Creates banner
    public void showBannerAd(String tabAdvertisementType, Context context, ViewGroup viewGroup, int position, int dataSize) {
        // Any early return below leaves the container as it was, without a banner or log entry.
        String adUnitId = getAdUnitIdForTab(tabAdvertisementType);

        if (adUnitId == null) {
            return;
        }
        if (!isTabEnabled(tabAdvertisementType)) {
            return;
        }


        // A row that is rebound at the same position while its container still holds a view keeps
        // its current banner.
        Integer lastBoundPosition = tabPositions.get(tabAdvertisementType);
        if (lastBoundPosition != null && lastBoundPosition == position && viewGroup.getChildCount() != 0) {
            return;
        }


        // Switching to another placement drops every cached banner and position, since cache keys
        // are positions only and would collide between placements.
        if (currentTab != null && !currentTab.equals(tabAdvertisementType)) {
            resetCaches(tabAdvertisementType);
        }

        tabPositions.put(tabAdvertisementType, position);
        currentTab = tabAdvertisementType;


        // The container may hold a banner of an earlier position after recycling, so it is emptied
        // before a cached or new banner is added.
        if (viewGroup.getChildCount() > 0) {
            viewGroup.removeAllViews();
        }

        if (bannerByPosition.containsKey(position)) {
            AdManagerAdView adManagerAdView = bannerByPosition.get(position);

            // An Android view can have only one parent, so a cached banner is detached from its
            // previous container before being added here.
            if (adManagerAdView != null && adManagerAdView.getParent() != null) {
                ((ViewGroup) adManagerAdView.getParent()).removeView(adManagerAdView);
            }
            viewGroup.addView(adManagerAdView);

            return;
        }


        // The capping values come from the placement's capping block in seconds and are converted
        // to milliseconds; each is -1 when not configured.
        long maxTimeWindowMillis = getPeriodMillisForTab(tabAdvertisementType);
        int maxShowCountPerWindow = getShowLimitForTab(tabAdvertisementType);
        long minGapMillis = getIntervalMillisForTab(tabAdvertisementType);

        long periodStartTime = DergilikSharedPreferences.getLong("bannerPeriodStartTime" + adUnitId, 0L);
        // Starts a new window once the window length has passed since its start: with a 3600 s
        // window started at T, counts and the last show time reset at T + 3,600,000 ms. When no
        // window is configured the length is -1, so this is true at every call and the counts
        // reset each time.
        if (System.currentTimeMillis() - maxTimeWindowMillis >= periodStartTime) {
            DergilikSharedPreferences.setInt("bannerCurrentShowCountForLimit" + adUnitId, 0);
            DergilikSharedPreferences.setLong("bannerLastShowTimeForInterval" + adUnitId, 0L);
        }

        // Read at request time for the cap check. The listener re-reads the stored count before
        // adding one, so only loads that succeed are counted.
        final int showCount = DergilikSharedPreferences.getInt("bannerCurrentShowCountForLimit" + adUnitId, 0);
        // A limit of zero or less, including -1 for not configured, means no cap.
        if (maxShowCountPerWindow > 0 && maxShowCountPerWindow <= showCount) {
            return;
        }

        final long currentTime = System.currentTimeMillis();
        final long lastTime = DergilikSharedPreferences.getLong("bannerLastShowTimeForInterval" + adUnitId, 0L);
        // With a 30 s gap and a last show at T, a call at T + 20,000 ms returns and one at T +
        // 30,000 ms may load; with no gap configured, -1 makes this always true.
        final boolean canShowAd = (currentTime - minGapMillis) >= lastTime;
        if (!canShowAd) {
            return;
        }


        // Both values only serve as a check that the placement has a first index or period; the
        // numbers themselves are not used further.
        int period = getPeriod(tabAdvertisementType, dataSize);
        int offset = getOffset(tabAdvertisementType, dataSize);

        if (period != -1 || offset != -1) {
            AdManagerAdView adManagerAdView = new AdManagerAdView(context);
            adManagerAdView.setAdUnitId(adUnitId);
            // The server may fill any of the three sizes, so the row height depends on the ad
            // returned.
            adManagerAdView.setAdSizes(AdSize.BANNER, AdSize.LARGE_BANNER, AdSize.MEDIUM_RECTANGLE);
            viewGroup.addView(adManagerAdView);
            AdManagerAdRequest adRequest = createAdRequest().build();
            adManagerAdView.loadAd(adRequest);
            adManagerAdView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
                    viewGroup.startAnimation(animation);

                    // Only loaded banners are cached, so a failed row tries a new request when it
                    // is bound again.
                    bannerByPosition.put(position, adManagerAdView);

                    // A count of zero at request time means this is the first banner of the
                    // window, so the window starts at this load.
                    if (showCount == 0) {
                        DergilikSharedPreferences.setLong("bannerPeriodStartTime" + adUnitId, System.currentTimeMillis());
                    }

                    DergilikSharedPreferences.setLong("bannerLastShowTimeForInterval" + adUnitId, System.currentTimeMillis());


                    int currentCount = DergilikSharedPreferences.getInt("bannerCurrentShowCountForLimit" + adUnitId, 0);
                    DergilikSharedPreferences.setInt("bannerCurrentShowCountForLimit" + adUnitId, currentCount + 1);

                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    if (adError != null) {
                        // Failures are logged and reported to Crashlytics with the placement and
                        // ad unit id; no counts or timestamps change, so a failed load does not
                        // use up the cap.
                        DergilikLogger.logError(AdManager.class, tabAdvertisementType + " - " + adUnitId + " - " + getErrorMessage(adError.getCode()));
                        FirebaseCrashlytics.getInstance().recordException(new BannerAdException(tabAdvertisementType + " - " + adUnitId + " - " + getErrorMessage(adError.getCode())));
                    }
                }

            });
        }
    }

    //shows banner on pdf reader
    public void showPdfBottomBanner(Context context, FrameLayout viewGroup, BannerLoadListener bannerListener) {
        // Fixed placement name for the reader banner; its settings come from the same stored list.
        String tabType = "bannerPdfBottom";
        String adUnitId = getAdUnitIdForTab(tabType);

        if (adUnitId == null) {
            return;
        }
        if (!isTabEnabled(tabType)) {
            return;
        }

        // Once a banner has loaded, it is kept on this singleton and handed out again to the same
        // context instead of loading a new one.
        if (getBannerView() != null && getBannerView().getContext() == context) {
            bannerListener.onBannerLoaded(getBannerView());
        } else {
            AdManagerAdView adManagerAdView = new AdManagerAdView(context);
            adManagerAdView.setAdUnitId(adUnitId);
            // The adaptive size is offered first with the standard banner as a second size;
            // outside an Activity both are the standard banner.
            adManagerAdView.setAdSizes(getAdaptiveBannerSize(context), AdSize.BANNER);
            AdManagerAdRequest adRequest = createAdRequest().build();
            adManagerAdView.loadAd(adRequest);
            adManagerAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (bannerListener != null) {
                        bannerListener.onBannerLoaded(adManagerAdView);
                    }
                    // The listener gets the banner before it is stored; later requests from the
                    // same context receive this stored view directly without a new load.
                    setBannerView(adManagerAdView);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    if (adError != null) {
                        DergilikLogger.logError(AdManager.class, tabType + " - " + adUnitId + " - " + getErrorMessage(adError.getCode()));
                        FirebaseCrashlytics.getInstance().recordException(new BannerAdException(tabType + " - " + adUnitId + " - " + getErrorMessage(adError.getCode())));
                    }
                }

            });
        }
    }

    /**
     * Callback through which the reader receives a banner to place itself, since
     * showPdfBottomBanner does not add it to a container.
     */
    public interface BannerLoadListener {
        void onBannerLoaded(AdManagerAdView adView);
    }

    //shows a single medium rectangle banner
    public void showSingleBannerAd(final String tabAdvertisementType, Context context, FrameLayout viewGroup) {
        // A container that already has any child is left alone, so each container gets at most one
        // request.
        if (viewGroup.getChildCount() > 0) {
            return;
        }
        String adUnitId = getAdUnitIdForTab(tabAdvertisementType);

        if (adUnitId == null) {
            return;
        }
        if (!isTabEnabled(tabAdvertisementType)) {
            return;
        }

        AdManagerAdView adManagerAdView = new AdManagerAdView(context);
        adManagerAdView.setAdUnitId(adUnitId);
        adManagerAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
        viewGroup.addView(adManagerAdView);
        AdManagerAdRequest adRequest = createAdRequest().build();
        adManagerAdView.loadAd(adRequest);
        adManagerAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The container is expanded only after a successful load; a failure leaves it as
                // it was.
                ViewHeightAnimator.expand(viewGroup, -1L);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                if (adError != null) {
                    DergilikLogger.logError(AdManager.class, tabAdvertisementType + " - " + adUnitId + " - " + getErrorMessage(adError.getCode()));
                    FirebaseCrashlytics.getInstance().recordException(new BannerAdException(tabAdvertisementType + " - " + adUnitId + " - " + getErrorMessage(adError.getCode())));
                }
            }

        });

    }

    //full screen ads
    public void showArticleDetailAd(Activity activity) {
        // The first call only constructs the manager for this placement and shows nothing. Later
        // calls show through it and pass this object as callback, so onShown can replace the
        // manager afterwards.
        if (articleDetailAd != null) {
            articleDetailAd.showAd(activity, "intArticleDetail", this);
        } else {
            articleDetailAd = new InterstitialAdManager(activity, "intArticleDetail");
        }
    }

    //full screen ads
    public void showNewspaperDetailAd(Activity activity) {
        // Same pattern as the article screen, for the newspaper placement.
        if (newspaperDetailAd != null) {
            newspaperDetailAd.showAd(activity, "intNewspaperDetail", this);
        } else {
            newspaperDetailAd = new InterstitialAdManager(activity, "intNewspaperDetail");
        }
    }

    //full screen ads
    public void showMagazineDetailAd(Activity activity) {
        // Same pattern as the article screen, for the magazine placement.
        if (magazineDetailAd != null) {
            magazineDetailAd.showAd(activity, "intMagazineDetail", this);
        } else {
            magazineDetailAd = new InterstitialAdManager(activity, "intMagazineDetail");
        }
    }

    /**
     * Loads a fresh banner on each call without position caching, capping or a load callback; only
     * failures are reported.
     */
    public void showDiscoverBannerAd(final String tabAdvertisementType, Context context, FrameLayout frameLayout, boolean useMediumRectangle) {
        String adUnitId = getAdUnitIdForTab(tabAdvertisementType);

        if (adUnitId == null) {
            return;
        }
        if (!isTabEnabled(tabAdvertisementType)) {
            return;
        }

        AdManagerAdView adManagerAdView = new AdManagerAdView(context);
        adManagerAdView.setAdUnitId(adUnitId);
        // With the flag set the server may choose among three fixed sizes; otherwise the banner
        // takes an adaptive size fitted to the screen width.
        if (useMediumRectangle) {
            adManagerAdView.setAdSizes(AdSize.BANNER, AdSize.LARGE_BANNER, AdSize.MEDIUM_RECTANGLE);
        } else {
            adManagerAdView.setAdSizes(getAdaptiveBannerSize(context));
        }
        frameLayout.addView(adManagerAdView);
        AdManagerAdRequest adRequest = createAdRequest().build();
        adManagerAdView.loadAd(adRequest);
        adManagerAdView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                if (adError != null) {
                    DergilikLogger.logError(AdManager.class, tabAdvertisementType + " - " + adUnitId + " - " + getErrorMessage(adError.getCode()));
                    FirebaseCrashlytics.getInstance().recordException(new BannerAdException(tabAdvertisementType + " - " + adUnitId + " - " + getErrorMessage(adError.getCode())));
                }
            }
        });
    }

    public void resetShowCounts() {
        // Only the two article detail placements are reset here.
        String[] adPlacements = {"bannerArticleDetailRecommendedFeed", "bannerArticleDetailLatestFeed"};

        for (String adPlacement : adPlacements) {
            String adUnitId = getAdUnitId(adPlacement);


            // A placement without an ad unit id is skipped, so the other placements are still
            // reset and the banner cache is cleared. Only the show count is reset; the
            // interval time and the window start stay.
            if (adUnitId == null) {
                continue;
            }
            DergilikSharedPreferences.setInt("bannerCurrentShowCountForLimit" + adUnitId, 0);
        }

        // Replacing the map drops every cached banner of every placement, while the last bound
        // positions in tabPositions stay.
        bannerByPosition = new HashMap<>();

    }

    //saves the advertisement settings json to prefs
    public void saveAdvertisementData(String advertisementData) {
        // The string is stored as given and parsed only on lookup, so new settings apply from the
        // next call of getAdvertisement.
        DergilikSharedPreferences.setString("PREF_ADVERTISEMENT_DATA", advertisementData);
    }

    public void loadUserAdAttributes(Context context) {
        try {
            // The advertising id lookup blocks and must be called off the main thread; any
            // exception it throws is caught and logged below.
            final AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            // When the user limits ad tracking no attributes are fetched and stored ones are
            // removed, so later requests carry no custom targeting.
            if (!adInfo.isLimitAdTrackingEnabled()) {
                fetchUserAdAttributes(adInfo.getId());
            } else {
                DergilikSharedPreferences.remove("PREF_USER_AD_ATTRIBUTES");
            }
        } catch (Exception e) {
            DergilikLogger.logError(AdManager.class, e.getMessage());
        }
    }

    private void fetchUserAdAttributes(String advertisingId) {
        // The request runs asynchronously; requests built before it answers use whatever
        // attributes were stored earlier.
        ServiceFactory.getMagazineService().getUserAdvertisementAttributes(advertisingId)
                .enqueue(new Callback<Map<String, String>>() {
                    @Override
                    public void onResponse(final Call<Map<String, String>> call, final Response<Map<String, String>> response) {
                        // A successful answer with a body replaces the stored attributes as a JSON
                        // map of strings; any other answer clears them.
                        if (response.isSuccessful() && response.body() != null) {
                            DergilikSharedPreferences.setJson("PREF_USER_AD_ATTRIBUTES", response.body(), Types.newParameterizedType(Map.class, String.class, String.class));
                        } else {
                            DergilikSharedPreferences.remove("PREF_USER_AD_ATTRIBUTES");
                        }
                    }

                    @Override
                    public void onFailure(final Call<Map<String, String>> call, final Throwable t) {
                        final String errorMessage = t.getMessage();
                        DergilikLogger.logError(AdManager.class, "getUserAdvertisementAttributes onFailure: " + errorMessage);
                        // Preference key'i silindi
                        DergilikSharedPreferences.remove("PREF_USER_AD_ATTRIBUTES");
                    }
                });
    }

    private boolean isTabEnabled(String tabAdvertisementType) {
        return isEnabled(tabAdvertisementType);
    }

    /**
     * Replaces both maps with empty ones, dropping the cached banners and bound positions of every
     * placement.
     */
    private void resetCaches(String tabAdvertisementType) {
        tabPositions = new HashMap<>();
        bannerByPosition = new HashMap<>();
    }

    // Helper functions
    private long getIntervalMillis(String tabAdvertisementType) {
        // Interval in seconds from the capping block, converted to milliseconds: 30 gives 30,000.
        // Gives -1 when the entry, capping block or value is missing.
        Advertisement ad = getAdvertisement(tabAdvertisementType);
        if (ad != null && ad.getCapping() != null && ad.getCapping().getInterval() != null) {
            return ad.getCapping().getInterval() * 1000;
        }
        return -1;
    }

    private int getShowLimit(String tabAdvertisementType) {
        // Maximum banner loads per window; -1 when any level is missing, which callers treat as no
        // cap.
        Advertisement ad = getAdvertisement(tabAdvertisementType);
        if (ad != null && ad.getCapping() != null && ad.getCapping().getLimit() != null) {
            return (int) ad.getCapping().getLimit();
        }
        return -1;
    }

    private long getPeriodMillis(String tabAdvertisementType) {
        // Window length in seconds converted to milliseconds: 3600 gives 3,600,000. Gives -1 when
        // missing.
        Advertisement ad = getAdvertisement(tabAdvertisementType);
        if (ad != null && ad.getCapping() != null && ad.getCapping().getPeriod() != null) {
            return ad.getCapping().getPeriod() * 1000;
        }
        return -1;
    }

    private Map<String, String> getUserAdAttributes() {
        Map<String, String> userAdAttributes = DergilikSharedPreferences.getJson("PREF_USER_AD_ATTRIBUTES", "", Types.newParameterizedType(Map.class, String.class, String.class));

        // A missing or empty stored map becomes a new empty map, so callers can iterate without
        // null checks.
        if (userAdAttributes == null || userAdAttributes.isEmpty()) {
            return new HashMap<>();
        } else {
            return userAdAttributes;
        }
    }

    private void configureTestDevices() {
        // Requests from the listed device ids are treated by the SDK as test requests; the
        // configuration is applied globally through MobileAds.
        RequestConfiguration.Builder configBuilder = new RequestConfiguration.Builder();
        ArrayList<String> testDeviceIds = new ArrayList<>();

        testDeviceIds.add("C9BBAE101C52F68BE58A538609B023F3");
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("0AB5D45516F360C23148764903578CCC");
        testDeviceIds.add("5DF12BC22DE329CAB777222BD7AC1E53");
        testDeviceIds.add("23E6E6485BC69B291947353C9D00C03B");
        testDeviceIds.add("B971DFDC3F2B06E9063975CD3F447A90");
        testDeviceIds.add("E30A5CBAF7A2791EACCEEF7F1CDD0587");
        testDeviceIds.add("AFF2F027E256B97F4E4E508DFF4AC9F6");
        testDeviceIds.add("22800BAC1C1066BB46FB56372548137F");
        testDeviceIds.add("680D06C14D717DAE16E76F9E55F4AD24");

        configBuilder.setTestDeviceIds(testDeviceIds);
        RequestConfiguration requestConfiguration = configBuilder.build();
        MobileAds.setRequestConfiguration(requestConfiguration);
    }

    private AdSize getAdaptiveBannerSize(Context context) {
        // The window manager needed for the screen width comes from an Activity, so other contexts
        // fall back to the standard banner size.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Width in density independent pixels: 1080 px at density 3.0 gives 360, which the SDK
            // uses to pick an anchored adaptive height for the current orientation.
            int adWidth = (int) (widthPixels / density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        } else {
            return AdSize.BANNER;
        }
    }

    private void applyCustomTargeting(AdManagerAdRequest.Builder builder) {
        // Works on a copy of the stored map; each key and value is sent as one custom targeting
        // pair, and an empty map adds nothing.
        Map<String, String> customTargetingRequest = new HashMap<>(getUserAdAttributes());

        ArrayList<String> keyList = new ArrayList<String>(customTargetingRequest.keySet());

        for (int i = 0; i < customTargetingRequest.size(); i++) {
            String key = keyList.get(i);
            builder.addCustomTargeting(key, customTargetingRequest.get(key));
        }
    }


    @Override
    public void onShown(Activity activity, String adPlacement) {
        // After an interstitial is shown, a new manager replaces the used one for that placement;
        // unknown placement names are ignored.
        switch (adPlacement) {
            case "intArticleDetail":
                initArticleDetailAd(activity);
                break;
            case "intMagazineDetail":
                initMagazineDetailAd(activity);
                break;
            case "intNewspaperDetail":
                initNewspaperDetailAd(activity);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any existing manager for this placement with a new one for the given context.
     */
    public void initArticleDetailAd(Context context) {
        articleDetailAd = new InterstitialAdManager(context, "intArticleDetail");
    }

    public void initNewspaperDetailAd(Context context) {
        newspaperDetailAd = new InterstitialAdManager(context, "intNewspaperDetail");
    }

    public void initMagazineDetailAd(Context context) {
        magazineDetailAd = new InterstitialAdManager(context, "intMagazineDetail");
    }


    /**
     * Maps a feed label to its banner placement name; labels not listed fall to the default
     * branch.
     */
    public String getFeedPlacement(String feedType) {
        switch (feedType) {
            case "Paketimdekiler":
                return "bannerMagazineNewFeed";
            case "Ücretsiz Yayınlar":
                return "bannerMagazineFreeEditionsFeed";
            case "Popüler":
                return "bannerMagazinePopularLocalFeed";
            case "Yabancı Dergiler":
                return "bannerMagazinePopularForeignFeed";
            case "Önerilenler":
                return "bannerMagazineRecommendedFeed";
            default:
                return "";
        }
    }

    private String getAdUnitIdForTab(String tabType) {
        return getAdUnitId(tabType);
    }

    /**
     * Reader banner stored by showPdfBottomBanner; null until the first successful load.
     */
    private AdManagerAdView getBannerView() {
        return bannerView;
    }

    public void setBannerView(AdManagerAdView bannerView) {
        this.bannerView = bannerView;
    }

    /**
     * Thin wrappers used by the banner methods; they only forward to the capping helpers.
     */
    private long getIntervalMillisForTab(String tabType) {
        return getIntervalMillis(tabType);
    }

    private int getShowLimitForTab(String tabType) {
        return getShowLimit(tabType);
    }

    private long getPeriodMillisForTab(String tabType) {
        return getPeriodMillis(tabType);
    }

    /**
     * Works like showBannerAd with the same position cache, but without clearing caches on a
     * placement switch and without a time window or interval: only the show limit caps it.
     */
    public void showArticleDetailListsBanner(String adPlacement, Context context, ViewGroup viewGroup, final int position, int limit) {
        String adUnitId = getAdUnitIdForTab(adPlacement);

        if (adUnitId == null) {
            return;
        }
        if (!isTabEnabled(adPlacement)) {
            return;
        }


        // Skips when the same position is bound again into a container that already shows a view.
        Integer lastBoundPosition = tabPositions.get(adPlacement);

        if (lastBoundPosition != null && lastBoundPosition == position && viewGroup.getChildCount() != 0) {
            return;
        }

        tabPositions.put(adPlacement,position);

        if (viewGroup.getChildCount() > 0) {
            viewGroup.removeAllViews();
        }

        if (bannerByPosition.containsKey(position)) {
            AdManagerAdView adManagerAdView = bannerByPosition.get(position);

            if (adManagerAdView != null && adManagerAdView.getParent() != null) {
                ((ViewGroup) adManagerAdView.getParent()).removeView(adManagerAdView);
            }
            viewGroup.addView(adManagerAdView);

            return;
        }


        int showLimit = getShowLimitForTab(adPlacement);

        int showCount = DergilikSharedPreferences.getInt("bannerCurrentShowCountForLimit" + adUnitId, 0);
        // A limit of zero or less, including -1 for not configured, means no cap.
        if (showLimit > 0 && showLimit <= showCount) {
            return;
        }

        // counted before loading, taken back if the ad fails to load
        showCount++;
        DergilikSharedPreferences.setInt("bannerCurrentShowCountForLimit" + adUnitId, showCount);

        int period = getPeriod(adPlacement, limit);
        int offset = getOffset(adPlacement, limit);
        // Returns only when neither a first index nor a period is configured for the placement.
        if (period == -1 && offset == -1) {
            return;
        }
        AdManagerAdView adManagerAdView = new AdManagerAdView(context);
        adManagerAdView.setAdUnitId(getAdUnitIdForTab(adPlacement));

        // Adaptive width is offered first with a medium rectangle as the alternative size.
        adManagerAdView.setAdSizes(getAdaptiveBannerSize(context), AdSize.MEDIUM_RECTANGLE);
        viewGroup.addView(adManagerAdView);

        AdManagerAdRequest adRequest = createAdRequest().build();

        adManagerAdView.loadAd(adRequest);

        adManagerAdView.setAdListener(new AdListener() {


            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
                viewGroup.startAnimation(animation);

                // Only successful loads are cached for rebinding; the count was already raised
                // before the request.
                bannerByPosition.put(position, adManagerAdView);

            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);

                // Re-reads the stored count rather than using the value from the request, so loads
                // that finished in between are kept.
                int showCount = DergilikSharedPreferences.getInt("bannerCurrentShowCountForLimit" + adUnitId, 0);
                showCount--;
                DergilikSharedPreferences.setInt("bannerCurrentShowCountForLimit" + adUnitId, showCount);

                if (adError != null) {
                    DergilikLogger.logError(AdManager.class, adPlacement + " - " + adUnitId + " - " + getErrorMessage(adError.getCode()));
                    FirebaseCrashlytics.getInstance().recordException(new BannerAdException(adPlacement + " - " + adUnitId + " - " + getErrorMessage(adError.getCode())));
                }
            }

        });

    }

    /**
     * Public forms of the private capping and id helpers, returning the same values including -1
     * or null when not configured.
     */
    public long fetchIntervalMillis(String tabAdvertisementType) {
        return getIntervalMillis(tabAdvertisementType);
    }

    public int fetchShowLimit(String tabAdvertisementType) {
        return getShowLimit(tabAdvertisementType);
    }

    public long fetchPeriodMillis(String tabAdvertisementType) {
        return getPeriodMillis(tabAdvertisementType);
    }

    public boolean isAdEnabled(String tabAdvertisementType) {
        return isEnabled(tabAdvertisementType);
    }

    public String fetchAdUnitId(String tabAdvertisementType) {
        return getAdUnitId(tabAdvertisementType);
    }


    /**
     * Turns an SDK error code into a readable message for logs and crash reports; codes not listed
     * here get the default text.
     */
    public String getErrorMessage(int errorCode) {
        String message;

        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                message = "Something happened internally; for instance, an invalid response was received from the ad server.";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                message = "The ad request was invalid; for instance, the ad unit ID was incorrect.";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                message = "The ad request was unsuccessful due to network connectivity.";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                message = "The ad request was successful, but no ad was returned due to lack of ad inventory.";
                break;
            default:
                message = "Google tarafından gönderilen bir hata mesajı bulunmuyor. Bilinmeyen bir hata oluştu";
                break;
        }
        return message;
    }

}
