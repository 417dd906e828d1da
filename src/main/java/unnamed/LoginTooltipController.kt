package unnamed

import androidx.core.content.ContextCompat
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.activities.MainActivity
import com.meltemex.dergilik.databinding.ActivityMainBinding
import com.meltemex.dergilik.databinding.LayoutLoginTooltipBinding
import com.meltemex.dergilik.utils.DergilikSharedPreferences
import com.skydoves.balloon.Balloon

/**
 * Shows a "log in" tooltip under the toolbar's profile button to signed-out users, as the remote
 * config's loginTooltip block allows: only when enabled, and at most `limit` times in all.
 */
class LoginTooltipController(
    private val binding: ActivityMainBinding,
    private val activity: MainActivity
) {
    private var balloon: Balloon? = null

    fun show() {
        if (DergilikApplication.getContext().isUserLoggedIn) return
        val loginTooltip = runCatching {
            RemoteConfigManager.getInstance().feature?.loginTooltip
        }.getOrNull() ?: return
        val shownCount = DergilikSharedPreferences.getInt(KEY_SHOWN_COUNT, 0)
        if (!loginTooltip.isEnabled || shownCount >= loginTooltip.showLimit) return

        val tooltipBinding = LayoutLoginTooltipBinding.inflate(activity.layoutInflater)
        val tooltip = Balloon.Builder(activity)
            .q(tooltipBinding.root)
            .g(ContextCompat.getColor(activity, R.color.white))
            .h(com.skydoves.balloon.d.FADE)
            .r(activity)
            .build()
        // The layout's close button dismisses the balloon it is given.
        tooltipBinding.tooltip = tooltip
        tooltipBinding.flLoginMenu.setOnClickListener {
            tooltip.dismiss()
            activity.onLoginClicked()
        }
        balloon = tooltip

        // The anchor has no window token before the first layout pass, so showing waits for it.
        val anchor = binding.layoutToolbarMain.ivProfile
        anchor.post {
            if (!activity.isFinishing && balloon === tooltip) {
                tooltip.showAlignBottom(anchor)
                DergilikSharedPreferences.setInt(KEY_SHOWN_COUNT, shownCount + 1)
            }
        }
    }

    fun dismiss() {
        balloon?.dismiss()
        balloon = null
    }

    companion object {
        private const val KEY_SHOWN_COUNT = "LOGIN_TOOLTIP_SHOWN_COUNT"
    }
}
