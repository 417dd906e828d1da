/*
 * Shows one article and decides from a server check whether the user may read it. A caller enters
 * through startArticleSession, which opens a reading session and then starts the screen. onCreate
 * takes the article from the intent, or fetches it by id, and applies the saved theme, brightness
 * and font size. The readArticleDetail answer then either shows the subscription dialog or fills
 * the screen. Filling the screen builds a six-span grid of the article, recommended and similar
 * articles, and paged latest articles. The footer button leads to login, purchase, the magazine or
 * newspaper, or the independent listing, depending on login state, article type and that answer.
 */
package com.meltemex.dergilik.activities;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.skydoves.balloon.Balloon;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.adapters.ArticleDetailAdapter;
import com.meltemex.dergilik.databinding.ActivityArticleDetailBinding;
import com.meltemex.dergilik.events.ArticleDetailEvent;
import com.meltemex.dergilik.events.ClickedAllAccessible;
import com.meltemex.dergilik.events.ClickedGoToPageMagazineDetail;
import com.meltemex.dergilik.events.ClickedGoToPageMagazineReading;
import com.meltemex.dergilik.events.ClickedLoginButtonOnArticleDet;
import com.meltemex.dergilik.events.ClickedNotAllAccessHaveSub;
import com.meltemex.dergilik.fragments.StyleDialogFragment;
import com.meltemex.dergilik.listeners.ArticleAccessibilityListener;
import com.meltemex.dergilik.listeners.DebouncedClickListener;
import com.meltemex.dergilik.listeners.EndlessRecyclerOnScrollListener;
import com.meltemex.dergilik.models.Article;
import com.meltemex.dergilik.models.ArticlePaging;
import com.meltemex.dergilik.models.ArticleTheme;
import com.meltemex.dergilik.models.ContactInfo;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.analytics.AnalyticsList;
import com.meltemex.dergilik.models.responses.ResponseArticleDetail;
import com.meltemex.dergilik.network.ObsalioUserSync;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.utils.AdManager;
import com.meltemex.dergilik.utils.AdjustTrackerKt;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.DergilikSharedPreferences;
import com.meltemex.dergilik.utils.DownloadInfoHelper;
import com.meltemex.dergilik.utils.ImageLoaderUtilsKt;
import com.meltemex.dergilik.utils.ReadingSessionManager;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.meltemex.dergilik.utils.ViewHeightAnimator;
import com.meltemex.dergilik.utils.ViewUtilsKt;
import com.meltemex.dergilik.views.DynamicHeightImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActionHandler;
import unnamed.ArticleTagNavigation;
import unnamed.DergilikLogger;
import com.bumptech.glide.request.RequestOptions;

/**
 * Implements the style dialog callbacks for font size, theme and brightness, and the accessibility
 * callback that the adapter fires for an article cell.
 */
public class ArticleDetailActivity extends TTSBaseActivity implements StyleDialogFragment.ScreenStyleListener, ArticleAccessibilityListener {

    /**
     * Intent extra keys written by startArticleDetail and read back in onCreate.
     */
    private static final String EXTRA_ARTICLE = "extraArticle";
    private static final String EXTRA_AUTO_PLAY = "extraAutoPlay";
    private static final String EXTRA_FROM_PDF = "extraFromPdf";
    private static final String EXTRA_MAGAZINE_NAME = "extraMagazineName";

    /**
     * Article type codes compared with getArticleType() in fillResponseArticleDetail and
     * onGotoClick. For any other value the footer text is left as it is, and once the detail check
     * succeeds onGotoClick does nothing.
     */
    public static final int NEWSPAPER_ARTICLE = 2;
    public static final int MAGAZINE_ARTICLE = 1;
    public static final int INDEPENDENT_ARTICLE = 0;

    /**
     * Created only in initArticleDetailRV, so every method that may run earlier checks it for
     * null.
     */
    ArticleDetailAdapter articleDetailAdapter;
    /**
     * Taken from the parcelled article or from the "articleID" extra. onStart uses it for the
     * reading session and sendEvents uses it in a log event name.
     */
    int articleId;
    /**
     * Set by setArticleDetailPageStyle. setLandscapeLeftContainer reads its placeholder colour, so
     * the theme has to be applied before the screen is filled, which setUICustomization does.
     */
    ArticleTheme articleTheme;

    /**
     * Both are looked up inside the tooltip's content in toolbarInit. initMoreFeedback uses
     * tvMoreFeedback without a null check, so toolbarInit must run first.
     */
    TextView tvMoreShare;
    TextView tvMoreFeedback;

    private ActivityArticleDetailBinding binding;

    /**
     * Popup menu opened from the toolbar "more" icon. It holds the share and feedback entries.
     */
    Balloon tooltip;

    private Article article;
    private boolean autoPlay;
    private boolean fromPdf;
    private String magazineName;
    /**
     * The adapter receives this same list in its constructor. Latest-article pages are appended
     * here, and the adapter is told about the new items with a three-row header offset.
     */
    private ArrayList<Article> allArticleArrayList = new ArrayList<>();
    /**
     * True while a latest-articles request is in flight. pagingRunnable waits for it to clear
     * before it asks for another page.
     */
    private boolean pagingWaiting = false;

    /**
     * Index of the last latest-articles page requested. getAllArticles resets it to 0, and
     * pagingRunnable increments it before each further load.
     */
    private int page;
    private Handler pagingHandler = new Handler();
    /**
     * Runs on the main thread and re-posts itself every 100 ms while a request is in flight, so a
     * load-more during a request is delayed rather than lost. Before loading, removeCallbacks
     * drops any other queued copies of this runnable, so several scroll triggers still produce one
     * request.
     */
    private Runnable pagingRunnable = new Runnable() {
        public void run() {
            if (!pagingWaiting) {
                pagingHandler.removeCallbacks(this);
                getLatestArticles(++page);
            } else {
                pagingHandler.postDelayed(this, 100);
            }
        }
    };
    /**
     * Triggers pagingRunnable when the grid nears its end.
     */
    private EndlessRecyclerOnScrollListener scrollListener;

    /**
     * First visible position recorded at the last footer animation. A value of 0 means the footer
     * is currently expanded, so each collapse or expand fires once per transition.
     */
    int itemPosition = 0;
    /**
     * Set for independent articles, whose footer stays hidden. It stops the scroll listener from
     * animating the footer.
     */
    private boolean isButtonHidden;

    /**
     * init landscape left container info for tablet
     */
    DynamicHeightImageView ivHeaderImage;
    TextView tvTitle;
    TextView tvDetail;
    TextView tvNumberOfReadings;
    TextView tvDate;

    /**
     * Null until readArticleDetail answers. While it is null, onGotoClick does nothing for
     * magazine and newspaper articles.
     */
    private ResponseArticleDetail responseArticleDetail;

