/*
 * Shows the user's magazines with native ads mixed in at configured rows, all keyed by the
 * "nativeExploreYourMagazines" placement. At construction it reads the ad count (up to 10), the
 * first ad row and the ad step, and asks NativeAdvertisement to load ads for this adapter. Ads
 * come back one at a time through addNativeAdd, which appends them and redraws the list.
 * getItemCount and getItemViewType therefore place more ad rows as ads arrive. Binding subtracts
 * the ads placed before a row to find its magazine, and the owner calls destroyAds to release the
 * ads.
 */
package com.meltemex.dergilik.discover.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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

class DiscoverYourMagazineAdapter(
    private val magazine: List<Magazine>,
    private val itemClickListener: DiscoverItemClickListener,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Loaded ads in arrival order; an ad row binds the entry at its slot index.
     */
    private var adsList: MutableList<NativeAd> = mutableListOf()
    private var nativeCount: Int = NativeAdvertisement.getInstance()
        .countAdsUpTo("nativeExploreYourMagazines", 10, 1)
    private var nativeFirstIndex: Int = NativeAdvertisement.getInstance()
        .getFirstAdPosition("nativeExploreYourMagazines", 1)
    private var nativePeriod: Int = NativeAdvertisement.getInstance()
        .getAdStep("nativeExploreYourMagazines", 1)
    /**
     * Rewritten on every bind: first the number of ads up to the row, then one less as the index
     * of the row's ad.
     */
    private var nativePosition: Int = 0

    /**
     * This adapter is passed along so that loaded ads can reach addNativeAdd.
     */
    init {
        NativeAdvertisement.getInstance().createNativeAds(
            nativeCount,
            "nativeExploreYourMagazines",
            context, this
        )
    }


    /**
     * Only a null nativeAd takes the reuse branch, because add returns a non-null Boolean. A null
     * ad that comes before any ad has loaded adds nothing, but the list is still redrawn.
     */
    fun addNativeAdd(nativeAd: NativeAd?) {
        // A missing ad reuses the first loaded one, if there is any
        if (nativeAd?.let { adsList.add(it) } == null && adsList.isNotEmpty())
            adsList.add(adsList[0])
        refreshList()
    }

    /**
     * The ads remain in adsList after being destroyed, so rows should not be bound again
     * afterwards.
     */
    fun destroyAds() {
        for (ad: NativeAd in adsList)
            ad.destroy()
    }

    /**
     * The row count is magazines plus the ads loaded so far that fall on an ad slot, so an
     * arriving ad adds one row while slots remain.
     */
    override fun getItemCount(): Int = NativeAdvertisement.getInstance()
        .rowCount(nullSafeSize(magazine), nullSafeSize(adsList)) { getItemViewType(it) == 0 }

    /**
     * Returns 0 for an ad row and 1 for a magazine row. A row is an ad slot at the first ad row or
     * at any later row with the same remainder modulo the step. Example: first index 3 and step 4
     * give ad rows 3, 7 and 11. Every row is a magazine row while no ad has loaded.
     */
    override fun getItemViewType(position: Int): Int {
        return if (nativePeriod > 0 && nativeFirstIndex >= 0 &&
            position >= nativeFirstIndex &&
            (position == nativeFirstIndex || (((position % nativePeriod) == nativeFirstIndex) || ((position % nativePeriod) == (nativeFirstIndex % nativePeriod)))) && adsList.isNotEmpty()
        )
            0
        else
            1
    }

    /**
     * getItemViewType yields only 0 and 1, so one of the branches always sets the holder. Ad rows
     * use a FrameViewHolder for bindNativeAd.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var yourMagazineViewHolder: RecyclerView.ViewHolder
        when (viewType) {
            1 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_discover_your_magazine, parent, false
                )
                yourMagazineViewHolder = YourMagazineViewHolder(view)
            }
            0 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_discover_your_native_container, parent, false
                )
                yourMagazineViewHolder = FrameViewHolder(view)
            }
        }
        return yourMagazineViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        fillViewHolder(holder, position)
    }

    private fun fillViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (magazine.isEmpty())
            return
        // Number of ads placed up to this position, used to find the magazine index
        nativePosition =
            if (adsList.isEmpty()) 0
            else NativeAdvertisement.getInstance()
                .countAds("nativeExploreYourMagazines", position, 1, magazine.size)
        // Example: with one ad placed before row 5, row 5 shows magazine 4.
        val realPosition = position - nativePosition
        // If the count includes this ad row, this is the zero-based index of its ad in adsList.
        nativePosition--
        val holderPosition = getItemViewType(position)
        when (holderPosition) {
            1 -> {
                val viewHolder = holder as YourMagazineViewHolder
                viewHolder.tvTitle.text = magazine[realPosition].title

                viewHolder.ivContent.loadGrayImage(magazine[realPosition].thumbnailUrl)

                viewHolder.tvDescription.text =
                    magazine[realPosition].term + " " + magazine[realPosition].publishedYear
                // The lambda keeps this bind's realPosition until the holder is bound again.
                viewHolder.itemView.setOnClickListener {
                    itemClickListener.onYourMagazineItemClick(magazine[realPosition])
                }
            }
            0 -> {
                val viewHolder = holder as FrameViewHolder
                // Visible ad slots beyond the number of loaded ads reuse the last loaded ad.
                if (adsList.isNotEmpty() && nativePosition > -1) {
                    if (nativePosition >= adsList.size)
                        nativePosition = adsList.size - 1
                    NativeAdvertisement.getInstance().bindNativeAd(
                        adsList[nativePosition],
                        "nativeExploreYourMagazines",
                        context, viewHolder
                    )
                }
            }
        }
    }

    fun refreshList() {
        // A first ad row past the end of a non-empty list is moved to the list size, so the ad
        // follows the last magazine. Example: 5 magazines and a first index of 8 give an ad at row
        // 5.
        if (magazine.isNotEmpty() && magazine.size < nativeFirstIndex)
            nativeFirstIndex = magazine.size
        notifyDataSetChanged()
    }

    /**
     * Holds the views of a magazine row; the whole itemView takes the clicks.
     */
    inner class YourMagazineViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivContent: ImageView = view.findViewById(R.id.iv_content)
        var tvTitle: TextView = view.findViewById(R.id.tv_title)
        var tvDescription: TextView = view.findViewById(R.id.tv_description)
    }

}
