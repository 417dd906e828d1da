/*
 * Shows the user's downloaded magazines, downloaded newspapers, favourites, bookmarked pages and
 * clips in a single grid RecyclerView, and picks the data source by a tab index from 0 to 4. A
 * SmartTabLayout over a ViewPager of identical placeholder fragments only supplies the tab
 * headers. Tab clicks, both delete toggles, onStart and deep links all go through
 * setTabClickAction. It sends one Retrofit request, and its callback installs a new adapter,
 * through setTabAdapter or directly for clips. A serial counter discards responses from requests
 * that a newer one has replaced. Downloaded items are also checked against local state:
 * zero-length PDFs are deleted, missing entries are added to the "offline" JSON list in
 * SharedPreferences, and download records whose file is gone are removed.
 */
package com.meltemex.dergilik.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.gson.reflect.TypeToken;
import com.obsalio.Obsalio;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.adapters.CropyAdapter;
import com.meltemex.dergilik.adapters.DergilerimActivityAdapter;
import com.meltemex.dergilik.adapters.DergilerimActivityDergilerimAdapter;
import com.meltemex.dergilik.adapters.GazetelikActivityAdapter;
import com.meltemex.dergilik.events.BookmarkPages;
import com.meltemex.dergilik.events.DownloadedMagazines;
import com.meltemex.dergilik.events.FavoriteMagazines;
import com.meltemex.dergilik.fragments.bottomnavbar.WorkaroundHomeFragment;
import com.meltemex.dergilik.listeners.GazeteActivityCancelInterface;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.NewspaperDetail;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.models.OfflineMagazine;
import com.meltemex.dergilik.models.responses.ResponseCropy;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.services.DownloadCheckService;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.meltemex.dergilik.utils.DownloadInfoHelper;
import com.meltemex.dergilik.utils.Utils;
import com.meltemex.dergilik.views.CustomTabbarView;
import com.meltemex.dergilik.views.CustomViewPager;
import com.meltemex.mozillaonline.providers.downloads.StartDownload;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.meltemex.dergilik.DergilikApplication;
import com.google.gson.Gson;

public class DergilerimActivity extends BaseActivity implements GazeteActivityCancelInterface {
    /**
     * Application-wide holder of the selected tab index, so the tab survives across instances of
     * this activity; onCreate and onStart read it and tab clicks and deep links write it.
     */
    DergilikApplication dergilikApplication = DergilikApplication.getContext();

    /**
     * Tab indices, in the same order as tabTitleResIds and the switch cases in setTabClickAction;
     * deep links only use DERGILERIM, FAVORILERIM and SAYFALARIM.
     */
    public static final int DERGILERIM = 0;

    public static final int GAZETELERIM = 1;

    public static final int FAVORILERIM = 2;

    public static final int SAYFALARIM = 3;

