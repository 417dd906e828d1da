/*
 * Shows one newspaper issue: loads its entries by id from the newspaper service, shows them in a
 * cover-flow pager with a dot indicator, and lists earlier issues below. Launch data comes from
 * the newIntent extras or a deep link and is read in onCreate, and onStart then loads through
 * refresh. The exception is the PUBLISHER_ID sentinel, where getLastNewspaper first resolves the
 * real id. The read button downloads the selected entry, or opens it in the PDF viewer once
 * decryption ends. The bus subscriber getMessage updates the button and auto-opens an entry when
 * its download finishes and the application-wide marker map holds it. gazeteDetay, lastPosition,
 * pageId, pageNumber and shareFlag are shared by all of these paths.
 */
package com.meltemex.dergilik.activities;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.adapters.NewspaperCoverFlowAdapter;
import com.meltemex.dergilik.adapters.NewspaperViewPagerAdapter;
import com.meltemex.dergilik.databinding.ActivityGazeteDetayBinding;
import com.meltemex.dergilik.events.NewspaperDetailEvent;
import com.meltemex.dergilik.listeners.DebouncedClickListener;
import com.meltemex.dergilik.listeners.GazetelikDownloadListener;
import com.meltemex.dergilik.listeners.RecyclerTouchHandler;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.NewspaperDetail;
import com.meltemex.dergilik.models.OfflineMagazine;
import com.meltemex.dergilik.models.PreviousNewspapers;
import com.meltemex.dergilik.models.Profile;
import com.meltemex.dergilik.models.Returns;
import com.meltemex.dergilik.models.analytics.AnalyticsList;
import com.meltemex.dergilik.models.responses.GeneralServiceResponse;
import com.meltemex.dergilik.models.responses.ResponseGazeteDetay;
import com.meltemex.dergilik.network.ObsalioUserSync;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.services.DownloadCheckService;
import com.meltemex.dergilik.utils.SpaceItemDecoration;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.DownloadInfoHelper;
import com.meltemex.dergilik.utils.DownloadQueueManager;
import com.meltemex.dergilik.utils.AdManager;
import com.meltemex.dergilik.utils.ShareUtils;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.meltemex.mozillaonline.providers.downloads.MagazineDownloader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import me.crosswall.lib.coverflow.CoverFlow;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DergilikLogger;
import com.meltemex.dergilik.otto.BusStation;
import unnamed.ErrorEvent;
import com.squareup.otto.Subscribe;

/**
 * Implements the download listener so that cancel requests for this screen reach
 * DownloadCheckService. Registration on the main Otto bus is tied to onResume and onPause.
 */
public class NewspaperDetailActivity extends TTSBaseActivity implements GazetelikDownloadListener {
    /**
     * Keys used for intent extras and saved state. NEWSPAPER always carries the issue id as a
     * String, so every reader parses it with Integer.parseInt.
     */
    private static final String NEWSPAPER = "magazine";
    private static final String PUBLISHER = "publisher";
    private static final String NATIONAL_OR_LOCAL = "nationalOrLocal";
    /**
     * Two newIntent overloads store their tabID argument under this key, and onCreate reads it
     * back into pageId, not into lastPosition.
     */
    private static final String NEWSPAPER_ID = "newspaper_id";
    private static final String TAB_ID = "tabid";
    private static final String NEWSPAPER_PAGE_NUM = "newspaper_page_num";
    private static final String UPDATE_TODAY = "update_today";
    private static final String NEWSPAPER_QUOTA = "newspaper_quota";
    /**
     * Sentinel issue id meaning the publisher's latest issue is not yet known. While newspaperId
     * holds it, onStart skips refresh and getLastNewspaper supplies the real id. The
     * "lastnewspaper" deep link returns the same value, 100.
     */
    private static final int PUBLISHER_ID = 100;
    /**
     * Request code passed to the storage permission check before sharing.
     */
    private static final int WRITE_EXTERNAL = 54;

    /**
     * Replaced with a fresh list on every refresh. It is handed to the share helper and stored per
     * entry id when a download starts.
     */
    private AnalyticsList analyticsList = new AnalyticsList();

    private NewspaperCoverFlowAdapter adapter;

    /**
     * Text shown in tvUpdateToday only when the issue is not flagged as updated today.
     */
    private String newspaperQuota = "";
    /**
     * "0" means no specific page was asked for. openPage acts only on other values, and
     * openPdfActivity resets it to "0" after each open attempt, so a requested page is used once.
     */
    private String pageNumber = "0";
    /**
     * Static, so one value is shared by every instance and outlives a single launch. Three of the
     * five newIntent overloads overwrite it with the caller's simple class name, and the other two
     * leave the previous value. It feeds the analytics source type and the sendProductDetail gate.
     */
    private static String activityName = "";

    /**
     * Set true by each refresh and cleared after the product detail is sent, so at most one send
     * happens per load.
     */
    private boolean sendDetail = true;

    /**
     * Null until the first successful load, which is why many handlers check it or catch
     * exceptions.
     */
    private ResponseGazeteDetay gazeteDetay;
    private int newspaperId;
    /**
     * Entry id to preselect. Each successful refresh moves lastPosition to the last entry whose id
     * matches, and it stays set until resetLastPositionToZeroForUI clears it.
     */
    private int pageId;
    /**
     * Pager index of the selected entry. Read, share, saved state and openPage all index the
     * detail list with it.
     */
    private int lastPosition;
    private int publisherId;
    private String nationalOrLocal;
    /**
     * Reset to false on each refresh and forwarded unchanged to the PDF viewer.
     */
    private boolean isNowDownloaded = false;

