/*
 * Shows a grid of articles under a banner slider, loads more pages as the list is scrolled, and
 * starts over on pull-to-refresh. onCreateView binds the views and then wires the app bar. Next it
 * fetches banners, builds the list with its endless-scroll listener, and sets the refresh handler.
 * Every page load goes through articlePagingRequest, which shares page, pagingWaiting and
 * pagingGeneration with the scroll runnable and the refresh handler. Scroll triggers wait until no
 * request is pending, and a refresh raises the generation so late responses are dropped. Banners
 * whose types include 4 fill a looping pager whose auto-scroll follows onResume and onPause.
 */
package com.meltemex.dergilik.fragments.articleTabbar;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.rd.PageIndicatorView;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.ArticleActivity;
import com.meltemex.dergilik.adapters.ArticlesAdapter;
import com.meltemex.dergilik.adapters.HomeViewPagerAdapter;
import com.meltemex.dergilik.listeners.EndlessRecyclerOnScrollListener;
import com.meltemex.dergilik.models.Article;
import com.meltemex.dergilik.models.ArticlePaging;
import com.meltemex.dergilik.models.Banner;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.utils.Utils;
import com.meltemex.dergilik.views.MySwipeRefreshLayout;
import com.meltemex.dergilik.views.loopingviewpager.LoopingViewPager;

import java.util.ArrayList;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.meltemex.dergilik.DergilikApplication;

public class ArticleAllFragment extends Fragment {

    /**
     * Adapter for the banner pager, created once a banner response with matching banners arrives.
     * bannerPadding sets it on the pager again.
     */
    HomeViewPagerAdapter mAdapter;
    /**
     * indicator and headerViewpagerNews are bound to the same ids that bannerInit looks up again
     * inside the header as mIndicator and mPager. The rest of this class works through those two
     * fields.
     */
    @Bind(R.id.indicator)
    PageIndicatorView indicator;
    @Bind(R.id.header_viewpager_news)
    ViewPager headerViewpagerNews;
    @Bind(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @Bind(R.id.rv_articles)
    RecyclerView rvArticles;
    @Bind(R.id.swiperefresh)
    MySwipeRefreshLayout swiperefresh;
    /**
     * Backing list shared with every ArticlesAdapter created here. It is cleared and appended in
     * place and never reassigned, so the adapter always sees this same list.
     */
    ArrayList<Article> articleArrayList = new ArrayList<Article>();
    /**
     * Last selected banner position, written by the page change listener in bannerInit.
     */
    int mPage = 0;
    ArticleActivity baseActivity;
    ArticlesAdapter articlesAdapter;
    /**
     * Number of the last page requested. It is set to 1 on every rebuild or refresh, and
     * pagingRunnable increments it before each scroll-triggered request.
     */
    private int page = 1;
    private Context context;
    private EndlessRecyclerOnScrollListener scrollListener;
    /**
     * Set when a page request starts and cleared when its response or failure arrives.
     * Scroll-triggered loads wait on it.
     */
    private boolean pagingWaiting = false;
    /**
     * Raised on pull-to-refresh so responses to requests started before it are ignored.
     */
    private int pagingGeneration = 0;
    /**
     * Created with the constructing thread's looper, so pagingRunnable runs on that thread.
     */
    private Handler pagingHandler = new Handler();
    /**
     * Banners from the last banner response whose types include 4. It feeds both the slider and
     * sendAnalyticSliderOnNewIntent.
     */
    private ArrayList<Banner> bannerList;
    // Waits until the running page request is done, then loads the next page
    private Runnable pagingRunnable = new Runnable() {
        @Override
        public void run() {
            if (!pagingWaiting) {
                // Removes any other queued copies of this runnable, so several onLoadMore calls
                // made while waiting start only one request. Example: page 1 becomes 2 and page 2
                // is requested.
                pagingHandler.removeCallbacks(this);
                articlePagingRequest(++page);
            } else {
                // Checks again in 100 ms.
                pagingHandler.postDelayed(this, 100);
            }
        }
    };
    Timer timer;
    /**
     * Every banner of the last response, before filtering.
     */
    ArrayList<Banner> bannerLists;
    PageIndicatorView mIndicator;
    /**
     * The looping banner pager found in bannerInit. onResume and onPause drive its auto-scroll.
     */
    LoopingViewPager mPager;
    ViewGroup header;

    /**
     * Rebuilds the list from page 1. It empties the shared list, creates an adapter whose clicks
     * open the article by id through the activity, and sets a grid layout manager with its column
     * count from resources. It then requests page 1 and attaches a new endless-scroll listener. A
     * caller that runs it again must first remove the old listener, as refreshMainPage does.
     */
    private void initRecyclerView() {
        articleArrayList.clear();
        articlesAdapter = new ArticlesAdapter(articleArrayList, article -> baseActivity.articleCheckManager.openArticleById(article.getId()));
        page = 1;
        GridLayoutManager layoutManager =
                new GridLayoutManager(context, context.getResources().getInteger(R.integer.article_column));
        rvArticles.setLayoutManager(layoutManager);

        rvArticles.setAdapter(articlesAdapter);
        // This first request is made directly, before the scroll listener exists, so it does not
        // go through pagingRunnable.
        articlePagingRequest(page);
        scrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(final int currentPage) {
                // The scroll listener only posts the runnable, and the runnable decides when the
                // next page is requested. Because of this, currentPage is not used.
                pagingHandler.post(pagingRunnable);
            }
        };
        rvArticles.addOnScrollListener(scrollListener);
    }

