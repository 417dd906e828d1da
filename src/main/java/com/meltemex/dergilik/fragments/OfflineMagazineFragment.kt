/*
 * Shows the user's downloaded magazines in a two-column grid, opens one in the PDF viewer when
 * tapped, and deletes one when the adapter reports a delete. The stored magazine list is read from
 * SharedPrefUtils when the fragment is built. onCreateView calls initUi, which picks one of three
 * screens: the empty view, the message that offline reading is off, or the grid. setRv fills
 * magazines with only those entries whose download has finished. Deletes rebuild magazines, ask
 * DownloadCheckService to remove the file, and tell the attached listener when nothing is left,
 * while the parent flips delete mode through setAdapter.
 */
package com.meltemex.dergilik.fragments

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.activities.PDFViewerActivity
import com.meltemex.dergilik.adapters.OfflineMagazinesAdapter
import com.meltemex.dergilik.databinding.FragmentOfflineMagazineBinding
import com.meltemex.dergilik.listeners.DeleteButtonListener as OfflineEmptyDataListener
import com.meltemex.dergilik.listeners.OfflineMagazineListener
import com.meltemex.dergilik.models.DownloadInfo
import com.meltemex.dergilik.models.OfflineMagazine
import com.meltemex.dergilik.services.DownloadCheckService
import com.meltemex.dergilik.utils.AppUtils
import com.meltemex.dergilik.utils.CollectionUtils
import com.meltemex.dergilik.utils.DownloadInfoHelper
import com.meltemex.dergilik.utils.SharedPrefUtils
import unnamed.DergilikLogger
import unnamed.ListUtils
import unnamed.RemoteConfigManager

class OfflineMagazineFragment : Fragment(), OfflineMagazineListener {
    private lateinit var binding: FragmentOfflineMagazineBinding
    /**
     * Read once by the property initializer, so preference changes made after this fragment is
     * built are not seen by it.
     */
    private val offlineMagazines: List<OfflineMagazine?>? =
        SharedPrefUtils.getInstance().offlineMagazines
    /**
     * The magazines actually shown in the grid; setRv adds to it and delete swaps in a new list.
     */
    private var magazines: ArrayList<OfflineMagazine> = ArrayList()
    private var adapter: OfflineMagazinesAdapter? = null
    private var emptyDataListener: OfflineEmptyDataListener? = null

