/*
 * Gates opening an article behind login and subscription checks, using one BaseActivity for
 * dialogs, analytics, strings and screen launches. articlePermissionChecker fetches the article by
 * id and hands it to articleReadAccessable. For a logged-in user that method asks the server
 * whether the article may be read, then shows a subscription dialog on refusal or calls
 * startArticleDetail otherwise. A logged-out user gets a sign-in dialog instead. Each network call
 * shows the activity's progress dialog before enqueueing and dismisses it in both onResponse and
 * onFailure, while getArticleIdFromDeeplink separately pulls an article id out of a deep link
 * string.
 */
package com.meltemex.dergilik.utils;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.obsalio.Obsalio;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.ArticleDetailActivity;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.activities.HesabimActivity;
import com.meltemex.dergilik.activities.SignInActivity;
import com.meltemex.dergilik.events.ClickedNotAllAccesOpenSubPopup;
import com.meltemex.dergilik.events.ClickedNotAllAccessHaveSub;
import com.meltemex.dergilik.models.Article;
import com.meltemex.dergilik.models.responses.ResponseArticleDetail;
import com.meltemex.dergilik.network.NetworkLayer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleManager {

    BaseActivity baseActivity;

    public ArticleManager(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * Non-successful HTTP responses and failures are only logged or ignored after the dialog is
     * dismissed, so the user gets no further screen in those cases.
     */
    public void articlePermissionChecker(int articleID) {
        baseActivity.showDialog();
        NetworkLayer.getMagazineApi().getArticleInfo(articleID).enqueue(new Callback<Article>() {
            @Override
            public void onResponse(Call<Article> call, Response<Article> response) {
                baseActivity.dismissDialog();
                if (response.isSuccessful()) {
                    Log.d("logArticleRequest", "getArticlePageDetail success id: " + response.body().getMagazineId());
                    articleReadAccessable(response.body());

                } else {
                    Log.d("logArticleRequest", "getArticlePageDetail error: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<Article> call, Throwable t) {
                baseActivity.dismissDialog();
            }
        });
    }

    public void articleReadAccessable(final Article article) {
        // Login state is read from the application at call time, so no network request is made for
        // a logged-out user.
        if (DergilikApplication.getContext().isUserLoggedIn()) {
            baseActivity.showDialog();
            // The access request is keyed by the article's magazine id, while the analytics names,
            // events and dialogs below use getId().
            NetworkLayer.getMagazineApi().readArticleDetail(article.getMagazineId()).enqueue(new Callback<ResponseArticleDetail>() {
                @Override
                public void onResponse(Call<ResponseArticleDetail> call, Response<ResponseArticleDetail> response) {
                    baseActivity.dismissDialog();
                    if (response.isSuccessful()) {
                        try {
                            ResponseArticleDetail mResponseArticleDetail = response.body();
                            // A null body is only reported; because the next check requires a
                            // non-null body, flow then falls through to startArticleDetail with a
                            // null response object.
                            if (mResponseArticleDetail == null) {
                                Crashlytics.logException(new NullPointerException());
                            }

                            // isSuccess() false is treated as denied access; for article id 42 the
                            // logged event name becomes
                            // "clickedNotAllAccessibleOpenSubscriptionPopupArticleId_42".
                            if (mResponseArticleDetail != null && !mResponseArticleDetail.isSuccess()) {
                                baseActivity.firebaseAnalytics.logEvent("clickedNotAllAccessibleOpenSubscriptionPopup" + "ArticleId_" + article.getId(), null);
                                ClickedNotAllAccesOpenSubPopup mClickedNotAllAccesOpenSubPopup = new ClickedNotAllAccesOpenSubPopup();
                                mClickedNotAllAccesOpenSubPopup.setArticleId(article.getId());
                                Obsalio.sendEvent(mClickedNotAllAccesOpenSubPopup);

                                // Cancelling the subscription dialog does nothing beyond what the
                                // dialog itself does.
                                Runnable cancel = new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                };

                                Runnable done = new Runnable() {
                                    @Override
                                    public void run() {
                                        HesabimActivity.newIntentDeepLink(baseActivity, 1);
                                    }

                                };
                                Utils.articleSubscriptionDialogNew(baseActivity, baseActivity.getString(R.string.subscription_dialog), R.drawable.icon_modal_info,
                                        done, cancel, article.getId());

                            } else {
                                startArticleDetail(article, mResponseArticleDetail);
                            }

                        } catch (Exception e) {
                            // Any exception thrown while handling the response is sent to
                            // Crashlytics rather than propagated, and the user sees no change.
                            Crashlytics.logException(e);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseArticleDetail> call, Throwable t) {
                    baseActivity.dismissDialog();
                }
            });
        } else {
            // The logged-out path skips the network entirely; confirming opens sign-in, passing
            // the "ArticleActivity" tag and the article id.
            Runnable done = new Runnable() {
                @Override
                public void run() {
                    SignInActivity.newArticleIntent(baseActivity, "ArticleActivity", article.getId());
                }

            };
            Utils.articleDetailDialog(baseActivity, baseActivity.getString(R.string.login_message_article), R.drawable.icon_modal_info,
                    done, article.getId());
        }
    }

    public void startArticleDetail(Article article, ResponseArticleDetail mResponseArticleDetail) {
        // article is not null-checked in the other methods, so this guard only covers direct
        // callers.
        if (article != null) {
            ArticleDetailActivity.startArticleSession(baseActivity, article, false, false, null);
            // The read count is bumped only on the local Article object passed in, after the
            // detail session has been started.
            article.setReadCount(article.getReadCount() + 1);
            baseActivity.firebaseAnalytics.logEvent("clickedNotAllAccessibleHaveSubscription" + "ArticleId_" + article.getId(), null);
            ClickedNotAllAccessHaveSub mClickedNotAllAccessHaveSub = new ClickedNotAllAccessHaveSub();
            mClickedNotAllAccessHaveSub.setArticleId(article.getId());
            Obsalio.sendEvent(mClickedNotAllAccessHaveSub);
        } else {
            Crashlytics.logException(new NullPointerException());
        }

    }

    public int getArticleIdFromDeeplink(String dataString) {
        if (dataString == null) {
            Crashlytics.logException(new NullPointerException());
        } else {
            String[] numberArray = dataString.split("/");
            try {
                if (numberArray.length == 5) {
                    return Integer.parseInt(numberArray[4]);
                } else {
                    return Integer.parseInt(numberArray[3]);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
        // -1 is returned for a null string, a non-numeric segment, or fewer than four parts, where
        // the index lookup throws and is caught above.
        return -1;
    }
}
