/*
 * Main magazine screen: a ViewPager of seven fragment tabs shown by a SmartTabLayout, plus a
 * custom bottom tab bar set to view type 2. newIntentDeepLink adds a "number" extra, which
 * onCreate and onNewIntent store in the static page field and use to select a tab. When a page is
 * selected, when the activity starts, and when a new intent names a tab, sendDimension reports the
 * current tab to the application's custom-dimension analytics. Back press goes through a
 * confirmation dialog that sends the user to the home screen.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.fragments.dergiTabbar.DergiForeignMagazineFragment;
import com.meltemex.dergilik.fragments.dergiTabbar.DergiFreeFragment;
import com.meltemex.dergilik.fragments.dergiTabbar.DergiKategorilerFragment;
import com.meltemex.dergilik.fragments.dergiTabbar.DergiOnerilenlerFragment;
import com.meltemex.dergilik.fragments.dergiTabbar.DergiPopularFragment;
import com.meltemex.dergilik.fragments.dergiTabbar.DergiSonEklenenlerFragment;
import com.meltemex.dergilik.fragments.dergiTabbar.DergiTumFragment;
import com.meltemex.dergilik.models.analytics.AnalyticsList;
import com.meltemex.dergilik.utils.Utils;
import com.meltemex.dergilik.views.CustomTabbarView;
import com.meltemex.dergilik.DergilikApplication;

public class DergilerActivity extends BaseActivity {
    /**
     * Taken once when the activity is constructed; only sendDimension uses it.
     */
    DergilikApplication dergilikApplication = DergilikApplication.getContext();


    ViewPager viewPager;
    FragmentPagerItemAdapter adapter;

    @Bind(R.id.tabbar)
    CustomTabbarView customTabbarView;

    /**
     * Being static, page outlives the activity instance. It is set from every intent, so a later
     * launch without extras requests no tab.
     */
    private static int page = -1;

    public static void newIntent(Context context) {
        Intent intent = new Intent(context, DergilerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void newIntentDeepLink(Context context, int number) {
        Intent intent = new Intent(context, DergilerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("number", number);
        context.startActivity(intent);
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_dergiler;
    }

    @Override
    Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showDialog();

        // The order here fixes the tab indices that sendDimension's switch and the deep-link
        // "number" rely on: recommended 0, popular 1, foreign 2, categories 3, free 4, recent 5,
        // all 6. Reordering tabs means updating both.
        adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(R.string.tab_1, DergiOnerilenlerFragment.class)
                .add(R.string.tab_2, DergiPopularFragment.class)
                .add(R.string.tab_7, DergiForeignMagazineFragment.class)
                .add(R.string.tab_6, DergiKategorilerFragment.class)
                .add(R.string.tab_3, DergiFreeFragment.class)
                .add(R.string.tab_4, DergiSonEklenenlerFragment.class)
                .add(R.string.tab_5, DergiTumFragment.class)
                .create());

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        // A limit of 7 covers the six neighbours any of the seven pages can have, so every
        // fragment stays alive once created.
        viewPager.setOffscreenPageLimit(7);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                sendDimension();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        viewPagerTab.setViewPager(viewPager);

        customTabbarView.setViewType(2);

        findViewById(R.id.tool_bar).setVisibility(View.VISIBLE);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // A missing "number" falls back to -1, which means no jump, leaving the pager on tab
            // 0.
            page = bundle.getInt("number", -1);
        } else {
            page = -1;
        }

        if (page != -1) {
            // ViewPager clamps out-of-range values: a number of 9 selects tab 6 and -2 selects tab
            // 0.
            viewPager.setCurrentItem(Integer.valueOf(page));
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports the visible tab each time the activity comes to the foreground, not only on tab
        // changes.
        sendDimension();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        customTabbarView.setViewType(2);
        // Replacing the stored intent makes later getIntent calls see this intent's extras rather
        // than the launch ones.
        setIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            page = bundle.getInt("number", -1);
        } else {
            page = -1;
        }

        // Reported here as well as through onPageSelected. With no number, the current tab and the
        // analytics are left alone.
        if (page != -1) {
            viewPager.setCurrentItem(Integer.valueOf(page));
            sendDimension();
        }

    }

    @Override
    public void onBackPressed() {
        // Built here but only handed to Utils.yesNoDialog. When run, it opens the home screen with
        // NEW_TASK and CLEAR_TOP. super.onBackPressed is never called, so back does not finish
        // this activity by itself.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMain);
            }
        };
        Utils.yesNoDialog(getContext(), getString(R.string.exit_message), getString(R.string.warning_upper), R.drawable.icon_modal_warning, r);

    }

    public FragmentPagerItemAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    private void sendDimension() {

        int position = 0;

        // viewPager is only assigned in onCreate; before that the report falls back to tab 0.
        if (viewPager == null) {
            position = 0;
        } else {
            position = viewPager.getCurrentItem();
        }

        // Indices outside 0–6 match no case and send nothing.
        switch (position) {
            case 0:
                sendDimension("Önerilenler", "Önerilenler");
                break;
            case 1:
                sendDimension("Yerli Popüler", "Yerli Popüler");
                break;
            case 2:
                sendDimension("Yabancı Popüler", "Yabancı Popüler");
                break;
            case 3:
                sendDimension("Kategoriler", "Kategoriler");
                break;
            case 4:
                sendDimension("Ücretsiz Yayınlar", "Ücretsiz Yayınlar");
                break;
            case 5:
                sendDimension("Son Eklenenler", "Son Eklenenler");
                break;
            case 6:
                sendDimension("Tüm Dergiler", "Tüm Dergiler");
                break;
        }
    }

    /**
     * Every caller passes the same text as category and screen name. The page type is always
     * "Category", and a null category is simply left out of the list.
     */
    private void sendDimension(String category1, String screenName) {
        AnalyticsList analyticsList = new AnalyticsList();
        if (category1 != null)
            analyticsList.addCategory1(category1);

        analyticsList.addPageType("Category");
        dergilikApplication.sendCustomDimensionAndMetric(screenName, analyticsList);
    }
}
