/*
 * Declares the Retrofit 1 calls for a second service: a multipart POST of an original image, its
 * thumbnail, text fields and pixel size, a token request, base-URL and provisioning calls,
 * fetching and approving a numbered document, a raw PUT of image bytes, and three login posts.
 * Every method is void and ends in a Callback, so Retrofit runs each request asynchronously and
 * reports the result or error through that callback.
 */
package com.meltemex.dergilik.requests;

import com.meltemex.dergilik.models.cropy.ActionResult;
import com.meltemex.dergilik.models.cropy.DeviceInfo;
import com.meltemex.dergilik.models.cropy.Eula;
import com.meltemex.dergilik.models.cropy.NewUser;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedInput;

public interface CropyRestApi {

    @Multipart
    @POST("/saveCropped")
    void saveCropped(@Part("shareType") String shareType,
                     @Part("title") String title,
                     @Part("desc") String desc,
                     @Part("url") String url,
                     @Part("lang") String lang,
                     @Part("contentType") String contentType,
                     @Part("mix") String mix,
                     @Part("org") TypedFile originalImg,
                     @Part("thumb") TypedFile thumbImg,
                     @Part("imageWidth") int imageWidth,
                     @Part("imageHeight") int imageHeight,
                     Callback<Response> cb);

    @POST("/getToken")
    void getToken(@Body() String body,Callback<String> callback);

    @POST("/api/container/baseUrl")
    void baseUrl(Callback<ActionResult> callback);

    @POST("/api/account/provision")
    void provision(Callback<ActionResult> callback);

    @GET("/api/eula/get/tr")
    void eulaGet(Callback<Eula> callback);

    @GET("/api/eula/approve/{eulaid}")
    void eulaApprove(@Path("eulaid") int eulaId,Callback<ActionResult> callback);

    /**
     * The uuid is URL-encoded into the only path segment; a body that also implements TypedOutput,
     * such as TypedFile, is streamed unchanged instead of being converted.
     */
    @PUT("/{uuid}")
    void uploadImage(@Path("uuid") String uuid,@Body TypedInput file, Callback<ActionResult> callback);

    /**
     * rememberMe=on is fixed in the relative URL, so every call sends it.
     */
    @POST("/api/auth/gsm/login?rememberMe=on")
    void gsm(@Body DeviceInfo deviceInfo,Callback<Object> callback);

    @POST("/api/auth/token?rememberMe=on")
    void login(@Body NewUser user, Callback<Object> callback);

    @POST("/api/auth/rememberMe")
    void rememberMe(@Body DeviceInfo info,Callback<Object> callback);
}
