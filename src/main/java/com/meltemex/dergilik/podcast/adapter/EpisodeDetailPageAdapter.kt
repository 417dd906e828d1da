/*
 * Shows one episode detail row, whose play icon follows an isPlaying flag and whose download
 * control follows a status map. Callers push state through checkItemDownload and checkPlayingItem,
 * but only checkItemDownload requests a redraw, so a playing change shows on the next bind. The
 * nested holder maps the status entry to a control state and sets the tap handler. Row data comes
 * from the episode and listener fixed at construction.
 */
package com.meltemex.dergilik.podcast.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.downloader.Status
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.databinding.ItemEpisodeDetailBinding
import com.meltemex.dergilik.podcast.common.EpisodeActionListener
import com.meltemex.dergilik.podcast.common.EpisodeDownloadManager
import com.meltemex.dergilik.podcast.data.Episode

class EpisodeDetailPageAdapter(
    val episode: Episode,
    val listener: EpisodeActionListener
) : RecyclerView.Adapter<EpisodeDetailPageAdapter.EpisodeDetailViewHolder>() {
    /**
     * Starts as the manager's shared downloadProgress map and is replaced by whatever map
     * checkItemDownload receives.
     */
    private var downloadStatusMap: HashMap<Int, Triple<Status, Float, Int>> =
        EpisodeDownloadManager.downloadProgress
    private var isPlaying = false

    /**
     * Redraws row 0 only when the new map has an entry for this episode; a map holding only other
     * ids still replaces the field but triggers no redraw.
     */
    fun checkItemDownload(map: HashMap<Int, Triple<Status, Float, Int>>) {
        downloadStatusMap = map
        if (downloadStatusMap.keys.contains(episode.id)) {
            notifyItemChanged(0)
        }
    }

    /**
     * Only stores the flag; the icon changes when the row is next bound, for example after
     * checkItemDownload or a full refresh.
     */
    fun checkPlayingItem(isPlaying: Boolean) {
        this.isPlaying = isPlaying
    }

    override fun onBindViewHolder(holder: EpisodeDetailViewHolder, position: Int) {
        holder.binding.apply {
            this.episode = this@EpisodeDetailPageAdapter.episode
            listener = this@EpisodeDetailPageAdapter.listener
            // true shows the pause icon, false the play icon.
            val imageResId = if (this@EpisodeDetailPageAdapter.isPlaying) R.drawable.ic_podcast_pause else R.drawable.ic_podcast_play
            ivEpisodePlay.setImageResource(imageResId)
        }

        // bind runs before executePendingBindings so the variables set above and the control state
        // are applied in the same pass.
        holder.bind(episode, listener, downloadStatusMap)
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeDetailViewHolder {
        return EpisodeDetailViewHolder(ItemEpisodeDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Always one row at position 0, which is why checkItemDownload notifies index 0.
     */
    override fun getItemCount(): Int {
        return 1
    }

    class EpisodeDetailViewHolder(val binding: ItemEpisodeDetailBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * With no map entry only the disk check counts; with an entry, disk or COMPLETED means
         * downloaded, RUNNING shows the Float progress, QUEUED shows loading, and anything else
         * resets the control.
         */
        fun bind(episode: Episode, listener: EpisodeActionListener, map: HashMap<Int, Triple<Status, Float, Int>>) {
            val status = if (map.keys.contains(episode.id)) {
                map[episode.id]?.first
            } else {
                null
            }

            if (map.keys.contains(episode.id).not()) {
                if (EpisodeDownloadManager.isDownloaded(
                        binding.cpbEpisodeDownload.context,
                        episode
                    )
                ) {
                    binding.cpbEpisodeDownload.setDownloaded(true)
                } else {
                    binding.cpbEpisodeDownload.setNotDownloaded(true)
                }
            } else {
                if (EpisodeDownloadManager.isDownloaded(
                        binding.cpbEpisodeDownload.context,
                        episode
                    ) || status == Status.COMPLETED
                ) {
                    binding.cpbEpisodeDownload.setDownloaded(true)
                } else if (status == Status.RUNNING && map[episode.id]?.second != null) {
                    binding.cpbEpisodeDownload.setDownloading(true)
                    binding.cpbEpisodeDownload.setProgress(map[episode.id]?.second!!)
                } else if (status == Status.QUEUED) {
                    binding.cpbEpisodeDownload.setLoading(true)
                } else {
                    binding.cpbEpisodeDownload.setNotDownloaded(true)
                    // Clearing the stored state means the next bind takes the no-entry branch and
                    // relies on the disk check alone.
                    EpisodeDownloadManager.removeDownloadState(episode.id)
                }
            }
            // Taps on a downloaded episode are ignored, a running download is only cancelled, and
            // otherwise logged-in users start a download while others are sent to login.
            binding.cpbEpisodeDownload.setOnClickListener {
                if (binding.cpbEpisodeDownload.downloaded) return@setOnClickListener

                if (EpisodeDownloadManager.cancelDownloadIfRunning(episode)) {
                    return@setOnClickListener
                }
                if (DergilikApplication.getContext().isUserLoggedIn()) {
                    listener.onEpisodeDownloadClicked(episode)
                    EpisodeDownloadManager.startDownload(it.context, episode)
                } else {
                    listener.onGotoLogin()
                }
            }
        }
    }
}
