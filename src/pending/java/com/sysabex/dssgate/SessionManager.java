/*
 * Process-wide singleton that holds the login session: app id, environment, language, app config,
 * theme, selected context entry and cookies. addCookie copies every stored cookie into the WebView
 * CookieManager for the base URL, and getCookieString joins them into one string. initServices
 * builds the Retrofit DGService with session, header, user-agent and logging interceptors. A
 * separate client, built lazily, serves analytics. saveState and restoreState copy the fields into
 * a Bundle and back, and rebuild the service when one existed before.
 */
package com.sysabex.dssgate;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sysabex.dssgate.client.dto.response.ContextUrlAppIdContext;
import com.sysabex.dssgate.client.dto.response.GetAppConfigResponseDto;
import com.sysabex.dssgate.client.model.RegionCode;
import com.sysabex.dssgate.model.DGEnv;
import com.sysabex.dssgate.service.DGService;
import com.sysabex.dssgate.service.GoogleAnalyticsService;
import com.sysabex.dssgate.service.HeaderInterceptor;
import com.sysabex.dssgate.service.LoggingInterceptor;
import com.sysabex.dssgate.service.ServiceUrls;
import com.sysabex.dssgate.service.SessionInterceptor;
import com.sysabex.dssgate.service.UserAgentInterceptor;
import com.sysabex.dssgate.util.AppUtils;
import com.sysabex.dssgate.util.Logger;
import com.sysabex.dssgate.util.ResourceUtils;

