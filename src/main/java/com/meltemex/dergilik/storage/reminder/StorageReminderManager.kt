/*
 * Decides whether to show the storage reminder dialog and supplies the size figures it displays.
 * showReminderIfNeeded passes through a chain of gates: a logged-in user, the reminder enabled in
 * ReminderPreferences, and combined magazine, newspaper and podcast file sizes at or above the
 * threshold. It then either shows the dialog at once or, after "remind me later", counts calls
 * until the delay is reached. The threshold and the delay come from remote config's
 * freeUpSpaceReminder when present, and from the constants here otherwise. Sizes are recomputed
 * from the files on disk every time they are asked for.
 */
package com.meltemex.dergilik.storage.reminder

import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.events.FreeUpStorageReminderPopupView
import com.meltemex.dergilik.models.analytics.AnalyticsList
import com.meltemex.dergilik.network.ObsalioUserSync
import com.meltemex.dergilik.podcast.common.EpisodeDownloadManager
import com.meltemex.dergilik.utils.AppUtils.getPdfFile
import com.meltemex.dergilik.utils.AppUtils.isLargeId
import com.meltemex.dergilik.utils.SharedPrefUtils
import com.meltemex.dergilik.utils.formatFileSize
import unnamed.DergilikLogger
import unnamed.RemoteConfigManager

object StorageReminderManager {
    /**
     * Fallback threshold in bytes, used when remote config has no freeUpSpaceReminder. It is
     * compared with the summed file lengths.
     */
    private const val DEFAULT_THRESHOLD: Long = 524288000L
    /**
     * Fallback for the number of stored delay counts that must build up before a postponed
     * reminder shows again.
     */
    private const val DEFAULT_REMINDER_DELAY: Int = 10

    /**
     * Read from remote config on each access rather than cached, so an updated config applies on
     * the next check.
     */
    private val reminderDelay: Int
        get() {
            var result = DEFAULT_REMINDER_DELAY
            val feature = RemoteConfigManager.getInstance().feature
            val freeUpSpaceReminder = feature?.freeUpSpaceReminder
            if (freeUpSpaceReminder != null) {
                result = freeUpSpaceReminder.reminderDelay
            }
            return result
        }

    /**
     * Recomputes all three sizes and logs them formatted. Equality counts as exceeded: with a
     * threshold of 1000 bytes, 600 + 300 + 100 = 1000 returns true.
     */
    private val isStorageLimitExceeded: Boolean
        get() {
            val magazineSize = getMagazineSize()
            val newspaperSize = getNewspaperSize()
            val podcastSize = getPodcastSize()

            val totalSize = magazineSize + newspaperSize + podcastSize

            val theMagazineSize = formatFileSize(magazineSize)
            val theNewspaperSize = formatFileSize(newspaperSize)
            val thePodcastSize = formatFileSize(podcastSize)
            val theTotalSize = formatFileSize(totalSize)

            DergilikLogger.logDebug(
                this::class.java,
                "CalculateDataSize: magazineSize: $theMagazineSize -- newspaperSize: $theNewspaperSize -- podcsatSize: $thePodcastSize -- totalSize: $theTotalSize"
            )

            return totalSize >= threshold
        }

    private val threshold: Long
        get() {
            var result = DEFAULT_THRESHOLD
            val feature = RemoteConfigManager.getInstance().feature
            val freeUpSpaceReminder = feature?.freeUpSpaceReminder
            if (freeUpSpaceReminder != null) {
                result = freeUpSpaceReminder.threshold
            }
            return result
        }

    /**
     * Makes the same choice as threshold, remote value or DEFAULT_THRESHOLD, but returns it
     * formatted for the dialog text.
     */
    fun getThresholdText(): String {
        val feature = RemoteConfigManager.getInstance().feature
        var result: String? = null
        val freeUpSpaceReminder = feature?.freeUpSpaceReminder
        if (freeUpSpaceReminder != null) {
            result = formatFileSize(freeUpSpaceReminder.threshold)
        }
        return result ?: formatFileSize(DEFAULT_THRESHOLD)
    }

