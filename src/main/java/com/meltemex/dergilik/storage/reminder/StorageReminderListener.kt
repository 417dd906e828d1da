/*
 * Callbacks a StorageDialogFragment host implements to react to the manual or immediate delete
 * choice.
 */
package com.meltemex.dergilik.storage.reminder

interface StorageReminderListener {
    fun onManuelDeleteClicked()
    fun onDeleteNowClicked()
}
