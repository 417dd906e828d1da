/*
 * Declares the main Retrofit 1 contract of the app: catalog and search lookups for magazines,
 * articles, books and newspapers, the user's library, favourites and bookmarked pages, profile and
 * address edits, Google Play purchase registration, campaign popups, help pages and settings
 * toggles. Almost every method is void with a trailing Callback, so Retrofit runs it
 * asynchronously; the three methods that return a value instead block the calling thread. Several
 * URLs are declared twice, with different result types or extra query or header parameters, and
 * the caller picks the variant. Callback<Response> uses Retrofit's raw client Response imported
 * above, so no body conversion happens for those calls.
 */
package com.meltemex.dergilik.requests;

import com.meltemex.dergilik.models.Address;
import com.meltemex.dergilik.models.AllPagesMagazine;
import com.meltemex.dergilik.models.Article;
import com.meltemex.dergilik.models.ArticlePaging;
import com.meltemex.dergilik.models.Banner;
import com.meltemex.dergilik.models.Campaign;
import com.meltemex.dergilik.models.Category;
import com.meltemex.dergilik.models.DateDto;
import com.meltemex.dergilik.models.FilterParameter;
import com.meltemex.dergilik.models.Language;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.models.NewCampaign;
import com.meltemex.dergilik.models.Page;
import com.meltemex.dergilik.models.Profile;
import com.meltemex.dergilik.models.Returns;
import com.meltemex.dergilik.models.body.AddCropy;
import com.meltemex.dergilik.models.body.Aggrement;
import com.meltemex.dergilik.models.body.Anket;
import com.meltemex.dergilik.models.body.Bookmarks;
import com.meltemex.dergilik.models.body.ContactUs;
import com.meltemex.dergilik.models.body.GenerateOtpRequest;
import com.meltemex.dergilik.models.body.PostEditName;
import com.meltemex.dergilik.models.body.PostLoginRequest;
import com.meltemex.dergilik.models.body.RemoveFavorite;
import com.meltemex.dergilik.models.body.SubscriptionRequest;
import com.meltemex.dergilik.models.responses.ArticlePopupResponse;
import com.meltemex.dergilik.models.responses.ContactUsResponseModel;
import com.meltemex.dergilik.models.responses.GeneralServiceResponse;
import com.meltemex.dergilik.models.responses.ResponseAbout;
import com.meltemex.dergilik.models.responses.ResponseAllPages;
import com.meltemex.dergilik.models.responses.ResponseArticleDetail;
import com.meltemex.dergilik.models.responses.ResponseAutoDownloadList;
import com.meltemex.dergilik.models.responses.ResponseCancelSubscription;
import com.meltemex.dergilik.models.responses.ResponseCropy;
import com.meltemex.dergilik.models.responses.ResponseDashboard;
import com.meltemex.dergilik.models.responses.ResponseFaq;
import com.meltemex.dergilik.models.responses.ResponseFavourites;
import com.meltemex.dergilik.models.responses.ResponseFilterLanguage;
import com.meltemex.dergilik.models.responses.ResponseGenerateToken;
import com.meltemex.dergilik.models.responses.ResponseLogin;
import com.meltemex.dergilik.models.responses.ResponseMagazineDetail;
import com.meltemex.dergilik.models.responses.ResponseMagazineSearch;
import com.meltemex.dergilik.models.responses.ResponseNewspaperDetails;
import com.meltemex.dergilik.models.responses.ResponsePackets;
import com.meltemex.dergilik.models.responses.ResponsePageBookmark;
import com.meltemex.dergilik.models.responses.ResponsePhoto;
import com.meltemex.dergilik.models.responses.ResponseRemovePage;
import com.meltemex.dergilik.models.responses.ResponseSayfaDetay;
import com.meltemex.dergilik.models.responses.ResponseSettingSearch;
import com.meltemex.dergilik.models.responses.ResponseSettings;
import com.meltemex.dergilik.models.responses.ResponseTotalCountOfCampaignNumber;
import com.meltemex.dergilik.models.responses.ResponseUserSubscriptions;
import com.meltemex.dergilik.models.responses.SubscriptionRequestResponse;
import com.meltemex.dergilik.models.search.ResultSet;
import com.meltemex.dergilik.models.search.SearchModel;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