    /**
     * Filled once by sendAnalytics and then reused by the "go to" events. Several methods declare
     * a local list with the same name, and those locals never touch this field.
     */
    private AnalyticsList analyticsList = new AnalyticsList();

    /**
     * Reset in fillArticleScreen. onStop subtracts it from the current time to report how long the
     * article was read.
     */
    private long startReadingPointInMs = System.currentTimeMillis();

    /**
     * Sets the session manager's started flag so that the new activity's first onStart clears the
     * flag instead of opening a second session. The activity reports back through setResult in
     * finishActivityWithResult or finishPDFRedirectionWithResult.
     */
    private static void startArticleDetail(final Activity activity, final Article article, boolean autoPlay, boolean fromPdf, String magazineName) {
        ReadingSessionManager.setStarted(true);
        Intent intent = new Intent(activity, ArticleDetailActivity.class);
        intent.putExtra(EXTRA_ARTICLE, article);
        intent.putExtra(EXTRA_AUTO_PLAY, autoPlay);
        intent.putExtra(EXTRA_FROM_PDF, fromPdf);
        intent.putExtra(EXTRA_MAGAZINE_NAME, magazineName);
        activity.startActivityForResult(intent, 34592);
    }

    /**
     * Public entry point. article must be non-null because its id is read at once. Callers that
     * extend BaseActivity get a progress dialog until the session manager answers.
     */
    public static void startArticleSession(
        final Activity activity,
        final Article article,
        boolean autoPlay,
        boolean fromPdf,
        String magazineName
    ) {

        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showDialog();
        }

        // Only onSessionFinished opens the article. onSessionAccepted shows the read_denied modal,
        // and the screen is not started.
        ReadingSessionManager.getInstance().startReading("ARTICLE", article.getId(), new ReadingSessionManager.SessionListener() {
            @Override
            public void onSessionAccepted() {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).dismissDialog();
                }
                AppUtils.showModal(activity, activity.getString(R.string.read_denied), "", R.drawable.icon_modal_warning);
            }

