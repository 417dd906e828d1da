/*
 * Shows the support chat page in a WebView and passes the user's access token as a cookie.
 * onCreate sets up the toolbar and WebView, then either calls setCookie directly or, for a
 * logged-in user, first waits for a campaign-count request that calls setCookie in both outcomes.
 * setCookie clears all cookies, builds the chat URL from the stored base URL and the app's query
 * parameters, adds the token cookie if a token exists, and loads the page. Links the page
 * navigates to go through ExternalLinkWebViewClient to an outside activity. The activity is also
 * the callback for the cookie-set result.
 */
package com.meltemex.dergilik.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.databinding.ActivitySupportBinding
import com.meltemex.dergilik.events.Help
import com.meltemex.dergilik.models.responses.ResponseTotalCountOfCampaignNumber
import com.meltemex.dergilik.network.ObsalioUserSync
import com.meltemex.dergilik.network.ServiceFactory
import com.meltemex.dergilik.utils.SharedPrefUtils
import com.meltemex.dergilik.utils.TokenStore
import com.meltemex.dergilik.utils.hide
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SupportActivity : TTSBaseActivity(), ValueCallback<Boolean> {
    private lateinit var binding: ActivitySupportBinding

    override fun getLayoutId(): Int = R.layout.activity_support

    override fun getContext(): Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySupportBinding.bind(rootView)
        binding.lifecycleOwner = this

        setToolbar()
        setWebView()

        // Logged-in users wait for one network round trip before the page loads, and logged-out
        // users load it at once.
        if (DergilikApplication.getContext().isUserLoggedIn) {
            validateToken()
        } else {
            setCookie()
        }
    }

    override fun onStart() {
        super.onStart()
        // Analytics are sent on every onStart, not only on first creation.
        sendEvent()
    }

    private fun setToolbar() {
        ivToolbarRight?.hide()
        ivToolbarHeader?.hide()
        tvToolbarHeader?.text = getString(R.string.header_support)
        ivToolbarLeft?.setImageResource(R.drawable.icon_ustbar_back)
        ivToolbarLeft?.setOnClickListener { finish() }
    }

    private fun createUrl(): String {
        // The support chat setting, or the built-in host when that is empty.
        val chatBaseUrl = SharedPrefUtils.getInstance().supportChatBaseUrl.ifEmpty { "https://support-chat.example" }
        val builder = Uri.parse(chatBaseUrl).buildUpon().apply {
            appendPath("index.html")
            appendQueryParameter("client", DergilikApplication.getContext().androidID)
            appendQueryParameter("lang", getString(R.string.accept_language))
            appendQueryParameter("version", "5.34")
            appendQueryParameter("type", "android")
            appendQueryParameter("src", "dergilik")
            appendQueryParameter("theme", "light")
        }

        return builder.toString()
    }

    private fun setWebView() {
        binding.wvSupport.apply {
            // With true, disk files are cleared as well, so the chat page is fetched fresh each
            // time the activity is created.
            clearCache(true)
            // Set before any loadUrl, so the page's link navigations go through this client.
            webViewClient = ExternalLinkWebViewClient()
            settings.javaScriptEnabled = true

        }
    }

    private fun setCookie() {
        val cookieManager = CookieManager.getInstance()
        // Removes every cookie for the app's WebViews, including any token left from an earlier
        // session.
        cookieManager.removeAllCookies(null)

        val url = createUrl()
        var token = TokenStore.getInstance(this).accessToken
        // A missing token is treated as empty, and in that case no cookie is set and the page
        // loads without it.
        if (token == null)
            token = ""
        if (token.isNotEmpty()) {
            val cookie = "X-Auth-Token=" + token + ";HttpOnly;Secure"
            cookieManager.acceptCookie()
            // The cookie is scoped to the built chat URL, and the result is passed to
            // onReceiveValue.
            cookieManager.setCookie(url, cookie, this)
            cookieManager.setAcceptThirdPartyCookies(binding.wvSupport, true)
        }

        // Loads whether or not a cookie was set.
        binding.wvSupport.loadUrl(url)
    }

    // The result is ignored; the cookie is set and the page loaded either way.
    private fun validateToken() {
        // Both callbacks call setCookie before dismissDialog, so the page load begins while the
        // dialog is still showing.
        showDialog()
        val callMagCount = ServiceFactory.getMagazineService().totalCountOfCampaign
        callMagCount.enqueue(object : Callback<ResponseTotalCountOfCampaignNumber> {
            override fun onResponse(call: Call<ResponseTotalCountOfCampaignNumber>, response: Response<ResponseTotalCountOfCampaignNumber>) {
                setCookie()
                dismissDialog()
            }

            override fun onFailure(call: Call<ResponseTotalCountOfCampaignNumber>, t: Throwable) {
                setCookie()
                dismissDialog()
            }
        })
    }


    /**
     * Receives the cookie-set result from setCookie; the value does not affect the page.
     */
    override fun onReceiveValue(value: Boolean?) {
        "onReceiveValue: $value"
    }

    inner class ExternalLinkWebViewClient : WebViewClient() {
        /**
         * Returns true on every path, so the WebView itself never loads these URLs: the link goes
         * to an app that can handle it, or it is dropped if none resolves or an exception is
         * thrown.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return try {
                val uri = Uri.parse(url)
                // context comes from the outer activity's getContext override.
                val packageManager = context.packageManager
                val browserIntent = Intent(Intent.ACTION_VIEW).setData(uri)
                if (browserIntent.resolveActivity(packageManager) != null) {
                    context.startActivity(browserIntent)
                }
                true
            } catch (e: Exception) {
                true
            }
        }
    }

    private fun sendEvent(){
        DergilikApplication.getContext().sendCustomDimensionAndMetric("Dergilik Destek", null)
        ObsalioUserSync.sendObsalioEvent(Help().apply {
            setSection("Chatbot")
        })
    }

    companion object {
        fun start(context: Context) {
            // Unlike SettingsActivity.open, there is no login check here, and logged-out users get
            // the page without a token cookie.
            context.startActivity(Intent(context, SupportActivity::class.java))
        }
    }
}
