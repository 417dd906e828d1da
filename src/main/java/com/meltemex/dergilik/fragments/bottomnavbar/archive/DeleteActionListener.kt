package com.meltemex.dergilik.fragments.bottomnavbar.archive

/**
 * Receives the delete dialog's choice; type is what newInstance got, or null.
 */
interface DeleteActionListener {
    fun onAllDataDeleteCompletelyClicked(type: String?)
    fun onAllDataDeleteFromDeviceClicked(type: String?)
    fun onAllDataDeleteCloseClicked(type: String?)
}
