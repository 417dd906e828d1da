/*
 * Lists podcast modules as full-width category rows, diffed by CategoryDiffUtil, and hands a
 * tapped row's module to the ClickListener given at construction.
 */
package com.meltemex.dergilik.podcast.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.meltemex.dergilik.databinding.ItemPodcastCategoryBinding
import com.meltemex.dergilik.podcast.common.BaseViewHolder
import com.meltemex.dergilik.podcast.common.ClickListener
import com.meltemex.dergilik.podcast.data.PodcastModule

class CategoryAdapter(
    val listener: ClickListener<PodcastModule>
) : ListAdapter<PodcastModule, BaseViewHolder>(CategoryDiffUtil) {
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        // The cast holds because onCreateViewHolder only builds holders around
        // ItemPodcastCategoryBinding.
        val binding = holder.binding as ItemPodcastCategoryBinding
        val layoutParams = binding.root.layoutParams
        // Width is forced to MATCH_PARENT on every bind, overriding whatever the inflated layout
        // set.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        binding.root.layoutParams = layoutParams
        // The lambda captures this position's item, so each rebind replaces it with a listener for
        // the new module.
        binding.root.setOnClickListener {
            listener.onClickListener(item)
        }
        binding.module = item
        // Flushes the module binding now so a recycled row does not briefly show its previous
        // module.
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(ItemPodcastCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
