/*
 * Declares one click callback per kind of discover-list item, each passing the tapped model to the
 * implementer; magazines come through three separate callbacks, so continue-reading, own and
 * recommended rows can be handled differently.
 */
package com.meltemex.dergilik.discover.common

import com.meltemex.dergilik.discover.data.TopSeller
import com.meltemex.dergilik.models.Article
import com.meltemex.dergilik.models.Category
import com.meltemex.dergilik.models.Magazine
import com.meltemex.dergilik.models.NewspaperDetail
import com.meltemex.dergilik.podcast.data.PodcastModule

interface DiscoverItemClickListener {

    fun onTopSellerItemClick(topSeller: TopSeller)

    fun onRecommendedMagazineItemClick(magazine: Magazine)

    /**
     * Only article clicks also carry a discoverType string beside the model.
     */
    fun onArticleItemClick(article: Article, discoverType: String)

    fun onEpisodeItemClick(episode: PodcastModule)

    /**
     * Episodes and podcasts share the PodcastModule type, so only the method called tells them
     * apart.
     */
    fun onPodcastItemClick(podcast: PodcastModule)

    fun onMagazineCategoryItemClick(category: Category)

    fun onNewspaperItemClick(newspaperDetail: NewspaperDetail)

    fun onContinueReadItemClick(magazine: Magazine)

    fun onYourMagazineItemClick(magazine: Magazine)

}
