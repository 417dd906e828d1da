/*
 * Builds the OkHttp clients and Retrofit service interfaces for the app's back ends. The
 * authentication, magazine and newspaper services are created on first use and kept in static
 * fields, so every later caller shares one instance and one client. The Taboola and Yaani services
 * get a new Retrofit and client on each call. Authenticated clients from buildHttpClient attach
 * the shared TokenAuthenticator and a header interceptor, and all clients from buildHttpClient
 * share one disk cache.
 */
package com.meltemex.dergilik.network;

import com.meltemex.dergilik.BuildConfig;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.requests.AuthenticationService;
import com.meltemex.dergilik.requests.MagazineService;
import com.meltemex.dergilik.requests.NewspaperService;
import com.meltemex.dergilik.requests.TaboolaService;
import com.meltemex.dergilik.requests.YaaniService;
import com.meltemex.dergilik.utils.SharedPrefUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import unnamed.DebugContextInterceptor;
import unnamed.DebugInterceptors;

public class ServiceFactory {

    /**
     * Shared by every client from buildHttpClient(true); buildAuthenticatedHttpClient creates its
     * own instead.
     */
    private static TokenAuthenticator tokenAuthenticator = new TokenAuthenticator();
    private static AuthenticationService authenticationService;
    private static MagazineService magazineService;
    private static NewspaperService newspaperService;
    private static Cache httpCache;

    public static OkHttpClient buildHttpClient(boolean authenticated) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        httpClient.writeTimeout(30, TimeUnit.SECONDS);

        // Only authenticated clients answer authentication challenges through TokenAuthenticator,
        // and HeaderInterceptor is told which kind of client it serves.
        if (authenticated) {
            httpClient.authenticator(tokenAuthenticator);
        }

        // OkHttp runs application interceptors in the order they are added, so headers are set
        // before the logging and debug interceptors see the request.
        httpClient.addInterceptor(new HeaderInterceptor(authenticated));
        httpClient.addInterceptor(new LoggingInterceptor());

        // Debug builds also log full request and response bodies and add debug interceptors.
        if (BuildConfig.DEBUG) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClient.addInterceptor(logging);
            httpClient.addInterceptor(DebugInterceptors.create());
            httpClient.addInterceptor(new DebugContextInterceptor(DergilikApplication.getContext()));
        }

        // 10 * 1024 * 1024 = 10,485,760 bytes, kept in the app cache directory. Every call reuses
        // one shared Cache over that directory.
        File httpCacheDirectory = DergilikApplication.getContext().getCacheDir();
        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        // The lock stops two threads that build clients at the same moment from each creating a
        // Cache over the same directory.
        synchronized (ServiceFactory.class) {
            if (httpCache == null) {
                httpCache = new Cache(httpCacheDirectory, cacheSize);
            }
        }
        httpClient.cache(httpCache);

        return httpClient.build();
    }

    /**
     * Differs from buildHttpClient(true) in several ways: a new TokenAuthenticator per client,
     * LoggingInterceptor placed before HeaderInterceptor, no body logging and no cache.
     */
    public static OkHttpClient buildAuthenticatedHttpClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        httpClient.writeTimeout(30, TimeUnit.SECONDS);
        httpClient.authenticator(new TokenAuthenticator());
        httpClient.addInterceptor(new LoggingInterceptor());
        httpClient.addInterceptor(new HeaderInterceptor(true));

        if (BuildConfig.DEBUG) {
            httpClient.addInterceptor(new DebugContextInterceptor(DergilikApplication.getContext()));
        }

        return httpClient.build();
    }

    /**
     * No timeouts are set, so OkHttp's 10-second defaults apply; there is no authentication, no
     * header interceptor and no cache.
     */
    private static OkHttpClient buildLoggingHttpClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        if (BuildConfig.DEBUG) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClient.addInterceptor(logging);
        }

        return httpClient.build();
    }

    public static AuthenticationService getAuthenticationService() {
        // Uses a client without TokenAuthenticator, built once and reused for every later call.
        if (authenticationService == null) {
            Retrofit retrofit =
                    new Retrofit.Builder()
                            .baseUrl(DergilikApplication.getContext().getMagazineBaseUrl())
                            .addConverterFactory(MoshiConverterFactory.create(JsonHelper.INSTANCE.buildMoshi()))
                            .client(buildHttpClient(false))
                            .build();
            authenticationService = retrofit.create(AuthenticationService.class);
        }
        return authenticationService;
    }

    public static MagazineService getMagazineService() {
        // Built once, using the magazine base URL read at that moment. A later change to that URL
        // does not affect this cached service.
        if (magazineService == null) {
            Retrofit retrofit =
                    new Retrofit.Builder()
                            .baseUrl(DergilikApplication.getContext().getMagazineBaseUrl())
                            .addConverterFactory(MoshiConverterFactory.create(JsonHelper.INSTANCE.buildMoshi()))
                            .client(buildHttpClient(true))
                            .build();
            magazineService = retrofit.create(MagazineService.class);
        }
        return magazineService;
    }

    public static NewspaperService getNewspaperService() {
        // Cached the same way, with the newspaper base URL read on first use.
        if (newspaperService == null) {
            Retrofit retrofit =
                    new Retrofit.Builder()
                            .baseUrl(DergilikApplication.getContext().getNewspaperBaseUrl())
                            .addConverterFactory(MoshiConverterFactory.create(JsonHelper.INSTANCE.buildMoshi()))
                            .client(buildHttpClient(true))
                            .build();
            newspaperService = retrofit.create(NewspaperService.class);
        }
        return newspaperService;
    }

    public static TaboolaService getTaboolaService(String apiUrl) {
        // A new client and Retrofit on every call. With no converter factory, the interface can
        // use only Retrofit's built-in body types.
        Retrofit retrofit =
                new Retrofit.Builder()
                        .baseUrl(apiUrl)
                        .client(buildLoggingHttpClient())
                        .build();
        return retrofit.create(TaboolaService.class);
    }

    /**
     * Also rebuilt on every call, with no converter factory. The base URL is the news feed setting,
     * or the built-in host when that is empty.
     */
    public static YaaniService getYaaniService() {
        // Read on every call, so a changed feed URL applies to the next service returned.
        String newsFeedBaseUrl = SharedPrefUtils.getInstance().getNewsFeedBaseUrl();
        Retrofit retrofit =
                new Retrofit.Builder()
                        .baseUrl(newsFeedBaseUrl.isEmpty() ? "https://api.yaani.com.tr" : newsFeedBaseUrl)
                        .client(buildLoggingHttpClient())
                        .build();
        return retrofit.create(YaaniService.class);
    }
}
