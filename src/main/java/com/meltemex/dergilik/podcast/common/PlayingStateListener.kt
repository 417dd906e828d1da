/*
 * Callback receiving playing state as an android.util.Pair of Boolean and Int.
 */
package com.meltemex.dergilik.podcast.common

import android.util.Pair

interface PlayingStateListener {
    fun playingEpisode(
        pair: Pair<Boolean, Int>
    )
}
