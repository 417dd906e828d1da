package com.meltemex.dergilik.podcast.common

import com.meltemex.dergilik.podcast.data.Episode

/**
 * Only play must be implemented; delete is offered only by lists in delete mode.
 */
interface EpisodeActionListener {

    fun onEpisodePlayClicked(episode: Episode, otherEpisodes: List<Episode>)

    fun onEpisodeDeleteClicked(episode: Episode) {

    }

    fun onEpisodeDownloadClicked(episode: Episode) {

    }

    fun onEpisodeClicked(episode: Episode) {

    }

    fun onGotoLogin() {

    }
}
