/*
 * Loads one Ad Manager interstitial as soon as the object is constructed and shows it under
 * frequency rules read from AdManager: a show limit within a period and a minimum interval between
 * shows. The counters live in DergilikSharedPreferences under keys suffixed with the ad unit id,
 * so they outlast the process and are shared by any tabs that map to the same id. If any rule
 * value reads as -1, the rules are skipped and showDefaultAd shows the ad whenever one is loaded.
 * Callers continue their own flow from AdShownCallback.onShown.
 */
package com.meltemex.dergilik.advertisement;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.meltemex.dergilik.utils.DergilikSharedPreferences;
import com.meltemex.dergilik.utils.AdManager;

import unnamed.DergilikLogger;

public class InterstitialAdManager {
    /**
     * This is null until the asynchronous load succeeds and is set back to null when the load
     * fails, so a showAd call made before loading finishes finds it null.
     */
    private AdManagerInterstitialAd interstitialAd;

    public InterstitialAdManager(Context context, String tab) {
        loadAd(context, tab);
    }

    /**
     * The load is skipped, leaving interstitialAd null, when the tab has no ad unit id or its ads
     * are disabled.
     */
    private void loadAd(Context context, String tab) {
        String logStart = "loadInterstitialAd: ";
        String id = AdManager.getInstance().fetchAdUnitId(tab);
        if (id == null) {
            String message = logStart + tab + "return -> id null";
            return;
        }

        if (!AdManager.getInstance().isAdEnabled(tab)) {
            String message = logStart + tab + "return -> enabled false";
            // reklam kapalı
            return;
        }


        AdManagerAdRequest adRequest = AdManager.getInstance().createAdRequest().build();
        // The load runs asynchronously; the callback only stores or clears the ad, and it logs a
        // failure with the tab, the id and AdManager's message for the error code.
        AdManagerInterstitialAd.load(context, id, adRequest, new AdManagerInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
                super.onAdLoaded(ad);
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                interstitialAd = null;
                DergilikLogger.logError(AdManager.class, tab + " - " + id + " - " +
                        AdManager.getInstance().getErrorMessage(loadAdError.getCode()));
            }
        });
    }

    /**
     * The ad shows only while the activity is alive and an ad is loaded; the callback fires just
     * before show, and nothing fires otherwise.
     */
    private void showDefaultAd(Activity activity, String tab, AdShownCallback callback) {
        if (!activity.isFinishing() && interstitialAd != null) {
            callback.onShown(activity, tab);
            interstitialAd.show(activity);
            String message = "showDefaultInterstitialAd: değerlerden birine ulaşılamadı." + tab;
        }
    }

    public void showAd(Activity activity, String tab, AdShownCallback callback) {
        String logStart = "showInterstitialAd: ";

        String id = AdManager.getInstance().fetchAdUnitId(tab);
        if (id == null) {
            String message = logStart + tab + "return -> id null";
            return;
        }

        if (!AdManager.getInstance().isAdEnabled(tab)) {
            String message = logStart + tab + "return -> enabled false";
            // reklam kapalı
            return;
        }
        // A value of -1 from any of these three fetches marks a value that could not be read.
        long period = AdManager.getInstance().fetchPeriodMillis(tab);
        int showLimit = AdManager.getInstance().fetchShowLimit(tab);
        long interval = AdManager.getInstance().fetchIntervalMillis(tab);

        if (period == -1 || interval == -1 || showLimit == -1) {
            // değerlerden biri alınamadı -> varsayılan gösterim
            showDefaultAd(activity, tab, callback);
            return;
        }

        // tüm değerler okundu
        String valuesMessage = logStart + "period=" + period / 1000 + ",limit=" + showLimit + ",interval=" + interval / 1000;
        final String PERIOD_START_TIME_KEY = "interstitialPeriodStartTime" + id;
        final String CURRENT_SHOW_COUNT_FOR_LIMIT_KEY = "interstitialCurrentShowCountForLimit" + id;
        final String LAST_SHOW_TIME_FOR_INTERVAL_KEY = "interstitialLastShowTimeForInterval" + id;

        // Example with period 86,400,000 ms, limit 3 and interval 600,000 ms. On the first call
        // the stored start is 0, so the counters reset; the ad shows, start and last-show become
        // now, and the count becomes 1. A call five minutes later fails the interval check. After
        // three shows, the count of 3 blocks further shows until a day has passed since the first
        // show.
        long periodStartTime = DergilikSharedPreferences.getLong(PERIOD_START_TIME_KEY, 0L);
        if ((System.currentTimeMillis() - period) >= periodStartTime) {
            DergilikSharedPreferences.setInt(CURRENT_SHOW_COUNT_FOR_LIMIT_KEY, 0);
            DergilikSharedPreferences.setLong(LAST_SHOW_TIME_FOR_INTERVAL_KEY, 0);
            String message = logStart + tab + "tab resetlendi -> period time " + periodStartTime;
        }

        final int showCount = DergilikSharedPreferences.getInt(CURRENT_SHOW_COUNT_FOR_LIMIT_KEY, 0);

        if (showLimit <= showCount) {
            // limit doldu
            String message = logStart + tab + "return -> limit doldu";
            return;
        }

        long lastShowTime = DergilikSharedPreferences.getLong(LAST_SHOW_TIME_FOR_INTERVAL_KEY, 0L);
        if ((System.currentTimeMillis() - interval) < lastShowTime) {
            // gösterim intervalı
            String message = logStart + tab + "return -> interval süresi geçmedi";
            return;
        }

        if (interstitialAd != null) {
            if (!activity.isFinishing()) {
                interstitialAd.show(activity);

                // The period start is stamped only on the first show of a period, so the period is
                // measured from that show rather than from the reset.
                if (showCount == 0) {
                    DergilikSharedPreferences.setLong(PERIOD_START_TIME_KEY, System.currentTimeMillis());
                }
                DergilikSharedPreferences.setLong(LAST_SHOW_TIME_FOR_INTERVAL_KEY, System.currentTimeMillis());
                DergilikSharedPreferences.setInt(CURRENT_SHOW_COUNT_FOR_LIMIT_KEY, showCount + 1);
                String message = logStart + tab + id + " showCount : " + showCount;

                // Here the callback follows a real show; when the activity is finishing, nothing
                // is stored and no callback fires.
                callback.onShown(activity, tab);
            }
        } else {
            // With no ad loaded, the caller is still notified so its flow continues, and no
            // counter changes.
            String message = logStart + "Ad null" + tab;
            callback.onShown(activity, tab);
        }
    }


    /**
     * This receives the activity and tab passed to the show call; it can fire without any ad
     * appearing, as in showAd's branch for an unloaded ad.
     */
    public interface AdShownCallback {
        void onShown(Activity activity, String tab);
    }
}
