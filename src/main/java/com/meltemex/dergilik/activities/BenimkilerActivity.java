/*
 * Hosts the downloaded-content screen: a tab pager of magazine, newspaper, optional book,
 * favourite and saved-page fragments, plus a delete mode that the list fragments feed with
 * selections. onCreate builds the tabs only when a user profile exists and otherwise opens login.
 * deleteMagazines and toggleDeleteIcon flip selectedDeleteIcon and push the new value into the
 * tabs through setFragmentsAdapter. Fragments report checked and unchecked items through the
 * DeleteListener and DeleteNewspaperListener callbacks into two static lists, which tvDelete sends
 * to the server. The delete-all path removes local PDFs and then calls a bulk endpoint. Tab
 * changes and onResume re-run sendDimension, which reports analytics and recomputes the delete
 * bar.
 */
package com.meltemex.dergilik.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.gson.reflect.TypeToken;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.enums.MagazineType;
import com.meltemex.dergilik.fragments.benimkilerTabbar.DergilerimFragment;
import com.meltemex.dergilik.fragments.benimkilerTabbar.FavorilerimFragment;
import com.meltemex.dergilik.fragments.benimkilerTabbar.GazetelerimFragment;
import com.meltemex.dergilik.fragments.benimkilerTabbar.KliplerimFragment;
import com.meltemex.dergilik.fragments.benimkilerTabbar.MyBookFragment;
import com.meltemex.dergilik.fragments.benimkilerTabbar.SayfalarimFragment;
import com.meltemex.dergilik.listeners.DeleteListener;
import com.meltemex.dergilik.listeners.DeleteNewspaperListener;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.Cropy;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.Items;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.models.responses.GeneralServiceResponse;
import com.meltemex.dergilik.models.NewspaperDetail;
import com.meltemex.dergilik.models.NewspaperDeleteModel;
import com.meltemex.dergilik.models.OfflineMagazine;
import com.meltemex.dergilik.models.analytics.AnalyticsList;
import com.meltemex.dergilik.models.body.RemoveFavorite;
import com.meltemex.dergilik.models.responses.ResponseCropy;
import com.meltemex.dergilik.models.responses.ResponseSayfaDetay;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.services.DownloadCheckService;
import com.meltemex.dergilik.utils.DownloadInfoHelper;
import com.meltemex.dergilik.utils.Utils;
import com.meltemex.dergilik.views.CustomTabbarView;
import unnamed.ContentDownloadManager;
import com.meltemex.mozillaonline.providers.downloads.StartDownload;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.meltemex.dergilik.DergilikApplication;
import com.google.gson.Gson;

/**
 * Implements both listener interfaces so the list fragments can push each checked or unchecked
 * item into the shared selection lists held here.
 */
public class BenimkilerActivity extends BaseActivity implements DeleteListener, DeleteNewspaperListener {
    /**
     * The application singleton supplies the download event map, the download info map, shared
     * preferences and the analytics call; onNewIntent treats a null value as not logged in.
     */
    DergilikApplication dergilikApplication = DergilikApplication.getContext();
    @Bind(R.id.tabbar)
    CustomTabbarView                                customTabbarView;
    @Bind(R.id.iv_close_icon)
    ImageView                                       ivCloseIcon;
    @Bind(R.id.iv_clickable)
    ImageView                                       ivClickable;
    @Bind(R.id.rl_lifeBox)
    RelativeLayout                                  rlLifeBox;
    @Bind(R.id.iv_settings)
    ImageView                                       ivSettings;

    /**
     * Returns null until onCreate has built the tabs, and stays null when no user profile was
     * found.
     */
    public FragmentPagerItemAdapter                 getAdapter() {
        return adapter;
    }

    /**
     * -1 means no tab was requested; onCreate and onNewIntent overwrite it from the "number" extra
     * and move the pager only when it is not -1.
     */
    private int                                     page              = -1;
    ViewPager                                       viewPager;

    @Bind(R.id.rl_delete_button)
    RelativeLayout                                  rlDeleteButton;
    @Bind(R.id.tv_delete)
    TextView                                        tvDelete;
    @Bind(R.id.tv_back)
    TextView                                        tvBack;
    @Bind(R.id.tv_delete_text)
    TextView                                        tvDeleteText;
    /**
     * True while delete mode is on. onBackPressed and onPause use it to leave delete mode, and
     * setFragmentsAdapter passes it to the tabs.
     */
    boolean                                         selectedDeleteIcon = false;
    FragmentPagerItemAdapter                        adapter;
    ContentDownloadManager                                 mDownloadManager;

    /**
     * The selections are static, so they are shared by every instance and survive a recreated
     * activity. They are emptied when deleteMagazines leaves delete mode and after a successful
     * partial delete.
     */
    static ArrayList<Magazine>                      selectedMagazineArrayList;
    static ArrayList<Items>                         selectedNewspaperArrayList;

    static {
        selectedMagazineArrayList = new ArrayList<>();
        selectedNewspaperArrayList = new ArrayList<>();

    }

    @Override
    int getLayoutId() {
        return R.layout.activity_benimkiler;
    }

    @Override
    Context getContext() {
        return this;
    }

