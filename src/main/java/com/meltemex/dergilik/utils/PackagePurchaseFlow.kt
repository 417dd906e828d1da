/*
 * Handles one purchase at a time. purchase stores the chosen package in selectedPackage, and every
 * later step reads that field again instead of taking the package as an argument; those steps are
 * the agreement result, the price-difference buttons and the BillingManager callbacks. Prices flow
 * the other way: queryStorePrices collects packages into pricedPackages and asks BillingManager
 * for details, then subscriptionDetails writes the store's micros back onto those same objects
 * before telling the listener. canUserSeeStorePackages should be set before queryStorePrices and
 * purchase, because both branch on it. onDestroy hands teardown to BillingManager.
 */
package com.meltemex.dergilik.utils

import android.app.Activity
import android.content.Intent
import com.android.billingclient.api.SkuDetails
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.activities.AgreementActivity
import com.meltemex.dergilik.activities.BaseActivity
import com.meltemex.dergilik.activities.MonthlySubscriptionPassword
import com.meltemex.dergilik.fragments.SubscriptionsPriceDifferenceDialogFragment
import com.meltemex.dergilik.fragments.dialogs.InfoDialog
import com.meltemex.dergilik.models.SubscriptionPackage
import com.meltemex.dergilik.models.analytics.AnalyticsList
import com.meltemex.dergilik.models.responses.ResponseAgreement
import com.meltemex.dergilik.models.responses.ResponsePermissionCheck
import com.meltemex.dergilik.models.responses.SubscriptionRequestResponse
import com.meltemex.dergilik.network.ServiceFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.DergilikLogger

/**
 * OfferedPackagesActivity's purchase path for a package chosen on the subscription screens: store
 * packages are bought through BillingManager (subscriptions after the STORE_PACKET agreements),
 * carrier packages after the CARRIER_BILLING agreements through the tablet payment request or, on
 * phones, the permission check and the one-time code screen. The host forwards onActivityResult,
 * the price-difference dialog's buttons and onDestroy.
 */
