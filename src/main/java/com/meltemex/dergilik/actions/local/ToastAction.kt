/*
 * Turns an action string into a toast: its URI query parameters build a ToastModel, which is
 * logged and then passed both to the overlay view, when there is one, and to the hosting
 * BaseActivity.
 */
package com.meltemex.dergilik.actions.local

import android.app.Activity

import com.meltemex.dergilik.activities.BaseActivity
import com.meltemex.dergilik.tts.AudioOverlayView

import java.net.URI

import unnamed.DergilikLogger
import unnamed.LocalAction
import unnamed.UriUtils

class ToastAction : LocalAction() {
    /**
     * Both fields are replaced on every handle call and are lateinit, so reading them before the
     * first call throws.
     */
    lateinit var toastModel: ToastModel
    lateinit var baseActivity: BaseActivity

    override fun name(): String = actionName

    override fun handle(action: String, activity: Activity, view: AudioOverlayView?) {
        toastModel = ToastModel(queryMap = UriUtils.extractQueryParameters(URI(action)))
        DergilikLogger.logIgnored(
            "toast",
            "${toastModel.title} ${toastModel.message} ${toastModel.action} ${toastModel.image} ${toastModel.timeout} ${toastModel.backgroundColor} ${toastModel.textColor} ${toastModel.tickColor}"
        )
        // The cast throws ClassCastException for any other Activity, before either toast is shown.
        baseActivity = activity as BaseActivity
        // With a null view only the activity shows the toast; otherwise both calls run.
        view?.showToast(
            toastModel.message,
            toastModel.timeout,
            toastModel.action,
            toastModel.backgroundColor,
            toastModel.textColor,
            toastModel.tickColor
        )
        baseActivity.showToastAction(
            toastModel.message,
            toastModel.timeout,
            toastModel.action,
            toastModel.backgroundColor,
            toastModel.textColor,
            toastModel.tickColor
        )
    }

    private companion object {
        const val actionName = "toast"
    }
}
