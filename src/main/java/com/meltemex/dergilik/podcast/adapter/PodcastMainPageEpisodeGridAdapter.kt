/*
 * Shows podcast modules as episode cards: each module is converted to an Episode with
 * PodcastMediaUtils and bound through PlayerListItemViewHolder for the download control. Play taps
 * pass the whole converted list, and card taps pass the single episode. Card width is full width
 * on screens up to 380dp wide and a fixed 380dp otherwise. checkItemDownload swaps in a new status
 * map and redraws the positions whose episodes it tracks.
 */
package com.meltemex.dergilik.podcast.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.downloader.Status
import com.meltemex.dergilik.databinding.ItemQueuePodcastBinding
import com.meltemex.dergilik.podcast.PlayerListItemViewHolder
import com.meltemex.dergilik.podcast.common.EpisodeActionListener
import com.meltemex.dergilik.podcast.common.EpisodeDownloadManager
import com.meltemex.dergilik.podcast.data.PodcastModule
import com.meltemex.dergilik.utils.AppUtils
import com.meltemex.dergilik.utils.PodcastMediaUtils
import unnamed.PixelUtils

class PodcastMainPageEpisodeGridAdapter(
    val listener: EpisodeActionListener
) : ListAdapter<PodcastModule, PlayerListItemViewHolder>(EpisodeModuleDiffUtil) {

    /**
     * Screen width in dp, 0 until the first onCreateViewHolder sets it; binds always follow
     * creation, so it is set before it is read.
     */
    private var screenWidth = 0
    private var downloadStatusMap: HashMap<Int, Triple<Status, Float, Int>> = EpisodeDownloadManager.downloadProgress

    fun checkItemDownload(map: HashMap<Int, Triple<Status, Float, Int>>) {
        downloadStatusMap = map
        // Positions are indexes into the converted list, so they are valid only while it lines up
        // one-to-one with currentList.
        val episodes = PodcastMediaUtils.toEpisodes(currentList)
        for (item in episodes) {
            if (downloadStatusMap.keys.contains(item.id)) {
                notifyItemChanged(episodes.indexOf(item))
            }
        }
    }

    override fun onBindViewHolder(holder: PlayerListItemViewHolder, position: Int) {
        // The whole list is converted on every bind so a play tap can hand over every episode, not
        // just this one.
        val episodes = PodcastMediaUtils.toEpisodes(currentList)
        val item = getItem(position)
        val binding = holder.binding
        val episode = PodcastMediaUtils.toEpisode(item)
        binding.episode = episode
        binding.root.setOnClickListener {
            listener.onEpisodeClicked(episode)
        }
        binding.ivEpisodePlay.setOnClickListener {
            listener.onEpisodePlayClicked(episode, episodes)
        }
        holder.bind(episode, listener, downloadStatusMap)
        val layoutParams = binding.root.layoutParams
        val gridceliMinWidthPx = AppUtils.dpToPx(binding.root.context, 380f)
        // Both sides are in pixels: a 360dp screen gives 360 ≤ 380 and MATCH_PARENT, while a 600dp
        // screen gets 380dp converted with PixelUtils.toInt.
        layoutParams.width = if (AppUtils.dpToPx(binding.root.context, screenWidth.toFloat()) <= gridceliMinWidthPx) ViewGroup.LayoutParams.MATCH_PARENT else PixelUtils.toInt(gridceliMinWidthPx)
        binding.root.layoutParams = layoutParams
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerListItemViewHolder {
        val binding = ItemQueuePodcastBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Recomputed whenever a holder is created, and read by every later bind.
        screenWidth = PixelUtils.toInt(AppUtils.getScreenWidthDp(parent.context))
        return PlayerListItemViewHolder(binding)
    }
}
