package unnamed

import android.os.Bundle
import com.meltemex.dergilik.models.ArticleTag

/**
 * Builds the argument bundles of the main screen's destinations. The keys are the ones the
 * destination fragments and MainActivity read.
 */
object ArticleTagNavigation {

    private const val EXTRA_PAGE_NUMBER_MAGAZINE = "EXTRA_PAGE_NUMBER_MAGAZINE"
    private const val EXTRA_PAGE_NUMBER_NEWSPAPER = "EXTRA_PAGE_NUMBER_NEWSPAPER"
    private const val EXTRA_PAGE_NUMBER_ARCHIVE = "EXTRA_PAGE_NUMBER_ARCHIVE"
    private const val EXTRA_NEWS_TYPE = "EXTRA_NEWS_TYPE"
    private const val EXTRA_ARTICLE_TAG = "EXTRA_ARTICLE_TAG"
    private const val EXTRA_INFLATE_BOTTOM_BAR = "EXTRA_INFLATE_BOTTOM_BAR"

    /**
     * Tab of the magazine screen, in MagazineFragment's 7-tab numbering.
     */
    @JvmStatic
    fun forMagazineTab(page: Int): Bundle = Bundle().apply { putInt(EXTRA_PAGE_NUMBER_MAGAZINE, page) }

    /**
     * Tab of the newspaper screen: 0 national, 1 local.
     */
    @JvmStatic
    fun forNewspaperTab(page: Int): Bundle = Bundle().apply { putInt(EXTRA_PAGE_NUMBER_NEWSPAPER, page) }

    /**
     * Tab of the archive ("my content") screen.
     */
    @JvmStatic
    fun buildArgs(page: Int): Bundle = Bundle().apply { putInt(EXTRA_PAGE_NUMBER_ARCHIVE, page) }

    /**
     * News type for NewsFragment: "taboola" or "yaani" picks the feed, anything else shows none.
     */
    @JvmStatic
    fun createNewsArguments(newsType: String): Bundle = Bundle().apply { putString(EXTRA_NEWS_TYPE, newsType) }

    /**
     * Arguments of the article tag screen, which reads the tag as a Parcelable.
     */
    @JvmStatic
    fun toTagArticles(articleTag: ArticleTag): Bundle = Bundle().apply { putParcelable(EXTRA_ARTICLE_TAG, articleTag) }

    /**
     * Makes a running MainActivity rebuild its bottom bar menu and discover page in onNewIntent,
     * as needed after the login state changed.
     */
    @JvmStatic
    fun create(): Bundle = Bundle().apply { putBoolean(EXTRA_INFLATE_BOTTOM_BAR, true) }
}
