/*
 * Shows a downloaded magazine or newspaper PDF in the PDF library's activity, and adds bookmarks,
 * an article shortcut, a bottom ad banner and analytics around the reading. A launch starts in the
 * static showPdfDocument overloads. controlPdfDocument waits for the reading session,
 * controlPDFToArticle may fetch articles, and the last overload takes the one-reader lock and runs
 * PdfLoadTask, which builds the intent that init reads. Static fields carry launch values into the
 * instance and outlive it. onStart and onStop pair up for the session and the lock, and onResume
 * and onPause pair up for reading-time analytics.
 */
package com.meltemex.dergilik.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.MenuItemCompat;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.configuration.activity.b;
import com.pspdfkit.configuration.activity.c;
import com.pspdfkit.document.sharing.s;
import com.pspdfkit.ui.PdfActivity;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.PdfThumbnailBar;
import com.pspdfkit.ui.PdfThumbnailGrid;
import com.pspdfkit.ui.a4;
import com.pspdfkit.ui.c4;
import com.pspdfkit.ui.dialog.d;
import com.pspdfkit.ui.e4;
import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayout;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;
import com.pspdfkit.ui.z3;
import com.pspdfkit.utils.Size;
import com.meltemex.cropysdk.CropActivity;
import com.meltemex.cropysdk.CropListener;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.article.view.ArticleFragment;
import com.meltemex.dergilik.events.MagazineReading;
import com.meltemex.dergilik.events.NewspaperReading;
import com.meltemex.dergilik.fragments.bottomnavbar.ArchiveFragment;
import com.meltemex.dergilik.fragments.bottomnavbar.ArticleTagFragment;
import com.meltemex.dergilik.models.AllPagesMagazine;
import com.meltemex.dergilik.models.Article;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.EventTransporterObject;
import com.meltemex.dergilik.models.MagazineReadingEnded;
import com.meltemex.dergilik.models.NewspaperReadingEnded;
import com.meltemex.dergilik.models.OfflineBookmarks;
import com.meltemex.dergilik.models.analytics.AnalyticsList;
import com.meltemex.dergilik.models.responses.GeneralServiceResponse;
import com.meltemex.dergilik.models.responses.ResponsePageBookmark;
import com.meltemex.dergilik.network.ConnectionStateManager;
import com.meltemex.dergilik.network.ObsalioUserSync;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.services.DownloadCheckService;
import com.meltemex.dergilik.utils.AdManager;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.ArticleDeeplinkHandler;
import com.meltemex.dergilik.utils.ArticleFetcher;
import com.meltemex.dergilik.utils.CryptoUtils;
import com.meltemex.dergilik.utils.DownloadInfoHelper;
import com.meltemex.dergilik.utils.DownloadQueueManager;
import com.meltemex.dergilik.utils.ImageFileUtils;
import com.meltemex.dergilik.utils.ReadingSessionManager;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.meltemex.dergilik.utils.ViewUtilsKt;
import com.meltemex.dergilik.utils.crypto.AesDataProvider;
import com.meltemex.mozillaonline.providers.downloads.MagazineDownloader;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DergilikLogger;
import unnamed.e80;
import unnamed.id0;
import unnamed.jc0;
import com.meltemex.dergilik.enums.OfflineState;
import unnamed.rc0;
import io.reactivex.functions.Consumer;
import com.meltemex.dergilik.otto.BusStation;
import unnamed.v70;
import unnamed.w70;
import unnamed.x70;
import unnamed.xd0;
import unnamed.y70;
import unnamed.y80;
import unnamed.yd0;

/**
 * Extends the library's PdfActivity. CropListener receives the cropped page image, and
 * BannerLoadListener receives the bottom ad once AdManager has loaded it.
 */
public class PDFViewerActivity extends PdfActivity implements CropListener, AdManager.BannerLoadListener {
    /**
     * Set from the "isMagazine" extra in init. It picks the session type, the start and end events
     * and which reading-ended event goes out.
     */
    boolean isMagazine;
    /**
     * Content id taken from the extras. In analytics, ids below 10000000 count as "Dergi" and the
     * rest as "Gazete". The bookmark menu item is hidden only for ids above 10000000.
     */
    public int magazineId;
    boolean isPage;
    boolean isOffline;
    String title;
    String className;
    public DergilikApplication dergilikApplication;
    private String newspaperIssue;
    /**
     * True while a server bookmark add or remove request is in flight. onlineBookmark and the
     * favorite menu case both skip their work while it is set.
     */
    boolean requestFlag;
    private ProgressDialog dialog;
    private Menu menu;
    private Animation expandAnim, collapseAnim;
    /**
     * Height of the thumbnail bar in pixels. It stays 0 until the bar has been laid out and
     * updateThumbnailHeight has read it.
     */
    private int thumbnailHeight;
    private int btnArticleBottomMargin;

    /**
     * Set only by onDocumentLoaded. shareBitmap reads it, so page export shows a warning toast
     * until the document has loaded.
     */
    private y80 document;
    /**
     * Stays null on tablets, because init reads it only on other devices. A null or empty list
     * hides both the article button and the related-article menu item.
     */
    private ArrayList<Article> magazineArticles;
    /**
     * Timestamp in milliseconds of when the current page began. onResume and onPageChanged reset
     * it, and the page durations sent to analytics are measured from it.
     */
    private long pageDuration;
    /**
     * Timestamp of the last onResume. onPause subtracts it to get the visible time for this stay.
     */
    private long resumeDuration;
    /**
     * Holds the duration reported while selectedPage was still -1. The next page report adds it in
     * and then sets it back to 0.
     */
    long firstDuration;

