/*
 * Shows a tag's articles in a RecyclerView with native ad slots placed between them. At
 * construction the adapter reads the slot layout for the "nativeExploreArticleTags" key from the
 * NativeAdvertisement singleton and asks it to create that many ads; ads then arrive through
 * addNativeAdd. getItemViewType picks which adapter positions are ad slots. getItemCount adds the
 * capped slot count to the article count. fillViewHolder maps each adapter position back to an
 * article index or an ad index using the slot count from countAdsUpTo. Until the first ad is
 * added, no slots appear and every position is an article row.
 */
package com.meltemex.dergilik.discover.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.meltemex.dergilik.R
import com.meltemex.dergilik.discover.common.DiscoverItemClickListener
import com.meltemex.dergilik.discover.common.FrameViewHolder
import com.meltemex.dergilik.discover.common.NativeAdvertisement
import com.meltemex.dergilik.models.Article
import com.meltemex.dergilik.utils.loadGrayImage
import com.meltemex.dergilik.utils.nullSafeSize
import com.meltemex.dergilik.views.roundedimageview.RoundedImageView

/**
 * Holds the caller's mutable article list, not a copy; after changing it the caller must call a
 * refreshList overload so that counts and positions are worked out again.
 */
class DiscoverArticleTagDetailAdapter(
    private val article: MutableList<Article>,
    private val itemClickListener: DiscoverItemClickListener,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Ads collected so far; fillViewHolder derives an index into this list for each ad slot it
     * binds.
     */
    private val adsList = mutableListOf<NativeAd>()
    /**
     * Slot layout read once in init: nativeCount caps the slots added to the item count,
     * nativeFirstIndex and nativePeriod choose slot positions, and lastPosition is the last
     * position that may be a slot.
     */
    private var nativeCount = 0
    private var nativeFirstIndex: Int = 0
    private var nativePeriod: Int = 0
    private var lastPosition: Int = 0
    /**
     * Rewritten on every bind, where it ends up holding the ad index for the slot being filled.
     */
    private var nativePosition = -1
    /**
     * Slots counted by the latest getItemCount call; refreshList(positionStart, itemCount) also
     * uses it to offset inserts.
     */
    private var addedAdsCount = 0
    /**
     * Set once the slot count reaches nativeCount, after which getItemCount stops calling
     * countAdsUpTo.
     */
    private var isMaxNativeCount = false

    init {
        NativeAdvertisement.getInstance().run {
            nativeCount = getMaxAdCount("nativeExploreArticleTags")
            nativeFirstIndex =
                getFirstAdPosition("nativeExploreArticleTags", 1)
            nativePeriod = getAdStep("nativeExploreArticleTags", 1)
            lastPosition = getAdPosition("nativeExploreArticleTags", nativeCount, 1)
            // Passes in this adapter along with the count and key; addNativeAdd is the public
            // entry that appends ads to adsList.
            createNativeAds(nativeCount, "nativeExploreArticleTags", context, this@DiscoverArticleTagDetailAdapter)
        }
    }

    // View type 0 is a native ad slot, 1 is an article row
    override fun getItemViewType(position: Int): Int {
        var result = 1
        // With no ads collected, every position is an article row, which matches getItemCount
        // adding no slots in that case.
        if (adsList.isNotEmpty()) {
            if (nativePeriod > 0) {
                if (nativeFirstIndex >= 0) {
                    // Example: first 3, step 5 and last 18 give slots at 3, 8, 13 and 18 (each % 5
                    // == 3). Position 23 matches the step but lies past lastPosition, so it stays
                    // an article.
                    if ((position >= nativeFirstIndex) && (position == nativeFirstIndex || position % nativePeriod == nativeFirstIndex ||
                                position % nativePeriod == nativeFirstIndex % nativePeriod)
                    ) {
                        if (position <= lastPosition) {
                            result = 0
                        }
                    }
                }
            }
        }
        return result
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType returns only 0 or 1, so one of the branches always assigns this holder.
        lateinit var articleTagDetailViewHolder: RecyclerView.ViewHolder
        when (viewType) {
            0 -> {
                articleTagDetailViewHolder = FrameViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_discover_tag_native_container,
                        parent,
                        false
                    )
                )
            }
            1 -> {
                articleTagDetailViewHolder = ArticleTagDetailViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_discover_article_tag_detail,
                        parent,
                        false
                    )
                )
            }
        }
        return articleTagDetailViewHolder
    }

    inner class ArticleTagDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivContent: RoundedImageView = view.findViewById(R.id.iv_content)
        var tvTitle: TextView = view.findViewById(R.id.tv_title)
        var tvDescription: TextView = view.findViewById(R.id.tv_description)
        var tvSubHeader: TextView = view.findViewById(R.id.tv_sub_header)
        var tvViewCount: TextView = view.findViewById(R.id.tv_view_count)

    }

    private fun fillViewHolder(articleTagDetailViewHolder: RecyclerView.ViewHolder, position: Int) {
        // With an empty list, the holder is left as it was.
        if (article.isEmpty()) {
            return
        }
        var articlePosition = position
        var nativeAdInstance = NativeAdvertisement.getInstance()
        // The count from countAdsUpTo is taken off the adapter position to give the article index,
        // then decremented to give the adsList index. For example, a result of 2 at position 9
        // gives article 7 and ad 1; with no ads the count is 0, so articles map one to one.
        nativePosition = if (adsList.isEmpty()) 0 else nativeAdInstance.countAdsUpTo("nativeExploreArticleTags", position,1)

        articlePosition -= nativePosition
        nativePosition--
        when (getItemViewType(position)) {
            1 -> {
                (articleTagDetailViewHolder as ArticleTagDetailViewHolder).tvTitle.text =
                    article[articlePosition].title
                loadGrayImage(
                    articleTagDetailViewHolder.ivContent,
                    article[articlePosition].detailMobile
                )
                articleTagDetailViewHolder.tvDescription.text =
                    article[articlePosition].description
                articleTagDetailViewHolder.tvViewCount.text =
                    article[articlePosition].readCount.toString()
                articleTagDetailViewHolder.tvSubHeader.text =
                    article[articlePosition].publishDate

                // The lambda keeps this bind's articlePosition, so a tap opens the article shown
                // until the row is bound again.
                articleTagDetailViewHolder.itemView.setOnClickListener {
                    itemClickListener.onArticleItemClick(article[articlePosition], "ArticleTags")
                }
            }
            0 -> {
                (articleTagDetailViewHolder as FrameViewHolder)
                if (adsList.isNotEmpty() && nativePosition > -1) {
                    // When there are more slots than ads, later slots reuse the last ad instead of
                    // indexing past the list; an index of -1, from a count of 0, binds nothing.
                    if (nativePosition >= adsList.size) nativePosition = adsList.size - 1
                    nativeAdInstance.bindNativeAd(
                        adsList[nativePosition],
                        "nativeExploreArticleTags",
                        context,
                        articleTagDetailViewHolder
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Example: with 20 articles, countAdsUpTo returns 4 and nativeCount is 3. addedAdsCount is
        // capped at 3, the flag latches, and the count is 23; later calls keep 3 without asking
        // again.
        addedAdsCount = nativeCount
        if (!isMaxNativeCount) {
            var nativeAdInstance = NativeAdvertisement.getInstance()
            addedAdsCount =
                nativeAdInstance.countAdsUpTo(
                    "nativeExploreArticleTags",
                    nullSafeSize(article),
                    1
                )
            if (addedAdsCount >= nativeCount) {
                addedAdsCount = nativeCount
                isMaxNativeCount = true
            }
        }
        // Checked after the latch, so slots show only once an ad has arrived, even when the cap
        // was already reached.
        if (adsList.isEmpty()) addedAdsCount = 0
        return nullSafeSize(article) + addedAdsCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        fillViewHolder(holder, position)
    }

    fun addNativeAdd(nativeAd: NativeAd?) {
        // A null ad repeats the first collected ad, so a slot still has something to show. With
        // none collected nothing is added, but the list is still refreshed.
        nativeAd?.let { adsList.add(it) } ?: run {
            if (adsList.isNotEmpty()) {
                adsList.add(adsList[0])
            }
        }
        refreshList()
    }

    fun destroyAds() {
        // Calls destroy on each collected NativeAd.
        adsList.forEach { it.destroy() }
    }

    fun refreshList() {
        notifyDataSetChanged()
    }

    fun refreshList(positionStart: Int, itemCount: Int) {
        // Offsets the start by the slots counted in the last getItemCount call; with positionStart
        // 20 and 3 counted slots, the notified range starts at 23.
        notifyItemRangeInserted(positionStart + addedAdsCount, itemCount)
    }

}
