/*
 * Hosts a Taboola SDK news feed widget inside a scroll view that supports pull to refresh.
 * onCreateView finds the views, registers this fragment as the refresh and scroll listener, builds
 * the widget and starts the fetch. It then turns on the widget's progress bar and sends an
 * analytics screen event. A pull calls updateContent with this fragment as the listener, and
 * onUpdateContentCompleted stops the spinner. The scroll listener allows pulling only while the
 * feed is at the top.
 */
package com.meltemex.dergilik.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.WebViewActivity;
import com.taboola.android.TaboolaWidget;
import com.taboola.android.listeners.TaboolaEventListener;
import com.taboola.android.listeners.TaboolaUpdateContentListener;
import com.taboola.android.utils.SdkDetailsHelper;

import java.util.HashMap;

/**
 * A simple {@link Fragment} subclass.
 */
public class TaboolaNewsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        TaboolaUpdateContentListener, NestedScrollView.OnScrollChangeListener {

    private RelativeLayout rlNewsContainer;
    private SwipeRefreshLayout srlNewsTaboola;
    private NestedScrollView nsvNews;
    /**
     * Created in initTaboolaAndFetchData; onRefresh and setTaboolaWidgetProgressBar dereference
     * it, so initialisation must come first.
     */
    private TaboolaWidget taboolaWidget;

    public TaboolaNewsFragment() {
    }

    private void initTaboolaAndFetchData() {
        taboolaWidget = new TaboolaWidget(requireActivity());

        int windowHeight = SdkDetailsHelper.getDisplayHeight(taboolaWidget.getContext());
        // The widget is given twice the display height, e.g. 1920 px becomes 3840 px, so it
        // extends past the screen inside the scroll view.
        int relativeHeight = windowHeight * 2;

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, relativeHeight);

        taboolaWidget.setLayoutParams(layoutParams);
        // The widget configuration is chained, and the mode string lists several layouts separated
        // by commas; intercept-scroll lets the widget take part in the surrounding scroll
        // handling.
        taboolaWidget.setPublisher("YOUR_TABOOLA_PUBLISHER_ID")
                .setMode("editorial-topnews-thumbs-c, editorial-topnews-stream-c, editorial-thumbs-c, editorial-stream-c, thumbs-c")
                .setPageUrl("https://play.google.com/store/apps/details?id=com.example.magazines")
                .setPlacement("Editorial Thumbnails")
                .setPageType("home")
                .setTargetType("mix")
                .setInterceptScroll(true);

        // Extra SDK options are passed as string flags, so "true" is text rather than a boolean.
        HashMap<String, String> extra = new HashMap<>();
        extra.put("useOnlineTemplate", "true");
        extra.put("allowNonOrganicClickOverride", "true");
        taboolaWidget.setExtraProperties(extra);
        TaboolaEventListener listeners = new TaboolaEventListener() {
            @Override
            public boolean taboolaViewItemClickHandler(String s, boolean b) {
                // The clicked item's string is handed to WebViewActivity.newIntent with the
                // fragment's context, and false is returned to the SDK.
                WebViewActivity.newIntent(requireContext(), s);
                return false;
            }

            @Override
            public void taboolaViewResizeHandler(TaboolaWidget taboolaWidget, int i) {
            }
        };
        taboolaWidget.setTaboolaEventListener(listeners);
        // The widget is added to the container before fetchContent, so the content loads into a
        // view that is already attached to the layout.
        rlNewsContainer.addView(taboolaWidget);
        taboolaWidget.fetchContent();
    }

    private void sendGaScreenEvent(String screenName) {
        // Only the screen name is sent; the second argument is left null.
        DergilikApplication.getContext().sendCustomDimensionAndMetric(screenName, null);
    }

    private void setTaboolaWidgetProgressBar() {
        // Turns on the SDK's own loading bar, tinted with the app's purple, and shows it right
        // away while the first fetch runs.
        taboolaWidget.setProgressBarEnabled(true);
        taboolaWidget.setProgressBarDuration(1f);
        taboolaWidget.setProgressBarColor(ContextCompat.getColor(requireActivity(), R.color.dark_purple));
        taboolaWidget.showProgressBar();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_news_taboola, container, false);

        rlNewsContainer = layout.findViewById(R.id.rl_news_container);
        srlNewsTaboola = layout.findViewById(R.id.srl_news_taboola);
        nsvNews = layout.findViewById(R.id.nsv_news);

        srlNewsTaboola.setOnRefreshListener(this);
        nsvNews.setOnScrollChangeListener(this);
        // Must run before setTaboolaWidgetProgressBar, which uses the widget this creates.
        initTaboolaAndFetchData();
        setTaboolaWidgetProgressBar();
        // Reports the screen once per view creation, not on every refresh.
        sendGaScreenEvent("Haberler - Taboola");
        return layout;
    }

    @Override
    public void onRefresh() {
        // Passing this fragment as the listener is what makes onUpdateContentCompleted stop the
        // refresh spinner.
        taboolaWidget.updateContent(this);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Pulling is enabled only at the very top, e.g. scrollY 0 enables it and 120 disables it,
        // so a downward drag in mid-feed scrolls instead of refreshing.
        srlNewsTaboola.setEnabled(scrollY == 0);
    }

    @Override
    public void onUpdateContentCompleted() {
        srlNewsTaboola.setRefreshing(false);
    }
}
