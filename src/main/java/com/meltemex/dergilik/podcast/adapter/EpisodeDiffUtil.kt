/*
 * Tells ListAdapter how to diff Episode lists: rows match only when they are the same instance,
 * and matched rows count as unchanged when their ids are equal.
 */
package com.meltemex.dergilik.podcast.adapter

import androidx.recyclerview.widget.DiffUtil
import com.meltemex.dergilik.podcast.data.Episode

object EpisodeDiffUtil : DiffUtil.ItemCallback<Episode>() {
    override fun areItemsTheSame(oldItem: Episode, newItem: Episode): Boolean {
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: Episode, newItem: Episode): Boolean {
        return oldItem.id == newItem.id
    }
}
