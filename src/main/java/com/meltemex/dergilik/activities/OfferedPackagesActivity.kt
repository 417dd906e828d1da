/*
 * Shows the purchase packages offered for one publication and drives the user through one of
 * several payment paths. onCreate reads the publication id from the intent, starts the package
 * request and wires the list and buttons; a successful response is stored in packageResponse,
 * pushed to the adapter, and its Google Play ids are sent to BillingManager, whose
 * subscriptionDetails callback writes store prices back into the same items. The package the user
 * picks is kept in selectedSubscriptionPackage, and the subscribe button routes it through an
 * agreement check into continuePayment, which picks store billing, a tablet request or a
 * permission check. Purchase and restore outcomes come back through the BillingManager listener
 * methods and onActivityResult.
 */
package com.meltemex.dergilik.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.SkuDetails
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.adapters.OfferingPackagesRvAdapter
import com.meltemex.dergilik.databinding.ActivityOfferedPackagesBinding
import com.meltemex.dergilik.fragments.SubscriptionsPriceDifferenceDialogFragment
import com.meltemex.dergilik.fragments.dialogs.InfoDialog
import com.meltemex.dergilik.listeners.DebouncedClickListener
import com.meltemex.dergilik.models.SubscriptionPackage
import com.meltemex.dergilik.models.analytics.AnalyticsList
import com.meltemex.dergilik.models.responses.ResponseAgreement
import com.meltemex.dergilik.models.responses.ResponseGazeteDetay
import com.meltemex.dergilik.models.responses.ResponseMagazineDetail
import com.meltemex.dergilik.models.responses.ResponsePermissionCheck
import com.meltemex.dergilik.models.responses.SubscriptionPackageResponse
import com.meltemex.dergilik.models.responses.SubscriptionRequestResponse
import com.meltemex.dergilik.network.ServiceFactory
import com.meltemex.dergilik.utils.AppUtils
import com.meltemex.dergilik.utils.BillingManager
import com.meltemex.dergilik.utils.SpaceTopAndBottomItemDecorator
import com.meltemex.dergilik.utils.SubscriptionPackageUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.DergilikLogger

class OfferedPackagesActivity : TTSBaseActivity(), OfferingPackagesRvAdapter.OnPackageSelectedListener, BillingManager.PurchaseListener, BillingManager.RestoreListener, SubscriptionsPriceDifferenceDialogFragment.OnPriceDifferenceDialogListener {

    /**
     * Bound to rootView in onCreate; being lateinit, any access before that throws.
     */
    lateinit var binding: ActivityOfferedPackagesBinding

    /**
     * Read from the intent with -1 as the default; besides fetching packages it picks the service
     * in getMagazineOrNewspaper and is passed to purchaseItem by the subscribe button.
     */
    private var publicationId = 0

    /**
     * Only controls whether the quota warning modal is shown once in onCreate.
     */
    private var isQuota = false

    /**
     * Created in setRv. The package request is enqueued before setRv runs, but its callback cannot
     * run until onCreate returns on the main thread, so the adapter already exists when
     * refreshPackages is called.
     */
    private var offeringPackagesRvAdapter: OfferingPackagesRvAdapter? = null

    /**
     * Set only by onPackageSelected and never cleared, so it stays null until the user picks a row
     * and then holds the last pick.
     */
    private var selectedSubscriptionPackage: SubscriptionPackage? = null

    /**
     * Last successful package list; refreshPackagePrice changes its items in place with store
     * prices.
     */
    private var packageResponse: SubscriptionPackageResponse? = null

    /**
     * Set to true only when the response's paymentChannel equals "ia" and never set back to false.
     * It selects the agreement type and whether continuePayment uses store billing.
     */
    private var canUserSeeStorePackages = false

    /**
     * Built in onCreate with this activity as context, purchase listener and restore listener;
     * released in onDestroy.
     */
    private lateinit var inAppBilling: BillingManager

    override fun getLayoutId() = R.layout.activity_offered_packages

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bind only attaches to the already inflated rootView, so rootView must hold this
        // activity's layout.
        binding = ActivityOfferedPackagesBinding.bind(rootView)
        binding.lifecycleOwner = this
        // Must be created before getSubscriptionPackages, because the response handler calls
        // querySkuDetails on it.
        inAppBilling = BillingManager(this, this, this)