public interface DergilikRequest {

    /**
     * Synchronous: the parsed list is returned directly and the calling thread waits for the
     * network, so call it from a background thread. The keyword is URL-encoded into the path, so a
     * space becomes %20, and a null keyword throws before any request is sent.
     */
    @GET("/api/search/all/{keyword}")
    List<SearchModel> getAllSearch(@Path("keyword") String keyword);

    /**
     * The result type is the app's own Response model, written in full because the simple name
     * Response in this file means Retrofit's raw response; ("article", 12) requests
     * /api/share/article/12.
     */
    @GET("/api/share/{type}/{id}")
    void getShareInfo(@Path("type") String contentType,
                      @Path("id") int contentId,
                      Callback<com.meltemex.dergilik.models.responses.Response> callback);

    @GET("/api/magazine/getMagazineIdByGroupId/{id}")
    void getLastMagazine(@Path("id") int groupId,
                         Callback<Returns> callback);

    @GET("/api/article/allNew/{pageNumber}")
    void getArticlePage(@Path("pageNumber") int pageNumber, Callback<ArticlePaging> callback);

    /**
     * Same path as getArticlePage plus the articleSwitch query, so page 2 with "on" requests
     * /api/article/allNew/2?articleSwitch=on; a null switch drops the query and the call matches
     * getArticlePage.
     */
    @GET("/api/article/allNew/{pageNumber}")
    void getRecommendedArticlePage(@Path("pageNumber") int pageNumber,
                                   @Query("articleSwitch") String articleSwitch,
                                   Callback<ArticlePaging> callback);

    @GET("/api/article/getArticle/{articleId}")
    void getArticlePageDetail(@Path("articleId") int articleId, Callback<Article> callback);

    @GET("/api/magazine/bestSellers")
    void getBestSellersMagazines(Callback<ArrayList<Magazine>> callback);

    @GET("/api/magazine/latest")
    void getLatestMagazines(Callback<ArrayList<Magazine>> callback);

    @GET("/api/magazine/free")
    void getFreeMagazines(Callback<ArrayList<Magazine>> callback);

    @GET("/api/magazine/recommended")
    void getRecommendedMagazines(Callback<ArrayList<Magazine>> callback);

    @GET("/api/banner/all")
    void getBanner(Callback<ArrayList<Banner>> callback);

    /**
     * With Retrofit's raw Response as the result, the callback gets the status and undecoded body
     * instead of a model.
     */
    @PUT("/api/user/magazine/autodownload/add/{magazineId}")
    void putAddAutodownloadMagazine(@Path("magazineId") int id,Callback<Response> callback);

    /**
     * true is a fixed path segment, not a parameter.
     */
    @GET("/api/dashboard/true")
    void getDashboard(Callback<ResponseDashboard> callback);

    /**
     * /Pages is also the path of postPages and deletePages; only the HTTP verb tells the three
     * apart.
     */
    @GET("/Pages")
    void getPages(Callback<ArrayList<Page>> callback);

    @GET("/api/user/subscriptions/purchases/all")
    void getUserSubscriptions(Callback<ResponseUserSubscriptions> callback);

    /**
     * The purchase and buyItem calls below take the same SubscriptionRequest body, but this one
     * expects a JSON array of results rather than a single object.
     */
    @POST("/api/user/subscription/register/googleplay")
    void postSubscription(@Body SubscriptionRequest body,
                          Callback<ArrayList<GeneralServiceResponse>> callback);

    @POST("/api/user/purchase/googleplay")
    void postPurchaseGooglePlay(@Body SubscriptionRequest body,
                          Callback<GeneralServiceResponse> callback);

