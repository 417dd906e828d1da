package unnamed

import android.content.Context
import com.meltemex.dergilik.activities.MainActivity

/**
 * Opens a tab of one of the main screen's sections, from deep links and in-app actions.
 * The screen codes are MainActivity's: 3 magazine, 4 newspaper, 7 archive.
 */
object MagazineNavigation {

    @JvmStatic
    fun openMagazinesTab(context: Context, tab: Int) {
        MainActivity.start(context, 3, ArticleTagNavigation.forMagazineTab(tab))
    }

    @JvmStatic
    fun openNewspaperTab(context: Context, tab: Int) {
        MainActivity.start(context, 4, ArticleTagNavigation.forNewspaperTab(tab))
    }

    /**
     * The archive ("my content") tabs; MainActivity sends a signed-out user to sign in first.
     */
    @JvmStatic
    fun openUserTab(context: Context, tab: Int) {
        MainActivity.start(context, 7, ArticleTagNavigation.buildArgs(tab))
    }
}
