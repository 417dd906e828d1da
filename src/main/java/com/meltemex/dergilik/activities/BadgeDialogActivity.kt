/*
 * Hosts BadgeNotificationDialog for a BadgeNotification passed in as a Parcelable extra.
 * Launcher.start adds FLAG_ACTIVITY_NEW_TASK, which Android requires when startActivity is called
 * from a non-Activity context. The activity receives the dialog's button callbacks through
 * BadgeNotificationListener. Close finishes the activity. Open hands the uri to
 * AppUtils.handleDeeplink and then finishes. Share builds the share text and leaves the activity
 * open.
 */
package com.meltemex.dergilik.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.meltemex.dergilik.R
import com.meltemex.dergilik.gamification.model.BadgeNotification
import com.meltemex.dergilik.gamification.view.BadgeNotificationDialog
import com.meltemex.dergilik.gamification.view.BadgeNotificationListener
import com.meltemex.dergilik.utils.AppUtils

/**
 * Hosts the badge notification dialog; finishes right away when no notification is passed.
 */
class BadgeDialogActivity : TTSBaseActivity(), BadgeNotificationListener {
    override fun getLayoutId(): Int = R.layout.activity_badge_dialog
    override fun getContext(): Context = this@BadgeDialogActivity

    companion object Launcher {
        private const val TAG_BADGE_NOTIFICATION_DIALOG = "TAG_BADGE_NOTIFICATION_DIALOG"
        private const val EXTRA_BADGE_NOTIFICATION = "EXTRA_BADGE_NOTIFICATION"

        @JvmStatic
        fun start(context: Context, badgeNotification: BadgeNotification?) = context.startActivity(
            Intent(context, BadgeDialogActivity::class.java).apply {
                // A null notification is still put into the Intent. onCreate then finds nothing
                // and finishes.
                putExtra(EXTRA_BADGE_NOTIFICATION, badgeNotification)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_badge_dialog)
        // Stays true unless a notification was read from the extras and its dialog was shown.
        var shouldFinish = true
        intent?.let { intent ->
            intent.extras?.let { extras ->
                extras.getParcelable<BadgeNotification>(EXTRA_BADGE_NOTIFICATION)?.let {
                    BadgeNotificationDialog.newInstance(it)
                        .show(supportFragmentManager, TAG_BADGE_NOTIFICATION_DIALOG)
                    shouldFinish = false
                }
            }
        }

        if (shouldFinish) finish()
    }

    override fun onBadgeCloseClicked() = finish()
    override fun onBadgeOpenClicked(uri: String) {
        // The open path and the share path both call consumeBackPress and setPlayerStateToMicro
        // before acting.
        consumeBackPress()
        setPlayerStateToMicro()
        // The last argument is passed as false. finish runs right after the deep link has been
        // handed off.
        AppUtils.handleDeeplink(getContext(), uri, false)
        finish()
    }

    /**
     * Unlike close and open, sharing does not finish the activity, so the dialog remains.
     */
    override fun onBadgeShareClicked(title: String, desc: String, url: String) {
        consumeBackPress()
        setPlayerStateToMicro()
        val shareText = getString(R.string.badge_share_text, title, desc)
        prepareShareFromDialog(title, url, shareText, this)
    }
}
