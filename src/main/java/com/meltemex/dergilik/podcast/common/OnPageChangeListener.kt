/*
 * Gives empty defaults for all three ViewPager page-change callbacks, so implementers override
 * only the ones they need.
 */
package com.meltemex.dergilik.podcast.common

import androidx.viewpager.widget.ViewPager

interface OnPageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {}
    override fun onPageScrollStateChanged(state: Int) {}
}
