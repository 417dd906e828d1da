/*
 * Builds the app's HTTP stack: one OkHttp client recipe with fixed timeouts and three
 * interceptors, and on top of it three lazily created, cached API services. One is a Retrofit 1
 * service and two are Retrofit 2 services using Gson. Each getter builds its own client through
 * buildClient on first use and keeps the service in a static field for later calls. Base URLs are
 * read from the application context once, when a service is created, while the auth key is read on
 * every request.
 */
package com.meltemex.dergilik.network;

import android.content.pm.PackageManager;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.meltemex.dergilik.BuildConfig;
import com.jakewharton.retrofit.Ok3Client;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.requests.DergilikRequest;
import com.meltemex.dergilik.requests.MagazineService;
import com.meltemex.dergilik.requests.NewspaperService;
import com.meltemex.dergilik.utils.OfflineUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit.RestAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkLayer {

    /**
     * Null until the matching getter first runs; after that the same instance is returned, so a
     * later change of base URL on the context is not picked up.
     */
    private static NewspaperService newspaperService;
    private static MagazineService magazineService;
    private static DergilikRequest dergilikApi;

    /**
     * The earlier screens' Retrofit 1 service on the magazine base URL, sent through buildClient
     * like the services below.
     */
    public static DergilikRequest getDergilikApi() {
        if (dergilikApi == null) {
            dergilikApi = new RestAdapter.Builder().setEndpoint(DergilikApplication.getContext().getMagazineBaseUrl())
                    .setClient(new Ok3Client(buildClient()))
                    .build().create(DergilikRequest.class);
        }
        return dergilikApi;
    }

    public static NewspaperService getNewspaperApi() {

        if (newspaperService == null) {
            Retrofit retrofit = new Retrofit.Builder().baseUrl(DergilikApplication.getContext().getNewspaperBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(buildClient())
                    .build();

            newspaperService = retrofit.create(NewspaperService.class);
        }
        return newspaperService;
    }

    public static MagazineService getMagazineApi() {

        if (magazineService == null) {

            Retrofit retrofit = new Retrofit.Builder().baseUrl(DergilikApplication.getContext().getMagazineBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(buildClient())
                    .build();

            magazineService = retrofit.create(MagazineService.class);
        }
        return magazineService;
    }

    /**
     * Creates a new client on every call, so each service gets its own client. Interceptors run in
     * the order added: headers are added first, the response recorder then sees the decorated
     * request, and logging runs last, closest to the network.
     */
    public static OkHttpClient buildClient() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Authorization header'ı loglara düşmesin diye sadece debug'da tam loglama
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write timeouts are 30 seconds each; a read that takes longer surfaces
        // as SocketTimeoutException in the response interceptor below.
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);

        // yapacağı isteklere client-version ve Authorization header'ını ekliyoruz
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder ongoing = chain.request().newBuilder();
                // The key is read per request, so a key stored after the client was built still
                // goes out; when it is null the header is left off.
                if (DergilikApplication.getContext().getAuthKey() != null) {
                    ongoing.addHeader("Authorization", DergilikApplication.getContext().getAuthKey());
                }
                ongoing.addHeader("user-agent", "google");
                // Only a Turkish device language yields tr; any other, for example de, falls back
                // to en.
                if (Locale.getDefault().getLanguage().equals("tr")) {
                    ongoing.addHeader("Accept-Language", "tr");
                } else {
                    ongoing.addHeader("Accept-Language", "en");
                }
                try {
                    // The installed package's version name is sent as client-version; if the
                    // package lookup fails, the error is reported and the request goes out without
                    // that header.
                    String version = DergilikApplication.getContext().getPackageManager().getPackageInfo(
                            DergilikApplication.getContext().getPackageName(), 0).versionName;
                    ongoing.addHeader("client-version", version)
                            .build();
                } catch (PackageManager.NameNotFoundException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
                return chain.proceed(ongoing.build());
            }
        });
        // Response'u inceleyen interceptor, sonuç firebase'e aktarılıyor
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = null;

                // Records each call's outcome: S for 2xx codes, F for any other status, T for a
                // socket timeout. Other IOExceptions are not caught, so they reach the caller with
                // nothing recorded.
                try {
                    Request request = chain.request();
                    response = chain.proceed(request);
                    if (response.isSuccessful()) {
                        Log.d("Response Interceptor","Başarılı");
                        OfflineUtil.putResponseToFirebase("S");
                    } else if(!response.isSuccessful()) {
                        Log.d("Response Interceptor","Başarısız");
                        OfflineUtil.putResponseToFirebase("F");
                    }

                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    OfflineUtil.putResponseToFirebase("T");
                    Log.d("Response Interceptor","Timeout");
                    // After a timeout the request is sent once more and that response is returned
                    // without being recorded; a second timeout propagates.
                    response = chain.proceed(chain.request());
                }

                return response;
            }
        });
        builder.addInterceptor(logging);
        return builder.build();
    }
}
