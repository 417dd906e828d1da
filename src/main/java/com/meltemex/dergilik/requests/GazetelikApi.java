/*
 * Declares the Retrofit 1 calls for the newspaper service: regional, latest and downloaded
 * newspaper lists, one newspaper's detail, search, auto-download groups, login, token and
 * number-based login calls, and purchase permission checks. Every method except getSearchMagazine
 * is asynchronous and reports through its Callback; getSearchMagazine returns its result and
 * blocks the calling thread. Response here is OkHttp's class, imported above, so those callbacks
 * receive converter output, not Retrofit's raw response.
 */
package com.meltemex.dergilik.requests;

import com.meltemex.dergilik.models.DssRequest;
import com.meltemex.dergilik.models.Items;
import com.meltemex.dergilik.models.Returns;
import com.meltemex.dergilik.models.body.GenerateOtpRequest;
import com.meltemex.dergilik.models.body.MsisdnObject;
import com.meltemex.dergilik.models.body.PostLoginRequest;
import com.meltemex.dergilik.models.body.RsaRequestObject;
import com.meltemex.dergilik.models.body.RsaResponseObject;
import com.meltemex.dergilik.models.body.TokenResponse;
import com.meltemex.dergilik.models.responses.ResponseGazeteDetay;
import com.meltemex.dergilik.models.responses.ResponseGenerateToken;
import com.meltemex.dergilik.models.responses.ResponseLogin;
import com.meltemex.dergilik.models.responses.ResponsePermissionCheck;
import com.meltemex.dergilik.models.responses.ResponseSettingSearch;
import com.squareup.okhttp.Response;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface GazetelikApi {

    @GET("/api/regionalNewspapersV2")
    void getRegionalNewspaper(Callback<ArrayList<Items>> cb);

    /**
     * Blocking call, so run it off the main thread; a null text leaves the query out.
     */
    @GET("/api/v2/search")
    ResponseSettingSearch getSearchMagazine(@Query("text") String text);

    @GET("/api/latestNewspapersV2")
    void getLatestNewspaper(Callback<ArrayList<Items>> callback);

    @GET("/api/getNewspaperv2/{newspaperId}")
    void getNewsPaper(@Path("newspaperId")int magazineId,
                     Callback<ResponseGazeteDetay> callback);

    @GET("/api/getNewspaperIdByGroupId/{id} ")
    void getLastNewspaper(@Path("id") int id,
                          Callback<Returns> callback);

    @POST("/api/user/login/common")
    void loginCommon(@Body DssRequest body, Callback<ResponseLogin> callback);

    @POST("/api/user/login/common/gettransfertoken")
    void getTransferToken(@Body MsisdnObject msisdn, Callback<TokenResponse> callback);

    @GET("/api/userDownloads")
    void getUserDownloads(Callback<ArrayList<Items>> callback);

    @PUT("/api/addAutoDownload/{groupId}")
    void addAutoDownload(@Path("groupId") int groupId, Callback<Response> callback);

    @DELETE("/api/removeAutoDownload/{groupId}")
    void removeAutoDownload(@Path("groupId") int groupId, Callback<Response> callback);

    @POST("/api/download")
    void getRedirectUrl(@Body RsaRequestObject body,Callback<RsaResponseObject> cb);

    /**
     * Two overloads on one base path: one id requests /api/deleteUserDownload/10, two ids request
     * /api/deleteUserDownload/10/2; deleteUserAll uses the literal segment all.
     */
    @GET("/api/deleteUserDownload/{newspaperId}")
    void deleteUserDownload(@Path("newspaperId") int newsPaperId, Callback<Response> callback);

    @GET("/api/deleteUserDownload/{newspaperId}/{supplementId}")
    void deleteUserDownload(@Path("newspaperId") int newsPaperId, @Path("supplementId") int supplementId, Callback<Response> callback);

    @GET("/api/deleteUserDownload/all")
    void deleteUserAll(Callback<com.meltemex.dergilik.models.responses.Response> callback);

    /**
     * Same login and token paths as in DergilikRequest; the base URL of the adapter that builds
     * this interface decides which server receives them.
     */
    @POST("/api/user/login")
    void postLoginNumber(@Body() PostLoginRequest body, Callback<ResponseLogin> callback);

    @POST("/api/user/generateToken")
    void postGenerateToken(@Header("Authorization") String header, @Body() GenerateOtpRequest body, Callback<ResponseGenerateToken> callback);

    @GET("/api/user/headerInsertion")
    void headerInsertion(Callback<ResponseLogin> callback);

    @GET("/purchase/permission/check")
    void permissionCheck(@Query("packetId") int packetId, Callback<ResponsePermissionCheck> cb);

    /**
     * The newspaper id is sent under the query name key, so 42 requests
     * /purchase/permission/validate?key=42.
     */
    @GET("/purchase/permission/validate")
    void purchaseValidate(@Query("key") int newsPaperId, Callback<ResponsePermissionCheck> callback);
}
