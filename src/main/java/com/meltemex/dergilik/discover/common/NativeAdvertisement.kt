/*
 * Loads native ads for discover tabs, hands each result to the adapter that asked for it, works
 * out where ads sit in a list, and binds a loaded ad into a row. createNativeAds reads the ad unit
 * id and enabled flag from AdManager, then builds an AdLoader. Each loaded ad reaches the adapter
 * through addNativeAdToAdapter, and a failed load sends null through AdLoadListener. The position
 * helpers scale AdManager's per-tab advertisement config by a multiplier and return -1 (or 0 ads)
 * when the tab has no config or ads are disabled. bindNativeAd picks a layout from nativeType and
 * whether the ad has a store, fills its asset views and swaps it into the holder's container.
 */
package com.meltemex.dergilik.discover.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.meltemex.dergilik.R
import com.meltemex.dergilik.discover.adapter.DiscoverArticleAdapter
import com.meltemex.dergilik.discover.adapter.DiscoverArticleTagDetailAdapter
import com.meltemex.dergilik.discover.adapter.DiscoverPodcastAdapter
import com.meltemex.dergilik.discover.adapter.DiscoverRecommendedMagazineAdapter
import com.meltemex.dergilik.discover.adapter.DiscoverTTSAdapter
import com.meltemex.dergilik.discover.adapter.DiscoverYourMagazineAdapter
import com.meltemex.dergilik.models.exceptions.BannerAdException
import com.meltemex.dergilik.utils.AdManager
import unnamed.DergilikLogger

class NativeAdvertisement private constructor() {
    companion object {
        /**
         * Created on the first getInstance call and kept for the process; the class holds no other
         * state, so every caller shares the same helper.
         */
        private var instance: NativeAdvertisement? = null
        fun getInstance(): NativeAdvertisement {
            if (instance == null) {
                instance = NativeAdvertisement()
            }
            return instance!!
        }

        /**
         * Null ads are dropped here, and adapters of any type outside the six listed are ignored,
         * so the ad is silently lost for them.
         */
        private fun addNativeAdToAdapter(adapter: RecyclerView.Adapter<*>?, ad: NativeAd?) {
            if (ad != null) {
                when (adapter) {
                    is DiscoverArticleAdapter -> {
                        adapter.addNativeAdd(ad)
                    }
                    is DiscoverRecommendedMagazineAdapter -> {
                        adapter.addNativeAdd(ad)
                    }
                    is DiscoverYourMagazineAdapter -> {
                        adapter.addNativeAdd(ad)
                    }
                    is DiscoverPodcastAdapter -> {
                        adapter.addNativeAdd(ad)
                    }
                    is DiscoverTTSAdapter -> {
                        adapter.addNativeAdd(ad)
                    }
                    is DiscoverArticleTagDetailAdapter -> {
                        adapter.addNativeAdd(ad)
                    }
                }
            }
        }
    }

    /**
     * The tab selects both the ad unit id and the enabled flag; size is the number of ads asked
     * for in one loadAds call.
     */
    fun createNativeAds(
        size: Int,
        tab: String,
        context: Context?,
        adapter: RecyclerView.Adapter<*>?
    ) {
        val id = AdManager.getInstance().getAdUnitId(tab)
        if (id == null) {
            DergilikLogger.logDebug(" NativeAdvertisement - createNativeAds: $tab return -> id null")
            return
        }
        if (!AdManager.getInstance().isEnabled(tab)) {
            DergilikLogger.logDebug(" NativeAdvertisement - createNativeAds: $tab return -> enabled false")
            return
        }
        // The early returns come first, so context must be non-null only when a load is actually
        // started; !! throws otherwise.
        val builder = AdLoader.Builder(context!!, id)
        // The SDK calls this once per loaded ad, so one request for size ads can deliver up to
        // size separate addNativeAdd calls.
        builder.forNativeAd { ad -> addNativeAdToAdapter(adapter, ad) }
        // Load failures go to AdLoadListener, which pushes null into the same adapter.
        val adLoadListener = AdLoadListener(adapter, tab, id)
        builder.withAdListener(adLoadListener)
        val adOptions = NativeAdOptions.Builder()
        val videoOptions =
            VideoOptions.Builder().setStartMuted(true).build()
        adOptions.setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
        adOptions.setVideoOptions(videoOptions)
        builder.withNativeAdOptions(adOptions.build())
        val adLoader = builder.build()
        adLoader.loadAds(AdManager.getInstance().createAdRequest().build(), size)
    }

