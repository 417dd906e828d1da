/*
 * Tells ListAdapter how to diff PodcastModule lists: two rows match only when they are the same
 * instance, and matched rows count as unchanged when their ids are equal.
 */
package com.meltemex.dergilik.podcast.adapter

import androidx.recyclerview.widget.DiffUtil
import com.meltemex.dergilik.podcast.data.PodcastModule

object CategoryDiffUtil : DiffUtil.ItemCallback<PodcastModule>() {
    override fun areItemsTheSame(oldItem: PodcastModule, newItem: PodcastModule): Boolean {
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: PodcastModule, newItem: PodcastModule): Boolean {
        return oldItem.id == newItem.id
    }
}
