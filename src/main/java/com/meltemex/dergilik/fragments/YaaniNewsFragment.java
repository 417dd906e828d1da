/*
 * Shows a vertically scrolling list of news items fetched from a remote service. More pages load
 * as the user scrolls, and a pull-to-refresh starts over. Each response is a JSON object whose
 * "advice" member is parsed into a YaaniSearchResult: its items go to the adapter, and its
 * next-result-set string becomes the URL of the next request. The fields hasMore and nextPageUrl
 * carry paging state between the network callbacks and the scroll listener. A blocking dialog on
 * the host BaseActivity is shown for every request and dismissed in its callbacks.
 */
package com.meltemex.dergilik.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.adapters.YaaniNewsAdapter;
import com.meltemex.dergilik.listeners.EndlessRecyclerOnScrollListener;
import com.meltemex.dergilik.models.YaaniSearchResult;
import com.meltemex.dergilik.network.JsonHelper;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.utils.MarginItemDecoration;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DergilikLogger;

public class YaaniNewsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView rvNews;
    private YaaniNewsAdapter yaaniNewsAdapter;
    private LinearLayoutManager linearLayoutManager;
    private EndlessRecyclerOnScrollListener endlessScrollListener;
    private SwipeRefreshLayout srlNews;
    /**
     * True only while a next-page URL is known and no next-page request is pending; the scroll
     * listener clears it before fetching, so at most one next-page request runs at a time.
     */
    private boolean hasMore;
    /**
     * Next-result-set value from the latest response, passed unchanged as the URL to
     * getNewsNextPages.
     */
    private String nextPageUrl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_yaani_news, container, false);
        DergilikLogger.logDebug(getClass(), "onCreate - Yaani haberler ekranı açıldı.");
        // bindViews must run first because setRv and refreshListener use rvNews, and
        // refreshListener must follow setRv so the scroll listener is built with a non-null layout
        // manager.
        bindViews(v);
        setRv();
        refreshListener();
        getNewsFirstPage();
        sendGaScreenEvent("Haberler - Yaani");
        return v;
    }

    private void bindViews(View v) {
        rvNews = v.findViewById(R.id.rv_news);
        srlNews = v.findViewById(R.id.srl_news);
        srlNews.setOnRefreshListener(this);
    }

    private void getNewsFirstPage() {
        ((BaseActivity) requireActivity()).showDialog();
        // The request runs asynchronously and the host activity is assumed to be a BaseActivity;
        // the dialog shown above is dismissed in whichever callback fires.
        ServiceFactory.getYaaniService().getNewsFirstPage().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The callback can arrive after the fragment is detached, when requireActivity
                // would throw IllegalStateException, so such replies are dropped entirely.
                if (isAdded()) {
                    ((BaseActivity) requireActivity()).dismissDialog();
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            // OkHttp's string() reads and closes the body, so it can be read only
                            // once; a read failure goes to the IOException handler below.
                            String result = response.body().string();

                            try {
                                JSONObject advice;
                                JSONObject jsonObject = new JSONObject(result);
                                // A missing "advice" key throws JSONException, which is recorded
                                // and logged, and the list keeps what it already shows.
                                advice = (JSONObject) jsonObject.get("advice");

                                YaaniSearchResult yaaniSearchResult = JsonHelper.INSTANCE.fromJson(advice.toString(), YaaniSearchResult.class);
                                // The first page goes through setYaaniNewsItems, while later pages
                                // go through addResults.
                                yaaniNewsAdapter.setYaaniNewsItems(yaaniSearchResult.getYaaniNewsItems());

                                // hasMore is only ever set to true here; with a null or empty
                                // next-result-set it keeps its earlier value, which is false on
                                // the first load.
                                if (!TextUtils.isEmpty(yaaniSearchResult.getNextResultSet())) {
                                    hasMore = true;
                                    nextPageUrl = yaaniSearchResult.getNextResultSet();
                                }
                            } catch (JSONException e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                                DergilikLogger.logError(getClass(), "getNewsFirstPage JSONException");
                            }
                        } catch (IOException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            DergilikLogger.logError(getClass(), "getNewsFirstPage IOException");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On failure only the dialog is dismissed and the error logged; the list is left
                // as it is.
                if (isAdded()) {
                    ((BaseActivity) requireActivity()).dismissDialog();
                    DergilikLogger.logError(getClass(), "getNewsFirstPage onFailure: ");
                }
            }
        });
    }

    /**
     * Parses the reply the same way as the first page, but requests the given URL and adds the
     * items to those already shown.
     */
    private void getNewsNextPages(String nextPageUrl) {
        ((BaseActivity) requireActivity()).showDialog();
        ServiceFactory.getYaaniService().getNewsNextPages(nextPageUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (isAdded()) {
                    ((BaseActivity) requireActivity()).dismissDialog();
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            String result = response.body().string();

                            try {
                                JSONObject advice;
                                JSONObject jsonObject = new JSONObject(result);
                                advice = (JSONObject) jsonObject.get("advice");

                                YaaniSearchResult yaaniSearchResult = JsonHelper.INSTANCE.fromJson(advice.toString(), YaaniSearchResult.class);
                                yaaniNewsAdapter.addResults(yaaniSearchResult.getYaaniNewsItems());

                                // The scroll listener cleared hasMore before this request, so a
                                // last page with no next-result-set, or a failed request, leaves
                                // it false and no further pages load until a refresh.
                                if (!TextUtils.isEmpty(yaaniSearchResult.getNextResultSet())) {
                                    hasMore = true;
                                    // The qualified name is needed because the parameter
                                    // nextPageUrl shadows the field.
                                    YaaniNewsFragment.this.nextPageUrl = yaaniSearchResult.getNextResultSet();
                                }
                            } catch (JSONException e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                                DergilikLogger.logError(getClass(), "getNewsNextPages JSONException");
                            }
                        } catch (IOException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            DergilikLogger.logError(getClass(), "getNewsNextPages IOException");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (isAdded()) {
                    ((BaseActivity) requireActivity()).dismissDialog();
                    DergilikLogger.logError(getClass(), "getNewsNextPages onFailure: ");
                }
            }
        });
    }

    /**
     * Removes any earlier listener so only one is attached; without this, each refresh would add
     * another listener and every one of them would call onLoadMore.
     */
    private void refreshListener() {
        if (endlessScrollListener != null) {
            if (rvNews != null) {
                rvNews.removeOnScrollListener(endlessScrollListener);
            }
        }

        endlessScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // current_page is ignored because paging follows the URL from the last response;
                // clearing hasMore before the request keeps repeated scroll events from starting
                // duplicates.
                if (hasMore) {
                    hasMore = false;
                    getNewsNextPages(nextPageUrl);
                }
            }
        };

        rvNews.addOnScrollListener(endlessScrollListener);
    }

    private void sendGaScreenEvent(String screenName) {
        // Reports the screen name through the application object, with null as the second
        // argument.
        DergilikApplication.getContext().sendCustomDimensionAndMetric(screenName, null);
    }

    private void setRv() {
        yaaniNewsAdapter = new YaaniNewsAdapter();
        rvNews.setAdapter(yaaniNewsAdapter);
        linearLayoutManager = new LinearLayoutManager(requireActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvNews.setLayoutManager(linearLayoutManager);

        // getDimension returns the resource in pixels as a float and the cast truncates it, so
        // 16.5 becomes 16.
        MarginItemDecoration marginItemDecoration = new MarginItemDecoration((int) this.getResources().getDimension(R.dimen.margin_larger));
        rvNews.addItemDecoration(marginItemDecoration);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is hidden at once; the blocking dialog from getNewsFirstPage shows
        // progress instead.
        srlNews.setRefreshing(false);
        // The adapter is cleared before the new first page is requested, and a fresh scroll
        // listener replaces the old one.
        yaaniNewsAdapter.resetList();
        refreshListener();
        getNewsFirstPage();
    }
}
