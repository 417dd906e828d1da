/*
 * Shows the help screen, whose layout binding exposes this activity so its rows can call the
 * on...Clicked methods, each of which opens another screen. onCreate sets up the toolbar and then
 * branches on login state. For a logged-in user the profile is fetched and applied, then the
 * contact and support rows are set from remote config and FirebaseConfigManager.setUpRemoteConfig
 * is called. A guest only registers this activity as the config fetch listener. Both listener
 * callbacks, onSuccess and onFailure, reapply the same row visibility rules.
 */
package com.meltemex.dergilik.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.databinding.ActivityHelpBinding
import com.meltemex.dergilik.events.ChatbotMenuClicked
import com.meltemex.dergilik.models.Profile
import com.meltemex.dergilik.network.ObsalioUserSync
import com.meltemex.dergilik.network.ServiceFactory
import com.meltemex.dergilik.utils.FirebaseConfigManager
import com.meltemex.dergilik.utils.hide
import com.meltemex.dergilik.utils.show
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.DergilikLogger
import unnamed.RemoteConfigManager

class HelpActivity : TTSBaseActivity(), FirebaseConfigManager.FetchListener {

    /**
     * Set in onCreate; every other method that touches views relies on onCreate having run first.
     */
    private lateinit var binding: ActivityHelpBinding
    override fun getContext(): Context = this

    override fun getLayoutId(): Int = R.layout.activity_help


    companion object {
        /**
         * Page opened in WebViewActivity by onPrivacyPolicyClicked.
         */
        private const val POLICY_URL = "https://www.reader-app.example/aydinlatma-metni"

        /**
         * @param context The context to use. Usually your [Application] instance.
         */
        fun start(context: Context) {
            val starter = Intent(context, HelpActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * Kullanicinin profil bilgilerini [ServiceFactory]'den alir.
     */
    private fun checkProfile() {
        val magazineService = ServiceFactory.getMagazineService()
        val profileCall = magazineService.profile
        profileCall.enqueue(object : Callback<Profile> {
            override fun onResponse(call: Call<Profile>, response: Response<Profile>) {
                // The profile is applied only for a successful response with a body; an error code
                // or empty body leaves the login manager as it was.
                if (response.isSuccessful && response.body() != null) {
                    loginManager.applyProfile(response.body())
                }
                // Runs for every response, successful or not, so the rows are set even when the
                // profile can't be loaded; onFailure does the same for network errors.
                setVisibilityAndFetchAfter()
            }

            override fun onFailure(call: Call<Profile>, t: Throwable) {
                setVisibilityAndFetchAfter()
            }
        })
    }

    /**
     * Kullanicinin giris durumunu kontrol eder.
     */
    private fun checkUserLoggedIn() {
        if (DergilikApplication.getContext().isUserLoggedIn) {
            checkProfile()
        } else {
            // A guest skips the profile request, and row visibility then waits for a fetch
            // listener callback, since fetchFirebaseData itself only registers the listener.
            fetchFirebaseData()
        }
    }

    private fun fetchFirebaseData() {
        val firebaseConfigManager = FirebaseConfigManager.getInstance()
        firebaseConfigManager.setFetchListener(this)
    }

    /**
     * Iletisim satirlarinin gorunurlugunu degismek icin kullanilir. Chatbot gorunur ise destek
     * satiri, degilse bize ulasin satiri gosterilir.
     */
    private fun setLineVisibility() {
        // The empty view is hidden on every call, including when no menu data is available.
        binding.rlEmptyView.hide()
        val feature = RemoteConfigManager.getInstance().feature

        val menuVisibility = feature?.menuVisibility
        // With no feature or no menuVisibility, both rows keep the visibility set in the layout.
        if (menuVisibility != null) {

            // Exactly one of the two rows is shown: chatbot on means the support row, off means
            // the contact-us row.
            if (menuVisibility.isChatBotVisible) {
                binding.rlContactUs.hide()
                binding.rlSupport.show()
            } else {
                binding.rlContactUs.show()
                binding.rlSupport.hide()
            }
        }
    }

    /**
     * Set up the toolbar.
     */
    private fun setToolbar() {
        // Each toolbar view is nullable and is changed only when it is present.
        if (ivToolbarRight != null) ivToolbarRight!!.visibility = View.GONE
        if (ivToolbarHeader != null) {
            ivToolbarHeader!!.visibility = View.GONE
        }
        if (tvToolbarHeader != null) {
            tvToolbarHeader!!.text = getText(R.string.help_tab_header)
        }
        if (ivToolbarLeft != null) {
            ivToolbarLeft!!.setImageResource(R.drawable.icon_ustbar_back)
        }
        if (ivToolbarLeft != null) {
            // The back icon goes through onBackPressed, so it gets the same consumeBackPress and
            // task-root handling as the system back button.
            ivToolbarLeft!!.setOnClickListener { onBackPressed() }
        }
    }

    private fun setVisibilityAndFetchAfter() {
        setLineVisibility()
        // Visibility is set from the config RemoteConfigManager already holds, before
        // setUpRemoteConfig is called.
        FirebaseConfigManager.getInstance().setUpRemoteConfig()
    }

    fun onAgreementsClicked() {
        AgreementActivity.start(this@HelpActivity, "SETTINGS")
    }

    override fun onBackPressed() {
        // When consumeBackPress returns true, the press is handled there and the activity stays
        // open.
        if (!consumeBackPress()) {
            DergilikLogger.logDebug(HelpActivity::class.java, "Geri aksiyonu alındı.")
            super.onBackPressed()
            // If this activity was the task root, MainActivity is started after finishing, so the
            // user lands on the main screen instead of leaving the app.
            if (isTaskRoot) {
                MainActivity.start(this@HelpActivity, 0)
            }
        }
    }

    fun onContactUsClicked() {
        ContactUsActivity.start(this@HelpActivity)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binds to the existing rootView instead of inflating the layout again.
        binding = ActivityHelpBinding.bind(rootView)

        binding.lifecycleOwner = this
        // Exposes this activity to the layout's binding expressions.
        binding.helpActivity = this
        // This value is read once here, so a later login or logout while the activity is open does
        // not update it.
        binding.isLogin = DergilikApplication.getContext().isUserLoggedIn

        this.setToolbar()
        this.checkUserLoggedIn()
        binding.tvVersionCode.text = "5.34"
    }

    override fun onFailure() {
        // A failed fetch still applies the visibility rules to whatever config RemoteConfigManager
        // currently holds, just as onSuccess does.
        setLineVisibility()
    }

    fun onFaqClicked() {
        SssActivity.newIntent(this)
    }

    fun onHowToUseClicked() {
        NasilKullanirimActivity.newIntent(this, null)
    }

    fun onLibrariesClicked() {
        LibrariesActivity.newIntent(this)
    }

    fun onPrivacyPolicyClicked() {
        WebViewActivity.newIntent(
            this, POLICY_URL
        )
    }

    override fun onStart() {
        super.onStart()
        // Sent on every onStart, so returning to this screen from a page it opened reports it
        // again.
        DergilikApplication.getContext().sendCustomDimensionAndMetric(
            "Yardım", null
        )
    }

    override fun onSuccess() {
        setLineVisibility()
    }

    fun onSupportClicked() {
        // The event is sent before the support screen opens.
        ObsalioUserSync.sendObsalioEvent(ChatbotMenuClicked())
        SupportActivity.start(this@HelpActivity)
    }
}
