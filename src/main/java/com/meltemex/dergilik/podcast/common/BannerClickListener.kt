/*
 * Single-method callback receiving the clicked banner and its position.
 */
package com.meltemex.dergilik.podcast.common

import com.meltemex.dergilik.models.Banner

fun interface BannerClickListener {
    fun onBannerItemClicked(banner: Banner, bannerPosition: Int)
}