    @POST("/api/user/buyItem/googleplay")
    void postBuyItemGooglePlay(@Body SubscriptionRequest body,
                          Callback<GeneralServiceResponse> callback);

    @POST("/Pages")
    void postPages(Callback<ArrayList<Page>> callback);

    @GET("/api/article/all")
    void getArticles(Callback<ArrayList<Article>> callback);

    @DELETE("/api/user/magazines")
    void deleteAll(Callback<com.meltemex.dergilik.models.responses.Response> callback);

    @DELETE("/api/user/magazine/delete/{magazineId}")
    void deleteUserMagazine(@Path("magazineId") int id,
                            Callback<Response> callback);

    @GET("/api/user/magazine/all")
    void getAllUserMagazines(Callback<ArrayList<Magazine>> callback);

    @GET("/api/UserMagazine")
    void getUserMagazine(Callback<ArrayList<Magazine>> callback);

    @DELETE("/Pages")
    @FormUrlEncoded
    void deletePages(@Field("MagazineId") int MagazineId,
                     @Field("PageNumber") int PageNumber,
                     Callback<ArrayList<Page>> callback);

    /**
     * The id travels in the query string, for example /Favourites?favouriteId=5, since this DELETE
     * has no body.
     */
    @DELETE("/Favourites")
    void deleteFavourites(@Query("favouriteId") int favouriteId,
                          Callback<Response> callback);

    /**
     * getMagazine and getMagazineDownload read different paths into the same
     * ResponseMagazineDetail model.
     */
    @GET("/api/magazine/dynamic/{magazineId}")
    void getMagazine(@Path("magazineId") int magazineId,
                     Callback<ResponseMagazineDetail> callback);

    @GET("/api/magazine/{magazineId}/download")
    void getMagazineDownload(@Path("magazineId") int magazineId,
                             Callback<ResponseMagazineDetail> callback);

    @GET("/api/search/magazine/{keyword}")
    void getSearchMagazine(@Path("keyword") String keyword,
                           Callback<ResponseSettingSearch> callback);



    /**
     * Blocking overload of the search above; Java tells the two apart only by the Callback
     * parameter, and this one returns the parsed result on the caller's thread.
     */
    @GET("/api/search/magazine/{keyword}")
    ResponseSettingSearch getSearchMagazine(@Path("keyword") String keyword);

    /**
     * All three path segments come from the caller, and page and size are ints, so both queries
     * are always sent; ("v2", "magazine", "abc", 0, 20) requests
     * /api/search/v2/magazine/abc?page=0&size=20.
     */
    @GET("/api/search/{v2}/{type}/{keyword}")
    void getSingleSearch(@Path("v2") String version,
                         @Path("type") String type,
                         @Path("keyword") String keyword,
                         @Query("page") int page,
                         @Query("size") int size,
                         Callback<ResultSet> callback);

    /**
     * The String array is not a TypedOutput, so the adapter's converter serializes it as the
     * request body.
     */
    @POST("/api/getConfig")
    public void filterCategoryandLanguage(@Body() String[] body, Callback<ArrayList<ResponseFilterLanguage>> callback);

    @POST("/api/categoryByLanguage")
    public void filterCategoryLanguage(@Body() FilterParameter body, Callback<ArrayList<Magazine>> callback);

    @GET("/api/language/all")
    void getLanguage(Callback<ArrayList<Language>> callback);

    @GET("/api/search/group/{keyword}")
    void getSearchGroup(@Path("keyword") String keyword,
                        Callback<ResponseMagazineSearch> callback);

    /**
     * Blocking twin of the getSearchGroup above, with the same path and result model.
     */
    @GET("/api/search/group/{keyword}")
    ResponseMagazineSearch getSearchGroup(@Path("keyword") String keyword);


    @DELETE("/api/user/magazine/autodownload/remove/{magazineId}")
    void deleteAutodownloadMagazine(@Path("magazineId") int id,
                                    Callback<Response> callback);