    /**
     * A fresh list is built instead of removing in place, so the list already handed to the
     * adapter is not changed under it. Every entry with a matching id is dropped.
     */
    private fun delete(magazineId: Int) {
        val filtered: ArrayList<OfflineMagazine> = ArrayList<OfflineMagazine>()
        for (magazine in magazines) {
            if (magazine.magazineId != magazineId) {
                filtered.add(magazine)
            }
        }
        magazines = filtered

        // delete from services
        try {
            DownloadCheckService.deleteDownload(magazineId.toString(),
                    requireContext())
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // Once the last magazine is gone, the parent hides its delete button and the empty text is
        // shown; the empty list is still submitted below.
        if (magazines.isEmpty()) {
            emptyDataListener?.hideDeleteButton()
            setEmptyView()
        }
        adapter?.submitList(ListUtils.copyList(magazines))
    }

    /**
     * The login check comes first, so a logged-out user sees the empty view even when offline
     * reading is disabled.
     */
    private fun initUi() {
        if (!DergilikApplication.getContext().isUserLoggedIn) {
            setEmptyView()
        } else if (!RemoteConfigManager.getInstance().isOfflineReadEnabled) {
            binding.tvEmptyData.setVisibility(View.VISIBLE)
            binding.tvEmptyData.setText(getString(R.string.offline_reading_fail_for_package))
        } else if (CollectionUtils.isNotEmpty(offlineMagazines)) {
            setRv()
        } else {
            setEmptyView()
        }
    }

    /**
     * A tap does nothing unless the download record has a non-empty localUri, for example when no
     * record exists for this id.
     */
    private fun openPdf(magazineId: Int, title: String) {
        DergilikLogger.logDebug(OfflineMagazineFragment::class.java.simpleName + " - " + title + " - dergisine tiklandi.")
        val info = DownloadInfoHelper.getInstance().getDownloadInfo(magazineId)

        if (info != null && info.localUri != null && info.localUri != "") {
            DergilikLogger.logDebug(OfflineMagazineFragment::class.java.simpleName + " - " + title + " - dergisi aciliyor.")
            PDFViewerActivity.showPdfDocument(
                    Uri.parse(info.localUri),
                    title,
                    magazineId,
                    false,
                    true,
                    OfflineMagazineFragment::class.java.simpleName, false, context, null)
        }
    }

    private fun setEmptyView() {
        binding.tvEmptyData.setVisibility(View.VISIBLE)
        binding.rvOfflineMagazines.setVisibility(View.GONE)
        binding.tvEmptyData.setText(getString(R.string.offline_text2))
    }

    /**
     * The adapter is attached before magazines is filled; the list is submitted at the end.
     */
    private fun setRv() {
        adapter = OfflineMagazinesAdapter(this)
        binding.rvOfflineMagazines.setAdapter(adapter)
        binding.rvOfflineMagazines.setLayoutManager(
                GridLayoutManager(
                        requireContext(), 2
                )
        )
        // setRv is reached only from initUi, after CollectionUtils.isNotEmpty passed on this same
        // list.
        for (magazine in offlineMagazines!!) {
            if (magazine != null) {
                // Magazines whose PDF AppUtils does not report as downloaded are skipped.
                if (AppUtils.isPdfDownloaded(magazine.magazineId.toString())) {
                    var is_exist = false
                    for (model in magazines) {
                        if (magazine.magazineId == model.magazineId) {
                            is_exist = true
                        }
                    }
                    if (!is_exist) {
                        val hashMap: HashMap<String, DownloadInfo> =
                                DergilikApplication.getContext().getDownloadInfoHashMap()
                        // Each download record is scanned to find the one belonging to this
                        // magazine and this login.
                        for ((_, downloadInfo) in hashMap.entries) {
                            // the download description starts with the magazine id
                            val description = downloadInfo!!.description
                            val offlineMagazineId: String = description.substring(
                                    0,
                                    ("" + magazine.magazineId).length
                            )
                            println("OfflineMagazineId : $offlineMagazineId")
                            // The match is exact, not on the prefix printed above: with magazine
                            // id 42 and login number 7, only the description "427" matches.
                            if (description == "" + magazine.magazineId + AppUtils.getLoginNumber()) {
                                // A download counts as complete only when both progress counters
                                // are equal.
                                if (downloadInfo.totalProgress == downloadInfo.currentProgress) {
                                    // A second duplicate check, so that several matching records
                                    // cannot add the same magazine more than once.
                                    var is_exist_request = false
                                    for (model in magazines) {
                                        if (model.magazineId == magazine.magazineId) {
                                            is_exist_request = true
                                            break
                                        }
                                    }
                                    if (!is_exist_request) {
                                        magazines.add(magazine)
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // A null entry is reported to Crashlytics as a NullPointerException rather than
                // stopping the loop.
                FirebaseCrashlytics.getInstance().recordException(
                        NullPointerException()
                )
            }
        }
        adapter?.submitList(magazines)
    }

    override fun deleteOfflineMagazine(offlineMagazine: OfflineMagazine) {
        delete(offlineMagazine.magazineId)
    }

    /**
     * The parent reads this; it is true when the user is logged out or no magazine is shown.
     */
    val isEmptyView: Boolean
        get() = !DergilikApplication.getContext().isUserLoggedIn || magazines.isEmpty()

    /**
     * The listener is taken from the parent fragment first, then from the host activity; if
     * neither implements it, it stays null and the empty-list callback is skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parentFragment = parentFragment
        if (parentFragment is OfflineEmptyDataListener) {
            emptyDataListener = parentFragment
        } else if (context is OfflineEmptyDataListener) {
            emptyDataListener = context
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOfflineMagazineBinding.inflate(inflater)
        binding.setLifecycleOwner(this)
        initUi()
        return binding.root
    }

    override fun openOfflineMagazine(offlineMagazine: OfflineMagazine) {
        openPdf(offlineMagazine.magazineId, offlineMagazine.name)
    }

    /**
     * Turns the adapter's delete icons on or off; this does nothing if the grid was never set up.
     */
    fun setAdapter(deleteSelected: Boolean) {
        adapter?.setDeleteIcon(deleteSelected)
    }
}