    private boolean updateToday;
    /**
     * False while paused and while a share request is running. openPdfActivity and
     * openReadingIfAllowed open nothing while it is false. onResume sets it back to true, and so
     * do the share failure paths.
     */
    private boolean shareFlag = true;
    /**
     * Kept so that setViewPagerUi can detach the previous listener before attaching a new one.
     * Otherwise every reload would stack another listener on the same pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    private ActivityGazeteDetayBinding binding;

    /**
     * The int passed as tabID ends up as pageId, which preselects the entry with that id after
     * loading.
     */
    public static void newIntent(Context context, int magazine, int tabID) {
        Intent intent = new Intent(context, NewspaperDetailActivity.class);
        intent.putExtra(NEWSPAPER, "" + magazine);
        intent.putExtra(NEWSPAPER_ID, tabID);
        activityName = context.getClass().getSimpleName();
        context.startActivity(intent);
    }

    /**
     * Starts publisher mode. onCreate turns a nonzero PUBLISHER extra into the PUBLISHER_ID
     * sentinel and asks for the publisher's latest issue. activityName is left unchanged.
     */
    public static void newIntent(Context context, int magazine, boolean deneme) {
        Intent intent = new Intent(context, NewspaperDetailActivity.class);
        intent.putExtra(PUBLISHER, magazine);
        context.startActivity(intent);
    }

