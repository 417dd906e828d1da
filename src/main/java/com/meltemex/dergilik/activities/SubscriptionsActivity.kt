package com.meltemex.dergilik.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.databinding.ActivitySubscriptionsBinding
import com.meltemex.dergilik.fragments.MagazineSubscriptionFragment
import com.meltemex.dergilik.fragments.NewspaperSubscriptionFragment
import com.meltemex.dergilik.fragments.SubscriptionsPriceDifferenceDialogFragment
import com.meltemex.dergilik.listeners.DebouncedClickListener
import com.meltemex.dergilik.models.SubscriptionPackage
import com.meltemex.dergilik.models.responses.SubscriptionPackageResponse
import com.meltemex.dergilik.network.ServiceFactory
import com.meltemex.dergilik.utils.AppUtils
import com.meltemex.dergilik.utils.PackagePurchaseFlow
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.DergilikLogger
import java.util.Locale

/**
 * Subscription packages, split into a magazine and a newspaper tab whose fragments read and set
 * the selection, store prices and subscribe bar through this activity. Subscribing follows the
 * purchase path of OfferedPackagesActivity.
 */
class SubscriptionsActivity : TTSBaseActivity(), PackagePurchaseFlow.Listener,
    SubscriptionsPriceDifferenceDialogFragment.OnPriceDifferenceDialogListener {

    lateinit var binding: ActivitySubscriptionsBinding

    /**
     * True for the store payment channel ("ia"). The tab fragments set it before filling their
     * lists.
     */
    var canUserSeeStorePackages: Boolean
        get() = purchaseFlow.canUserSeeStorePackages
        set(value) {
            purchaseFlow.canUserSeeStorePackages = value
        }

    var isMagazineOfferItemExists = false
    var isNewspaperOfferItemExists = false
    var magazineSelectedPackage: SubscriptionPackage? = null
    var newspaperSelectedPackage: SubscriptionPackage? = null

    private lateinit var purchaseFlow: PackagePurchaseFlow
    private var pagerAdapter: OfferPagerAdapter? = null
    private var magazineOffers: SubscriptionPackageResponse? = null
    private var newspaperOffers: SubscriptionPackageResponse? = null

    override fun getLayoutId(): Int = R.layout.activity_subscriptions

    override fun getContext(): Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubscriptionsBinding.bind(rootView)
        binding.lifecycleOwner = this
        binding.activitySubscriptions = this

        purchaseFlow = PackagePurchaseFlow(this, this)

        setToolbar()
        binding.btnSubscribe.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                onSubscribeClicked()
            }
        })
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateSubscribeBar(position)
            }
        })

        loadPackages()
    }

    private fun setToolbar() {
        ivToolbarHeader?.visibility = View.GONE
        tvToolbarHeader?.text = getString(R.string.subscriptions)
        ivToolbarLeft?.let {
            it.setImageResource(R.drawable.icon_ustbar_back)
            it.setOnClickListener { onBackPressed() }
        }
    }

    private fun loadPackages() {
        showDialog()
        ServiceFactory.getMagazineService().getSubscriptionPackages(null)
            .enqueue(object : Callback<SubscriptionPackageResponse> {
                override fun onResponse(call: Call<SubscriptionPackageResponse>, response: Response<SubscriptionPackageResponse>) {
                    dismissDialog()
                    val body = response.body()
                    if (response.isSuccessful && body?.items != null) {
                        showPackages(body)
                    } else {
                        DergilikLogger.logError(SubscriptionsActivity::class.java, "getSubscriptionPackages response code: " + response.code())
                        showErrorAndFinish()
                    }
                }

                override fun onFailure(call: Call<SubscriptionPackageResponse>, t: Throwable) {
                    dismissDialog()
                    DergilikLogger.logError(SubscriptionsActivity::class.java, "getSubscriptionPackages failed", t)
                    showErrorAndFinish()
                }
            })
    }

    private fun showPackages(response: SubscriptionPackageResponse) {
        val items = response.items.filterNotNull()
        canUserSeeStorePackages = "ia" == response.paymentChannel

        val (newspapers, magazines) = items.partition { isNewspaperPackage(it) }
        magazineOffers = SubscriptionPackageResponse(response.paymentChannel, ArrayList(magazines))
        newspaperOffers = SubscriptionPackageResponse(response.paymentChannel, ArrayList(newspapers))
        magazineSelectedPackage = null
        newspaperSelectedPackage = null
        showOfferTabs()
    }

    /**
     * Newspaper packages are told apart by their package type; everything else is shown under
     * magazines.
     */
    private fun isNewspaperPackage(subscriptionPackage: SubscriptionPackage): Boolean {
        val type = subscriptionPackage.packageType?.lowercase(Locale.ENGLISH) ?: return false
        return type.contains("newspaper") || type.contains("gazete")
    }

    private fun showOfferTabs() {
        val adapter = pagerAdapter
        if (adapter == null) {
            val newAdapter = OfferPagerAdapter(supportFragmentManager)
            pagerAdapter = newAdapter
            binding.viewpager.adapter = newAdapter
            binding.tabSmart.smartTab.setDistributeEvenly(true)
            binding.tabSmart.smartTab.setViewPager(binding.viewpager)
            binding.viewpager.currentItem =
                if (intent.getIntExtra(EXTRA_SCREEN, 0) == SCREEN_NEWSPAPER) TAB_NEWSPAPER else TAB_MAGAZINE
        } else {
            // The tab fragments take their packages when created, so a reload creates them anew.
            adapter.notifyDataSetChanged()
        }
        // The tab fragments report whether they have offers once the pager has laid them out.
        binding.viewpager.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)
                updateSubscribeBar(binding.viewpager.currentItem)
            }
        })
    }

    /**
     * The subscribe bar follows the visible tab: shown when that tab has offers, enabled once a
     * package of that tab is selected.
     */
    private fun updateSubscribeBar(position: Int) {
        val hasOffers = if (position == TAB_NEWSPAPER) isNewspaperOfferItemExists else isMagazineOfferItemExists
        binding.flSubscribe.visibility = if (hasOffers) View.VISIBLE else View.GONE
        binding.btnSubscribe.isEnabled = selectedPackage(position) != null
    }

    private fun selectedPackage(position: Int): SubscriptionPackage? =
        if (position == TAB_NEWSPAPER) newspaperSelectedPackage else magazineSelectedPackage

    /**
     * Asks the store for the prices of a tab's packages; the lists are redrawn when they arrive.
     */
    fun getStorePrice(packageResponse: SubscriptionPackageResponse?) {
        purchaseFlow.queryStorePrices(packageResponse?.items)
    }

    private fun onSubscribeClicked() {
        val selected = selectedPackage(binding.viewpager.currentItem) ?: return
        if (!DergilikApplication.getContext().isUserLoggedIn) {
            SignInActivity.newIntent(this, SubscriptionsActivity::class.java.simpleName)
            return
        }
        purchaseFlow.purchase(selected)
    }

    override fun onStorePricesUpdated() {
        // Prices were written onto the packages the tab lists hold, so a redraw shows them.
        for (fragment in supportFragmentManager.fragments) {
            fragment.view?.let { notifyLists(it) }
        }
    }

    private fun notifyLists(view: View) {
        if (view is RecyclerView) {
            view.adapter?.notifyDataSetChanged()
        } else if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) {
                notifyLists(view.getChildAt(i))
            }
        }
    }

    /**
     * After a purchase the packages are loaded again, with their new purchase state.
     */
    override fun onPurchaseFinished() {
        loadPackages()
    }

    override fun onRetryClicked() {
        purchaseFlow.onRetryClicked()
    }

    override fun onGoToStoreClicked() {
        purchaseFlow.onGoToStoreClicked()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!purchaseFlow.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        purchaseFlow.onDestroy()
    }

    override fun onBackPressed() {
        if (!consumeBackPress()) {
            super.onBackPressed()
            // Opened alone (from a link), back goes to the main screen instead of leaving the app.
            if (isTaskRoot) {
                MainActivity.start(this, 0)
            }
        }
    }

    private fun showErrorAndFinish() {
        AppUtils.showModalDialog(
            this,
            getString(R.string.unexpected_error_occured),
            getString(R.string.warning),
            R.drawable.icon_modal_fail
        ) { finish() }
    }

    /**
     * Magazine and newspaper offer tabs. Each fragment takes its packages through newInstance;
     * POSITION_NONE makes notifyDataSetChanged create them again after a reload.
     */
    private inner class OfferPagerAdapter(fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = 2

        override fun getItem(position: Int): Fragment =
            if (position == TAB_NEWSPAPER) {
                NewspaperSubscriptionFragment.newInstance(newspaperOffers)
            } else {
                MagazineSubscriptionFragment.newInstance(magazineOffers)
            }

        override fun getItemPosition(item: Any): Int = PagerAdapter.POSITION_NONE

        override fun getPageTitle(position: Int): CharSequence =
            getString(if (position == TAB_NEWSPAPER) R.string.nav_bar_newspaper else R.string.nav_bar_magazine)
    }

    companion object {
        private const val EXTRA_SCREEN = "EXTRA_SCREEN"
        /** MainActivity's screen code of the newspaper tab. */
        private const val SCREEN_NEWSPAPER = 4
        private const val TAB_MAGAZINE = 0
        private const val TAB_NEWSPAPER = 1

        /**
         * @param screen the caller's MainActivity screen code; the newspaper screen (4) opens the
         * newspaper tab, any other the magazine tab
         */
        @JvmStatic
        fun start(context: Context, screen: Int) {
            val intent = Intent(context, SubscriptionsActivity::class.java)
            intent.putExtra(EXTRA_SCREEN, screen)
            context.startActivity(intent)
        }

        /**
         * Same as [start], for callers that open the package list from another purchase screen.
         */
        @JvmStatic
        fun open(context: Context, screen: Int) {
            start(context, screen)
        }
    }
}
