/*
 * Acts as the process-wide application object: onCreate wires up analytics, crash reporting,
 * attribution, push messaging, remote config, the podcast downloader, a network-watching job and
 * the download service, in a fixed order. It also holds in-memory state that screens share for the
 * life of the process: settings, the dashboard, the current tab, download bookkeeping maps and
 * lists, and decrypted content keys. Other classes reach that state through the static getContext,
 * which stays null until onCreate has run. The analytics methods build Firebase Analytics bundles
 * for screen views, events, promotions, products and purchases. Each bundle passes through
 * addDefaultDimensions just before logEvent, so the common user and device keys are written last.
 */
package com.meltemex.dergilik;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;
import androidx.startup.AppInitializer;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obsalio.NMInitializer;
import com.obsalio.Obsalio;
import com.obsalio.ObsalioConfiguration;
import com.obsalio.nmfcm.NMFCMProviderInitializer;
import com.obsalio.nmhms.NMHMSProviderInitializer;
import io.reactivex.plugins.RxJavaPlugins;
import com.meltemex.dergilik.models.Article;
import com.meltemex.dergilik.models.Banner;
import com.meltemex.dergilik.models.Category;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.models.NewspaperDetail;
import com.meltemex.dergilik.models.OfflineMagazine;
import com.meltemex.dergilik.models.PreviousNewspapers;
import com.meltemex.dergilik.models.Profile;
import com.meltemex.dergilik.models.SubscriptionPackage;
import com.meltemex.dergilik.models.analytics.AnalyticsList;
import com.meltemex.dergilik.models.analytics.Dimension;
import com.meltemex.dergilik.models.analytics.Metric;
import com.meltemex.dergilik.models.responses.ResponseDashboard;
import com.meltemex.dergilik.models.responses.ResponseGazeteDetay;
import com.meltemex.dergilik.models.responses.ResponseMagazineDetail;
import com.meltemex.dergilik.models.responses.ResponseSettings;
import com.meltemex.dergilik.network.AutoLoginManager;
import com.meltemex.dergilik.network.NetworkSchedulerService;
import com.meltemex.dergilik.podcast.OkHttpConnection;
import com.meltemex.dergilik.services.DownloadCheckService;
import com.meltemex.dergilik.utils.AppActivityLifecycleCallbacks;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.DergilikSharedPreferences;
import com.meltemex.dergilik.utils.FirebaseConfigManager;
import com.meltemex.dergilik.utils.FontOverrider;
import com.meltemex.dergilik.utils.ImageFileUtils;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.meltemex.dergilik.utils.SubscriptionPackageUtils;
import com.meltemex.dergilik.utils.TokenStore;
import com.taboola.android.PublisherInfo;
import com.taboola.android.Taboola;
import com.sysabex.dssgate.DGLoginCoordinator;
import com.sysabex.dssgate.model.DGEnv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import unnamed.ContentDownloadManager;
import unnamed.DergilikLogger;
import unnamed.LifecycleTracker;
import unnamed.ObsalioInAppMessageHandler;
import unnamed.ObsalioPushHandler;

/**
 * Besides extending MultiDexApplication, the class installs MultiDex itself in attachBaseContext.
 * It implements LifecycleObserver so onCreate can add it to the process-wide lifecycle.
 */
public class DergilikApplication extends MultiDexApplication implements LifecycleObserver {

    // Login service app ids (placeholders)
    private static final int DERGILIK_TABLET_APP_ID = 0;
    /**
     * onCreate passes one of these two ids to the login coordinator builder, picked by
     * AppUtils.isTablet.
     */
    private static final int DERGILIK_APP_ID = 0;
    /**
     * JobScheduler replaces a pending job that has the same id, so scheduling again on every
     * process start leaves one network job, not a growing number of them.
     */
    private static final int NETWORK_JOB_ID = 1;

    /**
     * Reset to false in onCreate on every process start.
     */
    public boolean connectionControl;
    /**
     * Static fields, so a held bitmap and its path stay reachable for the whole process until they
     * are replaced.
     */
    public static String croppedBitmapPath;
    public static Bitmap croppedBitmap;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Assigned at the very start of onCreate; getContext returns null before that point.
     */
    private static DergilikApplication dergilikApplication;
    long currentDownloadId;
    private ContentDownloadManager downloadManager;
    /**
     * These are plain HashMaps with no locking, unlike downloadMagazine. The getters hand out the
     * live maps, so every caller reads and writes the same shared state.
     */
    HashMap<String, DownloadInfo> downloadInfoHashMap = new HashMap<>();
    HashMap<Integer, AnalyticsList> downloadEventHashMap = new HashMap<>();
    private ResponseSettings responseSettings;
    private ResponseDashboard dashboard;
    private int currentTabPosition;
    /**
     * A synchronized list guards single calls such as add or remove. Code that iterates over it
     * must still hold the list's own lock, or a concurrent change can throw
     * ConcurrentModificationException.
     */
    private List<String> downloadMagazine = Collections.synchronizedList(new ArrayList<String>());
    private ArrayList<String> downloadPages = new ArrayList<>();
    private ArrayList<String> toastTxtArray = new ArrayList<>();
    private ArrayList<String> decryptArray = new ArrayList<>();
    private List<String> categories;
    private boolean isToastTextShown = false;
    /**
     * Stays null until onCreate sets an empty list; the setter can later replace it, with null
     * too.
     */
    private ArrayList<OfflineMagazine> downloadMagazins;
    private List<String> campaignIdList = new ArrayList<>();
    private boolean isReadingPdf;
    private String readPdfId;
    /**
     * Maps a content id to its decrypted key for the life of the process; the keys live only in
     * memory.
     */
    private HashMap<String, String> decryptedKeyMap = new HashMap<>();
    public static boolean isDownloadServiceRunning;
    private HashMap<String, NewspaperDetail> downloadClickedNewspaper = new HashMap<>();
    private List<Integer> downloadClickedMagazine  = new ArrayList<>();

