/*
 * Declares one callback run when an episode's play action is clicked.
 */
package com.meltemex.dergilik.listeners

import com.meltemex.dergilik.podcast.data.Episode

interface EpisodePlayListener {
    fun onEpisodePlayClicked(episode: Episode)
}
