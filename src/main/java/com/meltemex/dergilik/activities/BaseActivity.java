/*
 * Provides the shared lifecycle and UI plumbing that concrete screens extend. onCreate runs a
 * fixed sequence: pre-content configuration, then optional setContentView with view binding, then
 * toolbar lookup, then manager creation and network-callback setup. The handleCreation and
 * disableSetContentView hooks control which of these steps run. onStart and onStop register with
 * EventBus so DownloadEvent messages become in-app banners, and onResume and onPause register and
 * unregister the connectivity callback built during creation. Banners go through showToast, which
 * queues them as dash-joined strings on the application object while one is on screen and replays
 * them from showNextQueuedToast.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;

import butterknife.ButterKnife;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.models.Article;
import com.meltemex.dergilik.models.Category;
import com.meltemex.dergilik.models.LoginParameters;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.models.NewspaperDetail;
import com.meltemex.dergilik.models.OfflineBookmarks;
import com.meltemex.dergilik.models.PreviousNewspapers;
import com.meltemex.dergilik.models.Profile;
import com.meltemex.dergilik.models.SearchObject;
import com.meltemex.dergilik.models.SubscriptionPackage;
import com.meltemex.dergilik.models.analytics.AnalyticsList;
import com.meltemex.dergilik.models.body.Bookmarks;
import com.meltemex.dergilik.models.body.PageBulkModel;
import com.meltemex.dergilik.models.responses.GeneralServiceResponse;
import com.meltemex.dergilik.network.ConnectionStateManager;
import com.meltemex.dergilik.network.LoginManager;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.ArticleDeeplinkHandler;
import com.meltemex.dergilik.utils.DownloadInfoHelper;
import com.meltemex.dergilik.utils.DownloadQueueManager;
import com.meltemex.dergilik.utils.ImageLoaderUtilsKt;
import com.meltemex.dergilik.utils.ShareUtils;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.meltemex.dergilik.utils.SubscriptionPackageUtils;
import com.meltemex.dergilik.utils.ViewHeightAnimator;
import com.meltemex.dergilik.views.CustomSnackbar;
import com.sysabex.dssgate.DGLoginCoordinator;
import com.sysabex.dssgate.model.result.DGResult;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.meltemex.dergilik.enums.OfflineState;
import unnamed.DergilikLogger;
import unnamed.DownloadEvent;
import unnamed.LifecycleTracker;
import unnamed.LoginMode;

/**
 * Subclasses supply getContext and getLayoutId. The context from getContext is used for analytics,
 * intents, dialogs and banners from within onCreate onward, so it must already be usable when
 * onCreate runs.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The toolbar and banner views below are looked up by id in prepareViewsAfterContent and stay
     * null when the current layout lacks that id. setToolbar uses them without a check, so it may
     * only be called on screens whose layout contains the toolbar.
     */
    @Nullable
    public TextView tvToolbarHeader;

    @Nullable
    public ImageView ivToolbarLeft, ivToolbarHeader;
    @Nullable
    ImageView ivToolbarRight, ivToolbarShare, ivToolbarMore, ivToolbarDelete;
    /**
     * Inline banner container. When it exists, showToast animates it and drives the queue; when it
     * is null, showToast falls back to a CustomSnackbar instead.
     */
    @Nullable
    View llDownloadInformation;
    @Nullable
    TextView tvMagazineInformation;
    /**
     * Icon whose background tint follows the iconColor argument of showToast.
     */
    @Nullable
    ImageView ivToastCheck;
    /**
     * Both managers are created in afterViewPreparationProcess. onActivityResult relies on
     * loginManager, so it stays null on a screen whose handleCreation returns false.
     */
    public LoginManager loginManager;
    public ArticleDeeplinkHandler articleCheckManager;
    private View progressView;
    /**
     * Request code passed to requestPermissions when the storage permission prompt is raised.
     */
    private static final int WRITE_EXTERNAL = 54;
    /**
     * These three are set only on API 21 and above in afterViewPreparationProcess. onResume and
     * onPause use them under the same version check, so they depend on that setup having run.
     */
    ConnectivityManager.NetworkCallback networkCallback;
    ConnectivityManager systemService;
    NetworkRequest builder;
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Hook for subclasses: returning false makes onCreate stop right after super.onCreate.
     * Content, toolbar views, managers and the network callback are then never set up.
     */
    public boolean handleCreation() {
        return true;
    }

    abstract Context getContext();

    /**
     * Layout resource that onCreate inflates, unless disableSetContentView returns true.
     */
    abstract int getLayoutId();

    /**
     * Returning true skips setContentView and ButterKnife binding. prepareViewsAfterContent still
     * runs right after, so its lookups see only content the subclass has set by then; with none,
     * the toolbar fields stay null.
     */
    public boolean disableSetContentView() {
        return false;
    }

    /**
     * Runs before any content is set. It resumes the ConnectionStateManager UI state and obtains
     * the analytics instance. When the portrait_only resource is true, it locks the screen to
     * portrait for every screen except DeeplinkManagerActivity and BadgeDialogActivity, which keep
     * their declared orientation.
     */
    public final void preContentConfigurationProcess() {
        ConnectionStateManager.getInstance(this).resumeUi();
        if (getResources().getBoolean(R.bool.portrait_only)
                && !(this instanceof DeeplinkManagerActivity)
                && !(this instanceof BadgeDialogActivity)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    }

    /**
     * Must run after the content view exists, because every field here comes from findViewById.
     * The right toolbar icon opens SearchActivity, and the header logo returns to MainActivity
     * with argument 0. Listeners are attached only when the view was found.
     */
    public final void prepareViewsAfterContent() {
        ivToolbarHeader = findViewById(R.id.iv_header);
        ivToolbarLeft = findViewById(R.id.iv_left);
        ivToolbarRight = findViewById(R.id.iv_right);
        ivToolbarShare = findViewById(R.id.iv_share);
        ivToolbarMore = findViewById(R.id.iv_more);
        ivToolbarDelete = findViewById(R.id.iv_delete_right);
        tvToolbarHeader = findViewById(R.id.tv_header);
        llDownloadInformation = findViewById(R.id.view_download_information);
        tvMagazineInformation = findViewById(R.id.tv_message);
        ivToastCheck = findViewById(R.id.iv_check);
        if (ivToolbarRight != null) {
            ivToolbarRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getContext(), SearchActivity.class));
                }
            });
        }

        if (ivToolbarHeader != null) {
            ivToolbarHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.start(getContext(), 0);
                }
            });
        }

    }

    /**
     * Last step of onCreate, in this order: tag Crashlytics with the user, create the login and
     * deeplink managers, run the storage permission check, build the network callback, then show
     * the welcome dialog if the intent asks for it.
     */
    public final void afterViewPreparationProcess() {
        setCrashlyticsUserInfo();
        loginManager = new LoginManager(this);
        articleCheckManager = new ArticleDeeplinkHandler(this);
        // The call matters for its side effect: when the permission is missing it raises the
        // system prompt. The debug log line runs only when the permission is already granted.
        if (!isReadExternalStoragePermissionGranted(WRITE_EXTERNAL))
            ;
        else {
            DergilikLogger.logDebug(getLocalClassName() + " acildi");
        }

        // The callback is only built here; onResume registers it and onPause unregisters it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new NetworkRequest.Builder().build();
            systemService = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    // Both availability and loss defer ConnectionStateManager.checkInternet by 800
                    // ms through a Handler, instead of probing inside the callback itself.
                    new Handler().postDelayed(() -> {
                        ConnectionStateManager.peekInstance().checkInternet();
                    }, 800);
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    new Handler().postDelayed(() -> {
                        ConnectionStateManager.peekInstance().checkInternet();
                    }, 800);
                }
            };
        }
        // Placed last so the dialog is shown after the managers and views it may rely on exist.
        showLoginSuccessDialog();
    }

    /**
     * On every start the screen subscribes to EventBus, hides any open soft keyboard, and
     * schedules an internet check. It then tries to upload bookmarks that were saved while
     * offline.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so DownloadEvent banners are delivered only while
        // the screen is visible.
        EventBus.getDefault().register(this);
        try {
            // Wrapped in try so a failure while hiding the keyboard cannot abort onStart before
            // the connection check and bookmark sync.
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The callback fires 200 ms later, after addOfflineBookmarkControl below has already run.
        // A connectionControl flag set to true here therefore triggers the bookmark upload on a
        // later onStart of any screen.
        ConnectionStateManager.getInstance(this).checkInternetDelayed(200, new ConnectionStateManager.ConnectionCallback() {
            @Override
            public void onResult(boolean hasInternet) {
                if (!hasInternet) {
                    DergilikApplication.getContext().connectionControl = true;
                }
            }
        });

        addOfflineBookmarkControl();
    }

    /**
     * Uploads locally stored offline bookmarks. The simple class name is taken from the last dot,
     * so "com.meltemex.dergilik.activities.SplashActivity" becomes "SplashActivity". An upload
     * happens only when the network check passes and either this is the splash screen or
     * connectionControl was set. The share screen never uploads.
     */
    private void addOfflineBookmarkControl() {
        String className = getContext().getClass().getName();
        className = className.substring(className.lastIndexOf(".") + 1);
        boolean isShareActivity = className.equalsIgnoreCase("shareactivity");

        if (AppUtils.isNetworkCheckPassed(getContext()) && (className.equalsIgnoreCase("splashactivity") || DergilikApplication.getContext().connectionControl)) {
            if (!isShareActivity) {
                // The flag is cleared before sending, so later starts skip the upload until an
                // offline result sets it again or the splash screen runs.
                DergilikApplication.getContext().connectionControl = false;
                List<OfflineBookmarks> bookmarkList = SharedPrefUtils.getInstance().getOfflineBookmarks();
                Bookmarks offlineBookmarks = new Bookmarks();
                ArrayList<PageBulkModel> pages = new ArrayList<>();

                // Flattens each bookmark into one PageBulkModel per page. For example, magazine 12
                // with pages [3, 7] becomes the entries (12, 3) and (12, 7).
                for (OfflineBookmarks singleOfflineBookmark : bookmarkList) {
                    for (Integer page : singleOfflineBookmark.getBookmarkedPages()) {
                        PageBulkModel pageBulkModel = new PageBulkModel();
                        pageBulkModel.setMagazineID(singleOfflineBookmark.getMagazineId());
                        pageBulkModel.setPage(page);
                        pages.add(pageBulkModel);
                    }
                }

                // No request is made when there are no bookmarked pages. Neither callback below
                // acts on the result.
                if (pages.size() > 0) {
                    offlineBookmarks.setPages(pages);
                    ServiceFactory.getMagazineService().pageAddBulk(offlineBookmarks).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {

                        }
                    });

                }
            }
        }
    }

    /**
     * Overwrites the extra so that later reads of this intent see false and the welcome dialog is
     * not shown again.
     */
    private void clearLoginDialogExtra() {
        getIntent().putExtra("showLoginDialog", false);
    }

    /**
     * Shows the welcome dialog only when the launching intent carries showLoginDialog = true. Its
     * dismiss action clears that extra through clearLoginDialogExtra.
     */
    private void showLoginSuccessDialog() {
        if (getIntent() != null && getIntent().getExtras() != null &&
                getIntent().getExtras().getBoolean("showLoginDialog")) {
            AppUtils.showModalDialog(getContext(), getString(R.string.welcome), getString(R.string.success), R.drawable.icon_modal_success, this::clearLoginDialogExtra);
        }
    }

    /**
     * Undoes the EventBus registration from onStart. It also asks the runtime for a garbage
     * collection, which the runtime may ignore.
     */
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        System.gc();
    }

    /**
     * The step order matters: orientation and analytics are set before the layout is inflated,
     * views are looked up only after inflation, and the managers come last. The whole sequence is
     * skipped when handleCreation returns false.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (handleCreation()) {
            preContentConfigurationProcess();
            if (!disableSetContentView()) {
                setContentView(getLayoutId());
                // Binds the @Bind/@OnClick members of the earlier screens (their $$ViewBinder);
                // a screen without a binder is left as it is.
                ButterKnife.bind(this);
            }
            prepareViewsAfterContent();
            afterViewPreparationProcess();
        }
    }

    /**
     * Each step has its own try, so a failing profile read still lets the network type key be set.
     * Failures are recorded as non-fatal Crashlytics exceptions rather than thrown. The user id is
     * set only when the stored profile has a non-empty id.
     */
    public void setCrashlyticsUserInfo() {


        try {
            Profile profile = SharedPrefUtils.getInstance().getUserProfile();
            if (profile != null && !TextUtils.isEmpty(profile.getUserId())) {
                String userId = profile.getUserId();
                FirebaseCrashlytics.getInstance().setUserId(userId);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        try {
            FirebaseCrashlytics.getInstance().setCustomKey("network", AppUtils.getNetworkType(this));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Only two request codes are handled, and only when the result is RESULT_OK. For 888, the
     * DGResult extracted from the data is passed to loginManager in LoginMode.OFFLINE. For 34590,
     * the LOGIN_PARAMETERS parcelable is passed to navigateToLoginTarget. Any other code or result
     * is left to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 888) {
            if (resultCode == RESULT_OK) {
                DGResult dgresult = DGLoginCoordinator.getDGResult(data);
                loginManager.onDgResult(dgresult, LoginMode.OFFLINE);
            }
        } else if (requestCode == 34590) {
            if (resultCode == RESULT_OK) {
                loginManager.navigateToLoginTarget(this, (LoginParameters) data.getParcelableExtra("LOGIN_PARAMETERS"));
            }
        }

    }

    /**
     * Delivered on the main thread. Tags containing "campaign" are ignored, and of the rest only
     * tags containing "download" show a banner. The marker is removed from the tag to get the
     * display name, so "magazinedownloadSpring" shows "Spring". The magazine id goes to showToast
     * as its deep link, so tapping the banner opens that PDF.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadEvent event) {
        if (!event.getTag().contains("campaign")) {
            if (event.getTag().contains("download")) {
                String magazineName;
                boolean pdf = event.isAutoDownload();

                // A tag that contains "download" but neither marker keeps its full text, because
                // replacing "magazinedownload" then changes nothing.
                if (event.getTag().contains("newspaperdownload"))
                    magazineName = event.getTag().replace("newspaperdownload", "");
                else
                    magazineName = event.getTag().replace("magazinedownload", "");

                if (pdf)
                    showToast(getString(R.string.is_auto_downloaded, magazineName), event.getMagazineId());
                else
                    showToast(getString(R.string.is_downloaded, magazineName), event.getMagazineId());

                // The finished id is removed from every queue list before the queue advances, so
                // processQueue cannot pick it up again.
                DownloadQueueManager.getInstance().removeFromAllLists(event.getMagazineId());
                DownloadQueueManager.getInstance().processQueue();
            }
        }
    }

    /**
     * Always shows the search icon and the back arrow, and hides the header logo by default. A
     * null or empty title brings the logo back and hides the text header; any other title is
     * written into the text header.
     */
    public void setToolbar(String title) {
        ivToolbarRight.setVisibility(View.VISIBLE);
        ivToolbarLeft.setImageResource(R.drawable.icon_ustbar_back);

        ivToolbarHeader.setVisibility(View.GONE);
        //Logo deil baslik olmasi durumta bu duzenleme aktif olacak
        if (title == null || title.equals(""))  {
            ivToolbarHeader.setVisibility(View.VISIBLE);
            tvToolbarHeader.setVisibility(View.GONE);
        } else
            tvToolbarHeader.setText(title);
    }


    /**
     * Mirrors onResume. It pauses the ConnectionStateManager UI, turns off the exit transition
     * animation, unregisters the network callback on API 21 and above, and tells LifecycleTracker
     * the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ConnectionStateManager.getInstance(this).pauseUi();
        overridePendingTransition(0, 0);
        if (Build.VERSION.SDK_INT >= 21)
            systemService.unregisterNetworkCallback(networkCallback);
        LifecycleTracker.activityPaused();
    }

    /**
     * The network callback is registered again on each resume and unregistered on each pause, so
     * it is active only in the foreground. resumeScreen runs only when ConnectionStateManager
     * reports that the screen needs a refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LifecycleTracker.activityResumed();
        ConnectionStateManager.getInstance(this).resumeUi();
        if (ConnectionStateManager.getInstance(this).needsRefresh()) {
            ConnectionStateManager.getInstance(this).resumeScreen();
        }
        if (Build.VERSION.SDK_INT >= 21)
            systemService.registerNetworkCallback(builder, networkCallback);
    }

    /**
     * Loading overlay, inflated once and then reused. It is added at full size to the first child
     * of the content frame. In a LinearLayout it is inserted at index 0, ahead of the other
     * children; in any other container it is appended after them. Tapping it hides it. Exceptions
     * are shown as a short toast with their message and recorded.
     */
    public void showDialog() {
        try {
            if (progressView == null) {
                progressView = getLayoutInflater().inflate(R.layout.layout_loading_dialog, null);
                ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
                ViewGroup rootView = (ViewGroup) contentView.getChildAt(0);
                progressView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (rootView instanceof LinearLayout) {
                    rootView.addView(progressView, 0);
                } else {
                    rootView.addView(progressView);
                }
                progressView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        progressView.setVisibility(View.GONE);
                    }
                });
            }
            // The background is reset before each start so that getBackground returns the
            // loading_animation AnimationDrawable the cast expects.
            ImageView loadingImageView = progressView.findViewById(R.id.loading_gif);
            loadingImageView.setBackgroundResource(R.drawable.loading_animation);
            AnimationDrawable frameAnimation = (AnimationDrawable) loadingImageView.getBackground();
            frameAnimation.start();
            progressView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Toast.makeText(DergilikApplication.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Stops the frame animation and hides the overlay. If showDialog has never run, progressView
     * is null and the exception from the first lookup is caught and recorded rather than thrown.
     */
    public void dismissDialog() {
        try {
            ImageView loadingImageView = progressView.findViewById(R.id.loading_gif);
            loadingImageView.setBackgroundResource(R.drawable.loading_animation);
            AnimationDrawable frameAnimation = (AnimationDrawable) loadingImageView.getBackground();
            frameAnimation.stop();
            if (progressView != null && progressView.getVisibility() != View.GONE) {
                progressView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Needs the storage permission first: when it is missing, the user is prompted and sees
     * set_permission instead of sharing. Otherwise the loader is shown while the service returns
     * share info of type "article" for this id. The loader is dismissed on every response and
     * failure. Only a successful body flagged as success goes on to build the share text and
     * image.
     */
    public void getShareInfo(Article article, boolean fromArticleShare) {
        if (!isReadExternalStoragePermissionGranted(WRITE_EXTERNAL)) {
            Toast.makeText(getContext(), getResources().getString(R.string.set_permission), Toast.LENGTH_LONG).show();
        } else {
            showDialog();
            ServiceFactory.getMagazineService().getShareInfo("article", article.getId()).enqueue(new Callback<GeneralServiceResponse>() {
                @Override
                public void onResponse(Call<GeneralServiceResponse> call, Response<GeneralServiceResponse> response) {
                    dismissDialog();
                    if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                        // With fromArticleShare, the text comes from the title and id. Otherwise
                        // it is the description, a blank line, and the server message, which is
                        // used only in this second form.
                        final String articleShareText = fromArticleShare ?
                                getString(R.string.article_share_text_with_play, article.getTitle(), article.getId()) :
                                getString(R.string.article_share_text, article.getDescription()) +
                                        "\n" +
                                        "\n" +
                                        response.body().getMessage();

                        // loadBitmapSync blocks, so the image is loaded and shared on a new thread
                        // rather than in the Retrofit callback.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Prefers the detail image URL and falls back to the list
                                    // image when it is null.
                                    String shareImageUrl = article.getDetailMobile() != null ? article.getDetailMobile() : article.getListImage();
                                    Bitmap bitmap = ImageLoaderUtilsKt.loadBitmapSync(getContext(), shareImageUrl);
                                    ShareUtils.shareImage(BaseActivity.this, bitmap, articleShareText, new AnalyticsList(), article.getTitle());
                                } catch (Exception e) {
                                    // Inside the anonymous Runnable, this.getClass() refers to the
                                    // Runnable class, not the activity.
                                    DergilikLogger.logError(this.getClass(), "getShareInfo, articleId:" + article.getId(), e);
                                }
                            }
                        }).start();
                    }
                }

                @Override
                public void onFailure(Call<GeneralServiceResponse> call, Throwable t) {
                    dismissDialog();
                }
            });
        }
    }

    /**
     * Despite its name, this checks WRITE_EXTERNAL_STORAGE. It returns true below API 23 or when
     * the permission is granted. Otherwise it raises the prompt with the given request code and
     * returns false at once, so callers do not proceed and must be invoked again after the user
     * answers.
     */
    public boolean isReadExternalStoragePermissionGranted(int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    /**
     * Colored banner whose tap follows deepLink as a deep link; openPdfView is false.
     */
    public void showToastAction(String toastMessage, double time, String deepLink, String backgroundColor, String textColor, String iconColor) {
        showToast(toastMessage, time, deepLink, false, backgroundColor, textColor, iconColor);
    }


    /**
     * Six-second banner with openPdfView true. Here deepLink must be a numeric magazine id,
     * because a tap passes it to openPdf.
     */
    public void showToast(String toastMessage, String deepLink) {
        showToast(toastMessage, 6.0, deepLink, true, null, null, null);
    }

    /**
     * Six-second banner with an empty link, so a tap only collapses it.
     */
    public void showPodcastDownloadToast(String message) {
        showToast(message, 6.0, "", false, null, null, null);
    }

    /**
     * Central banner routine. When a banner is already showing, the seven arguments are joined
     * with "-" and appended to the application queue. For example, ("Done", 6.0, "42", true, null,
     * null, null) becomes "Done-6.0-42-true-null-null-null". Otherwise the banner is shown
     * immediately: inline when llDownloadInformation exists, else as a snackbar.
     */
    public void showToast(String toastMessage, double time, String deepLink, boolean openPdfView, String backgroundColor, String textColor, String iconColor) {
        if (DergilikApplication.getContext().isToastTextShown()) {
            DergilikApplication.getContext().getToastTxtArray().add(toastMessage + "-" + time + "-" + deepLink + "-" + openPdfView + "-" + backgroundColor + "-" + textColor + "-" + iconColor);
        } else {
            // Seconds are converted to milliseconds and truncated, so 6.0 becomes 6000 and 2.5
            // becomes 2500.
            time = time * 1000;
            int timeInt = (int) time;
            // The snackbar path uses its own LONG duration and ignores the time and color
            // arguments. It neither sets the shown flag nor schedules the queue, so queued entries
            // are replayed only by the inline path.
            if (llDownloadInformation == null) {
                ViewGroup contentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
                CustomSnackbar snackbar = CustomSnackbar.make(getContext());
                snackbar.setCustomView(R.layout.download_information);
                snackbar.setBackgroundColor(android.R.color.transparent);
                snackbar.setDuration(CustomSnackbar.Duration.LONG);
                snackbar.setCancelable(true);
                snackbar.setParentView(contentView);
                snackbar.show();
                TextView tvMessage = snackbar.getView().findViewById(R.id.tv_message);
                tvMessage.setText(toastMessage);

                tvMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps do nothing while offline. With openPdfView, the PDF opens only when
                        // a user profile is stored; otherwise a non-empty deepLink is handed to
                        // AppUtils.handleDeeplink.
                        if (ConnectionStateManager.getConnectionState() != OfflineState.OFFLINE) {
                            if (openPdfView) {
                                if (SharedPrefUtils.getInstance().getUserProfile() != null) {
                                    openPdf(deepLink);
                                }
                            } else {
                                if (!TextUtils.isEmpty(deepLink)) {
                                    AppUtils.handleDeeplink(getContext(), deepLink, false);
                                }
                            }
                        }
                    }
                });
            } else {
                llDownloadInformation.setVisibility(View.VISIBLE);

                // Colors are accepted with or without a leading '#', so "FF0000" becomes
                // "#FF0000". Color.parseColor throws IllegalArgumentException on a string it
                // cannot parse, and nothing in this path catches it.
                if (!TextUtils.isEmpty(backgroundColor)) {
                    if (!backgroundColor.contains("#"))
                        backgroundColor = "#" + backgroundColor;
                    llDownloadInformation.setBackgroundColor(Color.parseColor(backgroundColor));
                }

                tvMagazineInformation.setText(toastMessage);

                if (!TextUtils.isEmpty(textColor)) {
                    if (!textColor.contains("#"))
                        textColor = "#" + textColor;
                    tvMagazineInformation.setTextColor(Color.parseColor(textColor));
                }
                tvMagazineInformation.setText(toastMessage);

                if (!TextUtils.isEmpty(iconColor)) {
                    if (!iconColor.contains("#"))
                        iconColor = "#" + iconColor;
                    ViewCompat.setBackgroundTintList(ivToastCheck, ColorStateList.valueOf(Color.parseColor(iconColor)));
                }
                // Also writes the message into the container's own tv_message child; a missing
                // child is ignored.
                try {
                    TextView tvMessage = llDownloadInformation.findViewById(R.id.tv_message);
                    tvMessage.setText(toastMessage);
                } catch (Exception ignored) {

                }
                // The flag is set before the animation starts. Every showToast call from here on
                // is queued until showNextQueuedToast clears it.
                DergilikApplication.getContext().setToastTextShown(true);
                ViewHeightAnimator.expand(llDownloadInformation, 300);

                // A tap collapses the banner at once, but the timer scheduled below still fires
                // and advances the queue.
                llDownloadInformation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewHeightAnimator.collapse(llDownloadInformation, 300);
                        if (ConnectionStateManager.getConnectionState() != OfflineState.OFFLINE) {
                            if (openPdfView) {
                                if (SharedPrefUtils.getInstance().getUserProfile() != null) {
                                    openPdf(deepLink);
                                }
                            } else {
                                if (!TextUtils.isEmpty(deepLink)) {
                                    AppUtils.handleDeeplink(getContext(), deepLink, false);
                                }
                            }
                        }
                    }
                });
                // After the display time, showNextQueuedToast hides this banner and shows the next
                // queued one, if any.
                if (llDownloadInformation != null && llDownloadInformation.getVisibility() != View.GONE) {
                    final int timeConst = timeInt;
                    new Handler().postDelayed(() -> showNextQueuedToast(), timeConst);
                }
            }
        }
    }

    /**
     * Collapses the banner, clears the shown flag, and removes the oldest queue entry. The entry
     * is replayed only when splitting on "-" gives exactly seven parts. An entry whose message
     * itself contains a dash splits into more parts and is dropped without being shown. Replaying
     * goes through showToast, which sets the flag and schedules this method again, so the queue
     * drains one entry per display period.
     */
    private void showNextQueuedToast() {
        ViewHeightAnimator.collapse(llDownloadInformation, 300);
        DergilikApplication.getContext().setToastTextShown(false);
        if (DergilikApplication.getContext().getToastTxtArray().size() != 0) {
            String downloadInfo = DergilikApplication.getContext().getToastTxtArray().get(0);
            String[] downloadInfoArray = downloadInfo.split("-");
            DergilikApplication.getContext().getToastTxtArray().remove(0);
            try {
                if (downloadInfoArray.length == 7)
                    showToast(downloadInfoArray[0], Double.parseDouble(downloadInfoArray[1]), String.valueOf(downloadInfoArray[2]), Boolean.parseBoolean(downloadInfoArray[3]), downloadInfoArray[4], downloadInfoArray[5], String.valueOf(downloadInfoArray[6]));
            } catch (Exception e) {
                Log.e("Toast Queue fail:", e.getMessage());
            }
        }
    }

    /**
     * Expects magazineId to be a numeric string. A non-numeric value makes parseInt throw, the
     * exception is swallowed, and nothing opens. Nothing opens either when there is no local file
     * path for that id. Otherwise a Handler retries every second and opens the PDF through
     * PDFViewerActivity.controlPdfDocument once the id is no longer in the application's decrypt
     * array.
     */
    private void openPdf(String magazineId) {
        try {
            String path = DownloadInfoHelper.getInstance().getLocalUri(Integer.parseInt(magazineId));
            if (path != null && !path.equals("")) {
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // wait until the magazine is no longer being decrypted
                        if (DergilikApplication.getContext().getDecryptArray().contains(String.valueOf(magazineId))) {
                            handler.postDelayed(this, 1000);
                        } else {
                            handler.removeCallbacks(this);
                            PDFViewerActivity.controlPdfDocument(Uri.parse(path), "", Integer.valueOf(magazineId), false, false,
                                    "DergiDetayActivity", true, 0, getContext(), null, null);
                        }
                    }
                });
            }

        } catch (Exception e) {

        }
    }

    /**
     * Builds one analytics product per element and sends them together as a single
     * "view_search_results" impression. The branch is chosen from the type of the first element
     * only, so the list must be homogeneous for the casts to succeed. An unsupported type produces
     * no products and no event. Each product's position is offSetValue plus its index, so offset
     * 20 with index 3 gives 24.
     */
    public <T> void sendImpression(ArrayList<T> list, String listName, int offSetValue){
        if (list != null && list.size() > 0) {
            String itemCategory = "";
            ArrayList<Bundle> productImpression = new ArrayList<>();
            String magazineLanguage = null;

            if (list.get(0) instanceof Magazine) {
                itemCategory = "Dergi";
                for (int j = 0; j < list.size(); j++) {
                    Magazine magazine = (Magazine) list.get(j);
                    // Only this branch skips null elements; it also keeps the language of the last
                    // non-null magazine for the variant below.
                    if(magazine != null){
                        magazineLanguage = magazine.getLanguage();

                        String itemName = TextUtils.isEmpty(magazine.getTitle()) ? "" : magazine.getTitle();
                        String itemVariant = "";

                        productImpression.add(DergilikApplication.getContext().createProduct(String.valueOf(magazine.getMagazineId()), itemName, listName, itemCategory, itemVariant, offSetValue + j));
                    }
                }
            } else if (list.get(0) instanceof NewspaperDetail) {
                itemCategory = "Gazete";
                String itemVariant = "";
                // The variant is chosen from listName, ignoring case: a name containing "yerel" is
                // checked first, then one containing "ulusal"; otherwise it stays empty. Here the
                // variant goes in the third argument, the slot other branches fill with listName,
                // and the fifth argument is empty.
                if (listName.toLowerCase().contains("yerel")) {
                    itemVariant = "Yerel";
                } else if (listName.toLowerCase().contains("ulusal")) {
                    itemVariant = "Ulusal";
                }
                for (int i = 0; i < list.size(); i++) {
                    NewspaperDetail newspaper = (NewspaperDetail) list.get(i);
                    productImpression.add(DergilikApplication.getContext().createProduct(String.valueOf(newspaper.getId()), newspaper.getTitle(), itemVariant, itemCategory, "", offSetValue + i));
                }

            } else if (list.get(0) instanceof Article) {
                itemCategory = "Makale";
                for (int i = 0; i < list.size(); i++) {
                    Article article = (Article) list.get(i);
                    // Article type 1 maps to "Dergi", 2 to "Gazete", and anything else to an empty
                    // variant, again passed in the third argument.
                    String itemVariant = article.getArticleType() == 1 ? "Dergi" : article.getArticleType() == 2 ? "Gazete" : "";
                    productImpression.add(DergilikApplication.getContext().createProduct(String.valueOf(article.getId()), article.getTitle(), itemVariant, itemCategory, "", offSetValue + i));
                }
            } else if (list.get(0) instanceof SearchObject) {
                itemCategory = "Arama";
                for (int i = 0; i < list.size(); i++) {
                    SearchObject searchObject = (SearchObject) list.get(i);
                    // The fourth argument is decided per item from isMagazine, not taken from
                    // itemCategory.
                    productImpression.add(DergilikApplication.getContext().createProduct(String.valueOf(searchObject.getId()), searchObject.getName(), listName, searchObject.isMagazine() ? "Dergi" : "Gazete", "", offSetValue + i));
                }
            } else if (list.get(0) instanceof Category) {
                itemCategory = "Dergi";
                for (int i = 0; i < list.size(); i++) {
                    Category category = (Category) list.get(i);
                    productImpression.add(DergilikApplication.getContext().createProduct(String.valueOf(category.getCategoryId()), category.getTitle(), listName, "Dergi", "", offSetValue + i));
                }
            } else if (list.get(0) instanceof PreviousNewspapers) {
                itemCategory = "Gazete";
                for (int i = 0; i < list.size(); i++) {
                    PreviousNewspapers newspaper = (PreviousNewspapers) list.get(i);
                    productImpression.add(DergilikApplication.getContext().createProduct(String.valueOf(newspaper.getId()), newspaper.getTitle(), listName, "Gazete", "", offSetValue + i));
                }
            }else if (list.get(0) instanceof SubscriptionPackage){
                itemCategory = "Paket Seçimi";
                for(int i = 0; i < list.size(); i++){
                    SubscriptionPackage subscriptionPackage = (SubscriptionPackage) list.get(i);
                    // The formatted package price is passed as the fifth argument, and listName is
                    // not used.
                    productImpression.add(DergilikApplication.getContext().createProduct(String.valueOf(subscriptionPackage.getId()), subscriptionPackage.getTitle(),"", "Paket Seçimi", SubscriptionPackageUtils.formatPackagePrice(subscriptionPackage),offSetValue+i));
                }
            }
            String variantLang = null;
            if (productImpression.size() > 0) {
                // A language is attached only when exactly one product was built. Only the
                // Magazine branch sets magazineLanguage, so the language is null for every other
                // type.
                if (productImpression.size() == 1) {
                    variantLang = magazineLanguage;
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("items", productImpression);

                DergilikApplication.getContext().sendProductImpression(bundle, "view_search_results", "Impression", itemCategory, listName, variantLang);
            }
        }
    }

    /**
     * Same as the three-argument version with positions starting at 0.
     */
    public <T> void sendImpression(ArrayList<T> list, String listName){
        sendImpression(list, listName, 0);
    }
}
