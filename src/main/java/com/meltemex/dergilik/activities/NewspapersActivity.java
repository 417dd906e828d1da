/*
 * Shows the newspapers screen as a two-tab pager of national and regional newspaper fragments,
 * under the shared toolbar and a tab bar. onCreate builds the pager and then calls setPage to
 * choose the opening tab from the launching intent. onNewIntent repeats that choice for intents
 * delivered to the running instance. Each start and each tab change reports an analytics dimension
 * through sendDimension, which tags the page type and the national or local flag. Pressing back
 * asks for confirmation before switching to the home screen.
 */
package com.meltemex.dergilik.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsalio.Obsalio;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.events.MyNewspapers;
import com.meltemex.dergilik.fragments.NewspaperFragment;
import com.meltemex.dergilik.fragments.NewspaperRegionalFragment;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.analytics.AnalyticsList;
import com.meltemex.dergilik.services.DownloadCheckService;
import com.meltemex.dergilik.utils.Utils;
import com.meltemex.dergilik.views.CustomTabbarView;
import com.meltemex.dergilik.DergilikApplication;

public class NewspapersActivity extends BaseActivity {
    /**
     * Application instance that sendDimension uses to send analytics dimensions.
     */
    DergilikApplication dergilikApplication = DergilikApplication.getContext();
    ViewPager viewPager;

    @Bind(R.id.iv_delete_right)
    ImageView ivDeleteRight;
    @Nullable
    @Bind(R.id.tabbar)
    CustomTabbarView customTabbarView;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context, such as
     * the application or a service.
     */
    public static void newIntent(Context context) {
        Intent intent = new Intent(context, NewspapersActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * number is the tab index that setPage reads from the "number" extra: 0 selects national, 1
     * selects local, and -1 keeps the current tab.
     */
    public static void newIntentDeepLink(Context context, int number) {
        Intent intent = new Intent(context, NewspapersActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("number", number);
        context.startActivity(intent);
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_newspapers;
    }

    @Override
    Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar shows a text title here instead of the header image.
        ivToolbarHeader.setVisibility(View.GONE);
        tvToolbarHeader.setText(getString(R.string.benimkiler_tab_2));
        tvToolbarHeader.setVisibility(View.VISIBLE);
        ivDeleteRight.setVisibility(View.VISIBLE);
        customTabbarView.setViewType(3);
        ivDeleteRight.setVisibility(View.INVISIBLE);
        findViewById(R.id.tool_bar).setVisibility(View.VISIBLE);

        // The order of these add calls fixes the page indices: 0 is NewspaperFragment and 1 is
        // NewspaperRegionalFragment. setPage, onPageSelected and onStart all depend on this order.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(R.string.newspapers_tab_1, NewspaperFragment.class)
                .add(R.string.newspapers_tab_2, NewspaperRegionalFragment.class)
                .create());

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist, so each tab selection sends exactly one dimension,
                // titled for national or local.
                switch (position) {
                    case 0:
                        sendDimension("Ulusal Gazeteler");
                        break;
                    case 1:
                        sendDimension("Yerel Gazeteler");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        viewPagerTab.setDistributeEvenly(true);
        // setViewPager is called after the adapter is set, so the tab strip builds its tabs from
        // the adapter's titles.
        viewPagerTab.setViewPager(viewPager);
        // This must run after viewPager is assigned, because setPage calls setCurrentItem on it.
        setPage(getIntent());
    }

    @Override
    protected void onStart() {
        super.onStart();
        String eventName = "mynewspaper";
        firebaseAnalytics.logEvent(eventName, null);
        // Reports the visible tab on every start. Later tab changes are reported by the pager
        // listener.
        sendDimension(viewPager.getCurrentItem() == 1 ? "Yerel Gazeteler" : "Ulusal Gazeteler");
        Obsalio.sendEvent(new MyNewspapers());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reuses this instance, so the tab bar type is set again before the page is
        // chosen.
        customTabbarView.setViewType(3);
        setPage(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        dismissDialog();
    }

    /**
     * Logs the tap and hands cancellation of the download with this id to DownloadCheckService.
     */
    public void cancelDownload(Activity activity, String id) {
        DergilikLogger.logDebug(" NewspapersActivity - download cancel tiklandi");
        DownloadCheckService.cancelDownload(id);
    }

    @Nullable
    @OnClick(R.id.ivSearch) void ivSearch() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        startActivity(intent);
    }

    /**
     * An app link in the intent's data string takes precedence over the "number" extra. A link
     * containing "localnewspapers" gives 1, even if it also contains "nationalnewspapers". A link
     * with only "nationalnewspapers" gives 0. With no matching link, an extra of number=1 gives 1.
     * Extras without "number" give -1, so the pager stays where it is.
     */
    private void setPage(Intent intent) {
        int pageIndex = -1;
        String applink = intent.getDataString();
        if (applink != null && (applink.contains("nationalnewspapers") || applink.contains("localnewspapers"))) {
            if (applink.contains("localnewspapers")){
                pageIndex = 1;
            }else{
                pageIndex = 0;
            }
        } else if (intent.getExtras() != null) {
            pageIndex = intent.getExtras().getInt("number", -1);
        }

        if (pageIndex != -1)
            viewPager.setCurrentItem(pageIndex);
    }

    @Override
    public void onBackPressed() {
        // Action for the confirming answer of the dialog. It opens the home screen with NEW_TASK
        // and CLEAR_TOP instead of finishing this activity. Because super.onBackPressed is never
        // called, the default back behaviour does not happen here.
        Runnable run = new Runnable() {
            @Override
            public void run() {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMain);
            }
        };
        Utils.yesNoDialog(getContext(), getString(R.string.exit_message), getString(R.string.warning_upper), R.drawable.icon_modal_warning, run);
    }

    /**
     * Every call tags the page type as "Category". The national or local flag comes from the title
     * text: "Yerel Gazeteler" adds "Yerel", and a title with neither word adds no flag. The title
     * itself is sent as the dimension name.
     */
    public void sendDimension(String title) {
        AnalyticsList analyticsList = new AnalyticsList();
        analyticsList.addPageType("Category");
        if (title.contains("Ulusal")) {
            analyticsList.addNationalOrLocal("Ulusal");
        } else if (title.contains("Yerel")) {
            analyticsList.addNationalOrLocal("Yerel");
        }
        dergilikApplication.sendCustomDimensionAndMetric(title, analyticsList);
    }
}
