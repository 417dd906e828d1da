/*
 * Binds a queue row's download control to the episode's download state and wires what a tap on it
 * does. bind reads the episode's entry from the shared status map and combines it with
 * EpisodeDownloadManager.isDownloaded to pick one of four control states. It then installs a click
 * handler that ignores the tap, cancels a running download, starts a new one, or routes to login.
 * Adapters call bind again whenever the map changes, so the control state is rebuilt from scratch
 * each time.
 */
package com.meltemex.dergilik.podcast

import androidx.recyclerview.widget.RecyclerView
import com.downloader.Status
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.databinding.ItemQueuePodcastBinding
import com.meltemex.dergilik.podcast.common.EpisodeActionListener
import com.meltemex.dergilik.podcast.common.EpisodeDownloadManager
import com.meltemex.dergilik.podcast.data.Episode

class PlayerListItemViewHolder(val binding: ItemQueuePodcastBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        episode: Episode,
        listener: EpisodeActionListener,
        map: HashMap<Int, Triple<Status, Float, Int>>
    ) {
        // status is null both when the id has no entry and when its entry is null.
        val status = if (map.keys.contains(episode.id)) {
            map[episode.id]?.first
        } else {
            null
        }

        // With no map entry, only the on-disk check decides between downloaded and not downloaded.
        if (map.keys.contains(episode.id).not()) {
            if (EpisodeDownloadManager.isDownloaded(binding.cpbEpisodeDownload.context, episode)
            ) {
                binding.cpbEpisodeDownload.setDownloaded(true)
            } else {
                binding.cpbEpisodeDownload.setNotDownloaded(true)
            }
        } else {
            // A file found on disk wins over any map status, so even a RUNNING entry shows as
            // downloaded once isDownloaded is true.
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
                // Any other status resets the control and drops this id's stored state, so the
                // next bind falls back to the no-entry branch.
                binding.cpbEpisodeDownload.setNotDownloaded(true)
                EpisodeDownloadManager.removeDownloadState(episode.id)
            }
        }
        // Order matters: taps on a downloaded item do nothing, a tap on a running download only
        // cancels it, and only otherwise does a tap start one, so one tap never both cancels and
        // restarts.
        binding.cpbEpisodeDownload.setOnClickListener {
            if (binding.cpbEpisodeDownload.downloaded) return@setOnClickListener

            if (EpisodeDownloadManager.cancelDownloadIfRunning(episode)) {
                return@setOnClickListener
            }
            // The listener is told before startDownload runs; users who are not logged in get
            // onGotoLogin instead and nothing is downloaded.
            if (DergilikApplication.getContext().isUserLoggedIn()) {
                listener.onEpisodeDownloadClicked(episode)
                EpisodeDownloadManager.startDownload(it.context, episode)
            } else {
                listener.onGotoLogin()
            }
        }
    }
}
