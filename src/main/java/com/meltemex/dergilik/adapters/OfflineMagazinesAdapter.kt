/*
 * Binds offline magazines to data-bound rows in a ListAdapter diffed by OfflineMagazineDiffUtil.
 * Each row shows a stored cover and a name and sends taps on the image or the delete icon to the
 * OfflineMagazineListener. One adapter-wide flag switches every row into delete mode.
 */
package com.meltemex.dergilik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.meltemex.dergilik.databinding.LayoutOfflineMagazineItemBinding
import com.meltemex.dergilik.listeners.OfflineMagazineListener
import com.meltemex.dergilik.models.OfflineMagazine
import com.meltemex.dergilik.podcast.common.BaseViewHolder
import com.meltemex.dergilik.utils.CoverImageStore

class OfflineMagazinesAdapter(val listener: OfflineMagazineListener)
    :ListAdapter<OfflineMagazine, BaseViewHolder>(OfflineMagazineDiffUtil) {

        private var isDeleteSelected = false

    /**
     * Delete mode is not part of any item, so the diff cannot see it; notifyDataSetChanged rebinds
     * all rows so each one picks up the flag.
     */
    fun setDeleteIcon(isDeleteSelected: Boolean) {
        this.isDeleteSelected = isDeleteSelected
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        (holder.binding as LayoutOfflineMagazineItemBinding).run {
            val item = getItem(position)
            // This passes the flag to the layout's binding variable, and executePendingBindings
            // below applies it during this bind rather than on a later frame.
            setIsDeleteSelected(isDeleteSelected)
            // The cover is read by the magazine id as a string key on every bind.
            val bitmap = CoverImageStore.getCoverBitmap(root.context, item.magazineId.toString())
            ivItemImage.setImageBitmap(bitmap)
            tvItemText.text = item.name
            ivItemImage.setOnClickListener { listener.openOfflineMagazine(item) }
            ivDelete.setOnClickListener { listener.deleteOfflineMagazine(item) }
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = LayoutOfflineMagazineItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolder(binding)
    }

}