    public static final int CROPY = 4;

    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.viewpager)
    CustomViewPager viewpager;
    @Bind(R.id.rv_dergiler)
    RecyclerView rvDergiler;
    @Bind(R.id.tv_empty_data)
    TextView tvEmptyData;
    @Bind(R.id.tabbar)
    CustomTabbarView customTabbarView;
    @Bind(R.id.iv_no_result)
    @Nullable
    ImageView ivNoResult;

    /**
     * Optional binding: the binder attaches the click handler only when the layout contains this
     * view.
     */
    @Bind(R.id.ivSearch)
    @Nullable
    ImageView ivSearch;
    /**
     * Optional as well; tapping it toggles delete mode through llDelete.
     */
    @Bind(R.id.llDelete)
    @Nullable
    LinearLayout llDelete;

    /**
     * Each adapter field is replaced with a new instance on every successful load of its tab,
     * never updated in place.
     */
    DergilerimActivityAdapter dergilerAdapter;
    DergilerimActivityDergilerimAdapter dergilerimActivityDergilerimAdapter;
    GazetelikActivityAdapter gazetelikActivityAdapter;
    CropyAdapter cropyAdapter;
    /**
     * Newspaper list from the latest successful tab-1 response, which is also the list given to
     * gazetelikActivityAdapter.
     */
    ArrayList<NewspaperDetail> newspapers;
    /**
     * Tab that the delete toggles reload; set from the application in onCreate and on each tab
     * click.
     */
    private int currentTabPosition = 0;
    /**
     * Delete mode flag passed to every adapter; tab clicks and onStart switch it off, and llDelete
     * and deleteMagazines flip it.
     */
    private boolean selectedDeleteIcon = false;
    /**
     * Incremented once per setTabClickAction call; each callback compares its captured copy with
     * this value and drops the response when they differ.
     */
    private int tabRequestSerial = 0;
    String id;
    /**
     * True while onCreate has already started a load for a deep link, so the following onStart
     * does not start a second one.
     */
    boolean isDeeplink;

    @OnClick(R.id.llDelete)
    @Nullable
    void llDelete() {
        selectedDeleteIcon = !selectedDeleteIcon;
        setTabClickAction(currentTabPosition, selectedDeleteIcon);
    }

    @OnClick(R.id.ivSearch)
    @Nullable
    void ivSearch() {
        startActivity(new Intent(getContext(), SearchActivity.class));
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_dergilerim;
    }

    @Override
    Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Column count comes from an integer resource, so the grid width can vary by device
        // configuration.
        rvDergiler.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.magazine_column)));
        ivToolbarHeader.setVisibility(View.GONE);
        tvToolbarHeader.setText(getString(R.string.my_downloads));
        tvToolbarHeader.setVisibility(View.VISIBLE);
        // The returned bookmarks are not kept; only the call itself is made here.
        SharedPrefUtils.getInstance().getOfflineBookmarks();
        isDeeplink = false;
        // Runs before currentTabPosition is read below, so a deep link's setCurrentTabPosition is
        // already stored when the field is set.
        deepLinkIntent(getIntent());
        currentTabPosition = dergilikApplication.getCurrentTabPosition();
        ivToolbarDelete.setVisibility(View.VISIBLE);
        // The tab strip is inflated from a separate layout into the tab FrameLayout, then the
        // SmartTabLayout is found by id and attached to the pager.
        ViewGroup tab = (ViewGroup) findViewById(R.id.tab);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        SmartTabLayout inflate = (SmartTabLayout) inflater.inflate(R.layout.always_in_center_tab, tab, false);
        tab.addView(inflate);
        viewpager.setChildId(R.id.scrollview);
        viewpager.setOnTouchListener(null);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        setup();
        // One page per title, each the same placeholder fragment; the pager only drives the tab
        // strip and the content appears in rvDergiler.
        FragmentPagerItems pages = new FragmentPagerItems(getContext());
        int[] titleResIds = tabTitleResIds();
        for (int tabName : titleResIds) {
            pages.add(FragmentPagerItem.of(getString(tabName), WorkaroundHomeFragment.class));
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewpager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewpager);
        // A tab click stores the position in both the application and the field, leaves delete
        // mode, reloads that tab and resets the toolbar icon to its normal image.
        viewPagerTab.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                dergilikApplication.setCurrentTabPosition(position);
                currentTabPosition = position;
                selectedDeleteIcon = false;
                setTabClickAction(position, selectedDeleteIcon);
                ivToolbarDelete.setImageResource(R.drawable.icon_ustbar_delete);
            }
        });
        // Applied again in onNewIntent.
        customTabbarView.setViewType(4);
    }

    @Override
    protected void onStart() {
        // Reloads the stored tab in normal mode each time the activity becomes visible, so
        // returning from another screen shows fresh data.
        super.onStart();
        DergilikLogger.logDebug(" DergilerimActivity - acildi");
        ivToolbarDelete.setImageResource(R.drawable.icon_ustbar_delete);
        selectedDeleteIcon = false;
        // Skipped only once after a deep link, because deepLinkIntent has already started that
        // load; the flag is cleared so the next onStart reloads as usual.
        if (!isDeeplink) {
            setTabClickAction(dergilikApplication.getCurrentTabPosition(), false);
        }
        isDeeplink = false;
    }

    /**
     * Position 0 uses the downloaded-magazine adapter and position 1 the newspaper adapter. Every
     * other value except 4 uses DergilerimActivityAdapter, which gets the position to tell
     * favourites from pages. Position 4 is skipped because the clip adapter is set directly in
     * setTabClickAction. Each call replaces the RecyclerView's adapter with a new one.
     */
    public void setTabAdapter(int position, boolean selectedDeleteIcon, ArrayList<Magazine> magazines, ArrayList<NewspaperDetail> newspapers) {

        if (position == 0) {
            dergilerimActivityDergilerimAdapter = new DergilerimActivityDergilerimAdapter(magazines, null, null);
            dergilerimActivityDergilerimAdapter.setUserMagazinesAndDeleteIcon(magazines, selectedDeleteIcon);
            rvDergiler.setAdapter(dergilerimActivityDergilerimAdapter);
        } else if (position == 1) {
            gazetelikActivityAdapter = new GazetelikActivityAdapter(newspapers, null, null);
            gazetelikActivityAdapter.setDeleteIcon(selectedDeleteIcon);
            rvDergiler.setAdapter(gazetelikActivityAdapter);
        } else if (position != 4) {
            dergilerAdapter = new DergilerimActivityAdapter(this, magazines, selectedDeleteIcon, position);
            rvDergiler.setAdapter(dergilerAdapter);
            dergilerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The progress dialog is shown only outside delete mode, so entering or leaving delete mode
     * reloads without it. Empty-state views are reset before each request. Every callback
     * dismisses the dialog first, even for a response it then drops. On network failure the
     * previous adapter stays, and an unsuccessful HTTP status is only logged.
     */
    public void setTabClickAction(final int position, final boolean selectedDeleteIcon) {
        if (!selectedDeleteIcon) {
            showDialog();
        }
        tvEmptyData.setVisibility(View.GONE);
        ivNoResult.setVisibility(View.GONE);
        rvDergiler.setVisibility(View.VISIBLE);

        // Example: tapping tab 0 sets serial 1 and tapping tab 2 sets serial 2; if the tab-0
        // response comes back afterwards, 1 != 2, so it returns without touching the grid.
        final int requestSerial = ++tabRequestSerial;
        switch (position) {
            case 0:

                DergilikLogger.logDebug(" DergilerimActivity - dergilerim tabi tiklandi");
                firebaseAnalytics.logEvent("downloadedmagazines", null);
                NetworkLayer.getMagazineApi().getAllUserMagazines().enqueue(new Callback<ArrayList<Magazine>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Magazine>> call, Response<ArrayList<Magazine>> response) {
                        dismissDialog();
                        if (requestSerial != tabRequestSerial) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            ArrayList<Magazine> magazines = response.body();
                            Obsalio.sendEvent(new DownloadedMagazines());
                            // The "offline" entry holds a JSON array of OfflineMagazine, and an
                            // empty string means no entries. It is parsed once per response and
                            // the same list goes to every item, so entries added inside the loop
                            // are seen by the items after them.
                            String offline = dergilikApplication.getSharedPreferences("myprefs", Context.MODE_PRIVATE).getString("offline", "");
                            ArrayList<OfflineMagazine> offlineMagazines = new ArrayList<>();
                            if (!offline.equals("")) {
                                Type typeOfHashMap = new TypeToken<ArrayList<OfflineMagazine>>() {
                                }.getType();
                                offlineMagazines = new Gson().fromJson(offline, typeOfHashMap);
                            }
                            // For each magazine, a zero-length PDF is deleted first, so the exists
                            // check in fileExistInStorageControl treats it as missing. The offline
                            // list is then synced before the file check runs.
                            for (Magazine magazine : magazines) {
                                File sourceLocation = Utils.getPdfFile(magazine.getMagazineId());
                                if (sourceLocation.exists() && sourceLocation.length() == 0) {
                                    sourceLocation.delete();
                                }
                                DownloadInfo downlodInfo = DownloadInfoHelper.getInstance().getDownloadInfo(magazine.getMagazineId());
                                offlineMagazineControl(offline, offlineMagazines, magazine, downlodInfo);
                                fileExistInStorageControl(magazines, magazine, sourceLocation, downlodInfo, selectedDeleteIcon);
                            }
                            DergilikLogger.logDebug(" DergilerimActivity - dergilerim request basarili");
                            // An empty list shows the placeholder image, which opens
                            // ArticleActivity through noResult when tapped.
                            if (magazines.size() == 0) {
                                DergilikLogger.logDebug(" DergilerimActivity - dergilerim size = 0");
                                ivNoResult.setVisibility(View.VISIBLE);
                                ivNoResult.setImageResource(R.drawable.no_magazine);
                            } else {
                                ivNoResult.setVisibility(View.GONE);
                            }
                            // fileExistInStorageControl may already have set an adapter during the
                            // loop; this call sets the final one with the full list.
                            setTabAdapter(0, selectedDeleteIcon, magazines, null);
                        } else {
                            DergilikLogger.logDebug(" DergilerimActivity - dergilerim request basarisiz ");
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Magazine>> call, Throwable t) {
                        dismissDialog();
                    }
                });
                break;
            case 1:
                // Same reconciliation as the magazine tab, but keyed by getId and using the
                // NewspaperDetail overloads.
                NetworkLayer.getNewspaperApi().getUserDownloads().enqueue(new Callback<ArrayList<NewspaperDetail>>() {
                    @Override
                    public void onResponse(Call<ArrayList<NewspaperDetail>> call, Response<ArrayList<NewspaperDetail>> response) {
                        dismissDialog();
                        if (requestSerial != tabRequestSerial) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            ArrayList<NewspaperDetail> newspapers = response.body();
                            // Stored in the field as well, since the adapter calls below read the
                            // list through DergilerimActivity.this.
                            DergilerimActivity.this.newspapers = newspapers;
                            String offline = dergilikApplication.getSharedPreferences("myprefs", Context.MODE_PRIVATE).getString("offline", "");
                            ArrayList<OfflineMagazine> offlineMagazines = new ArrayList<>();
                            if (!offline.equals("")) {
                                Type typeOfHashMap = new TypeToken<ArrayList<OfflineMagazine>>() {
                                }.getType();
                                offlineMagazines = new Gson().fromJson(offline, typeOfHashMap);
                            }
                            // A null body is reported to Crashlytics instead of being iterated,
                            // and then falls into the no-result branch below.
                            if (newspapers != null) {
                                for (NewspaperDetail magazine : newspapers) {
                                    File sourceLocation = Utils.getPdfFile(magazine.getId());
                                    if (sourceLocation.exists() && sourceLocation.length() == 0) {
                                        sourceLocation.delete();
                                    }
                                    DownloadInfo downlodInfo = DownloadInfoHelper.getInstance().getDownloadInfo(magazine.getId());
                                    offlineMagazineControl(offline, offlineMagazines, magazine, downlodInfo);
                                    fileExistInStorageControl(magazine, sourceLocation, downlodInfo);
                                }
                            } else {
                                Crashlytics.logException(new NullPointerException());
                            }
                            // Both null and empty lists hide the grid and show the newspaper
                            // placeholder image.
                            if (newspapers != null && newspapers.size() != 0) {
                                ivNoResult.setVisibility(View.GONE);
                                rvDergiler.setVisibility(View.VISIBLE);
                            } else {
                                if (newspapers == null)
                                    Crashlytics.logException(new NullPointerException());
                                ivNoResult.setVisibility(View.VISIBLE);
                                ivNoResult.setImageResource(R.drawable.no_newspaper);
                                rvDergiler.setVisibility(View.GONE);
                            }
                            // setTabAdapter builds the adapter from the field, and the list is
                            // then set again and the adapter notified.
                            setTabAdapter(1, selectedDeleteIcon, null, DergilerimActivity.this.newspapers);
                            gazetelikActivityAdapter.setNewspapers(DergilerimActivity.this.newspapers);
                            gazetelikActivityAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<NewspaperDetail>> call, Throwable t) {
                        dismissDialog();
                    }
                });
                break;
            case 2:
                DergilikLogger.logDebug(" DergilerimActivity - Favorilerim tabi tiklandi ");
                firebaseAnalytics.logEvent("favoritemagazines", null);
                Obsalio.sendEvent(new FavoriteMagazines());

                NetworkLayer.getMagazineApi().getAllFavourites().enqueue(new Callback<ArrayList<Magazine>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Magazine>> call, Response<ArrayList<Magazine>> response) {
                        dismissDialog();
                        if (requestSerial != tabRequestSerial) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            DergilikLogger.logDebug(" DergilerimActivity - favorilerim request basarili");
                            // An empty favourites list shows a text message instead of the
                            // placeholder image that the download tabs use.
                            if (response.body().size() == 0) {
                                DergilikLogger.logDebug(" DergilerimActivity - favorilerim size = 0");
                                tvEmptyData.setVisibility(View.VISIBLE);
                                tvEmptyData.setText(getString(R.string.favoriler_bos));
                            } else {
                                tvEmptyData.setVisibility(View.GONE);
                            }
                            setTabAdapter(2, selectedDeleteIcon, response.body(), null);
                        } else {
                            DergilikLogger.logDebug(" DergilerimActivity - sayfalarim request basarisiz ");
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Magazine>> call, Throwable t) {
                        dismissDialog();
                    }
                });
                break;
            case 3:
                DergilikLogger.logDebug(" DergilerimActivity - Sayfalarim tabi tiklandi");
                firebaseAnalytics.logEvent("bookmarkpages", null);
                Obsalio.sendEvent(new BookmarkPages());
                NetworkLayer.getMagazineApi().getAllPages().enqueue(new Callback<ArrayList<Magazine>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Magazine>> call, Response<ArrayList<Magazine>> response) {
                        dismissDialog();
                        if (requestSerial != tabRequestSerial) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            ArrayList<Magazine> sayfalar = response.body();

                            DergilikLogger.logDebug(" DergilerimActivity - sayfalarim request basarili");
                            // Empty pages list: same text-message handling as favourites, with its
                            // own string.
                            if (sayfalar.size() == 0) {
                                DergilikLogger.logDebug(" DergilerimActivity - sayfalarim size = 0");
                                tvEmptyData.setVisibility(View.VISIBLE);
                                tvEmptyData.setText(getString(R.string.sayfalar_bos));
                            } else {
                                tvEmptyData.setVisibility(View.GONE);
                            }
                            setTabAdapter(3, selectedDeleteIcon, sayfalar, null);
                        } else {
                            DergilikLogger.logDebug(" DergilerimActivity - sayfalarim request basarisiz ");
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Magazine>> call, Throwable t) {
                        dismissDialog();
                    }
                });
                break;
            case 4:
                DergilikLogger.logDebug(" DergilerimActivity - cropy tabi tiklandi");
                firebaseAnalytics.logEvent("cropy", null);
                NetworkLayer.getMagazineApi().getCropy().enqueue(new Callback<ResponseCropy>() {
                    @Override
                    public void onResponse(Call<ResponseCropy> call, Response<ResponseCropy> response) {
                        dismissDialog();
                        if (requestSerial != tabRequestSerial) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            ResponseCropy cropyResponse = response.body();
                            DergilikLogger.logDebug(" DergilerimActivity - cropy request basarili");
                            if (cropyResponse.getCropy().size() == 0) {
                                DergilikLogger.logDebug("DergilerimActivity - cropy size = 0");
                                tvEmptyData.setVisibility(View.VISIBLE);
                                // Builds "Cropy " and replaces its trailing space with the cropy
                                // drawable: after the append the length is 6, so the span covers
                                // index 5 to 6, the space, and the clip text follows the icon.
                                SpannableStringBuilder ssb = new SpannableStringBuilder();
                                ssb.append("Cropy").append(" ");
                                ssb.setSpan(new ImageSpan(getContext(), R.drawable.cropy), ssb.length() - 1, ssb.length(), 0);
                                ssb.append(getString(R.string.cropy_clips));
                                tvEmptyData.setText(ssb);
                            } else {
                                tvEmptyData.setVisibility(View.GONE);
                            }
                            // Clips get their adapter here rather than through setTabAdapter,
                            // which ignores position 4.
                            cropyAdapter = new CropyAdapter(getContext(), cropyResponse.getCropy(), selectedDeleteIcon);
                            rvDergiler.setAdapter(cropyAdapter);
                        } else {
                            DergilikLogger.logDebug("DergilerimActivity - cropy request basarisiz ");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseCropy> call, Throwable t) {
                        dismissDialog();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Runs only when a download record exists but the PDF does not, including one just deleted for
     * being empty. It removes the download record and then redraws the magazine grid with the
     * current list. Any exception is sent to Crashlytics instead of stopping the caller's loop.
     */
    private void fileExistInStorageControl(ArrayList<Magazine> magazines, final Magazine magazine, File sourceLocation, DownloadInfo downlodInfo, boolean selectedDeleteIcon) {
        if (!sourceLocation.exists() && downlodInfo != null) {
            try {
                DergilikLogger.logDebug("DergilerimActivity - dergi silme basarili ");
                try {
                    DownloadCheckService.deleteDownload("" + magazine.getMagazineId(), getContext());
                    setTabAdapter(0, selectedDeleteIcon, magazines, null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Crashlytics.logException(ex);
                }
            } catch (Exception ex) {
                System.err.println("Problem writing to the file statsTest.txt");
                Crashlytics.logException(ex);
            }
        }
    }

    /**
     * Only items with a download record are checked. A linear scan looks for a stored entry with
     * the same positive id; entries with an id of 0 or less never match. When none is found, a new
     * entry is appended and the whole list is written back with commit, which writes
     * synchronously. Example: stored [5]; magazine 7 with a record gives [5, 7] and one write, and
     * a later magazine 5 finds its match and writes nothing.
     */
    private void offlineMagazineControl(String offline, ArrayList<OfflineMagazine> offlineMagazines, Magazine magazine, DownloadInfo downlodInfo) {
        if (downlodInfo != null) {
            DergilikLogger.logDebug("DergilerimActivity - offline dergiler kontrolu ");
            boolean magazineExistInOfflineList = false;
            for (OfflineMagazine offlineMagazine : offlineMagazines) {
                if (offlineMagazine != null) {
                    try {
                        if (offlineMagazine.getMagazineId() > 0) {
                            if (magazine.getMagazineId() == offlineMagazine.getMagazineId()) {
                                magazineExistInOfflineList = true;
                            }
                        }
                    } catch (Exception ex) {
                        DergilikLogger.logDebug("DergilerimActivity -  offline dergiler kontrolu hatasi 1 - " + ex);
                        Crashlytics.logException(ex);
                    }
                }
            }

            if (!magazineExistInOfflineList) {
                try {
                    DergilikLogger.logDebug("DergilerimActivity -  offline dergiler online dergiler ile esitleniyor - Magazin Id - " + magazine.getMagazineId());
                    OfflineMagazine offlineM = new OfflineMagazine(
                            magazine.getMagazineId(),
                            magazine.getTitle(),
                            magazine.getThumbnailUrl(),
                            magazine.getTerm()
                    );
                    // Both branches append and write the same way; they differ only in their log
                    // text.
                    if (!offline.equals("")) {
                        DergilikLogger.logDebug("DergilerimActivity -  offline dergiler listesi dolu");
                        offlineMagazines.add(offlineM);
                        String json = new Gson().toJson(offlineMagazines);
                        dergilikApplication.getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().putString("offline", json).commit();
                    } else {
                        DergilikLogger.logDebug("DergilerimActivity -  offline dergiler listesi bos");
                        offlineMagazines.add(offlineM);
                        String json = new Gson().toJson(offlineMagazines);
                        dergilikApplication.getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().putString("offline", json).commit();
                    }
                } catch (Exception ex) {
                    DergilikLogger.logDebug("DergilerimActivity -  offline dergiler kontrolu hatasi 2 - " + ex);
                    Crashlytics.logException(ex);
                }
            }
        }
    }

    /**
     * Clears the pager's touch listener; onCreate clears it as well just before calling this.
     */
    public void setup() {
        viewpager.setOnTouchListener(null);
    }

    /**
     * Static, so the five titles can be read without an instance; their order sets each tab's
     * index.
     */
    public static int[] tabTitleResIds() {
        return new int[]{R.string.benimkiler_tab_1, R.string.benimkiler_tab_2, R.string.benimkiler_tab_3, R.string.benimkiler_tab_4, R.string.benimkiler_tab_5};
    }

    /**
     * Starts a download of the given magazine through StartDownload, using the application and
     * this activity as contexts.
     */
    public void downloadStructure(Magazine magazine) {
        new StartDownload(magazine, dergilikApplication, getContext()).startDownload();
    }


    /**
     * Deletes on the server first and clears the local download only after a successful response,
     * then reloads tab 0 in the current delete mode. When the server rejects the delete or the
     * call fails, the local download is left alone.
     */
    public void deleteUserMagazine(final int id) {
        NetworkLayer.getMagazineApi().deleteUserMagazine(id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    DergilikLogger.logDebug("DergilerimActivity - dergi silme basarili ");
                    try {
                        DownloadCheckService.deleteDownload("" + id, getContext());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Crashlytics.logException(ex);
                    }
                    setTabClickAction(0, selectedDeleteIcon);
                } else {
                    DergilikLogger.logDebug(" DergilerimActivity - dergi silme basarisiz ");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @OnClick(R.id.iv_delete_right)
    public void deleteMagazines() {
        DergilikLogger.logDebug(" DergilerimActivity - dergi silme butonu tiklandi ");
        // The icon follows the new mode and is picked from the old value before the flip: leaving
        // delete mode restores the normal icon, and entering it shows the orange one.
        if (selectedDeleteIcon) {
            ivToolbarDelete.setImageResource(R.drawable.icon_ustbar_delete);
        } else {
            ivToolbarDelete.setImageResource(R.drawable.icon_ustbar_delete_orange);
        }
        selectedDeleteIcon = !selectedDeleteIcon;
        // Reloads the tab that was last selected, so every adapter can show or hide its delete
        // controls.
        setTabClickAction(currentTabPosition, selectedDeleteIcon);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes any progress dialog when the activity leaves the screen; callbacks that arrive
        // later call dismissDialog again.
        dismissDialog();
    }

    public void cancelDownload(Activity context, final String downloadId) {
        DergilikLogger.logDebug(" DergilerimActivity - download cancel tiklandi");
        // Cancel and pause both go through DownloadCheckService.cancelDownload with the same id.
        DownloadCheckService.cancelDownload(downloadId);
    }

    public void downloadResume(Activity context, final String downloadId) {
        DergilikLogger.logDebug(" DergilerimActivity - download resume tiklandi");
        // Resumes by passing the download id for both id arguments, with the flag set to true and
        // the last two arguments null.
        DownloadCheckService.startDownload(context, downloadId, downloadId, true, null, null);
    }

    public void pauseDownload(Activity context, final String downloadId) {
        DergilikLogger.logDebug(" DergilerimActivity - download pause tiklandi");
        DownloadCheckService.cancelDownload(downloadId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only reapplies the tab bar view type; deepLinkIntent is not called here, so a VIEW
        // intent that arrives this way does not switch tabs.
        customTabbarView.setViewType(4);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For request 124, a grant of the first requested permission lets DownloadCheckService
        // continue its pending magazine download.
        if (requestCode == 124) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DownloadCheckService.downloadPendingMagazine(this);
            }
        }
    }

    public void deepLinkIntent(Intent intent) {
        // A missing or empty auth key calls SignInActivity.newIntent, and the link below is still
        // parsed afterwards.
        if (dergilikApplication.getAuthKey() == null || dergilikApplication.getAuthKey().equals("")) {
            SignInActivity.newIntent(getContext(), "DergilerimActivity");
        }
        Intent appLinkIntent = intent;
        String appLinkAction = appLinkIntent.getAction();
        String appLinkData = appLinkIntent.getDataString();
        if (Intent.ACTION_VIEW.equals(appLinkAction) && appLinkData != null) {
            String[] strings = appLinkData.split("/");
            // Set before the load starts so the onStart that follows onCreate does not reload the
            // tab again.
            isDeeplink = true;

            switch (strings[2]) {
                case "downloadedmagazines":
                    dergilikApplication.setCurrentTabPosition(DERGILERIM);
                    setTabClickAction(DERGILERIM, false);
                    break;
                case "favoritemagazines":
                    dergilikApplication.setCurrentTabPosition(FAVORILERIM);
                    setTabClickAction(FAVORILERIM, false);
                    break;
                case "bookmarkpages":
                    dergilikApplication.setCurrentTabPosition(SAYFALARIM);
                    setTabClickAction(SAYFALARIM, false);
                    break;
                // Unknown hosts open the downloaded-magazines tab; the newspaper and clip tabs
                // cannot be reached by deep link.
                default:
                    dergilikApplication.setCurrentTabPosition(0);
                    setTabClickAction(0, false);
                    break;
            }
        }
    }

    /**
     * Newspaper version of the offline sync. The issue date is turned into a display name that
     * fills both the title and the term of the new entry.
     */
    private void offlineMagazineControl(String offline, ArrayList<OfflineMagazine> offlineMagazines, NewspaperDetail magazine, DownloadInfo downlodInfo) {
        if (downlodInfo != null) {
            boolean magazineExistInOfflineList = false;
            for (OfflineMagazine offlineMagazine : offlineMagazines) {
                if (offlineMagazine != null) {
                    try {
                        if (offlineMagazine.getMagazineId() > 0) {
                            if (magazine.getId() == offlineMagazine.getMagazineId()) {
                                magazineExistInOfflineList = true;
                            }
                        }
                    } catch (Exception ex) {
                        DergilikLogger.logDebug(" DergilerimActivity -  offline dergiler kontrolu hatasi 1 - " + ex);
                        Crashlytics.logException(ex);
                    }
                }
            }

            if (!magazineExistInOfflineList) {
                try {
                    DergilikLogger.logDebug(" DergilerimActivity -  offline dergiler online dergiler ile esitleniyor - Magazin Id - " + magazine.getId());
                    String magazineDate = Utils.convertDateToDateName(magazine.getIssue(), false, getContext());
                    OfflineMagazine offlineM = new OfflineMagazine(
                            magazine.getId(),
                            magazineDate,
                            magazine.getThumbnail(),
                            magazineDate
                    );
                    if (!offline.equals("")) {
                        DergilikLogger.logDebug(" DergilerimActivity -  offline dergiler listesi dolu");
                        offlineMagazines.add(offlineM);
                        String json = new Gson().toJson(offlineMagazines);
                        dergilikApplication.getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().putString("offline", json).commit();
                    } else {
                        DergilikLogger.logDebug(" DergilerimActivity -  offline dergiler listesi bos");
                        offlineMagazines.add(offlineM);
                        String json = new Gson().toJson(offlineMagazines);
                        dergilikApplication.getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().putString("offline", json).commit();
                    }
                } catch (Exception ex) {
                    DergilikLogger.logDebug(" DergilerimActivity -  offline dergiler kontrolu hatasi 2 - " + ex);
                    Crashlytics.logException(ex);
                }
            }
        }
    }

    /**
     * Newspaper version of the missing-file cleanup. It does not redraw the grid, because the
     * newspaper callback sets the adapter once after its loop.
     */
    private void fileExistInStorageControl(NewspaperDetail magazine, File sourceLocation, DownloadInfo downlodInfo) {
        if (!sourceLocation.exists() && downlodInfo != null) {
            try {
                DergilikLogger.logDebug(" DergilerimActivity - dergi silme basarili ");
                try {
                    DownloadCheckService.deleteDownload("" + magazine.getId(), getContext());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Crashlytics.logException(ex);
                }
            } catch (Exception ex) {
                System.err.println("Problem writing to the file statsTest.txt");
                Crashlytics.logException(ex);
            }
        }
    }

    @OnClick(R.id.iv_no_result)
    public void noResult() {
        // Tapping the empty-state image opens ArticleActivity.
        Intent intent = new Intent(this, ArticleActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity: after the user confirms the dialog it opens the home
        // screen, so the activity stays in its task.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        };

        Utils.yesNoDialog(getContext(), getString(R.string.cikis), getString(R.string.warning_upper), R.drawable.icon_modal_warning, r);
    }

    @Override
    public void cancelDownloadGazetelik(Activity con, String downloadId) {
        DergilikLogger.logDebug("DergilerimActivity - download cancel tiklandi");
        DownloadCheckService.cancelDownload(downloadId);
    }
}
