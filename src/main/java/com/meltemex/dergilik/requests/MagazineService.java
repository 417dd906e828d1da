/*
 * Declares the Retrofit endpoints for magazines, books, articles, podcasts, search, user settings,
 * purchases and games; each method returns an unexecuted Call whose request is built from its
 * annotations. Path templates are filled from @Path arguments, which Retrofit percent-encodes so
 * each stays one segment, and @Query arguments become query parameters. Several methods share one
 * path and differ only in the query parameters they add, such as the paged and unpaged listings.
 * Methods returning ResponseBody hand back the raw body, which the caller must close; the other
 * types are parsed by whatever converter the Retrofit instance was given.
 */
package com.meltemex.dergilik.requests;

import com.meltemex.dergilik.discover.data.HomePage;
import com.meltemex.dergilik.discover.data.TopSeller;
import com.meltemex.dergilik.gamification.model.BadgeGameRequest;
import com.meltemex.dergilik.gamification.model.BadgeResponseItem;
import com.meltemex.dergilik.models.Address;
import com.meltemex.dergilik.models.AgreementIdList;
import com.meltemex.dergilik.models.AllPagesMagazine;
import com.meltemex.dergilik.models.Article;
import com.meltemex.dergilik.models.ArticlePaging;
import com.meltemex.dergilik.models.ArticleTag;
import com.meltemex.dergilik.models.Banner;
import com.meltemex.dergilik.models.Category;
import com.meltemex.dergilik.models.Date;
import com.meltemex.dergilik.models.FilterParameter;
import com.meltemex.dergilik.models.IssueDto;
import com.meltemex.dergilik.models.ListenRequest;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.models.Profile;
import com.meltemex.dergilik.models.ReceiptRequest;
import com.meltemex.dergilik.models.Returns;
import com.meltemex.dergilik.models.body.Aggrement;
import com.meltemex.dergilik.models.body.Anket;
import com.meltemex.dergilik.models.body.Bookmarks;
import com.meltemex.dergilik.models.body.ContactUs;
import com.meltemex.dergilik.models.body.RemoveFavorite;
import com.meltemex.dergilik.models.body.SubscriptionRequest;
import com.meltemex.dergilik.models.responses.ContactUsResponseModel;
import com.meltemex.dergilik.models.responses.GeneralServiceResponse;
import com.meltemex.dergilik.models.responses.ResponseAgreement;
import com.meltemex.dergilik.models.responses.ResponseArticleDetail;
import com.meltemex.dergilik.models.responses.ResponseAutoDownloadList;
import com.meltemex.dergilik.models.responses.ResponseCropy;
import com.meltemex.dergilik.models.responses.ResponseFaq;
import com.meltemex.dergilik.models.responses.ResponseFilterLanguage;
import com.meltemex.dergilik.models.responses.ResponseLottery;
import com.meltemex.dergilik.models.responses.ResponseMagazineDetail;
import com.meltemex.dergilik.models.responses.ResponseMagazineSearch;
import com.meltemex.dergilik.models.responses.ResponsePageBookmark;
import com.meltemex.dergilik.models.responses.ResponseSayfaDetay;
import com.meltemex.dergilik.models.responses.ResponseSettings;
import com.meltemex.dergilik.models.responses.ResponseTotalCountOfCampaignNumber;
import com.meltemex.dergilik.models.responses.ResponseUserSubscriptions;
import com.meltemex.dergilik.models.responses.SubscriptionPackageResponse;
import com.meltemex.dergilik.models.responses.SubscriptionRequestResponse;
import com.meltemex.dergilik.models.responses.UserActivityResponse;
import com.meltemex.dergilik.models.search.ResultSet;
import com.meltemex.dergilik.models.search.SearchModel;
import com.meltemex.dergilik.podcast.data.Episode;
import com.meltemex.dergilik.podcast.data.MyPodcsatResponse;
import com.meltemex.dergilik.podcast.data.Podcast;
import com.meltemex.dergilik.podcast.data.PodcastFollowResponse;
import com.meltemex.dergilik.podcast.data.PodcastResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MagazineService {

    @GET("/api/user/profile")
    Call<Profile> getProfile();

    @GET("/api/user/favorite/all")
    Call<ArrayList<Magazine>> getAllFavourites();

    @GET("/api/magazine/recommended")
    Call<ArrayList<Magazine>> getRecommendedMagazines();

    /**
     * Same path as getRecommendedMagazines; the only difference is the homepage flag, sent as
     * homepage=true or homepage=false.
     */
    @GET("/api/magazine/recommended")
    Call<ArrayList<Magazine>> getDiscoverRecommendedMagazines(@Query("homepage") boolean homepage);

    @GET("/api/magazine/discoveryList")
    Call<ArrayList<Magazine>> getDiscoverYourMagazine();

    /**
     * Paged listing: page=2 and size=20 give /api/magazine/latest?page=2&size=20; how pages are
     * numbered is decided by the server.
     */
    @GET("/api/magazine/latest")
    Call<ArrayList<Magazine>> getLatestMagazinesPaging(@Query("page") int page,
                                                       @Query("size") int size);

    @GET("/api/magazine/free")
    Call<ArrayList<Magazine>> getFreeMagazines(@Query("page") int page,
                                               @Query("size") int size);

    @GET("/api/magazine/user/v1/packageContents")
    Call<ArrayList<Magazine>> getMyPackageContents(@Query("page") int page,
                                                   @Query("size") int size);

    @GET("/api/magazine/bestSellers")
    Call<ArrayList<Magazine>> getBestSellersMagazinesPaging(@Query("page") int page,
                                                            @Query("size") int size);

    /**
     * Unpaged form of the same path as getAllMagazinesPaging below; it sends no query parameters.
     */
    @GET("/api/magazine/all")
    Call<ArrayList<Magazine>> getAllMagazines();

    @GET("/api/magazine/all")
    Call<ArrayList<Magazine>> getAllMagazinesPaging(@Query("page") int page,
                                                    @Query("size") int size);

    @GET("/api/user/magazine/all")
    Call<ArrayList<Magazine>> getAllUserMagazines();

    /**
     * Unlike the other paths this one has no leading slash, so Retrofit resolves it against the
     * base URL's path instead of the host root; with a base URL that has no path of its own both
     * resolve alike.
     */
    @GET("api/user/magazine/all")
    Call<ArrayList<Magazine>> getUserDownloadsMagazinePaging(@Query("page") int page,
                                                             @Query("size") int size);

    @GET("/api/category")
    Call<ArrayList<Category>> getCategory();

    @GET("/api/banner/all")
    Call<ArrayList<Banner>> getBanner();

    @GET("/api/user/page/magazine/{magazineId}")
    Call<AllPagesMagazine> getMagazinePages(@Path("magazineId") int id);

    @GET("/api/user/page/all")
    Call<ArrayList<Magazine>> getAllPages();

    @GET("/api/user/page/all/{groupId}")
    Call<ArrayList<ResponseSayfaDetay>> getAllBookmarkedPages(@Path("groupId") int groupId);

    /**
     * Adding a page bookmark is a GET with both ids as path segments: magazine 15, page 3 requests
     * /api/user/page/add/15/3.
     */
    @GET("/api/user/page/add/{magazineId}/{pagenumber}")
    Call<ResponsePageBookmark> getPageBookmark(@Path("magazineId") int magazineId, @Path("pagenumber") int pagenumber);

    @GET("/api/user/page/remove/{magazineId}/{pagenumber}")
    Call<GeneralServiceResponse> getRemoveBookmark(@Path("magazineId") int magazineId, @Path("pagenumber") int pagenumber);

    /**
     * Returns the raw body, unlike the single-page removal above, which is parsed into a
     * GeneralServiceResponse.
     */
    @GET("/api/user/page/remove/all/{groupId}")
    Call<ResponseBody> getRemoveAllPages(@Path("groupId") int groupId);

    @GET("/api/category/{categoryId}")
    Call<ArrayList<Magazine>> getMagazineUnderCategory(@Path("categoryId") int categoryId);

    /**
     * Same path as getMagazineUnderCategory, with page and size appended as query parameters.
     */
    @GET("/api/category/{categoryId}")
    Call<ArrayList<Magazine>> getMagazineUnderCategoryPaging(@Path("categoryId") int categoryId,
                                                             @Query("page") int page,
                                                             @Query("size") int size);

    @GET("/api/magazine/dynamic/{magazineId}")
    Call<ResponseMagazineDetail> getMagazine(@Path("magazineId") int id);

    @GET("/api/user/address")
    Call<Address> getUpdateInfo();

    @POST("/api/user/address")
    Call<Address> postUpdateInfo(@Body Address address);

    @GET("/api/magazine/getMagazineIdByGroupId/{id}")
    Call<Returns> getLastMagazine(@Path("id") int id);

    @GET("/api/user/subscriptions/purchases/all")
    Call<ResponseUserSubscriptions> getUserSubscriptions();

    /**
     * The whole receipt list is sent as one request body, serialized by the converter.
     */
    @POST("/api/user/googleplay/sync")
    Call<GeneralServiceResponse> restorePurchase(@Body ArrayList<ReceiptRequest> receipts);

    @GET("/api/user/settings")
    Call<ResponseSettings> getSettings();

    @Multipart
    @POST("/api/help/uploadLog/{logId}")
    Call<GeneralServiceResponse> postLogFile(@Path("logId") String logId, @Part MultipartBody.Part file);

    /**
     * Adding uses PUT and removing uses DELETE on parallel paths; neither sends a body.
     */
    @PUT("/api/user/magazine/autodownload/add/{magazineId}")
    Call<ResponseBody> putAddAutodownloadMagazine(@Path("magazineId") int magazineId);

    @DELETE("/api/user/magazine/autodownload/remove/{magazineId}")
    Call<ResponseBody> deleteAutodownloadMagazine(@Path("magazineId") int magazineId);

    @GET("/api/user/subscription/cancel/{subscriptionId}")
    Call<GeneralServiceResponse> getCancelSubscription(@Path("subscriptionId") int subscriptionId);

    @POST("/api/help/contactus")
    Call<ContactUsResponseModel> postContactus(@Body ContactUs body);

    @GET("/api/help/faq")
    Call<ResponseFaq> getFaq();

    @GET("/api/user/settings/autodownload/add/{groupId}")
    Call<ResponseAutoDownloadList> getAddSearchMagazine(@Path("groupId") int groupId);

    @GET("/api/user/settings/autodownload/remove/{groupId}")
    Call<ResponseAutoDownloadList> getRemoveSearchMagazine(@Path("groupId") int groupId);

    /**
     * The keyword goes in the path, not the query; Retrofit percent-encodes it, slashes included,
     * and a null keyword makes Retrofit throw when the request is built.
     */
    @GET("/api/search/all/{keyword}")
    Call<List<SearchModel>> getAllSearch(@Path("keyword") String keyword);

    @GET("/api/article/v2/readArticleDetail/{magazineId}")
    Call<ResponseArticleDetail> readArticleDetail(@Path("magazineId") int magazineId);

    @GET("/api/user/settings/autodownload/enable/{groupId}")
    Call<ResponseBody> getEnableSearchMagazine(@Path("groupId") int groupId);

    @GET("/api/user/settings/autodownload/enable")
    Call<ResponseBody> getAutoDownloadEnable();

    @GET("/api/user/settings/mobiledata/disable")
    Call<ResponseBody> getMobiledataDisable();

    @GET("/api/user/settings/mobiledata/enable")
    Call<ResponseBody> getMobiledataEnable();

    @GET("/api/user/settings/autodownload/disable/{groupId}")
    Call<ResponseBody> getDisableSearchMagazine(@Path("groupId") int groupId);

    @GET("/api/user/settings/autodownload/disable")
    Call<ResponseBody> getAutoDownloadDisable();

    @DELETE("/api/user/magazine/delete/{magazineId}")
    Call<ResponseBody> deleteUserMagazine(@Path("magazineId") int magazineId);

    /**
     * Shares its template with deleteUserMagazine; here the segment is whatever string the caller
     * passes, inserted as one encoded segment.
     */
    @DELETE("/api/user/magazine/delete/{ids}")
    Call<ResponseBody> deletePartial(@Path("ids") String id);

    /**
     * Unlike the single-item deletes, this returns a parsed GeneralServiceResponse rather than the
     * raw body.
     */
    @DELETE("/api/user/magazines")
    Call<GeneralServiceResponse> deleteAll();

    @GET("/api/user/podcast/all")
    Call<MyPodcsatResponse> getMyPodcasts(@Query("page") int page,
                                          @Query("size") int size);

    @PUT("/api/user/podcast/add/{episodeId}")
    Call<ResponseBody> addPodcast(@Path("episodeId") int episodeId);

    /**
     * Following is a GET returning a PodcastFollowResponse, while unfollowing below is a DELETE
     * returning the raw body.
     */
    @GET("/api/user/podcastfollow/add/{podcastChannelId}")
    Call<PodcastFollowResponse> followPodcast(@Path("podcastChannelId") int podcastChannelId);

    @DELETE("/api/user/podcastfollow/delete/{podcastChannelId}")
    Call<ResponseBody> stopFollowingPodcast(@Path("podcastChannelId") int podcastChannelId);

    @DELETE("/api/user/podcast/delete/{episodeId}")
    Call<ResponseBody> deletePodcast(@Path("episodeId") int episodeId);

    @GET("/api/podcasts")
    Call<List<PodcastResponse>> getPodcasts();

    @GET("/api/article/listenArticle/{articleId}")
    Call<ResponseLottery> sendListenArticle(@Path("articleId") int articleId);

    /**
     * No leading slash, so this path is resolved relative to the base URL's path.
     */
    @POST("api/playback/activity")
    Call<ResponseLottery> sendListenEvent(@Body ListenRequest body);

    /**
     * The session type fills the path, terminal-id and session-id become request headers, with the
     * long written as decimal text, and the issue object is the body; a null terminalId leaves
     * that header out.
     */
    @POST("/api/user/activity/{sessionType}")
    Call<UserActivityResponse> getSessionInfo(@Path("sessionType") String sessionType
            , @Header("terminal-id") String terminalId
            , @Header("session-id") long sessionId
            , @Body IssueDto issueDto);

    @GET("/api/getdate")
    Call<Date> getDate();

    @GET("/api/share/{type}/{id}")
    Call<GeneralServiceResponse> getShareInfo(@Path("type") String type,
                                              @Path("id") int id);

    @GET("/api/search/group/{keyword}")
    Call<ResponseMagazineSearch> getSearchGroup(@Path("keyword") String keyword);

    /**
     * Detail calls take page and size too, so the server can page the items nested in the detail.
     */
    @GET("/api/podcasts/{podcast_id}")
    Call<Podcast> getPodcastDetail(@Path("podcast_id") int podcastId,
                                   @Query("page") int page,
                                   @Query("size") int size);

    @GET("/api/podcasts/episodes/{episode_id}")
    Call<Episode> getEpisodeDetail(@Path("episode_id") int episodeId,
                                   @Query("page") int page,
                                   @Query("size") int size);

    /**
     * The version is a path segment, giving
     * /api/search/{version}/{type}/{keyword}?page=..&size=..; all three strings are
     * percent-encoded and none may be null.
     */
    @GET("/api/search/{v2}/{type}/{keyword}")
    Call<ResultSet> getSingleSearch(@Path("v2") String version,
                                    @Path("type") String type,
                                    @Path("keyword") String keyword,
                                    @Query("page") int page,
                                    @Query("size") int size);

    @GET("/api/podcasts/modules/{moduleId}")
    Call<PodcastResponse> getPodcastModule(@Path("moduleId") int moduleId);


    @GET("/api/v1/user/game")
    Call<ResponseLottery> getGameLottery();


    /**
     * A null triggeringPoint is dropped from the query by Retrofit.
     */
    @GET("/api/v1/agreement")
    Call<ResponseAgreement> getAgreements(@Query("triggeringPoint") String triggeringPoint);

    @POST("/api/v1/agreement")
    Call<GeneralServiceResponse> setAgreements(@Body AgreementIdList body);


    /**
     * publicationId is a boxed Integer so it can be left out: null sends /api/v1/packages with no
     * query string, while 7 sends ?publicationId=7.
     */
    @GET("/api/v1/packages")
    Call<SubscriptionPackageResponse> getSubscriptionPackages(@Query("publicationId") Integer publicationId);

    @GET("/api/user/subscription/request/{packetId}")
    Call<SubscriptionRequestResponse> getPaymentRequestTrkcll(@Path("packetId") int packetId);

    /**
     * Both Google Play purchase calls post the same body type and differ only in path.
     */
    @POST("/api/user/buyItem/googleplay")
    Call<GeneralServiceResponse> postBuyItemGooglePlay(@Body SubscriptionRequest body);

    @POST("/api/user/purchase/googleplay")
    Call<GeneralServiceResponse> postPurchaseGooglePlay(@Body SubscriptionRequest body);

    /**
     * Removal posts a body object, while adding below uses PUT with the id in the path.
     */
    @POST("/api/user/favorite/remove")
    Call<ResponseBody> postDeleteFavourites(@Body RemoveFavorite body);

    @PUT("/api/user/favorite/add/{magazineId}")
    Call<ResponseBody> putFavourites(@Path("magazineId") int id);

    /**
     * The response is parsed as a flat map of string keys to string values; a null adId is omitted
     * from the query.
     */
    @GET("/api/user/attributes")
    Call<Map<String, String>> getUserAdvertisementAttributes(@Query("adId") String adId);

    @GET("/api/download/user/count-of-entries")
    Call<ResponseTotalCountOfCampaignNumber> getTotalCountOfCampaign();

    @POST("/api/v1/user/game/finish-game")
    Call<ResponseBody> sendGameBadge(@Body BadgeGameRequest badgeGameRequest);


    /**
     * The list id is fixed in the path, so only page and size vary; a narrower form of
     * getArticles.
     */
    @GET("/api/v1/list/article/6")
    Call<ArticlePaging> getDiscoverArticles(@Query("page") int page,
                                            @Query("size") int size);

    /**
     * Every map entry becomes one query parameter, so callers choose paging and filters freely;
     * Retrofit rejects a null map, key or value when the request is built.
     */
    @GET("/api/v1/list/{publicationType}/{listId}")
    Call<ArticlePaging> getArticles(@Path("publicationType") String publicationType,
                                    @Path("listId") int listId,
                                    @QueryMap Map<String, String> queryMap);

    /**
     * Same template as getArticles but with a fixed set of queries: ttsStatus, page and size, for
     * example ttsStatus=1&page=0&size=10.
     */
    @GET("/api/v1/list/{publicationType}/{listId}")
    Call<ArticlePaging> getDiscoverTTS(@Path("publicationType") String publicationType,
                                       @Path("listId") int listId,
                                       @Query("ttsStatus") int ommited,
                                       @Query("page") int page,
                                       @Query("size") int size);

    @POST("/api/categoryByLanguage")
    Call<ArrayList<Magazine>> filterCategoryLanguage(@Body FilterParameter filterParameter);

    /**
     * The language array itself is the body, serialized by the converter.
     */
    @POST("/api/getConfig")
    Call<ArrayList<ResponseFilterLanguage>> filterCategoryandLanguage(@Body String[] languageList);

    @GET("/api/tags/article")
    Call<ArrayList<ArticleTag>> getArticleTag();

    @GET("/api/article/getArticle/{articleId}")
    Call<Article> getArticlePageDetail(@Path("articleId") int articleId);

    @GET("/api/homepage")
    Call<ArrayList<HomePage>> getDiscoverHomePage();

    @GET("/api/publishment/topsellers")
    Call<ArrayList<TopSeller>> getDiscoverTopSeller();

    @GET("/api/user-badge/all")
    Call<BadgeResponseItem> getUserBadges();

    /**
     * Sends several bookmarks in one request instead of one GET per page.
     */
    @POST("/api/user/page/addBulk")
    Call<ResponseBody> pageAddBulk(@Body Bookmarks bookmarks);

    @GET("/api/news/tabOpenEvent")
    Call<ResponseBody> sendTabOpenEvent();

    // The earlier screens' calls, on the same paths as their DergilikRequest (Retrofit 1) forms.
    @GET("/api/article/allNew/{pageNumber}")
    Call<ArticlePaging> getRecommendedArticlePage(@Path("pageNumber") int pageNumber, @Query("articleSwitch") String articleSwitch);

    @POST("/api/user/profile/edit/category")
    Call<ResponseBody> postCategory(@Body Anket body);

    @POST("/api/user/addagreement")
    Call<ResponseBody> postAggrement(@Body Aggrement aggrement);

    @GET("/api/user/cropy")
    Call<ResponseCropy> getCropy();

    @GET("/api/user/cropy/remove/{id}")
    Call<ResponseCropy> removeCropy(@Path("id") int id);

    /**
     * The return type is written in full because only ResponseBody is imported from okhttp3 and
     * the model Response class is not imported.
     */
    @DELETE("/api/user/books")
    Call<com.meltemex.dergilik.models.responses.Response> deleteAllBook();

    /**
     * A null format is omitted from the query, leaving only page and size.
     */
    @GET("/api/books")
    Call<ArrayList<Magazine>> getBooks(@Query("page") int page, @Query("size") int size, @Query("format") String format);

    /**
     * Same path as getRecommendedArticlePage above but without the articleSwitch query.
     */
    @GET("/api/article/allNew/{pageNumber}")
    Call<ArticlePaging> getArticlePage(@Path("pageNumber") int pageNumber);

    /**
     * Same format query as getBooks, without paging.
     */
    @GET("/api/user/books")
    Call<ArrayList<Magazine>> getAllUserBooks(@Query("format") String format);

    @GET("/api/user/subscription/packets")
    Call<com.meltemex.dergilik.models.responses.ResponsePackets> getPackets();

    @GET("/api/article/getArticleInfo/{articleId}")
    Call<Article> getArticleInfo(@Path("articleId") int articleId);

}