    @DELETE("/api/user/profile/photo/delete")
    void deleteProfilePhoto(Callback<ResponseGenerateToken> callback);

    /**
     * The Authorization value is passed per call rather than set on the adapter; a null value
     * leaves the header out.
     */
    @POST("/api/user/generateToken")
    void postGenerateToken(@Header("Authorization") String header,
                           @Body() GenerateOtpRequest body,
                           Callback<ResponseGenerateToken> callback);

    @POST("/api/user/login")
    void postLoginNumber(@Body() PostLoginRequest body,
                         Callback<ResponseLogin> callback);

    @GET("/api/user/profile")
    void getProfile(Callback<Profile> callback);


    @POST("/api/help/contactus")
    void postContactus(@Body() ContactUs body,
                       Callback<ContactUsResponseModel> callback);


    @GET("/api/help/faq")
    void getFaq(Callback<ResponseFaq> callback);

    @GET("/api/help/about")
    void getAbout(Callback<ResponseAbout> callback);

    /**
     * /Favourites, like /Pages, sits outside the /api tree, while getAllFavourites below reads
     * favourites from /api/user/favorite/all.
     */
    @GET("/Favourites")
    void getFavourites(Callback<ResponseFavourites> callback);

    @GET("/api/user/favorite/all")
    void getAllFavourites(Callback<ArrayList<Magazine>> callback);

    /**
     * Adding puts the magazine id in the path, whereas removal through postDeleteFavourites posts
     * a RemoveFavorite body to another path.
     */
    @PUT("/api/user/favorite/add/{magazineId}")
    void putFavourites(@Path("magazineId") int magazineId,
                          Callback<Response> callback);

    @POST("/api/user/favorite/remove")
    void postDeleteFavourites(@Body() RemoveFavorite body,
                          Callback<Response> callback);


    /**
     * Sends many bookmarks in one Bookmarks body, while getPageBookmark below adds a single page
     * through a GET.
     */
    @POST("/api/user/page/addBulk")
    void pageAddBulk(@Body() Bookmarks body,
                           Callback<Response> callback);

    /**
     * Both ids fill the path in order, so magazine 7, page 3 requests /api/user/page/add/7/3.
     */
    @GET("/api/user/page/add/{magazineId}/{pagenumber}")
    void getPageBookmark(@Path("magazineId") int magazineId,
                         @Path("pagenumber") int pagenumber,
                         Callback<ResponsePageBookmark> callback);

    @GET("/api/user/page/all/{groupId}")
    void getAllBookmarkedPages(@Path("groupId") int groupId,
                               Callback<ArrayList<ResponseSayfaDetay>> callback);

    /**
     * Removal of bookmarks, whether all for a group or a single page, is also done with GET
     * requests.
     */
    @GET("/api/user/page/remove/all/{groupId}")
    void getRemoveAllPages(@Path("groupId") int groupId,
                           Callback<Response> callback);

    @GET("/api/user/page/remove/{magazineId}/{pagenumber}")
    void getRemoveBookmark(@Path("magazineId") int magazineId,
                           @Path("pagenumber") int pagenumber,
                           Callback<ResponseRemovePage> callback);

    @GET("/api/user/page/all")
    void getAllPage(Callback<ArrayList<ResponseAllPages>> callback);

    /**
     * Same URL as getAllPage; only the declared result type differs, so the converter reads the
     * same JSON into Magazine objects instead of ResponseAllPages.
     */
    @GET("/api/user/page/all")
    void getAllPages(Callback<ArrayList<Magazine>> callback);

    @GET("/api/getdate")
    void getDate(Callback<DateDto> callback);

    @POST("/api/user/profile/edit/category")
    void postCategory(@Body() Anket body,
                           Callback<Response> callback);

    @POST("/api/user/profile/edit/name")
    void postName(@Body() PostEditName body,
                      Callback<Response> callback);