    /**
     * The "number" extra becomes the tab index that onCreate or onNewIntent hands to
     * setCurrentItem. FLAG_ACTIVITY_NEW_TASK allows a context that is not an Activity to start the
     * screen.
     */
    public static void newIntentDeepLink(Context context, int number) {
        Intent intent = new Intent(context, BenimkilerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("number", number);
        context.startActivity(intent);
    }

    public static void newIntent(Context context) {
        Intent intent = new Intent(context, BenimkilerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDialog();

        // Tabs are built only for a logged-in profile. The order of the add calls fixes each tab's
        // index, and the numeric setCurrentItem calls elsewhere depend on it. Without the book tab
        // the order is 0 magazines, 1 newspapers, 2 favourites, 3 pages; with it, books take 2 and
        // favourites and pages move to 3 and 4.
        if (SharedPrefUtils.getInstance().getUserProfile() != null) {
            FragmentPagerItems.Creator creator = FragmentPagerItems.with(this)
                    .add(R.string.benimkiler_tab_1, DergilerimFragment.class)
                    .add(R.string.benimkiler_tab_2, GazetelerimFragment.class);

            // A boolean resource turns the book tab on or off per build configuration; when it is
            // on, the book tab sits between newspapers and favourites.
            if (getContext().getResources().getBoolean(R.bool.isBookTab))
                creator.add(R.string.benimkiler_tab_6, MyBookFragment.class);

            creator.add(R.string.benimkiler_tab_3, FavorilerimFragment.class)
                    .add(R.string.benimkiler_tab_4, SayfalarimFragment.class)
                    .create();
            // The adapter creates each tab fragment from its class. getPage(i) later returns the
            // created instance at index i, or null if none exists yet, and the instanceof checks
            // elsewhere simply skip a null page.
            adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        } else {
            openLoginActivity();
        }

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        // With at most five tabs, an offscreen limit of 5 keeps all of them created once the pager
        // has laid out, so the loops over getPage reach every fragment.
        viewPager.setOffscreenPageLimit(5);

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
        // The tab strip takes its titles from the adapter and follows the pager's position in both
        // directions.
        viewPagerTab.setViewPager(viewPager);
        customTabbarView.setViewType(4);
        findViewById(R.id.tool_bar).setVisibility(View.VISIBLE);
        ivToolbarDelete.setVisibility(View.VISIBLE);
        // Reads the requested tab from the launching intent; getInt falls back to -1 when the key
        // is absent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            page = extras.getInt("number", -1);
        }

        if (page != -1) {
            viewPager.setCurrentItem(page);
        }
        ivSettings.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        tvBack.setTypeface(null, Typeface.BOLD);
        // The two analytics calls are wrapped separately so that an exception in the first does
        // not skip the second; only an exception from the first is sent to Crashlytics.
        try {
            firebaseAnalytics.logEvent("page_Event_indirdiklerim", null);
        }catch (Exception e) {
            Crashlytics.logException(e);
        }
        try {
            firebaseAnalytics.logEvent("indirdiklerim", null);
        }catch (Exception e){}
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Login is opened when either the application instance or the stored profile is missing.
        if(dergilikApplication == null || SharedPrefUtils.getInstance().getUserProfile() == null) {
            openLoginActivity();
        }


        customTabbarView.setViewType(4);
        // setIntent replaces the stored intent so later getIntent calls see the new extras;
        // Android does not update getIntent on its own when onNewIntent is delivered.
        setIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            page = extras.getInt("number", -1);
        }

        // If the new intent carries no extras, page keeps its earlier value, so the pager goes
        // back to the tab requested before.
        if (page != -1) {
            viewPager.setCurrentItem(page);
        }
    }

    /**
     * Stores an analytics entry in the application's download event map under the magazine id,
     * then StartDownload begins the download for this magazine.
     */
    public void downloadStructure(final Magazine magazine) {
        AnalyticsList analyticsList = new AnalyticsList();
        analyticsList.addContentName(magazine.getTitle());
        analyticsList.addDownloadMb(magazine.getSize());
        analyticsList.addSourceType("\u0130ndirdiklerim - Dergilerim");
        analyticsList.addContentType("Dergi");
        dergilikApplication.getDownloadEventHashMap().put(magazine.getMagazineId(), analyticsList);

        new StartDownload(magazine, dergilikApplication, getContext()).startDownload();
    }

    /**
     * Same analytics step, keyed by the item id, then returns whatever
     * StartDownload.openJustDownloadedPdf reports for this item, passing it null.
     */
    public boolean downloadStructure(final Items item) {
        AnalyticsList analyticsList = new AnalyticsList();
        analyticsList.addContentName(item.getTitle());
        analyticsList.addDownloadMb(item.getFileSize());
        analyticsList.addSourceType("\u0130ndirdiklerim - Gazetelerim");
        analyticsList.addContentType("Gazete");
        analyticsList.addPageType("Category");
        dergilikApplication.getDownloadEventHashMap().put(item.getId(), analyticsList);


        return new StartDownload(item, dergilikApplication, getContext()).openJustDownloadedPdf(null);
    }

    public void openPdfDocument(Magazine magazine) {
        showDialog();
        DergilikLogger.logDebug(" BenimkilerActivity - " + magazine.getName() + " - " + magazine.getTitle() + " - " + magazine.getTerm() + " dergisi okunma baslaniyor");
        // The local URI comes from the download record for this magazine id. Uri.parse rejects
        // null, so this should only be called for a magazine whose download record has a local
        // URI.
        String localUri = DownloadInfoHelper.getInstance().getLocalUri(magazine.getMagazineId());
        PDFViewerActivity.showPdfDocument(Uri.parse(localUri), magazine.getTitle(), magazine.getMagazineId(), false, false, "DergilerimActivity", true, getContext(), null);
        // The progress dialog closes right after the viewer is asked to start, not when the viewer
        // has opened.
        dismissDialog();
    }

