/*
 * Account screen with three swipeable tabs (settings, subscriptions, help), whose fragment classes
 * depend on whether a user profile is stored. onCreate builds the pager, reports tab changes
 * through sendDimension, and picks the starting tab from the "number" and "tabid" extras.
 * onNewIntent reads the same "number" extra when the activity is brought back. The listener
 * callbacks it implements open sub-screens (activities on phones, side-panel fragments on tablets)
 * or send auto-download and subscription requests through NetworkLayer and show the outcome. Login
 * requests go through LoginManager, and their results return to it via onActivityResult.
 */
package com.meltemex.dergilik.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.Bind;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.meltemex.dergilik.R;
import unnamed.LoginMode;
import com.meltemex.dergilik.enums.LoginType;
import com.meltemex.dergilik.fragments.AbonelikEkleFragment;
import com.meltemex.dergilik.fragments.AboneliklerGirisFragment;
import com.meltemex.dergilik.fragments.AutoDownloadFragment;
import com.meltemex.dergilik.fragments.AyarlarGirisFragment;
import com.meltemex.dergilik.fragments.BizeUlasinFragment;
import com.meltemex.dergilik.fragments.HakkindaFragment;
import com.meltemex.dergilik.fragments.HelpAcFragment;
import com.meltemex.dergilik.fragments.SettingsFragment;
import com.meltemex.dergilik.fragments.SssFragment;
import com.meltemex.dergilik.fragments.SubsFragment;
import com.meltemex.dergilik.listeners.AbonelikEkleInterface;
import com.meltemex.dergilik.listeners.AutoDownloadInterface;
import com.meltemex.dergilik.listeners.OnItemSelectedListener;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.AutoDownloadList;
import com.meltemex.dergilik.models.Packet;
import com.meltemex.dergilik.models.analytics.AnalyticsList;
import com.meltemex.dergilik.models.responses.AutoDownloads;
import com.meltemex.dergilik.models.responses.ResponseAutoDownloadList;
import com.meltemex.dergilik.models.responses.GeneralServiceResponse;
import com.meltemex.dergilik.models.responses.ResponsePackets;
import com.meltemex.dergilik.network.LoginManager;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.utils.Utils;
import com.meltemex.dergilik.views.CustomTabbarView;
import com.sysabex.dssgate.DGLoginCoordinator;
import com.sysabex.dssgate.model.result.DGResult;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.meltemex.dergilik.DergilikApplication;

