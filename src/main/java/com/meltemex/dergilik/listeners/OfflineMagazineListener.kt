/*
 * Declares two callbacks that open or delete a given offline magazine.
 */
package com.meltemex.dergilik.listeners

import com.meltemex.dergilik.models.OfflineMagazine

interface OfflineMagazineListener {
    fun openOfflineMagazine(offlineMagazine: OfflineMagazine)
    fun deleteOfflineMagazine(offlineMagazine: OfflineMagazine)
}
