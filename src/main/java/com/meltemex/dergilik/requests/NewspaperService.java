/*
 * Declares the Retrofit endpoints for newspapers: listings, details, auto-download toggles,
 * download deletion, download redirects, login and purchase permission checks. Each method returns
 * an unexecuted Call built from its annotations, and several share one path and differ only by
 * added query parameters or an extra path segment.
 */
package com.meltemex.dergilik.requests;

import com.meltemex.dergilik.models.DssRequest;
import com.meltemex.dergilik.models.NewspaperDeleteModel;
import com.meltemex.dergilik.models.NewspaperDetail;
import com.meltemex.dergilik.models.Returns;
import com.meltemex.dergilik.models.body.RsaRequestObject;
import com.meltemex.dergilik.models.body.RsaResponseObject;
import com.meltemex.dergilik.models.responses.GeneralServiceResponse;
import com.meltemex.dergilik.models.responses.ResponseGazeteDetay;
import com.meltemex.dergilik.models.responses.ResponseLogin;
import com.meltemex.dergilik.models.responses.ResponsePermissionCheck;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NewspaperService {

    @DELETE("/api/removeAutoDownload/{groupId}")
    Call<ResponseBody> removeAutoDownload(@Path("groupId") int groupId);

    @PUT("/api/addAutoDownload/{groupId}")
    Call<ResponseBody> addAutoDownload(@Path("groupId") int groupId);

    @GET("/api/getNewspaperIdByGroupId/{id} ")
    Call<Returns> getLastNewspaper(@Path("id") int id);

    @GET("/api/latestNewspapersV2")
    Call<ArrayList<NewspaperDetail>> getLatestNewspaper();

    /**
     * Same path as getLatestNewspaper, adding the homepage flag as a query parameter.
     */
    @GET("/api/latestNewspapersV2")
    Call<ArrayList<NewspaperDetail>> getNationalNewspaper(@Query("homepage") boolean isHomePage);

    @GET("/api/regionalNewspapersV2")
    Call<ArrayList<NewspaperDetail>> getRegionalNewspaper();

    @GET("/api/userDownloads")
    Call<ArrayList<NewspaperDetail>> getUserDownloads();

    /**
     * Paged form of getUserDownloads on the same path.
     */
    @GET("/api/userDownloads")
    Call<ArrayList<NewspaperDetail>> getUserDownloadsNewspaperPaging(@Query("page") int page,
                                                                     @Query("size") int size);

    @GET("/api/getNewspaperv2/{newspaperId}")
    Call<ResponseGazeteDetay> getNewsPaper(@Path("newspaperId") int id);

    @GET("/api/deleteUserDownload/{newspaperId}")
    Call<ResponseBody> deleteUserDownload(@Path("newspaperId") int id);

    /**
     * Overload of the call above; the extra segment narrows the deletion to one supplement, e.g.
     * /api/deleteUserDownload/12/3.
     */
    @GET("/api/deleteUserDownload/{newspaperId}/{supplementId}")
    Call<ResponseBody> deleteUserDownload(@Path("newspaperId") int id, @Path("supplementId") int supplementId);

    /**
     * The literal segment all takes the place of the newspaper id; this call returns a parsed
     * response, not the raw body.
     */
    @GET("/api/deleteUserDownload/all")
    Call<GeneralServiceResponse> deleteUserAll();

    @POST("/api/download")
    Call<RsaResponseObject> getRedirectUrl(@Body RsaRequestObject requestObject);


    @HTTP(method = "DELETE", path = "/api/user/newspaper", hasBody = true)
    Call<ResponseBody> deletePartialNewspaper(@Body ArrayList<NewspaperDeleteModel> deleteGazete);

    @POST("/api/user/login/common")
    Call<ResponseLogin> loginCommon(@Body DssRequest dssSystem);

    /**
     * These two paths start at /purchase rather than /api, both resolved from the host root.
     */
    @GET("/purchase/permission/check")
    Call<ResponsePermissionCheck> permissionCheck(@Query("packetId") int packagesId);

    /**
     * The subscription id is sent under the query name key.
     */
    @GET("/purchase/permission/validate")
    Call<ResponsePermissionCheck> purchaseValidate(@Query("key") int subscriptionId);
}