    /**
     * Returns the list position of the index-th ad (1-based): first + (index - 1) * step. Example:
     * firstIndex 3, period 4, multiplier 2 gives first 6 and step 9, so index 3 gives 6 + 9 + 9 =
     * 24. Index 0 or 1 gives the first position.
     */
    fun getAdPosition(tab: String?, index: Int, multiplier: Int): Int {
        val firstIndex = getFirstAdPosition(tab, multiplier)
        val step = getAdStep(tab, multiplier)
        var result = firstIndex
        // Steps are only added once the index is past the first one
        if (index > 1) {
            for (i in 2..index) {
                result += step
            }
        }
        return result
    }

    /**
     * Counts ads that land within the first upTo content items. Each ad found raises the bound by
     * one, because it pushes later items down a row. Example: first 2, step 3, upTo 5: position 2
     * counts (bound 5), position 5 counts (bound 6), and position 8 > 7 stops, giving 2.
     */
    fun countAdsUpTo(tab: String?, upTo: Int, multiplier: Int): Int {
        val step = getAdStep(tab, multiplier)
        var current = getFirstAdPosition(tab, multiplier)
        if (current == -1 || step == -1 || !AdManager.getInstance().isEnabled(tab)) return 0
        var count = 0
        while (current <= upTo + count) {
            count++
            current += step
        }
        return count
    }

    /**
     * Scales the configured first index by multiplier. For example, firstIndex 3 with multiplier 2
     * gives 6. It returns -1 when there is no config, the tab is disabled or firstIndex is null.
     */
    fun getFirstAdPosition(tab: String?, multiplier: Int): Int {
        val advertisement = AdManager.getInstance().getAdvertisement(tab)
        val firstIndex = advertisement?.firstIndex
        return if (advertisement != null && AdManager.getInstance()
                .isEnabled(tab) && firstIndex != null
        ) {
            firstIndex * multiplier
        } else {
            -1
        }
    }

    /**
     * The +1 counts the ad row itself, so period * multiplier content rows sit between two ads.
     * Example: period 4, multiplier 2 gives a step of 9, putting ads at 6 and 15 with rows 7 to 14
     * between them.
     */
    fun getAdStep(tab: String?, multiplier: Int): Int {
        val advertisement = AdManager.getInstance().getAdvertisement(tab)
        val period = advertisement?.period
        return if (advertisement != null && AdManager.getInstance()
                .isEnabled(tab) && period != null
        ) {
            (period * multiplier) + 1
        } else {
            -1
        }
    }

    /**
     * Returns the per-tab cap on ads, or -1 when there is none; countAds treats -1 as no cap.
     */
    fun getMaxAdCount(tab: String?): Int {
        val advertisement = AdManager.getInstance().getAdvertisement(tab)
        val maxAdCount = advertisement?.maxAdCount
        return if (advertisement != null && AdManager.getInstance()
                .isEnabled(tab) && maxAdCount != null
        ) {
            maxAdCount
        } else {
            -1
        }
    }

    /**
     * Unlike countAdsUpTo, upTo here is a fixed bound on positions and is not pushed out by each
     * ad. Example: first 6, step 9, upTo 20 counts positions 6 and 15, giving 2.
     */
    fun countAds(tab: String?, upTo: Int, multiplier: Int, maxAds: Int = -1): Int {
        var current = getFirstAdPosition(tab, multiplier)
        val step = getAdStep(tab, multiplier)
        val maxAdCount = getMaxAdCount(tab)
        // A given start position earlier than the configured first one is used instead
        if (maxAds != -1 && maxAds < current) {
            current = maxAds
        }
        // This runs after the override, so a disabled or unconfigured tab still yields 0 even when
        // maxAds is given.
        if (current == -1 || step == -1 || !AdManager.getInstance().isEnabled(tab)) return 0
        var count = 0
        while (current <= upTo) {
            count++
            current += step
        }
        // Clamps to the configured maximum; with maxAdCount 1 the example above returns 1 instead
        // of 2.
        count = if (maxAdCount != -1 && count > maxAdCount) maxAdCount else count

        return count
    }

    /**
     * Rows for a list of items with the loaded ads that fall on an ad slot: an arriving ad adds
     * one row while slots remain, and the rows end once every item is placed.
     */
    fun rowCount(items: Int, ads: Int, isAdRow: (Int) -> Boolean): Int {
        var adRows = 0
        var position = 0
        // items + ads is the most rows there can be, reached only when every loaded ad finds a
        // slot.
        while (position < items + ads) {
            // Ad rows are counted as they are met, so position - adRows is the number of content
            // rows placed before this position.
            if (isAdRow(position)) adRows++
            else if (position - adRows >= items) return position
            position++
        }
        return position
    }

