/*
 * Moves a fragment to the app's top-level navigation destinations. Each public method returns
 * silently when the fragment is not attached, then finds the NavController through NavHostFragment
 * and navigates. Most calls use buildNavOptions, so the back stack is cut back to the graph's
 * start destination and top-level screens don't pile up. The news and featured calls do nothing
 * when that screen is already current, and the show methods just use the default arguments.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.meltemex.dergilik.R

object NavigationHelper {

    @JvmStatic
    fun navigateToArchive(fragment: Fragment, bundle: Bundle? = null, inclusive: Boolean = false) {
        // A detached fragment has no NavHostFragment parent, so findNavController would fail. The
        // early return turns a late tap or callback into a no-op.
        if (!fragment.isAdded) return
        // With home as the start destination, inclusive false leaves home under the archive, so
        // Back returns home. With true, home is popped too, and Back from the archive leaves the
        // graph.
        val navOptions = buildNavOptions(fragment, inclusive)
        NavHostFragment.findNavController(fragment).navigate(R.id.navigation_archive, bundle, navOptions)
    }

    @JvmStatic
    fun navigateToArticle(fragment: Fragment, bundle: Bundle? = null, inclusive: Boolean = false) {
        if (!fragment.isAdded) return
        val navOptions = buildNavOptions(fragment, inclusive)
        NavHostFragment.findNavController(fragment).navigate(R.id.navigation_article, bundle, navOptions)
    }

    @JvmStatic
    fun navigateToArticleTag(fragment: Fragment, args: Bundle) {
        if (!fragment.isAdded) return
        // No pop options are passed here, so tag screens stack on the caller and Back returns to
        // it.
        NavHostFragment.findNavController(fragment).navigate(R.id.navigation_article_tag, args)
    }

    @JvmStatic
    fun navigateToCategory(fragment: Fragment, bundle: Bundle? = null, inclusive: Boolean = false) {
        if (!fragment.isAdded) return
        val navOptions = buildNavOptions(fragment, inclusive)
        NavHostFragment.findNavController(fragment).navigate(R.id.navigation_category, bundle, navOptions)
    }

    @JvmStatic
    fun navigateToHome(fragment: Fragment, bundle: Bundle? = null, inclusive: Boolean = false) {
        if (!fragment.isAdded) return
        val navOptions = buildNavOptions(fragment, inclusive)
        NavHostFragment.findNavController(fragment).navigate(R.id.navigation_home, bundle, navOptions)
    }

    @JvmStatic
    fun navigateToMagazine(fragment: Fragment, bundle: Bundle? = null, inclusive: Boolean = false) {
        if (!fragment.isAdded) return
        val navOptions = buildNavOptions(fragment, inclusive)
        NavHostFragment.findNavController(fragment).navigate(R.id.navigation_magazine, bundle, navOptions)
    }

    @JvmStatic
    fun navigateToNews(fragment: Fragment, bundle: Bundle? = null, inclusive: Boolean = false) {
        if (!fragment.isAdded) return
        val navOptions = buildNavOptions(fragment, inclusive)
        val navController = NavHostFragment.findNavController(fragment)
        // If currentDestination is null, the ids differ and navigation goes ahead. The check stops
        // repeated taps from pushing a second news entry.
        if (navController.currentDestination?.id != R.id.navigation_news) {
            navController.navigate(R.id.navigation_news, bundle, navOptions)
        }
    }

    @JvmStatic
    fun navigateToNewspaper(fragment: Fragment, bundle: Bundle? = null, inclusive: Boolean = false) {
        if (!fragment.isAdded) return
        val navOptions = buildNavOptions(fragment, inclusive)
        NavHostFragment.findNavController(fragment).navigate(R.id.navigation_newspaper, bundle, navOptions)
    }

    @JvmStatic
    fun navigateToListen(fragment: Fragment, bundle: Bundle? = null, inclusive: Boolean = false) {
        if (!fragment.isAdded) return
        val navOptions = buildNavOptions(fragment, inclusive)
        NavHostFragment.findNavController(fragment).navigate(R.id.navigation_listen, bundle, navOptions)
    }

    @JvmStatic
    fun navigateToFeatured(fragment: Fragment, bundle: Bundle? = null, inclusive: Boolean = false) {
        if (!fragment.isAdded) return
        val navOptions = buildNavOptions(fragment, inclusive)
        val navController = NavHostFragment.findNavController(fragment)
        // Same guard as news: a featured screen that is already on top is not pushed again.
        if (navController.currentDestination?.id != R.id.navigation_featured) {
            navController.navigate(R.id.navigation_featured, bundle, navOptions)
        }
    }

    @JvmStatic
    fun navigateToArchiveById(fragment: Fragment, id: Int) {
        if (!fragment.isAdded) return
        // This pops up to the nearest archive entry and removes it too. The new archive then
        // replaces it with fresh arguments instead of stacking on top of it.
        val navOptions = androidx.navigation.NavOptions.Builder()
            .setPopUpTo(R.id.navigation_archive, true)
            .build()
        NavHostFragment.findNavController(fragment).navigate(
            R.id.navigation_archive,
            ArticleTagNavigation.buildArgs(id),
            navOptions
        )
    }

    @JvmStatic
    fun showHome(fragment: Fragment) {
        // The defaults mean no arguments, and the stack is popped to the start destination but the
        // start destination is kept.
        navigateToHome(fragment)
    }

    @JvmStatic
    fun showMagazine(fragment: Fragment) {
        navigateToMagazine(fragment)
    }

    @JvmStatic
    fun showNewspaper(fragment: Fragment) {
        navigateToNewspaper(fragment)
    }

    // Pops the back stack up to the graph's start destination.
    private fun buildNavOptions(fragment: Fragment, inclusive: Boolean): NavOptions {
        val navController = NavHostFragment.findNavController(fragment)
        // The graph is read on each call, so the pop target follows whatever graph the controller
        // holds at that moment.
        val startDestination = navController.graph.startDestination
        return NavOptions.Builder()
            .setPopUpTo(startDestination, inclusive)
            .build()
    }
}