            @Override
            public void onSessionFinished() {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).dismissDialog();
                }
                startArticleDetail(activity, article, autoPlay, fromPdf, magazineName);
            }
        });
    }

    /**
     * add recommended articles from the api response to the adapter
     */
    private void addRecommendedArticlesToAdapter(ArrayList<Article> recommendedArticleList) {
        // Replaces the adapter's recommended section with the given list. Nothing happens if the
        // adapter is not built yet.
        if (articleDetailAdapter != null) {
            articleDetailAdapter.setTypeRecommendedArticle(recommendedArticleList);
        }
    }

    /**
     * add similar articles from the api response to the adapter
     */
    private void addSimilarArticlesToAdapter(ArrayList<Article> similarArticleList) {
        // Replaces the adapter's similar section with the given list, with the same null guard as
        // the recommended section.
        if (articleDetailAdapter != null) {
            articleDetailAdapter.setTypeSimilarArticle(similarArticleList);
        }
    }

    /**
     * call article detail api to check article user readble or not.
     *
     * @param articleId int articleId
     */
    private void checkArticleReadable(final int articleId) {
        // Sends the readArticleDetail request for the given id. A failure, an unsuccessful code or
        // an empty body shows the error dialog, which closes the screen. On success the answer is
        // stored and the footer is set up. Then either the subscription dialog is shown, or the
        // screen, grid and feeds are built.
        Call<ResponseArticleDetail> call = ServiceFactory.getMagazineService().readArticleDetail(articleId);
        call.enqueue(new Callback<ResponseArticleDetail>() {
            @Override
            public void onFailure(Call<ResponseArticleDetail> call, Throwable t) {
                // Falls back to a fixed text when the Throwable has no message, so the log and the
                // Crashlytics breadcrumb are never "null".
                String err = (t.getMessage() != null) ? t.getMessage() : "getArticle OnFailure";
                showArticleErrorDialog("readArticleDetail - articleId = " + article.getId() + " - " + err);
            }

            @Override
            public void onResponse(Call<ResponseArticleDetail> call, Response<ResponseArticleDetail> response) {
                if (response.isSuccessful() && response.body() != null) {

                    // Stored before fillResponseArticleDetail, because that method and onGotoClick
                    // read the field rather than the local response.
                    responseArticleDetail = response.body();
                    fillResponseArticleDetail();

                    // The event is sent only when the article is restricted but the user's access
                    // check succeeded.
                    if (!article.isAllAccessible() && responseArticleDetail.isSuccess()) {
                        ClickedNotAllAccessHaveSub clickedNotAllAccessHaveSub = new ClickedNotAllAccessHaveSub();
                        clickedNotAllAccessHaveSub.setArticleId(article.getId());
                        ObsalioUserSync.sendObsalioEvent(clickedNotAllAccessHaveSub);
                    }

                    // Decision: an all-accessible article is always shown. A restricted article is
                    // shown only when isSuccess() is true. A restricted article that fails shows
                    // the subscription dialog, and the grid and feeds are never built.
                    if (!article.isAllAccessible() && !responseArticleDetail.isSuccess()) {
                        showSubscriptionsDialog();
                    } else {
                        fillArticleScreen();
                        initArticleDetailRV();
                        getAllArticles(article);
                    }
                } else {
                    showArticleErrorDialog("readArticleDetail - articleId = " + article.getId());
                }
            }
        });
    }

    /**
     * Returns true only when a user profile exists and the magazine has a finished download with a
     * non-empty local URI. It then opens that PDF asynchronously. On false the caller opens the
     * magazine detail instead.
     */
    private boolean controlAndOpenDownloadedMagazine() {
        if (SharedPrefUtils.getInstance().getUserProfile() != null) {
            DownloadInfo downloadInfo = DownloadInfoHelper.getInstance().getDownloadInfo(article.getMagazineId());

            if (downloadInfo != null) {
                final String localUri = downloadInfo.getLocalUri();
                // A download counts only when its status equals DownloadManager.STATUS_SUCCESSFUL.
                // Pending, running or failed downloads fall through to the detail screen.
                boolean isDownloadCompleted = downloadInfo.getStatus() == DownloadManager.STATUS_SUCCESSFUL;
                if (localUri != null && !localUri.equals("") && isDownloadCompleted) {

                    showDialog();
                    // Disabled so taps during the wait cannot start a second open. It is
                    // re-enabled only once the PDF is handed off.
                    binding.articleDetailFooter.btnGoTo.setEnabled(false);

                    DergilikLogger.logDebug("Makale detay - preview t\u0131kland\u0131. Dergi a\u00e7\u0131l\u0131yor");
                    // The Handler is built on the main thread. It checks every 1000 ms whether the
                    // magazine id is still in the application's decrypt list, and opens the PDF
                    // only after the id leaves that list. While the id stays listed, the dialog
                    // remains up and the button stays disabled.
                    Handler decryptHandler = new Handler();
                    decryptHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            //------------------OPEN DOCUMENT----------------------
                            if (!DergilikApplication.getContext().getDecryptArray().contains(String.valueOf(article.getMagazineId()))) {
                                decryptHandler.removeCallbacks(this);

                                // getStartPage() is one-based and the viewer gets a zero-based
                                // index, so start page 5 opens at index 4.
                                PDFViewerActivity.controlPdfDocument(Uri.parse(localUri), article.getTitle(), article.getMagazineId(), false, false, "ArticleDetailActivity", true, article.getStartPage() - 1, getContext(), null, null);

                                binding.articleDetailFooter.btnGoTo.setEnabled(true);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissDialog();
                                    }
                                });
                            } else {
                                decryptHandler.postDelayed(this, 1000);
                            }

                        }
                    });

                    // Sent as soon as the open is scheduled, before the decrypt wait ends.
                    sendMagazineReadingEvent();
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * set article screen with user right type
     */
    private void fillArticleScreen() {

        // Runs only after the readability check has passed. It shows the article-detail ad, sends
        // the access event and then configures text-to-speech, the toolbar and analytics.
        AdManager.getInstance().showArticleDetailAd(this);

        ClickedAllAccessible clickedAllAccessible = new ClickedAllAccessible();
        clickedAllAccessible.setArticleId(article.getId());
        ObsalioUserSync.sendObsalioEvent(clickedAllAccessible);

        DergilikLogger.logDebug(" ArticleDetailActivity - title = " + article.getTitle() + " / id = " + article.getId() + " / magazineId = " + article.getMagazineId() + " acildi");
        // Text-to-speech controls appear only when the article has a non-empty audio URL.
        // Otherwise the top button is INVISIBLE, so it keeps its space, and both footer buttons
        // are GONE.
        if (article.getAudioUrl() != null && !article.getAudioUrl().equals("")) {

            Bundle articleDetailBundle = new Bundle();
            articleDetailBundle.putInt("articleID", article.getId());
            firebaseAnalytics.logEvent("ttsArticleView", articleDetailBundle);

            binding.btnTtsPlayArticle.setVisibility(View.VISIBLE);
            // This footer listen button is shown only when the screen was opened from a PDF.
            if (fromPdf) {
                binding.articleDetailFooter.btnListenTtsFromPdf.setVisibility(View.VISIBLE);
            }

            binding.articleDetailFooter.btnListen.setVisibility(View.VISIBLE);

            // All three listen buttons share one debounced listener, so each logs ttsListenStart
            // before playback starts.
            DebouncedClickListener onClickListener = new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    Bundle articleDetailBundle = new Bundle();
                    articleDetailBundle.putInt("articleID", article.getId());
                    firebaseAnalytics.logEvent("ttsListenStart", articleDetailBundle);
                    onTtsPlayClicked();
                }
            };

            binding.btnTtsPlayArticle.setOnClickListener(onClickListener);
            binding.articleDetailFooter.btnListen.setOnClickListener(onClickListener);
            binding.articleDetailFooter.btnListenTtsFromPdf.setOnClickListener(onClickListener);

            // With the auto-play extra, playback starts at once without logging ttsListenStart.
            if (autoPlay) {
                onTtsPlayClicked();
            }
        } else {
            binding.btnTtsPlayArticle.setVisibility(View.INVISIBLE);

            binding.articleDetailFooter.btnListen.setVisibility(View.GONE);
            binding.articleDetailFooter.btnListenTtsFromPdf.setVisibility(View.GONE);

        }
        // Sets up the back icon, the share entry and the tablet landscape side panel. The side
        // panel needs articleTheme, which setUICustomization has already set.
        leftMenu();
        handleShareComponent();
        setLandscapeLeftContainer();

        // sendAnalytics sends only the first time. When the user is logged in,
        // fillResponseArticleDetail has usually sent already, so this call matters mainly for
        // logged-out users, where that method returns before sending.
        sendAnalytics(article, "");

        tvToolbarHeader.setText(article.getTitle());

        // On phones the toolbar title is capped at 220 dp converted to pixels, so it leaves room
        // for the toolbar icons.
        if (!AppUtils.isTablet(getContext())) {
            tvToolbarHeader.setMaxWidth((int) AppUtils.dpToPx(getContext(), 220f));
        }

        // Only the first action string is handled, and only when the list exists and that first
        // entry is non-empty.
        if (article.getActions() != null && !article.getActions().isEmpty() && !article.getActions().get(0).isEmpty()) {
            ActionHandler.ActionHandlerBuilder phoneBuilder = new ActionHandler.ActionHandlerBuilder();
            phoneBuilder.setContext(this);
            phoneBuilder.setAction(article.getActions().get(0));

            ActionHandler actionHandler = new ActionHandler(phoneBuilder);
            actionHandler.handle();

            DergilikLogger.logDebug(ArticleDetailActivity.this.getClass(), "Article Read Action:" + article.getActions().get(0));
        }
        // Reset here so the reading duration in onStop counts from the moment the content is
        // shown, not from activity creation.
        startReadingPointInMs = System.currentTimeMillis();
        // A local list, so the field that gates sendAnalytics is left empty or unchanged.
        AnalyticsList analyticsList = new AnalyticsList();
        analyticsList.addContentName(article.getDescription());
        analyticsList.addContentType("Makale");
        DergilikApplication.getContext().sendProductDetail(article, "");
        DergilikApplication.getContext().sendEvent("Content Analytics", "Makale", "ReadStart", analyticsList);

        // Opened from a PDF: the footer is hidden, the top listen button is hidden even when audio
        // exists, and the back-to-magazine control is shown.
        if (fromPdf) {
            setBottomViewVisibility(true);
            binding.btnTtsPlayArticle.setVisibility(View.INVISIBLE);
            binding.articleDetailFooter.clBackToMagazine.setVisibility(View.VISIBLE);
            binding.articleDetailFooter.clBackToMagazine.setOnClickListener(this::backToMagazine);
        }
    }

    /**
     * Configures the footer from the login state and the detail answer. A logged-out user gets a
     * visible see_subscriptions button, which onGotoClick sends to login. An independent article
     * hides the footer for good. Other types show "see subscriptions" when the check failed, or
     * "go to magazine/newspaper" when it succeeded.
     */
    private void fillResponseArticleDetail() {

        if (!DergilikApplication.getContext().isUserLoggedIn()) {
            setBottomViewVisibility(false);
            binding.articleDetailFooter.btnGoTo.setText(getResources().getString(R.string.see_subscriptions));
            return;
        }

        // Not expected after checkArticleReadable, but if either value is null a
        // NullPointerException is recorded without throwing, and a marker error is reported.
        if (responseArticleDetail == null || article == null) {
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
            sendAnalytics(article, "null article|response");
            return;
        }
        // A success reports an empty error. A failure reports the server message. A failure
        // without a message reports nothing here.
        if (responseArticleDetail.isSuccess()) {
            sendAnalytics(article, "");
        } else if (responseArticleDetail.getMessage() != null) {
            sendAnalytics(article, responseArticleDetail.getMessage());
        }
        if (article.getArticleType() == INDEPENDENT_ARTICLE) {
            //hide go button
            setBottomViewVisibility(true);
            isButtonHidden = true;
        } else {
            setBottomViewVisibility(false);
            if (!responseArticleDetail.isSuccess()) {
                //show go button with see subscriptions text
                binding.articleDetailFooter.btnGoTo.setText(getResources().getString(R.string.see_subscriptions));
            } else {
                if (article.getArticleType() == MAGAZINE_ARTICLE) {
                    //show go to magazine text
                    binding.articleDetailFooter.btnGoTo.setText(getResources().getString(R.string.go_to_magazine_text));
                } else if (article.getArticleType() == NEWSPAPER_ARTICLE) {
                    //show go to newspaper text
                    binding.articleDetailFooter.btnGoTo.setText(getResources().getString(R.string.go_to_newspaper_text));
                }
            }
        }

    }

    /**
     * Returns the article id and its read count to the caller of startActivityForResult. Without
     * an article it still returns RESULT_OK with an empty intent.
     */
    private void finishActivityWithResult() {
        Intent resultIntent = new Intent();
        if (article != null) {
            resultIntent.putExtra("id", article.getId());
            resultIntent.putExtra("readCount", article.getReadCount());
        }
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Returns the article id under EXTRA_BACK_TO_PDF. Only the back-to-magazine control calls it,
     * and that control is set up after the article is known, so article is non-null here.
     */
    private void finishPDFRedirectionWithResult() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("EXTRA_BACK_TO_PDF", article.getId());
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Starts three independent requests. page is reset to 0 before the first latest load, so the
     * first scroll-triggered load asks for page 1.
     */
    private void getAllArticles(Article article) {
        getRecommendedArticles();

        getSimilarArticles(article.getId());

        page = 0;
        getLatestArticles(page);
    }

    /**
     * Used when only an id arrived. A successful answer replaces the article and repeats the steps
     * onCreate runs for a parcelled article. Any failure shows the error dialog, which closes the
     * screen.
     */
    private void getArticleDetail(final int articleId) {
        Call<Article> call = ServiceFactory.getMagazineService().getArticlePageDetail(articleId);
        call.enqueue(new Callback<Article>() {
            @Override
            public void onFailure(Call<Article> call, Throwable t) {
                String err = (t.getMessage() != null) ? t.getMessage() : "getArticle OnFailure";
                showArticleErrorDialog(err);
            }

            @Override
            public void onResponse(Call<Article> call, Response<Article> response) {
                if (response.isSuccessful()) {
                    // May be null even when the code is successful. That case is handled in the
                    // else branch below.
                    article = response.body();
                    if (article != null) {
                        sendEvents(article);
                        initLandsapeLeftContainer();
                        setUICustomization();
                        checkArticleReadable(article.getMagazineId());
                        initMoreFeedback(article.isMagazine());
                    } else {
                        showArticleErrorDialog("null article id: " + articleId);
                        sendAnalytics(null, "null article");
                    }
                } else {
                    showArticleErrorDialog("getArticlePageDetail code: " + response.code() + " message: " + response.message());
                    sendAnalytics(null, "getArticlePageDetail code: " + response.code() + " message: " + response.message());
                }
            }
        });
    }

    /**
     * Loads the first page of four recommended articles. The progress dialog it opens is the one
     * that hides while the grid fills.
     */
    private void getRecommendedArticles() {
        Map<String, String> options = new HashMap<>();
        options.put("page", "0");
        options.put("size", "4");

        // The progress dialog is dismissed once the request answers or fails.
        showDialog();

        Call<ArticlePaging> call = ServiceFactory.getMagazineService().getArticles("article", 9, options);
        call.enqueue(new Callback<ArticlePaging>() {
            @Override
            public void onResponse(Call<ArticlePaging> call, Response<ArticlePaging> response) {

                dismissDialog();
                if (response.isSuccessful()) {
                    ArticlePaging articlePaging = response.body();
                    // Only non-empty lists are forwarded. The list is copied into a new ArrayList
                    // before it goes to the adapter.
                    if (articlePaging != null && articlePaging.getArtList() != null && articlePaging.getArtList().size() > 0) {
                        addRecommendedArticlesToAdapter(new ArrayList<>(articlePaging.getArtList()));
                    }
                }
            }

            @Override
            public void onFailure(Call<ArticlePaging> call, Throwable t) {
                dismissDialog();
            }
        });
    }

    /**
     * Loads articles related to the given id. Failures and empty answers are ignored, so the
     * similar section simply stays empty.
     */
    private void getSimilarArticles(int articleId) {
        Map<String, String> options = new HashMap<>();
        options.put("articleId", String.valueOf(articleId));

        Call<ArticlePaging> call = ServiceFactory.getMagazineService().getArticles("article", 20, options);
        call.enqueue(new Callback<ArticlePaging>() {
            @Override
            public void onResponse(Call<ArticlePaging> call, Response<ArticlePaging> response) {
                if (response.isSuccessful()) {
                    ArticlePaging articlePaging = response.body();
                    if (articlePaging != null && articlePaging.getArtList() != null && articlePaging.getArtList().size() > 0) {
                        addSimilarArticlesToAdapter(articlePaging.getArtList());
                    }
                }
            }

            @Override
            public void onFailure(Call<ArticlePaging> call, Throwable t) {
            }
        });
    }

    /**
     * The share entry fetches share info for the current article and closes the menu. It is
     * skipped if the menu layout has no share view.
     */
    private void handleShareComponent() {
        if (tvMoreShare != null) {
            tvMoreShare.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    getShareInfo(article, false);
                    tooltip.dismiss();
                }
            });
        }
    }

    /**
     * Six spans per row, so cells of span 2 (three per row on tablets) and span 3 (two per row on
     * phones) both fit, and headers and ad cells take all 6.
     */
    private void initArticleDetailRV() {
        int columnCount = AppUtils.isTablet(this) ? 3 : 2;
        // The ad offset and period come from the ad configuration for this feed key and column
        // count. offset is counted in feed items, which is why three header rows are added to it
        // below.
        int offset = AdManager.getInstance().getOffset("bannerArticleDetailLatestFeed", columnCount);
        int period = AdManager.getInstance().getPeriod("bannerArticleDetailLatestFeed", columnCount);

        // the first three positions are static header cells, so the ad banner offset starts after them
        final int offsetSum = offset + 3;

        final GridLayoutManager layoutManager = new GridLayoutManager(this, 6);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0 || position == 1 || position == 2) {
                    return 6;
                }
                // Ad cells are full width from offsetSum on. Example: offset 4 and period 10 give
                // offsetSum 7, so positions 7, 17 and 27 span 6. With offset 12 and period 10,
                // offsetSum is 15, and 25 matches through 25 % 10 == 15 % 10. A period of 0
                // disables ad cells.
                if (period > 0 && offsetSum >= 0 && position >= offsetSum) {
                    if (position == offsetSum || (position % period) == offsetSum || (position % period) == (offsetSum % period)) {
                        return 6;
                    }
                }
                // Every other cell takes a third of the row on tablets and half of it on phones.
                if (AppUtils.isTablet(getContext())) {
                    return 2;
                } else {
                    return 3;
                }
            }
        });
        binding.rvArticleDetail.setLayoutManager(layoutManager);

        // The adapter shares allArticleArrayList, so appending to the list and calling
        // notifyItemRangeInserted is enough to show new pages.
        articleDetailAdapter = new ArticleDetailAdapter(this, allArticleArrayList, this);
        articleDetailAdapter.setTypeArticleDetail(article);
        binding.rvArticleDetail.setAdapter(articleDetailAdapter);

        // The page number given by the listener is ignored. Loading goes through pagingRunnable
        // and its own page counter.
        scrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                pagingHandler.post(pagingRunnable);
            }
        };
        binding.rvArticleDetail.addOnScrollListener(scrollListener);

        // Collapses the footer over 400 ms when the first row scrolls out of view and expands it
        // when the first row returns. itemPosition records the state between calls. This does
        // nothing when opened from a PDF or when the footer is permanently hidden.
        binding.rvArticleDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (isButtonHidden) return;

                if (itemPosition == 0 && layoutManager.findFirstVisibleItemPosition() != 0 && !fromPdf) {
                    ViewHeightAnimator.collapse(binding.articleDetailFooter.llBottomContainer, 400);
                    itemPosition = layoutManager.findFirstVisibleItemPosition();
                } else if (itemPosition != 0 && layoutManager.findFirstVisibleItemPosition() == 0 && !fromPdf) {
                    ViewHeightAnimator.expand(binding.articleDetailFooter.llBottomContainer, 400);
                    itemPosition = layoutManager.findFirstVisibleItemPosition();
                }
            }
        });
    }

    /**
     * on tablets in landscape, bind the left container views
     */
    private void initLandsapeLeftContainer() {
        // The side panel views exist only in tablet landscape. Elsewhere the fields stay null,
        // which setLandscapeLeftContainer checks through ivHeaderImage.
        if (AppUtils.isTablet(this) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ivHeaderImage = findViewById(R.id.iv_header_image);
            tvTitle = findViewById(R.id.tv_title);
            tvDetail = findViewById(R.id.tv_detail);
            tvNumberOfReadings = findViewById(R.id.tv_number_of_readings);
            tvDate = findViewById(R.id.tv_date);
        }
    }

    /**
     * Receives article.isMagazine(). When it is false the feedback entry is hidden and no listener
     * is attached.
     */
    private void initMoreFeedback(boolean isNormal) {
        if (isNormal) {
            tvMoreFeedback.setVisibility(View.VISIBLE);
        } else {
            tvMoreFeedback.setVisibility(View.GONE);
            return;
        }

        tvMoreFeedback.setOnClickListener(this::openFeedback);
    }

    private void redirectToIndependent() {
        // Opens the main screen on a fixed tab with a magazine-tab navigation target. The footer
        // button does this for independent articles.
        MainActivity.start(this, 3, ArticleTagNavigation.forMagazineTab(1));
    }

    /**
     * redirect to sign in screen
     */
    private void redirectToLogin() {
        // The Firebase event name embeds the article id, so each article logs under its own event
        // name.
        firebaseAnalytics.logEvent("clickedLoginButtonOnArticleDetailArticleId_" + article.getId(), null);
        ClickedLoginButtonOnArticleDet clickedLoginButtonOnArticleDet = new ClickedLoginButtonOnArticleDet();
        clickedLoginButtonOnArticleDet.setArticleId(article.getId());
        ObsalioUserSync.sendObsalioEvent(clickedLoginButtonOnArticleDet);
        SignInActivity.newArticleIntent(getContext(), "ArticleDetailActivity", article.getId());
    }

    /**
     * redirect to downloaded magazine if downloaded and not go magazine detail screen
     */
    private void redirectToMagazine() {
        // Prefers the downloaded PDF and falls back to the magazine detail screen.
        if (!controlAndOpenDownloadedMagazine()) {
            redirectToMagazineDetail();
        }
    }

    /**
     * redirect to magazine detail screen
     */
    private void redirectToMagazineDetail() {
        // Logs a per-article event and the "go to" analytics with the field list, then opens the
        // magazine detail at the zero-based start page.
        firebaseAnalytics.logEvent("clickedGoToPageMagazineDetailArticleId_" + article.getId(), null);
        ClickedGoToPageMagazineDetail clickedGoToPageMagazineDetail = new ClickedGoToPageMagazineDetail();
        clickedGoToPageMagazineDetail.setArticleId(article.getId());
        ObsalioUserSync.sendObsalioEvent(clickedGoToPageMagazineDetail);

        DergilikApplication.getContext().sendEvent("Functions", "Dergiye Git", article.getTitle(), analyticsList);

        DergiDetayActivity.newIntent(getContext(), article.getMagazineId(), true, article.getStartPage() - 1);
    }

    /**
     * redirect to newspaper detail screen
     */
    private void redirectToNewspaper() {
        // Opens a finished download directly, with no login check and no decrypt wait, and passes
        // false where the magazine path passes true. Without a finished download it opens the
        // newspaper detail screen.
        DergilikApplication.getContext().sendEvent("Functions", "Gazeteye Git", article.getTitle(), analyticsList);

        DownloadInfo downloadInfo = DownloadInfoHelper.getInstance().getDownloadInfo(article.getMagazineId());

        if (downloadInfo != null) {
            String localUri = downloadInfo.getLocalUri();
            boolean isDownloadCompleted = downloadInfo.getStatus() == DownloadManager.STATUS_SUCCESSFUL;
            if (localUri != null && !localUri.equals("") && isDownloadCompleted) {

                PDFViewerActivity.controlPdfDocument(Uri.parse(localUri), article.getTitle(), article.getMagazineId(), false, false, "ArticleDetailActivity", false, article.getStartPage() - 1, getContext(), null, null);
                return;
            }
        }

        NewspaperDetailActivity.newIntent(getContext(), article.getMagazineId());
    }

    /**
     * redirect to purchase screen
     */
    private void redirectToPurchase() {
        // A magazine id of 0 means none, so the publication id is used instead. For example,
        // magazine 0 with publication 57 opens the offers for 57.
        int publicationId = article.getMagazineId() == 0 ? article.getPublicationId() : article.getMagazineId();
        OfferedPackagesActivity.start(getContext(), publicationId);
    }

    /**
     * @param article      article object
     * @param errorMessage String error messages
     */
    private void sendAnalytics(Article article, String errorMessage) {
        //for prevent send duplicated data
        if (analyticsList.getDimensions().size() == 0) {
            // Runs only while the shared list has no dimensions. Whichever call reaches this point
            // first decides the page type, error text and article that are reported to the "Makale
            // Detay" screen.
            analyticsList.addPageType("Detail");
            analyticsList.addErrorType(errorMessage);
            analyticsList.addArticle(article);
            analyticsList.addContentStatus(AnalyticsList.ContentStatus.READ);

            DergilikApplication.getContext().sendCustomDimensionAndMetric("Makale Detay", analyticsList);
        }
    }

    /**
     * @param article article object
     */
    private void sendEvents(Article article) {
        // The event name uses the articleId field, not the parameter, so it is logged even when
        // article is null. That happens in onStart while an id-only load is still pending. The
        // richer tag event and the tracker event need a non-null article.
        firebaseAnalytics.logEvent("clickedNotAllAccessibleHaveSubscriptionArticleId_" + articleId, null);
        if (article != null) {
            ArticleDetailEvent event = new ArticleDetailEvent();
            event.setArticleId(article.getId());
            event.setTagIdList(AppUtils.getTagIds(article.getTagDetailList()));
            event.setTagNameListEN(AppUtils.getTagEnNames(article.getTagDetailList()));
            event.setTagNameListTR(AppUtils.getTagTrNames(article.getTagDetailList()));
            ObsalioUserSync.sendObsalioEvent(event);
            AdjustTrackerKt.trackEvent("9mwlai");
        }
    }

    /**
     * when article depends magazine send this event
     */
    private void sendMagazineReadingEvent() {
        // Sent when a downloaded magazine is about to be opened from this article.
        ClickedGoToPageMagazineReading clickedGoToPageMagazineReading = new ClickedGoToPageMagazineReading();
        clickedGoToPageMagazineReading.setArticleId(article.getId());
        ObsalioUserSync.sendObsalioEvent(clickedGoToPageMagazineReading);
    }

    /**
     * setTxtSize change article detail adapter send textsize changing
     *
     * @param textSize int override fontSize
     */
    private void setArticleDetailFontSize(int textSize) {
        // Saved first so the next article screen restores it through setUICustomization, whose
        // default is 5. The adapter is updated only if it already exists.
        DergilikSharedPreferences.setInt("userArticleFontSizeProgressValue", textSize);

        if (articleDetailAdapter != null)
            articleDetailAdapter.setTextSizeChange(textSize);
    }

    /**
     * @param percent float override article detail screen brightness value.
     */
    private void setArticleDetailPageScreenBrightness(float percent) {
        // A value of 0 is ignored and not saved. The stored default of -1 is a negative
        // screenBrightness, which on Android means no override and leaves the system brightness in
        // place.
        if (percent == 0)
            return;

        DergilikSharedPreferences.setFloat("userArticleBrightness", percent);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = percent;
        getWindow().setAttributes(lp);
    }

    /**
     * @param pageStyle String override articleTheme. apply articleTheme color,
     */
    private void setArticleDetailPageStyle(String pageStyle) {
        // Saves the theme name and rebuilds ArticleTheme from it, then recolours the toolbar,
        // icons, title, background, status bar (Lollipop and later), the side panel, the separator
        // and the adapter. Dark themes tint icons and title with the text colour, light themes use
        // white.
        DergilikSharedPreferences.setString("userArticleTheme", pageStyle);
        articleTheme = new ArticleTheme(pageStyle);

        Toolbar toolbar = findViewById(R.id.article_toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), articleTheme.getToolbarBgColor()));

        binding.toolBar.ivFontStyle.setColorFilter(ContextCompat.getColor(getContext(),
                articleTheme.isDarkTheme() ? articleTheme.getTextColor() : R.color.white));

        if (tvToolbarHeader != null)
            tvToolbarHeader.setTextColor(ContextCompat.getColor(getContext(),
                    articleTheme.isDarkTheme() ? articleTheme.getTextColor() : R.color.white));

        if (ivToolbarLeft != null)
            ivToolbarLeft.setColorFilter(ContextCompat.getColor(getContext(),
                    articleTheme.isDarkTheme() ? articleTheme.getTextColor() : R.color.white));

        binding.activityArticle.setBackgroundColor(ContextCompat.getColor(getContext(), articleTheme.getBgColor()));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), articleTheme.getToolbarBgColor()));

        // In tablet landscape this needs the side panel views, which initLandsapeLeftContainer
        // finds before setUICustomization runs.
        setLandscapeLeftContainerStyle();

        binding.viewSeparator.setBackgroundColor(ContextCompat.getColor(getContext(), articleTheme.getSeparatorColor()));


        if (articleDetailAdapter != null) {
            articleDetailAdapter.setColorChanges(articleTheme);
        }
    }

    /**
     * @param hide set bottomContainer visible or gone
     */
    private void setBottomViewVisibility(boolean hide) {
        // A screen opened from a PDF always hides the footer, whatever the caller asks.
        if (fromPdf)
            hide = true;
        binding.articleDetailFooter.llBottomContainer.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * If landscape view and tablet set landscape left container info
     */
    private void setLandscapeLeftContainer() {
        // Only in tablet landscape and once the panel views are bound. It loads the article image
        // with the theme placeholder as placeholder and error image, sets the image's height
        // ratio, and fills the title, date, description and the read count formatted through
        // R.string.views.
        if (AppUtils.isTablet(this) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && ivHeaderImage != null) {
            int orientation = getResources().getConfiguration().orientation;
            String imageUrl = article.getDetailPortrait();
            double imageRatio = 0.4153645833333333;

            if (AppUtils.isTablet(this) && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                imageUrl = article.getDetailLandscape();
                imageRatio = 0.8221649484536082;
            }

            ImageLoaderUtilsKt.loadImageWithOptions(ivHeaderImage, imageUrl, new RequestOptions().placeholder(articleTheme.getPlaceholderColor()).error(articleTheme.getPlaceholderColor()));
            ivHeaderImage.setHeightRatio(imageRatio);

            tvTitle.setText(article.getTitle());
            tvDate.setText(article.getPublishDate());
            tvDetail.setText(article.getDescription());
            tvNumberOfReadings.setText(getResources().getString(R.string.views, article.getReadCount() + ""));

        }
    }

    /**
     * Gives the side panel texts the theme's text colour. It expects the panel views to be bound
     * in tablet landscape.
     */
    private void setLandscapeLeftContainerStyle() {
        if (AppUtils.isTablet(this) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            tvTitle.setTextColor(ContextCompat.getColor(this, articleTheme.getTextColor()));
            tvDetail.setTextColor(ContextCompat.getColor(this, articleTheme.getTextColor()));
            tvDate.setTextColor(ContextCompat.getColor(this, articleTheme.getTextColor()));
            tvNumberOfReadings.setTextColor(ContextCompat.getColor(this, articleTheme.getTextColor()));
        }
    }

    /**
     * Restores the saved look. The defaults are the WHITE theme, brightness -1 (no override) and
     * font step 5.
     */
    private void setUICustomization() {
        setArticleDetailPageStyle(DergilikSharedPreferences.getString("userArticleTheme", "WHITE"));
        setArticleDetailPageScreenBrightness(DergilikSharedPreferences.getFloat("userArticleBrightness", -1.0f));
        setArticleDetailFontSize(DergilikSharedPreferences.getInt("userArticleFontSizeProgressValue", 5));
    }

    /**
     * Shows a generic error modal whose dismissal finishes the activity. It also writes the detail
     * to the logger and as a Crashlytics breadcrumb.
     */
    private void showArticleErrorDialog(String errorDetail) {
        AppUtils.showModalDialog(this, getResources().getString(R.string.unexpected_error_occured), "", R.drawable.icon_modal_warning, this::finish);

        DergilikLogger.logError(getClass(), errorDetail);
        FirebaseCrashlytics.getInstance().log(errorDetail);
    }

    /**
     * Hides the footer. The dialog's first callback goes to the offers screen and the last
     * finishes the activity.
     */
    private void showSubscriptionsDialog() {
        setBottomViewVisibility(true);
        AppUtils.showSubscriptionDialog(this, () -> redirectToPurchase(), article.getId(), this::finish);
    }

    /**
     * Reports the return to the magazine with the magazine name from the intent, then finishes
     * with the EXTRA_BACK_TO_PDF result.
     */
    private void backToMagazine(View view) {
        AnalyticsList analyticsList = new AnalyticsList();
        analyticsList.addContentName(magazineName);

        DergilikApplication.getContext().sendEvent("Functions", "Dergiye D\u00f6n", article.getDescription(), analyticsList);

        finishPDFRedirectionWithResult();
    }

    /**
     * Builds the more menu, shows the font/style button and hides the share icon. The style button
     * opens StyleDialogFragment, whose changes come back through onFontSizeChanged, onThemeChanged
     * and onBrightnessChanged.
     */
    private void toolbarInit() {
        tooltip = getTooltipLayout(this, R.layout.toolbar_article_more_menu);

        ivToolbarHeader.setVisibility(View.GONE);
        binding.toolBar.ivRight.setVisibility(View.GONE);

        ViewUtilsKt.hideFromAccessibility(binding.toolBar.ivFontStyle);

        binding.toolBar.ivFontStyle.setVisibility(View.VISIBLE);
        binding.toolBar.ivFontStyle.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                FragmentManager fm = getSupportFragmentManager();
                StyleDialogFragment styleDialogFragment = StyleDialogFragment.newInstance();
                styleDialogFragment.show(fm, "fragment_style");
            }
        });
        ivToolbarShare.setVisibility(View.GONE);
        ivToolbarMore.setVisibility(View.VISIBLE);
        ivToolbarMore.setOnClickListener(this::showMoreMenu);

        tvMoreShare = tooltip.getContentView().findViewById(R.id.tv_more_share);
        tvMoreFeedback = tooltip.getContentView().findViewById(R.id.tv_more_feedback);
    }

    /**
     * Closes the menu and opens the contact screen with the article title as the publish type and
     * an empty term.
     */
    private void openFeedback(View view) {
        tooltip.dismiss();
        ContactInfo contactInfo = new ContactInfo();
        contactInfo.setPublishType(article.getTitle());
        contactInfo.setPublishTerm("");
        ContactUsActivity.Companion.start(getContext(), contactInfo);
    }

    /**
     * Shows the menu under the more icon and posts an accessibility announcement on the share
     * entry.
     */
    private void showMoreMenu(View view) {
        tooltip.showAlignBottom(ivToolbarMore);
        ViewUtilsKt.postAnnouncement(tvMoreShare);
    }

    /**
     * Requests a page of ten latest articles and sets pagingWaiting until the call answers. New
     * articles whose id is already listed are dropped, and the rest are appended and inserted into
     * the adapter. The first action in the answer, if present, is then handled.
     */
    public void getLatestArticles(int page) {
        pagingWaiting = true;
        Map<String, String> options = new HashMap<>();
        options.put("page", String.valueOf(page));
        options.put("size", "10");

        Call<ArticlePaging> call = ServiceFactory.getMagazineService().getArticles("article", 6, options);
        call.enqueue(new Callback<ArticlePaging>() {
            @Override
            public void onResponse(Call<ArticlePaging> call, Response<ArticlePaging> response) {

                // The flag is cleared once the request answers or fails. The paging
                // runnable keeps waiting for as long as it stays set.
                pagingWaiting = false;
                if (response.isSuccessful()) {
                    ArticlePaging articlePaging = response.body();
                    if (articlePaging != null && articlePaging.getArtList() != null && articlePaging.getArtList().size() > 0) {

                        // drop articles that are already in the list
                        if (allArticleArrayList != null && allArticleArrayList.size() > 0) {

                            // Compares each listed article with each new one and removes matches.
                            // j-- keeps the index on the element that slid into the removed slot.
                            // Example: listed ids {1, 2} and new ids {2, 3} leave {3}.
                            for (int i = 0; i < allArticleArrayList.size(); i++) {
                                Article localArticle = allArticleArrayList.get(i);
                                for (int j = 0; j < articlePaging.getArtList().size(); j++) {
                                    Article articleFromApi = articlePaging.getArtList().get(j);
                                    if (localArticle.getId() == articleFromApi.getId()) {
                                        articlePaging.getArtList().remove(j);
                                        j--;
                                    }
                                }
                            }
                        }

                        allArticleArrayList.addAll(articlePaging.getArtList());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Three header rows come before the list in the adapter. If the
                                // list held 10 items and 4 were added, the size is 14 and the
                                // insert starts at 14 + 3 - 4 = 13 for 4 items.
                                articleDetailAdapter.notifyItemRangeInserted(allArticleArrayList.size() + 3 - articlePaging.getArtList().size(), articlePaging.getArtList().size());
                            }
                        });

                    }

                    if (articlePaging != null) {
                        // Checked on every page that answers, even when the article list is empty.
                        // Only the first action, non-null and non-empty, is handled.
                        if (articlePaging.getActions() != null && !articlePaging.getActions().isEmpty() && articlePaging.getActions().get(0)!=null && !articlePaging.getActions().get(0).equals("")) {
                            ActionHandler.ActionHandlerBuilder phoneBuilder = new ActionHandler.ActionHandlerBuilder();
                            phoneBuilder.setContext(ArticleDetailActivity.this);
                            phoneBuilder.setAction(articlePaging.getActions().get(0));

                            ActionHandler actionHandler = new ActionHandler(phoneBuilder);
                            actionHandler.handle();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ArticlePaging> call, Throwable t) {
                // Cleared on failure too, so pagingRunnable can try again on the next scroll.
                pagingWaiting = false;
            }
        });
    }

    /**
     * The toolbar back icon finishes with the result, and when opened from a PDF also reports the
     * return to the listing.
     */
    public void leftMenu() {
        ivToolbarLeft.setImageResource(R.drawable.icon_ustbar_back);
        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DergilikLogger.logDebug("Makale Detay - geri butonu t\u0131kland\u0131");
                finishActivityWithResult();
                if (fromPdf) {
                    AnalyticsList analyticsList = new AnalyticsList();
                    analyticsList.addContentName(magazineName);
                    DergilikApplication.getContext().sendEvent("Functions", "Makale Listeleme", "BackFromDetail", analyticsList);
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes only when the base class did not consume the press. The PDF analytics below are
        // sent in both cases.
        if (!consumeBackPress()) {
            finishActivityWithResult();
        }
        if (fromPdf) {
            AnalyticsList analyticsList = new AnalyticsList();
            analyticsList.addContentName(magazineName);
            DergilikApplication.getContext().sendEvent("Functions", "Makale Listeleme", "BackFromDetail", analyticsList);
        }
    }

    /**
     * Returns true, and onCreate binds the layout to rootView from the base class instead of
     * setting content itself.
     */
    @Override
    public boolean disableSetContentView() {
        return true;
    }

    @Override
    Context getContext() {
        return this;
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds to rootView, which the base class provides, so the binding and the base toolbar
        // fields refer to the same views.
        binding = ActivityArticleDetailBinding.bind(rootView);

        binding.articleDetailFooter.btnGoTo.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onGotoClick();
            }
        });

        // Must run before the extras are read, because initMoreFeedback uses the menu view that
        // toolbarInit looks up.
        toolbarInit();
        setPlayerStateToMicro();

        AdManager.getInstance().resetShowCounts();

        // Three cases: a parcelled article is checked at once, an id alone is fetched first, and
        // neither shows the error dialog. Without any extras, none of the loading runs.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            article = extras.getParcelable(EXTRA_ARTICLE);
            autoPlay = extras.getBoolean(EXTRA_AUTO_PLAY);
            fromPdf = extras.getBoolean(EXTRA_FROM_PDF);
            magazineName = extras.getString(EXTRA_MAGAZINE_NAME, "");
            if (article != null) {
                initLandsapeLeftContainer();
                setUICustomization();
                checkArticleReadable(article.getMagazineId());
                articleId = article.getId();
                initMoreFeedback(article.isMagazine());
            } else if (extras.getInt("articleID") != 0) {
                articleId = extras.getInt("articleID");
                getArticleDetail(articleId);
            } else {
                showArticleErrorDialog("onCreate - article = null ");
                sendAnalytics(null, "null article");
            }
        }
    }

    @Override
    public void onCheckArticleAccessibility(Article article) {
        // Forwards the tapped article's id to articleCheckManager, which handles opening it.
        articleCheckManager.openArticleById(article.getId());
    }

    @Override
    public void onFontSizeChanged(int textSize) {
        setArticleDetailFontSize(textSize);
    }

    @Override
    public void onThemeChanged(String themeType) {
        setArticleDetailPageStyle(themeType);
    }

    @Override
    public void onBrightnessChanged(float percent) {
        setArticleDetailPageScreenBrightness(percent);
    }

    /**
     * Order of checks: not logged in goes to login, independent goes to the listing, a failed
     * check goes to purchase, and otherwise magazine or newspaper. Nothing happens before the
     * check answers. Any exception is recorded to Crashlytics instead of crashing the screen.
     */
    public void onGotoClick() {
        try {
            if (!DergilikApplication.getContext().isUserLoggedIn()) {
                redirectToLogin();
            } else if (article.getArticleType() == INDEPENDENT_ARTICLE) {
                redirectToIndependent();
            } else {
                if (responseArticleDetail != null) {
                    if (!responseArticleDetail.isSuccess()) {
                        redirectToPurchase();
                    } else {
                        if (article.getArticleType() == MAGAZINE_ARTICLE) {
                            redirectToMagazine();
                        } else if (article.getArticleType() == NEWSPAPER_ARTICLE) {
                            redirectToNewspaper();
                        }
                    }
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The first start after startArticleDetail only clears the flag, because that session is
        // already open. Later starts, after onStop ended reading, open a new session with no-op
        // callbacks.
        if (!ReadingSessionManager.isStarted()) {
            ReadingSessionManager.getInstance().startReading("ARTICLE", articleId, new ReadingSessionManager.SessionListener() {
                @Override
                public void onSessionAccepted() {

                }

                @Override
                public void onSessionFinished() {

                }
            });
        } else {
            ReadingSessionManager.setStarted(false);
        }
        // Runs on every start, so the article events repeat each time the screen returns to the
        // foreground.
        sendEvents(article);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Reports the reading duration, for example 61000 - 1000 = 60000 ms when the screen filled
        // at 1000 ms and stopped at 61000 ms. The reading session ends even when no article was
        // loaded.
        if(article != null) {
            AnalyticsList analyticsList = new AnalyticsList();
            analyticsList.addContentName(article.getDescription());
            analyticsList.addContentType("Makale");
            analyticsList.addDuration(System.currentTimeMillis() - startReadingPointInMs);
            DergilikApplication.getContext().sendEvent("Content Analytics", "Makale", "ReadCompleted", analyticsList);
        }

        ReadingSessionManager.getInstance().endReading();
    }

    /**
     * Hands the current article to the player in TTSBaseActivity. article must already be loaded,
     * since its audio URL and id are logged first.
     */
    public void onTtsPlayClicked() {
        DergilikLogger.logDebug("TTS : Audio started : articleTTSUrl : " + article.getAudioUrl() + "  articleId : " + article.getId());
        playArticle(this.article);
    }
}
