/*
 * Shows a dialog that lists how much space downloaded magazines, newspapers and podcast episodes
 * take, and offers to close it, delete manually, delete everything now or remind later. The sizes
 * and the threshold text are read from StorageReminderManager once the view exists, and a row is
 * hidden when its size is zero. Each button first reports the choice to Obsalio and to GA, then
 * acts and dismisses. The manual and delete-now choices are also passed to the host Activity when
 * it implements StorageReminderListener.
 */
package com.meltemex.dergilik.storage.reminder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.databinding.FragmentDialogStorageBinding
import com.meltemex.dergilik.events.FreeUpStorageReminderPopup
import com.meltemex.dergilik.models.analytics.AnalyticsList
import com.meltemex.dergilik.network.ObsalioUserSync
import com.meltemex.dergilik.podcast.common.EpisodeDownloadManager
import com.meltemex.dergilik.services.DownloadCheckService
import com.meltemex.dergilik.utils.SharedPrefUtils
import com.meltemex.dergilik.utils.formatFileSize
import com.meltemex.dergilik.utils.hide
import com.meltemex.dergilik.utils.show
import unnamed.DergilikLogger

class StorageDialogFragment : DialogFragment() {
    private lateinit var binding: FragmentDialogStorageBinding
    /**
     * Holds the attached Context when it implements StorageReminderListener. Otherwise it stays
     * null, and the listener calls in the click handlers do nothing.
     */
    private var listener: StorageReminderListener? = null

    companion object {
        fun create(): StorageDialogFragment = StorageDialogFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is StorageReminderListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, for BaseDialogStyle to
        // take effect.
        setStyle(STYLE_NORMAL, R.style.BaseDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDialogStorageBinding.inflate(layoutInflater, container, false)
        // Ties the binding's lifecycle to this fragment.
        binding.lifecycleOwner = this

        DergilikLogger.logDebug(StorageDialogFragment::class.java, "Pop-up gösterildi")

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These run in onViewCreated because binding is only assigned in onCreateView.
        checkMagazineLineVisibility()
        checkNewspaperLineVisibility()
        checkPodcastLineVisibility()
        setDescriptionText()
        setOnClickListener()
    }

    private fun checkMagazineLineVisibility() {
        // The size getters rescan the offline list and the files on each call, so this row
        // computes the magazine size twice. The row shows only when the size is above zero; 0
        // bytes hides both the label and the value.
        if (StorageReminderManager.getMagazineSize() > 0) {
            binding.tvStorageMagazines.show()
            binding.tvStorageMagazinesSize.show()
            binding.tvStorageMagazinesSize.text = formatFileSize(StorageReminderManager.getMagazineSize())
        } else {
            binding.tvStorageMagazines.hide()
            binding.tvStorageMagazinesSize.hide()
        }
    }

    private fun checkNewspaperLineVisibility() {
        // Same rule as the magazine row, applied to the newspaper total.
        if (StorageReminderManager.getNewspaperSize() > 0) {
            binding.tvStorageNewspaper.show()
            binding.tvStorageNewspaperSize.show()
            binding.tvStorageNewspaperSize.text = formatFileSize(StorageReminderManager.getNewspaperSize())
        } else {
            binding.tvStorageNewspaper.hide()
            binding.tvStorageNewspaperSize.hide()
        }
    }

    private fun checkPodcastLineVisibility() {
        // Same rule applied to the podcast total, which is taken from episode files instead of
        // PDFs.
        if (StorageReminderManager.getPodcastSize() > 0) {
            binding.tvStoragePodcast.show()
            binding.tvStoragePodcastSize.show()
            binding.tvStoragePodcastSize.text = formatFileSize(StorageReminderManager.getPodcastSize())
        } else {
            binding.tvStoragePodcast.hide()
            binding.tvStoragePodcastSize.hide()
        }
    }

    private fun setDescriptionText() {
        // The threshold is inserted into storage_popup_desc. It is the remote-config value when
        // present and the manager's default otherwise.
        val text = getString(R.string.storage_popup_desc, StorageReminderManager.getThresholdText())
        binding.tvStorageDesc.text = text
    }

    private fun setOnClickListener() {
        // In every handler the two analytics events are sent before the action, and their labels
        // differ: for example, Obsalio gets "Manually" while GA gets "No".
        binding.ivStorageClose.setOnClickListener {
            sendObsalioEvent("Close")
            sendGaEvent("Close")

            DergilikLogger.logDebug(javaClass, "Close clicked")
            dismiss()
        }
        binding.tvStorageManuelDelete.setOnClickListener {
            sendObsalioEvent("Manually")
            sendGaEvent("No")

            DergilikLogger.logDebug(javaClass, "Manuel delete clicked")
            listener?.onManuelDeleteClicked()
            dismiss()
        }
        binding.tvStorageAutoDelete.setOnClickListener {
            sendObsalioEvent("Automatically")
            sendGaEvent("Yes")

            DergilikLogger.logDebug(javaClass, "Auto delete clicked")
            // Deletion is started before the host is told, so onDeleteNowClicked comes after the
            // delete calls for all offline items have been made.
            deleteAllData()
            listener?.onDeleteNowClicked()
            dismiss()
        }
        binding.tvStorageRemindMeLater.setOnClickListener {
            sendObsalioEvent("Reminder Me Later")
            sendGaEvent("Remind Me Later")

            DergilikLogger.logDebug(javaClass, "Remind me later clicked")
            // With this flag set, StorageReminderManager counts later checks against the reminder
            // delay before showing the dialog again.
            ReminderPreferences.setRemindMeLater(true)
            dismiss()
        }
    }

    /**
     * Deletes the download of each offline magazine by its id through DownloadCheckService, and
     * each offline episode through EpisodeDownloadManager. Null magazine entries are skipped and
     * recorded to Crashlytics. requireContext() needs the fragment to be attached, which holds
     * while the click handler runs.
     */
    private fun deleteAllData() {
        SharedPrefUtils.getInstance().offlineMagazines.forEach { magazine ->
            if (magazine != null) {
                DergilikLogger.logDebug(
                    this::class.java,
                    "deleteAllData: id: ${magazine.magazineId}"
                )
                DownloadCheckService.deleteDownload(magazine.magazineId.toString(), requireContext())
            } else {
                FirebaseCrashlytics.getInstance().recordException(NullPointerException("OfflineMagazine"))
            }
        }
        SharedPrefUtils.getInstance().offlineEpisodes.forEach { episode ->
            DergilikLogger.logDebug(
                this::class.java,
                "deleteAllData: episodeId: ${episode.id}"
            )
            EpisodeDownloadManager.removeEpisode(requireContext(), episode)
        }
    }

    private fun sendObsalioEvent(clicked: String) {
        // FreeUpStorageReminderPopup carries the button label, set by setClicked, as its only
        // detail here.
        val event = FreeUpStorageReminderPopup()
        event.setClicked(clicked)
        ObsalioUserSync.sendObsalioEvent(event)
    }

    private fun sendGaEvent(eventLabel: String) {
        // Uses the same "POP UP" / "Clear Storage Reminder" category and action as the impression
        // event in StorageReminderManager; only the label tells the button apart.
        DergilikApplication.getContext().sendEvent(
            "POP UP",
            "Clear Storage Reminder",
            eventLabel,
            AnalyticsList().apply { addClearStorageReminder() }
        )
    }
}
