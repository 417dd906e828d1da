/*
 * Binds a list of PodcastModule items into category cards for a horizontal row: each card inflates
 * ItemPodcastCategoryBinding and receives its module through data binding. Taps are reported to
 * the ModuleClickListener together with the moduleName given at construction, so one listener can
 * tell which row a tap came from.
 */
package com.meltemex.dergilik.podcast.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.meltemex.dergilik.databinding.ItemPodcastCategoryBinding
import com.meltemex.dergilik.podcast.common.BaseViewHolder
import com.meltemex.dergilik.podcast.common.ModuleClickListener
import com.meltemex.dergilik.podcast.data.PodcastModule

class PodcastMainPagePodcastCategoryAdapter(
    private val listener: ModuleClickListener,
    private val moduleName: String
) : ListAdapter<PodcastModule, BaseViewHolder>(EpisodeModuleDiffUtil) {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)

        // The cast holds because onCreateViewHolder only creates holders around this binding type.
        val podcastCategoryBinding = holder.binding as ItemPodcastCategoryBinding
        podcastCategoryBinding.module = item
        podcastCategoryBinding.root.setOnClickListener {
            listener.onModuleItemClicked(item, moduleName)
        }
        podcastCategoryBinding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding: ItemPodcastCategoryBinding =
            ItemPodcastCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return BaseViewHolder(binding)
    }
}