    /**
     * The Obsalio view event and the GA impression are sent before the dialog is shown under the
     * tag "TAG_STORAGE_POPUP".
     */
    private fun showPopup(manager: FragmentManager) {
        ObsalioUserSync.sendObsalioEvent(FreeUpStorageReminderPopupView())
        sendGaEvent()

        StorageDialogFragment.create().show(manager, "TAG_STORAGE_POPUP")
        DergilikLogger.logDebug(this::class.java, "Pop-up showing")
    }

    private fun sendGaEvent() {
        DergilikApplication.getContext().sendEvent(
            "POP UP",
            "Clear Storage Reminder",
            "Impression",
            AnalyticsList().apply { addClearStorageReminder() }
        )
    }

    /**
     * With remind-me-later set and a delay of 10, a call with a stored count below 10 only
     * increases the count. The first call that finds 10 or more shows the dialog, resets the count
     * and clears the flag. After that, the next qualifying call shows the dialog directly.
     */
    fun showReminderIfNeeded(fm: FragmentManager) {
        if (!DergilikApplication.getContext().isUserLoggedIn) {
            return
        }

        if (ReminderPreferences.isReminderEnabled) {
            if (isStorageLimitExceeded) {
                if (ReminderPreferences.isRemindMeLaterEnabled()) {
                    if (ReminderPreferences.getReminderDelayCount() >= reminderDelay) {
                        showPopup(fm)
                        ReminderPreferences.resetReminderDelayCount()
                        ReminderPreferences.setRemindMeLater(false)
                    } else {
                        ReminderPreferences.increaseReminderDelayCount()
                        DergilikLogger.logDebug(
                            this::class.java,
                            "Reminder delay count is below the limit, increased"
                        )
                    }
                } else {
                    // Without a postponement the dialog is shown on every qualifying call, and the
                    // delay count is neither read nor changed.
                    showPopup(fm)
                    DergilikLogger.logDebug(this::class.java, "Remind me later option is disabled")
                }
            } else {
                DergilikLogger.logDebug(this::class.java, "Total size is lower than threshold")
            }
        } else {
            DergilikLogger.logDebug(this::class.java, "Reminder switch is disabled on settings")
        }
        // Logged on every path except the early return for a user who is not logged in.
        DergilikLogger.logDebug(
            this::class.java,
            "Storage Info: ${ReminderPreferences.getStorageInfo()}"
        )
    }

    // Offline issues are split by id: those matched by isLargeId count as newspapers, the rest as magazines
    fun getMagazineSize(): Long {
        // Only PDFs that exist add their length, so a listed issue whose file is gone adds 0. A
        // null entry is recorded to Crashlytics on every size query, so the same entry is reported
        // again on each call.
        var totalSize: Long = 0
        SharedPrefUtils.getInstance().offlineMagazines.forEach { magazine ->
            if (magazine != null) {
                if (!isLargeId(magazine.magazineId)) {
                    val pdfFile = getPdfFile(magazine.magazineId)
                    if (pdfFile.exists()) {
                        totalSize += pdfFile.length()
                    }
                }
            } else {
                FirebaseCrashlytics.getInstance()
                    .recordException(NullPointerException("OfflineMagazine"))
            }
        }
        return totalSize
    }

    /**
     * Same scan as getMagazineSize with the isLargeId test inverted, so each non-null issue falls
     * into exactly one of the two totals.
     */
    fun getNewspaperSize(): Long {
        var totalSize: Long = 0
        SharedPrefUtils.getInstance().offlineMagazines.forEach { magazine ->
            if (magazine != null) {
                if (isLargeId(magazine.magazineId)) {
                    val pdfFile = getPdfFile(magazine.magazineId)
                    if (pdfFile.exists()) {
                        totalSize += pdfFile.length()
                    }
                }
            } else {
                FirebaseCrashlytics.getInstance()
                    .recordException(NullPointerException("OfflineMagazine"))
            }
        }
        return totalSize
    }

    /**
     * Episode files are found through EpisodeDownloadManager.getEpisodeFile by episode id, and a
     * file that does not exist adds 0 to the total.
     */
    fun getPodcastSize(): Long {
        var totalSize: Long = 0
        SharedPrefUtils.getInstance().offlineEpisodes.forEach { episode ->
            val episodeFile = EpisodeDownloadManager.getEpisodeFile(episode.id)
            if (episodeFile.exists()) {
                totalSize += episodeFile.length()
            }
        }
        return totalSize
    }
}
