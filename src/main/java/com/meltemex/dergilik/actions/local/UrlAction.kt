/*
 * Passes the whole action string to AppUtils.handleDeeplink with its third argument set to false.
 */
package com.meltemex.dergilik.actions.local

import android.app.Activity

import com.meltemex.dergilik.utils.AppUtils

class UrlAction {

    fun handle(action: String, activity: Activity) {
        AppUtils.handleDeeplink(
            activity,
            action,
            false
        )
    }
}
