package com.meltemex.dergilik.storage.reminder

import android.content.Context
import android.content.SharedPreferences
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.utils.SharedPrefUtils

/**
 * Storage reminder settings, kept per signed-in phone number: the settings switch, whether the
 * popup was shown, and the "remind me later" postpone with its check counter.
 */
object ReminderPreferences {

    private const val PREFS_NAME = "storage_reminder"
    private const val KEY_ENABLED = "reminder_enabled_"
    private const val KEY_SHOWN = "reminder_shown_"
    private const val KEY_REMIND_ME_LATER = "remind_me_later_"
    private const val KEY_DELAY_COUNT = "reminder_delay_count_"

    private val prefs: SharedPreferences
        get() = DergilikApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Phone number of the signed-in user, or "" without a profile.
     */
    private val phoneNumber: String
        get() = SharedPrefUtils.getInstance().userProfile?.loginNumber ?: ""

    /**
     * The settings switch; on until the user turns it off.
     */
    var isReminderEnabled: Boolean
        get() = prefs.getBoolean(KEY_ENABLED + phoneNumber, true)
        set(value) = prefs.edit().putBoolean(KEY_ENABLED + phoneNumber, value).apply()

    var isReminderShown: Boolean
        get() = prefs.getBoolean(KEY_SHOWN + phoneNumber, false)
        set(value) = prefs.edit().putBoolean(KEY_SHOWN + phoneNumber, value).apply()

    fun isRemindMeLaterEnabled(): Boolean = prefs.getBoolean(KEY_REMIND_ME_LATER + phoneNumber, false)

    fun setRemindMeLater(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_REMIND_ME_LATER + phoneNumber, enabled).apply()
    }

    /**
     * Number of checks counted since "remind me later".
     */
    fun getReminderDelayCount(): Int = prefs.getInt(KEY_DELAY_COUNT + phoneNumber, 0)

    fun increaseReminderDelayCount() {
        prefs.edit().putInt(KEY_DELAY_COUNT + phoneNumber, getReminderDelayCount() + 1).apply()
    }

    fun resetReminderDelayCount() {
        prefs.edit().remove(KEY_DELAY_COUNT + phoneNumber).apply()
    }

    /**
     * Drops a pending "remind me later" together with its counter.
     */
    fun resetReminderDelay() {
        prefs.edit()
            .remove(KEY_REMIND_ME_LATER + phoneNumber)
            .remove(KEY_DELAY_COUNT + phoneNumber)
            .apply()
    }

    /**
     * The current user's settings, e.g. for logging.
     */
    fun getStorageInfo(): UserStorageInfo = UserStorageInfo(phoneNumber).apply {
        setReminderEnable(isReminderEnabled)
        setReminderDelay(getReminderDelayCount())
        setRemindMeLater(isRemindMeLaterEnabled())
    }
}