    public void openPdfDocument(Items newspaper) {
        showDialog();
        DergilikLogger.logDebug(" BenimkilerActivity - " + newspaper.getTitle() + " -  dergisi okunma baslaniyor");
        // The newspaper download record is looked up by the item id, and the newspaper id travels
        // separately to the viewer as the last argument.
        String localUri = DownloadInfoHelper.getInstance().getLocalUri(newspaper.getId());
        PDFViewerActivity.showPdfDocument(Uri.parse(localUri), newspaper.getTitle(), newspaper.getId(), false, false, "GazetelikActivity", false, "1", getContext(), newspaper.getIssue(), "", false, newspaper.getNewspaperId());
        dismissDialog();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves delete mode; it asks about exiting only when delete mode is off.
        if (selectedDeleteIcon) {
            deleteMagazines();
        } else {
            // On confirmation the home screen is brought to the front instead of finishing this
            // activity, so the task stays in the background.
            Runnable closeAction = new Runnable() {
                @Override
                public void run() {
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(startMain);
                }
            };
            Utils.yesNoDialog(getContext(), getString(R.string.exit_message), getString(R.string.warning_upper), R.drawable.icon_modal_warning, closeAction);
        }
    }

    @OnClick(R.id.tv_back)
    public void tvBack() {
        onBackPressed();
    }

    @OnClick(R.id.tv_delete)
    public void tvDelete() {
        // Both tab branches run the same two requests, so deleting from either tab sends the
        // pending magazine and newspaper selections together; any other tab sends nothing.
        int position = 0;
        if (viewPager == null) {
            position = 0;
        } else {
            position = viewPager.getCurrentItem();
        }

        Fragment fragment = adapter.getPage(position);
        if (fragment instanceof DergilerimFragment) {
            deleteSelectedMagazine();
            deleteSelectedNewspaper();

        } else if (fragment instanceof GazetelerimFragment) {
            deleteSelectedMagazine();
            deleteSelectedNewspaper();
        }

    }

