/*
 * Fetches a news feed: the first page uses a fixed URL, later pages a full URL given by the
 * caller.
 */
package com.meltemex.dergilik.requests;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface YaaniService {

    @GET("/engine/experts/web-search/cnzpxc/v1/cnews?Req=YOUR_REQUEST_ID&ApiKey=YOUR_API_KEY&Lang=tr&Limit=10&Offset=0&cat=top&0yaani=true")
    Call<ResponseBody> getNewsFirstPage();

    @GET
    Call<ResponseBody> getNewsNextPages(@Url String url);
}