    /**
     * Created lazily by getLock. Every caller that synchronizes on getLock() shares this one
     * object.
     */
    private static Object lock;

    /**
     * Adding again with the same content id overwrites the earlier key.
     */
    public void addItemToDecryptedKeyMap(String contentId, String decryptedKey) {
        decryptedKeyMap.put(contentId, decryptedKey);
    }

    /**
     * Returns null for an id that was never added, and also for an id that was stored with a null
     * key.
     */
    public String getDecryptedKeyById(String contentId) {
        if (decryptedKeyMap.containsKey(contentId)) {
            return decryptedKeyMap.get(contentId);
        } else {
            return null;
        }
    }

    /**
     * Runs before onCreate. MultiDex.install needs the base context that super.attachBaseContext
     * sets. It must run before any class from a secondary dex file is loaded.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Returns the live list, so callers add campaign ids to it directly.
     */
    public List<String> getCampaignIdList() {
        return campaignIdList;
    }

    /**
     * Null until setCategories is called. addDefaultDimensions checks for null and for an empty
     * list before it builds the interest key.
     */
    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void setCurrentDownloadId(long currentDownloadId) {
        this.currentDownloadId = currentDownloadId;
    }

    public ArrayList<OfflineMagazine> getDownloadMagazins() {
        return downloadMagazins;
    }

    public void setDownloadMagazins(ArrayList<OfflineMagazine> downloadMagazins) {
        this.downloadMagazins = downloadMagazins;
    }

    /**
     * Null until it is set. While it is null, addDefaultDimensions leaves out the
     * autoSyncDownloadStatus and notifications keys.
     */
    public ResponseSettings getResponseSettings() {
        return responseSettings;
    }

    public void setResponseSettings(ResponseSettings responseSettings) {
        this.responseSettings = responseSettings;
    }

    /**
     * The earlier screens' last loaded dashboard and the tab that DergilerimActivity opens on, kept for
     * the run.
     */
    public ResponseDashboard getDashboard() {
        return dashboard;
    }

    public void setDashboard(ResponseDashboard dashboard) {
        this.dashboard = dashboard;
    }

    public int getCurrentTabPosition() {
        return currentTabPosition;
    }

    public void setCurrentTabPosition(int currentTabPosition) {
        this.currentTabPosition = currentTabPosition;
    }