        binding.ivCloseOffer.setOnClickListener { finish() }

        // Loading, list setup and click listeners happen only when an intent is present; otherwise
        // the screen shows only the close button.
        if (intent != null) {
            // A missing extra leaves -1, which is still sent to the package request as is.
            publicationId = intent.getIntExtra(EXTRA_PUBLICATION_ID, -1)
            isQuota = intent.getBooleanExtra(EXTRA_IS_QUOTA, false)

            getSubscriptionPackages(publicationId)
            setRv()
            setClickListener()

            // The quota warning is shown immediately, on top of the loading dialog started by
            // getSubscriptionPackages.
            if (isQuota) {
                AppUtils.showModal(
                    context,
                    resources.getString(R.string.quota_warn),
                    "",
                    R.drawable.icon_modal_info
                )
            }
        }
    }

    /**
     * Shows the loading dialog, requests the package list for the publication and, on success,
     * stores it, queries store prices, sends the impression event and fills the list. Every
     * failure path shows showErrorDialog, which closes the activity when confirmed.
     */
    private fun getSubscriptionPackages(publicationId: Int) {
        showDialog()
        ServiceFactory.getMagazineService().getSubscriptionPackages(publicationId).enqueue(object : Callback<SubscriptionPackageResponse?> {

                override fun onFailure(call: Call<SubscriptionPackageResponse?>, t: Throwable) {
                    val throwableMessage = t.message ?: ""
                    // A throwable without a message is logged with an empty text.
                    DergilikLogger.logError(javaClass, "getSubscriptionPackages $throwableMessage")
                    showErrorDialog(getString(R.string.unexpected_error_occured))
                    dismissDialog()
                }

                override fun onResponse(call: Call<SubscriptionPackageResponse?>, response: Response<SubscriptionPackageResponse?>) {
                    // The loader is dismissed before any branch, so every response outcome clears
                    // it.
                    dismissDialog()
                    if (response.isSuccessful) {
                        val subscriptionPackageResponse = response.body()
                        // A null body and a body with null items are both handled as errors, and
                        // Crashlytics gets a synthetic NullPointerException so the case is still
                        // recorded.
                        if (subscriptionPackageResponse != null && subscriptionPackageResponse.items != null) {
                            packageResponse = response.body()
                            packageResponse?.run {
                                // Example: items A (subscription with a Play id), B (not a
                                // subscription, with a Play id) and C (no Play id). With "ia", A
                                // is queried as "subs" and B as "inapp"; with any other channel
                                // only B is queried; C is never queried.
                                if ("ia" == paymentChannel) {
                                    canUserSeeStorePackages = true
                                    getSubscriptionPackagesPriceFromStore(items)
                                }

                                getInAppPackagesPriceFromStore(items)
                                sendFirebaseEvent(this)
                                // The list is first shown with server prices; store prices arrive
                                // later through subscriptionDetails and trigger a second refresh.
                                offeringPackagesRvAdapter?.refreshPackages(packageResponse, canUserSeeStorePackages)
                                // The subscribe and both text buttons become visible only here,
                                // after the first successful load.
                                showView()
                            }
                        } else {
                            showErrorDialog(getString(R.string.unexpected_error_occured))
                            FirebaseCrashlytics.getInstance().recordException(NullPointerException("Subscription Packages"))
                        }

                    } else {
                        // A non-2xx response gets the same error dialog but is not reported to
                        // Crashlytics.
                        showErrorDialog(getString(R.string.unexpected_error_occured))
                    }
                }
            })
    }

    private fun setClickListener() {
        binding.btnSubscribe.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // With no selection or a non-subscription package, purchaseItem is called directly
                // with the Play id and publicationId, skipping the agreement. Only subscription
                // packages go through checkAndOpenAgreement.
                if (selectedSubscriptionPackage == null || !selectedSubscriptionPackage!!.isSubscription) {
                    inAppBilling.purchaseItem(selectedSubscriptionPackage?.storeInfo?.googlePlay, publicationId)
                } else {
                    checkAndOpenAgreement(selectedSubscriptionPackage!!)
                }
            }
        })

        // Restore results come back through restorePurchaseSuccess and restorePurchaseFail, and
        // both re-check the publication.
        binding.tvOtherPackages.setOnClickListener { inAppBilling.restorePurchases() }

        binding.tvOpenPackages.setOnClickListener { SubscriptionsActivity.open(this, 0) }
    }

    /**
     * Loads the agreements for the channel type. If any exist, the agreement screen is started
     * with the package title and formatted price, and this method does not continue the payment
     * itself; onActivityResult's 34589 branch is where continuePayment runs after a result. With
     * no agreements, payment continues at once.
     */
    private fun checkAndOpenAgreement(subscriptionPackage: SubscriptionPackage) {
        // The "ia" channel maps to "STORE_PACKET"; every other channel maps to "CARRIER_BILLING".
        val agreementType = if (canUserSeeStorePackages) "STORE_PACKET" else "CARRIER_BILLING"
        AgreementActivity.requestAgreements(agreementType, object : AgreementActivity.AgreementListener {
            override fun onAgreementLoaded(agreement: ResponseAgreement?) {
                // A null response, a null list and an empty list all skip the agreement screen.
                if (agreement != null && agreement.agreements != null && !agreement.agreements.isEmpty()) {
                    AgreementActivity.startStorePacketAgreement(
                        this@OfferedPackagesActivity,
                        agreementType,
                        agreement,
                        subscriptionPackage.title,
                        SubscriptionPackageUtils.formatPackagePrice(subscriptionPackage)
                    )
                } else {
                    continuePayment(subscriptionPackage)
                }
            }
        })
    }

    /**
     * Picks the payment path. With the "ia" channel it goes to store billing; otherwise a tablet
     * gets the confirmation and request flow and any other device gets the doubleOpt permission
     * check.
     */
    private fun continuePayment(subscriptionPackage: SubscriptionPackage) {
        if (canUserSeeStorePackages) {
            buyFromStore(subscriptionPackage)
        } else {
            if (AppUtils.isTablet(this@OfferedPackagesActivity)) {
                startTabletSysabexPayment(subscriptionPackage)
            } else {
                doubleOpt(subscriptionPackage)
            }
        }
    }

    /**
     * Collects Play ids of non-subscription packages and queries them as "inapp", the Play Billing
     * one-time product type. No query is sent when no package qualifies.
     */
    private fun getInAppPackagesPriceFromStore(subscriptionPackages: List<SubscriptionPackage>) {
        val googlePlayIds = ArrayList<String>()
        for (subscriptionPackage in subscriptionPackages) {
            if (subscriptionPackage.hasGooglePlayId() && !subscriptionPackage.isSubscription) {
                googlePlayIds.add(subscriptionPackage.storeInfo.googlePlay)
            }
        }
        if (!googlePlayIds.isNullOrEmpty()) {
            inAppBilling.querySkuDetails(googlePlayIds, "inapp")
        }
    }

    /**
     * Same as the in-app query but for subscription packages with type "subs"; it is called only
     * for the "ia" channel.
     */
    private fun getSubscriptionPackagesPriceFromStore(subscriptionPackages: List<SubscriptionPackage>) {
        val googlePlayIds = ArrayList<String>()
        for (subscriptionPackage in subscriptionPackages) {
            if (subscriptionPackage.hasGooglePlayId() && subscriptionPackage.isSubscription) {
                googlePlayIds.add(subscriptionPackage.storeInfo.googlePlay)
            }
        }
        if (!googlePlayIds.isNullOrEmpty()) {
            inAppBilling.querySkuDetails(googlePlayIds, "subs")
        }
    }

    /**
     * Copies store prices onto matching packages. Each package is compared with every SkuDetails
     * by Play id. Example: storeInfo.googlePlay "x" and a SkuDetails with sku "x" and
     * priceAmountMicros 12990000 gives that package 12990000 micros, which is 12.99 in the store
     * currency. Packages without a match keep their old value.
     */
    private fun refreshPackagePrice(skuDetailsList: List<SkuDetails>?) {

        // A null or empty store result changes nothing and does not refresh the list.
        if (packageResponse != null && packageResponse!!.items != null && skuDetailsList != null && !skuDetailsList.isEmpty()) {
            for (subscriptionPackage in packageResponse!!.items) {
                for (skuDetails in skuDetailsList) {
                    if (subscriptionPackage.hasGooglePlayId() && subscriptionPackage.storeInfo.googlePlay == skuDetails.sku) {
                        subscriptionPackage.priceAmountMicros = skuDetails.priceAmountMicros
                    }
                }
            }
            // The whole list is pushed again, so a second store callback for the other product
            // type redraws the list with both sets of prices.
            offeringPackagesRvAdapter?.refreshPackages(packageResponse, canUserSeeStorePackages)
        }
    }

    /**
     * Does nothing for a package without a Play id. Otherwise subscriptions go to subscribe and
     * other packages to purchaseItem, both with the package id rather than the publication id.
     */
    private fun buyFromStore(subscriptionPackage: SubscriptionPackage) {
        if (subscriptionPackage.hasGooglePlayId()) {
            if (subscriptionPackage.isSubscription) inAppBilling.subscribe(subscriptionPackage.storeInfo.googlePlay, subscriptionPackage.id)
            else inAppBilling.purchaseItem(subscriptionPackage.storeInfo.googlePlay, subscriptionPackage.id)
        }
    }

    private fun setRv() {
        offeringPackagesRvAdapter = OfferingPackagesRvAdapter(this)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvPackages.layoutManager = linearLayoutManager
        binding.rvPackages.adapter = offeringPackagesRvAdapter

        // The largest margin dimension is converted to whole pixels and added above and below each
        // row.
        val space = resources.getDimension(R.dimen.margin_largest).toInt()
        val itemDecoration = SpaceTopAndBottomItemDecorator(space)
        binding.rvPackages.addItemDecoration(itemDecoration)
    }

    private fun showView() {
        binding.btnSubscribe.visibility = View.VISIBLE
        binding.tvOtherPackages.visibility = View.VISIBLE
        binding.tvOpenPackages.visibility = View.VISIBLE
    }

    override fun onPackageSelected(subscriptionPackage: SubscriptionPackage) {
        // The subscribe button is enabled only here and is never disabled again.
        binding.btnSubscribe.isEnabled = true
        selectedSubscriptionPackage = subscriptionPackage
    }

    /**
     * Called from the price difference dialog. It restarts the agreement check for the current
     * selection and does nothing if nothing is selected.
     */
    override fun onRetryClicked() {
        selectedSubscriptionPackage?.let { checkAndOpenAgreement(it) }
    }


    /**
     * Also from the price difference dialog. It goes to store billing whatever the payment
     * channel; with no selection or no Play id it shows the no-store-package dialog instead.
     */
    override fun onGoToStoreClicked() {
        selectedSubscriptionPackage?.let {
            if (it.hasGooglePlayId()) {
                buyFromStore(it)
            } else {
                showNoStorePackageDialog()
            }
        } ?: kotlin.run { showNoStorePackageDialog() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the billing client after the base class teardown.
        inAppBilling.onDestroy()
    }

    /**
     * Sends a permission check for the package id. Only a body with status 0 opens
     * MonthlySubscriptionPassword with the package title and id. Any other status, a null body, a
     * non-2xx response or a network failure shows the same permission_check_fail modal, and the
     * activity stays open. No loading dialog is shown during this request.
     */
    private fun doubleOpt(packagee: SubscriptionPackage) {
        DergilikLogger.logDebug("OfferedPackagesActivity - Monthly Double Opt - KDH sorgulmasi")
        ServiceFactory.getNewspaperService().permissionCheck(packagee.id).enqueue(object : Callback<ResponsePermissionCheck> {

                override fun onFailure(call: Call<ResponsePermissionCheck>, t: Throwable) {
                    DergilikLogger.logError("OfferedPackagesActivity - KDH request onFailure")
                    AppUtils.showModalDialog(
                        this@OfferedPackagesActivity,
                        getString(R.string.permission_check_fail),
                        getString(R.string.info),
                        R.drawable.icon_modal_fail,
                        null
                    )
                }

                override fun onResponse(call: Call<ResponsePermissionCheck>, response: Response<ResponsePermissionCheck>) {
                    if (response.isSuccessful && response.body() != null) {
                        val responsePermissionCheck = response.body()!!
                        if (responsePermissionCheck.status == 0) {
                            MonthlySubscriptionPassword.start(
                                this@OfferedPackagesActivity,
                                packagee.title,
                                packagee.id
                            )
                            DergilikLogger.logDebug("OfferedPackagesActivity - KDH alimina acik - SMS gelecek")
                        } else {
                            DergilikLogger.logDebug("OfferedPackagesActivity - KDH alimina kapali")
                            AppUtils.showModalDialog(
                                this@OfferedPackagesActivity,
                                getString(R.string.permission_check_fail),
                                context.getString(R.string.info),
                                R.drawable.icon_modal_fail,
                                null
                            )
                        }
                    } else {
                        DergilikLogger.logDebug("OfferedPackagesActivity - KDH request fail")
                        AppUtils.showModalDialog(
                            this@OfferedPackagesActivity,
                            getString(R.string.permission_check_fail),
                            getString(R.string.info),
                            R.drawable.icon_modal_fail,
                            null
                        )
                    }
                }
            })
    }

    private fun sendFirebaseEvent(subscriptionPackageResponse: SubscriptionPackageResponse?) {
        // An impression is sent only when there is at least one item; an empty list sends nothing.
        if (subscriptionPackageResponse != null && subscriptionPackageResponse.items != null && subscriptionPackageResponse.items.size > 0) {
            sendImpression(subscriptionPackageResponse.items, "Paket Seçim Ekranı")
        }
    }

    /**
     * Success and failure of a restore are handled alike: the publication is fetched again and its
     * downloadability decides the outcome.
     */
    override fun restorePurchaseSuccess() {
        getMagazineOrNewspaper()
    }

    /**
     * Logs the purchase, sends the product event only if a package is selected, then always closes
     * the screen.
     */
    override fun successfulPurchase() {
        dismissDialog()
        DergilikLogger.logDebug("OfferedPackagesActivity -  postPurchaseGooglePlay success")
        DergilikApplication.getContext()!!.sendEvent("Enhanced Ecommerce", "Purchase", "Success")
        if (selectedSubscriptionPackage != null) {
            val priceAmount = SubscriptionPackageUtils.getPriceAmount(selectedSubscriptionPackage!!)
            DergilikApplication
                .getContext()!!
                .sendProductPurchase(DergilikApplication.getContext().createProduct(selectedSubscriptionPackage), true, priceAmount)
        }

        finish()
    }

    /**
     * The screen stays open after a failed purchase. The product event is sent with false, and the
     * error event uses the response's error body text or an empty string. Reading that body is
     * wrapped in try, so an exception there does not escape this callback.
     */
    override fun failurePurchase(error: retrofit2.Response<*>?) {
        dismissDialog()
        DergilikLogger.logDebug("OfferedPackagesActivity -  postPurchaseGooglePlay fail")
        val analyticsList = AnalyticsList()
        analyticsList.addErrorType("Payment Errors")
        DergilikApplication.getContext()!!
            .sendEvent(
                "Enhanced Ecommerce", "Purchase",
                "Failure", analyticsList
            )
        if (selectedSubscriptionPackage != null) {
            DergilikApplication.getContext()!!
                .sendProductPurchase(DergilikApplication.getContext().createProduct(selectedSubscriptionPackage), false, SubscriptionPackageUtils.getPriceAmount(selectedSubscriptionPackage!!))

            try {
                DergilikApplication.getContext()!!.sendEvent(
                    "Errors",
                    "Payment Errors",
                    error?.errorBody()?.string() ?: "",
                    analyticsList
                )
            } catch (e: Exception) {
            }
        }
    }

    override fun restorePurchaseFail() {
        getMagazineOrNewspaper()
    }

    /**
     * Ids of 10000000 and above go to the newspaper service and lower ids go to the magazine
     * service. For example, 10000000 uses getNewsPaper and 9999999 uses getMagazine. Both branches
     * then behave the same way: a downloadable publication closes the screen and any other body
     * shows the restore warning.
     */
    private fun getMagazineOrNewspaper() {
        showDialog()
        if (publicationId >= 10000000) {
            // newspaper
            ServiceFactory.getNewspaperService().getNewsPaper(publicationId).enqueue(object : Callback<ResponseGazeteDetay> {
                    override fun onFailure(call: Call<ResponseGazeteDetay>, t: Throwable) {
                        // A network failure only clears the loader, with no message to the user.
                        dismissDialog()
                    }

                    override fun onResponse(call: Call<ResponseGazeteDetay>, response: Response<ResponseGazeteDetay>) {
                        dismissDialog()
                        if (response.isSuccessful) {
                            val responseGazeteDetay = response.body()
                            // A null body in a successful response only clears the loader.
                            if (responseGazeteDetay != null) {
                                DergilikLogger.logDebug("OfferedPackagesActivity - getMagazineOrNewspaper istegi basarili")
                                if (responseGazeteDetay.isDownloadAvailable) {
                                    finish()
                                } else {
                                    showWarnDialog(resources.getString(R.string.offer_package_restore_warn))
                                }
                            }
                        } else {
                            DergilikLogger.logDebug("OfferedPackagesActivity - getMagazineOrNewspaper istegi basarisiz")
                        }
                    }
                })
        } else {
            // not news paper
            ServiceFactory.getMagazineService().getMagazine(publicationId).enqueue(object : Callback<ResponseMagazineDetail> {
                    override fun onFailure(call: Call<ResponseMagazineDetail>, t: Throwable) {
                        dismissDialog()
                    }

                    override fun onResponse(call: Call<ResponseMagazineDetail>, response: Response<ResponseMagazineDetail>) {
                        dismissDialog()
                        if (response.isSuccessful) {
                            val responseMagazine = response.body()
                            if (responseMagazine != null) {
                                DergilikLogger.logDebug("OfferedPackagesActivity - getMagazineOrNewspaper istegi basarili")
                                if (responseMagazine.isDownloadAvailable) {
                                    finish()
                                } else {
                                    showWarnDialog(resources.getString(R.string.offer_package_restore_warn))
                                }
                            }
                        } else {
                            DergilikLogger.logDebug("OfferedPackagesActivity - getMagazineOrNewspaper istegi basarisiz")
                        }
                    }
                })
        }
    }

    /**
     * Called when billing is unavailable; the billing popup is shown and the screen stays open.
     */
    override fun onUnavailable() {
        SubscriptionPackageUtils.showBillingPopup(this)
    }

    /**
     * Both the "inapp" and the "subs" queries report here, so this can run twice for one load.
     */
    override fun subscriptionDetails(skuDetailList: List<SkuDetails>?) {
        refreshPackagePrice(skuDetailList)
    }

    private fun showNoStorePackageDialog() {
        val dialog: DialogFragment =
            InfoDialog.newInstance(
                R.drawable.icon_modal_info,
                getString(R.string.iap_no_store_id_pop_up_desc),
                getString(R.string.ok)
            )
        val ft = supportFragmentManager.beginTransaction()
        ft.add(dialog, TAG_INFO_DIALOG)
        // commitAllowingStateLoss lets the dialog be added after the activity state is saved
        // without an IllegalStateException; the dialog may be lost if the state is later restored.
        ft.commitAllowingStateLoss()
    }

    private fun showErrorDialog(message: String) {
        // Confirming this dialog closes the activity, so it is used only where the screen cannot
        // go on.
        AppUtils.showModalDialog(this@OfferedPackagesActivity, message, getString(R.string.warning), R.drawable.icon_modal_fail) { finish() }
    }

    override fun getContext(): Context = this@OfferedPackagesActivity

    /**
     * The payment request is wrapped in a Runnable and handed to the alert dialog, so nothing is
     * sent unless that dialog runs it. On success the server's subscription message, or null, is
     * shown and confirming it closes the screen. Failures show a generic error and the screen
     * stays open.
     */
    private fun startTabletSysabexPayment(selectedPackage: SubscriptionPackage) {
        val runnable = Runnable {
            showDialog()
            ServiceFactory.getMagazineService().getPaymentRequestTrkcll(selectedPackage.id)
                .enqueue(object : Callback<SubscriptionRequestResponse> {

                        override fun onFailure(call: Call<SubscriptionRequestResponse>, t: Throwable) {
                            dismissDialog()
                            AppUtils.showModalDialog(
                                this@OfferedPackagesActivity,
                                getString(R.string.unexpected_error_occured),
                                getString(R.string.warning_2),
                                R.drawable.icon_modal_fail,
                                null
                            )
                        }

                        override fun onResponse(call: Call<SubscriptionRequestResponse>, response: Response<SubscriptionRequestResponse>) {
                            dismissDialog()
                            if (response.isSuccessful && response.body() != null) {
                                val subscriptionRequestResponse = response.body()
                                AppUtils.showModalDialog(
                                    this@OfferedPackagesActivity,
                                    if (subscriptionRequestResponse?.subscriptionMessage != null) subscriptionRequestResponse.getSubscriptionMessage() else null,
                                    getString(R.string.success),
                                    R.drawable.icon_modal_success
                                ) {
                                    finish()
                                }
                            } else {
                                AppUtils.showModalDialog(
                                    this@OfferedPackagesActivity,
                                    getString(R.string.unexpected_error_occured),
                                    getString(R.string.warning_2),
                                    R.drawable.icon_modal_fail,
                                    null
                                )
                            }
                        }
                    })
        }

        AppUtils.showAlertDialog(
            this,
            getString(R.string.sysabex_satin_al),
            getString(R.string.warning_upper),
            R.drawable.icon_modal_warning,
            runnable
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 34589 resumes payment after the agreement screen, 5643 closes this screen
        // whatever the result, and other codes go to the base class.
        when (requestCode) {
            34589 -> {
                // The carrier billing flag is checked before resultCode, so it wins even with
                // RESULT_OK and opens the price difference dialog. Its retry and go-to-store
                // choices come back through onRetryClicked and onGoToStoreClicked.
                if (data?.getBooleanExtra("isCarrierBillingMandatory", false) == true) {
                    showPriceDifferenceDialog()
                } else if (resultCode == Activity.RESULT_OK) {
                    selectedSubscriptionPackage?.let {
                        continuePayment(it)
                    } ?: kotlin.run {
                        showErrorDialog(getString(R.string.unexpected_error_occured))
                    }
                }
            }
            5643 -> finish()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Added with commitAllowingStateLoss for the same reason as the info dialog, since it can be
     * shown from onActivityResult.
     */
    private fun showPriceDifferenceDialog() {
        val dialog: DialogFragment = SubscriptionsPriceDifferenceDialogFragment()
        val ft = supportFragmentManager.beginTransaction()
        ft.add(dialog, TAG_PRICE_DIFFERENCE_DIALOG)
        ft.commitAllowingStateLoss()
    }

    private fun showWarnDialog(message: String) {
        AppUtils.showModal(this, message, getString(R.string.warning), R.drawable.icon_modal_success)
    }

    /**
     * Extra keys and dialog tags shared by the launch helpers and the dialog methods.
     */
    companion object {
        private const val EXTRA_PUBLICATION_ID = "EXTRA_PUBLICATION_ID"
        private const val EXTRA_IS_QUOTA = "EXTRA_IS_QUOTA"

        private const val TAG_PRICE_DIFFERENCE_DIALOG = "subscriptionDialog"
        private const val TAG_INFO_DIALOG = "subscriptionInfoDialog"

        /**
         * Leaves out the quota extra, so isQuota defaults to false.
         */
        fun launch(context: Context, publicationId: Int) {
            Intent(context, OfferedPackagesActivity::class.java).also {
                it.putExtra(EXTRA_PUBLICATION_ID, publicationId)
                context.startActivity(it)
            }

        }

        fun launchWithQuota(context: Context, publicationId: Int, isQuota: Boolean) {
            Intent(context, OfferedPackagesActivity::class.java).also {
                it.putExtra(EXTRA_PUBLICATION_ID, publicationId)
                it.putExtra(EXTRA_IS_QUOTA, isQuota)
                context.startActivity(it)
            }
        }

        @JvmStatic fun start(context: Context, publicationId: Int) {
            launch(context, publicationId)
        }

        @JvmStatic fun start(context: Context, publicationId: Int, isQuota: Boolean) {
            launchWithQuota(context, publicationId, isQuota)
        }
    }
}