    fun bindNativeAd(
        nativeAd: NativeAd,
        nativeType: String,
        context: Context,
        holder: FrameViewHolder
    ) {
        // If the inflater service is unavailable, nothing is bound and the container keeps
        // whatever it held.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        inflater?.let { layoutInflater ->
            val packageTouchable: Boolean
            // Each known nativeType has two layouts: an app variant used when the ad has a store,
            // and a content variant otherwise. An unknown type yields null, and neither binding
            // branch runs.
            val adView: NativeAdView? = when (nativeType) {
                "nativeExploreArticleTags" -> {
                    if (nativeAd.store != null)
                        layoutInflater.inflate(R.layout.layout_discover_tag_app_ads, null) as NativeAdView
                    else
                        layoutInflater.inflate(R.layout.layout_discover_tag_ads, null) as NativeAdView
                }
                "nativeExploreMagazines" -> {
                    if (nativeAd.store != null)
                        layoutInflater.inflate(R.layout.layout_discover_magazine_app_ads, null) as NativeAdView
                    else
                        layoutInflater.inflate(R.layout.layout_discover_magazine_ads, null) as NativeAdView
                }
                "nativeExploreLatestArticles" -> {
                    if (nativeAd.store != null)
                        layoutInflater.inflate(R.layout.layout_discover_article_app_ads, null) as NativeAdView
                    else
                        layoutInflater.inflate(R.layout.layout_discover_article_ads, null) as NativeAdView
                }
                "nativeExploreListenArticle" -> {
                    if (nativeAd.store != null)
                        layoutInflater.inflate(R.layout.layout_discover_tts_app_ads, null) as NativeAdView
                    else
                        layoutInflater.inflate(R.layout.layout_discover_tts_ads, null) as NativeAdView
                }
                "nativeExploreYourMagazines" -> {
                    if (nativeAd.store != null)
                        layoutInflater.inflate(R.layout.layout_discover_your_magazine_app_ads, null) as NativeAdView
                    else
                        layoutInflater.inflate(R.layout.layout_discover_your_magazine_ads, null) as NativeAdView
                }
                "nativeExplorePopularPodcasts" -> {
                    if (nativeAd.store != null)
                        layoutInflater.inflate(R.layout.layout_discover_podcast_app_ads, null) as NativeAdView
                    else
                        layoutInflater.inflate(R.layout.layout_discover_podcast_ads, null) as NativeAdView
                }
                else -> null
            }
            // The app-ad path registers each asset view before filling it; packageTouchable
            // records whether this path ran, so the content path below runs only when it did not.
            packageTouchable = if (nativeAd.store != null && adView != null) {
                adView.mediaView = adView.findViewById(R.id.ad_media_view)
                adView.headlineView = adView.findViewById(R.id.ad_headline)
                adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
                adView.iconView = adView.findViewById(R.id.ad_app_icon)
                adView.starRatingView = adView.findViewById(R.id.ad_stars)
                adView.storeView = adView.findViewById(R.id.ad_store)
                if (nativeAd.mediaContent != null && adView.mediaView != null) {
                    adView.mediaView!!.setMediaContent(nativeAd.mediaContent!!)
                }
                (adView.headlineView as TextView).text = nativeAd.headline
                if (adView.callToActionView != null) {
                    // Missing optional assets are made INVISIBLE rather than GONE, so the row
                    // keeps its size across ads.
                    if (nativeAd.callToAction == null) {
                        (adView.callToActionView as TextView).visibility = View.INVISIBLE
                    } else {
                        (adView.callToActionView as TextView).visibility = View.VISIBLE
                        (adView.callToActionView as TextView).text = nativeAd.callToAction
                    }
                }
                if (adView.iconView != null) {
                    if (nativeAd.icon == null) {
                        (adView.iconView as ImageView).visibility = View.INVISIBLE
                    } else {
                        (adView.iconView as ImageView).visibility = View.VISIBLE
                        (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
                    }
                }
                if (adView.starRatingView != null) {
                    if (nativeAd.starRating == null) {
                        (adView.starRatingView as RatingBar).visibility = View.INVISIBLE
                    } else {
                        (adView.starRatingView as RatingBar).visibility = View.VISIBLE
                        (adView.starRatingView as RatingBar).rating =
                            nativeAd.starRating!!.toFloat()
                    }
                }
                if (adView.storeView != null) {
                    if (nativeAd.store == null) {
                        (adView.storeView as TextView).visibility = View.INVISIBLE
                    } else {
                        (adView.storeView as TextView).visibility = View.VISIBLE
                        (adView.storeView as TextView).text = nativeAd.store
                    }
                }
                if (adView.mediaView != null) {
                    // Lets images added under the media view resize to keep their aspect ratio.
                    adView.mediaView!!.setOnHierarchyChangeListener(MediaChildAdjustListener())
                }
                // Holders are reused, so an earlier ad view is removed before the new one is
                // added.
                if (holder.flNativeContainer.childCount > 0) {
                    holder.flNativeContainer.removeAllViews()
                }
                holder.flNativeContainer.addView(adView)
                // Called after all asset views are assigned, so the SDK can associate those views
                // with this ad.
                adView.setNativeAd(nativeAd)
                true
            } else {
                false
            }
            // Content-ad path: the layout holds both a card for square images and a frame for
            // video or other media, and only one is shown.
            if (!packageTouchable && adView != null) {
                adView.headlineView = adView.findViewById(R.id.ad_headline)
                adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
                val cvMedia: CardView = adView.findViewById(R.id.cv_media)
                val flVideoContainer: FrameLayout =
                    adView.findViewById(R.id.fl_video_container)
                // Video always uses the video frame. Only an aspect ratio of exactly 1.0 uses the
                // card, and any other ratio, or null media, also falls to the video frame.
                if (nativeAd.mediaContent?.hasVideoContent() == true) {
                    flVideoContainer.visibility = View.VISIBLE
                    cvMedia.visibility = View.GONE
                    adView.mediaView = adView.findViewById(R.id.ad_video_media_view)
                } else if (nativeAd.mediaContent?.aspectRatio == 1.0f) {
                    flVideoContainer.visibility = View.GONE
                    cvMedia.visibility = View.VISIBLE
                    adView.mediaView = adView.findViewById(R.id.ad_media_view)
                } else {
                    flVideoContainer.visibility = View.VISIBLE
                    cvMedia.visibility = View.GONE
                    adView.mediaView = adView.findViewById(R.id.ad_video_media_view)
                }
                (adView.headlineView as TextView).text = nativeAd.headline
                if (adView.callToActionView != null) {
                    if (nativeAd.callToAction == null) {
                        (adView.callToActionView as TextView).visibility = View.INVISIBLE
                    } else {
                        (adView.callToActionView as TextView).visibility = View.VISIBLE
                        (adView.callToActionView as TextView).text = nativeAd.callToAction
                    }
                }
                // The media view is assigned only after choosing between card and video frame, so
                // content goes into the visible one.
                if (nativeAd.mediaContent != null && adView.mediaView != null) {
                    adView.mediaView!!.setMediaContent(nativeAd.mediaContent!!)
                }
                if (adView.mediaView != null) {
                    adView.mediaView!!.setOnHierarchyChangeListener(VideoChildAdjustListener())
                }
                if (holder.flNativeContainer.childCount > 0) {
                    holder.flNativeContainer.removeAllViews()
                }
                holder.flNativeContainer.addView(adView)
                adView.setNativeAd(nativeAd)
            }
        }
    }