    private final int FIVE_MINUTES = 300000;
    /**
     * One-based number of the visible page, kept in step with onPageChanged as page + 1. Bookmark
     * requests, offline bookmarks and the article button all use this number.
     */
    public int pageNumber = 1;
    /**
     * Runs every5MinutesRunnable on the main thread. It is scheduled in onResume and cancelled in
     * onPause, so the timer only ticks while the activity is in the foreground.
     */
    private Handler every5MinutesHandler = new Handler();
    private Runnable every5MinutesRunnable;
    /**
     * Becomes true in onDocumentLoaded and never goes back to false. Every analytics send path
     * checks it first, so nothing is reported for a document that failed to load.
     */
    private boolean isSuccessPdf = false;
    private boolean isDownloadAgain;
    private AllPagesMagazine bookmarkedPages;
    private boolean bookmarkedPage;
    /**
     * Static, so the grid state is shared across instances. onPrepareOptionsMenu uses it to hide
     * the crop and bookmark items while the grid is showing.
     */
    private static boolean isThumbnailGridViewShowed;
    /**
     * A Boolean rather than a boolean, so null can mean it was never set. Analytics add the
     * download flag only when it is non-null.
     */
    private static Boolean isNowDownlaoded;
    private static boolean isEncrypted;
    /**
     * Set only by the showPdfDocument overload that takes a String page. Otherwise it stays at -1
     * or at whatever a previous launch set, and it is sent with the newspaper reading-ended event.
     */
    private static int newspaperId = -1;
    private static String activityName = "";
    /**
     * Non-null while a decrypt-wait poll is pending. The first two showPdfDocument overloads
     * ignore a new call until the poll finishes and sets it back to null.
     */
    private static Handler handler;
    /**
     * Zero-based index of the last page reached through onPageChanged, or -1 before any change.
     * onDestroy resets it to -1, so the next viewer starts without it.
     */
    private static int selectedPage = -1;
    private static File pdfFile;
    /**
     * onDestroy deletes pdfFile only while this is true. onConfigurationChanged clears it, and
     * onDestroy sets it back to true afterwards.
     */
    private boolean pdfDeleteFlag = true;
    private static String nationalOrLocal;
    private static String magazineCategory;
    private EventTransporterObject magazineEventObject;
    private PdfThumbnailGrid thumbnailGridView;
    private PdfThumbnailBar thumbnailBar;
    private AnalyticsList analyticsList = new AnalyticsList();
    boolean backButtonFlag;
    /**
     * Extra gap in pixels that must fit between the top of the banner and the bottom of the page
     * before the banner expands.
     */
    private static final int BETWEEN_BANNER_TOP_AND_PDF_BOTTOM_SPACE = 20;
    private ConstraintLayout btnArticle;
    private ImageView ivForwardArrow;
    private TextView tvArticle;
    private FrameLayout flBannerContainer;
    /**
     * A value of 1 means no banner has been measured yet. onBannerLoaded sets the real height, and
     * the banner can only expand once the value is greater than 1.
     */
    private int bannerHeight = 1;
    private int btnArticleMarginWithPageOverlay;
    /**
     * Static copy of the builder from the last launch. onConfigurationChanged changes it and
     * rebuilds the configuration from it.
     */
    private static PdfActivityConfiguration.a_2 configurationBuilder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds a VM policy with no checks and installs it. Whatever VM policy the process had
        // before is replaced by one that checks nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // init must run first. addBannerContainer uses thumbnailBar and magazineArticles, which
        // init sets.
        init(getIntent());
        addBannerContainer();
        closeKeyboard();
    }

    /**
     * Lays a full-screen overlay over the library's views. It holds the article button and the ad
     * container, and the ad arrives later through onBannerLoaded.
     */
    private void addBannerContainer() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_pdf_banner_container, null);
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        btnArticle = view.findViewById(R.id.btn_article);
        tvArticle = view.findViewById(R.id.tv_article);
        ivForwardArrow = view.findViewById(R.id.iv_forward_arrow);
        // Passing true adds the thumbnail bar height to the button's margin, because the viewer
        // starts with its user interface showing.
        setArticleButtonBottomMarginWithThumbnailBar(true);
        setArticleButtonVisibility(false);

        flBannerContainer = view.findViewById(R.id.fl_banner_container);
        // The container starts one pixel tall, and the banner only grows through
        // addExpandAnimation.
        flBannerContainer.getLayoutParams().height = 1;
        AdManager.getInstance().showPdfBottomBanner(this, flBannerContainer, this);
    }

    @Override
    public void onBannerLoaded(AdManagerAdView adManagerAdView) {
        // A view can have only one parent, so the ad is detached from any earlier container before
        // it is added here. Otherwise addView would throw.
        if (adManagerAdView.getParent() != null) {
            ((ViewGroup)adManagerAdView.getParent()).removeView(adManagerAdView);
        }
        if (flBannerContainer.getChildCount() > 0) {
            flBannerContainer.removeAllViews();
        }
        // Measures the ad before it is attached, so that bannerHeight holds its real height.
        // checkBottomSpaceAndShowAdvertising compares that height with the free space under the
        // page.
        adManagerAdView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerHeight = adManagerAdView.getMeasuredHeight();
        flBannerContainer.addView(adManagerAdView);
        // Resets the container to one pixel. Only the space check that follows decides whether it
        // grows.
        flBannerContainer.getLayoutParams().height = 1;
        checkBottomSpaceAndShowAdvertising();
    }

    /**
     * Shrinks the banner to nothing in 500 ms, then sets it to GONE. A running expansion is
     * cancelled first. The collapse does nothing when no ad is attached or when an earlier
     * collapse has not yet been cleared by an expand.
     */
    private void addCollapseAnimation() {
        if (flBannerContainer.getChildCount() == 0) {
            return;
        }
        View banner = flBannerContainer;
        if (expandAnim != null) {
            expandAnim.setAnimationListener(null);
            expandAnim.cancel();
            expandAnim = null;
        }
        int measureHeight = banner.getMeasuredHeight();
        // collapseAnim is only set back to null in addExpandAnimation, so repeated collapse
        // requests without an expand between them start nothing new.
        if (collapseAnim != null) {
            return;
        }
        collapseAnim = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    banner.setVisibility(View.GONE);
                } else {
                    // Linear shrink. With a measured height of 100 px and interpolatedTime 0.25,
                    // the height becomes 100 - 25 = 75 px.
                    banner.getLayoutParams().height = measureHeight - (int) (measureHeight * interpolatedTime);
                    banner.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        collapseAnim.setDuration(500);
        banner.startAnimation(collapseAnim);
    }

    /**
     * Grows the banner back over 500 ms, cancelling a running collapse. It is skipped when no ad
     * is attached, or when a ConnectionStateManager instance exists and reports no internet;
     * without an instance it goes ahead.
     */
    private void addExpandAnimation() {
        if (ConnectionStateManager.peekInstance() != null && !ConnectionStateManager.peekInstance().checkInternet()) {
            return;
        }
        if (flBannerContainer.getChildCount() == 0) {
            return;
        }
        View banner = flBannerContainer;
        if (collapseAnim != null) {
            collapseAnim.setAnimationListener(null);
            collapseAnim.cancel();
            collapseAnim = null;
        }
        banner.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int measuredHeight = banner.getMeasuredHeight();
        banner.setVisibility(View.VISIBLE);
        // The banner is still made VISIBLE above, but an expansion already in progress is left to
        // finish rather than being restarted.
        if (expandAnim != null) {
            return;
        }
        expandAnim = new Animation() {

            @Override
            public boolean willChangeBounds() {
                return true;
            }

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    banner.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    // Each frame moves the current height a fraction of the remaining gap, so
                    // growth compounds. From 1 px toward 100 px at time 0.5, the gap is 99 and the
                    // height becomes 1 + 49 = 50 px.
                    int i = measuredHeight - banner.getLayoutParams().height;
                    banner.getLayoutParams().height = (int) (banner.getLayoutParams().height + i * interpolatedTime);
                    banner.requestLayout();
                }
            }
        };
        expandAnim.setDuration(500);
        banner.startAnimation(expandAnim);
    }

    private void addPageNumber()
    {
        // getPageIndex is zero-based, so the page number reported every five minutes is one-based.
        analyticsList.addPageNumber(getPageIndex() + 1);
    }

    /**
     * Writes the same text to the Crashlytics log and the debug log. onDocumentLoadFailed calls it
     * several times to build a trail of diagnostics.
     */
    private void addPdfFailedLog(String log)
    {
        FirebaseCrashlytics.getInstance().log("PDF ACILMADI = " + log);
        DergilikLogger.logDebug( " PDF ACILMADI = " + log);
    }

    /**
     * Expands the banner only when the gap under the page, converted to screen pixels, is bigger
     * than the banner plus the 20 px margin; otherwise it collapses the banner. In landscape it
     * returns and leaves the banner as it is.
     */
    private void checkBottomSpaceAndShowAdvertising() {
        try {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return;
            }

            PdfFragment pdfFragment = getPdfFragment();
            y80 document = getDocument();
            if (pdfFragment == null || document == null) {
                return;
            }

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            int localSelectedPage = selectedPage;
            // Before any page change, selectedPage is -1, so the size of the first page is used.
            localSelectedPage = localSelectedPage == -1 ? 0 : localSelectedPage;
            Size pageSize = document.getPageSize(localSelectedPage);
            rc0 viewProjection = pdfFragment.getViewProjection();
            RectF projectedPdfFragment = new RectF();
            viewProjection.toPdfRect(projectedPdfFragment, localSelectedPage);
            // The scale is screen width over page width. With a 1080 px screen and a 540-point
            // page, the scale is 2; a top of 900 and a page height of 800 give 2 × 100 = 200 px of
            // free space.
            float bottomSpace = ((float) screenWidth / pageSize.width) * (projectedPdfFragment.top - pageSize.height);

            // Continuing the example, a 100 px banner needs more than 120 px, so 200 px lets it
            // expand. bannerHeight of 1 (not yet measured) always leads to a collapse.
            if (bannerHeight > 1 && bottomSpace > bannerHeight + BETWEEN_BANNER_TOP_AND_PDF_BOTTOM_SPACE) {
                addExpandAnimation();
                return;
            }

            addCollapseAnimation();

        } catch (Exception e) {
            String errorMessage = e.getMessage() != null ? e.getMessage()
                    : "Something is wrong in checkBottomSpaceAndShowAdvertising";
            DergilikLogger.logError(AdManager.class, errorMessage);
            // On any failure, the banner container is hidden outright instead of animated.
            flBannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Magazines that are read online fetch their article list first and open once it arrives. All
     * other cases open right away with a null article list.
     */
    public static void controlPDFToArticle(final Uri uri, final String title, final int id, final boolean isPage,
                                           final boolean isOffline, final String activityName, final boolean isMagazine,
                                           final int page, final Context context, final String issue, EventTransporterObject eventObject) {
        if (isMagazine && !isOffline) {
            ArticleFetcher articleFetcher = new ArticleFetcher();
            // Inside this branch, isMagazine is true and isOffline is false, so the literals
            // passed here equal the caller's flags.
            articleFetcher.loadArticles(id, articles -> showPdfDocument(uri, title, id, isPage, false, activityName,
                    true, page, context, issue, articles, eventObject));
        } else {
            showPdfDocument(uri, title, id, isPage, isOffline, activityName, isMagazine, page, context, issue, null, eventObject);
        }
    }

    /**
     * The viewer opens only when the reading session finishes as allowed (as ArticleDetailActivity
     * reads the same callback); an accepted session means another device is reading. setStarted(true)
     * tells onStart not to start a second session.
     */
    public static void controlPdfDocument(final Uri uri, final String title, final int id, final boolean isPage,
                                       final boolean isOffline, final String activityName, final boolean isMagazine,
                                       final int page, final Context context, final String issue, EventTransporterObject eventObject) {
        ReadingSessionManager.getInstance().startReading(isMagazine ? "MAGAZINE" : "NEWSPAPER", id, new ReadingSessionManager.SessionListener() {
            @Override
            public void onSessionAccepted() {
                // An accepted session leads only to the read-denied modal, and the viewer is not
                // opened.
                Context appContext = context;
                AppUtils.showModal(appContext, appContext.getString(R.string.read_denied), "", R.drawable.icon_modal_warning);
            }

            @Override
            public void onSessionFinished() {
                ReadingSessionManager.setStarted(true);
                controlPDFToArticle(uri, title, id, isPage, isOffline, activityName, isMagazine, page, context, issue, eventObject);
            }
        });
    }

    private void showThumbnailGrid() {
        thumbnailGridView.show();
    }

    /**
     * Turns the launching screen's simple class name into the source label used in analytics. For
     * example, DergiDetayActivity gives "Dergi Detay". Unknown names are returned unchanged, and
     * null gives an empty string.
     */
    private String getActivityNameParse(String activityName) {
        if (activityName == null) {
            return "";
        }

        String magazine = "Dergi Detay";
        String iReport = "\u0130ndirdiklerim";
        String newspaper = "Makale";

        // The newspaper-detail label needs nationalOrLocal. When it is null, no later branch
        // matches, so the raw class name is returned.
        if (activityName.equals(NewspaperDetailActivity.class.getSimpleName()) &&
                nationalOrLocal != null) {
            return nationalOrLocal + " Gazeteler";
        } else if (activityName.equals(DergiDetayActivity.class.getSimpleName())) {
            return magazine;
        } else if (activityName.equals(ArchiveFragment.class.getSimpleName())) {
            return iReport;
        } else if (activityName.equals(ArticleFragment.class.getSimpleName()) ||
                activityName.equals(ArticleTagFragment.class.getSimpleName())) {
            return newspaper;
        } else if (activityName.equals(ArticleDetailActivity.class.getSimpleName())) {
            return "Makale Detay";
        }

        // if new page, new activityName etc
        // add new if and return new output

        return activityName;
    }//getActivityNameParse

    /**
     * Reads the launch extras that PdfLoadTask put in, wires the five-minute timer and the
     * thumbnail-grid listener, and registers this activity on the main-thread bus. getExtras must
     * be non-null, since every read dereferences it.
     */
    private void init(final Intent intent) {
        thumbnailGridView = findViewById(R.id.pspdf__activity_thumbnail_grid);
        thumbnailBar = findViewById(R.id.pspdf__activity_thumbnail_bar);
        backButtonFlag = false;
        requestFlag = false;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        dergilikApplication = (DergilikApplication) getApplication();
        BusStation.getMainThreadBus().register(this);
        // These extra keys must stay in line with the putExtra calls in
        // PdfLoadTask.doInBackground.
        this.magazineId = intent.getExtras().getInt("magazineId");
        this.isPage = intent.getExtras().getBoolean("isPage");
        this.isOffline = intent.getExtras().getBoolean("isOffline");
        isMagazine = intent.getExtras().getBoolean("isMagazine");
        title = intent.getExtras().getString("title");
        newspaperIssue = intent.getExtras().getString("issue");
        className = intent.getExtras().getString("activityName");
        magazineEventObject = (EventTransporterObject) intent.getExtras().getParcelable("eventObject");
        if (!AppUtils.isTablet(this)) {
            magazineArticles = intent.getExtras().getParcelableArrayList("magazineArticles");
        }
        final String loadMessage = " PDFViewerActivity - " + title +
                "_" +  newspaperIssue + " Pdf'i y\u00fckleniyor. id = " + this.magazineId;
        String debugMessage =
                " PDFViewerActivity - " + title + " Pdf'i y\u00fckleniyor. id = " + this.magazineId;
        DergilikLogger.logDebug(loadMessage);


        /** 5 dk da bir ga analytics pdf okuma süresi eventi gönderiliyor */
        every5MinutesRunnable = new Runnable() {
            @Override
            public void run() {
                // Each tick appends the current one-based page to analyticsList and then schedules
                // itself again, so the timer keeps running until onPause removes it.
                addPageNumber();
                dergilikApplication.sendEvent( "Content Analytics","Every 5 Minutes",
                        title.contains("-")?title.split("-")[1] : title,
                        analyticsList);
                every5MinutesHandler.postDelayed( this,FIVE_MINUTES);
            } };

        // The 55 dp base margin for the article button, turned into pixels once here.
        // setArticleButtonBottomMargin adds the thumbnail bar height to it.
        btnArticleMarginWithPageOverlay = (int) AppUtils.dpToPx(this, 55);

        // Keeps the article button, the banner and the menu in step with the thumbnail grid. Both
        // callbacks return before doing anything, including updating isThumbnailGridViewShowed,
        // until onPrepareOptionsMenu has stored the menu.
        thumbnailGridView.addOnVisibilityChangedListener(new jc0() {
            @Override
            public void onHide(View view) {
                if (menu == null) {
                    return;
                }
                // false here means the grid is gone, so the article button may show again if the
                // page qualifies.
                setArticleButtonVisibility(false);
                checkBottomSpaceAndShowAdvertising();
                isThumbnailGridViewShowed = false;
                menu.findItem(R.id.action_cropy).setVisible(true);
                menu.findItem(R.id.action_favorite).setVisible(true);
                if (magazineId > 10000000) {
                    menu.findItem(R.id.action_favorite).setVisible(false);
                }else {
                    menu.findItem(R.id.action_favorite).setVisible(true);
                }
            }

            @Override
            public void onShow(View view) {
                if (menu == null) {
                    return;
                }
                setArticleButtonVisibility(true);
                addCollapseAnimation();
                isThumbnailGridViewShowed = true;
                menu.findItem(R.id.action_cropy).setVisible(false);
                menu.findItem(R.id.action_favorite).setVisible(false);
            }
        });

        // A grid already showing at this point is hidden, then shown again 200 ms later, after the
        // listener above is in place.
        if (thumbnailGridView != null && thumbnailGridView.isDisplayed()) {
            thumbnailGridView.hide();
            new Handler().postDelayed(this::showThumbnailGrid, 200);
        }
        try {
            if (selectedPage >= 0 && getDocument() != null) {
                if (getDocument().getPageCount() < selectedPage) {
                    setPageIndex(selectedPage);
                }
            }
        }catch (Exception ignored) { }

    }

    /**
     * getHeight only holds the bar's real size once it has been laid out, which is why this runs
     * from a post.
     */
    private void updateThumbnailHeight(boolean isVisible) {
        thumbnailHeight = thumbnailBar.getHeight();
        setArticleButtonBottomMargin(isVisible);
    }

    private void onCoverArticleListClick(View view) {
        AnalyticsList al = new AnalyticsList();
        al.addContentName(title);
        DergilikApplication.getContext().sendEvent(
                "Functions",
                "Makale Listeleme",
                "CoverPage",
                al);
        if(AppUtils.isNetworkCheckPassed(this)) {
            PDFArticleActivity.Companion.start(this, title, magazineArticles);
        }else {
            Toast.makeText(this, getString(R.string.pdf_to_article_no_internet_toast_text),Toast.LENGTH_LONG).show();
        }
    }

    private void onArticleClick(Article article, View view) {
        sendArticleButtonClickEvent(article.getDescription());
        if(AppUtils.isNetworkCheckPassed(this)) {
            new ArticleDeeplinkHandler(this).openArticleWithOptions(article.getId(), true, title);
        }else {
            Toast.makeText(this, getString(R.string.pdf_to_article_no_internet_toast_text),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * While the bar's height is unknown (0), the margin is set after the next layout pass instead
     * of now.
     */
    private void setArticleButtonBottomMarginWithThumbnailBar(boolean isVisible) {
        if (thumbnailHeight == 0) {
            thumbnailBar.post(() -> updateThumbnailHeight(isVisible));
        } else  {
            setArticleButtonBottomMargin(isVisible);
        }
    }

    /**
     * Margin = 55 dp in pixels + the bar height while the bar shows. At a density of 2 with a 96
     * px bar, that is 110 + 96 = 206 px. Each call installs fresh params: 45 dp tall, centred,
     * above the banner container.
     */
    private void setArticleButtonBottomMargin(boolean isThumbnailBarVisible) {
        btnArticleBottomMargin = btnArticleMarginWithPageOverlay +
                (isThumbnailBarVisible ? thumbnailHeight : 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                (int) AppUtils.dpToPx(this, 45));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ABOVE, R.id.fl_banner_container);
        params.bottomMargin = btnArticleBottomMargin;
        btnArticle.setLayoutParams(params);
    }

    /**
     * The parameter is true whenever the button should be hidden (grid shown, or zoomed in).
     * Otherwise, in portrait with articles, page 1 gets the cover article list. Later pages get
     * the first article whose start and end pages contain pageNumber, or nothing.
     */
    private void setArticleButtonVisibility(boolean isThumbnailBarVisible) {
        if (magazineArticles != null && !magazineArticles.isEmpty() && !isThumbnailBarVisible) {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                if (pageNumber == 1) {
                    btnArticle.setVisibility(View.VISIBLE);
                    tvArticle.setText(getString(R.string.pdf_to_article_article_list));
                    ivForwardArrow.setVisibility(View.GONE);
                    btnArticle.setOnClickListener(view -> onCoverArticleListClick(view));
                    return;
                }

                for (Article article:magazineArticles) {
                    // Both bounds are inclusive. For an article on pages 3 to 5, pageNumber 4
                    // matches, while 2 and 6 do not.
                    if (article.getStartPage() <= pageNumber && article.getEndPage() >= pageNumber) {
                        btnArticle.setVisibility(View.VISIBLE);
                        tvArticle.setText(getString(R.string.pdf_to_article_read_article));
                        ivForwardArrow.setVisibility(View.VISIBLE);
                        btnArticle.setOnClickListener(view -> onArticleClick(article, view));
                        return;
                    }
                }
            }
        }
        // Reached when the button should be hidden or no article covers the page. The listener is
        // cleared too, so a hidden button keeps no stale target.
        btnArticle.setVisibility(View.GONE);
        btnArticle.setOnClickListener(null);
    }

    /**
     * Takes the download off every queue, shows the progress dialog, blocks the calling thread for
     * one second and then finishes. isDownloadAgain is set only if the sleep completes without
     * throwing.
     */
    private void onLaterClicked(Dialog dialog, View view) {
        DownloadQueueManager.getInstance().removeFromAllLists(String.valueOf(magazineId));
        DergilikLogger.logDebug( " PDFViewerActivity - Daha sonra butonu tiklandi ");
        showDialog();
        try {
            Thread.sleep(1000);
            isDownloadAgain = true;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        dismissDialog();
        dialog.dismiss();
        System.out.println("className className className className: " + className);
        finish();
    }

    /**
     * Reports the time on the current page when the viewer is paused. The page is selectedPage, or
     * getPageIndex() + 1 when no page change has happened yet.
     */
    private void reportPdfReadScreenView() {
        try {
            if (isSuccessPdf) {
                long singlePageDuration = System.currentTimeMillis() - pageDuration;
                sendAnalyticsWithPage(singlePageDuration, selectedPage == -1 ? getPageIndex() + 1 : selectedPage);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            DergilikLogger.logError(e.getMessage());
        }
    }

    /**
     * A page of -1 only stores the duration. For example, 4000 ms are read before the first page
     * change; when the next change reports 6000 ms, 10000 ms go out with that page, and
     * firstDuration goes back to 0.
     */
    private void sendAnalyticsWithPage(long pageDuration, int pageNumber) {
        if (!isSuccessPdf) {
            return;
        }

        if (pageNumber == -1) {
            firstDuration = pageDuration;
            return;
        }

        // The page argument is zero-based when it comes from selectedPage, so 1 is added before it
        // is stored.
        analyticsList.addPageNumber(pageNumber + 1);
        analyticsList.addDuraionWithPage(firstDuration > 0 ?
                pageDuration + firstDuration : pageDuration);
        firstDuration = 0;
        dergilikApplication.sendCustomDimensionAndMetric("PDFRead", analyticsList);
    }

    private void sendArticleButtonClickEvent(String articleTitle) {
        AnalyticsList al = new AnalyticsList();
        al.addContentName(title);
        DergilikApplication.getContext().sendEvent(
                "Functions",
                "Makaleye Git",
                articleTitle,
                al);
    }

    /**
     * Sends the start or end event on the shared analyticsList. Each direction drops keys the
     * other one set: the start event drops "duration", and the end event drops "durationRead" and
     * "pageNumber".
     */
    private void sendEvent(boolean isReadStart) {
        if (isSuccessPdf) {
            String contentType = this.magazineId < 10000000 ? "Dergi" : "Gazete";
            if (isReadStart) {
                analyticsList.remove("duration");
            }
            else {
                analyticsList.remove("durationRead");
                analyticsList.remove("pageNumber");
            }
            dergilikApplication.sendEvent("Content Analytics", contentType, isReadStart ? "ReadStart" : "ReadCompleted", analyticsList);
        }
    }

    /**
     * Static because showPdfDocument calls it before any viewer exists. Category and tag lists are
     * added only when an event object was passed. Any failure is logged and swallowed, so the
     * launch continues.
     */
    private static void sendMagazineEvent(String name, EventTransporterObject magazineEventObject) {
        try {
            MagazineReading magazineReading = new MagazineReading();
            magazineReading.setMagazineName(name);
            if (magazineEventObject != null) {
                magazineReading.setCategoryIdList(magazineEventObject.getCategoryIdList());
                magazineReading.setCategoryNameListEN(magazineEventObject.getCategoryNameListEN());
                magazineReading.setCategoryNameListTR(magazineEventObject.getCategoryNameListTR());
                magazineReading.setTagNameList(magazineEventObject.getTagDetailList());
            }
            ObsalioUserSync.sendObsalioEvent(magazineReading);
        } catch (Exception e) {
            DergilikLogger.logError(DownloadCheckService.class, "Obsalio magazine reading event", e);
        }
    }

    private void sendMagazineReadingEndedEvent(long readingTimeInSeconds) {
        try {
            MagazineReadingEnded magazineReadingEnded = new MagazineReadingEnded();
            magazineReadingEnded.setDuration(readingTimeInSeconds);
            magazineReadingEnded.setMagazineId(magazineId);
            // Category and tag data are added only when the stored event object belongs to this
            // same magazine id.
            if (magazineEventObject != null && magazineEventObject.getMagazineId() == magazineId) {
                magazineReadingEnded.setCategoryIdList(magazineEventObject.getCategoryIdList());
                magazineReadingEnded.setCategoryNameListEN(magazineEventObject.getCategoryNameListEN());
                magazineReadingEnded.setCategoryNameListTR(magazineEventObject.getCategoryNameListTR());
                magazineReadingEnded.setTagNameList(magazineEventObject.getTagDetailList());
                magazineReadingEnded.setMagazineName(magazineEventObject.getMagazineName());
            }
            ObsalioUserSync.sendObsalioEvent(magazineReadingEnded);
        } catch (Exception e) {
            DergilikLogger.logError(getClass(), "Obsalio magazine reading end event", e);
        }
    }

    private static void sendNewspaperEvent(String name) {
        try {
            NewspaperReading newspaperReading = new NewspaperReading();
            newspaperReading.setNewspaperName(name);
            ObsalioUserSync.sendObsalioEvent(newspaperReading);
        } catch (Exception e) {
            DergilikLogger.logError(DownloadCheckService.class, "Obsalio newspaper reading event", e);
        }
    }

    private void sendNewspaperReadingEndedEvent(long readingTimeInSeconds) {
        try {
            NewspaperReadingEnded newspaperReadingEnded = new NewspaperReadingEnded();
            newspaperReadingEnded.setDuration(readingTimeInSeconds);
            // Uses the static newspaperId from the last launch that set it, not this activity's
            // magazineId.
            newspaperReadingEnded.setNewspaperId(newspaperId);
            newspaperReadingEnded.setNewspaperName(title);
            ObsalioUserSync.sendObsalioEvent(newspaperReadingEnded);
        } catch (Exception e) {
            DergilikLogger.logError(getClass(), "Obsalio newspaper reading end event", e);
        }
    }

    private void sendReadingEndedEvent(long durationInMillis) {
        // Integer division truncates. For example, 59999 ms become 59 seconds.
        int readingTimeInSeconds = (int) (durationInMillis / 1000);
        if (isMagazine) {
            sendMagazineReadingEndedEvent(readingTimeInSeconds);
        } else {
            sendNewspaperReadingEndedEvent(readingTimeInSeconds);
        }
    }

    /**
     * Renders the current page into a bitmap for CropActivity. A missing document or a page index
     * out of range gives only a warning toast and a Crashlytics record.
     */
    private void shareBitmap() {
        int pageIndex = getPageIndex();

        if (document == null) {
            FirebaseCrashlytics.getInstance().log("document null");
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
            Toast.makeText(this, getString(R.string.warning_2), Toast.LENGTH_SHORT).show();
            return;
        }

        if (pageIndex < 0 || pageIndex >= document.getPageCount()) {
            FirebaseCrashlytics.getInstance().log("pageIndex = " + pageIndex + "  -  pageCount = " + document.getPageCount());
            FirebaseCrashlytics.getInstance().recordException(new Exception());
            Toast.makeText(this, getString(R.string.warning_2), Toast.LENGTH_SHORT).show();
            return;
        }

        showDialog();
        Size sizePage = document.getPageSize(pageIndex);
        // The width is fixed at 2048 px and the height follows the page's aspect ratio. A 600 ×
        // 800 page gives a multiplier of about 3.413 and a height of 2730 px.
        float multiplier = 2048.0f / sizePage.width;
        int pageWidth = 2048;
        int pageHeight = (int) (sizePage.height * multiplier);
        // Rendering runs asynchronously, and both outcomes come back on the main thread. Each one
        // dismisses the progress dialog first, and success opens CropActivity, whose crop returns
        // in onCropped.
        document.renderPageToBitmapAsync(this, pageIndex, pageWidth, pageHeight)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) {
                        dismissDialog();
                        CropActivity.start(PDFViewerActivity.this, bitmap);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissDialog();
                        Toast.makeText(PDFViewerActivity.this, getString(R.string.warning_2), Toast.LENGTH_SHORT).show();
                    }
                });
    }//shareBitmap


    /**
     * Waits, checking once a second, until the application's decrypt list no longer holds this id,
     * then opens the document at page index 0. Calls that arrive while a wait is pending are
     * dropped.
     */
    public static void showPdfDocument(final Uri uri, final String title, final int magazineId, final boolean isPage,
                                       final boolean isOffline, final String activityName, final boolean isMagazine,
                                       Context context, String issue) {
        if (PDFViewerActivity.handler==null) {
            // new Handler() binds to the calling thread's Looper, so this overload must run on a
            // thread that has one, such as the main thread.
            PDFViewerActivity.handler = new Handler();
            // Define the code block to be executed
            final DergilikApplication application = DergilikApplication.getContext();
            final Runnable r = new Runnable() {
                @Override
                public void run() {
                    if(application.getDecryptArray().contains(String.valueOf(magazineId)))
                        PDFViewerActivity.handler.postDelayed(this, 1000);
                    else {
                        controlPdfDocument(uri, title, magazineId, isPage, isOffline, activityName, isMagazine,
                                0, context, issue, null);
                        PDFViewerActivity.handler = null;
                    }

                }
            };
            handler.post(r);
        }
    }

    /**
     * Sets the newspaper id, the download flag and isEncrypted = false right away, even if an
     * earlier wait is still pending and this call is then dropped. It waits on the decrypt list
     * just like the first overload.
     */
    public static void showPdfDocument(final Uri uri, final String title, final int magazineId, final boolean isPage,
                                       final boolean isOffline, final String activityName, final boolean isMagazine
            , String page, Context context, String issue, String nationalOrLocal, final boolean nowDownloaded, int newspaperId) {
        PDFViewerActivity.newspaperId = newspaperId;
        PDFViewerActivity.isNowDownlaoded = nowDownloaded;
        PDFViewerActivity.isEncrypted = false;
        if (PDFViewerActivity.handler==null) {
            PDFViewerActivity.handler = new Handler();
            // Define the code block to be executed
            final DergilikApplication application = DergilikApplication.getContext();
            final Runnable r = new Runnable() {
                public void run() {
                    if(application.getDecryptArray().contains(String.valueOf(magazineId)))
                        PDFViewerActivity.handler.postDelayed(this, 1000);
                    else {
                        PDFViewerActivity.nationalOrLocal = nationalOrLocal;
                        // The one-based page text becomes a zero-based index. For example, "5"
                        // gives 4.
                        String newPage = String.valueOf(Integer.valueOf(page).intValue()-1);
                        controlPdfDocument(uri, title, magazineId, isPage, isOffline, activityName, isMagazine,
                                Integer.parseInt(newPage), context, issue, null);
                        PDFViewerActivity.handler = null;
                    }

                }
            };
            handler.post(r);
        }


    }

    /**
     * Opens without waiting on the decrypt list and without the handler guard. The one-based page
     * goes in minus 1, so page 1 becomes index 0.
     */
    public static void showPdfDocument(final Uri uri, final String title, final int magazineId, final boolean isPage,
                                       final boolean isOffline, final String activityName, final boolean isMagazine
            , int page, Context context, String issue, String category, final boolean nowDownloaded, boolean isEncrypted, EventTransporterObject magazineEventObject) {
        PDFViewerActivity.isNowDownlaoded = nowDownloaded;
        PDFViewerActivity.magazineCategory = category;
        PDFViewerActivity.isEncrypted = isEncrypted;
        controlPdfDocument(uri, title, magazineId, isPage, isOffline, activityName, isMagazine, page-1, context, issue, magazineEventObject);
    }

    /**
     * All launch paths end here. It takes the one-reader lock, sends the reading-start event,
     * builds the viewer configuration and starts PdfLoadTask.
     */
    public static void showPdfDocument(final Uri uri, final String title, final int id, final boolean isPage,
                                       final boolean isOffline, final String activityName, final boolean isMagazine,
                                       final int pageIndex, final Context context, String issue,
                                       final ArrayList<Article> magazineArticles,
                                       EventTransporterObject eventObject) {
        AdManager.getInstance().setBannerView(null);
        PDFViewerActivity.activityName = activityName;
        // Ids above 10000000 always open with isEncrypted forced to false.
        if(id > 10000000)
            PDFViewerActivity.isEncrypted = false;

        DergilikApplication application = (DergilikApplication)context.getApplicationContext();
        // Only one viewer launch can hold the lock. While an id is recorded, later launches only
        // log and return. onStop clears the id, or PdfLoadTask clears it if its context is gone.
        if(application.getReadPdfId() != null) {
            DergilikLogger.logDebug("DERG\u0130 A\u00c7ILMAYACAK dergilikApplication.getReadPdfId() = " +
                    application.getReadPdfId());
            return;
        }
        application.setReadPdfId(String.valueOf(id));
        if(issue != null)
            DergilikLogger.logDebug(" PDFViewerActivity - " + title + " gazetesi a\u00e7\u0131l\u0131yor. id = " + id );
        else
            DergilikLogger.logDebug(" PDFViewerActivity - " + title + " dergisi a\u00e7\u0131l\u0131yor. id = " + id);

        if (isMagazine) {
            sendMagazineEvent(title, eventObject);
        } else {
            sendNewspaperEvent(title);
        }

        // Of the chained builder calls, only pageIndex and title come from this launch; the rest
        // are fixed for every launch.
        PdfActivityConfiguration.a_2 builder = new PdfActivityConfiguration.a_2(context.getApplicationContext());
        builder.r(x70.HORIZONTAL);
        builder.k();
        builder.z(title);
        builder.t(e80.none());
        builder.i();
        builder.j();
        builder.g();
        builder.i();
        builder.e();
        builder.h();
        builder.x(false);
        builder.l(true);
        builder.w(b.THUMBNAIL_BAR_MODE_SCROLLABLE);
        builder.n();
        builder.q(pageIndex);
        builder.o();
        builder.d();
        builder.m(v70.FIT_TO_SCREEN);
        builder.s(y70.PER_PAGE);
        builder.u(false);

        // Kept statically so onConfigurationChanged can change it and build again later.
        PDFViewerActivity.configurationBuilder = builder;

        PdfLaunchArgs args = new PdfLaunchArgs(uri, id,
                SharedPrefUtils.getInstance().getUserProfile().getLoginNumber(), isPage,
                isOffline, isMagazine, title, issue, magazineArticles, eventObject);
        new PdfLoadTask(context, PDFViewerActivity.configurationBuilder).execute(args);
    }

    /**
     * Carries the per-launch values from showPdfDocument to PdfLoadTask. The deviceId argument is
     * not stored, and the three flags are read as fields directly.
     */
    static class PdfLaunchArgs {
        Uri uri;
        int magazineId;
        boolean isPage;
        boolean isOffline;
        boolean isMagazine;
        String title;
        String issue;
        ArrayList<Article> magazineArticles;
        EventTransporterObject eventObject;

        public PdfLaunchArgs(
                final Uri uri,
                final int magazineId,
                final String deviceId,
                final boolean isPage,
                final boolean isOffline,
                final boolean isMagazine,
                final String title,
                final String issue,
                final ArrayList<Article> magazineArticles,
                final EventTransporterObject eventObject) {
            this.uri = uri;
            this.magazineId = magazineId;
            this.isPage = isPage;
            this.isOffline = isOffline;
            this.isMagazine = isMagazine;
            this.title = title;
            this.issue = issue;
            this.magazineArticles = magazineArticles;
            this.eventObject = eventObject;

        }

        public EventTransporterObject getEventObject() {
            return eventObject;
        }

        public ArrayList<Article> getMagazineArticles() {
            return magazineArticles;
        }

        public int getMagazineId() {
            return magazineId;
        }

        public String getIssue() {
            return issue;
        }

        public String getTitle() {
            return title;
        }

        public Uri getUri() {
            return uri;
        }
    }

    /**
     * Shows a progress dialog, then prepares the viewer intent in the background and starts the
     * viewer from onPostExecute.
     */
    public static class PdfLoadTask extends AsyncTask<PdfLaunchArgs, Void, Intent> {


        Dialog loadingDialog;
        /**
         * Only a weak reference to the launching context is held, so the pending task does not
         * keep that context alive, except through the loading dialog and while doInBackground runs.
         */
        WeakReference<Context> contextRef;

        PdfActivityConfiguration.a_2 configBuilder;

        PdfLoadTask(Context cntxt, PdfActivityConfiguration.a_2 builder) {
            contextRef = new WeakReference<>(cntxt);
            configBuilder = builder;
            try {
                // ProgressDialog.show needs a context that can show windows. Any failure,
                // including a context already cleared, is recorded and leaves loadingDialog null.
                loadingDialog = ProgressDialog.show(
                        contextRef.get(),
                        contextRef.get().getResources().getString(R.string.loading),
                        contextRef.get().getResources().getString(R.string.please_wait), true, false);
                loadingDialog.show();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }

        @Override
        protected Intent doInBackground(PdfLaunchArgs... args) {
            final PdfLaunchArgs pdfLaunchArgs = args[0];
            // The launching screen may be gone already; then no viewer is built or started.
            final Context cntxt = contextRef.get();
            if (cntxt == null) {
                return null;
            }

            try {
                File file = new File(pdfLaunchArgs.getUri().getPath());
                // A failure here is recorded but does not stop the launch; the intent is still
                // built for the same path.
                CryptoUtils.decryptOldPdf(cntxt, file.getPath());
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            byte[] byteKey = CryptoUtils.getKey(cntxt).getBytes(com.google.common.base.Charsets.UTF_8);
            // Base64.DEFAULT wraps lines and ends with a newline, so this exact text is what
            // AesDataProvider receives as the key, along with the file path.
            final String encodedKey = Base64.encodeToString(byteKey, Base64.DEFAULT);
            AesDataProvider aesDataProvider = new AesDataProvider(pdfLaunchArgs.getUri().getPath(), encodedKey);
            c4 config = c4.h(cntxt, aesDataProvider);
            config.e(PDFViewerActivity.class);
            // The intent comes from c4 and the built configuration. The extras added below are the
            // ones init reads back.
            Intent intent = config.g(configBuilder.b()).f();
            intent.putExtra("magazineId", pdfLaunchArgs.getMagazineId());
            intent.putExtra("isPage", pdfLaunchArgs.isPage);
            intent.putExtra("isOffline", pdfLaunchArgs.isOffline);
            intent.putExtra("isMagazine", pdfLaunchArgs.isMagazine);
            intent.putExtra("title", pdfLaunchArgs.getTitle());
            // activityName comes from the static field set in showPdfDocument, not from the launch
            // arguments.
            intent.putExtra("activityName", activityName);
            intent.putExtra("issue", pdfLaunchArgs.getIssue());
            intent.putExtra("magazineArticles", pdfLaunchArgs.getMagazineArticles());
            intent.putExtra("eventObject", pdfLaunchArgs.getEventObject());
            // With SINGLE_TOP, a viewer already on top gets onNewIntent rather than a second
            // instance being created.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            return intent;

        }

        @Override
        protected void onPostExecute(Intent intent) {
            super.onPostExecute(intent);
            if(loadingDialog != null && loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch(Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
            Context cntxt = contextRef.get();
            if (cntxt != null) {
                // Starts the viewer only while the launching context is still reachable.
                cntxt.startActivity(intent);
            } else {
                // No viewer opens to release in onStop what showPdfDocument took: the one-reader
                // lock and the reading session.
                DergilikApplication.getContext().setReadPdfId(null);
                ReadingSessionManager.setStarted(false);
                ReadingSessionManager.getInstance().endReading();
            }
        }
    }

    @Override
    public void onUserInterfaceVisibilityChanged(boolean visible) {
        super.onUserInterfaceVisibilityChanged(visible);
        // The article button's margin includes the thumbnail bar only while the user interface is
        // visible.
        setArticleButtonBottomMarginWithThumbnailBar(visible);
    }

    public void closeKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Creates one ProgressDialog on first use and reuses it after that. Shows and dismissals
     * across the activity share this one dialog, and any failure is only recorded.
     */
    public void showDialog() {
        try {
            if (dialog == null) {
                dialog = ProgressDialog.show(this, getString(R.string.loading),
                        getString(R.string.please_wait), true, false);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to an OK result carrying a non-zero "EXTRA_BACK_TO_PDF" article id.
        if (requestCode == 34593 && resultCode == RESULT_OK && data != null && data.getExtras() != null
                && data.getExtras().getInt("EXTRA_BACK_TO_PDF", 0) != 0) {
            if (magazineArticles != null) {
                for (Article article : magazineArticles) {
                    // An article with startPage 7 moves the viewer to index 6. Articles whose
                    // start page is 0 or less are skipped, and if several articles match, the last
                    // one wins.
                    if (article.getId() == data.getExtras().getInt("EXTRA_BACK_TO_PDF") && article.getStartPage() > 0) {
                        setPageIndex(article.getStartPage() - 1);
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Once any configuration change has happened, the PDF file is kept at onDestroy.
        pdfDeleteFlag = false;
        ReadingSessionManager.setPendingAdjust(true);
        if (configurationBuilder != null) {
            // Landscape picks w70.DOUBLE and portrait w70.SINGLE. Any other orientation still
            // reapplies the builder unchanged.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                configurationBuilder.p(w70.DOUBLE);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                configurationBuilder.p(w70.SINGLE);
            }
            setConfiguration(configurationBuilder.b());
        }
    }

    @Override
    public void onCropped(Bitmap croppedBitmap) {
        // The image and a generated file name are handed over through static application fields;
        // ShareActivity gets only the metadata extras below.
        DergilikApplication.croppedBitmap = croppedBitmap;
        DergilikApplication.croppedBitmapPath = ImageFileUtils.generateFileName();
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("webPageTitle", "");
        intent.putExtra("webUrl", "");
        intent.putExtra("magazineName", title);
        intent.putExtra("issue", newspaperIssue);
        intent.putExtra("magazineId", magazineId);
        intent.putExtra("offlineMode", isOffline);
        intent.putExtra("pageNumber", pageNumber);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // pdfFile is deleted only while pdfDeleteFlag is set. selectedPage always goes back to -1,
        // so the next reader does not start from this one's page.
        super.onDestroy();
        dergilikApplication.setReadingPdf(false);
        if (pdfDeleteFlag) {
            if (pdfFile != null) {
                pdfFile.delete();
            }
        }
        selectedPage = -1;
        pdfDeleteFlag = true;
    }

    /**
     * Logs diagnostics and failure analytics, deletes the local download and then offers a way
     * out. Offline reading gets an info modal that finishes the activity. Online reading gets a
     * dialog with "later" and "try again" buttons.
     */
    @Override
    public void onDocumentLoadFailed(@NonNull final Throwable exception) {
        try {
            addPdfFailedLog(exception.getMessage());
            addPdfFailedLog("File Length = " + (pdfFile == null ? "null" : pdfFile.length()));
            addPdfFailedLog("File Path = " + (pdfFile == null ? "null" : pdfFile.getPath()));
            DownloadInfo downloadInfo = DownloadInfoHelper.getInstance().getDownloadInfo(magazineId);
            addPdfFailedLog(downloadInfo == null ? "downloadInfo = null" : downloadInfo.toString());
            FirebaseCrashlytics.getInstance().recordException(exception);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        AnalyticsList analyticsList = new AnalyticsList();
        analyticsList.addSourceType(getActivityNameParse(activityName));
        analyticsList.addContentName(title);
        analyticsList.addPageType("Detail");
        analyticsList.addErrorType(exception.getMessage());
        if(isNowDownlaoded != null){
            analyticsList.addDownload(isNowDownlaoded);
        }

        // className comes from the "activityName" extra. equalsIgnoreCase is called on it, so it
        // has to be non-null here.
        if (className.equalsIgnoreCase("NewspapersActivity"))
            DergilikLogger.logDebug("Gazetelerim Sayfas\u0131ndan "  + title + " gazetesi acilamadi id = " + this.magazineId );
        else if (className.equalsIgnoreCase("DergiDetayActivity"))
            DergilikLogger.logDebug("Dergi Detay Sayfas\u0131ndan "  + title + " dergisi acilamadi id = " + this.magazineId );
        else if (className.equalsIgnoreCase("NewspaperDetailActivity"))
            DergilikLogger.logDebug("Gazete Detay Sayfas\u0131ndan "  + title + " gazete acilamadi id = " + this.magazineId );
        else {
            if(this.isOffline) {
                if(newspaperIssue == null)
                    DergilikLogger.logDebug("Offline Dergiler Sayfas\u0131ndan " + title + " dergisi acilamadi id = " + this.magazineId );
                else
                    DergilikLogger.logDebug("Offline Gazeteler Sayfas\u0131ndan " + title + " gazetesi acilamadi id = " + this.magazineId );
            } else {
                if(newspaperIssue == null)
                    DergilikLogger.logDebug(title + " dergisi acilamadi id = " + this.magazineId );
                else
                    DergilikLogger.logDebug(title + " gazetesi acilamadi id = " + this.magazineId );
            }
        }

        String contentType;
        // The same id split as sendEvent: ids below 10000000 are reported with a category, and
        // other ids with nationalOrLocal.
        if (magazineId < 10000000) {
            analyticsList.addContentType("Dergi");
            analyticsList.addCategory1(magazineCategory);
            contentType = "PDF Dergi Okuma";
        } else {
            analyticsList.addContentType("Gazete");
            analyticsList.addNationalOrLocal(nationalOrLocal);
            contentType = "PDF Gazete Okuma";
        }
        dergilikApplication.sendCustomDimensionAndMetric(contentType, analyticsList);

        if(isOffline) {
            DownloadCheckService.deleteDownload("" +this.magazineId, this);
            isDownloadAgain = true;
            AppUtils.showModalDialog(this, getString(R.string.error_offline, title), "",
                    R.drawable.icon_modal_info, this::finish);
        } else {
            try {
                DownloadCheckService.deleteDownload("" + this.magazineId, this);
                Thread.sleep(1000);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }

            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_force_delete);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            TextView tv_delete = dialog.findViewById(R.id.tv_later);
            TextView tv_download = dialog.findViewById(R.id.tv_try_again);
            TextView tv_aciklama = dialog.findViewById(R.id.tv_aciklama);
            tv_aciklama.setText(getString(R.string.pdf_error_text, title));
            tv_delete.setOnClickListener(v -> onLaterClicked(dialog, v));
            tv_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Only ids below 10000000 are added to the download-clicked list, and only
                        // once each.
                        if (magazineId < 10000000) {
                            if (!dergilikApplication.getDownloadClickedMagazine().contains(magazineId))
                                dergilikApplication.getDownloadClickedMagazine().add(magazineId);
                        }
                        showDialog();
                        DergilikLogger.logDebug(" PDFViewerActivity - Tekrar indir butonu tiklandi ");
                        isDownloadAgain = true;
                        Thread.sleep(1000);
                        // Page content is downloaded again by page, with the id passed as both
                        // arguments. Other content goes through MagazineDownloader, whose runnable
                        // dismisses the progress dialog and finishes.
                        if (isPage) {
                            DownloadCheckService.downloadPage(PDFViewerActivity.this,
                                    String.valueOf(PDFViewerActivity.this.magazineId),
                                    String.valueOf(PDFViewerActivity.this.magazineId));
                        } else {
                            Runnable runnable = () -> {
                                dismissDialog();
                                finish();
                            };
                            new MagazineDownloader(PDFViewerActivity.this.magazineId,
                                    dergilikApplication, PDFViewerActivity.this,
                                    newspaperId, title, isEncrypted, -5L, "", title, runnable).start();
                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                        String log = "tekrar indir error = " + e.getMessage();
                    }
                    // Whatever happened above, the dialog closes and the activity finishes right
                    // away, without waiting for the download.
                    dialog.dismiss();
                    System.out.println("className className className className: " + className);
                    finish();
                }
            });
            try {
                dialog.show();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        }

    }

    @Override
    public void onDocumentLoaded(@NonNull y80 document) {
        // Stores the document for shareBitmap and unlocks every analytics path through
        // isSuccessPdf. A fresh analyticsList replaces the old one, so values recorded before the
        // load are dropped.
        this.document = document;
        isSuccessPdf = true;
        analyticsList = new AnalyticsList();
        analyticsList.addSourceType(getActivityNameParse(activityName));
        analyticsList.addContentName(title);
        analyticsList.addPageType("Detail");
        if(isNowDownlaoded != null){
            analyticsList.addDownload(isNowDownlaoded);
        }
        if (className.equalsIgnoreCase("NewspapersActivity"))
            DergilikLogger.logDebug("Gazetelerim Sayfas\u0131ndan " + title + " gazetesi acildi id = " + this.magazineId );
        else if (className.equalsIgnoreCase("DergiDetayActivity"))
            DergilikLogger.logDebug("Dergi Detay Sayfas\u0131ndan " + title + " dergisi acildi id = " + this.magazineId );
        else if (className.equalsIgnoreCase("NewspaperDetailActivity"))
            DergilikLogger.logDebug("Gazete Detay Sayfas\u0131ndan " + title + " gazetesi acildi id = " + this.magazineId);
        else {
            if(newspaperIssue == null)
                DergilikLogger.logDebug(title + " dergisi acildi id = " + this.magazineId );
            else
                DergilikLogger.logDebug(title + " gazetesi acildi id = " + this.magazineId );
        }

        String contentType;
        if (magazineId < 10000000) {
            analyticsList.addContentType("Dergi");
            analyticsList.addCategory1(magazineCategory);
            contentType = "PDF Dergi Okuma";
        } else {
            analyticsList.addContentType("Gazete");
            analyticsList.addNationalOrLocal(nationalOrLocal);
            contentType = "PDF Gazete Okuma";
        }
        dergilikApplication.sendCustomDimensionAndMetric(contentType, analyticsList);

        PdfActivityConfiguration.a_2 builder = new PdfActivityConfiguration.a_2(getApplicationContext());
        builder.a(getResources().getColor(R.color.black));
        builder.b();

        sendEvent(true);
        // Now that a page size is available, the banner space can be measured for the first time.
        checkBottomSpaceAndShowAdvertising();
    }

    @Override
    public void onDocumentZoomed(@NonNull final y80 document, final int scale, final float pagePosition) {
        super.onDocumentZoomed(document, scale, pagePosition);
        checkBottomSpaceAndShowAdvertising();
        // pagePosition above 1.05 hides the article button; at 1.05 or below, the page decides
        // whether it shows.
        setArticleButtonVisibility(pagePosition > 1.05);
    }

    /**
     * With SINGLE_TOP, a new launch for a viewer already on top comes here. It starts that intent
     * and then finishes this instance.
     */
    @Override
    protected void onNewIntent(Intent i) {
        super.onNewIntent(i);
        setIntent(i);
        startActivity(i);
        finish();
    }

    /**
     * Crop and related-article leave success false, so the superclass also sees those items.
     * Unknown items go only to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success = false;

        switch (item.getItemId()) {
            case R.id.action_cropy:
                // Below Lollipop, the toast shows when a state manager exists, needs a refresh and
                // reports OFFLINE. Later versions show it when the network check fails while the
                // state reads ONLINE.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    if (ConnectionStateManager.peekInstance() != null && ConnectionStateManager.peekInstance().needsRefresh() && ConnectionStateManager.getConnectionState() == OfflineState.OFFLINE) {
                        Toast.makeText(
                            this,
                            getString(R.string.offline_pass_toast),
                            Toast.LENGTH_LONG
                        ).show();
                    } else {
                        DergilikLogger.logDebug( "PDFViewerActivity - Cropy iconu tiklandi ");
                        hideUserInterface();
                        shareBitmap();
                    }
                } else {
                    if (ConnectionStateManager.peekInstance() != null && !AppUtils.isNetworkCheckPassed(this) && ConnectionStateManager.getConnectionState() == OfflineState.ONLINE) {
                        Toast.makeText(
                            this,
                            getString(R.string.offline_pass_toast),
                            Toast.LENGTH_LONG
                        ).show();
                    } else {
                        DergilikLogger.logDebug( "PDFViewerActivity - Cropy iconu tiklandi ");
                        hideUserInterface();
                        shareBitmap();
                    }
                }
                break;
            // The server bookmark is sent only when connectionControl is false. The offline copy
            // is toggled on every tap that is not ignored while a bookmark request is in flight,
            // and super does not see this item.
            case R.id.action_favorite:
                DergilikLogger.logDebug( "PDFViewerActivity - Bookmark iconu tiklandi ");
                if (!requestFlag) {
                    if(!dergilikApplication.connectionControl)
                        onlineBookmark();
                    updateBookmarkedPrefs();
                }
                success = true;
                break;
            case R.id.action_related_article:

                AnalyticsList al = new AnalyticsList();
                al.addContentName(title);
                DergilikApplication.getContext().sendEvent(
                        "Functions",
                        "Makale Listeleme",
                        "TopBar",
                        al);
                if(AppUtils.isNetworkCheckPassed(this)) {
                    PDFArticleActivity.Companion.start(this, title, magazineArticles);
                }else {
                    Toast.makeText(this, getString(R.string.pdf_to_article_no_internet_toast_text),Toast.LENGTH_LONG).show();
                }

                break;
        }

        if (!success) {
            success = super.onOptionsItemSelected(item);
        }

        return success;
    }//onOptionsItemSelected

    @Override
    public void onPageChanged(@NonNull y80 document, int page) {
        super.onPageChanged(document, pageNumber);
        // The order matters. The time on the page being left is reported under the old
        // selectedPage before the new page overwrites it and the timer restarts.
        long singlePageDuration = System.currentTimeMillis() - pageDuration;
        sendAnalyticsWithPage(singlePageDuration, selectedPage);
        selectedPage = page;
        pageDuration = System.currentTimeMillis();
        pageNumber = page + 1;
        setArticleButtonVisibility(false);

        List<OfflineBookmarks> offlineBookmarksList = SharedPrefUtils.getInstance().getOfflineBookmarks();

        // The icon is set from offline bookmarks only when an entry exists for this id; otherwise
        // bookmarkedPage keeps its earlier value. menu.getItem(2) is the bookmark item, so the
        // menu must already be prepared.
        if (offlineBookmarksList.size() > 0) {
            for (OfflineBookmarks offlineBookmarks :offlineBookmarksList ) {
                if(offlineBookmarks.getMagazineId() == magazineId) {
                    boolean isContains = false;
                    for (int i = 0; i < offlineBookmarks.getBookmarkedPages().size(); i++) {
                        if(offlineBookmarks.getBookmarkedPages().get(i) == pageNumber) {
                            isContains = true;
                            break;
                        }
                    }
                    if(isContains) {
                        bookmarkedPage = true;
                        menu.getItem(2).setIcon(getResources().getDrawable(R.drawable.page_icon_bookmark));
                    } else {
                        bookmarkedPage = false;
                        menu.getItem(2).setIcon(getResources().getDrawable(R.drawable.icon_ustbar_bookmark));
                    }
                    setContentDesc(bookmarkedPage, false);
                }
            }
        }
        checkBottomSpaceAndShowAdvertising();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Time since the last onResume. The same figure is used for the analytics duration and for
        // the reading-ended event.
        long durationInMillis = System.currentTimeMillis() - resumeDuration;
        reportPdfReadScreenView();
        // The duration is added before the completion event, which removes other keys but keeps
        // this one.
        analyticsList.addDuration(durationInMillis);
        sendEvent(false);
        // Stops the five-minute timer; onResume schedules it again.
        every5MinutesHandler.removeCallbacks(every5MinutesRunnable);
        sendReadingEndedEvent(durationInMillis);
    }

    /**
     * Inflates the app's menu and stores it for later icon updates. Crop and bookmark are hidden
     * while the grid shows. Bookmark is also hidden for ids above 10000000 and, like the grid
     * button, for page content.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.custom_menu, menu);
        this.menu = menu;
        menu.findItem(R.id.pspdf__menu_option_settings).setVisible(false);
        menu.findItem(R.id.pspdf__menu_option_thumbnail_grid).setTitle("");

        MenuItemCompat.setContentDescription(menu.findItem(R.id.pspdf__menu_option_thumbnail_grid), getString(R.string.content_grid_button));
        MenuItemCompat.setContentDescription(menu.findItem(R.id.action_cropy), getString(R.string.content_share_button));
        MenuItemCompat.setContentDescription(menu.findItem(R.id.action_favorite), getString(R.string.content_add_bookmark));
        MenuItemCompat.setContentDescription(menu.findItem(R.id.action_related_article), getString(R.string.content_related_article));

        if (isThumbnailGridViewShowed) {
            menu.findItem(R.id.action_cropy).setVisible(false);
            menu.findItem(R.id.action_favorite).setVisible(false);
        }else {
            menu.findItem(R.id.action_cropy).setVisible(true);
            if (magazineId > 10000000) {
                menu.findItem(R.id.action_favorite).setVisible(false);
            }else {
                menu.findItem(R.id.action_favorite).setVisible(true);
            }
            if (isPage) {
                menu.findItem(R.id.action_favorite).setVisible(false);
                menu.findItem(R.id.pspdf__menu_option_thumbnail_grid).setVisible(false);
            }
        }

        // The related-article item shows only when an article list exists and has items, which
        // never happens on tablets.
        if (magazineArticles == null
                || magazineArticles.isEmpty()) {
            menu.findItem(R.id.action_related_article).setVisible(false);
        } else {
            menu.findItem(R.id.action_related_article).setVisible(true);
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 124) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Resumes the pending magazine download only when the first permission in the
                // result was granted.
                DownloadCheckService.downloadPendingMagazine(this);
            }
        }
    }

    @Override
    protected void onResume() {
        // Starts both timers, schedules the first five-minute tick and sends the start event,
        // which goes out only once the document has loaded.
        super.onResume();
        resumeDuration = System.currentTimeMillis();
        pageDuration = System.currentTimeMillis();
        every5MinutesHandler.postDelayed(every5MinutesRunnable, FIVE_MINUTES);
        sendEvent(true);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        // Most keys match the launch extras read in init; isDownloadAgain, pageNumber and
        // thumbnailShowing are added on top.
        savedInstanceState.putBoolean("isDownloadAgain", isDownloadAgain);
        savedInstanceState.putBoolean("isPage", isPage);
        savedInstanceState.putBoolean("isOffline", isOffline);
        savedInstanceState.putString("title", title);
        savedInstanceState.putString("activityName", className);
        savedInstanceState.putString("issue", newspaperIssue);
        savedInstanceState.putInt("magazineId", magazineId);
        savedInstanceState.putInt("pageNumber", pageNumber);
        savedInstanceState.putBoolean("thumbnailShowing", thumbnailGridView != null && thumbnailGridView.isDisplayed());

      // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        DergilikLogger.logDebug( " PDFViewerActivity - OnStart");

        // A flag left by controlPdfDocument means a session has just started, so it is only
        // cleared. Otherwise, for example after onStop ended the session, a new one starts with
        // no-op callbacks.
        if (!ReadingSessionManager.isStarted()) {
            ReadingSessionManager.getInstance().startReading(isMagazine ? "MAGAZINE" : "NEWSPAPER",
                    magazineId, new ReadingSessionManager.SessionListener() {
                        @Override
                        public void onSessionAccepted() { }

                        @Override
                        public void onSessionFinished() { }
                    });
        } else {
            ReadingSessionManager.setStarted(false);
        }
        dergilikApplication.setReadingPdf(true);

        // Loads this content's server bookmarks. Both outcomes dismiss the shared progress dialog.
        final Call<AllPagesMagazine> bookmarksCall = ServiceFactory.getMagazineService().getMagazinePages(magazineId);
        bookmarksCall.enqueue(new Callback<AllPagesMagazine>() {
            @Override
            public void onResponse(Call<AllPagesMagazine> call, Response<AllPagesMagazine> response) {
                dismissDialog();

                if (response.isSuccessful()) {
                    bookmarkedPages = response.body();
                    // Marks the page as bookmarked when the server's page list contains the
                    // current one-based pageNumber.
                    bookmarkedPage = bookmarkedPages.getPages().contains(pageNumber);

                    // if this is newspaper and requested from offline bookmarks do not make changes on menu item
                    if(isPage && isOffline) {
                    }
                    else {
                        // The icon update waits 2 s, presumably to give the menu time to be
                        // prepared; updateBookmarkIcon handles a menu that is still null.
                        new Handler().postDelayed(() -> updateBookmarkIcon(), 2000);
                    }
                }

            }//onResponse

            @Override
            public void onFailure(Call<AllPagesMagazine> call, Throwable ex) {
                dismissDialog();
            }//onFailure

            private void updateBookmarkIcon() {
                if (menu != null && menu.getItem(2) != null) {
                    menu.getItem(2).setIcon(getResources().getDrawable(bookmarkedPage ?
                            R.drawable.page_icon_bookmark :
                            R.drawable.icon_ustbar_bookmark));
                    setContentDesc(bookmarkedPage, false);
                }
                else if (menu == null){
                    FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                }
            }//updateBookmarkIcon
        });
    }//onStart

    @Override
    protected void onStop() {
        super.onStop();

        // Releases what showPdfDocument took: the one-reader lock and the reading session. onStart
        // begins a new session when the viewer comes back.
        dergilikApplication.setReadPdfId(null);

        ReadingSessionManager.getInstance().endReading();

        DergilikLogger.logDebug( " PDFViewerActivity - OnStop / isDownloadAgain : " + isDownloadAgain);

    }

    /**
     * Taps are ignored while a request is in flight. The flag clears on success and on failure
     * alike. bookmarkedPage follows each request sent, as the icon does, so the next tap sends
     * the other one. It is set again on the next page change or onStart.
     */
    public void onlineBookmark() {
        if (requestFlag) {
            return;
        }
        requestFlag = true;

        if (bookmarkedPage) {
            bookmarkedPage = false;
            final Call<GeneralServiceResponse> call = ServiceFactory.getMagazineService()
                    .getRemoveBookmark(magazineId, pageNumber);
            call.enqueue(new Callback<GeneralServiceResponse>() {
                @Override
                public void onResponse(Call<GeneralServiceResponse> call,
                                              Response<GeneralServiceResponse> response) {
                    requestFlag = false;
                }//onResponse

                @Override
                public void onFailure(Call<GeneralServiceResponse> call, Throwable ex) {
                    requestFlag = false;
                }//onFailure
            });
        }
        else {
            bookmarkedPage = true;
            final Call<ResponsePageBookmark> call = ServiceFactory.getMagazineService()
                    .getPageBookmark(magazineId, pageNumber);
            call.enqueue(new Callback<ResponsePageBookmark>() {
                @Override
                public void onResponse(Call<ResponsePageBookmark> call,
                                              Response<ResponsePageBookmark> response) {
                        requestFlag = false;
                }//onResponse

                @Override
                public void onFailure(Call<ResponsePageBookmark> call, Throwable ex) {
                    requestFlag = false;
                }//onFailure
            });
        }
    }//onlineBookmark

    /**
     * Toggles the current page in this id's offline bookmark entry, or creates the entry with only
     * that page, and saves the whole list back. The icon and accessibility text change to match.
     */
    private void updateBookmarkedPrefs() {
        List<OfflineBookmarks> offlineBookmarksList =
                SharedPrefUtils.getInstance().getOfflineBookmarks();
        if(offlineBookmarksList.size() > 0) {
            boolean offlineDataContains = false;
            for (OfflineBookmarks offlineBookmarks : offlineBookmarksList) {
                if(offlineBookmarks.getMagazineId() == magazineId) {
                    boolean isContains = false;
                    int position = -1;
                    for (int i = 0; i < offlineBookmarks.getBookmarkedPages().size(); i++) {
                        if(offlineBookmarks.getBookmarkedPages().get(i) == pageNumber) {
                            isContains = true;
                            position = i;
                            break;
                        }
                    }
                    // Remove page from offline bookmarks
                    if(isContains) {
                        menu.getItem(2).setIcon(getResources().getDrawable(R.drawable.icon_ustbar_bookmark));
                        setContentDesc(false, true);
                        // remove takes an int here, so it removes by index. Pages [3, 7] with
                        // pageNumber 7 give position 1 and leave [3].
                        offlineBookmarks.getBookmarkedPages().remove(position);
                    } else {
                        menu.getItem(2).setIcon(getResources().getDrawable(R.drawable.page_icon_bookmark));
                        setContentDesc(true, true);
                        offlineBookmarks.getBookmarkedPages().add(pageNumber);
                    }
                    offlineDataContains = true;
                }
            }
            // If not contains
            if(!offlineDataContains) {
                menu.getItem(2).setIcon(getResources().getDrawable(R.drawable.page_icon_bookmark));
                setContentDesc(true, true);
                OfflineBookmarks offlineBookmarks = new OfflineBookmarks();
                List<Integer> bookmarkedPages = new ArrayList<>();
                bookmarkedPages.add(pageNumber);
                offlineBookmarks.setMagazineId(magazineId);
                offlineBookmarks.setBookmarkedPages((ArrayList<Integer>) bookmarkedPages);
                offlineBookmarksList.add(offlineBookmarks);
            }
        } else {
            menu.getItem(2).setIcon(getResources().getDrawable(R.drawable.page_icon_bookmark));
            setContentDesc(true, true);
            OfflineBookmarks offlineBookmarks = new OfflineBookmarks();
            List<Integer> bookmarkedPages = new ArrayList<>();
            bookmarkedPages.add(pageNumber);
            offlineBookmarks.setMagazineId(magazineId);
            offlineBookmarks.setBookmarkedPages((ArrayList<Integer>) bookmarkedPages);
            offlineBookmarksList.add(offlineBookmarks);
        }
        SharedPrefUtils.getInstance().setOfflineBookmarks(offlineBookmarksList);
    }//updateBookmarkedPrefs

    /**
     * Switches the bookmark item's accessibility description to match the page state. Only user
     * taps pass announce = true, which also reads the change aloud over the thumbnail grid.
     */
    private void setContentDesc(boolean isAdding, boolean announce) {
        if (isAdding) {
            MenuItemCompat.setContentDescription(menu.findItem(R.id.action_favorite), getString(R.string.content_remove_bookmark));
            if (announce && thumbnailGridView != null) {
                ViewUtilsKt.announceText(thumbnailGridView, getString(R.string.content_bookmark_added));
            }
        }
        else {
            MenuItemCompat.setContentDescription(menu.findItem(R.id.action_favorite), getString(R.string.content_add_bookmark));
            if (announce) {
                ViewUtilsKt.announceText(thumbnailGridView, getString(R.string.content_bookmark_removed));
            }
        }
    }//setContentDesc

    /**
     * Each override from here to the end of the class passes its arguments on to a static e4
     * method, with this activity first, and adds no logic of its own.
     */
    @Override
    public void addPropertyInspectorLifecycleListener(@NonNull com.pspdfkit.ui.inspector.j.a_2 listener) {
        e4.a(this, listener);
    }

    @Override
    @Nullable
    public y80 getDocument() {
        return e4.b(this);
    }

    @Override
    @NonNull
    public z3 getDocumentCoordinator() {
        return e4.c(this);
    }

    @Override
    @NonNull
    public a4 getPSPDFKitViews() {
        return e4.d(this);
    }

    @Override
    @IntRange(from = -1L)
    public int getPageIndex() {
        return e4.e(this);
    }

    @Override
    @Nullable
    public PdfFragment getPdfFragment() {
        return e4.f(this);
    }

    @Override
    @NonNull
    public PropertyInspectorCoordinatorLayout getPropertyInspectorCoordinator() {
        return e4.g(this);
    }

    @Override
    public long getScreenTimeout() {
        return e4.h(this);
    }

    @Override
    @IntRange(from = -1L)
    public int getSiblingPageIndex(@IntRange(from = 0L) final int n) {
        return e4.i(this, n);
    }

    @Override
    @NonNull
    public c getUserInterfaceViewMode() {
        return e4.j(this);
    }

    @Override
    public void hideUserInterface() {
        e4.k(this);
    }

    @Override
    public boolean isDocumentInteractionEnabled() {
        return e4.l(this);
    }

    @Override
    public boolean isImageDocument() {
        return e4.m(this);
    }

    @Override
    public boolean isUserInterfaceEnabled() {
        return e4.n(this);
    }

    @Override
    public boolean isUserInterfaceVisible() {
        return e4.o(this);
    }

    @Override
    public void removePropertyInspectorLifecycleListener(@NonNull com.pspdfkit.ui.inspector.j.a_2 listener) {
        e4.p(this, listener);
    }

    @Override
    @NonNull
    public PdfFragment requirePdfFragment() {
        return e4.q(this);
    }

    @Override
    public void setAnnotationCreationInspectorController(@NonNull xd0 controller) {
        e4.r(this, controller);
    }

    @Override
    public void setAnnotationEditingInspectorController(@NonNull yd0 controller) {
        e4.s(this, controller);
    }

    @Override
    public void setDocumentFromDataProvider(@NonNull com.pspdfkit.document.providers.a_2 dataProvider, @Nullable final String s) {
        e4.t(this, dataProvider, s);
    }

    @Override
    public void setDocumentFromDataProviders(@NonNull List<com.pspdfkit.document.providers.a_2> list, @Nullable final List<String> list2) {
        e4.u(this, list, list2);
    }

    @Override
    public void setDocumentFromUri(@NonNull final Uri uri, @Nullable final String s) throws IllegalStateException {
        e4.v(this, uri, s);
    }

    @Override
    public void setDocumentFromUris(@NonNull List<Uri> list, @Nullable List<String> list2) {
        e4.w(this, list, list2);
    }

    @Override
    public void setDocumentInteractionEnabled(final boolean b) {
        e4.x(this, b);
    }

    @Override
    public void setDocumentPrintDialogFactory(@Nullable com.pspdfkit.ui.dialog.c printDialogFactory) {
        e4.y(this, printDialogFactory);
    }

    @Override
    public void setDocumentSharingDialogFactory(@Nullable d sharingDialogFactory) {
        e4.z(this, sharingDialogFactory);
    }

    @Override
    public void setOnContextualToolbarLifecycleListener(@Nullable ToolbarCoordinatorLayout.e contextualToolbarLifecycleListener) {
        e4.A(this, contextualToolbarLifecycleListener);
    }

    @Override
    public void setOnContextualToolbarMovementListener(@Nullable ToolbarCoordinatorLayout.f contextualToolbarMovementListener) {
        e4.B(this, contextualToolbarMovementListener);
    }

    @Override
    public void setOnContextualToolbarPositionListener(@Nullable ToolbarCoordinatorLayout.g contextualToolbarPositionListener) {
        e4.C(this, contextualToolbarPositionListener);
    }

    @Override
    public void setPageIndex(@IntRange(from = 0L) final int n) {
        e4.D(this, n);
    }

    @Override
    public void setPageIndex(@IntRange(from = 0L) final int n, final boolean b) {
        e4.E(this, n, b);
    }

    @Override
    public void setPrintOptionsProvider(@Nullable com.pspdfkit.document.printing.d printOptionsProvider) {
        e4.F(this, printOptionsProvider);
    }

    @Override
    public void setScreenTimeout(final long n) {
        e4.G(this, n);
    }

    @Override
    public void setSharingActionMenuListener(@Nullable id0 sharingActionMenuListener) {
        e4.H(this, sharingActionMenuListener);
    }

    @Override
    public void setSharingOptionsProvider(@Nullable s sharingOptionsProvider) {
        e4.I(this, sharingOptionsProvider);
    }

    @Override
    public void setUserInterfaceEnabled(final boolean b) {
        e4.J(this, b);
    }

    @Override
    public void setUserInterfaceViewMode(@NonNull c viewMode) {
        e4.K(this, viewMode);
    }

    @Override
    public void setUserInterfaceVisible(final boolean b, final boolean b2) {
        e4.L(this, b, b2);
    }

    @Override
    public void showUserInterface() {
        e4.M(this);
    }

    @Override
    public void toggleUserInterface() {
        e4.N(this);
    }


}
