package com.meltemex.dergilik.activities

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback for the bulk bookmark upload; the result is ignored.
 */
class BookmarkUploadCallback internal constructor() : Callback<ResponseBody> {
    /**
     * Both outcomes are no-ops, so a failed upload is neither retried nor reported.
     */
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {}

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {}
}
