package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Arguments that open the magazine screen on the given tab.
 */
fun createBundle(page: Int): Bundle = ArticleTagNavigation.forMagazineTab(page)

fun Fragment.navigateToArticle(bundle: Bundle? = null, inclusive: Boolean = false) =
    NavigationHelper.navigateToArticle(this, bundle, inclusive)

fun Fragment.navigateToMagazine(bundle: Bundle? = null, inclusive: Boolean = false) =
    NavigationHelper.navigateToMagazine(this, bundle, inclusive)
