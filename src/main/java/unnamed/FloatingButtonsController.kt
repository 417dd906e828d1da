package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Opens and closes the main screen's floating menu (magazine / article / newspaper) above the
 * centre button. The dim view behind the menu is shown with it; the button is marked selected
 * while the menu is open.
 */
class FloatingButtonsController(
    private val menuBinding: ViewBinding,
    private val dimView: View,
    private val fab: View
) {
    init {
        menuBinding.root.visibility = View.GONE
        dimView.visibility = View.GONE
    }

    fun isShowing(): Boolean = menuBinding.root.visibility == View.VISIBLE

    fun show() {
        val menu = menuBinding.root
        fab.isSelected = true
        if (isShowing()) return
        dimView.alpha = 0f
        dimView.visibility = View.VISIBLE
        dimView.animate().alpha(1f).setDuration(DURATION_MS).start()
        // The menu rises a little from the button while fading in.
        menu.alpha = 0f
        menu.translationY = menu.resources.displayMetrics.density * RISE_DP
        menu.visibility = View.VISIBLE
        menu.animate().alpha(1f).translationY(0f).setDuration(DURATION_MS).start()
    }

    fun hide() {
        val menu = menuBinding.root
        fab.isSelected = false
        if (!isShowing()) return
        // Gone at once, so isShowing() is false as soon as hide() returns.
        menu.animate().cancel()
        dimView.animate().cancel()
        menu.visibility = View.GONE
        dimView.visibility = View.GONE
    }

    companion object {
        private const val DURATION_MS = 150L
        private const val RISE_DP = 24f
    }
}
