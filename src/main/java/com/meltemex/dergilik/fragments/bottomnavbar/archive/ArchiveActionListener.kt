/*
 * Declares a callback pair for removing and adding a Magazine item.
 */
package com.meltemex.dergilik.fragments.bottomnavbar.archive

import com.meltemex.dergilik.models.Magazine

interface ArchiveActionListener {
    fun removeMagazine(magazine: Magazine)
    fun addMagazine(magazine: Magazine)
}
