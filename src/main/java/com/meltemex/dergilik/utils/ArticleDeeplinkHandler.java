/*
 * Opens an article from an incoming link or an article id, using up to two network calls before
 * starting the article screen. handleDeeplink reads the link's first path segment and parses an
 * article id. It then calls fetchArticlePage, which loads the article and opens it straight away
 * when it is fully accessible. Otherwise fetchArticleDetail asks the server whether this user may
 * read it, and shows a subscription dialog when they may not. The finish listener is told before a
 * new screen starts, and on most failures, so the host can close itself. The progress dialog works
 * only when the activity is a BaseActivity.
 */
package com.meltemex.dergilik.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.meltemex.dergilik.activities.ArticleDetailActivity;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.activities.MainActivity;
import com.meltemex.dergilik.activities.OfferedPackagesActivity;
import com.meltemex.dergilik.models.Article;
import com.meltemex.dergilik.models.responses.ResponseArticleDetail;
import com.meltemex.dergilik.network.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DergilikLogger;

public class ArticleDeeplinkHandler {

    /**
     * Used for the progress dialog and as the launch context for every screen this class starts or
     * shows.
     */
    private Activity activity;
    /**
     * Set only by handleDeeplinkWithListener and kept for later calls on the same instance; while
     * null, finish notifications are skipped.
     */
    private FinishListener finishListener;

    public interface FinishListener {
        void onFinishActivity();
    }

    /**
     * Both constructors store the same field; whether a progress dialog appears depends on the
     * activity's runtime type, not on which constructor was used.
     */
    public ArticleDeeplinkHandler(BaseActivity activity) {
        this.activity = activity;
    }

    public ArticleDeeplinkHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing for a plain Activity, so those callers get no progress indicator.
     */
    private void showProgressDialog() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showDialog();
        }
    }

    private void hideProgressDialog() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissDialog();
        }
    }

    private void notifyFinishActivity() {
        if (finishListener != null) {
            finishListener.onFinishActivity();
        }
    }

    private void fetchArticleDetail(Article article, boolean shouldOpenPlayer, boolean shouldOpenFullText) {
        fetchArticleDetail(article, shouldOpenPlayer, shouldOpenFullText, null);
    }

    private void fetchArticleDetail(Article article, boolean shouldOpenPlayer, boolean shouldOpenFullText, String discoverSource) {
        // Magazine id wins unless it is 0; e.g. magazineId 0 and publicationId 42 request detail
        // 42.
        final int publicationId = article.getMagazineId() == 0 ? article.getPublicationId() : article.getMagazineId();
        ServiceFactory.getMagazineService().readArticleDetail(publicationId).enqueue(new Callback<ResponseArticleDetail>() {
            @Override
            public void onResponse(Call<ResponseArticleDetail> call, Response<ResponseArticleDetail> response) {
                // The dialog shown in fetchArticlePage stays up across both requests and is hidden
                // here.
                hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    // A successful HTTP reply whose body reports no success means the article is
                    // not readable, so the subscription dialog replaces the article screen.
                    if (response.body().isSuccess()) {
                        notifyFinishActivity();
                        ArticleDetailActivity.startArticleSession(activity, article, shouldOpenPlayer, shouldOpenFullText, discoverSource);
                    } else {
                        Runnable onBuyRunnable = () -> openOfferedPackages(article);
                        // Both the buy action and the dismiss action notify the finish listener;
                        // only buy also opens the packages screen.
                        AppUtils.showSubscriptionDialog(activity, onBuyRunnable, article.getId(), () -> dismissAndFinish());
                    }
                } else {
                    // An HTTP error or empty body opens nothing and only notifies the finish
                    // listener.
                    notifyFinishActivity();
                }
            }

            @Override
            public void onFailure(Call<ResponseArticleDetail> call, Throwable t) {
                notifyFinishActivity();
                hideProgressDialog();
            }

            private void openOfferedPackages(Article article) {
                notifyFinishActivity();
                // Publication id wins here, the reverse of the choice before the request; e.g.
                // publicationId 7 and magazineId 3 open packages for 7.
                int id = article.getPublicationId() != 0 ? article.getPublicationId() : article.getMagazineId();
                OfferedPackagesActivity.start(activity, id);
            }

            private void dismissAndFinish() {
                notifyFinishActivity();
            }
        });
    }

    private void fetchArticlePage(int articleId, boolean shouldOpenPlayer, boolean shouldOpenFullText, String discoverSource) {
        showProgressDialog();
        ServiceFactory.getMagazineService().getArticlePageDetail(articleId).enqueue(new Callback<Article>() {
            @Override
            public void onResponse(Call<Article> call, Response<Article> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Article article = response.body();
                    if (article.isAllAccessible()) {
                        hideProgressDialog();
                        notifyFinishActivity();
                        ArticleDetailActivity.startArticleSession(activity, article, shouldOpenPlayer, shouldOpenFullText, discoverSource);
                    } else {
                        // The progress dialog is left showing; the detail callback hides it.
                        fetchArticleDetail(article, shouldOpenPlayer, shouldOpenFullText, discoverSource);
                    }
                } else {
                    notifyFinishActivity();
                    hideProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<Article> call, Throwable t) {
                notifyFinishActivity();
                hideProgressDialog();
            }
        });
    }

    /**
     * Returns 0 when the segment is empty or not a number, and callers treat 0 as "no id"; e.g.
     * "123" gives 123 and "abc" gives 0 with a logged error.
     */
    private int parseArticleId(Uri data) {
        int articleId = 0;
        try {
            if (!AppUtils.getSecondPathSegment(data).isEmpty()) {
                articleId = Integer.parseInt(AppUtils.getSecondPathSegment(data));
            }
        } catch (NumberFormatException e) {
            DergilikLogger.logError(AppUtils.class, "parseArticleIdFromDeeplink", e);
        }
        return articleId;
    }

    private boolean parseAutoPlay(Uri data) {
        String autoPlay = data.getQueryParameter("autoPlay");
        // Only "true", in any letter case, gives true; a missing parameter gives null and so
        // false.
        return Boolean.parseBoolean(autoPlay);
    }

    public void openArticleById(int articleId) {
        fetchArticlePage(articleId, false, false, null);
    }

    public void openArticleWithOptions(int articleId, boolean shouldOpenFullText, String discoverSource) {
        fetchArticlePage(articleId, false, shouldOpenFullText, discoverSource);
    }

    public void handleDeeplink(Intent intent) {
        if (intent.getData() != null) {
            // The segment match ignores case; any other first segment does nothing and notifies no
            // listener.
            if ("article".equalsIgnoreCase(AppUtils.getFirstPathSegment(intent.getData()))) {
                int articleId = parseArticleId(intent.getData());
                if (articleId != 0) {
                    boolean autoPlay = parseAutoPlay(intent.getData());
                    fetchArticlePage(articleId, autoPlay, false, null);
                } else {
                    // Without a usable id, the main screen is opened instead of fetching, and the
                    // listener is not notified.
                    MainActivity.start(activity, 9);
                }
            } else if ("articledetail".equalsIgnoreCase(AppUtils.getFirstPathSegment(intent.getData()))) {
                int articleId = parseArticleId(intent.getData());
                // This branch does not check for a 0 id and never reads autoPlay.
                fetchArticlePage(articleId, false, false, null);
            }
        }
    }

    public void handleDeeplinkWithListener(Intent intent, FinishListener listener) {
        // The listener stays attached after this call and fires for later requests too.
        this.finishListener = listener;
        handleDeeplink(intent);
    }
}