    /**
     * When an ImageView is added under the media view, it turns on adjustViewBounds so the image
     * keeps its proportions; removals need no handling.
     */
    class MediaChildAdjustListener : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
            if (child is ImageView) {
                child.adjustViewBounds = true
            }
        }

        override fun onChildViewRemoved(parent: View, child: View) = Unit
    }

    /**
     * Attached on the content-ad path; its behaviour matches MediaChildAdjustListener.
     */
    class VideoChildAdjustListener : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
            if (child is ImageView) {
                child.adjustViewBounds = true
            }
        }

        override fun onChildViewRemoved(parent: View, child: View) = Unit
    }

    /**
     * Keeps the requesting adapter, tab and unit id so a failure can be reported back to the
     * adapter and logged with its source.
     */
    class AdLoadListener(
        private val adapter: RecyclerView.Adapter<*>?,
        private val tab: String,
        private val id: String
    ) : AdListener() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            // Unlike the success path, which drops nulls, every supported adapter here receives an
            // explicit null through addNativeAdd.
            when (adapter) {
                is DiscoverArticleAdapter -> {
                    adapter.addNativeAdd(null)
                }
                is DiscoverRecommendedMagazineAdapter -> {
                    adapter.addNativeAdd(null)
                }
                is DiscoverYourMagazineAdapter -> {
                    adapter.addNativeAdd(null)
                }
                is DiscoverPodcastAdapter -> {
                    adapter.addNativeAdd(null)
                }
                is DiscoverTTSAdapter -> {
                    adapter.addNativeAdd(null)
                }
                is DiscoverArticleTagDetailAdapter -> {
                    adapter.addNativeAdd(null)
                }
            }
            // The SDK error code is turned into a message by AdManager; tab and unit id are
            // prefixed so failures can be traced to a placement.
            DergilikLogger.logError(
                AdManager::class.java,
                "$tab - $id - ${
                    AdManager.getInstance().getErrorMessage(loadAdError.code)
                }"
            )
            // The same text is recorded as a non-fatal BannerAdException in Crashlytics, so load
            // failures show up in crash reporting without stopping the app.
            FirebaseCrashlytics.getInstance()
                .recordException(
                    BannerAdException(
                        "$tab - $id - ${
                            AdManager.getInstance().getErrorMessage(loadAdError.code)
                        }"
                    )
                )
        }
    }
}