    /**
     * Reads the secure ANDROID_ID setting. addDefaultDimensions sends it as deviceid with every
     * analytics bundle.
     */
    public String getAndroidID() {
        return Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Gives the device model string from Build.MODEL, not a name chosen by the user.
     */
    public String getAndroidName() {
        return Build.MODEL;
    }

    public boolean isToastTextShown() {
        return isToastTextShown;
    }

    public void setToastTextShown(boolean toastTextShown) {
        isToastTextShown = toastTextShown;
    }

    /**
     * Both getters return the live lists, not copies.
     */
    public ArrayList<String> getDecryptArray() {
        return decryptArray;
    }

    public ArrayList<String> getToastTxtArray() {
        return toastTxtArray;
    }


    /**
     * Static accessor to the single application instance; it returns null if called before
     * onCreate assigns it.
     */
    public static DergilikApplication getContext() {
        return dergilikApplication;
    }

    /**
     * Logged-in status depends only on whether TokenStore holds an access token. The token is not
     * checked for validity or expiry here.
     */
    public boolean isUserLoggedIn() {
        if (TokenStore.getInstance(this).getAccessToken() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the live collection; callers change it in place.
     */
    public HashMap<String, NewspaperDetail> getDownloadClickedNewspaper() {
        return downloadClickedNewspaper;
    }

    public List<Integer> getDownloadClickedMagazine() {
        return downloadClickedMagazine;
    }

    public boolean isReadingPdf() {
        return isReadingPdf;
    }

    public void setReadingPdf(boolean readingPdf) {
        isReadingPdf = readingPdf;
    }

    public String getReadPdfId() {
        return readPdfId;
    }

    public void setReadPdfId(String readPdfId) {
        this.readPdfId = readPdfId;
    }

    /**
     * As a static synchronized method it locks on the class. Two threads calling it at once
     * therefore cannot each create their own lock object.
     */
    public static synchronized Object getLock() {
        if (lock == null) {
            lock = new Object();
        }
        return lock;
    }

    /**
     * Builds the Authorization header value. For example, a stored token "abc" gives "Bearer abc".
     * With no token it returns null, so callers must handle a missing header.
     */
    public String getAuthKey() {
        String token = TokenStore.getInstance(this).getAccessToken();
        if (token == null) {
            return null;
        }
        return "Bearer " + token;
    }

    /**
     * Null until onCreate has run.
     */
    public FirebaseAnalytics getFirebaseAnalytics() {
        return this.mFirebaseAnalytics;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so anything that calls getContext later in onCreate already gets this
        // instance.
        dergilikApplication = this;
        // Configures the login coordinator with the tablet or phone app id, the production
        // environment and the device's current language code, for example "tr".
        DGLoginCoordinator.Builder coordinatorBuilder = new DGLoginCoordinator.Builder();
        coordinatorBuilder.appId(
                AppUtils.isTablet(this) ? DERGILIK_TABLET_APP_ID : DERGILIK_APP_ID
        ).environment(
                DGEnv.PROD
        ).language(
                Locale.getDefault().getLanguage()
        ).build();
        // Adds this object as an observer of the whole process's lifecycle, not of a single
        // activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        AutoLoginManager.INSTANCE.register(this);
        DergilikSharedPreferences.init(getApplicationContext());
        // Every send method below calls mFirebaseAnalytics directly. Calling any of them before
        // this line would throw a NullPointerException.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        Taboola.init(new PublisherInfo("your-publisher-id"));
        // Creates the ContentDownloadManager if it does not exist yet and starts
        // DownloadCheckService.
        startDownloadService();
        scheduleNetworkJob();
        // These components and both push provider initialisers start before Obsalio.init below.
        NMInitializer.initializeComponents(this);
        AppInitializer.getInstance(this).initializeComponent(NMFCMProviderInitializer.class);
        AppInitializer.getInstance(this).initializeComponent(NMHMSProviderInitializer.class);

        // The API key and both sender ids come from string resources. SDK logging is off, and the
        // in-app message and push action callbacks go to the two handler classes.
        ObsalioConfiguration.Builder builder = new ObsalioConfiguration.Builder();
        builder.apiKey(getString(R.string.obsalio_key))
                .firebaseSenderId(getString(R.string.obsalio_object_id))
                .huaweiSenderId(getString(R.string.obsalio_huawei_id))
                .logging(false)
                .nmInAppMessageActionCallbacks(new ObsalioInAppMessageHandler())
                .nmPushActionCallbacks(new ObsalioPushHandler());

        // Runs only after the component and provider initialisers above have been called.
        Obsalio.init(builder.build(this));

        String appToken = getResources().getString(R.string.adjust_key);
        // Debug builds report to the sandbox environment and release builds to production. The log
        // level is VERBOSE in both.
        String environment = BuildConfig.DEBUG ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(this, appToken, environment);
        config.setLogLevel(LogLevel.VERBOSE);
        // App secret values are placeholders
        config.setAppSecret(0L, 0L, 0L, 0L, 0L);
        // Starts the attribution SDK with the config built above.
        Adjust.onCreate(config);

        // From here on, the callbacks object sees every activity's lifecycle events.
        registerActivityLifecycleCallbacks(new AppActivityLifecycleCallbacks());
        // The push token is fetched asynchronously, so onCreate does not wait for it. The callback
        // passes the token to Adjust only when the task succeeds.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> sendPushTokenToAdjust(task));

        // Starts as an empty list, so getDownloadMagazins does not return null after startup
        // unless a caller sets null.
        downloadMagazins = new ArrayList<>();
        connectionControl = false;

        // Replaces the system typeface families with bundled fonts: DEFAULT becomes regular,
        // MONOSPACE bold and SERIF medium. Views that use those families show the bundled fonts.
        FontOverrider.overrideTypefaceFromAsset(this, "DEFAULT", "fonts/BrandonText-Regular.otf");
        FontOverrider.overrideTypefaceFromAsset(this, "MONOSPACE", "fonts/BrandonText-Bold.otf");
        FontOverrider.overrideTypefaceFromAsset(this, "SERIF", "fonts/BrandonText-Medium.otf");

        FirebaseConfigManager.getInstance().setUpRemoteConfig();

        //setup firebase remote config
        try {
            // Sets local defaults for the three force-update keys: not required, version "1.0.0"
            // and a store address. The app uses these until fetched values are activated.
            FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            Map<String, Object> defaultConfigMap = new HashMap<>();
            defaultConfigMap.put("force_update_required", false);
            defaultConfigMap.put("force_update_current_version", "1.0.0");
            defaultConfigMap.put("force_update_store_url", "https://play.google.com/store/apps/details?id=com.example.reader");
            mFirebaseRemoteConfig.setDefaultsAsync(defaultConfigMap);
            // The 60 is the cache expiration in seconds. Fetched values take effect only through
            // activate on success. After a failed fetch, the defaults or the values activated
            // earlier stay in force.
            mFirebaseRemoteConfig.fetch(60).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (task.isSuccessful()) {
                        mFirebaseRemoteConfig.activate();
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while setting up remote config is recorded and printed. Startup then
            // continues without stopping.
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        // Writes the stored profile's login number and name to the debug log, or a not-found
        // message when no profile is stored.
        Profile userData = SharedPrefUtils.getInstance().getUserProfile();
        if (userData != null) {
            DergilikLogger.logDebug(" DergilikApplication - Uygulama aciliyor - Giris yapan kullanici bilgileri: ");
            DergilikLogger.logDebug(" DergilikApplication - Uygulama aciliyor - Numara : " + userData.getLoginNumber());
            DergilikLogger.logDebug(" DergilikApplication - Uygulama aciliyor - isim : " + userData.getNameSurname());
        } else {
            DergilikLogger.logDebug(" DergilikApplication - Uygulama aciliyor - Login yapmis kullanici bulunamadi. ");
        }

        LifecycleTracker.init(getApplicationContext());

        initPodcastDownloaderLib();

        logRxJavaUncaughtExceptions();
        // A new random UUID on every process start, so each launch gets its own playback id for
        // listen events.
        SharedPrefUtils.getInstance().setListenEventPlaybackId(UUID.randomUUID().toString());
    }

    /**
     * A failed token task is ignored and nothing is sent to Adjust.
     */
    private void sendPushTokenToAdjust(Task<String> task) {
        if (task.isSuccessful()) {
            String token = task.getResult();
            Adjust.setPushToken(token, this.getApplicationContext());
        }
    }

    /**
     * Enabling the database lets PRDownloader keep download progress so downloads can resume. HTTP
     * requests go through the app's own OkHttpConnection.
     */
    private void initPodcastDownloaderLib() {
        //Set podcast downloader configs
        PRDownloaderConfig.Builder builder = PRDownloaderConfig.newBuilder();
        builder.setDatabaseEnabled(true);
        builder.setHttpClient(new OkHttpConnection());
        PRDownloaderConfig config = builder.build();
        PRDownloader.initialize(this.getApplicationContext(), config);
    }

    /**
     * Sends RxJava errors that have no subscriber to deliver them to Crashlytics. Without a
     * handler, RxJava passes them to the thread's uncaught exception handler, which would crash
     * the app.
     */
    private void logRxJavaUncaughtExceptions(){
        //setup rxjava error handling not to cause app to crash
        RxJavaPlugins.setErrorHandler(
                FirebaseCrashlytics.getInstance()::recordException   // default error handler
        );
    }

    /**
     * Each dimension and metric key/value goes into the bundle as a string. A later entry with the
     * same key overwrites an earlier one, and the default keys added last overwrite any of these.
     * The method logs two events: "screenView" with the bundle, and a second event with no
     * parameters named from screenName. For example, "Dergi Detay - Sayfa" becomes
     * "page_Event_DergiDetay_Sayfa". screenName must not be null, because the event name is built
     * by calling replace on it.
     */
    public void sendCustomDimensionAndMetric(String screenName, AnalyticsList analyticsList) {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", screenName);
        if (analyticsList != null) {
            if (analyticsList.getDimensions() != null) {
                StringBuilder dimension = new StringBuilder(screenName);
                dimension.append("\n");
                for (Dimension d : analyticsList.getDimensions()) {
                    bundle.putString(d.getKey(), d.getValue());
                    dimension.append("\n");
                    dimension.append(d.getKey());
                    dimension.append(" : ");
                    dimension.append(d.getValue());
                }
            }
            if (analyticsList.getMetrics() != null) {
                StringBuilder metric = new StringBuilder("metrics");
                for (Metric m : analyticsList.getMetrics()) {
                    bundle.putString(m.getKey(), m.getValue());
                    metric.append("\n");
                    metric.append(m.getKey());
                    metric.append(" : ");
                    metric.append(m.getValue());
                }
            }
        }
        addDefaultDimensions(bundle);
        mFirebaseAnalytics.logEvent("screenView", bundle);
        mFirebaseAnalytics.logEvent("page_Event_" + screenName.replace(" ", "").replace("-", "_"), null);
    }

    /**
     * Shortcut for an event with no extra dimensions or metrics.
     */
    public void sendEvent(String category, String action, String label) {
        sendEvent(category, action, label, null);
    }

    /**
     * Logged as "GAEvent" with category, action and label under fixed keys, and eventValue always
     * empty. Dimension and metric keys go in next. addDefaultDimensions runs last, so a caller key
     * such as "platform" is replaced by the default value.
     */
    public void sendEvent(String category, String action, String label, AnalyticsList analyticsList) {
        Bundle bundle = new Bundle();
        bundle.putString("eventCategory", category);
        bundle.putString("eventAction", action);
        bundle.putString("eventLabel", label);
        bundle.putString("eventValue", "");
        if (analyticsList != null) {
            if (analyticsList.getDimensions() != null) {
                StringBuilder dimension = new StringBuilder();
                for (Dimension d : analyticsList.getDimensions()) {
                    bundle.putString(d.getKey(), d.getValue());
                    dimension.append("\n");
                    dimension.append(d.getKey());
                    dimension.append(" : ");
                    dimension.append(d.getValue());
                }
            }
            if (analyticsList.getMetrics() != null) {
                StringBuilder metric = new StringBuilder("metrics");
                for (Metric m : analyticsList.getMetrics()) {
                    bundle.putString(m.getKey(), m.getValue());
                    metric.append("\n");
                    metric.append(m.getKey());
                    metric.append(" : ");
                    metric.append(m.getValue());
                }
            }
        }
        StringBuilder eventLogStringBuilder = new StringBuilder();
        eventLogStringBuilder.append("cat : ");
        eventLogStringBuilder.append(category);
        eventLogStringBuilder.append("\t\t|\t\t");
        eventLogStringBuilder.append("act : ");
        eventLogStringBuilder.append(action);
        eventLogStringBuilder.append("\t\t|\t\t");
        eventLogStringBuilder.append("val : ");
        eventLogStringBuilder.append(label);

        addDefaultDimensions(bundle);
        mFirebaseAnalytics.logEvent("GAEvent", bundle);
    }

    /**
     * Adds the common user and device keys to every event. Keys whose source is missing are left
     * out instead of being set to empty: userId, the settings keys, interest, isSysabex, isWifi
     * and developmentVersion.
     */
    private void addDefaultDimensions(Bundle bundle) {
        String userId = SharedPrefUtils.getInstance().getGaUniqueId();
        if (userId != null) {
            bundle.putString("userId", userId);
        }

        Profile profile = SharedPrefUtils.getInstance().getUserProfile();
        // Login status here comes from the stored profile, not the access token. It can differ
        // from isUserLoggedIn.
        bundle.putString("loginStatusHit", profile == null ? "False" : "True");

            if(getResponseSettings() != null) {
                if(getResponseSettings().getAutoDownloads() != null){
                    // When settings exist but hold no auto-download object, the key is sent as
                    // "False".
                    bundle.putString("autoSyncDownloadStatus", getResponseSettings().getAutoDownloads().isIsAutoDownloadEnabled() ? "True" : "False");
                } else {
                    bundle.putString("autoSyncDownloadStatus", "False");
                }

                bundle.putString("notifications", getResponseSettings().isIsNotificationEnabled() ? "True" : "False");
            }

            // Joins the categories with ", ". For example, ["Spor", "Moda"] gives "Spor, Moda".
            // The separator check looks at what has been built so far, so an empty first item gets
            // no separator: ["", "Moda"] gives "Moda".
            if(getCategories() != null && getCategories().size() > 0){
                StringBuilder stringBuilder = new StringBuilder();
                for(String item : getCategories()){
                    if(!stringBuilder.toString().equals("")){
                        stringBuilder.append(", ");
                    }
                    stringBuilder.append(item);
                }
                bundle.putString("interest", stringBuilder.toString());
            }

            // isSysabex is only set when an operator type is known. Users without one get
            // gsmOperatorType "ANONYMOUS" and no isSysabex key.
            if(profile != null && profile.getOperatorType() != null) {
                bundle.putString("gsmOperatorType", profile.getOperatorType());
                bundle.putString("isSysabex", "SYSABEX".equals(profile.getOperatorType()) ? "True" : "False");
            } else {
                bundle.putString("gsmOperatorType", "ANONYMOUS");
            }
        // The ANDROID_ID from getAndroidID goes into every bundle.
        bundle.putString("deviceid",getAndroidID());

        // The same value as loginStatusHit, sent under a second key.
        bundle.putString("loginStatus", profile == null ? "False" : "True");
        bundle.putString("platform", "Android");
        bundle.putString("service", "Okuu");

        // isNetworkAvailable returns a Boolean that may be null. isWifi carries its value as
        // "True" or "False" and is left out when the result is null.
        Boolean isConnected = ImageFileUtils.isNetworkAvailable(this);
        if (isConnected != null) {
            bundle.putString("isWifi", (isConnected) ? "True" : "False");
        }
        try {
            // Reads the installed version name from the package manager. If the lookup fails, the
            // exception is recorded and the key is left out.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            bundle.putString("developmentVersion", version);
        } catch (PackageManager.NameNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        bundle.putString("isOnline", isConnected != null ? "online" : "offline");
    }

    /**
     * Does nothing for a null or empty list. Each banner becomes a promotion bundle with its id as
     * both item_id and item_name, and its zero-based position as creative_slot. For example, three
     * banners get slots "0", "1" and "2".
     */
    public void sendSlider(ArrayList<Banner> bannerList, String impressionCatName) {
        if (bannerList != null && bannerList.size() > 0) {
            ArrayList<Bundle> bundles = new ArrayList<>();
            Bundle bundle;
            for (int i = 0; i < bannerList.size(); i++) {
                Banner banner = bannerList.get(i);
                bundle = new Bundle();

                bundle.putString("item_id", String.valueOf(banner.getId()));
                bundle.putString("item_name", String.valueOf(banner.getId()));
                bundle.putString("creative_name", impressionCatName);

                bundle.putString("creative_slot", String.valueOf(i));
                bundles.add(bundle);
            }
            // The bundle variable is reused here for the outer event bundle that carries the
            // promotions list.
            bundle = new Bundle();
            bundle.putParcelableArrayList("promotions", bundles);
            bundle.putString("eventCategory", "Enhanced Ecommerce");
            bundle.putString("eventAction", "Promotion Impression");
            bundle.putString("eventLabel", "");
            addDefaultDimensions(bundle);

            printProduct(bundle, "SLIDER");
            mFirebaseAnalytics.logEvent("view_item_list", bundle);
        }
    }

    /**
     * Builds one promotion from the clicked banner's id and position and logs it as "view_item".
     * The label is the id.
     */
    public void sendSliderClick(int id, String impressionCatName, int pos) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", String.valueOf(id));
        bundle.putString("item_name", String.valueOf(id));
        bundle.putString("creative_name", impressionCatName);
        bundle.putString("creative_slot", String.valueOf(pos));

        ArrayList<Bundle> bundleList = new ArrayList<>();
        bundleList.add(bundle);
        Bundle eventBundle = new Bundle();
        eventBundle.putParcelableArrayList("promotions", bundleList);
        eventBundle.putString("eventCategory", "Enhanced Ecommerce");
        eventBundle.putString("eventAction", "Promotion Click");
        eventBundle.putString("eventLabel", String.valueOf(id));
        addDefaultDimensions(eventBundle);

        printProduct(eventBundle, "SLIDER");
        mFirebaseAnalytics.logEvent("view_item", eventBundle);
    }

    /**
     * createProduct returns null for unsupported types, and then nothing is sent. The language is
     * taken only from ResponseMagazineDetail or Magazine; for other types the magazineLanguage key
     * is left out. The item name becomes the label, or "" when it is missing.
     */
    public void sendProductDetail(Object product, String category) {
        Bundle bundle = createProduct(product, category);
        if (bundle != null) {
            sendProductImpression(bundle, "view_item", "Detail",
                    bundle.getString("item_name") != null ?
                            bundle.getString("item_name") : "",
                    "", product instanceof ResponseMagazineDetail ?
                            ((ResponseMagazineDetail) product).getLanguage() : (product instanceof Magazine)
                            ? ((Magazine) product).getLanguage() : null);
        }
    }

    /**
     * Note the swap: breCumb goes into createProduct and ends up as item_category, while category
     * is sent as item_list. The language rule is the same as in sendProductDetail.
     */
    public void sendProductClick(Object product, String category, int position, String breCumb) {
        Bundle bundle = createProduct(product, position, breCumb);
        if (bundle != null) {
            sendProductImpression(bundle, "select_content", "Click",
                    bundle.getString("item_name") != null ?
                            bundle.getString("item_name") : "",
                    category, product instanceof ResponseMagazineDetail ?
                            ((ResponseMagazineDetail) product).getLanguage() : (product instanceof Magazine)
                            ? ((Magazine) product).getLanguage() : null);
        }
    }

    /**
     * For every event name except "view_search_results", or when bundle is null, the item bundle
     * is nested under "items" in a new bundle. For "view_search_results" with a non-null bundle,
     * the caller's bundle itself gets the event keys and is logged. item_list is added only for
     * "view_search_results" and "select_content". impressionName must not be null, because equals
     * is called on it.
     */
    public void sendProductImpression(Bundle bundle, String impressionName, String impressionCat, String impressionCatName, String impressionList, String language) {

        Bundle impressionBundle;
        if (!impressionName.equals("view_search_results") || bundle == null) {
            impressionBundle = new Bundle();
            impressionBundle.putBundle("items", bundle);
        } else {
            impressionBundle = bundle;
        }
        if (impressionName.equals("view_search_results") || impressionName.equals("select_content")) {
            impressionBundle.putString("item_list", impressionList);
        }
        impressionBundle.putString("eventCategory", "Enhanced Ecommerce");
        impressionBundle.putString("eventAction", impressionCat);
        impressionBundle.putString("eventLabel", impressionCatName != null ? impressionCatName : "");
        impressionBundle.putString("eventValue", "");
        if (language != null) {
            impressionBundle.putString("magazineLanguage", language);
        }
        addDefaultDimensions(impressionBundle);
        printProduct(impressionBundle, impressionName);
        mFirebaseAnalytics.logEvent(impressionName, impressionBundle);
    }

    /**
     * Same as the six-argument version, without a magazine language.
     */
    public void sendProductImpression(Bundle bundle, String impressionName, String impressionCat, String impressionCatName, String impressionList) {
        sendProductImpression(bundle, impressionName, impressionCat, impressionCatName, impressionList, null);
    }

    private void printProduct(Bundle item, String key) {
        StringBuilder info = new StringBuilder("DETAILS:\n\n\n");
        info.append(key);
        info.append(" :\n\n");
        for (String keys : item.keySet()) {
            info.append(keys);
            info.append(" = ");
            info.append(item.get(keys));
            info.append("\n");
        }
    }

    /**
     * Uses position 0 and an empty category.
     */
    public Bundle createProduct(Object product) {
        return createProduct(product, 0, "");
    }

    /**
     * Uses position 0.
     */
    public Bundle createProduct(Object product, String category) {
        return createProduct(product, 0, category);
    }

    /**
     * Turns a supported model into an item bundle. The caller's category usually becomes
     * item_category, and the type label becomes item_variant. For example, a Magazine with
     * category "Slider" gives item_category "Slider" and item_variant "Dergi". Only
     * ResponseMagazineDetail, ResponseGazeteDetay with details, and SubscriptionPackage supply a
     * price. For the others the price is "", which the six-argument version turns into 0.001.
     */
    public Bundle createProduct(Object product, int pos, String category) {
        String price = "";
        String stockValue = "";
        String productId = "";
        String productName = "";
        if (product instanceof Magazine) {
            Magazine magazine = (Magazine) product;
            productName = !TextUtils.isEmpty(magazine.getTitle()) ? magazine.getTitle() : "";
            productId = String.valueOf(magazine.getMagazineId());
            stockValue = category;
            category = "Dergi";
        } else if (product instanceof NewspaperDetail) {
            NewspaperDetail newspaper = (NewspaperDetail) product;
            productId = String.valueOf(newspaper.getId());
            productName = newspaper.getTitle();
            stockValue = category;
            category = "Gazete";
        } else if (product instanceof Article) {
            Article article = (Article) product;
            productId = String.valueOf(article.getId());
            productName = article.getTitle();
            stockValue = category;
            category = "";
            // For articles, type 1 or 2 replaces the caller's category with "Dergi" or "Gazete" as
            // item_category, and item_variant stays "". Any other type keeps the caller's
            // category.
            if (article.getArticleType() == 1) {
                stockValue = "Dergi";
            } else if (article.getArticleType() == 2) {
                stockValue = "Gazete";
            }
        } else if (product instanceof ResponseMagazineDetail) {
            ResponseMagazineDetail magazine = (ResponseMagazineDetail) product;
            if (magazine.getPriceValue() != null) {
                price = magazine.getPriceValue();
            } else {
                // The first price text is used only when no price value is set. If the price list
                // is null or empty, the exception is swallowed and the price stays "".
                try {
                    price = magazine.getPrices().get(0).getPriceText();
                } catch (Exception ignored) {
                }
            }
            productId = String.valueOf(magazine.getMagazineId());
            productName = magazine.getTitle();
            stockValue = category;
            category = "Dergi";
        } else if (product instanceof ResponseGazeteDetay) {
            ResponseGazeteDetay newspaper = (ResponseGazeteDetay) product;
            stockValue = category;
            category = "";
            // An empty detail list leaves the id, name and price at "" and item_variant at "".
            // Only item_category still carries the caller's value.
            if (newspaper.getNewspaperDetailList() != null && newspaper.getNewspaperDetailList().size() > 0) {
                NewspaperDetail newspaperDetail = newspaper.getNewspaperDetailList().get(0);
                productId = String.valueOf(newspaperDetail.getId());
                productName = newspaperDetail.getTitle();
                price = newspaper.getPriceValue();
                category = "Gazete";
            }
        } else if (product instanceof SubscriptionPackage) {
            SubscriptionPackage subscription = (SubscriptionPackage) product;
            productId = String.valueOf(subscription.getId());
            productName = subscription.getTitle();
            price = SubscriptionPackageUtils.formatPackagePrice(subscription);
            stockValue = category;
            category = "";
        } else if (product instanceof Category) {
            Category subscription = (Category) product;
            productId = String.valueOf(subscription.getCategoryId());
            productName = subscription.getTitle();
            stockValue = category;
            category = "Dergi";
        } else if (product instanceof PreviousNewspapers) {
            PreviousNewspapers previousNewspapers = (PreviousNewspapers) product;
            productId = String.valueOf(previousNewspapers.getId());
            productName = previousNewspapers.getTitle();
            stockValue = category;
            category = "Dergi";
        } else {
            // Unsupported types return null, and every caller in this class checks for it.
            return null;
        }
        return createProduct(productId, productName, stockValue, category, price, pos);
    }

    /**
     * The parameter named category fills item_category, and productStatus fills item_variant. The
     * price text is cleaned before parsing: "₺12,50 TRY" loses "TRY" and "₺", has its comma turned
     * into a dot and is trimmed to "12.50", which gives 12.5. The replaceAll patterns hold no
     * regex metacharacters, so each one removes or replaces its literal text.
     */
    public Bundle createProduct(String productId, String productName, String category, String productStatus, String price, int pos) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", productId);
        bundle.putString("item_name", productName);
        bundle.putString("item_category", category);
        bundle.putString("item_variant", productStatus);
        bundle.putString("item_brand", "Okuu");
        if (price != null) {
            String priceTxt = price.replaceAll("TRY", "");
            priceTxt = priceTxt.replaceAll("₺", "");
            priceTxt = priceTxt.replaceAll(",", ".");
            priceTxt = priceTxt.trim();
            try {
                bundle.putDouble("price", Double.parseDouble(priceTxt));
            } catch (Exception ignored) {
                // Fall back to the first space-separated token
                try {
                    // Second try on the first space-separated token. For example, "12.50 aylık"
                    // gives 12.5. If that also fails, as with "1.234,50", which becomes
                    // "1.234.50", or with an empty string, the price is set to 0.001.
                    String[] split = priceTxt.split(" ");
                    priceTxt = split[0];
                    bundle.putDouble("price", Double.parseDouble(priceTxt));
                } catch (Exception ex) {
                    bundle.putDouble("price", 0.001);
                }
            }
        } else {
            bundle.putDouble("price", 0.001);
        }
        bundle.putString("currency", "TRY");
        // The position is stored as a long, and quantity is always 1.
        bundle.putLong("index", pos);
        bundle.putLong("quantity", 1);
        return bundle;
    }

    /**
     * Wraps the order item in an "items" list and logs it as "ecommerce_purchase". The item's id
     * is reused as transaction_id when present, value comes from the caller, and isSuccess sets
     * the label to Success or Failure. orderbundle must not be null, because getString is called
     * on it.
     */
    public void sendProductPurchase(Bundle orderbundle, boolean isSuccess, double value) {
        ArrayList<Bundle> bundleArrayList = new ArrayList<>();
        bundleArrayList.add(orderbundle);

        Bundle purcaseBundle = new Bundle();
        purcaseBundle.putParcelableArrayList("items", bundleArrayList);
        if (orderbundle.getString("item_id") != null) {
            purcaseBundle.putString("transaction_id", orderbundle.getString("item_id"));
        }
        purcaseBundle.putDouble("value", value);
        purcaseBundle.putString("currency", "TRY");
        purcaseBundle.putString("eventCategory", "Enhanced Ecommerce");
        purcaseBundle.putString("eventAction", "Transaction");
        purcaseBundle.putString("eventValue", "");
        if (isSuccess) {
            purcaseBundle.putString("eventLabel", "Success");
        } else {
            purcaseBundle.putString("eventLabel", "Failure");
        }
        addDefaultDimensions(purcaseBundle);
        printProduct(purcaseBundle, "ecommerce_purchase");
        mFirebaseAnalytics.logEvent("ecommerce_purchase", purcaseBundle);
    }

    /**
     * Uses the base URL stored in preferences. A null or empty value falls back to the built-in
     * default.
     */
    public String getMagazineBaseUrl() {
        String share = SharedPrefUtils.getInstance().getMagazineBaseUrl();
        if (share == null || share.equals("")) {
            return "https://magazine-api.example";
        } else {
            return share;
        }
    }

    /**
     * Same fallback rule as getMagazineBaseUrl, for the newspaper API.
     */
    public String getNewspaperBaseUrl() {
        String share = SharedPrefUtils.getInstance().getNewspaperBaseUrl();
        if (share == null || share.equals("")) {
            return "https://newspaper-api.example";
        } else {
            return share;
        }
    }

    /**
     * These getters return the live collections that all callers share.
     */
    public ArrayList<String> getDownloadPages() {
        return downloadPages;
    }

    public HashMap<Integer, AnalyticsList> getDownloadEventHashMap() {
        return downloadEventHashMap;
    }

    public HashMap<String, DownloadInfo> getDownloadInfoHashMap() {
        return downloadInfoHashMap;
    }

    public List<String> getDownloadMagazine() {
        return downloadMagazine;
    }

    /**
     * Schedules NetworkSchedulerService, whose running job keeps ModernNetworkChangeReceiver
     * registered for connectivity changes.
     */
    private void scheduleNetworkJob() {
        // The job may run no sooner than one second after scheduling. The override deadline makes
        // it run by two seconds even if no other conditions are met.
        JobInfo job = new JobInfo.Builder(NETWORK_JOB_ID, new ComponentName(this, NetworkSchedulerService.class))
                .setMinimumLatency(1000)
                .setOverrideDeadline(2000)
                .build();
        ((JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(job);
    }

    /**
     * The manager is created only once, but DownloadCheckService.startDownloadService is called on
     * every call to this method.
     */
    private void startDownloadService() {
        if (downloadManager == null) {
            downloadManager = new ContentDownloadManager(getContentResolver(), getPackageName());
        }
        DownloadCheckService.startDownloadService(this);
    }

    /**
     * If the manager is still missing, this call also starts the download service as a side effect
     * of creating it.
     */
    public ContentDownloadManager getDownloadManager() {
        if (downloadManager == null) {
            startDownloadService();
        }
        return downloadManager;
    }
}
