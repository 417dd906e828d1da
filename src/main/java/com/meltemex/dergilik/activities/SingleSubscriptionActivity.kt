package com.meltemex.dergilik.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.databinding.ActivitySingleSubscriptionBinding
import com.meltemex.dergilik.fragments.SubscriptionsPriceDifferenceDialogFragment
import com.meltemex.dergilik.listeners.DebouncedClickListener
import com.meltemex.dergilik.models.SubscriptionPackage
import com.meltemex.dergilik.models.responses.SubscriptionPackageResponse
import com.meltemex.dergilik.network.ServiceFactory
import com.meltemex.dergilik.utils.AppUtils
import com.meltemex.dergilik.utils.PackagePurchaseFlow
import com.meltemex.dergilik.utils.SubscriptionPackageUtils
import com.meltemex.dergilik.utils.loadPurpleImage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.DergilikLogger

/**
 * One package (from a link or a login redirect): picture, title, description and price, with a
 * subscribe button that takes the purchase path of OfferedPackagesActivity. "Tümünü gör" opens the
 * package list.
 */
class SingleSubscriptionActivity : TTSBaseActivity(), PackagePurchaseFlow.Listener,
    SubscriptionsPriceDifferenceDialogFragment.OnPriceDifferenceDialogListener {

    private lateinit var binding: ActivitySingleSubscriptionBinding
    private lateinit var purchaseFlow: PackagePurchaseFlow
    private var packageId = 0
    private var subscriptionPackage: SubscriptionPackage? = null

    override fun getLayoutId(): Int = R.layout.activity_single_subscription

    override fun getContext(): Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySingleSubscriptionBinding.bind(rootView)
        binding.lifecycleOwner = this

        purchaseFlow = PackagePurchaseFlow(this, this)
        packageId = intent.getIntExtra(EXTRA_PACKAGE_ID, 0)

        setToolbar()
        binding.llAbonelikInfo.visibility = View.INVISIBLE
        binding.llTekliAbone.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                onSubscribeClicked()
            }
        })
        binding.tvSeeAll.setOnClickListener { SubscriptionsActivity.start(this, 0) }

        loadPackage()
    }

    private fun setToolbar() {
        ivToolbarHeader?.visibility = View.GONE
        tvToolbarHeader?.text = getString(R.string.subscriptions)
        ivToolbarLeft?.let {
            it.setImageResource(R.drawable.icon_ustbar_back)
            it.setOnClickListener { onBackPressed() }
        }
    }

    private fun loadPackage() {
        showDialog()
        ServiceFactory.getMagazineService().getSubscriptionPackages(null)
            .enqueue(object : Callback<SubscriptionPackageResponse> {
                override fun onResponse(call: Call<SubscriptionPackageResponse>, response: Response<SubscriptionPackageResponse>) {
                    dismissDialog()
                    val body = response.body()
                    if (!response.isSuccessful || body?.items == null) {
                        DergilikLogger.logError(SingleSubscriptionActivity::class.java, "getSubscriptionPackages response code: " + response.code())
                        showErrorAndFinish(getString(R.string.unexpected_error_occured))
                        return
                    }
                    val found = body.items.firstOrNull { it != null && it.id == packageId }
                    if (found == null) {
                        showErrorAndFinish(getString(R.string.abonelik_bulunamadi))
                        return
                    }
                    subscriptionPackage = found
                    purchaseFlow.canUserSeeStorePackages = "ia" == body.paymentChannel
                    showPackage(found)
                    purchaseFlow.queryStorePrices(listOf(found))
                }

                override fun onFailure(call: Call<SubscriptionPackageResponse>, t: Throwable) {
                    dismissDialog()
                    DergilikLogger.logError(SingleSubscriptionActivity::class.java, "getSubscriptionPackages failed", t)
                    showErrorAndFinish(getString(R.string.unexpected_error_occured))
                }
            })
    }

    private fun showPackage(subscriptionPackage: SubscriptionPackage) {
        binding.llAbonelikInfo.visibility = View.VISIBLE
        binding.tvTekliHeader.text = subscriptionPackage.title
        binding.tvTekliAciklama.text = subscriptionPackage.description.orEmpty().trim()
        if (TextUtils.isEmpty(subscriptionPackage.imageUrl)) {
            binding.llSingleImage.visibility = View.GONE
        } else {
            binding.llSingleImage.visibility = View.VISIBLE
            loadPurpleImage(binding.ivTekliImage, subscriptionPackage.imageUrl)
        }
        showPrice(subscriptionPackage)

        if (subscriptionPackage.isPurchased) {
            binding.tvTekliAbone.text = getString(R.string.subscription_is_active)
            binding.llTekliAbone.isEnabled = false
        } else {
            binding.tvTekliAbone.text = getString(R.string.subscribe_now)
            binding.llTekliAbone.isEnabled = true
        }
    }

    private fun showPrice(subscriptionPackage: SubscriptionPackage) {
        val price = SubscriptionPackageUtils.formatPackagePrice(subscriptionPackage)
        if (price.isEmpty()) {
            binding.tvTekliFiyat.visibility = View.GONE
        } else {
            val period = SubscriptionPackageUtils.getSubscriptionPeriodText(subscriptionPackage, this)
            binding.tvTekliFiyat.visibility = View.VISIBLE
            binding.tvTekliFiyat.text = if (period.isEmpty()) price else "$price $period"
        }
    }

    private fun onSubscribeClicked() {
        val selected = subscriptionPackage ?: return
        if (selected.isPurchased) return
        if (!DergilikApplication.getContext().isUserLoggedIn) {
            // After the login LoginManager opens this screen again with the id as "packageId".
            SignInActivity.newIntent(this, SingleSubscriptionActivity::class.java.simpleName, null, packageId)
            return
        }
        purchaseFlow.purchase(selected)
    }

    override fun onStorePricesUpdated() {
        subscriptionPackage?.let { showPrice(it) }
    }

    /**
     * The package is loaded again, so a completed purchase shows as active.
     */
    override fun onPurchaseFinished() {
        loadPackage()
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

    private fun showErrorAndFinish(message: String) {
        AppUtils.showModalDialog(this, message, getString(R.string.warning), R.drawable.icon_modal_fail) { finish() }
    }

    companion object {
        /** Also the extra LoginManager sets when it reopens this screen after a login. */
        private const val EXTRA_PACKAGE_ID = "packageId"

        @JvmStatic
        fun start(context: Context, packageId: Int) {
            val intent = Intent(context, SingleSubscriptionActivity::class.java)
            intent.putExtra(EXTRA_PACKAGE_ID, packageId)
            context.startActivity(intent)
        }

        /**
         * Starts the screen like [start].
         */
        @JvmStatic
        fun newIntent(context: Context, packageId: Int) {
            start(context, packageId)
        }
    }
}
