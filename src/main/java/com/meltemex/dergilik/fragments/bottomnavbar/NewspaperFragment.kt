/*
 * Builds the newspaper section as a two-tab pager of national and regional lists and reports the
 * visible tab to analytics and to ObsalioUserSync. setViewPager runs from onViewCreated, before
 * onStart, so the first sendDimension call already sees the chosen start page; later calls come
 * from page selection.
 */
package com.meltemex.dergilik.fragments.bottomnavbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.databinding.FragmentNewspaperBinding
import com.meltemex.dergilik.events.NewspaperTabClicked
import com.meltemex.dergilik.fragments.NewspaperNationalFragment
import com.meltemex.dergilik.fragments.NewspaperRegionalFragment
import com.meltemex.dergilik.models.analytics.AnalyticsList
import com.meltemex.dergilik.network.ObsalioUserSync
import com.meltemex.dergilik.podcast.common.OnPageChangeListener
import com.meltemex.dergilik.utils.AdManager
import unnamed.StringUtils

class NewspaperFragment : Fragment() {

    private lateinit var binding: FragmentNewspaperBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNewspaperBinding.inflate(inflater)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        ObsalioUserSync.sendObsalioEvent(NewspaperTabClicked())
        sendDimension()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewPager()
        AdManager.getInstance().initNewspaperDetailAd(requireContext())
    }

    private fun sendDimension() {
        // Index 0 is the national tab and 1 the regional tab, matching the order in setViewPager.
        // Any other index sends nothing.
        when (binding.viewpager.currentItem) {
            0 -> {
                sendDimension("Ulusal Gazeteler")
            }
            1 -> {
                sendDimension("Yerel Gazeteler")
            }
        }
    }

    private fun sendDimension(screenName:String) {
        val list = AnalyticsList()
        list.addPageType("Category")
        // The national or local dimension comes from the screen name text: Yerel Gazeteler
        // contains Yerel, so Yerel is added. A name with neither word gets only the page type.
        when {
            StringUtils.contains(screenName, "Ulusal") -> {
                list.addNationalOrLocal("Ulusal")
            }
            StringUtils.contains(screenName, "Yerel") -> {
                list.addNationalOrLocal("Yerel")
            }
        }
        DergilikApplication.getContext().sendCustomDimensionAndMetric(screenName, list)
    }

    private fun setViewPager() {
        val adapterBuilder: FragmentPagerItems.Creator = FragmentPagerItems.with(requireContext())
        adapterBuilder.add(R.string.newspapers_tab_1, NewspaperNationalFragment::class.java)
        adapterBuilder.add(R.string.newspapers_tab_2, NewspaperRegionalFragment::class.java)
        val adapter = FragmentPagerItemAdapter(childFragmentManager, adapterBuilder.create())
        binding.viewpager.adapter = adapter
        // With two pages, a limit of 2 keeps both tab fragments alive after the first load.
        binding.viewpager.offscreenPageLimit = 2
        binding.viewpager.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) { // you are seeing this page
                // Reads binding.viewpager.currentItem rather than position, sharing the mapping
                // used by onStart.
                sendDimension()
            }
        })

        // Both tabs share the bar width equally, whatever the length of their titles.
        binding.tabSmart.smartTab.setDistributeEvenly(true)
        val smartTabLayout: SmartTabLayout = binding.tabSmart.smartTab
        smartTabLayout.setViewPager(binding.viewpager)
        val arguments: Bundle? = arguments
        // Starts on page 0 when there are no arguments, and a Bundle without the key also yields 0
        // from getInt.
        binding.viewpager.currentItem = arguments?.getInt("EXTRA_PAGE_NUMBER_NEWSPAPER") ?: 0
    }
}
