/*
 * Forwards each scroll offset from the looping banner pager to the ListenFragment's indicator so
 * it tracks swipes; page selection does nothing here.
 */
package com.meltemex.dergilik.fragments.bottomnavbar

import com.meltemex.dergilik.views.loopingviewpager.LoopingViewPager

internal class IndicatorPageListener(private val fragment: ListenFragment) :
    LoopingViewPager.LoopingPageChangeListener {
    override fun onPageScrolled(i: Int, v: Float) {
        fragment.binding.articleHeader.bannerHeader.indicator.setProgress(i, v)
    }

    override fun onPageSelected(position: Int) {}

}
