/*
 * Shows a grid of recommended articles with pull-to-refresh. The first load takes the recommended
 * articles the activity already holds, if there are any. Later loads ask the API for a page of
 * recommended articles. isSwiped records that the activity's list has been used, so each load
 * after it, including every refresh, goes to the network. The scroll listener is attached but its
 * onLoadMore is empty, so this class itself only ever requests page 1.
 */
package com.meltemex.dergilik.fragments.articleTabbar;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.ArticleActivity;
import com.meltemex.dergilik.adapters.ArticlesAdapter;
import com.meltemex.dergilik.listeners.EndlessRecyclerOnScrollListener;
import com.meltemex.dergilik.models.Article;
import com.meltemex.dergilik.models.ArticlePaging;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.views.MySwipeRefreshLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleRecommendedFragment extends Fragment {


    @Bind(R.id.rv_articles)
    RecyclerView rvArticles;
    ArrayList<Article> articleArrayList = new ArrayList<Article>();
    ArticleActivity baseActivity;
    ArticlesAdapter articlesAdapter;
    private int page = 1;
    private EndlessRecyclerOnScrollListener scrollListener;
    private Context context;
    @Bind(R.id.swiperefresh)
    MySwipeRefreshLayout swiperefresh;
    /**
     * Set to true the first time the activity's list is used, and never reset here. It also
     * survives reset and refreshMainPage, which therefore load from the network.
     */
    boolean isSwiped = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article_recommended, container, false);
        ButterKnife.bind(this, view);
        // Must be set before initRecyclerView, whose first articlePagingRequest reads the
        // activity's recommended list.
        baseActivity = (ArticleActivity) getActivity();
        rvArticles.setLayoutManager(new GridLayoutManager(context, context.getResources().getInteger(R.integer.article_column)));

        initRecyclerView();
        swipeRefreshListener();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Detaches and reattaches the fragment so onCreateView runs again and page 1 reloads. It does
     * nothing without a fragment manager.
     */
    public void reset() {
        if (getFragmentManager() != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.detach(this).attach(this).commitAllowingStateLoss();
        }
    }

    /**
     * Empties the shared list and creates an adapter whose clicks open the article through the
     * activity. It sets a grid layout manager with its column count from resources, loads page 1,
     * and attaches a scroll listener that triggers no further loads.
     */
    private void initRecyclerView() {
        articleArrayList.clear();
        articlesAdapter = new ArticlesAdapter(articleArrayList, article -> baseActivity.articleCheckManager.openArticleById(article.getId()));
        page = 1;
        GridLayoutManager layoutManager =
                new GridLayoutManager(context, context.getResources().getInteger(R.integer.article_column));
        rvArticles.setLayoutManager(layoutManager);
        rvArticles.setAdapter(articlesAdapter);
        articlePagingRequest(page);

        scrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(final int currentPage) {
            }
        };
        rvArticles.addOnScrollListener(scrollListener);
    }

    /**
     * Removes the old scroll listener first so only the one added by initRecyclerView stays
     * attached.
     */
    public void refreshMainPage() {
        if (scrollListener != null) {
            rvArticles.removeOnScrollListener(scrollListener);
        }
        initRecyclerView();
    }

    private void swipeRefreshListener() {
        swiperefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The list is cleared and the adapter notified before page 1 is requested,
                        // so the response is inserted into an empty list. The spinner is stopped
                        // at once.
                        page = 1;
                        articleArrayList.clear();
                        articlesAdapter.notifyDataSetChanged();
                        swiperefresh.setRefreshing(false);
                        articlePagingRequest(page);
                    }
                }
        );
    }


    /**
     * Either copies the activity's recommended articles into the shared list, or requests the
     * given page from the API with the tag argument "TAG". Both paths report impressions using the
     * list size before appending as the offset.
     */
    public void articlePagingRequest(final int page) {
        // The first load uses the recommended articles already held by the activity
        if (baseActivity.getRecommandedArticle() != null && baseActivity.getRecommandedArticle().size() > 0 && !isSwiped) {
            isSwiped = true;
            baseActivity.sendImpression(baseActivity.getRecommandedArticle(), "Makale", articleArrayList.size());
            articleArrayList.addAll(baseActivity.getRecommandedArticle());
            baseActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The range is computed from the activity's list size. Example: an empty list
                    // and 6 recommended articles give start 0 and count 6.
                    articlesAdapter.notifyItemRangeInserted(articleArrayList.size() - baseActivity.getRecommandedArticle().size(), baseActivity.getRecommandedArticle().size());

                }
            });
        } else {
            NetworkLayer.getMagazineApi().getRecommendedArticlePage(page, "TAG").enqueue(new Callback<ArticlePaging>() {
                @Override
                public void onResponse(Call<ArticlePaging> call, Response<ArticlePaging> response) {
                    if (response.isSuccessful()) {

                        final ArticlePaging articlePaging = response.body();
                        // A page is appended only when it has articles and page is within its
                        // reported page count. No duplicate filtering is done here.
                        if (articlePaging != null && articlePaging.getArtList() != null && articlePaging.getArtList().size() > 0 && page <= Integer.valueOf(articlePaging.getPageCount())) {
                            baseActivity.sendImpression(articlePaging.getArtList(), "Makale", articleArrayList.size());
                            articleArrayList.addAll(articlePaging.getArtList());
                            baseActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    articlesAdapter.notifyItemRangeInserted(articleArrayList.size() - articlePaging.getArtList().size(), articlePaging.getArtList().size());
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailure(Call<ArticlePaging> call, Throwable t) {
                    // On failure a short toast with the generic error string is shown, and the
                    // list keeps what it had.
                    Toast.makeText(context, R.string.unexpected_error_occured, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Updates the first article with this id and redraws the whole list. An unknown id changes
     * nothing.
     */
    public void updateReadCount(int id, int readCount) {
        for (int i = 0; i < articleArrayList.size(); i++) {
            if (articleArrayList.get(i).getId() == id) {
                articleArrayList.get(i).setReadCount(readCount);
                articlesAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the whole list again once it holds at least 5 articles.
        if (articleArrayList != null && articleArrayList.size() >= 5) {
            baseActivity.sendImpression(articleArrayList, "Makale");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored before onCreateView runs, because the layout managers and the failure toast use
        // it.
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls rvArticles and swiperefresh until the next onCreateView binds them.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