    /**
     * Launch from a listing. It carries the national/local flag used by analytics and the
     * previous-issue adapter, plus the update-today flag and quota text shown under the pager.
     */
    public static void newIntent(Context context, int magazine, String nationalOrLocal, boolean isUpdateToday, String newspaperQuota) {
        Intent intent = new Intent(context, NewspaperDetailActivity.class);
        intent.putExtra(NEWSPAPER, "" + magazine);
        intent.putExtra(NATIONAL_OR_LOCAL, nationalOrLocal);
        intent.putExtra(UPDATE_TODAY, isUpdateToday);
        intent.putExtra(NEWSPAPER_QUOTA, newspaperQuota);
        activityName = context.getClass().getSimpleName();
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a Context that is not an Activity, which
     * Android otherwise rejects.
     */
    public static void newIntent(Context context, int magazine) {
        Intent intent = new Intent(context, NewspaperDetailActivity.class);
        intent.putExtra(NEWSPAPER, "" + magazine);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityName = context.getClass().getSimpleName();
        context.startActivity(intent);
    }

    /**
     * With a page number, the entry is opened straight in the PDF viewer after loading, provided
     * the signed-in user already has it downloaded. activityName is not updated.
     */
    public static void newIntent(Context context, int magazine, int tabID, String newspaperPageNumber) {
        Intent intent = new Intent(context, NewspaperDetailActivity.class);
        intent.putExtra(NEWSPAPER, "" + magazine);
        intent.putExtra(NEWSPAPER_ID, tabID);
        intent.putExtra(NEWSPAPER_PAGE_NUM, newspaperPageNumber);
        context.startActivity(intent);
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_gazete_detay;
    }

    @Override
    public boolean disableSetContentView() {
        return false;
    }

    @Override
    Context getContext() {
        return NewspaperDetailActivity.this;
    }

    /**
     * Called after every pager rebuild. notifyDataSetChanged makes the dot count follow the new
     * adapter, and setCurrentItem keeps the highlighted dot on the preselected page.
     */
    private void bindIndicator(ViewPager pager) {
        binding.indicator.setViewPager(pager);
        binding.indicator.notifyDataSetChanged();
        binding.indicator.setCurrentItem(pager.getCurrentItem());
    }

    /**
     * Adds the title and id of the pager's current entry only when that index lies inside a loaded
     * detail list. Before loading, or with a stale index, only the plain message is logged.
     */
    private void addLogDetails(String msg) {
        if (binding.pcNewspapers.getViewPager() != null && gazeteDetay != null && gazeteDetay.getNewspaperDetailList() != null &&
                binding.pcNewspapers.getViewPager().getCurrentItem() < gazeteDetay.getNewspaperDetailList().size() &&
                gazeteDetay.getNewspaperDetailList().get(binding.pcNewspapers.getViewPager().getCurrentItem()) != null) {
            NewspaperDetail selected = gazeteDetay.getNewspaperDetailList().get(binding.pcNewspapers.getViewPager().getCurrentItem());
            DergilikLogger.logDebug(" NewspaperDetailActivity - " + msg + " title = " + selected.getTitle() + " / id = " + selected.getNewspaperId());

            String message = msg + " title = " + selected.getTitle() + " / id = " + selected.getNewspaperId();
        } else {
            DergilikLogger.logDebug(" NewspaperDetailActivity - " + msg);
        }
    }

    /**
     * When the entry's PDF file is missing but a download record still exists, the record for that
     * entry id is deleted. Any exception is sent to Crashlytics and swallowed, so one entry cannot
     * stop the loop in newspaperForceDeleteFromStorageControl.
     */
    private void fileExistInStorageControl(NewspaperDetail selected, File dest, DownloadInfo info) {
        if (!dest.exists() && info != null) {
            try {
                addLogDetails("gazete silme basarili");
                try {
                    DownloadCheckService.deleteDownload(selected.getId() + "", getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            } catch (Exception e) {
                System.err.println("Problem writing to the file statsTest.txt");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Resolves publisherId to its latest issue id and loads it with isLast true, so no progress
     * dialog is shown. A successful reply without an id closes the screen. Unsuccessful replies
     * and network failures leave the screen unchanged.
     */
    private void getLastNewspaper() {
        ServiceFactory.getNewspaperService().getLastNewspaper(publisherId).enqueue(new Callback<Returns>() {
            @Override
            public void onResponse(Call<Returns> call, Response<Returns> response) {
                if (response.isSuccessful()) {
                    if (response.body().getId() != null) {
                        newspaperId = Integer.valueOf(response.body().getId());
                        refresh(newspaperId, true);
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<Returns> call, Throwable t) {

            }
        });
    }

    /**
     * Requires the storage permission, then clears shareFlag so no PDF opens while sharing. It
     * fetches share text for the entry at lastPosition. The message is the localized share text
     * with the title, two newlines, then the server text. On success shareFlag stays false until
     * the next onResume.
     */
    private void getShareInfo() {
        if (isReadExternalStoragePermissionGranted(WRITE_EXTERNAL)) {
            shareFlag = false;
            showDialog();
            ServiceFactory.getMagazineService().getShareInfo("newspaper", gazeteDetay.getNewspaperDetailList().get(lastPosition).getId()).enqueue(new Callback<GeneralServiceResponse>() {
                @Override
                public void onResponse(Call<GeneralServiceResponse> call, Response<GeneralServiceResponse> response) {
                    dismissDialog();
                    if (response.isSuccessful() && response.body().isSuccess() && gazeteDetay.getNewspaperDetailList().get(lastPosition) != null) {
                        String message = getString(R.string.newspaper_share_text, gazeteDetay.getNewspaperDetailList().get(lastPosition).getTitle()) +
                                "\n\n" + response.body().getMessage();

                        // Runs on a new thread because Glide's submit().get() blocks until the
                        // image is ready, and Glide refuses to do that on the main thread.
                        new Thread(() -> loadBitmapAndShare(message)).start();
                    }
                }

                // The override caps the decoded thumbnail at 1000 by 1000 pixels before it is
                // handed to the share helper. Interruption or a load failure restores shareFlag so
                // reading works again.
                private void loadBitmapAndShare(String message) {
                    try {
                        Bitmap bitmap = Glide.with(NewspaperDetailActivity.this.getContext())
                                .asBitmap()
                                .load(gazeteDetay.getNewspaperDetailList().get(lastPosition).getThumbnail())
                                .apply(new RequestOptions().override(1000, 1000))
                                .submit()
                                .get();

                        ShareUtils.shareImage(NewspaperDetailActivity.this, bitmap, message, analyticsList, gazeteDetay.getNewspaperDetailList().get(lastPosition).getTitle());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        shareFlag = true;
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        shareFlag = true;
                    }
                }

                @Override
                public void onFailure(Call<GeneralServiceResponse> call, Throwable t) {
                    dismissDialog();
                    shareFlag = true;
                }
            });
        } else {
            Toast.makeText(getContext(), getResources().getString(R.string.set_permission), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Debounced to ignore rapid repeat taps. Taps before the first load do nothing.
     */
    private void handleShareComponent() {
        ivToolbarShare.setVisibility(View.VISIBLE);
        ivToolbarShare.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (gazeteDetay != null) {
                    getShareInfo();
                }
            }
        });
    }

    /**
     * Applies only when the issue is not flagged as updated today, so the update-today text from
     * isNewspaperUpdated is never overwritten. For example, with updateToday false and quota "3"
     * the label shows "3". With a null or empty quota it is hidden.
     */
    private void isNewspaperQuota(boolean isUpdateToday, String newspaperQuota) {
        if (!isUpdateToday) {
            if (newspaperQuota != null && !newspaperQuota.equals("")) {
                binding.tvUpdateToday.setText(newspaperQuota);
                binding.tvUpdateToday.setVisibility(View.VISIBLE);
            } else {
                binding.tvUpdateToday.setVisibility(View.GONE);
            }
        }
    }

    private void isNewspaperUpdated(boolean isUpdateToday) {
        if (isUpdateToday) {
            binding.tvUpdateToday.setVisibility(View.VISIBLE);
            binding.tvUpdateToday.setText(R.string.update_today_text);
        }
    }

    /**
     * For each entry, a zero-length PDF file is deleted first. The offline list is then synced,
     * and finally a download record with no file behind it is dropped. Deleting first matters: a
     * truncated file then counts as missing, and its record is removed in the same pass. refresh
     * calls this only when a user profile exists.
     */
    private void newspaperForceDeleteFromStorageControl() {
        // One list is shared by the whole loop. Entries appended for earlier items are therefore
        // included in each later save.
        List<OfflineMagazine> offlineMagazineList = SharedPrefUtils.getInstance().getOfflineMagazines();

        for (NewspaperDetail selected : gazeteDetay.getNewspaperDetailList()) {
            File dest = AppUtils.getPdfFile(selected.getId());
            if (dest.exists() && dest.length() == 0) {
                dest.delete();
            }
            DownloadInfo info = DownloadInfoHelper.getInstance().getDownloadInfo(selected.getId());
            offlineMagazineControl(offlineMagazineList, selected, info);
            fileExistInStorageControl(selected, dest, info);
        }
    }

    /**
     * Rebuilds the pager. It then keeps only previous issues whose issue string differs from the
     * current one (compared ignoring case), reports them as impressions, and hides the
     * previous-issues section when none remain.
     */
    private void newspaperSetUI() {
        if (gazeteDetay.getNewspaperDetailList() != null) {
            setViewPagerUi();
            ArrayList<PreviousNewspapers> previous = new ArrayList<>();
            for (PreviousNewspapers newspaper : gazeteDetay.getPreviousNewspapers()) {
                if (!newspaper.getIssue().equalsIgnoreCase(gazeteDetay.getIssue())) {
                    previous.add(newspaper);
                }
            }
            sendImpression(previous, "Gazete Detay");

            binding.llPreviousIssues.setVisibility(previous.size() == 0 ? View.GONE : View.VISIBLE);
            adapter.setData(previous);
            runOnUiThread(() -> bindPreviousAdapter());
        }
    }

    /**
     * Acts only for entries that have a download record. An offline entry matches when its id is
     * positive and equal to the entry id. Without a match, the entry is appended with the
     * formatted issue date in both date fields and its thumbnail, and the whole list is saved. The
     * caller's list is changed in place.
     */
    private void offlineMagazineControl(List<OfflineMagazine> offlineMagazineList, NewspaperDetail selected, DownloadInfo info) {
        if (info != null) {
            addLogDetails("offline gazete kontrolu ");
            boolean isOfflineNewspaperExist = false;
            for (OfflineMagazine offlineMagazine : offlineMagazineList) {
                if (offlineMagazine != null) {
                    try {
                        if (offlineMagazine.getMagazineId() > 0 && selected.getId() == offlineMagazine.getMagazineId()) {
                            isOfflineNewspaperExist = true;
                        }
                    } catch (Exception e) {
                        addLogDetails("offline gazeteler kontrolu hatasi 1 - " + e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }

            if (!isOfflineNewspaperExist) {
                try {
                    addLogDetails("offline gazeteler online gazeteler ile esitleniyor - Gazete Id - " + selected.getId());
                    String dateFormat = AppUtils.formatDate(gazeteDetay.getIssue(), false, getContext());
                    offlineMagazineList.add(new OfflineMagazine(selected.getId(), dateFormat, selected.getThumbnail(), dateFormat));
                    SharedPrefUtils.getInstance().setOfflineMagazines(offlineMagazineList);
                } catch (Exception e) {
                    addLogDetails("offline gazeteler kontrolu hatasi 2 - " + e);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
    }

    /**
     * The Handler binds to the calling thread's looper, which here is the main thread. The
     * runnable polls once a second while the id is in the application's decrypt list. It then
     * dismisses the progress dialog, falls back to an empty path when no local URI is known, and
     * opens the viewer.
     */
    private void openPdfActivity(int selectedNewspaperId, String detailPageTitle, String issue, int publisherId) {
        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            private void dismissProgress() {
                dismissDialog();
            }

            @Override
            public void run() {
                // Retry every second while the newspaper is still being decrypted
                if (DergilikApplication.getContext().getDecryptArray().contains(String.valueOf(selectedNewspaperId))) {
                    handler.postDelayed(this, 1000);

                    addLogDetails("gazete sifreleniyor. 1 saniye sonra tekrar denenecek.");
                    String waitingLog = "LİSTEDE AZ BEKLEEEEEE = " + selectedNewspaperId;
                    String decryptListLog = "ŞİFRE LİSTESİ = " + DergilikApplication.getContext().getDecryptArray().toString();
                } else {
                    addLogDetails("Gazete aciliyor.");
                    runOnUiThread(this::dismissProgress);
                    // Drops any other queued copy of this runnable, so a finished poll cannot fire
                    // again.
                    handler.removeCallbacks(this);
                    String downloadPath = DownloadInfoHelper.getInstance().getLocalUri(selectedNewspaperId);
                    if (downloadPath == null) {
                        downloadPath = "";
                    }
                    // Defaults to true when the check below throws, for example if the pager or
                    // list is missing. If the user swiped to another entry while waiting, the ids
                    // differ and nothing opens.
                    boolean isOpenCurrentPage = true;
                    try {
                        isOpenCurrentPage = (selectedNewspaperId == gazeteDetay.getNewspaperDetailList().get(binding.pcNewspapers.getViewPager().getCurrentItem()).getId());
                    } catch (Exception ignored) {

                    }
                    if (shareFlag && isOpenCurrentPage) {
                        PDFViewerActivity.showPdfDocument(Uri.parse(downloadPath), detailPageTitle, selectedNewspaperId, false, false,
                                "NewspaperDetailActivity", false, pageNumber, getContext(),
                                issue, nationalOrLocal, isNowDownloaded, publisherId);
                    }
                    // Reset even when nothing opened, so a deep-linked page number is attempted
                    // only once.
                    pageNumber = "0";
                }
            }
        };

        handler.post(r);
    }

    /**
     * Clears the auto-open marker once the download has STATUS_SUCCESSFUL and full progress.
     */
    private void removeClickList(NewspaperDetail newspaperDetail) {
        // Without this removal, getMessage would still find the marker for a completed download
        // and auto-open the entry on the next bus message.
        DownloadInfo info = DownloadInfoHelper.getInstance().getDownloadInfo(newspaperDetail.getId());

        if (info != null) {
            if (DergilikApplication.getContext().getDownloadClickedNewspaper().containsKey(String.valueOf(newspaperDetail.getId()))
                    && info.getStatus() == DownloadManager.STATUS_SUCCESSFUL &&
                    info.getCurrentProgress() == info.getTotalProgress()) {

                DergilikApplication.getContext().getDownloadClickedNewspaper().remove(String.valueOf(newspaperDetail.getId()));

            }
        }
    }

    /**
     * Sent only when activityName is this class's or MainActivity's simple name, and only once per
     * load because sendDetail is cleared.
     */
    private void sendProductDetail() {
        if (sendDetail) {
            if (activityName != null &&
                    (activityName.equals(NewspaperDetailActivity.class.getSimpleName()) ||
                            activityName.equals(MainActivity.class.getSimpleName()))) {

                DergilikApplication.getContext().sendProductDetail(gazeteDetay, nationalOrLocal);
                sendDetail = false;
            }
        }
    }

    /**
     * Called only from onCreate. Calling it again would add another item decoration and double the
     * spacing between previous issues.
     */
    private void setPreviousRV() {
        binding.rvPrevious.addItemDecoration(new SpaceItemDecoration(getContext(), R.dimen.newspaper_cowerflow_margin, R.dimen.newspaper_cowerflow_recycler_spacing));
        new RecyclerTouchHandler(binding.rvPrevious).attachListeners();
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvPrevious.setLayoutManager(llm);
    }

    /**
     * A new pager adapter is built for every load. Its local variable shadows the field of the
     * same name, which belongs to the previous-issues list. The offscreen limit equals the page
     * count, so every entry's page stays alive. A cover tap reads only when it lands on
     * lastPosition.
     */
    private void setViewPagerUi() {
        String formattedDate = AppUtils.formatDate(gazeteDetay.getIssue(), false, getContext());
        NewspaperViewPagerAdapter adapter = new NewspaperViewPagerAdapter(
                getSupportFragmentManager(),
                gazeteDetay.getNewspaperDetailList(),
                formattedDate, gazeteDetay, new NewspaperViewPagerAdapter.NewspaperPageClickListener() {
            @Override
            public void onPageClick(int position) {
                if (position == lastPosition) {
                    setReadButtonClick();
                }
            }
        });

        binding.pcNewspapers.setOverlapEnabled(true);
        ViewPager viewPager = binding.pcNewspapers.getViewPager();
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
        // Set before the listener is attached, so this programmatic move does not go through
        // onPageScrollStateChanged.
        viewPager.setCurrentItem(lastPosition);
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NewspaperDetail selectedNewspaperDetail = gazeteDetay.getNewspaperDetailList().get(position);
                removeClickList(selectedNewspaperDetail);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Forward swipes update lastPosition at IDLE and backward swipes at SETTLING.
                // Example: from 1, swiping to 2 settles with current 2 and updates to 2 at idle.
                // Swiping back from 2 to 1 updates to 1 while settling.
                if ((lastPosition < viewPager.getCurrentItem() && state == ViewPager.SCROLL_STATE_IDLE) ||
                        (lastPosition > viewPager.getCurrentItem() && state == ViewPager.SCROLL_STATE_SETTLING)) {
                    lastPosition = viewPager.getCurrentItem();
                }
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        CoverFlow.Builder builder = new CoverFlow.Builder();
        builder.with(viewPager);
        // Cover-flow look: side pages shrink by the 0.30 factor, with no extra spacing and the
        // dimension resource as page margin.
        builder.scale((float) 0.30);
        builder.pagerMargin(getResources().getDimensionPixelSize(R.dimen.overlap_pager_margin));
        builder.spaceSize(0);
        builder.build();
        // Posted so that it runs after the pager has created its first page. Only page 0's view is
        // raised, to elevation 8.
        viewPager.post(() -> {
            if (viewPager.getAdapter() != null) {
                Fragment zero = (Fragment)
                        viewPager.getAdapter().instantiateItem(viewPager, 0);
                if (zero.getView() != null)
                    ViewCompat.setElevation(zero.getView(), 8.0f);
            }
        });
        runOnUiThread(() -> bindIndicator(viewPager));
    }

    /**
     * Used by the delayed auto-open in getMessage, so an issue whose download finishes while the
     * screen is paused is not opened.
     */
    private void openReadingIfAllowed(NewspaperDetail selected, int position) {
        if (shareFlag) {
            hemenOku(selected.getId(), position);
        }
    }

    private void showReadButton() {
        binding.flRead.setVisibility(View.VISIBLE);
    }

    private void bindPreviousAdapter() {
        binding.rvPrevious.setAdapter(adapter);
    }

    /**
     * Same action as the listener method below. It logs and cancels the download with the given
     * id.
     */
    public void cancelDownload(String id) {
        addLogDetails("download cancel tiklandi");
        DownloadCheckService.cancelDownload(id);
    }

    @Override
    public void cancelDownloadGazetelik(Activity activity, String id) {
        addLogDetails("download cancel tiklandi");
        DownloadCheckService.cancelDownload(id);
    }

    public int deepLinkIntentNew(Intent intent) {
        String action = intent.getAction();
        String url = intent.getDataString();

        int newspaperId = -1;

        if (Intent.ACTION_VIEW.equals(action) && url != null) {
            String[] split = url.split("/");
            if (split[2].equals("open.reader-app.example")) {
                // Five pieces under the expected host mean host/kind/id. If kind is
                // "lastnewspaper", in any case, the last piece is a publisher id and the
                // PUBLISHER_ID sentinel is returned.
                if (split.length == 5) {
                    if (split[3].toLowerCase().equals("lastnewspaper")) {
                        publisherId = Integer.parseInt(split[4]);
                        newspaperId = 100;
                    } else {
                        newspaperId = Integer.parseInt(split[4]);
                    }
                } else if (split.length == 6) {
                    // Values above 10000000 are page ids, smaller ones page numbers; other text, such
                    // as a date, is neither.
                    if (!split[5].matches("\\d+")) {
                        pageNumber = "0";
                    } else if (Integer.valueOf(split[5]) > 10000000) {
                        pageId = Integer.valueOf(split[5]);
                    } else {
                        pageNumber = split[5];
                    }
                    newspaperId = Integer.parseInt(split[4]);
                } else if (split.length == 7) {
                    pageId = Integer.valueOf(split[5]);
                    pageNumber = split[6];
                    newspaperId = Integer.parseInt(split[4]);
                }
            } else {
                if (split.length == 4) {
                    if (split[2].toLowerCase().equals("lastnewspaper")) {
                        publisherId = Integer.parseInt(split[3]);
                        newspaperId = 100;
                    } else {
                        newspaperId = Integer.parseInt(split[3]);
                    }
                } else if (split.length == 5) {
                    // Same split as in the host branch: above 10000000 is a page id, other digits a
                    // page number, other text neither.
                    if (!split[4].matches("\\d+")) {
                        pageNumber = "0";
                    } else if (Integer.valueOf(split[4]) > 10000000) {
                        pageId = Integer.valueOf(split[4]);
                    } else {
                        pageNumber = split[4];
                    }
                    newspaperId = Integer.parseInt(split[3]);
                } else if (split.length == 6) {
                    pageId = Integer.valueOf(split[4]);
                    pageNumber = split[5];
                    newspaperId = Integer.parseInt(split[3]);
                }
            }
        }

        return newspaperId;
    }

    /**
     * The analytics content name is the text after the first "-" in the title, so "Paper - Sports"
     * gives " Sports", and "A-B-C" gives "B". The analytics list is registered under the entry id
     * before the downloader starts.
     */
    public void downloadStructure(NewspaperDetail selectedNewspaper) {
        analyticsList.addContentName(selectedNewspaper.getTitle().contains("-") ? selectedNewspaper.getTitle().split("-")[1] : selectedNewspaper.getTitle());

        analyticsList.addDownloadMb(selectedNewspaper.getFileSize());
        DergilikApplication.getContext().getDownloadEventHashMap().put(selectedNewspaper.getId(), analyticsList);
        MagazineDownloader magazineDownloader = new MagazineDownloader(selectedNewspaper, DergilikApplication.getContext(), getContext());
        magazineDownloader.start();
    }

    /**
     * Otto subscriber for any String posted on the main bus. The message text is ignored, and
     * every post re-evaluates the read button for the pager's current entry. It only receives
     * posts between onResume and onPause. Any exception is recorded and swallowed.
     */
    @Subscribe
    public void getMessage(String message) {
        try {
            if (gazeteDetay != null) {
                if (!DergilikApplication.getContext().isUserLoggedIn()) {
                    return;
                }

                int currentItem = binding.pcNewspapers.getViewPager().getCurrentItem();
                NewspaperDetail selected = gazeteDetay.getNewspaperDetailList().get(currentItem);
                // A queued download hides the button, and the check stops here.
                if (DownloadQueueManager.getInstance().isQueued(String.valueOf(selected.getId()))) {
                    binding.flRead.setVisibility(View.INVISIBLE);
                    return;
                }

                DownloadInfo info = DownloadInfoHelper.getInstance().getDownloadInfo(selected.getId());
                if (info != null) {
                    if (DergilikApplication.getContext().getDownloadClickedNewspaper().containsKey(String.valueOf(selected.getId()))
                            && info.getStatus() == DownloadManager.STATUS_SUCCESSFUL
                            && info.getCurrentProgress() == info.getTotalProgress()) {

                        addLogDetails("Gazete indirmesi tamamlandi ototamik acilacak = " + info.toString());
                        // The marker is removed right away, so repeated messages cannot schedule
                        // the auto-open twice. The delayed call still checks shareFlag, so a
                        // paused screen does not open the entry.
                        new Handler().postDelayed(() -> openReadingIfAllowed(selected, currentItem), 1000);

                        DergilikApplication.getContext().getDownloadClickedNewspaper().remove(String.valueOf(selected.getId()));
                    }

                    // STATUS_PENDING or STATUS_RUNNING hides the button. Any other status shows it after 1 s, and
                    // with no record at all it shows at once.
                    if (info.getStatus() == DownloadManager.STATUS_RUNNING ||
                            info.getStatus() == DownloadManager.STATUS_PENDING) {
                        binding.flRead.setVisibility(View.INVISIBLE);
                    } else {
                        new Handler().postDelayed(() -> showReadButton(), 1000);
                    }
                } else {
                    binding.flRead.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * A negative position means lastPosition. Nothing happens unless the id at that position
     * equals selectedNewspaperId. With no stored profile the user goes to sign-in with the entry
     * id.
     */
    public void hemenOku(int selectedNewspaperId, int position) {
        position = position < 0 ? lastPosition : position;

        Profile userProfile = SharedPrefUtils.getInstance().getUserProfile();
        int selectedId = gazeteDetay.getNewspaperDetailList().get(position).getId();
        String newspaperID = selectedId + "";
        NewspaperDetail selected = gazeteDetay.getNewspaperDetailList().get(position);

        if (selectedNewspaperId == selected.getId()) {
            if (userProfile == null) {
                addLogDetails("Kullanıcı girişi yapılmamış");

                SignInActivity.newIntent(getContext(), getContext().getClass().getSimpleName(), newspaperID);
            } else {
                NewspaperDetail selectedClickedNewspaper = gazeteDetay.getNewspaperDetailList().get(position);

                int newspaperId = selectedClickedNewspaper.getNewspaperId();

                String newspaperTitle;

                // Entries after the first get the first entry's title as a prefix unless their
                // title already has a dash. For example, "Daily" at index 0 and "Sports" at index
                // 2 give "Daily - Sports".
                if (position == 0 || selectedClickedNewspaper.getTitle().contains("-")) {
                    newspaperTitle = selectedClickedNewspaper.getTitle();
                } else {
                    newspaperTitle = gazeteDetay.getNewspaperDetailList().get(0).getTitle() + " - " + selectedClickedNewspaper.getTitle();
                }

                // getNewspaperId, not the entry id, is passed as the viewer's publisherId
                // argument.
                openPdfActivity(Integer.parseInt(newspaperID), newspaperTitle, selected.getIssue(), newspaperId);
            }
        }
    }

    /**
     * Routes the toolbar back icon through onBackPressed, so the task-root handling there also
     * applies.
     */
    public void leftMenu() {
        ivToolbarLeft.setImageResource(R.drawable.icon_ustbar_back);
        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLogDetails("geri butonu tıklandı");
                onBackPressed();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 5643, the selection is reset to the first entry and the issue reloads
        // with the progress dialog. Other codes go to the base class.
        if (requestCode == 5643) {
            resetLastPositionToZeroForUI();
            refresh(newspaperId, false);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // When the base class does not consume the press, the activity finishes. If it was its
        // task's root, MainActivity is started.
        if (!consumeBackPress()) {
            super.onBackPressed();
            if (isTaskRoot()) {
                MainActivity.start(NewspaperDetailActivity.this, 0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are bound from the root view, which the base class has already inflated.
        binding = ActivityGazeteDetayBinding.bind(findViewById(R.id.ccRootView));

        DownloadCheckService.startDownloadService(getContext());

        handleShareComponent();

        setPreviousRV();

        ivToolbarRight.setVisibility(View.GONE);

        leftMenu();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // newspaperId is still 0 at this point, so the check below is true only when a nonzero
            // PUBLISHER extra set the sentinel.
            if (extras.getInt(PUBLISHER) != 0) {
                newspaperId = PUBLISHER_ID;
                publisherId = extras.getInt(PUBLISHER);
            }

            if (newspaperId == PUBLISHER_ID) {
                getLastNewspaper();
            }
        }

        // A deep link overrides the extras. The second parse repeats the same field assignments.
        if (deepLinkIntentNew(getIntent()) != -1) {
            newspaperId = deepLinkIntentNew(getIntent());

            if (newspaperId == PUBLISHER_ID) {
                getLastNewspaper();
            }
        } else if (extras != null && newspaperId != PUBLISHER_ID) {
            // A plain launch. It needs the NEWSPAPER extra as a numeric string, or parseInt
            // throws.
            newspaperId = Integer.parseInt(extras.getString(NEWSPAPER));
            lastPosition = extras.getInt(TAB_ID);
            pageId = extras.getInt(NEWSPAPER_ID);
            nationalOrLocal = extras.getString(NATIONAL_OR_LOCAL);
            pageNumber = extras.getString(NEWSPAPER_PAGE_NUM, "0");
            updateToday = extras.getBoolean(UPDATE_TODAY, false);
            newspaperQuota = extras.getString(NEWSPAPER_QUOTA);
        }

        // Restored state overrides the id and position from the extras or deep link. pageId and
        // pageNumber still come from the launch data.
        if (savedInstanceState != null) {
            newspaperId = Integer.parseInt(savedInstanceState.getString(NEWSPAPER));
            lastPosition = savedInstanceState.getInt(TAB_ID);
        }

        // Created only after nationalOrLocal is known, because the adapter takes it in its
        // constructor. Loading happens later, in onStart.
        adapter = new NewspaperCoverFlowAdapter(this, nationalOrLocal);
        isNewspaperUpdated(updateToday);
        isNewspaperQuota(updateToday, newspaperQuota);
        binding.flRead.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                setReadButtonClick();
            }
        });
    }

    @Override
    protected void onDestroy() {
        DergilikLogger.logDebug(" NewspaperDetailActivity - Activity kapatildi. ");
        super.onDestroy();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent event) {
        if (event.getCode().equals("erroCode") && gazeteDetay.getNewspaperDetailList() != null
                && gazeteDetay.getNewspaperDetailList().size() > 0) {
            OfferedPackagesActivity.start(getContext(), gazeteDetay.getNewspaperDetailList().get(0).getNewspaperId());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int id = deepLinkIntentNew(intent);
        if (id != -1) {
            newspaperId = id;
            if (id == PUBLISHER_ID) {
                getLastNewspaper();
            } else {
                refresh(id, false);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        shareFlag = false;
        try {
            BusStation.getMainThreadBus().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        shareFlag = true;

        // Clears the current issue's auto-open marker unless its status is STATUS_RUNNING. Before the first
        // load gazeteDetay is null, and the exception is swallowed.
        try {
            int currentItem = binding.pcNewspapers.getViewPager().getCurrentItem();
            NewspaperDetail selected = gazeteDetay.getNewspaperDetailList().get(currentItem);
            DownloadInfo info = DownloadInfoHelper.getInstance().getDownloadInfo(selected.getId());
            if (info != null && info.getStatus() != DownloadManager.STATUS_RUNNING) {
                DergilikApplication.getContext().getDownloadClickedNewspaper().remove(String.valueOf(selected.getId()));
            }
        } catch (Exception e) {
        }

        // Registered last, so no bus message is handled before the marker cleanup above has run.
        BusStation.getMainThreadBus().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        outState.putString(NEWSPAPER, "" + newspaperId);
        outState.putInt(TAB_ID, lastPosition);
        if (gazeteDetay != null && gazeteDetay.getNewspaperDetailList() != null && gazeteDetay.getNewspaperDetailList().size() > 0) {
            int id = gazeteDetay.getNewspaperDetailList().get(lastPosition).getId();
            outState.putString("newspaper_id", id + "");
        }
    }

    /**
     * Every start reloads the detail, including the first one after onCreate, unless the
     * publisher's latest issue is still being resolved.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (newspaperId != PUBLISHER_ID) {
            refresh(newspaperId, false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        dismissDialog();
    }

    /**
     * Runs after each load. It only acts when a page number was supplied. A not-yet-downloaded
     * entry is left alone, and pageNumber keeps its value, so the next refresh tries again. The
     * title is built the same way as in hemenOku.
     */
    public void openPage() {
        if (!pageNumber.equals("0")) {
            int selectedId = gazeteDetay.getNewspaperDetailList().get(lastPosition).getId();
            NewspaperDetail selected = gazeteDetay.getNewspaperDetailList().get(lastPosition);

            if (!DergilikApplication.getContext().isUserLoggedIn()) {
                addLogDetails("openPage. Kullanıcı girişi yapılmamış");

                SignInActivity.newIntent(getContext(), getContext().getClass().getSimpleName(), String.valueOf(selectedId));
            } else {
                if (DownloadInfoHelper.getInstance().isDownloadComplete(selectedId)) {
                    addLogDetails("openPage. Gazete açılıyor");
                    int newspaperId = gazeteDetay.getNewspaperDetailList().get(lastPosition).getNewspaperId();
                    String newspaperTitle;

                    if (lastPosition == 0 || gazeteDetay.getNewspaperDetailList().get(lastPosition).getTitle().contains("-")) {
                        newspaperTitle = gazeteDetay.getNewspaperDetailList().get(lastPosition).getTitle();
                    } else {
                        newspaperTitle = gazeteDetay.getNewspaperDetailList().get(0).getTitle() + " - " + gazeteDetay.getNewspaperDetailList().get(lastPosition).getTitle();
                    }

                    openPdfActivity(selectedId, newspaperTitle, selected.getIssue(), newspaperId);
                }
            }
        }
    }

    /**
     * Every call shows the detail ad, scrolls to the top and starts a new analytics list. isLast
     * true skips the progress dialog. On a failure or a non-success reply the current screen
     * content stays as it is.
     */
    public void refresh(int newspaperId, boolean isLast) {
        AdManager.getInstance().showNewspaperDetailAd(this);
        isNowDownloaded = false;
        binding.svScroll.scrollTo(0, 0);
        analyticsList = new AnalyticsList();
        analyticsList.addSourceType(activityName);
        analyticsList.addContentType("Gazete");
        analyticsList.addPageType("Detail");
        analyticsList.addNationalOrLocal(nationalOrLocal);
        this.newspaperId = newspaperId;
        if (!isLast) {
            showDialog();
        }
        sendDetail = true;
        ServiceFactory.getNewspaperService().getNewsPaper(this.newspaperId).enqueue(new Callback<ResponseGazeteDetay>() {
            @Override
            public void onResponse(Call<ResponseGazeteDetay> call, Response<ResponseGazeteDetay> response) {
                dismissDialog();
                if (response.isSuccessful()) {
                    gazeteDetay = response.body();
                    if (gazeteDetay != null) {
                        DergilikLogger.logDebug("======================================================");
                        addLogDetails("GAZETE ACILDI.");
                        DergilikLogger.logDebug("======================================================");
                        // An empty entry list leaves the previous pager and state untouched.
                        if (gazeteDetay.getNewspaperDetailList() != null && gazeteDetay.getNewspaperDetailList().size() > 0) {
                            NewspaperDetail selectedNewspaperDetail = gazeteDetay.getNewspaperDetailList().get(0);

                            analyticsList.addContentName(selectedNewspaperDetail.getTitle());
                            analyticsList.addDownloadMb(selectedNewspaperDetail.getFileSize());

                            NewspaperDetailEvent newspaperDetailEvent = new NewspaperDetailEvent();
                            newspaperDetailEvent.setNewspaperId(NewspaperDetailActivity.this.newspaperId);
                            newspaperDetailEvent.setNewspaperName(selectedNewspaperDetail.getTitle());
                            ObsalioUserSync.sendObsalioEvent(newspaperDetailEvent);

                            if (SharedPrefUtils.getInstance().getUserProfile() != null) {
                                newspaperForceDeleteFromStorageControl();
                            }

                            // With several matches, the last one wins. A pageId of 0 matches only
                            // an entry whose id is 0.
                            for (int i = 0; i < gazeteDetay.getNewspaperDetailList().size(); i++) {
                                if (gazeteDetay.getNewspaperDetailList().get(i).getId() == pageId) {
                                    lastPosition = i;
                                }
                            }

                            // Clamps a restored or stale index. For example, a saved 4 with three
                            // entries becomes 2. It must run before newspaperSetUI and openPage,
                            // which both index the list with lastPosition.
                            if (lastPosition >= gazeteDetay.getNewspaperDetailList().size()) {
                                lastPosition = gazeteDetay.getNewspaperDetailList().size() - 1;
                            }

                            newspaperSetUI();

                            // Always clears the marker of the first entry, whichever entry ends up
                            // selected.
                            removeClickList(selectedNewspaperDetail);

                            openPage();

                            DergilikApplication.getContext().sendCustomDimensionAndMetric("Gazete Detay", analyticsList);

                            sendProductDetail();
                        }
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                    }
                } else {
                    try {
                        if (response.errorBody() != null) {
                            // The raw error body becomes the analytics error type. Reading it can
                            // throw IOException, which is only printed.
                            analyticsList.addErrorType(response.errorBody().string());
                            DergilikApplication.getContext().sendCustomDimensionAndMetric("Gazete Detay", analyticsList);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseGazeteDetay> call, Throwable t) {
                dismissDialog();
            }
        });
    }

    public void resetLastPositionToZeroForUI() {
        // pageId is cleared too. Otherwise the next refresh would match it again and move the
        // selection away from the first entry.
        pageId = 0;
        lastPosition = 0;
    }

    /**
     * Does nothing while the read button is hidden, and that also covers cover taps routed here
     * from the pager. Logged-out users go to sign in. A download with STATUS_SUCCESSFUL and full progress
     * opens at once. Otherwise a download starts and the issue is marked, so getMessage opens it
     * when the download finishes.
     */
    public void setReadButtonClick() {

        if (binding.flRead.getVisibility() != View.VISIBLE) {
            return;
        }

        addLogDetails("Oku butonu tiklandi.");

        if (!DergilikApplication.getContext().isUserLoggedIn()) {
            SignInActivity.newIntent(getContext(), getContext().getClass().getSimpleName(), String.valueOf(newspaperId));
        } else {
            if (gazeteDetay == null) {
                return;
            }

            // Uses lastPosition rather than the pager's current item, so a tap during a swipe acts
            // on the last settled entry.
            NewspaperDetail detail = gazeteDetay.getNewspaperDetailList().get(lastPosition);

            DownloadInfo info = DownloadInfoHelper.getInstance().getDownloadInfo(detail.getId());

            if (info != null && info.getStatus() == DownloadManager.STATUS_SUCCESSFUL
                    && info.getCurrentProgress() == info.getTotalProgress()) {

                hemenOku(detail.getId(), lastPosition);

            } else {
                downloadStructure(detail);
                // Marked after the download starts. getMessage auto-opens the entry when a bus
                // message arrives with the download complete. onResume, page selection and refresh
                // clear the marker under their own status checks.
                DergilikApplication.getContext().getDownloadClickedNewspaper().put(String.valueOf(detail.getId()), detail);
            }
        }
    }
}
