/*
 * Shows the latest articles in a RecyclerView with native ad rows mixed in. The init block reads
 * the ad count, first slot and step for the nativeExploreLatestArticles key from
 * NativeAdvertisement and asks it to create ads, handing over this adapter. addNativeAdd grows
 * adsList and refreshes the list. getItemViewType marks each position as an ad slot (type 0) or an
 * article (type 1). fillViewHolder maps a position back to an article or ad index by subtracting
 * the ad slots before it. The item count is articles plus loaded ads, so the list grows as ads
 * arrive.
 */
package com.meltemex.dergilik.discover.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.meltemex.dergilik.R
import com.meltemex.dergilik.discover.common.DiscoverItemClickListener
import com.meltemex.dergilik.discover.common.FrameViewHolder
import com.meltemex.dergilik.discover.common.NativeAdvertisement
import com.meltemex.dergilik.models.Article
import com.meltemex.dergilik.utils.CollectionUtils
import com.meltemex.dergilik.utils.loadGrayImage

class DiscoverArticleAdapter(
    private val article: List<Article>,
    private val itemClickListener: DiscoverItemClickListener,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Scratch value rewritten on every bind; it carries the ad index only within one
     * fillViewHolder call.
     */
    private var nativePosition: Int = 0
    /**
     * Loaded ads in arrival order; the same ad can appear more than once (see addNativeAdd).
     */
    private var adsList: ArrayList<NativeAd> = ArrayList()
    private var nativeCount = 0
    /**
     * After init, only refreshList changes this, and it can only lower it.
     */
    private var nativeFirstIndex = 0
    private var nativePeriod = 0

    init {
        nativeCount =
            NativeAdvertisement.getInstance()
                .countAdsUpTo("nativeExploreLatestArticles", 10, 1)
        nativeFirstIndex =
            NativeAdvertisement.getInstance()
                .getFirstAdPosition(
                    "nativeExploreLatestArticles",
                    1
                )
        nativePeriod =
            NativeAdvertisement.getInstance()
                .getAdStep("nativeExploreLatestArticles", 1)
        NativeAdvertisement.getInstance().createNativeAds(
            nativeCount,
            "nativeExploreLatestArticles", context,
            this@DiscoverArticleAdapter
        )
    }


    private fun fillViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // With no articles the item count can still be nonzero because of ads, but no row gets
        // filled.
        if (article.isEmpty()) return

        // nativePosition is the ad-slot count from countAds, capped at the loaded ads, or 0 while
        // no ads are loaded. For example, a count of 2 at position 7 gives article index 5 and,
        // after the decrement, ad index 1.
        nativePosition = if (adsList.isNullOrEmpty()) 0 else {
            minOf(
                NativeAdvertisement.getInstance()
                    .countAds(
                        "nativeExploreLatestArticles",
                        position,
                        1,
                        article.size
                    ), adsList.size
            )
        }
        val pos = position - nativePosition
        nativePosition -= 1
        when (getItemViewType(position)) {
            0 -> {
                val frameViewHolder = holder as FrameViewHolder
                // An ad row stays empty until ads exist and the slot index is non-negative. The
                // clamp maps a slot past the last loaded ad onto the last one, so index 3 with two
                // ads binds adsList[1].
                if (adsList.isNotEmpty() && nativePosition > -1) {
                    if (nativePosition >= adsList.size)
                        nativePosition = adsList.size - 1
                    NativeAdvertisement.getInstance().bindNativeAd(
                        this!!.adsList[nativePosition], "nativeExploreLatestArticles",
                        context, frameViewHolder
                    )
                }
            }
            1 -> {
                val articleViewHolder = holder as ArticleViewHolder
                // The click listener below captures pos, so a click reports the article bound to
                // this row.
                articleViewHolder.tvTitle.text = article[pos].title
                articleViewHolder.ivContent.loadGrayImage(
                    article[pos].detailLandscape
                )
                articleViewHolder.tvDescription.text = article[pos].description
                articleViewHolder.cvArticle.setOnClickListener {
                    itemClickListener.onArticleItemClick(
                        article[pos],
                        "LatestArticles"
                    )
                }
            }
        }
    }

    /**
     * When other ads exist, a null ad adds another reference to the first ad, so the slot count
     * still grows by one: [A] plus null gives [A, A]. A null with no ads adds nothing but still
     * refreshes.
     */
    fun addNativeAdd(nativeAd: NativeAd?) {
        if (nativeAd != null)
            adsList.add(nativeAd)
        else if (adsList.isNotEmpty())
            adsList.add(adsList[0])
        refreshList()
    }

    /**
     * Calls destroy once per entry, so an ad repeated by addNativeAdd is destroyed once for each
     * copy. The list itself is not cleared.
     */
    fun destroyAds() {
        for (ad in adsList)
            ad.destroy()
    }

    override fun getItemCount(): Int = CollectionUtils.nullSafeSize(article) +
            CollectionUtils.nullSafeSize(adsList)


    override fun getItemViewType(position: Int): Int {
        // A position is an ad slot when ads are loaded and it is at or past nativeFirstIndex, and
        // either equals it or matches it modulo nativePeriod, up to one slot per loaded ad. E.g.
        // first 2 and period 5 give slots 2, 7 and 12.
        return if (adsList.isNotEmpty() && nativePeriod > 0 && nativeFirstIndex >= 0 && position >= nativeFirstIndex && (position - nativeFirstIndex) / nativePeriod < adsList.size && (position == nativeFirstIndex || position % nativePeriod == nativeFirstIndex || position % nativePeriod == nativeFirstIndex % nativePeriod))
            0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        fillViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Stays unset for a view type other than 0 or 1 and would then throw on return;
        // getItemViewType returns only those two.
        lateinit var articleViewHolder: RecyclerView.ViewHolder
        when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.item_discover_article_native_container,
                        parent,
                        false
                    )
                articleViewHolder = FrameViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_discover_article, parent, false)
                articleViewHolder = ArticleViewHolder(view)
            }
        }
        return articleViewHolder
    }

    fun refreshList() {
        if (!article.isNullOrEmpty()) {
            // Pulls the first ad slot back to the end of a short list, so 3 articles and a first
            // index of 5 give a first slot of 3. Nothing raises the index again later.
            if (article.size < nativeFirstIndex) nativeFirstIndex = article.size
        }

        // Rebinds every row, because adding one ad can shift every later article position.
        notifyDataSetChanged()
    }

    inner class ArticleViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        var ivContent: ImageView = view.findViewById(R.id.iv_content)
        var tvTitle: TextView = view.findViewById(R.id.tv_title)
        var tvDescription: TextView = view.findViewById(R.id.tv_description)
        var cvArticle: CardView = view.findViewById(R.id.cv_article)

    }

}
