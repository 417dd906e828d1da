/*
 * Tells the list differ that two module rows are the same item only when they are the same
 * instance, and that their contents match when their ids are equal.
 */
package com.meltemex.dergilik.podcast.adapter

import androidx.recyclerview.widget.DiffUtil
import com.meltemex.dergilik.podcast.data.PodcastResponse

object PodcastModuleDiffUtil : DiffUtil.ItemCallback<PodcastResponse>() {
    override fun areItemsTheSame(oldItem: PodcastResponse, newItem: PodcastResponse): Boolean {
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: PodcastResponse, newItem: PodcastResponse): Boolean {
        return oldItem.id == newItem.id
    }
}
