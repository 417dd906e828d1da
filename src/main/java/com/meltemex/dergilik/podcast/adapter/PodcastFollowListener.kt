/*
 * Callback receiving a follow toggle's new state and its podcast id.
 */
package com.meltemex.dergilik.podcast.adapter

interface PodcastFollowListener {
    fun onPodcastFollowClicked(follow: Boolean, podcastId: Int)
}
