/*
 * Answers OkHttp authentication challenges by returning the failed request with a fresh
 * Authorization header, or null to give up. authenticate needs a stored refresh token and hands
 * off to refreshAndRetry. That method is synchronized, so parallel challenges refresh one at a
 * time. A later caller finds its header stale and retries with the key already stored. If the
 * refresh call itself gets a 403, the code waits for AutoLoginManager and retries only if a
 * different key appeared.
 */
package com.meltemex.dergilik.network

import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.models.AuthenticationRequest
import com.meltemex.dergilik.models.responses.AuthenticationResponse
import com.meltemex.dergilik.utils.TokenStore
import java.io.IOException
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import unnamed.DergilikLogger

class TokenAuthenticator : Authenticator {

    private fun isAuthHeaderStale(response: Response): Boolean {
        // A request sent without an Authorization header counts as stale, so it is retried with
        // the current key and no refresh call is made.
        val lastKey = response.request.headers.get("Authorization") ?: return true
        return lastKey != DergilikApplication.getContext().authKey
    }

    @Synchronized private fun refreshAndRetry(response: Response, refreshToken: String): Request? {
        // A logged-out user gets null, which stops OkHttp from retrying.
        if (!DergilikApplication.getContext().isUserLoggedIn) return null

        if (isAuthHeaderStale(response)) {
            return response.request.newBuilder()
                    .header("Authorization", DergilikApplication.getContext().authKey)
                    .build()
        }

        // The refresh token travels in the code field with grant type refresh_token.
        val request =
                AuthenticationRequest(
                        grantType = "refresh_token",
                        code = refreshToken,
                        deviceId = DergilikApplication.getContext().androidID,
                        deviceName = DergilikApplication.getContext().androidName
                )

        // execute runs the refresh call synchronously while the lock is held, so other challenges
        // wait for its result.
        val refreshResponse = ServiceFactory.getAuthenticationService().authenticate(request).execute()
        if (refreshResponse.isSuccessful) {
            // The body is dereferenced with !!, which assumes every successful refresh response
            // has a body.
            TokenStore.getInstance(DergilikApplication.getContext()).accessToken =
                    refreshResponse.body()!!.accessToken
            TokenStore.getInstance(DergilikApplication.getContext()).refreshToken =
                    refreshResponse.body()!!.refreshToken
            return response.request.newBuilder()
                    .header("Authorization", DergilikApplication.getContext().authKey)
                    .build()
        }

        if (refreshResponse.code() == 403) {
            AutoLoginManager.INSTANCE.waitForAutoLogin()
            // After auto login, the request is retried only if the user is logged in and the key
            // differs from the one that just failed.
            if (DergilikApplication.getContext().isUserLoggedIn &&
                            isAuthHeaderStale(response)
            ) {
                return response.request.newBuilder()
                        .header("Authorization", DergilikApplication.getContext().authKey)
                        .build()
            }
            return null
        }

        // Any other refresh failure returns null, so the unauthorized response goes back to the
        // caller.
        return null
    }

    @Throws(IOException::class)
    override fun authenticate(route: Route?, response: Response): Request? {
        DergilikLogger.logDebug(
                "TokenAuthenticator: url: ${response.request.url} - response code: ${response.code}"
        )
        val refreshToken =
                TokenStore.getInstance(DergilikApplication.getContext()).refreshToken ?: return null
        return refreshAndRetry(response, refreshToken)
    }
}