    /**
     * Two overloads on one path: with an Address body the call is a POST of that address, without
     * one it is a GET; both decode the reply as an Address.
     */
    @POST("/api/user/address")
    void getUpdateInfo(@Body Address address, Callback<Address> callback);

    @GET("/api/user/address")
    void getUpdateInfo(Callback<Address> callback);

    @POST("/api/user/cropy/add")
    void postCropy(@Body AddCropy body,
                      Callback<ResponseCropy> callback);

    /**
     * Removal is a GET with the id in the path, for example /api/user/cropy/remove/4.
     */
    @GET("/api/user/cropy/remove/{id}")
    void removeCropy(@Path("id") int id, Callback<ResponseCropy> callback);

    @GET("/api/user/cropy")
    void getCropy(Callback<ResponseCropy> callback);

    /**
     * This result type is OkHttp's Response, named in full; unlike Retrofit's raw Response used
     * elsewhere here, it is handed to the converter.
     */
    @POST("/api/user/addagreement")
    void postAggrement(@Body Aggrement aggrement, Callback<com.squareup.okhttp.Response> callback);


    @GET("/api/download/user/count-of-entries")
    void getTotalCountOfCampaign(Callback<ResponseTotalCountOfCampaignNumber> callback);

    /**
     * Multipart body with a single file part named photo, whose TypedFile supplies the bytes and
     * MIME type.
     */
    @Multipart
    @POST("/api/user/profile/upload/photo")
    void postPhoto(@Part("photo") TypedFile photo, Callback<ResponsePhoto> callback);

    @GET("/api/article/increaseReadCount/{articleId}")
    void increaseReadCount(@Path("articleId") int articleId,
                      Callback<Response> callback);

    /**
     * readArticleDetail and getArticleDetail fetch the same URL; this one decodes into the generic
     * Response model, the next into ResponseArticleDetail. The placeholder is named magazineId but
     * receives the articleId argument.
     */
    @GET("/api/article/v2/readArticleDetail/{magazineId}")
    void readArticleDetail(@Path("magazineId") int articleId,
                           Callback<com.meltemex.dergilik.models.responses.Response> callback);

    @GET("/api/article/v2/readArticleDetail/{magazineId}")
    void getArticleDetail(@Path("magazineId") int articleId,
                           Callback<ResponseArticleDetail> callback);

    /**
     * The whole segment after /api/ comes from the caller; it is URL-encoded, so a slash inside it
     * becomes %2F and cannot add a segment.
     */
    @GET("/api/{articlepopup}")
    void getArticlePopup(@Path("articlepopup") String articlepopup, Callback<ArticlePopupResponse> callback);

    @GET("/api/article/getArticleInfo/{articleId}")
    void getArticleInfo(@Path("articleId") int articleId,Callback<Article> callback);

    @GET("/api/user/settings/apprater/disable")
    void appraterDisable(Callback<Response> callback);

    @GET("/api/magazine/popupNotification")
    void getCampaign(Callback<Campaign> cb);

    @GET("/api/magazine/v2/popupNotification")
    void getNewYearCampaign(Callback<NewCampaign> cb);

    /**
     * Same v2 popup path as getNewYearCampaign, plus a campaignVersion header carrying the int,
     * for example campaignVersion: 3; getCampaign uses the path without v2.
     */
    @GET("/api/magazine/v2/popupNotification")
    void getThirdCampaign(@Header("campaignVersion") int version, Callback<NewCampaign> cb);

    /**
     * logId fills the path and the file goes as the multipart part named fileName.
     */
    @Multipart
    @POST("/api/help/uploadLog/{logId}")
    void postLogFile(@Path("logId") String logId, @Part("fileName") TypedFile fileName,
                     Callback<GeneralServiceResponse> callback);

    @GET("/api/magazine/all")
    void getAllMagazines(Callback<ArrayList<Magazine>> callback);

    @GET("/api/category/{categoryId}")
    void getMagazineUnderCategory(@Path("categoryId") int categoryId, Callback<ArrayList<Magazine>> callback);

