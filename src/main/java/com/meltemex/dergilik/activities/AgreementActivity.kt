/*
 * Shows the signed-in user a list of agreements, sends their choices to the magazine service and
 * returns the outcome to the screen that opened it. The agreement data comes from the launching
 * intent, from saved instance state or from a network fetch in controlAndGetAgreement. Once it is
 * present, initUi builds the views and the adapter around one shared ResponseAgreement, whose
 * email and packet fields this class writes. controlMandatoryFields gates the apply buttons, and
 * applyAgreements posts the checked, unchecked or ignored ids. redirectActivity then picks a
 * result code and extras by triggering point before finishing. The companion object holds the
 * intent keys, the launch helpers and a listener-based fetch that other screens can run before
 * deciding to open this one.
 */
package com.meltemex.dergilik.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.adapters.AgreementsAdapter
import com.meltemex.dergilik.databinding.ActivityAgreementBinding
import com.meltemex.dergilik.events.Help
import com.meltemex.dergilik.models.AgreementIdList
import com.meltemex.dergilik.models.LoginParameters
import com.meltemex.dergilik.models.responses.GeneralServiceResponse
import com.meltemex.dergilik.models.responses.ResponseAgreement
import com.meltemex.dergilik.network.ObsalioUserSync
import com.meltemex.dergilik.network.ServiceFactory
import com.meltemex.dergilik.utils.AppUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import unnamed.StringUtils

class AgreementActivity : TTSBaseActivity() {
    lateinit var binding: ActivityAgreementBinding
    /**
     * Triggering point that decides which views show and what result is returned. It becomes
     * SETTINGS when extras exist but lack the key.
     */
    private var agreementTriggeringPointType: String? = null
    /**
     * Single model shared by the adapter, the email watcher and the saved state. It is written in
     * place rather than copied.
     */
    private var responseAgreement: ResponseAgreement? = null
    /**
     * Passed back unchanged in the LOGIN result intent so the caller can continue its sign-in
     * flow.
     */
    private var loginParameters: LoginParameters? = null
    /**
     * Title and price are read only when a price extra is present.
     */
    private var storeTitle: String? = null
    private var storePrice: String? = null
    private lateinit var agreementsAdapter: AgreementsAdapter
    /**
     * Recomputed from scratch on every controlMandatoryFields call. It mirrors the enabled state
     * of the apply button.
     */
    private var allowToContinue = true
    override fun getLayoutId(): Int {
        return R.layout.activity_agreement
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * Order matters here: the login check runs before anything else, saved state is read after the
     * intent so it wins, and the fetch is skipped when a model is already held.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAgreementBinding.bind(rootView)
        // Finishing and returning here keeps the rest of onCreate from running for a signed-out
        // user.
        if (!DergilikApplication.getContext().isUserLoggedIn) {
            SignInActivity.newIntent(context, MainActivity::class.java.simpleName)
            finish()
            return
        }
        getIntentBundle()
        if (StringUtils.equals(AGREEMENT_TRIGGERING_POINT_CARRIER_BILLING, agreementTriggeringPointType, true)) {
            sendPurchaseAgreementEvent()
        }
        // After a configuration change, the restored model replaces the one from the intent. This
        // keeps edited email and check states without a new request.
        if (savedInstanceState != null) {
            val responseAgreement =
                savedInstanceState.getParcelable<ResponseAgreement>(KEY_BUNDLE_RESPONSE_AGREEMENT)
            if (responseAgreement != null) {
                this@AgreementActivity.responseAgreement = responseAgreement
            }
        }
        controlAndGetAgreement()
    }

    override fun onStart() {
        super.onStart()
        sendEvent()
    }

