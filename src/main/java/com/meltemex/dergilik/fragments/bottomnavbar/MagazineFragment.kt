/*
 * Builds the magazine section as a tabbed pager and reports which tab the user is viewing to
 * analytics and to ObsalioUserSync. When the view is created, the pager gets seven tabs, led by
 * the package tab, if the user is logged in and a subscription flag is stored; otherwise it gets
 * the other six. isMyPackageActive records which layout was chosen. sendDimension maps the current
 * page onto one fixed tab order and runs from onStart and on every page selection.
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
import com.meltemex.dergilik.databinding.FragmentMagazineBinding
import com.meltemex.dergilik.events.AllMagazines
import com.meltemex.dergilik.events.ForeignPopularMagazines
import com.meltemex.dergilik.events.FreeMagazines
import com.meltemex.dergilik.events.LocalPopularMagazines
import com.meltemex.dergilik.events.MagazineTabClicked
import com.meltemex.dergilik.events.RecommendedList
import com.meltemex.dergilik.fragments.dergiTabbar.DergiForeignMagazineFragment
import com.meltemex.dergilik.fragments.dergiTabbar.DergiFreeFragment
import com.meltemex.dergilik.fragments.dergiTabbar.DergiKategorilerFragment
import com.meltemex.dergilik.fragments.dergiTabbar.DergiOnerilenlerFragment
import com.meltemex.dergilik.fragments.dergiTabbar.DergiPaketimdekilerFragment
import com.meltemex.dergilik.fragments.dergiTabbar.DergiPopularFragment
import com.meltemex.dergilik.fragments.dergiTabbar.DergiTumFragment
import com.meltemex.dergilik.models.analytics.AnalyticsList
import com.meltemex.dergilik.network.ObsalioUserSync
import com.meltemex.dergilik.podcast.common.OnPageChangeListener
import com.meltemex.dergilik.utils.AdManager
import com.meltemex.dergilik.utils.DergilikSharedPreferences
import unnamed.DergilikLogger

class MagazineFragment : Fragment() {

    /**
     * Assigned in onCreateView, so onViewCreated and onStart, which run later in the fragment
     * lifecycle, can rely on it being set.
     */
    private lateinit var binding: FragmentMagazineBinding
    /**
     * Rebuilt on each setFragmentViewPager call and null until the view has been created.
     */
    var adapter: FragmentPagerItemAdapter? = null
    /**
     * True when the package tab sits at index 0; when it is false, sendDimension and the start
     * page choice both shift indices by one.
     */
    var isMyPackageActive = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMagazineBinding.inflate(inflater)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        ObsalioUserSync.sendObsalioEvent(MagazineTabClicked())
        // onStart follows onViewCreated, so the pager already has its adapter and current item
        // when sendDimension reads them here.
        sendDimension()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentViewPager()
        AdManager.getInstance().initMagazineDetailAd(requireContext())
    }

    private fun sendDimension() {
        // Normalises the page index to the seven-tab order with the package tab at 0. Without that
        // tab, page 0 is Önerilenler, so 1 is added: page 2 becomes 3 and reports Yabancı Popüler.
        // An index outside 0..6 matches no branch and sends nothing.
        when (if (isMyPackageActive) binding.viewpager.currentItem else binding.viewpager.currentItem + 1) {
            0 -> {
                sendDimension("Paketimdekiler", "Paketimdekiler")
            }
            1 -> {
                sendDimension("Önerilenler", "Önerilenler")
                ObsalioUserSync.sendObsalioEvent(RecommendedList())
            }
            2 -> {
                sendDimension("Yerli Popüler", "Yerli Popüler")
                ObsalioUserSync.sendObsalioEvent(LocalPopularMagazines())
            }
            3 -> {
                sendDimension("Yabancı Popüler", "Yabancı Popüler")
                ObsalioUserSync.sendObsalioEvent(ForeignPopularMagazines())
            }
            4 -> {
                sendDimension("Kategoriler", "Kategoriler")
            }
            5 -> {
                sendDimension("Ücretsiz Yayınlar", "Ücretsiz Yayınlar")
                ObsalioUserSync.sendObsalioEvent(FreeMagazines())
            }
            6 -> {
                sendDimension("Tüm Dergiler", "Tüm Dergiler")
                ObsalioUserSync.sendObsalioEvent(AllMagazines())
            }
        }
    }

    /**
     * Uses one string as both the category and the screen name, and the page type here is always
     * Category.
     */
    private fun sendDimension(category1: String, screenName: String) {
        val list = AnalyticsList()
        list.addCategory1(category1)
        list.addPageType("Category")
        DergilikApplication.getContext().sendCustomDimensionAndMetric(screenName, list)
    }

    private fun setFragmentViewPager() {
        DergilikLogger.logDebug(MagazineFragment::class.java,
                "setFragmentPager user is logged in:" + DergilikApplication.getContext().isUserLoggedIn())
        DergilikLogger.logDebug(MagazineFragment::class.java,
                "setFragmentPager user has subs:" + DergilikSharedPreferences.getBoolean("userHasSubscription", false))
        // The subscription flag is read from stored preferences only at view creation. The tab set
        // is not rebuilt if the flag changes while this view lives.
        if (DergilikApplication.getContext().isUserLoggedIn() && DergilikSharedPreferences.getBoolean("userHasSubscription", false)) {
            isMyPackageActive = true
            val adapterBuilder: FragmentPagerItems.Creator = FragmentPagerItems.with(requireContext())
            adapterBuilder.add(R.string.tab_8, DergiPaketimdekilerFragment::class.java)
            adapterBuilder.add(R.string.tab_1, DergiOnerilenlerFragment::class.java)
            adapterBuilder.add(R.string.tab_2, DergiPopularFragment::class.java)
            adapterBuilder.add(R.string.tab_7, DergiForeignMagazineFragment::class.java)
            adapterBuilder.add(R.string.tab_6, DergiKategorilerFragment::class.java)
            adapterBuilder.add(R.string.tab_3, DergiFreeFragment::class.java)
            adapterBuilder.add(R.string.tab_5, DergiTumFragment::class.java)
            // The adapter uses the child fragment manager, so the tab pages belong to this
            // fragment and share its lifecycle.
            adapter = FragmentPagerItemAdapter(childFragmentManager, adapterBuilder.create())
            // A limit equal to the tab count keeps every page alive once it is created, so swiping
            // back does not rebuild its fragment.
            binding.viewpager.offscreenPageLimit = 7
            binding.tabSmart.smartTab.setDistributeEvenly(resources.getBoolean(R.bool.distributeEvenlyMagazineWithPackageTab))
        } else {
            isMyPackageActive = false
            val adapterBuilder: FragmentPagerItems.Creator = FragmentPagerItems.with(requireContext())
            adapterBuilder.add(R.string.tab_1, DergiOnerilenlerFragment::class.java)
            adapterBuilder.add(R.string.tab_2, DergiPopularFragment::class.java)
            adapterBuilder.add(R.string.tab_7, DergiForeignMagazineFragment::class.java)
            adapterBuilder.add(R.string.tab_6, DergiKategorilerFragment::class.java)
            adapterBuilder.add(R.string.tab_3, DergiFreeFragment::class.java)
            adapterBuilder.add(R.string.tab_5, DergiTumFragment::class.java)
            adapter = FragmentPagerItemAdapter(childFragmentManager, adapterBuilder.create())
            binding.tabSmart.smartTab.setDistributeEvenly(resources.getBoolean(R.bool.distributeEvenlyMagazine))
            binding.viewpager.offscreenPageLimit = 6
        }
        binding.viewpager.adapter = adapter
        binding.viewpager.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) { // you are seeing this page
                super.onPageSelected(position)
                // sendDimension reads binding.viewpager.currentItem rather than position, so both
                // tab layouts go through the same index shift.
                sendDimension()
            }
        })
        val smartTabLayout: SmartTabLayout = binding.tabSmart.smartTab
        smartTabLayout.setViewPager(binding.viewpager)
        // EXTRA_PAGE_NUMBER_MAGAZINE counts tabs in the package layout. With the package tab, the
        // value is used as is, and a missing value gives 0. Without it, 1 is subtracted, so 3
        // opens page 2, and no arguments gives 1, which becomes 0.
        var pageNumber = 0
        if (isMyPackageActive) {
            val arguments: Bundle? = arguments
            if (null != arguments) {
                pageNumber = arguments.getInt("EXTRA_PAGE_NUMBER_MAGAZINE")
            }
        } else {
            val arguments: Bundle? = arguments
            pageNumber = if (null != arguments) {
                arguments.getInt("EXTRA_PAGE_NUMBER_MAGAZINE")
            } else {
                1
            }
            --pageNumber
        }
        // A value of 0 without the package tab becomes -1 and is skipped, so the pager stays on
        // its first page.
        if (pageNumber >= 0) {
            binding.viewpager.currentItem = pageNumber
        }
    }
}