    /**
     * Paged form of getMagazineUnderCategory on the same path; queries follow parameter order, so
     * (1, 20, 5) requests /api/category/5?page=1&size=20.
     */
    @GET("/api/category/{categoryId}")
    void getMagazineUnderCategoryPaging(@Query("page") int page, @Query("size") int size, @Path("categoryId") int categoryId, Callback<ArrayList<Magazine>> callback);

    @GET("/api/category")
    void getCategory(Callback<ArrayList<Category>> callback);

    // ---- settings
    @GET("/api/user/settings")
    void getSettings(Callback<ResponseSettings> callback);

    /**
     * Each setting is switched by a bodiless GET to a fixed enable or disable path, and the raw
     * response is returned.
     */
    @GET("/api/user/settings/autodownload/enable")
    void getAutoDownloadEnable(Callback<Response> callback);

    @GET("/api/user/settings/autodownload/disable")
    void getAutoDownloadDisable(Callback<Response> callback);

    @GET("/api/user/settings/notification/enable")
    void getNotificationEnable(Callback<Response> callback);

    @GET("/api/user/settings/notification/disable")
    void getNotificationDisable(Callback<Response> callback);

    @GET("/api/user/settings/mobiledata/enable")
    void getMobiledataEnable(Callback<Response> callback);

    @GET("/api/user/settings/mobiledata/disable")
    void getMobiledataDisable(Callback<Response> callback);

    /**
     * Per-group auto-download calls: add and remove decode a ResponseAutoDownloadList, while the
     * enable and disable calls return the raw response.
     */
    @GET("/api/user/settings/autodownload/add/{groupId}")
    void getAddSearchMagazine(@Path("groupId") int id, Callback<ResponseAutoDownloadList> callback);

    @GET("/api/user/settings/autodownload/remove/{groupId}")
    void getRemoveSearchMagazine(@Path("groupId") int id,
                                 Callback<ResponseAutoDownloadList> callback);

    @GET("/api/user/settings/autodownload/disable/{groupId}")
    void getDisableSearchMagazine(@Path("groupId") int groupId, Callback<Response> callback);

    @GET("/api/user/settings/autodownload/enable/{groupId}")
    void getEnableSearchMagazine(@Path("groupId")int groupId, Callback<Response> callback);

    // Books
    @GET("/api/user/books")
    void getAllUserBooks(@Query("format") String format,Callback<ArrayList<Magazine>> callback);

    @DELETE("/api/user/books")
    void deleteAllBook(Callback<com.meltemex.dergilik.models.responses.Response> callback);

    /**
     * page and size are always sent, while a null format is dropped, so (0, 20, null) requests
     * /api/books?page=0&size=20.
     */
    @GET("/api/books")
    void getBooks(@Query("page") int page, @Query("size") int size, @Query("format") String format,Callback<ArrayList<Magazine>> callback);

    @GET("/api/user/subscription/packets")
    void getPackets(Callback<ResponsePackets> callback);

    @GET("/api/user/subscription/request/{packetId}")
    void getPaymentRequestTrkcll(@Path("packetId") int packetId,
                                 Callback<SubscriptionRequestResponse> callback);

    @GET("/api/user/page/download/{pageId}")
    void getDownloadBookmarkedPage(@Path("pageId") int id, Callback<Response> callback);

    /**
     * Cancellation is a GET with the subscription id in the path.
     */
    @GET("/api/user/subscription/cancel/{subscriptionId}")
    void getCancelSubscription(@Path("subscriptionId") int id, Callback<ResponseCancelSubscription> callback);

    @GET("/api/getNewspaper/{newspaperGroupId}")
    void getNewsPapers(@Path("newspaperGroupId") int id, Callback<ResponseNewspaperDetails> cb);

    @GET("/api/user/page/magazine/{magazineId}")
    void getMagazinePages(@Path("magazineId") int magazineId, Callback<AllPagesMagazine> cb);
}
