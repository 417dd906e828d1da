package com.meltemex.dergilik.utils

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Force-update check against remote config: when force_update_required is on and the installed
 * version is below force_update_current_version, the listener gets force_update_store_url.
 * Reads the values DergilikApplication set as defaults and fetched.
 */
class UpdateChecker private constructor(private val context: Context) {

    interface OnUpdateNeededListener {
        fun onUpdateNeeded(updateUrl: String?)
    }

    private var listener: OnUpdateNeededListener? = null

    fun setOnUpdateNeededListener(listener: OnUpdateNeededListener?): UpdateChecker {
        this.listener = listener
        return this
    }

    fun check() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        if (!remoteConfig.getBoolean(KEY_UPDATE_REQUIRED)) return
        val requiredVersion = remoteConfig.getString(KEY_CURRENT_VERSION)
        val appVersion = AppUtils.getAppVersionName(context)
        if (compareVersions(appVersion, requiredVersion) < 0) {
            listener?.onUpdateNeeded(remoteConfig.getString(KEY_STORE_URL))
        }
    }

    companion object {
        private const val KEY_UPDATE_REQUIRED = "force_update_required"
        private const val KEY_CURRENT_VERSION = "force_update_current_version"
        private const val KEY_STORE_URL = "force_update_store_url"

        @JvmStatic
        fun with(context: Context): UpdateChecker = UpdateChecker(context)

        /**
         * Compares dotted versions part by part as numbers ("5.10" > "5.9"); missing parts count
         * as 0 and the digits leading each part are used ("5.9-beta" is 5.9). Null or empty is
         * the lowest version.
         */
        private fun compareVersions(first: String?, second: String?): Int {
            val a = versionParts(first)
            val b = versionParts(second)
            for (i in 0 until maxOf(a.size, b.size)) {
                val diff = a.getOrElse(i) { 0 }.compareTo(b.getOrElse(i) { 0 })
                if (diff != 0) return diff
            }
            return 0
        }

        private fun versionParts(version: String?): List<Int> =
            version.orEmpty().trim().split('.').filter { it.isNotEmpty() }
                .map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }
    }
}
