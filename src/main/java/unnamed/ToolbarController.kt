/*
 * Wires the main screen's toolbar: it sets accessibility labels and the profile icon from the
 * login state, then builds one Balloon tooltip that holds the account menu. Tapping the profile
 * icon shows that tooltip. Each menu item first dismisses the tooltip, then forwards to
 * ToolbarListener, opens help, or asks to confirm logout. A confirmed logout clears local tokens,
 * the profile, the download queue and the subscription flag. It then restarts MainActivity and
 * signs out through DGLoginCoordinator with an app id chosen per device type.
 */
package unnamed

import android.view.View
import androidx.core.content.ContextCompat
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.d
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.activities.HelpActivity
import com.meltemex.dergilik.activities.MainActivity
import com.meltemex.dergilik.databinding.ActivityMainBinding
import com.meltemex.dergilik.databinding.LayoutToolbarMenuBinding
import com.meltemex.dergilik.utils.AppUtils
import com.meltemex.dergilik.utils.DergilikSharedPreferences
import com.meltemex.dergilik.utils.DownloadQueueManager
import com.meltemex.dergilik.utils.SharedPrefUtils
import com.meltemex.dergilik.utils.TokenStore
import com.meltemex.dergilik.utils.postAnnouncement as postAnnouncementWithDefaults
import com.sysabex.dssgate.DGLoginCoordinator
import com.sysabex.dssgate.model.DGEnv
import java.util.Locale

class ToolbarController(
    private val binding: ActivityMainBinding,
    private val listener: ToolbarListener,
    private val activity: MainActivity
) {
    /**
     * Callbacks the host activity implements for menu actions it handles itself; help and logout
     * are handled inside this controller instead.
     */
    interface ToolbarListener {
        fun onLoginClicked()
        fun onBadgesClicked()
        fun onSettingsClicked()
        fun onSubscriptionClicked()
    }

    /**
     * Builds the Balloon that wraps the menu view passed in, with colours resolved against the
     * activity.
     */
    private fun createTooltip(anchorView: View): Balloon {
        return Balloon.Builder(activity)
            .f(1)
            .q(anchorView)
            .s(10)
            .t(15)
            .o(true)
            .u(R.color.transparent_color_dark)
            .m(false)
            .g(ContextCompat.getColor(activity, R.color.white))
            .h(d.FADE)
            .i(true)
            .r(activity)
            .build()
    }

    fun bindToolbar() {
        val toolbar = binding.layoutToolbarMain
        toolbar.ivAppIcon.contentDescription = activity.getString(R.string.content_desc_home_page)
        toolbar.rlSearch.contentDescription = activity.getString(R.string.content_desc_toolbar_search)
        toolbar.ivProfile.contentDescription = activity.getString(R.string.content_profile_button)
        // Login state is read once here, so the icon and the menu flags keep these values until
        // bindToolbar runs again.
        toolbar.isLogin = DergilikApplication.getContext().isUserLoggedIn

        if (DergilikApplication.getContext().isUserLoggedIn) {
            toolbar.ivProfile.setImageResource(R.drawable.ic_header_logged_in)
        } else {
            toolbar.ivProfile.setImageResource(R.drawable.ic_header_non_login)
        }

        // The menu's binding gets the activity as lifecycle owner, which ties its binding
        // expressions to the activity. The logout row's text fills a format string with the stored
        // profile's login number.
        val menuBinding = LayoutToolbarMenuBinding.inflate(activity.layoutInflater).apply {
            lifecycleOwner = activity
            isLogin = DergilikApplication.getContext().isUserLoggedIn
            tvToolbarLogout.text = activity.getString(
                R.string.active_users,
                SharedPrefUtils.getInstance().userProfile?.loginNumber
            )
        }

        // A single tooltip instance is reused for every tap on the profile icon.
        val balloon = createTooltip(menuBinding.root)

        // Every menu click dismisses the tooltip before acting, so it does not stay over the next
        // screen or dialog.
        menuBinding.btnToolbarLogin.setOnClickListener {
            balloon.dismiss()
            listener.onLoginClicked()
        }

        menuBinding.tvToolbarLogout.setOnClickListener {
            balloon.dismiss()
            showLogoutConfirmation()
        }

        menuBinding.tvToolbarBadges.setOnClickListener {
            balloon.dismiss()
            listener.onBadgesClicked()
        }

        menuBinding.tvToolbarSettings.setOnClickListener {
            balloon.dismiss()
            listener.onSettingsClicked()
        }

        menuBinding.tvToolbarSubscriptions.setOnClickListener {
            balloon.dismiss()
            listener.onSubscriptionClicked()
        }

        menuBinding.tvToolbarHelp.setOnClickListener {
            balloon.dismiss()
            HelpActivity.start(activity)
        }

        toolbar.ivProfile.setOnClickListener {
            // Skipped while the activity is finishing, so no popup is shown over a closing screen.
            if (!activity.isFinishing) {
                balloon.showAlignBottom(toolbar.ivProfile)
                // Unlike the menu flags, this check runs on every tap. It picks the logout row to
                // announce when signed in, and the login button otherwise.
                if (DergilikApplication.getContext().isUserLoggedIn) {
                    menuBinding.tvToolbarLogout.postAnnouncementWithDefaults()
                } else {
                    menuBinding.btnToolbarLogin.postAnnouncementWithDefaults()
                }
            }
        }
    }

    /**
     * Shows a warning dialog with an empty second text. performLogout runs only from the dialog's
     * callback.
     */
    private fun showLogoutConfirmation() {
        AppUtils.showAlertDialog(
            activity,
            activity.getString(R.string.logout_message),
            "",
            R.drawable.icon_modal_warning
        ) {
            performLogout()
        }
    }

    /**
     * Credentials and user data are cleared before navigating, so the restarted MainActivity
     * starts in a logged-out state.
     */
    private fun performLogout() {
        TokenStore.getInstance(activity).clearAccessToken()
        TokenStore.getInstance(activity).clearRefreshToken()
        SharedPrefUtils.getInstance().clearUserProfile()
        DownloadQueueManager.getInstance().clearQueue()
        DergilikSharedPreferences.setBoolean("userHasSubscription", false)
        
        // Any exception from sending the event is caught, so the remaining logout steps still run.
        try {
            DergilikApplication.getContext().sendEvent("Functions", "Logout", "Success")
        } catch (e: Exception) {}

        activity.stopPlayerAndHideView()
        // Restarts the main screen with 0 and a newly created ArticleTagNavigation.
        MainActivity.start(activity, 0, ArticleTagNavigation.create())
        
        // The same id configures the coordinator and is passed to its logout call.
        val app = if (AppUtils.isTablet(activity)) TABLET_APP_ID else MOBILE_APP_ID
        DGLoginCoordinator.Builder()
            .appId(app)
            .environment(DGEnv.PROD)
            .language(Locale.getDefault().language)
            .build()
        DGLoginCoordinator.logout(activity, app)
    }

    private companion object {
        // DSS Gate app ids for tablet and phone builds, as LoginManager starts the login with
        private const val TABLET_APP_ID = 62726
        private const val MOBILE_APP_ID = 64997
    }
}
