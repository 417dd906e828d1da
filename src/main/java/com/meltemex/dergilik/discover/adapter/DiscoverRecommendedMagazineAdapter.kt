/*
 * Lists recommended magazines with native ad rows inserted at slots taken from the
 * "nativeExploreMagazines" settings of NativeAdvertisement. The constructor reads how many ads to
 * request, where the first ad goes and the step between ads, then has NativeAdvertisement create
 * the ads for this adapter. Delivered ads come in through addNativeAdd and trigger a full refresh.
 * On each bind, the ads counted before the position are subtracted to find the magazine shown, or
 * the ad bound in a FrameViewHolder.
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
import com.meltemex.dergilik.models.Magazine
import com.meltemex.dergilik.utils.nullSafeSize
import com.meltemex.dergilik.utils.loadGrayImage

class DiscoverRecommendedMagazineAdapter(
        private val magazine: List<Magazine>,
        private val itemClickListener: DiscoverItemClickListener,
        val context: Context
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled only by addNativeAdd. Ad slots exist only once this list holds at least one ad.
     */
    private var adsList: MutableList<NativeAd> = mutableListOf()
    /**
     * Reused on every bind: it first holds the ad count for the position, then, after subtracting
     * one, the index into adsList.
     */
    private var nativePosition = 0
    private var nativeCount = 0
    private var nativePeriod = 0
    private var nativeFirstIndex = 0

    init {
        nativeCount =
            NativeAdvertisement.getInstance().countAdsUpTo("nativeExploreMagazines", 10, 1)
        nativeFirstIndex =
            NativeAdvertisement.getInstance().getFirstAdPosition("nativeExploreMagazines",
                1)
        nativePeriod =
            NativeAdvertisement.getInstance().getAdStep("nativeExploreMagazines", 1)
        // This call comes after the position fields are read, since the adapter is passed along
        // and its type and refresh logic depend on them.
        NativeAdvertisement.getInstance()
            .createNativeAds(nativeCount, "nativeExploreMagazines", context, this)
    }

    private fun fillViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if(magazine.isEmpty()){
            return
        }

        // Example: a count of 3 at position 12 shows magazine[9] in a content row, or binds
        // adsList[2] in an ad row.
        nativePosition = if (adsList.isEmpty()) 0 else{
            NativeAdvertisement.getInstance().countAds("nativeExploreMagazines", position, 1, magazine.size)
        }

        val resolvedPosition = position - nativePosition

        nativePosition -= 1
        when (getItemViewType(position)) {
            0 -> {
                holder as FrameViewHolder

                // A count of zero gives -1 and leaves the frame empty. A count beyond the stored
                // ads clamps to the last ad.
                if (adsList.isNotEmpty() && nativePosition > -1) {
                    if(nativePosition >= adsList.size) nativePosition = adsList.size- 1
                    NativeAdvertisement.getInstance().bindNativeAd(adsList[nativePosition], "nativeExploreMagazines", context, holder)
                }
            }
            1 -> {
                holder as RecommendedMagazineViewHolder

                holder.tvTitle.text = magazine[resolvedPosition].title
                holder.ivContent.loadGrayImage(magazine[resolvedPosition].thumbnailUrl)
                // The description joins term and publishedYear with a space, e.g. a term of
                // "Spring" and 2021 give "Spring 2021".
                holder.tvDescription.text = magazine[resolvedPosition].term + " " + magazine[resolvedPosition].publishedYear

                holder.llRecommendedContainer.setOnClickListener {
                    itemClickListener.onRecommendedMagazineItemClick(magazine[resolvedPosition])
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
            .rowCount(magazine.nullSafeSize(), adsList.nullSafeSize()) { getItemViewType(it) == 0 }
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with first index 4 and step 3, position 4 matches directly, and 7, 10 and 13
        // match through 4 % 3 = 1. Positions before 4 are always magazines.
        return if(nativePeriod > 0 && nativeFirstIndex >= 0 && position >= nativeFirstIndex &&
            (position == nativeFirstIndex || position % nativePeriod == nativeFirstIndex || position % nativePeriod == nativeFirstIndex % nativePeriod)
            && adsList.isNotEmpty()) 0
        else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        fillViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var magazineViewHolder: RecyclerView.ViewHolder
        // getItemViewType yields only 0 or 1. Any other type would leave the lateinit holder
        // unset, and the return would throw.
        when (viewType) {
            0 -> {
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_discover_magazine_native_container, parent, false)
                magazineViewHolder = FrameViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_discover_recommended_magazine, parent, false)
                magazineViewHolder = RecommendedMagazineViewHolder(view)
            }
        }
        return magazineViewHolder
    }

    fun refreshList() {
        // Example: with 2 magazines and a first index of 4, the index drops to 2, so the ad slot
        // follows the last magazine. It is never raised back.
        if(magazine.isNotEmpty() && magazine.size < nativeFirstIndex){
            nativeFirstIndex = magazine.size
        }
        this.notifyDataSetChanged()
    }

    inner class RecommendedMagazineViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivContent: ImageView = view.findViewById(R.id.iv_content)
        var tvTitle: TextView = view.findViewById(R.id.tv_title)
        var tvDescription: TextView = view.findViewById(R.id.tv_description)
        var llRecommendedContainer: LinearLayout = view.findViewById(R.id.ll_recommended_magazine)
    }

}
