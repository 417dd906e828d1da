/*
 * Lists the alert kinds an AlertModel may carry.
 */
package com.meltemex.dergilik.actions.local

enum class AlertType {
    info,
    warning,
    error,
    success,
    unknown,
    none;

    companion object {
        /**
         * Matches exact, case-sensitive text; anything else, such as "Info" or an empty string,
         * yields none.
         */
        fun parse(alertType: String): AlertType {
            return when (alertType) {
                "info" -> info
                "error" -> error
                "warning" -> warning
                "success" -> success
                "unknown" -> unknown
                else -> none
            }
        }
    }
}
