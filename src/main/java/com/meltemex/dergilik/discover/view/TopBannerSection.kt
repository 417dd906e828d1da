/*
 * Fills the discover screen's top banner pager with banners from the view model whose types
 * include 4, and drives a page indicator from the pager's scroll position. Construction hides the
 * pager and indicator from accessibility and starts observing, raising the view model's dialog
 * counter. Each SUCCESS or ERROR result lowers that counter. A SUCCESS result with no matching
 * banners hides both views. Otherwise it reports the banners through sendSlider, creates the
 * adapter, shows the indicator and then either handles the one-banner case or adjusts padding for
 * large screens. sendBannerSlider lets the fragment report the current banners again later.
 */
package com.meltemex.dergilik.discover.view

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.adapters.HomeViewPagerAdapter
import com.meltemex.dergilik.databinding.FragmentDiscoverBinding
import com.meltemex.dergilik.discover.common.Resource
import com.meltemex.dergilik.discover.viewmodel.DiscoverViewModel
import com.meltemex.dergilik.models.Banner
import com.meltemex.dergilik.podcast.common.BannerClickListener
import com.meltemex.dergilik.utils.AppUtils
import com.meltemex.dergilik.utils.hideFromAccessibility
import com.meltemex.dergilik.utils.isLargeScreen
import com.meltemex.dergilik.views.loopingviewpager.LoopingViewPager

class TopBannerSection(
    private val fragment: DiscoverFragment,
    private val binding: FragmentDiscoverBinding,
    private val bannerClickListener: BannerClickListener
) {

    private val banners = mutableListOf<Banner>()
    /**
     * Assigned only when a SUCCESS result yields at least one banner; updateHeaderLayout reads it
     * and would throw UninitializedPropertyAccessException if reached before that, which the call
     * order in onTopBannersChanged prevents.
     */
    private lateinit var topBannerAdapter: HomeViewPagerAdapter

    private fun updateHeaderLayout() {
        // On smaller screens this does nothing and the pager keeps its layout values.
        if (fragment.resources.isLargeScreen) {
            if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.headerViewpagerNews.clipToPadding = false
                // In landscape on large screens the pager gets 320 px side padding with clipping
                // off, so content drawn in the padding stays visible around the current page;
                // portrait restores zero padding with clipping on.
                binding.headerViewpagerNews.setPadding(320, 0, 320, 0)
                binding.headerViewpagerNews.reset()
                binding.headerViewpagerNews.adapter = topBannerAdapter
            } else {
                binding.headerViewpagerNews.clipToPadding = true
                binding.headerViewpagerNews.setPadding(0, 0, 0, 0)
                binding.headerViewpagerNews.reset()
                binding.headerViewpagerNews.adapter = topBannerAdapter
            }
        }
    }

    /**
     * Reports a copy of the current banners with the given label, and does nothing when none have
     * been collected.
     */
    fun sendBannerSlider() {
        if (banners.size > 0) {
            DergilikApplication.getContext().sendSlider(ArrayList(banners), "Keşfet")
        }
    }

    private fun observeTopBanners() {
        fragment.viewModel.incDialogCount()
        (fragment.viewModel as DiscoverViewModel).getDiscoverTopBanner().observe(
            fragment.viewLifecycleOwner,
            ::onTopBannersChanged
        )
    }

    private fun onTopBannersChanged(resource: Resource<List<Banner>>) {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                fragment.viewModel.descDialogCount()
                for (top in resource.data!!) {
                    // Only banners whose types list contains 4 are kept; each SUCCESS appends the
                    // matches to banners.
                    if (top.types.contains(4)) {
                        banners.add(top)
                    }
                }

                // For example, 5 banners with none of type 4 leave the list empty, so the pager
                // and indicator are hidden and no adapter is created.
                if (banners.size == 0) {
                    binding.indicator.visibility = View.GONE
                    binding.headerViewpagerNews.visibility = View.GONE
                } else {
                    // ArrayList(banners) passes a separate list, so later changes to banners do
                    // not alter what was sent.
                    DergilikApplication.getContext().sendSlider(ArrayList(banners), "Keşfet")
                    if (banners.isNotEmpty()) {
                        topBannerAdapter =
                            HomeViewPagerAdapter(fragment.context, banners, bannerClickListener)
                        binding.headerViewpagerNews.adapter = topBannerAdapter
                        binding.headerViewpagerNews.offscreenPageLimit = 1
                        // The indicator shows one dot per banner, e.g. 3 banners give count 3.
                        binding.indicator.count = banners.size
                        binding.indicator.visibility = View.VISIBLE
                        binding.headerViewpagerNews.setIndicatorPageChangeListener(object :
                            LoopingViewPager.LoopingPageChangeListener {
                            override fun onPageSelected(position: Int) {}
                            // Passing the page offset lets the indicator move smoothly between
                            // dots while a swipe is in progress.
                            override fun onPageScrolled(position: Int, positionOffset: Float) {
                                binding.indicator.setProgress(position, positionOffset)
                            }
                        })
                    }
                    // With one banner the indicator is hidden and the pager gets a 10 dp bottom
                    // margin converted to pixels; with two or more the large-screen padding rules
                    // apply instead.
                    if (banners.size == 1) {
                        binding.indicator.visibility = View.GONE
                        (binding.headerViewpagerNews.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                            AppUtils.dpToPx(fragment.requireContext(), 10f).toInt()
                    } else updateHeaderLayout()
                }
            }
            Resource.Status.ERROR -> {
                fragment.viewModel.descDialogCount()
            }
            else -> {}
        }
    }

    init {
        // Both views are hidden from accessibility before any data arrives.
        binding.headerViewpagerNews.hideFromAccessibility()
        binding.indicator.hideFromAccessibility()
        observeTopBanners()
    }
}