    public void deleteSelectedMagazine() {
        // An empty selection sends no request. Otherwise each selected magazine's local PDF is
        // removed first and the ids are joined with commas; for example ids 12, 40 and 7 become
        // "12,40,7".
        if (selectedMagazineArrayList.size() != 0) {
            if (viewPager != null) {
                viewPager.getCurrentItem();
            }
            Log.v("DergilerimFragment", "Silme islemi");
            String ids = "";
            for (int i = 0; i < selectedMagazineArrayList.size(); i++) {
                File pdfFile = Utils.getPdfFile(selectedMagazineArrayList.get(i).getMagazineId());
                // The result of delete is ignored, so a file that is already gone does not stop
                // the request.
                pdfFile.delete();
                if (ids.equals("")) {
                    ids = "" + selectedMagazineArrayList.get(i).getMagazineId();
                } else {
                    ids = ids + "," + selectedMagazineArrayList.get(i).getMagazineId();
                    Log.v("DergilerimFragment", ids);
                }
            }
            showDialog();
            // The server call starts after the local files are gone. On an unsuccessful response
            // or a network failure the selection is kept, although the local PDFs have already
            // been deleted.
            NetworkLayer.getMagazineApi().deletePartial(ids).enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    dismissDialog();
                    if (response.isSuccessful()) {
                        // On success, the magazine selection is emptied and the list tabs are
                        // refreshed.
                        selectedMagazineArrayList.clear();
                        for (int i = 0; i < adapter.getCount(); i++) {
                            Fragment page = adapter.getPage(i);

                            if (page instanceof DergilerimFragment) {

                                ((DergilerimFragment) page).setAdapter(selectedDeleteIcon);
                            } else if (page instanceof GazetelerimFragment) {
                                ((GazetelerimFragment) page).setAdapter(selectedDeleteIcon);
                            }
                        }

                    } else {
                        Log.v("DergilerimFragment", "basarisiz");
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.v("DergilerimFragment", "failure");
                    dismissDialog();
                }
            });
        }
    }

    public void deleteSelectedNewspaper() {
        // An empty selection sends no request. For each selected item the local PDF is deleted and
        // one delete model is built from its newspaper id.
        if (selectedNewspaperArrayList.size() != 0) {
            int position = 0;
            if (viewPager == null) {
                position = 0;
            } else {
                position = viewPager.getCurrentItem();
            }
            adapter.getPage(position);
            Log.v("GazetelerimFragment", "Silme islemi");
            ArrayList<NewspaperDeleteModel> newspaperDeleteModels = new ArrayList<>();
            for (int i = 0; i < selectedNewspaperArrayList.size(); i++) {
                File pdfFile = Utils.getPdfFile(selectedNewspaperArrayList.get(i).getId());
                pdfFile.delete();
                NewspaperDeleteModel newspaperDeleteModel = new NewspaperDeleteModel();
                newspaperDeleteModel.setNewspaperId(selectedNewspaperArrayList.get(i).getNewspaperId());
                // Item ids above 20000000 are also sent as the supplement id, and smaller ids send
                // a null supplement id. For example, id 20000105 goes out as supplement 20000105,
                // while id 4512 sends only its newspaper id.
                if (selectedNewspaperArrayList.get(i).getId() > 20000000)
                    newspaperDeleteModel.setSupplementId(selectedNewspaperArrayList.get(i).getId());
                else
                    newspaperDeleteModel.setSupplementId(null);
                newspaperDeleteModels.add(newspaperDeleteModel);
            }

            showDialog();
            // The whole list goes out as one request body. On success the newspaper selection is
            // emptied and the magazine and newspaper tabs are rebuilt with the current delete-mode
            // flag; an unsuccessful response keeps the selection.
            NetworkLayer.getNewspaperApi().deletePartialNewspaper(newspaperDeleteModels).enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    dismissDialog();
                    if (response.isSuccessful()) {
                        Log.v("GazetelerimFragment", "basarili");
                        selectedNewspaperArrayList.clear();
                        for (int i = 0; i < adapter.getCount(); i++) {
                            Fragment page = adapter.getPage(i);

                            if (page instanceof DergilerimFragment) {
                                ((DergilerimFragment) page).setAdapter(selectedDeleteIcon);
                            } else if (page instanceof GazetelerimFragment) {
                                ((GazetelerimFragment) page).setAdapter(selectedDeleteIcon);
                            }
                        }
                    } else {
                        Log.v("GazetelerimFragment", "basarisiz");
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    dismissDialog();
                    Log.v("GazetelerimFragment", "failure");
                }
            });
        }
    }


    /**
     * Cancels through DownloadCheckService by the id string alone.
     */
    public void cancelDownload(Activity activity, String id) {
        DergilikLogger.logDebug(" BenimkilerActivity - download cancel tiklandi");
        DownloadCheckService.cancelDownload(id);
    }

    @OnClick(R.id.iv_settings)
    public void goSettings() {
        Intent intent = new Intent(this, HesabimActivity.class);
        startActivity(intent);

    }

    @OnClick(R.id.iv_delete)
    public void deleteMagazines() {
        DergilikLogger.logDebug(" BenimkilerActivity - dergi silme butonu tiklandi ");
        // Works as a toggle. In delete mode it turns delete mode off: it resets the icon, flips
        // the flag, refreshes the tabs, hides the delete bar, unmarks every selected item and
        // empties both selections. Outside delete mode it shows the delete menu for the current
        // tab, or toggles delete mode directly for tabs that have no menu.
        if (selectedDeleteIcon) {
            //True ise
            ivToolbarDelete.setImageResource(R.drawable.icon_ustbar_delete);
            selectedDeleteIcon = !selectedDeleteIcon;
            setFragmentsAdapter();
            rlDeleteButton.setVisibility(View.GONE);
            tvDeleteText.setVisibility(View.GONE);
            // Items are unmarked before the lists are cleared, so none of the selected item
            // objects still carries the delete mark afterwards.
            for (int i = 0; i < selectedMagazineArrayList.size(); i++) {
                selectedMagazineArrayList.get(i).setDeleteMagazineBoolean(false);
            }

            for (int i = 0; i < selectedNewspaperArrayList.size(); i++) {
                selectedNewspaperArrayList.get(i).setDeleteMagazineBoolean(false);
            }
            selectedMagazineArrayList.clear();
            selectedNewspaperArrayList.clear();
        } else {
            int position = 0;
            if (viewPager == null) {
                position = 0;
            } else {
                position = viewPager.getCurrentItem();
            }
            // Stops when there is no adapter, as happens without a profile, or when the index is
            // past the last tab, before any page is requested.
            if (adapter == null || position >= adapter.getCount()) return;
            Fragment fragment = adapter.getPage(position);
            if (fragment instanceof DergilerimFragment) {
                showAlertDialog(getResources().getString(R.string.tek_dergi_sil), getResources().getString(R.string.tum_dergi_sil), getResources().getString(R.string.tumunu_sil_dergi), MagazineType.MAGAZINE);
            } else if (fragment instanceof GazetelerimFragment) {
                showAlertDialog(getString(R.string.delete_np), getString(R.string.delete_all_np), getResources().getString(R.string.tumunu_sil_gazete), MagazineType.NEWSPAPER);
            } else if (fragment instanceof MyBookFragment) {
                showAlertDialog(getString(R.string.tek_kitap_sil), getString(R.string.tum_kitap_sil), getResources().getString(R.string.tumunu_sil_kitap), MagazineType.BOOK);

            } else {
                // Favourites, pages and any other tab, including a page not yet created, go
                // straight into delete mode without a menu.
                toggleDeleteIcon();
            }
        }
    }

    /**
     * Offers three choices. Index 0 turns on delete mode for picking single items, index 1 asks
     * for confirmation and then deletes every item of magazineType, and index 2 (cancel) only
     * dismisses the menu.
     */
    private void showAlertDialog(final String singleDeleteText, final String multipleDeleteText, final String description, final MagazineType magazineType) {
        final CharSequence colorss[] = new CharSequence[]{singleDeleteText, multipleDeleteText, getString(R.string.cancel_2)};
        AlertDialog.Builder builders = new AlertDialog.Builder(this);
        builders.setItems(colorss, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // The menu is shown only while delete mode is off, so this toggle turns it on
                    // and refreshes the tabs.
                    toggleDeleteIcon();
                    rlDeleteButton.setVisibility(View.VISIBLE);
                    BenimkilerActivity.this.tvDeleteText.setVisibility(View.VISIBLE);
                    BenimkilerActivity.this.tvDeleteText.setText(R.string.delete_text);
                    // goneRlDeleteButton hides the button again when the current tab's list is
                    // empty and shows the empty-list text instead.
                    goneRlDeleteButton();

                } else if (which == 1) {
                    Utils.yesNoDialogDelete(getContext(), description, "", R.drawable.icon_modal_warning, new Runnable() {
                        @Override
                        public void run() {
                            // Before the files are removed, each known download is looked up. Only
                            // entries of magazineType with STATUS_RUNNING are rewritten to STATUS_FAILED and have their download
                            // deleted. Every found entry is then stored again under its magazine
                            // id combined with the profile's login number, so getProfile must not
                            // be null here.
                            for (OfflineMagazine items : getOfflineMagazines()) {
                                if (items != null) {
                                    DownloadInfo downloadInfo = DownloadInfoHelper.getInstance().getDownloadInfo(items.getMagazineId());
                                    if (downloadInfo != null) {
                                        if (downloadInfo.getStatus() == DownloadManager.STATUS_RUNNING && magazineType.name().equals(items.getType())) {
                                            downloadInfo.setStatus(DownloadManager.STATUS_FAILED);
                                            DownloadCheckService.deleteDownload("" + items.getMagazineId(), getContext());
                                        }
                                        dergilikApplication.getDownloadInfoHashMap().put(items.getMagazineId() + SharedPrefUtils.getInstance().getUserProfile().getLoginNumber(), downloadInfo);
                                    }
                                } else {
                                    Crashlytics.logException(new NullPointerException());
                                }
                            }
                            deleteMagazineWithType(magazineType);
                        }
                    });


                } else {
                    dialog.dismiss();
                }
            }
        });
        builders.show();
    }

    private void deleteMagazineWithType(MagazineType type) {
        // Walks the offline list stored in preferences and deletes each existing local PDF that is
        // either empty or of the given type, so an empty file is removed whatever its type. For
        // example, with NEWSPAPER an empty MAGAZINE file is removed, while a non-empty MAGAZINE
        // file is kept.
        for (OfflineMagazine items : getOfflineMagazines()) {
            if (items == null) {
                Crashlytics.logException(new NullPointerException());
            } else {
                File file = Utils.getPdfFile(items.getMagazineId());
                if (file.exists() && (file.length() == 0 || type.name().equals(items.getType()))) {
                    // The download record is removed only when the file delete succeeded.
                    if (file.delete()) {
                        DownloadCheckService.deleteDownload("" + items.getMagazineId(), getContext());
                        // Because of operator precedence, a null name logs just the word null,
                        // without the id.
                        DergilikLogger.logDebug(items.getName() == null ? "null" : items.getName() + "(" + items.getMagazineId() + ") silindi");
                    } else {
                        DergilikLogger.logDebug(items.getName() == null ? "null" : items.getName() + "(" + items.getMagazineId() + ") silinmedi!!!");
                    }
                }
            }
        }
        // After the local pass, one bulk server request for the type is sent; a type outside these
        // three cases sends nothing.
        switch (type) {
            case MAGAZINE:
                deleteMagazineRequest();
                break;
            case NEWSPAPER:
                deleteNewspaperRequest();
                break;
            case BOOK:
                deleteBookRequest();
                break;
        }
    }

    /**
     * The icon is set for the new state before the flag flips, with the orange icon meaning delete
     * mode is now on. setFragmentsAdapter runs after the flip so the tabs read the new value.
     */
    private void toggleDeleteIcon() {
        if (selectedDeleteIcon) {
            //True ise
            ivToolbarDelete.setImageResource(R.drawable.icon_ustbar_delete);
        } else {
            ivToolbarDelete.setImageResource(R.drawable.icon_ustbar_delete_orange);
        }
        selectedDeleteIcon = !selectedDeleteIcon;
        setFragmentsAdapter();
    }

    private ArrayList<OfflineMagazine> getOfflineMagazines() {
        // Reads the offline list as JSON from the "myprefs" preferences under the "offline" key; a
        // missing key gives an empty list. Entries can be null when the JSON array holds nulls,
        // and both callers skip such entries and report them.
        String offlineJson = dergilikApplication.getSharedPreferences("myprefs", Context.MODE_PRIVATE).getString("offline", "");
        if (!offlineJson.equals("")) {
            Type type = new TypeToken<ArrayList<OfflineMagazine>>() {
            }.getType();

            return (ArrayList<OfflineMagazine>) new Gson().fromJson(offlineJson, type);
        } else {
            return new ArrayList<OfflineMagazine>();
        }
    }

    /**
     * Deletes all magazines on the server and shows the server's message. The runnable passed to
     * the warning dialog finishes this activity and relaunches it on the current tab, which
     * reloads the lists.
     */
    private void deleteMagazineRequest() {
        showDialog();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                finish();
                // The tab index is read when the runnable runs, so the relaunched screen opens on
                // the tab that was showing then.
                newIntentDeepLink(getContext(), viewPager.getCurrentItem());
            }
        };
        NetworkLayer.getMagazineApi().deleteAll().enqueue(new retrofit2.Callback<GeneralServiceResponse>() {
            @Override
            public void onResponse(Call<GeneralServiceResponse> call, Response<GeneralServiceResponse> response) {
                dismissDialog();
                // A successful response shows its body message. An unsuccessful one shows a dialog
                // only when a body and message are present; without them no dialog appears and the
                // screen is not relaunched.
                if (response.isSuccessful()) {
                    Utils.warningDialog(getContext(), response.body().getMessage(), "", R.drawable.icon_modal_warning, runnable);


                } else if (response.body() != null && response.body().getMessage() != null) {
                    Utils.warningDialog(getContext(), response.body().getMessage(), "", R.drawable.icon_modal_warning, runnable);
                }
            }

            @Override
            public void onFailure(Call<GeneralServiceResponse> call, Throwable t) {
                // A network failure only closes the progress dialog; the user sees no message and
                // the screen stays as it is.
                dismissDialog();
            }
        });
    }

    /**
     * Same flow as deleteMagazineRequest, against the newspaper endpoint that removes all of the
     * user's newspapers.
     */
    private void deleteNewspaperRequest() {
        showDialog();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                finish();
                newIntentDeepLink(getContext(), viewPager.getCurrentItem());
            }
        };
        NetworkLayer.getNewspaperApi().deleteUserAll().enqueue(new retrofit2.Callback<GeneralServiceResponse>() {
            @Override
            public void onResponse(Call<GeneralServiceResponse> call, Response<GeneralServiceResponse> response) {
                dismissDialog();
                if (response.isSuccessful()) {
                    Utils.warningDialog(getContext(), response.body().getMessage(), "", R.drawable.icon_modal_warning, runnable);
                } else if (response.body() != null && response.body().getMessage() != null) {
                    Utils.warningDialog(getContext(), response.body().getMessage(), "", R.drawable.icon_modal_warning, runnable);
                }
            }

            @Override
            public void onFailure(Call<GeneralServiceResponse> call, Throwable t) {
                dismissDialog();
            }
        });
    }

    /**
     * Same flow as deleteMagazineRequest for books, which are deleted through the magazine API.
     */
    private void deleteBookRequest() {
        showDialog();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                finish();
                newIntentDeepLink(getContext(), viewPager.getCurrentItem());
            }
        };
        // The endpoint replies with the app's own Response model, hence the fully qualified name
        // next to Retrofit's Response.
        NetworkLayer.getMagazineApi().deleteAllBook().enqueue(new retrofit2.Callback<com.meltemex.dergilik.models.responses.Response>() {
            @Override
            public void onResponse(Call<com.meltemex.dergilik.models.responses.Response> call, Response<com.meltemex.dergilik.models.responses.Response> response) {
                dismissDialog();
                if (response.isSuccessful()) {
                    Utils.warningDialog(getContext(), response.body().getMessage(), "", R.drawable.icon_modal_warning, runnable);


                } else if (response.body() != null && response.body().getMessage() != null) {
                    Utils.warningDialog(getContext(), response.body().getMessage(), "", R.drawable.icon_modal_warning, runnable);
                }
            }

            @Override
            public void onFailure(Call<com.meltemex.dergilik.models.responses.Response> call, Throwable t) {
                dismissDialog();
            }
        });
    }

    public void deleteUserMagazine(final int id) {
        // Removes one magazine on the server and then its local download record. No progress
        // dialog is shown, and a network failure does nothing.
        NetworkLayer.getMagazineApi().deleteUserMagazine(id).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    DergilikLogger.logDebug(" BenimkilerActivity - dergi silme basarili ");
                    try {
                        // A failure while removing the download record is logged and reported but
                        // does not undo the server delete.
                        DownloadCheckService.deleteDownload("" + id, getContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    viewPager.setCurrentItem(viewPager.getCurrentItem());
                } else {
                    DergilikLogger.logDebug(" BenimkilerActivity - dergi silme basarisiz ");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    public void deleteUserMagazine(final Items newspaper) {
        // A major newspaper is deleted by newspaper id alone and its download record is keyed by
        // that id. Any other item is deleted by newspaper id plus its own id, and its record is
        // keyed by the item id.
        if (newspaper.isMajor()) {
            showDialog();
            NetworkLayer.getNewspaperApi().deleteUserDownload(newspaper.getNewspaperId()).enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    dismissDialog();
                    if (response.isSuccessful()) {
                        try {
                            DownloadCheckService.deleteDownload("" + newspaper.getNewspaperId(), getContext());
                            // Index 1 is the newspaper tab in the order built in onCreate.
                            viewPager.setCurrentItem(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    dismissDialog();
                }
            });
        } else {
            showDialog();
            NetworkLayer.getNewspaperApi().deleteUserDownload(newspaper.getNewspaperId(), newspaper.getId()).enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    dismissDialog();
                    if (response.isSuccessful()) {
                        try {
                            DownloadCheckService.deleteDownload("" + newspaper.getId(), getContext());
                            // Index 1 is the newspaper tab here as well.
                            viewPager.setCurrentItem(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    dismissDialog();
                }
            });
        }
    }

    public void favMagazine(final Magazine magazine) {
        // Sends the magazine id in a RemoveFavorite body to the favourites delete endpoint.
        // Success moves the pager to index 3, and the progress dialog closes on every outcome.
        showDialog();
        DergilikLogger.logDebug(" BenimkilerActivity - " + magazine.getName() + " - " + magazine.getTitle() + " - " + magazine.getTerm() + " dergisi favorilerden kaldırılıyor");
        RemoveFavorite removeFavorite = new RemoveFavorite();
        removeFavorite.setFavorites(magazine.getMagazineId());
        NetworkLayer.getMagazineApi().postDeleteFavourites(removeFavorite).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    DergilikLogger.logDebug(" BenimkilerActivity - favorilerden kaldirma basarili ");
                    viewPager.setCurrentItem(3);
                } else {
                    DergilikLogger.logDebug(" BenimkilerActivity - favorilerden kaldirma basarisiz ");
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissDialog();
            }
        });
    }

    /**
     * Two steps run in order. The group's bookmarked pages are fetched first. Then all saved pages
     * of the magazine's group are removed on the server, and after that succeeds the fetched
     * pages' local PDFs are deleted. The second call starts only after the first completes.
     */
    public void removeAllPagesRequest(final Magazine magazine) {
        DergilikLogger.logDebug(" BenimkilerActivity - " + magazine.getName() + " - " + magazine.getTitle() + " - " + magazine.getTerm() + " dergisi sayfalar\u0131 toplu halde siliniyor");
        showDialog();
        // Pages are looked up by the magazine's group id. An unsuccessful or failed fetch passes
        // null, so the server removal still runs but no local files are deleted.
        NetworkLayer.getMagazineApi().getAllBookmarkedPages(magazine.getGroupId()).enqueue(new retrofit2.Callback<ArrayList<ResponseSayfaDetay>>() {
            @Override
            public void onResponse(Call<ArrayList<ResponseSayfaDetay>> call, Response<ArrayList<ResponseSayfaDetay>> response) {
                removeAllPages(magazine, response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(Call<ArrayList<ResponseSayfaDetay>> call, Throwable t) {
                removeAllPages(magazine, null);
            }
        });
    }

    /**
     * Closes the progress dialog that removeAllPagesRequest opened, on both outcomes.
     */
    private void removeAllPages(final Magazine magazine, final ArrayList<ResponseSayfaDetay> responseSayfaDetay) {
        NetworkLayer.getMagazineApi().getRemoveAllPages(magazine.getGroupId()).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dismissDialog();
                if (response.isSuccessful()) {
                    DergilikLogger.logDebug(" BenimkilerActivity - sayfalarin silme islemi basarili");
                    viewPager.setCurrentItem(4);
                    if (responseSayfaDetay != null) {
                        for (ResponseSayfaDetay sayfaDetay : responseSayfaDetay) {
                            // Each bookmarked page's PDF is found by its magazine id. Missing
                            // files are skipped, and a failed delete is reported without stopping
                            // the loop.
                            File file = Utils.getPdfFile(sayfaDetay.getMagazineId());
                            if (file.exists()) {
                                try {
                                    file.delete();
                                } catch (Exception e) {
                                    Crashlytics.logException(e);
                                }
                            }
                        }
                    }
                } else {
                    DergilikLogger.logDebug(" BenimkilerActivity - sayfalarin silme islemi basarisiz");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissDialog();
            }
        });
    }

    /**
     * Starts login and finishes this screen, so back does not return to it without a profile.
     */
    private void openLoginActivity() {
        LoginActivity.newIntent(this);
        finish();
    }


    public void removeCropyImage(final Cropy cropy) {
        // Removes one cropy on the server by its id. Success moves the pager to index 5, and the
        // progress dialog closes on both outcomes.
        showDialog();
        NetworkLayer.getMagazineApi().removeCropy(cropy.getId()).enqueue(new retrofit2.Callback<ResponseCropy>() {
            @Override
            public void onResponse(Call<ResponseCropy> call, Response<ResponseCropy> response) {
                dismissDialog();
                if (response.isSuccessful()) {
                    viewPager.setCurrentItem(5);
                }
            }

            @Override
            public void onFailure(Call<ResponseCropy> call, Throwable t) {
                dismissDialog();
            }
        });
    }

    private void setFragmentsAdapter() {

        // Pushes the delete-mode flag into each created tab; the book and Kliplerim tabs rebuild
        // without it. It runs after every flip of selectedDeleteIcon so the tabs match the toolbar
        // icon.
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment page = adapter.getPage(i);
            if (page instanceof DergilerimFragment) {
                ((DergilerimFragment) page).setAdapter(selectedDeleteIcon);
            } else if (page instanceof GazetelerimFragment) {
                ((GazetelerimFragment) page).setAdapter(selectedDeleteIcon);
            } else if (page instanceof MyBookFragment) {
                ((MyBookFragment) page).setAdapter();
            } else if (page instanceof FavorilerimFragment) {
                ((FavorilerimFragment) page).setAdapterForDeleteOperation(selectedDeleteIcon);
            } else if (page instanceof SayfalarimFragment) {
                ((SayfalarimFragment) page).setAdapterForDeleteOperation(selectedDeleteIcon);
            } else if (page instanceof KliplerimFragment) {
                ((KliplerimFragment) page).setAdapter();
            }
        }
    }

    /**
     * Branches on the current tab's fragment class. It reports the screen name, and for the
     * magazine and newspaper tabs it also relabels the delete button and recomputes the delete
     * bar. Favourites, pages and Kliplerim hide the bar, and the book tab leaves it as it is.
     */
    private void sendDimension() {
        int position = 0;
        if (viewPager == null) {
            position = 0;
        } else {
            position = viewPager.getCurrentItem();
        }
        if (adapter == null || position >= adapter.getCount()) return;
        Fragment fragment = adapter.getPage(position);
        if (fragment instanceof DergilerimFragment) {
            // selectedDelete shows the bar only in delete mode; goneRlDeleteButton then hides the
            // button again if the tab's list is empty.
            selectedDelete();
            sendDimension("Dergi", "\u0130ndirdiklerim - Dergilerim");
            tvDelete.setText(getResources().getString(R.string.delete_new));
            goneRlDeleteButton();
        } else if (fragment instanceof GazetelerimFragment) {
            selectedDelete();
            sendDimension("Gazete", "\u0130ndirdiklerim - Gazetelerim");
            tvDelete.setText(getResources().getString(R.string.delete_newspaper));
            goneRlDeleteButton();
        } else if (fragment instanceof MyBookFragment) {
            sendDimension("Kitap", "\u0130ndirdiklerim - Kitaplar\u0131m");
        } else if (fragment instanceof FavorilerimFragment) {

            sendDimension("Favoriler", "\u0130ndirdiklerim - Favorilerim");
            rlDeleteButton.setVisibility(View.GONE);
            tvDeleteText.setVisibility(View.GONE);

        } else if (fragment instanceof SayfalarimFragment) {
            rlDeleteButton.setVisibility(View.GONE);
            tvDeleteText.setVisibility(View.GONE);
            sendDimension("Sayfalar\u0131m", "\u0130ndirdiklerim - Sayfalar\u0131m");
        } else if (fragment instanceof KliplerimFragment) {
            rlDeleteButton.setVisibility(View.GONE);
            tvDeleteText.setVisibility(View.GONE);
            sendDimension("Kliplerim", "\u0130ndirdiklerim - Kliplerim");
        }
    }

    public void selectedDelete() {
        // Does nothing while delete mode is off, so the bar cannot appear then.
        if (selectedDeleteIcon) {
            rlDeleteButton.setVisibility(View.VISIBLE);
            tvDeleteText.setVisibility(View.VISIBLE);
            tvDeleteText.setText(R.string.delete_text);
        }
    }

    private void sendDimension(String contentType, String screenName) {
        // Sends the screen name with a Category page type to the application's custom dimension
        // call.
        AnalyticsList analyticsList = new AnalyticsList();
        analyticsList.addPageType("Category");
        dergilikApplication.sendCustomDimensionAndMetric(screenName,analyticsList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs the per-tab setup so the delete bar and analytics match the visible tab after
        // returning to the screen.
        sendDimension();

    }

    @Override
    public void addMagazine(Magazine magazine) {
        // Duplicates are not filtered, so adding the same magazine twice lists it twice.
        selectedMagazineArrayList.add(magazine);
        Log.v("selectedMagazine", "" + selectedMagazineArrayList.size());
    }

    @Override
    public void removeMAgazine(Magazine magazine) {
        // Matches by magazine id, not by object identity, so a different Magazine instance with
        // the same id also removes the entry.
        for (int i = 0; i < selectedMagazineArrayList.size(); i++) {
            if (magazine.getMagazineId() == selectedMagazineArrayList.get(i).getMagazineId()) {
                selectedMagazineArrayList.remove(i);
                Log.v("selectedMagazine2", "" + selectedMagazineArrayList.size());

            }
        }
    }

    public ArrayList<Magazine> getMagazine() {
        return selectedMagazineArrayList;
    }

    @Override
    public void addNewspaper(Items newspaper) {
        selectedNewspaperArrayList.add(newspaper);
        Log.v("selectedNewspaper", "" + selectedNewspaperArrayList.size());
    }

    @Override
    public void removeNewspaper(Items newspaper) {
        // Matches by newspaper id, so every selected item with that newspaper id is removed, not
        // only the one passed. After a removal, i-- re-checks the element that shifted into slot
        // i. For example, from [A(np 5), B(np 5), C(np 8)], removing an np 5 item drops A,
        // re-checks index 0, drops B, and leaves [C].
        for (int i = 0; i < selectedNewspaperArrayList.size(); i++) {
            if (newspaper.getNewspaperId() == selectedNewspaperArrayList.get(i).getNewspaperId()) {
                selectedNewspaperArrayList.remove(i);
                i--;
                Log.v("selectedNewspaper2", "" + selectedNewspaperArrayList.size());
            }
        }
    }

    public void visibilityRlDeleteButton() {
        // When the current magazine or newspaper tab's list is empty, hides the delete button and
        // switches the text to the empty message. A non-empty list changes nothing here.
        int position = 0;
        if (viewPager == null) {
            position = 0;
        } else {
            position = viewPager.getCurrentItem();
        }
        Fragment fragment = adapter.getPage(position);
        if (fragment instanceof DergilerimFragment) {
            ArrayList<Magazine> magazine = ((DergilerimFragment) fragment).getMagazine();
            if (magazine.size() == 0) {
                rlDeleteButton.setVisibility(View.GONE);
                tvDeleteText.setText(R.string.delete_text_empty);
                Log.e("visibilityRlDelete", "visibilityRlDelete");

            }
        } else if (fragment instanceof GazetelerimFragment) {
            ArrayList<NewspaperDetail> newspapers = ((GazetelerimFragment) fragment).getNewspapers();
            if (newspapers.size() == 0) {
                rlDeleteButton.setVisibility(View.GONE);
                tvDeleteText.setText(R.string.delete_text_empty);
                Log.e("visibilityRlDelete", "visibilityRlDelete");
            }

        }
    }

    public void goneRlDeleteButton() {


        // Acts only in delete mode. An empty list on the current tab hides the button through
        // visibilityRlDeleteButton; otherwise selectedDelete shows the bar.
        if (selectedDeleteIcon) {
            int position = 0;
            if (viewPager == null) {
                position = 0;
            } else {
                position = viewPager.getCurrentItem();
            }
            Fragment fragment = adapter.getPage(position);
            if (fragment instanceof DergilerimFragment) {
                ArrayList<Magazine> magazineArrayList = ((DergilerimFragment) fragment).getMagazine();
                if (magazineArrayList.isEmpty()) {
                    visibilityRlDeleteButton();
                } else {
                    selectedDelete();
                }
            } else if (fragment instanceof GazetelerimFragment) {
                ArrayList<NewspaperDetail> newspaperArrayList = ((GazetelerimFragment) fragment).getNewspapers();
                if (newspaperArrayList.isEmpty()) {
                    visibilityRlDeleteButton();
                } else {
                    selectedDelete();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen while in delete mode turns delete mode off, which also empties both
        // static selections, so selections made in delete mode do not outlast a pause.
        if (selectedDeleteIcon) {
            deleteMagazines();
        }
    }
}