class PackagePurchaseFlow(
    private val activity: BaseActivity,
    private val listener: Listener
) : BillingManager.PurchaseListener {

    interface Listener {
        /** Store prices were copied onto the packages passed to [queryStorePrices]. */
        fun onStorePricesUpdated()

        /** A store purchase was verified, or the carrier code screen was closed. */
        fun onPurchaseFinished()
    }

    /**
     * True for the store payment channel ("ia"): subscriptions are then bought through Google Play
     * instead of carrier billing.
     */
    var canUserSeeStorePackages = false

    /**
     * This flow is passed as its PurchaseListener; the overrides at the end of the class are that
     * interface's methods.
     */
    private val billingManager = BillingManager(activity, this)
    /**
     * Set by purchase and kept afterwards. It is null only before the first purchase; then the
     * agreement result falls back to the unexpected-error dialog, the store button to the no-store
     * dialog, and retry does nothing.
     */
    private var selectedPackage: SubscriptionPackage? = null
    /**
     * Holds every package ever passed to queryStorePrices, including packages without a Google
     * Play id and repeated calls with the same objects. subscriptionDetails scans all of them, so
     * one price reply updates every object carrying that id.
     */
    private val pricedPackages = ArrayList<SubscriptionPackage>()
    /**
     * Google Play ids already sent to the store. A subscription id skipped while
     * canUserSeeStorePackages was false is not recorded, so it is asked for on a later query after
     * the channel becomes the store.
     */
    private val queriedStoreIds = HashSet<String>()

    /**
     * Asks the store for the prices of the packages' Google Play ids: one-time packages always,
     * subscriptions only on the store channel. Ids already asked for are not asked again.
     */
    fun queryStorePrices(packages: List<SubscriptionPackage>?) {
        // A null list sends no query and never reaches onStorePricesUpdated.
        if (packages == null) return
        val inAppIds = ArrayList<String>()
        val subscriptionIds = ArrayList<String>()
        for (subscriptionPackage in packages) {
            // Recorded before the id checks, so packages that are not queried still stay in the
            // list.
            pricedPackages.add(subscriptionPackage)
            if (!subscriptionPackage.hasGooglePlayId()) continue
            val googlePlayId = subscriptionPackage.storeInfo.googlePlay
            // This also drops duplicates inside the same list, because each id is recorded as soon
            // as it is queued.
            if (queriedStoreIds.contains(googlePlayId)) continue
            if (!subscriptionPackage.isSubscription) {
                inAppIds.add(googlePlayId)
                queriedStoreIds.add(googlePlayId)
            } else if (canUserSeeStorePackages) {
                subscriptionIds.add(googlePlayId)
                queriedStoreIds.add(googlePlayId)
            }
        }
        // Two requests, because each store query carries a single product type: "inapp" for
        // one-time items and "subs" for subscriptions. When both lists are empty nothing is sent.
        if (inAppIds.isNotEmpty()) billingManager.querySkuDetails(inAppIds, "inapp")
        if (subscriptionIds.isNotEmpty()) billingManager.querySkuDetails(subscriptionIds, "subs")
    }

    /**
     * One-time packages go straight to the store; subscriptions pass the agreements first.
     */
    fun purchase(subscriptionPackage: SubscriptionPackage) {
        // Stored before branching so that the agreement result, the dialog buttons and the
        // purchase callbacks all act on this package.
        selectedPackage = subscriptionPackage
        if (subscriptionPackage.isSubscription) {
            // Subscriptions go to the agreements even without a Google Play id; that id is checked
            // only later, in buyFromStore.
            checkAndOpenAgreement(subscriptionPackage)
        } else if (subscriptionPackage.hasGooglePlayId()) {
            // One-time packages use purchaseItem whatever the payment channel.
            billingManager.purchaseItem(subscriptionPackage.storeInfo.googlePlay, subscriptionPackage.id)
        } else {
            showNoStorePackageDialog()
        }
    }

    private fun checkAndOpenAgreement(subscriptionPackage: SubscriptionPackage) {
        // The agreement set follows the channel, and continuePayment later branches on the same
        // flag.
        val agreementType = if (canUserSeeStorePackages) "STORE_PACKET" else "CARRIER_BILLING"
        AgreementActivity.requestAgreements(agreementType, object : AgreementActivity.AgreementListener {
            override fun onAgreementLoaded(responseAgreement: ResponseAgreement?) {
                // The listener gets null when there is nothing to accept.
                if (responseAgreement != null) {
                    // Payment does not continue from here. It resumes in onActivityResult once the
                    // host forwards the agreement screen's result.
                    AgreementActivity.startStorePacketAgreement(
                        activity,
                        agreementType,
                        responseAgreement,
                        subscriptionPackage.title,
                        SubscriptionPackageUtils.formatPackagePrice(subscriptionPackage)
                    )
                } else {
                    // No agreement to accept, so payment continues at once with no result round
                    // trip.
                    continuePayment(subscriptionPackage)
                }
            }
        })
    }

    /**
     * Three-way choice. With the store flag set, buyFromStore runs on any device. Without it, a
     * tablet gets startTabletPayment and a phone gets doubleOpt.
     */
    private fun continuePayment(subscriptionPackage: SubscriptionPackage) {
        if (canUserSeeStorePackages) {
            buyFromStore(subscriptionPackage)
        } else if (AppUtils.isTablet(activity)) {
            startTabletPayment(subscriptionPackage)
        } else {
            doubleOpt(subscriptionPackage)
        }
    }

    private fun buyFromStore(subscriptionPackage: SubscriptionPackage) {
        if (subscriptionPackage.hasGooglePlayId()) {
            // Subscriptions use subscribe, while one-time packages in purchase use purchaseItem.
            billingManager.subscribe(subscriptionPackage.storeInfo.googlePlay, subscriptionPackage.id)
        } else {
            showNoStorePackageDialog()
        }
    }

    /**
     * Carrier billing on phones: only permission status 0 opens the one-time code screen.
     */
    private fun doubleOpt(subscriptionPackage: SubscriptionPackage) {
        DergilikLogger.logDebug("PackagePurchaseFlow - Monthly Double Opt - KDH sorgulmasi")
        // The progress dialog is shown before the request and dismissed first in both callbacks.
        activity.showDialog()
        ServiceFactory.getNewspaperService().permissionCheck(subscriptionPackage.id)
            .enqueue(object : Callback<ResponsePermissionCheck> {
                override fun onFailure(call: Call<ResponsePermissionCheck>, t: Throwable) {
                    activity.dismissDialog()
                    DergilikLogger.logError("PackagePurchaseFlow - KDH request onFailure")
                    showPermissionCheckFail()
                }

                override fun onResponse(call: Call<ResponsePermissionCheck>, response: Response<ResponsePermissionCheck>) {
                    activity.dismissDialog()
                    val body = response.body()
                    // A failed HTTP status, an empty body or any status other than 0 (for example
                    // 1) ends in the same dialog as a network failure.
                    if (response.isSuccessful && body != null && body.status == 0) {
                        // Closing this screen comes back through onActivityResult as the one-time
                        // code result.
                        MonthlySubscriptionPassword.start(activity, subscriptionPackage.title, subscriptionPackage.id)
                    } else {
                        DergilikLogger.logDebug("PackagePurchaseFlow - KDH alimina kapali")
                        showPermissionCheckFail()
                    }
                }
            })
    }

    private fun showPermissionCheckFail() {
        AppUtils.showModalDialog(
            activity,
            activity.getString(R.string.permission_check_fail),
            activity.getString(R.string.info),
            R.drawable.icon_modal_fail,
            null
        )
    }

    /**
     * Carrier billing on tablets: a server-side payment request, sent after the user confirms.
     */
    private fun startTabletPayment(subscriptionPackage: SubscriptionPackage) {
        // Nothing is requested when this method runs. The request lives in the runnable, which is
        // handed to the confirmation dialog.
        val runnable = Runnable {
            activity.showDialog()
            ServiceFactory.getMagazineService().getPaymentRequestTrkcll(subscriptionPackage.id)
                .enqueue(object : Callback<SubscriptionRequestResponse> {
                    override fun onFailure(call: Call<SubscriptionRequestResponse>, t: Throwable) {
                        activity.dismissDialog()
                        showUnexpectedError()
                    }

                    override fun onResponse(call: Call<SubscriptionRequestResponse>, response: Response<SubscriptionRequestResponse>) {
                        activity.dismissDialog()
                        val body = response.body()
                        // The success message is the server's text. onPurchaseFinished is given to
                        // the success dialog as its action rather than called here.
                        if (response.isSuccessful && body != null) {
                            AppUtils.showModalDialog(
                                activity,
                                body.subscriptionMessage,
                                activity.getString(R.string.success),
                                R.drawable.icon_modal_success
                            ) { listener.onPurchaseFinished() }
                        } else {
                            // Reached for a non-success status or an empty body.
                            showUnexpectedError()
                        }
                    }
                })
        }
        AppUtils.showAlertDialog(
            activity,
            activity.getString(R.string.sysabex_satin_al),
            activity.getString(R.string.warning_upper),
            R.drawable.icon_modal_warning,
            runnable
        )
    }

    private fun showUnexpectedError() {
        AppUtils.showModalDialog(
            activity,
            activity.getString(R.string.unexpected_error_occured),
            activity.getString(R.string.warning_2),
            R.drawable.icon_modal_fail,
            null
        )
    }

    private fun showNoStorePackageDialog() {
        val dialog = InfoDialog.newInstance(
            R.drawable.icon_modal_info,
            activity.getString(R.string.iap_no_store_id_pop_up_desc),
            activity.getString(R.string.ok)
        )
        // commitAllowingStateLoss lets the dialog be added even when a callback arrives after the
        // activity saved its state, where commit would throw.
        activity.supportFragmentManager.beginTransaction()
            .add(dialog, TAG_INFO_DIALOG)
            .commitAllowingStateLoss()
    }

    /**
     * Handles the agreement (34589) and one-time code (5643) results; returns false for others.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Both known codes return true even when nothing else happens; for example, a cancelled
        // agreement without the flag is consumed silently.
        return when (requestCode) {
            REQUEST_CODE_AGREEMENT -> {
                // The carrier-billing-mandatory flag wins over the result code.
                if (data?.getBooleanExtra("isCarrierBillingMandatory", false) == true) {
                    activity.supportFragmentManager.beginTransaction()
                        .add(SubscriptionsPriceDifferenceDialogFragment(), TAG_PRICE_DIFFERENCE_DIALOG)
                        .commitAllowingStateLoss()
                } else if (resultCode == Activity.RESULT_OK) {
                    // Without a stored package there is nothing to pay for, so the user sees the
                    // generic error.
                    selectedPackage?.let { continuePayment(it) } ?: showUnexpectedError()
                }
                true
            }
            REQUEST_CODE_ONE_TIME_CODE -> {
                // Runs for any result code, so both a completed and a cancelled code screen
                // refresh the host.
                listener.onPurchaseFinished()
                true
            }
            else -> false
        }
    }

    /** Price-difference dialog: try the agreements again. */
    fun onRetryClicked() {
        // Restarts from the agreement request, which may pick a different agreement type if the
        // channel flag changed.
        selectedPackage?.let { checkAndOpenAgreement(it) }
    }

    /** Price-difference dialog: buy through the store instead. */
    fun onGoToStoreClicked() {
        // Unlike retry, a missing package still shows a dialog.
        selectedPackage?.let { buyFromStore(it) } ?: showNoStorePackageDialog()
    }

    fun onDestroy() {
        billingManager.onDestroy()
    }

    /**
     * Order: dismiss the progress dialog, send the purchase analytics, then notify the listener.
     */
    override fun successfulPurchase() {
        activity.dismissDialog()
        DergilikLogger.logDebug("PackagePurchaseFlow - postPurchaseGooglePlay success")
        val app = DergilikApplication.getContext()
        app.sendEvent("Enhanced Ecommerce", "Purchase", "Success")
        // With no stored package only the generic success event is sent.
        selectedPackage?.let {
            app.sendProductPurchase(app.createProduct(it), true, SubscriptionPackageUtils.getPriceAmount(it))
        }
        listener.onPurchaseFinished()
    }

    /**
     * Only analytics are recorded here; the listener is not called on failure.
     */
    override fun failurePurchase(response: Response<*>?) {
        activity.dismissDialog()
        DergilikLogger.logDebug("PackagePurchaseFlow - postPurchaseGooglePlay fail")
        val app = DergilikApplication.getContext()
        val analyticsList = AnalyticsList()
        analyticsList.addErrorType("Payment Errors")
        app.sendEvent("Enhanced Ecommerce", "Purchase", "Failure", analyticsList)
        selectedPackage?.let {
            app.sendProductPurchase(app.createProduct(it), false, SubscriptionPackageUtils.getPriceAmount(it))
        }
    }

    /**
     * Copies the store's price onto every package with the same Google Play id.
     */
    override fun subscriptionDetails(skuDetailsList: List<SkuDetails>?) {
        // A null or empty reply returns without calling onStorePricesUpdated.
        if (skuDetailsList.isNullOrEmpty()) return
        // Every stored package is checked against every returned SKU. If three packages share id
        // "x", all three get x's micros, so 12990000 is written as 12990000.0 and stays in
        // millionths.
        for (subscriptionPackage in pricedPackages) {
            if (!subscriptionPackage.hasGooglePlayId()) continue
            for (skuDetails in skuDetailsList) {
                if (subscriptionPackage.storeInfo.googlePlay == skuDetails.sku) {
                    subscriptionPackage.priceAmountMicros = skuDetails.priceAmountMicros.toDouble()
                }
            }
        }
        // Called once per non-empty reply, even if no package matched.
        listener.onStorePricesUpdated()
    }

    override fun onUnavailable() {
        SubscriptionPackageUtils.showBillingPopup(activity)
    }

    companion object {
        /**
         * Request codes that onActivityResult matches against.
         */
        private const val REQUEST_CODE_AGREEMENT = 34589
        private const val REQUEST_CODE_ONE_TIME_CODE = 5643
        private const val TAG_PRICE_DIFFERENCE_DIALOG = "subscriptionDialog"
        private const val TAG_INFO_DIALOG = "subscriptionInfoDialog"
    }
}