import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class SessionManager {
    private DGEnv env;
    private Integer appId;
    private DGService dgService;
    private String uniqueId;
    /**
     * Raw cookie strings. Because this is a set, adding the same string twice keeps one copy, and
     * addCookie keeps at most one entry containing "DGSession".
     */
    private HashSet<String> cookies = new HashSet<>();

    private GoogleAnalyticsService analyticsService;

    /**
     * Created lazily by getInstance, together with a theme built from DGTheme.Builder defaults.
     */
    private static SessionManager instance;
    private String language;
    private GetAppConfigResponseDto appConfig;
    private DGTheme theme;
    /**
     * Boxed, so null means not set and is distinct from false. saveState skips it when it is null.
     */
    private Boolean autoLoginOnly;
    /**
     * Chosen by selectContext. logout sets it to null, so getContextList returns null until a
     * later selectContext finds a match.
     */
    private ContextUrlAppIdContext contextList = new ContextUrlAppIdContext();


    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
            instance.theme = new DGTheme.Builder().build();
        }
        return instance;
    }

    private HashSet<String> getCookies() {
        return cookies;
    }

    /**
     * mCookie must not be null, since contains is called on it. After the set is updated, every
     * cookie, not only the new one, is pushed to the WebView CookieManager for the base URL and
     * then persisted. Example: with {"DGSession=a", "x=1"}, adding "DGSession=b" leaves {"x=1",
     * "DGSession=b"}.
     */
    public void addCookie(String mCookie) {
        // if cookie has DGSession cookie, must remove old cookies
        List<String> newCookies = new ArrayList<>(cookies);
        if (mCookie.contains("DGSession")) {
            for (String cookie : newCookies) {
                if (cookie != null && cookie.contains("DGSession")) {
                    cookies.remove(cookie);
                }
            }
        }

        cookies.add(mCookie);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.acceptCookie();
        Logger.debug("CONTEXT_URL", ServiceUrls.getBaseUrl());
        // A fresh copy of the updated set, which now includes the new cookie.
        newCookies = new ArrayList<>(cookies);
        for(String cookie : newCookies){
            if(cookie != null){
                cookieManager.setCookie(ServiceUrls.getBaseUrl(), cookie);
                Logger.log(" cookieManager.setCookie()");
            }
        }
        // CookieSyncManager.getInstance needs createInstance to have run first. initServices does
        // that on these older versions, so there initServices must come before addCookie.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            cookieManager.flush();
        } else {
            CookieSyncManager cookieSyncManager = CookieSyncManager.getInstance();
            cookieSyncManager.sync();
        }
    }

    /**
     * Adds ';' after each cookie. Example: {"a=1","b=2"} gives "a=1;b=2;", though set order is not
     * defined. An empty set gives an empty string.
     */
    public static String getCookieString() {
        HashSet<String> cookies = getInstance().getCookies();
        StringBuilder builder = new StringBuilder();
        for (String cookie : cookies) {
            builder.append(cookie).append(";");
        }
        return builder.toString();
    }

    /**
     * Empties both the in-memory set and the WebView cookie store. The null guard recreates the
     * set if it was ever replaced with null.
     */
    private void clearCookies(Context context) {
        if (cookies == null) {
            cookies = new HashSet<>();
        }
        cookies.clear();
        CookieManager cookieManager = CookieManager.getInstance();
        // On API 22 and above, removal is asynchronous with no callback and is followed by flush.
        // Older versions wrap the removal in a CookieSyncManager sync.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            cookieManager.setCookie(ServiceUrls.getBaseUrl(), null);
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            cookieManager.removeAllCookie();
            cookieManager.setCookie(ServiceUrls.getBaseUrl(), null);
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    /**
     * Built from the system http.agent value, a Mobile marker when the lowercased text lacks
     * "mobile", then app name and version, app id and device unique id. A null app id is appended
     * as the text "null", so setAppId should run before any service is created.
     */
    private static String buildUserAgent(Context context) {
        StringBuilder builder = new StringBuilder();
        builder.append(System.getProperty("http.agent"));
        if (!builder.toString().toLowerCase(Locale.ENGLISH).contains("mobile")) {
            builder.append(" Mobile ");
        }
        builder.append(" ;App=Digital Gate (")
                .append("2.0.13").append("), ");
        builder.append("AppID(")
                .append(SessionManager.getInstance().getAppId())
                .append("); ");

        builder.append("UniqueId=(")
                .append(AppUtils.getUniqueId(context))
                .append("); ");
        return builder.toString();
    }

    public ContextUrlAppIdContext getContextList() {
        return contextList;
    }

    /**
     * Empty list before the app config is loaded; otherwise the config's own list.
     */
    public List<RegionCode> getRegionCodes() {
        if (appConfig == null) {
            return new ArrayList<>();
        }
        return appConfig.getRegionCodeList();
    }

    /**
     * Looks for the config region whose id equals the config's default id. The loop body runs only
     * when appConfig is non-null, because getRegionCodes is empty otherwise. With no config or no
     * match, it returns a hard-coded +90 / TR region, built new on each call.
     */
    public RegionCode getDefaultRegion() {
        for (RegionCode region : getRegionCodes()) {
            if (region.getId() == appConfig.getDefaultRegion()) {
                return region;
            }
        }
        //backup for default region
        RegionCode region = new RegionCode();
        region.setRegionCode("+90");
        region.setCountryName("Türkiye");
        region.setCountryIsoCode("TR");
        return region;
    }

    public DGService getDgService() {
        return dgService;
    }

    public Integer getAppId() {
        return appId;
    }

    /**
     * Empty map before the app config is loaded.
     */
    public Map<String, String> getConfigMap() {
        if (appConfig == null) {
            return new HashMap<>();
        }
        return appConfig.getConfigMap();
    }


    /**
     * Falls back to the AppUtils default theme when the field is null, for example after
     * setTheme(null) or a restore that held a null theme.
     */
    public DGTheme getTheme(Context context) {
        if (theme == null) {
            theme = AppUtils.getDefaultTheme(context);
        }
        return theme;
    }

    /**
     * An unknown id resolves to the default region rather than to null.
     */
    public RegionCode getRegionById(int regionId) {
        for (RegionCode region : getRegionCodes()) {
            if (region.getId() == regionId) {
                return region;
            }
        }
        return getDefaultRegion();
    }

    /**
     * Returns the Call without running it, so the caller decides whether to enqueue it. The unique
     * id fills both of the first two positions, and the device name is sent as both category and
     * name.
     */
    Call<ResponseBody> sendScreenViewEvent(Context context, String subAction) {

        String uniqueId = AppUtils.getUniqueId(context);
        String applicationID = AppUtils.getApplicationId(context);

        String deviceCategory = AppUtils.getDeviceName(context);
        String deviceName = AppUtils.getDeviceName(context);

        return getAnalyticsService(context).sendScreenView(
                uniqueId,
                uniqueId,
                "Android",
                applicationID,
                deviceCategory,
                deviceName,
                "FastLogin",
                "2.0.13",
                "com.sysabex.fastlogin",
                subAction
        );
    }

    /**
     * A null clickAction means success: both eventAction and eventValue become "Success". Any
     * non-null clickAction makes both of them "Failure".
     */
    public Call<ResponseBody> sendLoginEvent(Context context, String clickAction, String subAction) {


        String uniqueId = AppUtils.getUniqueId(context);
        String applicationID = AppUtils.getApplicationId(context);

        String eventAction = clickAction == null ? "Success" : "Failure";

        String deviceCategory = AppUtils.getDeviceName(context);
        String deviceName = AppUtils.getDeviceName(context);

        String eventValue = clickAction == null ? "Success" : "Failure";

        return getAnalyticsService(context).sendGaEvent(
                uniqueId,
                uniqueId,
                subAction,
                clickAction,
                eventAction,
                "Android",
                applicationID,
                deviceCategory,
                deviceName,
                "FastLogin",
                "2.0.13",
                "com.sysabex.fastlogin",
                "Function",
                "Login",
                eventValue
        );
    }

    /**
     * Config, cookies, context list and env are stored as Serializable and the theme as
     * Parcelable, so those types must support this. The service itself is not saved, only a flag
     * recording whether it existed.
     */
    public void saveState(Bundle outState) {

        outState.putSerializable("bundle.key.login.app.config", appConfig);
        outState.putString("bundle.key.login.app.lang", language);
        outState.putSerializable("bundle.key.login.cookies", cookies);
        outState.putParcelable("bundle.key.login.theme", theme);

        if (appId != null) {
            outState.putInt("bundle.key.login.app.id", appId);
        }
        outState.putBoolean("bundle.key.login.dgservice.flag", dgService != null);

        outState.putSerializable("bundle.key.login.context.list", contextList);
        outState.putSerializable("bundle.key.login.env", env);
        outState.putString("bundle.key.login.unique.id", uniqueId);
        if (autoLoginOnly != null) {
            outState.putBoolean("bundle.key.login.auto.login.only", autoLoginOnly);
        }
    }

    /**
     * Each field is overwritten only when its key is present; missing keys leave the current
     * values in place. initServices runs after the theme and app id are restored, because it
     * applies the theme and puts the app id into the user agent.
     */
    public void restoreState(Bundle savedInstanceState, Context context) {
        if (savedInstanceState == null) {
            return;
        }
        if (savedInstanceState.containsKey("bundle.key.login.app.config"))
            appConfig = (GetAppConfigResponseDto) savedInstanceState.getSerializable("bundle.key.login.app.config");

        if (savedInstanceState.containsKey("bundle.key.login.app.lang"))
            language = savedInstanceState.getString("bundle.key.login.app.lang");
        if (savedInstanceState.containsKey("bundle.key.login.cookies"))
            cookies = (HashSet<String>) savedInstanceState.getSerializable("bundle.key.login.cookies");

        if (savedInstanceState.containsKey("bundle.key.login.theme"))
            theme = (DGTheme) savedInstanceState.getParcelable("bundle.key.login.theme");


        if (savedInstanceState.containsKey("bundle.key.login.app.id"))
            appId = savedInstanceState.getInt("bundle.key.login.app.id");

        if (savedInstanceState.getBoolean("bundle.key.login.dgservice.flag", false)) {
            initServices(context);
        }


        if (savedInstanceState.containsKey("bundle.key.login.context.list"))
            contextList = (ContextUrlAppIdContext) savedInstanceState.getSerializable("bundle.key.login.context.list");

        if (savedInstanceState.containsKey("bundle.key.login.env"))
            env = (DGEnv) savedInstanceState.getSerializable("bundle.key.login.env");

        if (savedInstanceState.containsKey("bundle.key.login.unique.id"))
            uniqueId = savedInstanceState.getString("bundle.key.login.unique.id");

        if (savedInstanceState.containsKey("bundle.key.login.auto.login.only"))
            autoLoginOnly = savedInstanceState.getBoolean("bundle.key.login.auto.login.only");
    }

    public void setTheme(DGTheme theme) {
        this.theme = theme;
    }

    public void setEnv(DGEnv env) {
        this.env = env;
    }

    public void setAutoLoginOnly(Boolean autoLoginOnly) {
        this.autoLoginOnly = autoLoginOnly;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }


    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Picks the first entry whose app id equals the current app id. With no match, the previous
     * context is kept. Each entry's getAppId() must be non-null, because equals is called on it.
     */
    public void selectContext(List<ContextUrlAppIdContext> contextList) {
        for (ContextUrlAppIdContext contextUrlAppIdContext : contextList) {
            if (contextUrlAppIdContext.getAppId().equals(SessionManager.getInstance().getAppId())) {
                this.contextList = contextUrlAppIdContext;
                break;
            }
        }
    }

    /**
     * Uses double-checked creation under the class lock. Returns null, and caches nothing, when no
     * service exists yet and the context is null.
     */
    public GoogleAnalyticsService getAnalyticsService(Context context) {
        if (analyticsService == null) {
            synchronized (SessionManager.class) {
                if (analyticsService == null) {
                    if(context == null){ return null;}
                    createAnalyticsService(context);
                }
            }
        }
        return analyticsService;
    }

    /**
     * The analytics client has only the user-agent interceptor, without the session, header or
     * logging ones, and points at the analytics URL.
     */
    private void createAnalyticsService(Context context) {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(ServiceUrls.CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(ServiceUrls.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(ServiceUrls.WRITE_TIMEOUT, TimeUnit.SECONDS);

        okHttpClientBuilder.addInterceptor(new UserAgentInterceptor(buildUserAgent(context)));
        JacksonConverterFactory converterFactory = createJsonConverter();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServiceUrls.getAnalyticsUrl())
                .client(okHttpClientBuilder.build())
                .addConverterFactory(converterFactory)
                .build();
        analyticsService = retrofit.create(GoogleAnalyticsService.class);
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getUniqueId() {
        return uniqueId;
    }


    /**
     * Builds a new dgService on every call, replacing any existing one. OkHttp runs interceptors
     * in the order they are added, so the logging interceptor sees headers the earlier ones add.
     */
    public void initServices(Context context) {

        AppUtils.applyTheme(context, SessionManager.getInstance().getTheme(context));
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(ServiceUrls.CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(ServiceUrls.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(ServiceUrls.WRITE_TIMEOUT, TimeUnit.SECONDS);

        okHttpClientBuilder.addInterceptor(new SessionInterceptor());
        okHttpClientBuilder.addInterceptor(new HeaderInterceptor());
        okHttpClientBuilder.addInterceptor(new UserAgentInterceptor(buildUserAgent(context)));
        okHttpClientBuilder.addInterceptor(new LoggingInterceptor());
        CookiePolicy cookiePolicy = CookiePolicy.ACCEPT_ALL;
        new java.net.CookieManager().setCookiePolicy(cookiePolicy);

        // On these versions, CookieSyncManager must exist before addCookie calls getInstance.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieSyncManager.createInstance(context);
        }

        JacksonConverterFactory converterFactory = createJsonConverter();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServiceUrls.getBaseUrl())
                .client(okHttpClientBuilder.build())
                .addConverterFactory(converterFactory)
                .build();
        dgService = retrofit.create(DGService.class);

    }

    /**
     * Builds the service on first use. Later calls return the same instance until initServices
     * runs again.
     */
    public DGService getOrInitDgService(Context context) {
        if (dgService == null) {
            initServices(context);
        }
        return dgService;
    }

    public Boolean isAutoLoginOnly() {
        return autoLoginOnly;
    }

    /**
     * Defaults to PROD when no environment has been set.
     */
    public DGEnv getEnv() {
        return env == null ? DGEnv.PROD : env;
    }

    /**
     * Unknown JSON fields are ignored, so responses with extra fields still deserialize.
     */
    @NonNull
    private JacksonConverterFactory createJsonConverter() {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return JacksonConverterFactory.create(objectMapper);
    }

    /**
     * Clears cookies only when the context is non-null, but always drops the selected context
     * entry and resets ResourceUtils. App id, config, theme and services are kept.
     */
    public void logout(Context context) {
        if (context != null) {
            getInstance().clearCookies(context);
        }
        contextList = null;
        ResourceUtils.reset();
    }

    public String getLanguage() {
        return language;
    }

    public GetAppConfigResponseDto getAppConfig() {
        return appConfig;
    }
}
