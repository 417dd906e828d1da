/*
 * Shows the player screen's episode list and keeps each row in step with the playback, download
 * and delete state held in the adapter. checkItem, checkItemDownload and setDeleteIcon change that
 * state and notify the affected rows, and onBindViewHolder reads it back. On bind, each row gets
 * its play icon and the download map is handed to its holder. Rows are also dimmed with a delete
 * icon when delete mode is on. In offline mode, rows show stored cover images and hide download
 * progress.
 */
package com.meltemex.dergilik.podcast.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import com.downloader.Status
import com.meltemex.dergilik.R
import com.meltemex.dergilik.databinding.ItemQueuePodcastBinding
import com.meltemex.dergilik.podcast.PlayerListItemViewHolder
import com.meltemex.dergilik.podcast.common.EpisodeActionListener
import com.meltemex.dergilik.podcast.common.EpisodeDownloadManager
import com.meltemex.dergilik.podcast.data.Episode
import com.meltemex.dergilik.utils.CoverImageStore
import unnamed.PixelUtils

class PodcastPlayerListAdapter(
    val listener: EpisodeActionListener,
    private val offlineMode: Boolean
) :
    ListAdapter<Episode, PlayerListItemViewHolder>(EpisodeDiffUtil) {
    /**
     * Starts at 0 until checkItem is first called; only the row with this id can show the pause
     * icon.
     */
    private var playingEpisodeId: Int = 0
    private var isPlaying = false
    private var isDeleteSelected = false

    /**
     * Maps episode id to download state; it is replaced by checkItemDownload and handed to each
     * holder on bind.
     */
    private var downloadStatusMap =
        EpisodeDownloadManager.downloadProgress

    private fun disableView(view: View) {
        view.isEnabled = false
        view.alpha = .5f
    }

    private fun enableView(view: View) {
        view.isEnabled = true
        view.alpha = 1f
    }

    /**
     * Notifies the position of each episode in the current list whose id equals the given one; an
     * empty list notifies nothing.
     */
    private fun notifyItemChange(id: Int) {
        if (currentList.isEmpty().not()) {
            currentList.forEach { episode ->
                if (id == episode.id) {
                    notifyItemChanged(
                        currentList.indexOf(episode)
                    )
                }
            }
        }
    }

    /**
     * Both branches set every view, because recycled rows may still carry the other mode's state.
     * Delete mode disables the row views, fades them to half alpha and shows the delete icon.
     */
    private fun prepareItemsForDelete(episodeBinding: ItemQueuePodcastBinding) {
        if (isDeleteSelected) {
            disableView(episodeBinding.ivEpisode)
            disableView(episodeBinding.tvEpisodeTitle)
            disableView(episodeBinding.tvEpisodeDuration)
            disableView(episodeBinding.tvEpisodeDate)
            disableView(episodeBinding.cpbEpisodeDownload)
            disableView(episodeBinding.ivEpisodePlay)
            episodeBinding.clEpisodeItem.isEnabled = false

            episodeBinding.ivDelete.visibility = View.VISIBLE
        } else {
            enableView(episodeBinding.ivEpisode)
            enableView(episodeBinding.tvEpisodeTitle)
            enableView(episodeBinding.tvEpisodeDuration)
            enableView(episodeBinding.tvEpisodeDate)
            enableView(episodeBinding.cpbEpisodeDownload)
            enableView(episodeBinding.ivEpisodePlay)
            episodeBinding.clEpisodeItem.isEnabled = true

            episodeBinding.ivDelete.visibility = View.GONE
        }
    }


    /**
     * Refreshes the previously playing row first so it returns to the play icon, then records the
     * new id and refreshes that row. Passing the same id refreshes one row twice.
     */
    fun checkItem(
        id: Int, isPlay: Boolean
    ) {
        isPlaying = isPlay
        notifyItemChange(playingEpisodeId)
        playingEpisodeId = id
        notifyItemChange(playingEpisodeId)
    }

    fun checkItemDownload(
        map: HashMap<Int, Triple<Status, Float, Int>>
    ) {
        downloadStatusMap = map

        currentList.forEach {
            if (downloadStatusMap.keys.contains(it.id)) {
                notifyItemChanged(
                    currentList.indexOf(it)
                )
            }
        }
    }

    /**
     * Every row's enabled state changes, so the whole list is rebound.
     */
    fun setDeleteIcon(delete: Boolean) {
        isDeleteSelected = delete
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PlayerListItemViewHolder, position: Int) {
        val item = getItem(position)
        val episodeBinding = holder.binding

        // Horizontal padding is reset on every bind from the margin dimensions, while the current
        // top and bottom padding are kept.
        episodeBinding.root.setPadding(
            PixelUtils.roundToPixels(
                episodeBinding.root.context.resources.getDimension(
                    R.dimen.margin_large
                )
            ),
            episodeBinding.root.paddingTop,
            PixelUtils.roundToPixels(
                episodeBinding.root.context.resources.getDimension(
                    R.dimen.margin_largest
                )
            ),
            episodeBinding.root.paddingBottom
        )

        if (offlineMode) {
            // Episode 42, for example, loads the cover stored under episode_42.
            val coverKey = "episode_${item.id}"

            episodeBinding.ivEpisode.setImageBitmap(
                CoverImageStore.getCoverBitmap(episodeBinding.root.context, coverKey)
            )

            episodeBinding.cpbEpisodeDownload.visibility = View.GONE
            // Each bound episode gets the whole current list as its queue.
            item.queue = currentList
        } else {
            episodeBinding.cpbEpisodeDownload.visibility = View.VISIBLE
        }

        episodeBinding.root.setBackgroundColor(
            ContextCompat.getColor(episodeBinding.root.context, R.color.gray_background)
        )

        holder.bind(item, listener, downloadStatusMap)
        episodeBinding.episode = item

        episodeBinding.root.setOnClickListener {
            listener.onEpisodeClicked(item)
        }

        episodeBinding.ivEpisodePlay.setOnClickListener {
            listener.onEpisodePlayClicked(item, currentList)
        }

        episodeBinding.ivDelete.setOnClickListener {
            listener.onEpisodeDeleteClicked(item)
        }

        prepareItemsForDelete(episodeBinding)

        // Pause shows only for the playing id while isPlaying is true: after checkItem(7, true)
        // row 7 shows pause, and after checkItem(7, false) it shows play again.
        if (playingEpisodeId != item.id) {
            episodeBinding.ivEpisodePlay.setImageResource(R.drawable.ic_podcast_play)
        } else {
            if (isPlaying) {
                episodeBinding.ivEpisodePlay.setImageResource(R.drawable.ic_podcast_pause)
            } else {
                episodeBinding.ivEpisodePlay.setImageResource(R.drawable.ic_podcast_play)
            }
        }

        // Applies the data-bound episode now rather than on the next frame, so the row is complete
        // when drawn.
        episodeBinding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerListItemViewHolder {
        val binding: ItemQueuePodcastBinding = ItemQueuePodcastBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PlayerListItemViewHolder(binding)
    }
}
