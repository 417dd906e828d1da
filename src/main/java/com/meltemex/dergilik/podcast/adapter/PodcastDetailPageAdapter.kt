/*
 * Shows a single podcast header row: it binds the podcast, sets the follow button's selected and
 * enabled state, and hides the episodes header when there are no episodes. A follow tap reports
 * the current followed flag and podcast id to PodcastFollowListener and does not change the flag
 * itself. setPodcastFollow and setEnabled only update fields, so they show after the caller
 * rebinds the row. Two helpers send follow and unfollow analytics events named after the podcast.
 */
package com.meltemex.dergilik.podcast.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.databinding.ItemPodcastDetailBinding
import com.meltemex.dergilik.models.analytics.AnalyticsList
import com.meltemex.dergilik.podcast.common.BaseViewHolder
import com.meltemex.dergilik.podcast.data.Podcast
import com.meltemex.dergilik.utils.CollectionUtils

class PodcastDetailPageAdapter(var podcast: Podcast, private val listener: PodcastFollowListener) : RecyclerView.Adapter<BaseViewHolder>() {

    private var isEnable = true

    /**
     * Sends a "Follow" event under "Podcast Analytics" with the podcast name as label and as
     * content name.
     */
    fun sendFollowEvent() {
        DergilikApplication.getContext().sendEvent(
            "Podcast Analytics",
            "Follow",
            podcast.name,
            AnalyticsList().apply { addContentName(podcast.name) }
        )
    }

    fun sendStopFollowingEvent() {
        DergilikApplication.getContext().sendEvent(
            "Podcast Analytics",
            "Unfollow",
            podcast.name,
            AnalyticsList().apply { addContentName(podcast.name) }
        )
    }

    /**
     * Only stores the flag; the button reflects it on the next bind.
     */
    fun setEnabled(enabled: Boolean) {
        isEnable = enabled
    }

    fun setPodcastFollow(followed: Boolean) {
        podcast.followed = followed
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val binding = (holder.binding as ItemPodcastDetailBinding)
        val adapter = this@PodcastDetailPageAdapter
        binding.apply {
            this.podcast = adapter.podcast
            // A null followed counts as not followed, both for the selected state and for the
            // value passed to the listener.
            this.tvPodcastFollow.isSelected = adapter.podcast.followed ?: false
            this.tvPodcastFollow.isEnabled = adapter.isEnable
            // The listener gets the state before the tap, so for a followed podcast it receives
            // true and is expected to unfollow; the new state arrives through setPodcastFollow.
            this.tvPodcastFollow.setOnClickListener { adapter.listener.onPodcastFollowClicked(adapter.podcast.followed ?: false, adapter.podcast.id) }
            // The header shows only when CollectionUtils.isNotEmpty accepts the podcast's
            // episodes.
            this.tvEpisodesHeader.visibility = if (CollectionUtils.isNotEmpty(adapter.podcast.episodes)) View.VISIBLE else View.GONE
        }
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(ItemPodcastDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return 1
    }
}
