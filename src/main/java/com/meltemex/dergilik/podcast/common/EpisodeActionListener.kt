package com.meltemex.dergilik.podcast.common

import com.meltemex.dergilik.podcast.data.Episode

/**
 * Download, click and login callbacks are optional, but play and delete must be implemented.
 */
interface EpisodeActionListener {

    fun onEpisodePlayClicked(episode: Episode, otherEpisodes: List<Episode>)

    fun onEpisodeDeleteClicked(episode: Episode)

    fun onEpisodeDownloadClicked(episode: Episode) {

    }

    fun onEpisodeClicked(episode: Episode) {

    }

    fun onGotoLogin() {

    }
}
