package com.meltemex.dergilik.gamification.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.databinding.FragmentDialogBadgeNotifBinding
import com.meltemex.dergilik.gamification.model.BadgeNotification
import com.meltemex.dergilik.models.analytics.AnalyticsList

class BadgeNotificationDialog : DialogFragment() {

    private lateinit var binding: FragmentDialogBadgeNotifBinding

    /**
     * Assigned only when the host implements BadgeNotificationListener. Otherwise every click
     * handler throws on this lateinit.
     */
    private lateinit var listener: BadgeNotificationListener

    companion object BadgeNotificationDialogFactory {

        /**
         * The key is private, so arguments come only through newInstance.
         */
        private const val EXTRA_BADGE_NOTIFICATION = "EXTRA_BADGE_NOTIFICATION"

        /**
         * Creates a instance of BadgeNotificationDialog with given parameter.
         * @param badgeNotification The given badge notification stuff.
         * @return A new instance of BadgeNotificationDialog.
         */
        fun newInstance(badgeNotification: BadgeNotification): BadgeNotificationDialog {
            val bundle = Bundle().apply {
                putParcelable(EXTRA_BADGE_NOTIFICATION, badgeNotification)
            }
            return BadgeNotificationDialog().apply { arguments = bundle }
        }
    }

    private fun sendBadgeNotificationDimension(badge: BadgeNotification) {
        DergilikApplication.getContext().sendEvent(
            "POP UP",
            "Rozet Kazanma",
            badge.titleKey,

            AnalyticsList().apply {
                addBadgeStatus(badge.descKey)
            }
        )
    }

    private fun sendPopupShareEvent(badgeTitleKey: String, badgeDescKey: String) {
        DergilikApplication.getContext().sendEvent(
            "Functions",
            "Share",
            "$badgeTitleKey - $badgeDescKey"
        )
    }

    /**
     * Initializes the fragment's listener when it is attached to host.
     * @param context Context of host.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BadgeNotificationListener) listener = context
    }

    /**
     * Called by data binding. Closes dialog and calls its listener.
     */
    fun onCloseClicked() {
        listener.onBadgeCloseClicked()
        dismiss()
    }

    /**
     * Updates style res.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BadgeDetailDialogTheme)
    }

    /**
     * Binds fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentDialogBadgeNotifBinding.inflate(inflater, container, false)
        // Lets the layout's bindings follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    /**
     * Called by data binding. Closes dialog and passes the badge's uri to its listener.
     */
    fun onOpenClicked(badge: BadgeNotification) {
        listener.onBadgeOpenClicked(badge.uri)
        dismiss()
    }

    /**
     * Called by data binding. Closes dialog and calls its listener.
     */
    fun onShareClicked(badge: BadgeNotification) {

        sendPopupShareEvent(
            badge.titleKey,
            badge.descKey
        )

        listener.onBadgeShareClicked(
            title = badge.titleValue,
            desc = badge.descriptionValue,
            url = badge.imageUrl
        )
        dismiss()
    }

    /**
     * Set variables.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val badge = arguments?.getParcelable<BadgeNotification>(EXTRA_BADGE_NOTIFICATION)

        // Without the argument, neither the badge nor the click target is bound, and no analytics
        // event is sent.
        badge?.let {
            binding.badge = it
            // The layout's buttons call onOpenClicked, onShareClicked and onCloseClicked through
            // this variable.
            binding.dialog = this

            // This runs on every view creation, so a recreated dialog sends the event again.
            sendBadgeNotificationDimension(it)
        }
    }
}