public class HesabimActivity extends BaseActivity implements
        OnItemSelectedListener,
        AutoDownloadInterface,
        AbonelikEkleInterface,
        AyarlarGirisFragment.AyarlarGirisFragmentListener,
        AboneliklerGirisFragment.AboneliklerGirisFragmentListener {
    /**
     * Shared application object: switchClick updates the auto-download entries cached in its
     * settings response, and sendDimension reports analytics through it.
     */
    DergilikApplication dergilikApplication = DergilikApplication.getContext();

    private static final String TAG = "inappbilling";
    ResponsePackets responsePacket;
    FragmentManager fm;
    @Bind(R.id.tabbar)
    CustomTabbarView customTabbarView;
    /**
     * Holds the last SKU passed to setSku.
     */
    String ITEM_SKU_SUB = "";
    /**
     * Tab index taken from the "tabid" extra in onCreate or stored by the login callbacks. In
     * onCreate a non-zero value overrides page.
     */
    int tabId;

    ArrayList<String> priceSubs = new ArrayList<>();
    ArrayList<String> originalJson = new ArrayList<>();
    Packet packet;
    Integer packetId;
    FragmentPagerItemAdapter adapter;
    ViewPager viewPager;

    /**
     * True when the activity is constructed, so onCreate adds the page-change listener once and
     * then clears the flag.
     */
    boolean flag = true;
    /**
     * Tab index requested by a deep link. The value -1 means no tab was requested.
     */
    private int page = -1;
    LoginManager loginManager;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, such as the application.
     */
    public static void newIntent(Context context) {
        Intent intent = new Intent(context, HesabimActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts without FLAG_ACTIVITY_NEW_TASK, so the screen joins the caller's task. The context
     * should therefore be an Activity.
     */
    public static void newIntentInApp(Context context) {
        Intent intent = new Intent(context, HesabimActivity.class);
        context.startActivity(intent);
    }

    /**
     * number is the tab to open (0 settings, 1 subscriptions, 2 help) and is read back in onCreate
     * and onNewIntent. For example, newIntentDeepLink(ctx, 1) opens on the subscriptions tab.
     */
    public static void newIntentDeepLink(Context context, int number) {
        Intent intent = new Intent(context, HesabimActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("number", number);
        context.startActivity(intent);
    }


    @Override
    int getLayoutId() {
        return R.layout.activity_hesabim;
    }

    @Override
    Context getContext() {
        return HesabimActivity.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A stored profile selects SettingsFragment and SubsFragment for the first two tabs;
        // otherwise AyarlarGirisFragment and AboneliklerGirisFragment fill them. Both lists keep
        // the same title order, so a tab index means the same tab in either case.
        if (SharedPrefUtils.getInstance().getUserProfile() != null) {
            showDialog();
            adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                    .add(R.string.my_account_tab_2, SettingsFragment.class)
                    .add(R.string.my_account_tab_1, SubsFragment.class)
                    .add(R.string.my_account_tab_3, HelpAcFragment.class)
                    .create());
        } else {
            adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                    .add(R.string.my_account_tab_2, AyarlarGirisFragment.class)
                    .add(R.string.my_account_tab_1, AboneliklerGirisFragment.class)
                    .add(R.string.my_account_tab_3, HelpAcFragment.class)
                    .create());
        }

        ivToolbarHeader.setVisibility(View.GONE);
        ivToolbarRight.setVisibility(View.GONE);
        tvToolbarHeader.setText(getResources().getString(R.string.account_title));
        leftMenu();

        // Must exist before loginSdkNormalLogin, loginSdkQuickLogin or onActivityResult run,
        // because they all call it.
        loginManager = new LoginManager(this);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        // A limit of 5 is more than the three pages, so all three fragments are created and kept.
        // This lets setSku fetch page 1 through adapter.getPage.
        viewPager.setOffscreenPageLimit(5);

        if (flag) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Sends an analytics label for the tab that becomes selected. Positions beyond
                    // 2 send nothing.
                    switch (position) {
                        case 0:
                            sendDimension("Hesabım - Ayarlar");

                            break;
                        case 1:
                            sendDimension("Hesabım - Abonelikler");

                            break;
                        case 2:
                            sendDimension("Hesabım - Yardım");

                            break;
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            flag = false;
        }

        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        viewPagerTab.setDistributeEvenly(true);
        // Binding to viewPager fills the tab strip with the titles from the adapter set above, and
        // the strip follows page swipes.
        viewPagerTab.setViewPager(viewPager);
        customTabbarView.setViewType(4);

        //USING FOR DEEPLINKING
        Intent intent = getIntent();
        Bundle extras = getIntent().getExtras();
        if (intent != null) {
            if (extras != null) {
                // getIntExtra is read first and then replaced by extras.getInt, which yields 0
                // when "number" is missing. So extras without "number" still move the pager to tab
                // 0.
                page = intent.getIntExtra("number", -1);
                page = extras.getInt("number");
                tabId = extras.getInt("tabid");
            }
        }
        if (page != -1) {
            viewPager.setCurrentItem(page);
        }
        // Applied after page, so a non-zero tabid wins. For example, number=2 with tabid=1 ends on
        // tab 1.
        if (tabId != 0) {
            viewPager.setCurrentItem(tabId);
        }


    }

    /**
     * Turns the left toolbar icon into a back arrow that finishes this screen and logs the tap.
     */
    public void leftMenu() {

        ivToolbarLeft.setImageResource(R.drawable.icon_ustbar_back);
        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                DergilikLogger.logDebug(" Hesabım - geri butonuna basildi");
            }
        });
    }

    /**
     * Only stores the packet response; nothing else happens here.
     */
    public void setUpInAppBilling(ResponsePackets responsePacket) {
        this.responsePacket = responsePacket;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Sent on every start, whichever tab is showing.
        sendDimension("Hesabım - Abonelikler");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that created
        // the activity.
        setIntent(intent);
        Bundle extras = intent.getExtras();
        // Without extras, page keeps its previous value, so the pager goes back to the last
        // requested tab. With extras but no "number", page becomes -1 and the pager stays where it
        // is.
        if (extras != null) {
            page = intent.getIntExtra("number", -1);
        }
        if (page != -1) {
            if (viewPager != null) {
                viewPager.setCurrentItem(page);
            }
        }
    }

    @Override
    public void onRssItemSelected(String link) {
        fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Phones open a separate activity. Tablets replace a right-hand panel: container_right for
        // account items and container_right_help for help items. An unrecognised link leaves the
        // transaction uncommitted, so nothing changes.
        switch (link) {
            case "abonelik":
                DergilikLogger.logDebug(" HesabimActivity - abonelik ekrani tiklandi");
                if (!Utils.isTablet(getContext())) {
                    startActivity(new Intent(getContext(), SubscriptionsAddActivity.class));
                } else {
                    AbonelikEkleFragment fragment = new AbonelikEkleFragment();
                    ft.replace(R.id.container_right, fragment);
                    ft.commit();
                }
                break;
            case "indirme":
                DergilikLogger.logDebug(" HesabimActivity - indirme ekrani tiklandi");
                if (!Utils.isTablet(getContext())) {
                    startActivity(new Intent(getContext(), AutoDownloadsActivity.class));
                } else {
                    AutoDownloadFragment fragment = new AutoDownloadFragment();
                    ft.replace(R.id.container_right, fragment);
                    ft.commit();
                }
                break;
            case "sss":
                DergilikLogger.logDebug(" HesabimActivity - sss ekrani secildi");
                if (!Utils.isTablet(getContext())) {
                    startActivity(new Intent(getContext(), SssActivity.class));
                } else {
                    SssFragment fragment = new SssFragment();
                    ft.replace(R.id.container_right_help, fragment);
                    ft.commit();
                }
                break;
            case "nasil":
                DergilikLogger.logDebug(" HesabimActivity - nasil kullanirim ekrani secildi");
                // Always opens an activity, on phones and tablets alike, and does not use the
                // transaction.
                NasilKullanirimActivity.newIntent(getContext(), null);
                break;

            case "contact":
                DergilikLogger.logDebug(" HesabimActivity - bize ulasin ekrani secildi");
                if (!Utils.isTablet(getContext())) {
                    startActivity(new Intent(getContext(), ContactUsActivity.class));
                } else {
                    BizeUlasinFragment fragment = new BizeUlasinFragment();
                    ft.replace(R.id.container_right_help, fragment);
                    ft.commit();
                }
                break;
            case "hakkinda":
                DergilikLogger.logDebug(" HesabimActivity - hakkinda ekrani secildi");
                if (!Utils.isTablet(getContext())) {
                    startActivity(new Intent(getContext(), AboutActivity.class));
                } else {
                    HakkindaFragment fragment = new HakkindaFragment();
                    ft.replace(R.id.container_right_help, fragment);
                    ft.commit();
                }
                break;
        }
    }


    @Override
    public void switchClick(ToggleButton switchButton, boolean isChecked, int groupId) {
        // Both branches call the server first and update the cached list only after a 2xx
        // response. Network failures and error responses leave the cache unchanged, and
        // switchButton is not touched here.
        if (isChecked) {
            NetworkLayer.getMagazineApi()
                    .getEnableSearchMagazine(groupId)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                // Every entry whose id equals groupId is marked enabled; the loop
                                // does not stop at the first match.
                                for (int i = 0; i < dergilikApplication.getResponseSettings().getAutoDownloads().getAutoDownloadList().size(); i++) {
                                    if (dergilikApplication.getResponseSettings().getAutoDownloads().getAutoDownloadList().get(i).getId() == groupId) {
                                        dergilikApplication.getResponseSettings().getAutoDownloads().getAutoDownloadList().get(i).setIsEnabled(true);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {

                        }
                    });
        } else {
            NetworkLayer.getMagazineApi()
                    .getDisableSearchMagazine(groupId)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                // Same walk as the enable branch, but it clears isEnabled on each
                                // matching entry.
                                for (int i = 0; i < dergilikApplication.getResponseSettings().getAutoDownloads().getAutoDownloadList().size(); i++) {
                                    if (dergilikApplication.getResponseSettings().getAutoDownloads().getAutoDownloadList().get(i).getId() == groupId) {
                                        dergilikApplication.getResponseSettings().getAutoDownloads().getAutoDownloadList().get(i).setIsEnabled(false);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {

                        }
                    });
        }

    }

    @Override
    public void removeAutoDownload(AutoDownloads autoDownloads, AutoDownloadList autoDownload, int position) {
        // Shows the progress dialog. Both onResponse and onFailure dismiss it before doing
        // anything else.
        showDialog();
        NetworkLayer.getMagazineApi()
                .getRemoveSearchMagazine(autoDownload.getId())
                .enqueue(new Callback<ResponseAutoDownloadList>() {
                    @Override
                    public void onResponse(Call<ResponseAutoDownloadList> call, retrofit2.Response<ResponseAutoDownloadList> response) {
                        dismissDialog();
                        if (response.isSuccessful()) {
                            // On success, a phone opens AutoDownloadsActivity on top of this
                            // screen. A tablet instead finishes this activity and relaunches it on
                            // tab 0, the settings tab.
                            if (!Utils.isTablet(getContext())) {
                                startActivity(new Intent(getContext(), AutoDownloadsActivity.class));
                            } else {
                                finish();
                                HesabimActivity.newIntentDeepLink(getContext(), 0);
                            }
                        } else {
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                }
                            };
                            // An HTTP error shows the response's status message in a failure
                            // dialog whose action does nothing.
                            Utils.warningDialog(getContext(), response.message(), "", R.drawable.icon_modal_fail, runnable);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseAutoDownloadList> call, Throwable t) {
                        dismissDialog();
                    }
                });
    }


    /**
     * Requires the logged-in tab set: page 1 must exist as a SubsFragment, which holds only when a
     * user profile was stored at onCreate. It forwards the SKU to that fragment and also keeps it
     * in ITEM_SKU_SUB.
     */
    public void setSku(String itemSku) {
        SubsFragment subsFragment = (SubsFragment) adapter.getPage(1);
        subsFragment.setSku(itemSku);
        ITEM_SKU_SUB = itemSku;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "Destroying helper.");
        DergilikLogger.logDebug(" HesabimActivity - Activity kapatildi");
    }

    /**
     * Request 5643 restarts the screen on page 1 whatever the result code. Request 888 with
     * RESULT_OK passes the DGResult to LoginManager in SIGN_IN mode. Only other request codes reach
     * the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 5643) {
            finish();
            HesabimActivity.newIntentDeepLink(HesabimActivity.this, 1);
        } else if (requestCode == 888) {
            if (resultCode == Activity.RESULT_OK) {
                DGResult dgResult = DGLoginCoordinator.getDGResult(data);
                loginManager.onDgResult(dgResult, LoginMode.SIGN_IN);
            }
        } else super.onActivityResult(requestCode, resultCode, data);
    }

    public void setPacketId(Integer packetId) {
        this.packetId = packetId;
    }

    /**
     * Returns the priceSubs list itself, so callers share it and can change it.
     */
    public ArrayList<String> setPrice() {
        return priceSubs;
    }

    /**
     * Forwards the screen label, with a new AnalyticsList, to the application's custom dimension
     * reporting.
     */
    public void sendDimension(String settings) {

        AnalyticsList list = new AnalyticsList();
        dergilikApplication.sendCustomDimensionAndMetric(settings, list);

    }

    /**
     * Cancels subscription id while a progress dialog shows. For a 2xx response, the body's
     * success flag chooses a success or a warning dialog, and both show the server's message.
     * Non-2xx responses and network failures only dismiss the progress dialog.
     */
    @Override
    public void cancelSubscription(int id) {
        showDialog();

        NetworkLayer.getMagazineApi()
                .getCancelSubscription(id)
                .enqueue(new Callback<GeneralServiceResponse>() {
                    @Override
                    public void onResponse(Call<GeneralServiceResponse> call, retrofit2.Response<GeneralServiceResponse> response) {
                        dismissDialog();
                        // Read before the status check; for a non-2xx response it is not used.
                        GeneralServiceResponse responseCancelSubscription = response.body();
                        if (response.isSuccessful()) {
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {

                                }
                            };
                            if (responseCancelSubscription.isSuccess()) {
                                DergilikLogger.logDebug(" HesabimActivity - cancel subscription basarili");
                                Utils.warningDialog(getContext(), responseCancelSubscription.getMessage(), getString(R.string.success), R.drawable.icon_modal_success, runnable);
                            } else {
                                DergilikLogger.logDebug(" HesabimActivity - cancel subscription basarisiz - > " + responseCancelSubscription.getMessage());
                                Utils.warningDialog(getContext(), responseCancelSubscription.getMessage(), getString(R.string.warning_upper), R.drawable.icon_modal_warning, runnable);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GeneralServiceResponse> call, Throwable t) {
                        dismissDialog();
                    }
                });

    }

    /**
     * Stores tabId, then starts the normal login flow. onActivityResult hands the 888 result back
     * to this same loginManager in SIGN_IN mode.
     */
    @Override
    public void loginSdkNormalLogin(int tabId) {
        this.tabId = tabId;
        loginManager.startLoginFlow(LoginType.NORMAL_LOGIN);
    }

    /**
     * Same as loginSdkNormalLogin, but it starts the MC_LOGIN flow.
     */
    @Override
    public void loginSdkQuickLogin(int tabId) {
        this.tabId = tabId;
        loginManager.startLoginFlow(LoginType.MC_LOGIN);
    }
}