    /**
     * Requests one page asynchronously and appends its articles to the list, leaving out any
     * already present. It marks a request as pending and captures the current generation. A page
     * is used only when it has articles and page does not exceed its reported page count. For
     * example, page 5 with a page count of 4 adds nothing.
     */
    public void articlePagingRequest(final int page) {
        pagingWaiting = true;
        final int generation = pagingGeneration;
        NetworkLayer.getMagazineApi().getArticlePage(page).enqueue(new Callback<ArticlePaging>() {
            @Override
            public void onResponse(Call<ArticlePaging> call, Response<ArticlePaging> response) {
                // A refresh happened after this request started, so its articles belong to the old
                // list. Returning here also leaves pagingWaiting as the newer request set it.
                if (generation != pagingGeneration) {
                    return;
                }
                // Cleared before the response is checked, so an unsuccessful or empty page still
                // lets the next scroll-triggered load proceed.
                pagingWaiting = false;
                if (response.isSuccessful()) {

                    final ArticlePaging articlePaging = response.body();
                    pagingWaiting = false;
                    if (articlePaging != null && articlePaging.getArtList() != null && articlePaging.getArtList().size() > 0 && page <= Integer.valueOf(articlePaging.getPageCount())) {
                        // The offset passed is the list size before this page is appended.
                        baseActivity.sendImpression(articlePaging.getArtList(), "Makale", articleArrayList.size());
                        // Drop articles of the new page that are already in the list
                        if (articleArrayList != null && articleArrayList.size() > 0) {
                            for (int i = 0; i < articleArrayList.size(); i++) {
                                Article art = articleArrayList.get(i);
                                for (int j = 0; j < articlePaging.getArtList().size(); j++) {
                                    Article article = articlePaging.getArtList().get(j);
                                    if (art.getId() == article.getId()) {
                                        Log.v("ArticleAllFragment", j + " " + i + " ");
                                        // Removing at j and stepping j back keeps the index on the
                                        // element that just moved into place, so consecutive
                                        // duplicates are all caught. Example: if the list holds id
                                        // 7 and the page has ids 7, 7, 8, both 7s go and only 8 is
                                        // appended.
                                        articlePaging.getArtList().remove(j);
                                        j--;
                                    }
                                }
                            }
                        }
                        articleArrayList.addAll(articlePaging.getArtList());
                        baseActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The page list was filtered in place, so its size is the number
                                // actually appended. Example: with 20 items before and 8 appended,
                                // the insert starts at 20 with a count of 8.
                                articlesAdapter.notifyItemRangeInserted(articleArrayList.size() - articlePaging.getArtList().size(), articlePaging.getArtList().size());
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<ArticlePaging> call, Throwable t) {
                // A stale failure leaves pagingWaiting alone, because a newer request owns it.
                if (generation == pagingGeneration) {
                    pagingWaiting = false;
                }
                Log.e("ArticleAllFragment", "Article page request failed", t);
            }
        });
    }

    /**
     * Order matters here. Views must be bound before any init method touches them, and
     * baseActivity must be set before initRecyclerView, whose first response calls it. context was
     * already stored by onAttach.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article_all, container, false);
        ButterKnife.bind(this, view);
        baseActivity = (ArticleActivity) getActivity();
        rvArticles.setLayoutManager(new GridLayoutManager(context, context.getResources().getInteger(R.integer.article_column)));

        appBarLayoutInit();
        bannerInit(view);
        initRecyclerView();
        swipeRefreshListener();
        return view;
    }

    /**
     * Detaches and reattaches this fragment so its view is destroyed and built again. That reruns
     * onCreateView, which reloads banners and page 1. Without a fragment manager it does nothing,
     * and the commit is allowed even after state has been saved.
     */
    public void reset() {
        if (getFragmentManager() != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.detach(this).attach(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Allows pull-to-refresh only while the app bar is fully expanded, at offset 0. Any collapse,
     * such as an offset of -40, disables it. Once unbind has nulled swiperefresh, that case is
     * sent to Crashlytics instead of throwing.
     */
    private void appBarLayoutInit() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (swiperefresh != null) {
                    swiperefresh.setEnabled(verticalOffset == 0);
                } else {
                    Crashlytics.logException(new NullPointerException());
                }
            }
        });
    }

    /**
     * Finds the slider views inside the article_header view and requests banners, keeping only
     * those whose types include 4. With none, the pager and indicator are hidden. With one, the
     * pager shows without an indicator. With two or more, the indicator follows the looping pager
     * and bannerPadding is applied. A failed request leaves the views as laid out.
     */
    private void bannerInit(View mainView) {

        header = (ViewGroup) mainView.findViewById(R.id.article_header);
        mIndicator = (PageIndicatorView) header.findViewById(R.id.indicator);
        mPager = (LoopingViewPager) header.findViewById(R.id.header_viewpager_news);

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        NetworkLayer.getMagazineApi().getBanner().enqueue(new Callback<ArrayList<Banner>>() {
            @Override
            public void onResponse(Call<ArrayList<Banner>> call, Response<ArrayList<Banner>> response) {
                if (response.isSuccessful() && response.body() != null) {

                    final ArrayList<Banner> banners = response.body();
                    bannerLists = banners;
                    bannerList = new ArrayList<Banner>();
                    for (int i = 0; i < banners.size(); i++) {
                        if (banners.get(i).getTypes().contains(4)) {
                            bannerList.add(banners.get(i));
                        }
                    }

                    //Slider yoksa
                    if (bannerList.size() == 0) {
                        mIndicator.setVisibility(View.GONE);
                        mPager.setVisibility(View.GONE);
                    }
                    //Slider varsa
                    else {
                        // Reports the filtered banners each time a banner response with matches
                        // arrives.
                        DergilikApplication.getContext().sendSlider(bannerList, "Makale");

                        if (!bannerList.isEmpty()) {
                            mAdapter = new HomeViewPagerAdapter(context, bannerList, null);
                            mPager.setOffscreenPageLimit(1);
                            mPager.setAdapter(mAdapter);

                            // The indicator gets one dot per filtered banner. It is then driven by
                            // the looping pager's selecting position and progress rather than by
                            // the raw pager position.
                            mIndicator.setCount(bannerList.size());
                            mPager.setIndicatorPageChangeListener(new LoopingViewPager.LoopingPageChangeListener() {
                                @Override
                                public void onPageScrolled(int selectingPosition, float progress) {
                                    mIndicator.setProgress(selectingPosition, progress);
                                }

                                @Override
                                public void onPageSelected(int newIndicatorPosition) {

                                }
                            });

                            mIndicator.setVisibility(View.VISIBLE);
                        }
                        //Slider 1e dusmus
                        if (bannerList.size() == 1) {
                            mIndicator.setVisibility(View.GONE);
                        } else {
                            bannerPadding();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Banner>> call, Throwable t) {

            }
        });
    }

    /**
     * Sends the slider report again for the current filtered banners. It does nothing until a
     * banner response with at least one match has arrived.
     */
    public void sendAnalyticSliderOnNewIntent() {
        if (bannerList != null && mPager != null && bannerList.size() > 0) {
            DergilikApplication.getContext().sendSlider(bannerList, "Makale");
        }
    }

    /**
     * Removes the current scroll listener before initRecyclerView adds a new one. It then expands
     * the app bar, so the offset listener enables pull-to-refresh again.
     */
    public void refreshMainPage() {
        if (scrollListener != null) {
            rvArticles.removeOnScrollListener(scrollListener);
        }
        initRecyclerView();
        appBarLayout.setExpanded(true);
    }

    private void swipeRefreshListener() {
        swiperefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The generation is raised first so any response still in flight is
                        // dropped. Page and list are then reset and the adapter is told before
                        // page 1 is requested. The spinner is stopped right away instead of
                        // waiting for the response.
                        if (swiperefresh != null) {
                            pagingGeneration++;
                            page = 1;
                            articleArrayList.clear();
                            articlesAdapter.notifyDataSetChanged();
                            swiperefresh.setRefreshing(false);
                            articlePagingRequest(page);
                        } else {
                            Crashlytics.logException(new NullPointerException());
                        }
                    }
                }
        );
    }

    /**
     * Sets the read count on the first article with this id and redraws the whole list. An id not
     * in the list changes nothing.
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
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Assumes onCreateView has already set mPager.
        mPager.resumeAutoScroll();

        // Reports the whole list again once it holds at least 5 articles, this time without an
        // offset.
        if (articleArrayList != null && articleArrayList.size() >= 5) {
            baseActivity.sendImpression(articleArrayList, "Makale");
        }
    }

    @Override
    public void onPause() {
        mPager.pauseAutoScroll();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Acts only on tablets. In landscape the pager gets 320 px of side padding with clipping off,
     * so neighbouring banners show at the edges. In portrait the padding goes back to zero with
     * clipping on. Either way the pager is reset and the adapter is set again so it lays out with
     * the new padding.
     */
    public void bannerPadding() {
        if (Utils.isTablet(context)) {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mPager.setClipToPadding(false);
                mPager.setPadding(320, 0, 320, 0);
                mPager.reset();
                mPager.setAdapter(mAdapter);
            } else {
                mPager.setClipToPadding(true);
                mPager.setPadding(0, 0, 0, 0);
                mPager.reset();
                mPager.setAdapter(mAdapter);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies banner padding for the new orientation.
        bannerPadding();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here because onAttach runs before onCreateView, and the layout managers, banner
        // adapter and bannerPadding all read this field.
        this.context = context;
    }
}
