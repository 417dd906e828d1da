package com.meltemex.dergilik.gamification.view

/**
 * Implemented by the host. BadgeNotificationDialog picks it up only in onAttach.
 */
interface BadgeNotificationListener {

    /**
     * Called when the user presses the share button.
     */
    fun onBadgeShareClicked(title: String, desc: String, url: String)

    /**
     * Called when the user presses the open button.
     */
    fun onBadgeOpenClicked(uri: String)

    /**
     * Called when the user presses the close button.
     */
    fun onBadgeCloseClicked()
}