    /**
     * Does nothing when there are no extras, which leaves the triggering point null.
     */
    private fun getIntentBundle() {
        val intent = intent
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                agreementTriggeringPointType = bundle.getString(KEY_BUNDLE_AGREEMENT_TRIGGERING_POINT_TYPE)
                if (agreementTriggeringPointType == null) {
                    agreementTriggeringPointType = AGREEMENT_TRIGGERING_POINT_SETTINGS
                }
                if (bundle.getParcelable<Parcelable>(KEY_BUNDLE_RESPONSE_AGREEMENT) != null) {
                    responseAgreement = bundle.getParcelable(KEY_BUNDLE_RESPONSE_AGREEMENT)
                }
                if (bundle.getParcelable<Parcelable>(KEY_BUNDLE_LOGIN_PARAMETERS) != null) {
                    loginParameters = bundle.getParcelable(KEY_BUNDLE_LOGIN_PARAMETERS)
                }
                // A title sent without a price is ignored, so setPacketContent, which tests the
                // title, then leaves the packet fields alone.
                if (bundle.getString(KEY_BUNDLE_STORE_PRICE) != null) {
                    storeTitle = bundle.getString(KEY_BUNDLE_STORE_TITLE, null)
                    storePrice = bundle.getString(KEY_BUNDLE_STORE_PRICE, null)
                }
            }
        }
    }

    private fun sendPurchaseAgreementEvent() {
        DergilikApplication.getContext().sendCustomDimensionAndMetric(
            "Sat\u0131n Alma S\u00f6zle\u015fme Ekran\u0131",
            null
        )
    }

    private fun sendPurchaseAgreementApprovalEvent() {
        DergilikApplication.getContext().sendEvent(
            "Functions",
            "S\u00f6zle\u015fme",
            "Onay"
        )
    }

    /**
     * Uses the model held in memory when present. Otherwise it fetches by triggering point behind
     * a progress dialog and builds the UI only if a body arrives.
     */
    private fun controlAndGetAgreement() {
        if (responseAgreement != null) {
            initUi()
        } else {
            showDialog()
            ServiceFactory.getMagazineService().getAgreements(agreementTriggeringPointType).enqueue(object : Callback<ResponseAgreement> {
                override fun onResponse(call: Call<ResponseAgreement?>, response: Response<ResponseAgreement?>) {
                    if (response.isSuccessful) {
                        responseAgreement = response.body()
                        // isSavedTriggeringPoint is true for all four known types, so these empty
                        // checks run only for other type strings. For those, a null body or an
                        // empty list leaves the screen through an unsuccessful redirect.
                        if (!isSavedTriggeringPoint(agreementTriggeringPointType!!)) {
                            if (responseAgreement == null) {
                                redirectActivity(false, false)
                                dismissDialog()
                                return
                            }
                            if (responseAgreement!!.agreements == null) {
                                redirectActivity(false, false)
                                dismissDialog()
                                return
                            }
                            if (responseAgreement!!.agreements.isEmpty()) {
                                redirectActivity(false, false)
                                dismissDialog()
                                return
                            }
                        }
                        if (responseAgreement != null) {
                            // An empty list replaces null so the loops in initUi and its helpers
                            // can iterate without null checks.
                            if (responseAgreement!!.agreements == null) responseAgreement!!.agreements = ArrayList()
                            initUi()
                        }
                    }
                    // Also reached for non-success responses. In that case no UI is built and only
                    // the dialog goes away.
                    dismissDialog()
                }

                // A network failure only dismisses the dialog. The activity stays open with no
                // agreements built.
                override fun onFailure(call: Call<ResponseAgreement?>, t: Throwable) {
                    dismissDialog()
                }
            })
        }
    }

    /**
     * Matches exactly against the four known constants. The comparison is case-sensitive.
     */
    private fun isSavedTriggeringPoint(agreementTriggeringPointType: String): Boolean {
        return agreementTriggeringPointType == AGREEMENT_TRIGGERING_POINT_LOGIN || agreementTriggeringPointType == AGREEMENT_TRIGGERING_POINT_SETTINGS || agreementTriggeringPointType == AGREEMENT_TRIGGERING_POINT_STORE_PACKET || agreementTriggeringPointType == AGREEMENT_TRIGGERING_POINT_CARRIER_BILLING
    }

    /**
     * Button state is computed before the list is shown, and the packet fields are set on the
     * shared model before the adapter receives it.
     */
    private fun initUi() {
        controlMandatoryFields()
        setPacketContent()
        setPrivacyPolicy()
        setDontShowAgainVisibility()
        setEmailInformation()
        binding.rvAgreements.run {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@AgreementActivity, LinearLayoutManager.VERTICAL, false)
            agreementsAdapter = AgreementsAdapter(this@AgreementActivity, responseAgreement!!)
            adapter = agreementsAdapter
        }
        binding.llContainer.visibility = View.VISIBLE
        binding.ivClose.setOnClickListener { onBackPressed() }
        // The close button is the only visible way out when the user is allowed to skip.
        binding.ivClose.visibility = if (canUserSkipAgreement()) View.VISIBLE else View.GONE
    }

    /**
     * Outside LOGIN the user can always leave. Under LOGIN, any mandatory agreement blocks
     * skipping. For example, LOGIN with one optional and one mandatory agreement returns false and
     * hides the close button.
     */
    private fun canUserSkipAgreement(): Boolean {
        if (agreementTriggeringPointType != AGREEMENT_TRIGGERING_POINT_LOGIN) {
            return true
        }
        var isThereMandatory = false
        for (model in responseAgreement!!.agreements) {
            if (model.isMandatory) {
                isThereMandatory = true
            }
        }
        return !isThereMandatory
    }

    /**
     * The option appears when at least one agreement is ignorable. It stays hidden for an empty
     * list.
     */
    private fun setDontShowAgainVisibility() {
        var isIgnorable = false
        for (model in responseAgreement!!.agreements) {
            if (model.isIgnorable) {
                isIgnorable = true
            }
        }
        if (isIgnorable) {
            binding.tvDontShowAgain.visibility = View.VISIBLE
        } else {
            binding.tvDontShowAgain.visibility = View.GONE
        }
    }

    /**
     * The privacy text is shown only for LOGIN and SETTINGS triggers. Other triggers return early
     * without changing its visibility.
     */
    private fun setPrivacyPolicy() {
        if (agreementTriggeringPointType != AGREEMENT_TRIGGERING_POINT_LOGIN && agreementTriggeringPointType != AGREEMENT_TRIGGERING_POINT_SETTINGS) {
            return
        }
        binding.tvPrivacyPolicy.visibility = View.VISIBLE
        val ss = SpannableString(getString(R.string.agreement_privacy_policy))
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.newIntent(context, DERGILIK_PRIVACY_POLICY_URL)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context, R.color.agreement_text_white)
                ds.typeface = Typeface.createFromAsset(context.assets, "fonts/BrandonText-Bold.otf")
            }
        }
        // The span covers the whole string, so a tap anywhere on the text opens the policy page.
        ss.setSpan(clickableSpan, 0, ss.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvPrivacyPolicy.text = ss
        // Without LinkMovementMethod, the ClickableSpan would never receive taps.
        binding.tvPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Prefills the field from the model, then writes every edit back to the model. This way, saved
     * state and applyAgreements both see the latest text.
     */
    private fun setEmailInformation() {
        if (!responseAgreement!!.email.isNullOrEmpty()) {
            binding.etMail.setText(responseAgreement!!.email)
        }
        // Visibility depends only on isDisplayEmail. A prefilled address stays in a hidden field
        // and is still sent.
        binding.etMail.visibility = if (responseAgreement!!.isDisplayEmail) View.VISIBLE else View.GONE
        binding.etMail.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                responseAgreement!!.email = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })
    }

    /**
     * The store title and price overwrite the model's packet fields. applyAgreements later sends
     * that name as packageName.
     */
    private fun setPacketContent() {
        if (storeTitle != null && responseAgreement != null) {
            responseAgreement!!.packetName = storeTitle
            responseAgreement!!.packetPrice = storePrice
        }
    }

    /**
     * Public so that other code can re-run the gate after check states change. Example: with two
     * mandatory agreements and one unchecked, the button is disabled and both listeners are
     * cleared.
     */
    fun controlMandatoryFields() {
        allowToContinue = true
        for (model in responseAgreement!!.agreements) {
            if (!model.isChecked) {
                if (model.isMandatory) {
                    allowToContinue = false
                }
            }
        }
        binding.tvApplyAgreements.isEnabled = allowToContinue
        if (allowToContinue) {
            // Both actions share the same gate. The difference is that "don't show again" files
            // unchecked ids as ignored.
            binding.tvApplyAgreements.setOnClickListener { applyAgreements(false) }
            binding.tvDontShowAgain.setOnClickListener { applyAgreements(true) }
        } else {
            binding.tvApplyAgreements.setOnClickListener(null)
            binding.tvDontShowAgain.setOnClickListener(null)
        }
    }

    /**
     * When email is mandatory, it must be non-empty and valid. When optional, an empty value
     * passes, so "" is accepted but "abc" is rejected if AppUtils.isValidEmail refuses it.
     */
    private fun isEmailValid(mail: String): Boolean {
        return if (responseAgreement!!.isEmailMandatory) {
            !mail.isNullOrEmpty() && AppUtils.isValidEmail(mail)
        } else {
            mail.isNullOrEmpty() || AppUtils.isValidEmail(mail)
        }
    }

    /**
     * Validates email before any request, then splits every agreement into exactly one of the
     * checked or unchecked lists. Example: with id 1 checked, id 2 unchecked and isDontShowAgain
     * true, it sends checkedIds [1] and ignored [2], and leaves uncheckedIds unset.
     */
    private fun applyAgreements(isDontShowAgain: Boolean) {
        if (!isEmailValid(binding.etMail.text.toString())) {
            AppUtils.showModal(
                this,
                getString(R.string.fill_mail),
                "",
                R.drawable.icon_modal_warning
            )
            return
        }
        showDialog()
        val agreementIdList = AgreementIdList()
        agreementIdList.email = binding.etMail.text.toString()
        val checkedIds = ArrayList<Int?>()
        val uncheckedIds = ArrayList<Int?>()
        for (model in responseAgreement!!.agreements) {
            if (model.isChecked) {
                checkedIds.add(model.id)
            } else {
                uncheckedIds.add(model.id)
            }
        }
        agreementIdList.checkedIds = checkedIds
        if (!isDontShowAgain) {
            agreementIdList.uncheckedIds = uncheckedIds
        } else {
            agreementIdList.setIgnoredIds(uncheckedIds)
        }
        // The package name is sent only for a non-empty packet name, which setPacketContent
        // supplies for store flows.
        if (responseAgreement!!.packetName != null && responseAgreement!!.packetName.isNotEmpty()) {
            agreementIdList.packageName = responseAgreement!!.packetName
        }
        ServiceFactory.getMagazineService().setAgreements(agreementIdList).enqueue(object : Callback<GeneralServiceResponse> {
            override fun onResponse(call: Call<GeneralServiceResponse?>, response: Response<GeneralServiceResponse?>) {
                dismissDialog()
                if (response.isSuccessful) {
                    // The carrier-billing flag is computed from the current model so the caller
                    // learns whether any agreement requires it.
                    redirectActivity(true, checkAgreementsCarrierBillingMandatory(responseAgreement))
                } else {
                    // On error the screen stays open with the user's choices intact, so they can
                    // retry.
                    AppUtils.showModal(
                        context,
                        getString(R.string.unexpected_error_occured),
                        "",
                        R.drawable.icon_modal_fail
                    )
                }
            }

            override fun onFailure(call: Call<GeneralServiceResponse?>, t: Throwable) {
                dismissDialog()
                AppUtils.showModal(
                    context,
                    getString(R.string.unexpected_error_occured),
                    "",
                    R.drawable.icon_modal_fail
                )
            }
        })
    }

    /**
     * Returns true as soon as one agreement carries the flag, and false for a null model or an
     * empty list.
     */
    private fun checkAgreementsCarrierBillingMandatory(responseAgreement: ResponseAgreement?): Boolean {
        if (responseAgreement != null) {
            for (model in responseAgreement.agreements) {
                if (model.isCarrierBillingMandatory) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Stores the live model, including edited email and check states, so onCreate can restore it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (responseAgreement != null) {
            outState.putParcelable(KEY_BUNDLE_RESPONSE_AGREEMENT, responseAgreement)
        }
    }

    /**
     * Under LOGIN, the screen finishes only on success or when skipping is allowed, so a back
     * press with a mandatory agreement pending does nothing. Store and carrier-billing flows
     * always finish, with RESULT_OK on success or RESULT_CANCELED otherwise. Other triggers just
     * finish.
     */
    fun redirectActivity(
        successfulRedirection: Boolean,
        carrierBillingMandatory: Boolean
    ) {
        if (agreementTriggeringPointType == AGREEMENT_TRIGGERING_POINT_LOGIN) {
            if (successfulRedirection || canUserSkipAgreement()) {
                val intent = Intent()
                intent.putExtra(KEY_BUNDLE_LOGIN_PARAMETERS, loginParameters)
                setResult(RESULT_OK, intent)
                checkTaskRootAndFinish()
            }
        } else if (agreementTriggeringPointType == AGREEMENT_TRIGGERING_POINT_CARRIER_BILLING || agreementTriggeringPointType == AGREEMENT_TRIGGERING_POINT_STORE_PACKET) {
            val returnIntent = Intent()

            // The caller reads this extra under the literal key, whatever the result code.
            returnIntent.putExtra("isCarrierBillingMandatory", carrierBillingMandatory)
            if (successfulRedirection) {
                sendPurchaseAgreementApprovalEvent()
                setResult(RESULT_OK, returnIntent)
            } else {
                setResult(RESULT_CANCELED, returnIntent)
            }
            checkTaskRootAndFinish()
        } else {
            checkTaskRootAndFinish()
        }
    }

    /**
     * When this activity is the root of its task, finishing would leave no screen, so MainActivity
     * is opened as well.
     */
    private fun checkTaskRootAndFinish() {
        finish()
        if (isTaskRoot) {
            MainActivity.start(context, 0)
        }
    }

    /**
     * Back is first offered to consumeBackPress from the base class. Only when that returns false
     * does it count as an unsuccessful exit.
     */
    override fun onBackPressed() {
        if (!consumeBackPress()) {
            redirectActivity(false, checkAgreementsCarrierBillingMandatory(responseAgreement))
        }
    }

    /**
     * Runs on every onStart, so returning to the screen sends the section event again.
     */
    private fun sendEvent() {
        val help = Help()
        help.setSection("Agreements")
        ObsalioUserSync.sendObsalioEvent(help)
    }

    companion object {
        private const val KEY_BUNDLE_AGREEMENT_TRIGGERING_POINT_TYPE = "AGREEMENT_TRIGERRING_POINT_TYPE"
        private const val KEY_BUNDLE_RESPONSE_AGREEMENT = "RESPONSE_AGREEMENT"
        const val KEY_BUNDLE_STORE_TITLE = "STORE_TITLE"
        const val KEY_BUNDLE_STORE_PRICE = "STORE_PRICE"
        const val KEY_BUNDLE_LOGIN_PARAMETERS = "LOGIN_PARAMETERS"
        private const val AGREEMENT_TRIGGERING_POINT_SETTINGS = "SETTINGS"
        private const val AGREEMENT_TRIGGERING_POINT_STORE_PACKET = "STORE_PACKET"
        private const val AGREEMENT_TRIGGERING_POINT_CARRIER_BILLING = "CARRIER_BILLING"
        const val AGREEMENT_TRIGGERING_POINT_LOGIN = "LOGIN"
        /**
         * Address opened by the privacy policy span.
         */
        private const val DERGILIK_PRIVACY_POLICY_URL = "https://www.publisher.example/aydinlatma-metni"

        /**
         * Reports null for failure, a non-success response, a null body, or a null or empty list,
         * and reports the body otherwise. This lets callers open the screen only when there is
         * something to accept.
         */
        fun requestAgreements(agreementTriggeringPointType: String, agreementListener: AgreementListener) {
            ServiceFactory.getMagazineService().getAgreements(agreementTriggeringPointType).enqueue(AgreementFetchCallback(agreementListener))
        }

        /**
         * Passes the prefetched model so no second request is made. The login parameters come back
         * in the result intent.
         */
        fun startLoginAgreement(context: Activity, agreementTriggeringPointType: String, responseAgreement: ResponseAgreement, loginParameters: LoginParameters) {
            val intent = Intent(context, AgreementActivity::class.java)
            intent.putExtra(KEY_BUNDLE_AGREEMENT_TRIGGERING_POINT_TYPE, agreementTriggeringPointType)
            intent.putExtra(KEY_BUNDLE_RESPONSE_AGREEMENT, responseAgreement)
            intent.putExtra(KEY_BUNDLE_LOGIN_PARAMETERS, loginParameters)
            context.startActivityForResult(intent, 34590)
        }

        /**
         * The title and price become the packet name and price that are shown and sent as
         * packageName.
         */
        fun startStorePacketAgreement(context: Activity, agreementTriggeringPointType: String, responseAgreement: ResponseAgreement, storeTitle: String?, storePrice: String?) {
            val intent = Intent(context, AgreementActivity::class.java)
            intent.putExtra(KEY_BUNDLE_AGREEMENT_TRIGGERING_POINT_TYPE, agreementTriggeringPointType)
            intent.putExtra(KEY_BUNDLE_RESPONSE_AGREEMENT, responseAgreement)
            intent.putExtra(KEY_BUNDLE_STORE_TITLE, storeTitle)
            intent.putExtra(KEY_BUNDLE_STORE_PRICE, storePrice)
            context.startActivityForResult(intent, 34589)
        }

        /**
         * Sends no model, so the activity fetches the agreements itself. Any result it sets goes
         * to no caller.
         */
        fun start(context: Context, agreementTriggeringPointType: String) {
            val intent = Intent(context, AgreementActivity::class.java)
            intent.putExtra(KEY_BUNDLE_AGREEMENT_TRIGGERING_POINT_TYPE, agreementTriggeringPointType)
            context.startActivity(intent)
        }

        /**
         * Folds every failure and empty case into a single null callback so listeners handle one
         * branch.
         */
        private class AgreementFetchCallback(private val agreementListener: AgreementListener) : Callback<ResponseAgreement> {
            override fun onResponse(call: Call<ResponseAgreement>, response: Response<ResponseAgreement>) {
                if (!response.isSuccessful || response.body() == null || response.body()!!.agreements == null || response.body()!!.agreements.isEmpty()) {
                    agreementListener.onAgreementLoaded(null)
                } else {
                    agreementListener.onAgreementLoaded(response.body())
                }
            }

            override fun onFailure(call: Call<ResponseAgreement>, t: Throwable) {
                agreementListener.onAgreementLoaded(null)
            }
        }
    }

    interface AgreementListener {
        // Receives the fetched agreements, or null when none are available
        fun onAgreementLoaded(responseAgreement: ResponseAgreement?)
    }
}
