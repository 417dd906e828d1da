/*
 * Logs one debug line with the method and URL before each request. After the response it logs the
 * final URL, the status code and the round-trip time, tags both lines with ServiceFactory's class,
 * and returns the response unchanged.
 */
package com.meltemex.dergilik.network

import okhttp3.Interceptor
import okhttp3.Response
import unnamed.DergilikLogger

class LoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val requestUrl = request.url.toString()
        val requestMethod = request.method

        DergilikLogger.logDebug(
            ServiceFactory::class.java,
            "--> $requestMethod $requestUrl"
        )

        val response = chain.proceed(request)

        val responseCode = response.code.toString()
        // Reads the URL from response.request, which can differ from the URL sent if a later step
        // changed the request.
        val responseUrl = response.request.url.toString()
        val receivedAt = response.receivedResponseAtMillis
        val sentAt = response.sentRequestAtMillis
        // For example, sentAt 1000 and receivedAt 1250 log "(250ms)".
        val message = "<-- $responseUrl $responseCode (${receivedAt - sentAt}ms)"

        DergilikLogger.logDebug(ServiceFactory::class.java, message)

        return response
    }
}
