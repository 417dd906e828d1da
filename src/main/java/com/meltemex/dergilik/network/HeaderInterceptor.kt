/*
 * Adds headers to each request before passing it down the chain. The Authorization key is added
 * only when this instance was built with hasAuthentication and the user is logged in. The
 * user-agent, Accept-Language, client-version and campaignVersion headers are added every time.
 */
package com.meltemex.dergilik.network

import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(private val hasAuthentication: Boolean) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        val builder = request.newBuilder()
        if (DergilikApplication.getContext().isUserLoggedIn() && hasAuthentication) {
            val header = DergilikApplication.getContext().getAuthKey()
            // addHeader appends instead of replacing, so an Authorization header already on the
            // request would stay next to this one.
            builder.addHeader("Authorization", header)
        }
        builder.addHeader("user-agent", "google")
        builder.addHeader(
            "Accept-Language",
            DergilikApplication.getContext().getString(R.string.accept_language)
        )
        builder.addHeader("client-version", "5.34").build()
        builder.addHeader("campaignVersion", "5").build()

        return chain.proceed(builder.build())
    }
}
