/*
 * Retrofit callback that posts the article tag list into the LiveData it was given. A successful
 * response with a body becomes a success Resource; an error status, an empty body or a transport
 * failure leaves the LiveData without a value.
 */
package com.meltemex.dergilik.article.viewmodel

import androidx.lifecycle.MutableLiveData
import com.meltemex.dergilik.discover.common.Resource
import com.meltemex.dergilik.models.ArticleTag
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ArticleTagCallback(private val data: MutableLiveData<Resource<ArrayList<ArticleTag>>>) :
    Callback<ArrayList<ArticleTag>> {

    override fun onResponse(
        call: Call<ArrayList<ArticleTag>>, response: Response<ArrayList<ArticleTag>>
    ) {
        if (response.isSuccessful) {
            response.body()?.let {
                data.value = Resource.success<ArrayList<ArticleTag>>(it)
            }
        }
    }

    override fun onFailure(call: Call<ArrayList<ArticleTag>>, t: Throwable) {

    }

}
