/*
 * Shows the national newspaper list in a grid with a looping banner slider above it, filled by two
 * chained network calls. onActivityCreated sets the grid layout and starts getUserDownlaods. Its
 * newspaper callback fills the grid and then requests banners, keeping only those of type 2 for
 * the header pager. The loaded newspapers and banners stay in fields so that setUserVisibleHint
 * and onResume can resend impression and slider analytics whenever the screen is visible. onResume
 * and onPause drive the pager's auto scroll, and bannerPadding adjusts the pager for tablet
 * orientation, including after configuration changes.
 */
package com.meltemex.dergilik.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.rd.PageIndicatorView;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.adapters.GazetelikRecyclerAdapter;
import com.meltemex.dergilik.adapters.HomeViewPagerAdapter;
import com.meltemex.dergilik.listeners.EndlessRecyclerOnScrollListener;
import com.meltemex.dergilik.models.Banner;
import com.meltemex.dergilik.models.NewspaperDetail;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.utils.AdManager;
import com.meltemex.dergilik.utils.Utils;
import com.meltemex.dergilik.views.loopingviewpager.LoopingViewPager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.meltemex.dergilik.DergilikApplication;

public class NewspaperFragment extends Fragment {

    /**
     * Rebuilt from the newest list on every successful newspaper load.
     */
    GazetelikRecyclerAdapter gazetelikActivityAdapter;
    /**
     * Bound by the ViewBinder in onCreateView and set back to null on unbind.
     */
    @Bind(R.id.rv_dergiler)
    RecyclerView rvDergiler;
    @Bind(R.id.newspaper_header)
    View headerView;
    BaseActivity baseActivity;

    /**
     * Body of the last successful newspaper response; it may be null when the server sent no body.
     */
    ArrayList<NewspaperDetail> newspapers;
    /**
     * Label sent with every impression and slider event from this screen.
     */
    private final String screenName = "Ulusal Gazeteler";

    /**
     * Starts empty and is never reassigned, so the null checks in setUserVisibleHint and onResume
     * always pass; before the first load they send an empty list.
     */
    private ArrayList<NewspaperDetail> analyticsList = new ArrayList<>();
    LoopingViewPager mPager;
    HomeViewPagerAdapter mAdapter;
    PageIndicatorView mIndicator;
    /**
     * Holds only banners whose types include 2; it stays null until the banner call succeeds, and
     * that null gates the slider analytics.
     */
    private ArrayList<Banner> bannerList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound here, before onActivityCreated reads rvDergiler and headerView.
        View view = inflater.inflate(R.layout.activity_gazetelik, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast assumes the host is a BaseActivity, whose dialog and analytics helpers every
        // callback below uses.
        baseActivity = (BaseActivity) getActivity();
        // Grid columns

        rvDergiler.setLayoutManager(AdManager.getInstance().createSpanLayoutManager(getContext(), getResources().getInteger(R.integer.newspaper_column), "ad_bannerNewspaperNationalFeed"));
        // The layout manager must be set before this call, because the scroll listener added on a
        // successful load casts it to GridLayoutManager.
        getUserDownlaods();
    }

