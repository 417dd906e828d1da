/*
 * Lets a ListAdapter diff OfflineMagazine lists: items match only when they are the same instance,
 * and their contents match when magazineId is equal.
 */
package com.meltemex.dergilik.adapters

import androidx.recyclerview.widget.DiffUtil
import com.meltemex.dergilik.models.OfflineMagazine

object OfflineMagazineDiffUtil : DiffUtil.ItemCallback<OfflineMagazine>() {
    override fun areItemsTheSame(oldItem: OfflineMagazine, newItem: OfflineMagazine): Boolean {
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: OfflineMagazine, newItem: OfflineMagazine): Boolean {
        return oldItem.magazineId == newItem.magazineId
    }

}
