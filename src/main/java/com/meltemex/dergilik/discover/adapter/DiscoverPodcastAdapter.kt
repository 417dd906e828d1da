/*
 * Lists popular podcasts with native ad rows mixed in, at slots set by the
 * "nativeExplorePopularPodcasts" settings read through NativeAdvertisement. The constructor reads
 * the ad count, the first ad position and the step, then asks NativeAdvertisement to create that
 * many ads for this adapter. Ads reach the adapter through addNativeAdd, which stores them and
 * refreshes the list. getItemViewType marks ad slots as type 0 and podcast rows as type 1.
 * fillViewHolder maps each adapter position back to a podcast index or an ad index by subtracting
 * the ads counted before that position. destroyAds calls destroy on every stored ad.
 */
package com.meltemex.dergilik.discover.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.nativead.NativeAd
import com.meltemex.dergilik.R
import com.meltemex.dergilik.discover.common.DiscoverItemClickListener
import com.meltemex.dergilik.discover.common.FrameViewHolder
import com.meltemex.dergilik.discover.common.NativeAdvertisement
import com.meltemex.dergilik.podcast.data.PodcastModule
import com.meltemex.dergilik.utils.nullSafeSize
import com.meltemex.dergilik.utils.loadGrayImage

class DiscoverPodcastAdapter(
    private val podcast: List<PodcastModule>,
    private val itemClickListener: DiscoverItemClickListener,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Ads in the order they arrived, added only by addNativeAdd. While this list is empty, every
     * row is a podcast and the podcast indexes are not shifted.
     */
    private var adsList: MutableList<NativeAd> = mutableListOf()
    /**
     * Scratch value shared across binds. It first holds the ad count for the row being bound and
     * is then reduced by one to give the ad index.
     */
    private var nativePosition = 0
    private var nativeCount = 0
    private var nativePeriod = 0
    private var nativeFirstIndex = 0

    init {
        // The first position and the step must be set before createNativeAds, because the adapter
        // is handed over at that point and its refresh and type logic read these fields.
        nativeCount =
            NativeAdvertisement.getInstance().countAdsUpTo("nativeExplorePopularPodcasts", 10, 1)
        nativeFirstIndex =
            NativeAdvertisement.getInstance().getFirstAdPosition("nativeExplorePopularPodcasts", 1)
        nativePeriod =
            NativeAdvertisement.getInstance().getAdStep("nativeExplorePopularPodcasts", 1)
        NativeAdvertisement.getInstance()
            .createNativeAds(nativeCount, "nativeExplorePopularPodcasts", context, this)
    }

    private fun fillViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if(podcast.isEmpty()){
            return
        }

        // For example, a count of 2 at position 9 makes a podcast row show podcast[7], and an ad
        // row at that position bind adsList[1].
        nativePosition = if (adsList.isEmpty()) 0 else {
            NativeAdvertisement.getInstance()
                .countAds("nativeExplorePopularPodcasts", position, 1, podcast.size)
        }

        val resolvedPosition = position - nativePosition

        nativePosition -= 1
        when (getItemViewType(position)) {
            0 -> {
                holder as FrameViewHolder

                // A count of zero leaves the index at -1, so the ad frame is left unbound. A count
                // larger than the number of stored ads falls back to the last ad.
                if (adsList.isNotEmpty() && nativePosition > -1) {
                    if (nativePosition >= adsList.size) nativePosition = adsList.size - 1
                    NativeAdvertisement.getInstance().bindNativeAd(
                        adsList[nativePosition],
                        "nativeExplorePopularPodcasts",
                        context,
                        holder
                    )
                }
            }
            1 -> {
                holder as PodcastViewHolder

                holder.tvTitle.text = podcast[resolvedPosition].name
                holder.ivContent.loadGrayImage(podcast[resolvedPosition].imageUrl)
                holder.tvDescription.text = podcast[resolvedPosition].publisher
                holder.llPodcast.setOnClickListener {
                    // The tap uses the resolvedPosition captured at bind time.
                    itemClickListener.onPodcastItemClick(podcast[resolvedPosition])
                }
            }
        }
    }

    fun addNativeAdd(nativeAd: NativeAd?) {
        // When no ad is delivered, the first loaded ad is reused
        if (nativeAd?.let { adsList.add(it) } == null && adsList.isNotEmpty()) adsList.add(adsList[0])
        refreshList()
    }

    fun destroyAds() {
        for (ad: NativeAd in adsList) {
            ad.destroy()
        }
    }

    override fun getItemCount(): Int {
        // Each stored ad, including reused duplicates, adds one row while an ad slot fits.
        return NativeAdvertisement.getInstance()
            .rowCount(podcast.nullSafeSize(), adsList.nullSafeSize()) { getItemViewType(it) == 0 }
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with first index 2 and step 5, positions 2, 7 and 12 are ads and position 3 is
        // a podcast. With first index 6 and step 5, the last test (6 % 5 = 1) marks positions 6,
        // 11 and 16.
        return if (
            adsList.isEmpty() ||
            nativePeriod <= 0 ||
            nativeFirstIndex < 0 ||
            position < nativeFirstIndex ||
            (position != nativeFirstIndex &&
                    position % nativePeriod != nativeFirstIndex &&
                    position % nativePeriod != nativeFirstIndex % nativePeriod)
        ) 1
        else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        fillViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var podcastViewHolder: RecyclerView.ViewHolder
        // getItemViewType returns only 0 or 1. Any other type would leave the lateinit holder
        // unassigned, and the return would throw.
        when (viewType) {
            0 -> {
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_discover_podcast_native_container, parent, false)
                podcastViewHolder = FrameViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_discover_podcast, parent, false)
                podcastViewHolder = PodcastViewHolder(view)
            }
        }
        return podcastViewHolder
    }

    fun refreshList() {
        // Example: with 3 podcasts and a first index of 5, the first index becomes 3, so an ad
        // slot falls right after the last podcast. The value is never raised back afterwards.
        if(podcast.isNotEmpty() && podcast.size < nativeFirstIndex){
            nativeFirstIndex = podcast.size
        }
        this.notifyDataSetChanged()
    }

    inner class PodcastViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivContent: ImageView = view.findViewById(R.id.iv_content)
        var tvTitle: TextView = view.findViewById(R.id.tv_title)
        var tvDescription: TextView = view.findViewById(R.id.tv_description)
        var llPodcast: LinearLayout = view.findViewById(R.id.ll_podcast)
    }
}