    private void getUserDownlaods() {
        // The pager and indicator sit inside the header, so they are looked up there rather than
        // bound; onResume and onPause rely on mPager being assigned here first.
        mPager = headerView.findViewById(R.id.header_viewpager_news);
        mIndicator = headerView.findViewById(R.id.indicator);

        // Each showDialog is paired with a dismissDialog in both onResponse and onFailure of the
        // same call.
        baseActivity.showDialog();
        NetworkLayer.getNewspaperApi().getLatestNewspaper().enqueue(new Callback<ArrayList<NewspaperDetail>>() {
            @Override
            public void onResponse(Call<ArrayList<NewspaperDetail>> call, Response<ArrayList<NewspaperDetail>> response) {
                baseActivity.dismissDialog();
                // A non-2xx response, like onFailure, leaves the grid untouched and skips the
                // banner request entirely.
                if (response.isSuccessful()) {
                    ArrayList<NewspaperDetail> _newspapers = response.body();
                    newspapers = _newspapers;
                    // The fragment may have lost its activity by the time the callback runs, so UI
                    // work happens only while the activity exists and is not finishing.
                    if (getActivity() != null) {
                        if (!getActivity().isFinishing()) {
                            // A null body is logged as a NullPointerException and then the list is
                            // hidden, while an empty list is only hidden.
                            if (newspapers == null || newspapers.size() == 0) {
                                if (newspapers == null)
                                    Crashlytics.logException(new NullPointerException());
                                rvDergiler.setVisibility(View.GONE);
                            } else {
                                // analyticsList is replaced with the latest list on every successful load.
                                analyticsList.clear();
                                analyticsList.addAll(newspapers);
                                // Impressions go out at once only if the page is already visible;
                                // otherwise setUserVisibleHint sends them when the page becomes
                                // visible.
                                if (getUserVisibleHint()) {
                                    baseActivity.sendImpression(analyticsList, screenName);
                                }
                                rvDergiler.setVisibility(View.VISIBLE);
                                gazetelikActivityAdapter = new GazetelikRecyclerAdapter(getActivity(), newspapers, "Ulusal");
                                rvDergiler.setAdapter(gazetelikActivityAdapter);
                                // The listener gets the same list object as the adapter, and
                                // onLoadMore is empty, so scrolling fetches no further pages.
                                rvDergiler.addOnScrollListener(new EndlessRecyclerOnScrollListener(getContext(), newspapers, (GridLayoutManager) rvDergiler.getLayoutManager()) {
                                    @Override
                                    public void onLoadMore(int currentPage) {
                                    }
                                });
                            }
                            // The banner request is chained after the newspaper result, whether or
                            // not that list was empty.
                            baseActivity.showDialog();
                            NetworkLayer.getMagazineApi().getBanner().enqueue(new Callback<ArrayList<Banner>>() {
                                @Override
                                public void onResponse(Call<ArrayList<Banner>> call, Response<ArrayList<Banner>> response) {
                                    baseActivity.dismissDialog();
                                    if (response.isSuccessful() && response.body() != null) {
                                        ArrayList<Banner> banners = response.body();
                                        bannerList = new ArrayList<Banner>();
                                        for (int i = 0; i < banners.size(); i++) {
                                            // Only banners whose type list contains 2 are kept;
                                            // for example, types [1, 2] are kept and types [1, 3]
                                            // are dropped.
                                            if (banners.get(i).getTypes().contains(2)) {
                                                bannerList.add(banners.get(i));
                                            }
                                        }
                                        // When no banner matches, the whole header is hidden.
                                        if (bannerList.size() == 0) {
                                            headerView.setVisibility(View.GONE);
                                            headerView.setVisibility(View.GONE);
                                        } else {
                                            headerView.setVisibility(View.VISIBLE);

                                            // Slider analytics are sent as soon as matching
                                            // banners exist, without checking the visibility hint.
                                            DergilikApplication.getContext().sendSlider(bannerList, screenName);

                                            if (!bannerList.isEmpty()) {
                                                if (getActivity() != null) {
                                                    if (!getActivity().isFinishing()) {

                                                        mAdapter = new HomeViewPagerAdapter(getActivity(), bannerList, null);
                                                        // Keeps one page built on each side of the current
                                                        // one.
                                                        mPager.setOffscreenPageLimit(1);
                                                        mPager.setAdapter(mAdapter);
                                                        mIndicator.setCount(bannerList.size()); // specify total count of indicators
                                                        // Scroll positions and progress from the pager are
                                                        // forwarded to the indicator so its dots follow the
                                                        // swipe; page selection needs no extra handling.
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
                                                } else {
                                                    // Reached only when the fragment has lost its
                                                    // activity after the banners arrived.
                                                    Crashlytics.logException(new NullPointerException());
                                                }
                                            }

                                            // With a single banner there is no indicator and no
                                            // tablet padding. Two or more banners go through
                                            // bannerPadding while the fragment is still attached.
                                            if (bannerList.size() == 1) {
                                                mIndicator.setVisibility(View.GONE);
                                            } else if (getActivity() != null) {
                                                bannerPadding();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<ArrayList<Banner>> call, Throwable t) {
                                    // On a banner failure the header keeps whatever visibility the
                                    // layout gave it.
                                    baseActivity.dismissDialog();
                                }
                            });
                        }
                    } else {
                        Crashlytics.logException(new NullPointerException());
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<NewspaperDetail>> call, Throwable t) {
                baseActivity.dismissDialog();
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // baseActivity is null until onActivityCreated, so a hint delivered earlier sends nothing;
        // in that case the newspaper callback sends the first impression.
        if (baseActivity != null && isVisibleToUser) {
            if (analyticsList != null) {
                baseActivity.sendImpression(analyticsList, screenName);
            }
            // A null bannerList means the banners have not loaded yet, so no slider event is sent.
            if (bannerList != null)
                DergilikApplication.getContext().sendSlider(bannerList, screenName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mPager is assigned in getUserDownlaods, which onActivityCreated calls before the first
        // onResume.
        mPager.resumeAutoScroll();
        // The visible-screen analytics are repeated on every resume, so returning to this page
        // counts again.
        if (baseActivity != null && getUserVisibleHint()) {
            if (analyticsList != null) {
                baseActivity.sendImpression(analyticsList, screenName);
            }
            if (bannerList != null)
                DergilikApplication.getContext().sendSlider(bannerList, screenName);
        }
    }

    @Override
    public void onPause() {
        // Auto scroll stops before the superclass pause so the pager does not advance while
        // hidden.
        mPager.pauseAutoScroll();
        super.onPause();
    }

    /**
     * Only tablets are changed; on phones the pager keeps the padding from its layout.
     */
    public void bannerPadding() {
        if (Utils.isTablet(getContext())) {
            // The value 2 is Configuration.ORIENTATION_LANDSCAPE. In landscape the pager gets 320
            // pixels of side padding with clipping off, so the neighbouring banners show at the
            // edges.
            if (getResources().getConfiguration().orientation == 2) {
                mPager.setClipToPadding(false);
                mPager.setPadding(320, 0, 320, 0);
                // Calling reset and then setting the adapter again makes the pager lay out its
                // pages anew with the changed padding.
                mPager.reset();
                mPager.setAdapter(mAdapter);
            } else {
                // In portrait
                mPager.setClipToPadding(true);
                // In portrait, tablets go back to full-width pages with clipping on.
                mPager.setPadding(0, 0, 0, 0);
                mPager.reset();
                mPager.setAdapter(mAdapter);
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This runs only when the host handles the change itself; it reapplies the tablet padding
        // for the new orientation.
        bannerPadding();
    }
}
