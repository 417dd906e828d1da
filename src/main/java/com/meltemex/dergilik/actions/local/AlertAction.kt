/*
 * Turns an action string into an alert: its URI query parameters build an AlertModel, which is
 * logged and then shown as a campaign dialog only when its type is unknown.
 */
package com.meltemex.dergilik.actions.local

import android.app.Activity

import com.meltemex.dergilik.tts.AudioOverlayView
import com.meltemex.dergilik.utils.AppUtils

import java.net.URI

import unnamed.DergilikLogger
import unnamed.LocalAction
import unnamed.UriUtils

class AlertAction : LocalAction() {
    /**
     * Replaced on every handle call; since it is lateinit, reading it before the first call
     * throws.
     */
    lateinit var alertModel: AlertModel

    override fun name(): String = actionName

    override fun handle(action: String, activity: Activity, view: AudioOverlayView?) {
        alertModel = AlertModel(queryMap = UriUtils.extractQueryParameters(URI(action)))
        DergilikLogger.logIgnored(
            "alertmodel",
            "${alertModel.title} ${alertModel.message} ${alertModel.alertType} ${alertModel.buttonTitles?.size} ${alertModel.buttonBackground} ${alertModel.topColor}",
        )

        // A missing alertType parses to none, so nothing is shown.
        when (alertModel.alertType) {
            AlertType.unknown -> AppUtils.showCampaignDialog(
                activity,
                alertModel
            )
            else -> {}
        }
    }

    companion object {
        private const val actionName = "alert"
    }
}
