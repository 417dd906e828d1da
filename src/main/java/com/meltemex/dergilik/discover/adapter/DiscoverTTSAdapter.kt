/*
 * Shows a list of listenable articles with native ads mixed in at configured rows, all keyed by
 * the "nativeExploreListenArticle" placement. At construction it reads that placement's ad count,
 * first ad row and ad step, and asks NativeAdvertisement to load ads, passing this adapter along.
 * Ads then arrive one at a time through addNativeAdd. Each arrival appends to adsList and redraws
 * the whole list, so getItemCount and getItemViewType add ad rows as ads come in. Binding maps a
 * row back to an article index by subtracting the ads placed before it, and the owner calls
 * destroyAds to release the loaded ads.
 */
package com.meltemex.dergilik.discover.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.nativead.NativeAd
import com.meltemex.dergilik.R
import com.meltemex.dergilik.discover.common.DiscoverItemClickListener
import com.meltemex.dergilik.discover.common.FrameViewHolder
import com.meltemex.dergilik.discover.common.NativeAdvertisement
import com.meltemex.dergilik.models.Article
import com.meltemex.dergilik.utils.nullSafeSize
import com.meltemex.dergilik.utils.loadGrayImage
import com.meltemex.dergilik.views.roundedimageview.RoundedImageView

class DiscoverTTSAdapter(
    private val article: List<Article>,
    private val itemClickListener: DiscoverItemClickListener,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Loaded ads in arrival order; ad rows pick entries from this list by their slot index.
     */
    private var adsList: MutableList<NativeAd> = mutableListOf()
    private var nativeCount: Int = NativeAdvertisement.getInstance()
        .countAdsUpTo("nativeExploreListenArticle", 3, 1)
    private var nativeFirstIndex: Int = NativeAdvertisement.getInstance()
        .getFirstAdPosition("nativeExploreListenArticle", 1)
    private var nativePeriod: Int = NativeAdvertisement.getInstance()
        .getAdStep("nativeExploreListenArticle", 1)
    /**
     * Scratch value rewritten on every bind: first the number of ads up to the bound row, then
     * that number minus one as an index into adsList.
     */
    private var nativePosition: Int = 0

    /**
     * This adapter is passed along so that loaded ads can be handed back to it through
     * addNativeAdd.
     */
    init {
        NativeAdvertisement.getInstance()
            .createNativeAds(
                nativeCount,
                "nativeExploreListenArticle",
                context,
                this
            )
    }

    /**
     * A real ad makes add return a non-null Boolean, so the reuse branch runs only when nativeAd
     * is null. A null ad that arrives before any ad has loaded is dropped, and the list is redrawn
     * in every case.
     */
    fun addNativeAdd(nativeAd: NativeAd?) {
        // A missing ad reuses the first loaded one, if there is any
        if (nativeAd?.let { adsList.add(it) } == null && adsList.isNotEmpty())
            adsList.add(adsList[0])
        refreshList()
    }

    /**
     * The destroyed ads stay in adsList, so the list should not be bound again after this call.
     */
    fun destroyAds() {
        for (ad: NativeAd in adsList)
            ad.destroy()
    }

    /**
     * The row count is articles plus the ads loaded so far that fall on an ad slot, so an
     * arriving ad adds one row while slots remain.
     */
    override fun getItemCount(): Int = NativeAdvertisement.getInstance()
        .rowCount(nullSafeSize(article), nullSafeSize(adsList)) { getItemViewType(it) == 0 }

    /**
     * Returns 0 for an ad row and 1 for an article row. A row is an ad slot when it is the first
     * ad row, or has the same remainder modulo the step. Example: first index 2 and step 5 give ad
     * rows 2, 7 and 12, while row 3 and rows 0 and 1 are articles. No row is an ad row until at
     * least one ad has loaded.
     */
    override fun getItemViewType(position: Int): Int {
        return if (adsList.isNotEmpty() && nativePeriod > 0 && nativeFirstIndex >= 0 &&
            position >= nativeFirstIndex &&
            (position == nativeFirstIndex || (((position % nativePeriod) == nativeFirstIndex) || ((position % nativePeriod) == (nativeFirstIndex % nativePeriod)))))
            0
        else
            1
    }

    /**
     * Only view types 0 and 1 reach here, because they come from getItemViewType. The ad container
     * is wrapped in a FrameViewHolder so that bindNativeAd can fill it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var ttsViewHolder: RecyclerView.ViewHolder
        when (viewType) {
            1 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_discover_tts, parent, false
                )
                ttsViewHolder = TTSViewHolder(view)
            }
            0 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_discover_tts_native_container, parent, false
                )
                ttsViewHolder = FrameViewHolder(view)
            }
        }
        return ttsViewHolder
    }

    private fun fillViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (article.isEmpty())
            return
        // Number of ads placed up to this position, used to find the article index
        nativePosition =
            if (adsList.isEmpty()) 0
            else NativeAdvertisement.getInstance()
                .countAds("nativeExploreListenArticle", position, 1, article.size)
        // Example: with two ads placed before row 8, row 8 shows article 6.
        val realPosition = position - nativePosition
        // If the count includes this ad row, the decremented value is the zero-based index of its
        // ad.
        nativePosition--
        val holderPosition = getItemViewType(position)
        when (holderPosition) {
            1 -> {
                val viewHolder = holder as TTSViewHolder
                viewHolder.tvTitle.text = article[realPosition].title

                viewHolder.ivContent.loadGrayImage(article[realPosition].detailMobile)
                viewHolder.tvDescription.text = article[realPosition].description
                viewHolder.tvViewCount.text = article[realPosition].readCount.toString()
                viewHolder.tvSubHeader.text = article[realPosition].publishDate

                // The listener captures realPosition from this bind, so a later bind of the same
                // holder replaces it.
                viewHolder.cvTTS.setOnClickListener {
                    itemClickListener.onArticleItemClick(article[realPosition], "TTS")
                }
            }
            0 -> {
                val viewHolder = holder as FrameViewHolder
                // When more ad slots are shown than ads have loaded, the extra slots show the last
                // loaded ad again.
                if (adsList.isNotEmpty() && nativePosition > -1) {
                    if (nativePosition >= adsList.size)
                        nativePosition = adsList.size - 1
                    NativeAdvertisement.getInstance().bindNativeAd(
                        adsList[nativePosition],
                        "nativeExploreListenArticle",
                        context, viewHolder
                    )
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        fillViewHolder(holder, position)
    }

    fun refreshList() {
        // A first ad row beyond the end of the list is pulled back to the list size, so a short
        // list still gets its first ad right after its last article. Example: with 2 articles and
        // a first index of 4, the ad goes at row 2. An empty list keeps the configured index.
        if (article.isNotEmpty() && article.size < nativeFirstIndex)
            nativeFirstIndex = article.size
        notifyDataSetChanged()
    }

    /**
     * Holds the views of an article row. cvTTS is the click target.
     */
    inner class TTSViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivContent: RoundedImageView = view.findViewById(R.id.iv_content)
        var tvTitle: TextView = view.findViewById(R.id.tv_title)
        var tvDescription: TextView = view.findViewById(R.id.tv_description)
        var cvTTS: CardView = view.findViewById(R.id.cv_tts)
        var tvSubHeader: TextView = view.findViewById(R.id.tv_sub_header)
        var tvViewCount: TextView = view.findViewById(R.id.tv_view_count)

    }
}
