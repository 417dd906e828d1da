/*
 * Runs the archive screen: a tabbed pager of magazines, newspapers, podcasts (shown only when
 * AppUtils.isPodcastMenuVisible is true), favorites and saved pages, plus a delete mode layered
 * over those tabs. The trash action deleteMagazines either opens a choice dialog on the magazine
 * and newspaper tabs or enters one-by-one delete mode on the others. Child tabs then report picks
 * through addMagazine, addNewspaper and their remove counterparts, which fill two shared selection
 * lists. The bottom panel deletes those picks from the device only, or from the device and the
 * server, and removeDeleteMode empties the lists and restores the normal UI. Whole-category
 * deletes arrive through the AllDataDeleteListener callbacks, and most steps also send analytics
 * and user-sync events.
 */
package com.meltemex.dergilik.fragments.bottomnavbar;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.databinding.FragmentArchiveBinding;
import com.meltemex.dergilik.events.BookmarkPages;
import com.meltemex.dergilik.events.DeleteAllContent;
import com.meltemex.dergilik.events.DeleteContent;
import com.meltemex.dergilik.events.DownloadedMagazines;
import com.meltemex.dergilik.events.FavoriteMagazines;
import com.meltemex.dergilik.events.MyNewspapers;
import com.meltemex.dergilik.fragments.benimkilerTabbar.DergilerimFragment;
import com.meltemex.dergilik.fragments.benimkilerTabbar.FavorilerimFragment;
import com.meltemex.dergilik.fragments.benimkilerTabbar.GazetelerimFragment;
import com.meltemex.dergilik.fragments.benimkilerTabbar.SayfalarimFragment;
import com.meltemex.dergilik.fragments.bottomnavbar.archive.ArchiveDeleteDialogFragment;
import com.meltemex.dergilik.fragments.bottomnavbar.archive.AllDataDeleteListener;
import com.meltemex.dergilik.fragments.bottomnavbar.archive.ArchiveActionListener;
import com.meltemex.dergilik.fragments.bottomnavbar.archive.DeleteActionListener;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.models.NewspaperDeleteModel;
import com.meltemex.dergilik.models.NewspaperDetail;
import com.meltemex.dergilik.models.OfflineMagazine;
import com.meltemex.dergilik.models.analytics.AnalyticsList;
import com.meltemex.dergilik.models.responses.GeneralServiceResponse;
import com.meltemex.dergilik.network.ObsalioUserSync;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.podcast.MyPodcastsFragment;
import com.meltemex.dergilik.services.DownloadCheckService;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.DownloadInfoHelper;
import com.meltemex.dergilik.utils.SharedPrefUtils;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.NavigationHelper;
import unnamed.DergilikLogger;
import unnamed.SlideViewAnimator;

/**
 * Implements the callback interfaces through which child tabs report selections and the delete-all
 * dialog reports its buttons; the selection lists and the delete-mode flag kept here are shared by
 * every tab.
 */
public class ArchiveFragment extends Fragment implements ArchiveActionListener, AllDataDeleteListener, DeleteActionListener {
    private static final String TAG_DELETE_DIALOG = "TAG_DELETE_DIALOG";
    /**
     * Number of partial-delete requests that deleteSelectedDataCompletely starts, one for
     * newspapers and one for magazines; isDeleteFinish waits for this many completions, and an
     * empty list counts as an immediate completion.
     */
    private static final int TOTAL_REQUEST_COUNT = 2;
    private static final String SCREEN_NAME_MAGAZINE = "Dergilerim";
    private static final String SCREEN_NAME_NEWSPAPER = "Gazetelerim";
    private static final String SCREEN_NAME_PODCAST = "Podcastlerim";

    private FragmentArchiveBinding binding;
    private FragmentPagerItemAdapter adapter;

    /**
     * True while delete mode is on; it decides what the back button does, whether onPause tears
     * the mode down, and whether tab switches rebuild the delete panel and hint.
     */
    private boolean selectedDeleteIcon = false;
    /**
     * Counts finished partial-delete requests; it is reset to zero at the start of
     * deleteSelectedDataCompletely and again once it reaches TOTAL_REQUEST_COUNT.
     */
    private int finishedRequestCount = 0;
    /**
     * Holds the host activity only when it implements VisibilityListener; otherwise it stays null
     * and hiding or showing the bottom bar does nothing.
     */
    private ArchiveFragment.VisibilityListener visibilityListener;
    /**
     * Items picked in delete mode, across all tabs; each add or remove recomputes the
     * device-delete button and the panel visibility, and removeDeleteMode empties both lists.
     */
    private ArrayList<Magazine> selectedMagazineArrayList = new ArrayList<>();
    private ArrayList<NewspaperDetail> selectedNewspaperArrayList = new ArrayList<>();
    private SlideViewAnimator slideAnimation = new SlideViewAnimator(1);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof VisibilityListener) {
            visibilityListener = (VisibilityListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with this fragment as lifecycle owner, so it only intercepts back while the
        // fragment is started; in delete mode back leaves delete mode instead of exiting the app.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (selectedDeleteIcon) {
                    removeDeleteMode();
                } else {
                    AppUtils.exitApp(requireContext());
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentArchiveBinding.inflate(inflater);
        binding.setFragmentArchive(this);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewPager();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting to the pager defers the screen events and the delete-panel update to a later
        // main-thread pass; the isAdded check covers the fragment being detached before the
        // runnable runs.
        binding.viewpager.post(this::sendDimensionIfAdded);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen drops delete mode together with its selections, so the user comes
        // back to the normal view.
        if (selectedDeleteIcon) {
            removeDeleteMode();
        }
    }

    @Override
    public void addMagazine(@NonNull Magazine magazine) {
        selectedMagazineArrayList.add(magazine);
        // Enabled only while at least one selected item still has its PDF on disk; see
        // checkListForDeleteButton.
        binding.tvDeleteDevice.setEnabled(checkListForDeleteButton());
        checkBottomView();
    }

    @Override
    public void removeMagazine(@NonNull Magazine magazine) {
        // ArrayList.remove matches by equals and drops only the first equal entry; an item that is
        // not in the list leaves it unchanged.
        selectedMagazineArrayList.remove(magazine);
        binding.tvDeleteDevice.setEnabled(checkListForDeleteButton());
        checkBottomView();
    }

    @Override
    public void addNewspaper(@NonNull NewspaperDetail newspaper) {
        selectedNewspaperArrayList.add(newspaper);
        binding.tvDeleteDevice.setEnabled(checkListForDeleteButton());
        checkBottomView();
    }

    @Override
    public void removeNewspaper(@NonNull NewspaperDetail newspaper) {
        selectedNewspaperArrayList.remove(newspaper);
        binding.tvDeleteDevice.setEnabled(checkListForDeleteButton());
        checkBottomView();
    }

    /**
     * Leaves delete mode, then records the cancel both as a DeleteContent user-sync event and as
     * an analytics event tagged with the current tab's screen name.
     */
    public void cancelDelete() {
        removeDeleteMode();

        sendObsalioCancelEvent();
        sendGaCancelEvent();
    }

    /**
     * Works as a toggle: in delete mode it simply exits. Otherwise the active tab decides: the
     * magazine and newspaper tabs open the three-choice dialog, while podcasts, favorites and
     * pages go straight into one-by-one delete mode, and only the podcast tab logs the click. If
     * the current index is not below the adapter's page count, nothing happens.
     */
    public void deleteMagazines() {
        DergilikLogger.logDebug(ArchiveFragment.class, "Dergi silme butonu tiklandi ");
        if (selectedDeleteIcon) {
            removeDeleteMode();
        } else {
            int currentItem = binding.viewpager.getCurrentItem();
            if (adapter != null && currentItem < adapter.getCount()) {
                Fragment fragment = adapter.getPage(currentItem);
                if (fragment instanceof DergilerimFragment) {
                    showDeleteDialog("MAGAZINE");
                    sendGaDeleteModeSelectEvent(SCREEN_NAME_MAGAZINE, "Clear Button");
                } else if (fragment instanceof GazetelerimFragment) {
                    showDeleteDialog("NEWSPAPER");
                    sendGaDeleteModeSelectEvent(SCREEN_NAME_NEWSPAPER, "Clear Button");
                } else if (fragment instanceof MyPodcastsFragment) {
                    sendGaDeleteModeSelectEvent(SCREEN_NAME_PODCAST, "Clear Button");
                    setDeleteModeOneByOne();
                } else {
                    setDeleteModeOneByOne();
                }
            }
        }
    }

    /**
     * The counter is reset first because both calls below report to isDeleteFinish, which acts
     * only once both have reported. Example: with 2 newspapers and 0 magazines selected, the
     * magazine call finishes at once (counter 1), and the newspaper response later brings it to 2,
     * which ends delete mode.
     */
    public void deleteSelectedDataCompletely() {
        finishedRequestCount = 0;
        deleteSelectedNewspaper();
        deleteSelectedMagazine();
    }

    /**
     * Removes only the local downloads; no server request is made. The events are sent before
     * removeDeleteMode because they read the list sizes, which removeDeleteMode clears to zero.
     */
    public void justDeleteSelectedDataFromDevice() {
        for (NewspaperDetail model : selectedNewspaperArrayList) {
            DownloadCheckService.deleteDownloadById(model.getId(), requireContext());
        }
        for (Magazine magazine : selectedMagazineArrayList) {
            DownloadCheckService.deleteDownloadById(magazine.getMagazineId(), requireContext());
        }
        sendDeleteFromDeviceEvents();
        removeDeleteMode();
    }

    /**
     * Deletes each selected issue's local download first, then sends one request listing every
     * issue. An empty selection still counts as a finished request, so isDeleteFinish can reach
     * its total.
     */
    public void deleteSelectedNewspaper() {
        if (selectedNewspaperArrayList.size() == 0) {
            isDeleteFinish();
            return;
        }
        ArrayList<NewspaperDeleteModel> newspaperDeleteModels = new ArrayList<>();
        for (int i = 0; i < selectedNewspaperArrayList.size(); i++) {
            DownloadCheckService.deleteDownload("" + selectedNewspaperArrayList.get(i).getId(), requireContext());

            NewspaperDeleteModel newspaperModel = new NewspaperDeleteModel();
            newspaperModel.setNewspaperId(selectedNewspaperArrayList.get(i).getNewspaperId());
            // Ids above this value belong to supplements
            if (selectedNewspaperArrayList.get(i).getId() > 20000000) {
                newspaperModel.setSupplementId(selectedNewspaperArrayList.get(i).getId());
            } else {
                // Regular issues carry a null supplement id, so only their newspaper id identifies
                // them in the request.
                newspaperModel.setSupplementId(null);
            }
            newspaperDeleteModels.add(newspaperModel);
        }

        showDialog();
        ServiceFactory.getNewspaperService().deletePartialNewspaper(newspaperDeleteModels).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failure also counts toward the total, but only while the fragment is attached;
                // a detached fragment ignores the callback entirely.
                if (isAdded()) {
                    dismissDialog();
                    isDeleteFinish();
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (isAdded()) {
                    // Runs for any HTTP response, whatever its status code. The events read the
                    // list size here, before isDeleteFinish can clear the lists, so the count
                    // matches what was sent.
                    sendObsalioDeleteEvent("Remove From Archive", "Newspaper", selectedNewspaperArrayList.size());
                    sendGaDeleteCompletelyEvent("Gazete", "Clear Completely", selectedNewspaperArrayList.size());

                    dismissDialog();
                    isDeleteFinish();
                }
            }
        });
    }

    /**
     * Builds one comma-separated id string: for selected ids 5, 9 and 12 the loop yields "5", then
     * "5,9", then "5,9,12". Local downloads are deleted while the string is built, before the
     * request is sent.
     */
    public void deleteSelectedMagazine() {
        if (selectedMagazineArrayList.size() == 0) {
            isDeleteFinish();
            return;
        }
        String magazineDisplayIds = "";
        for (int i = 0; i < selectedMagazineArrayList.size(); i++) {
            DownloadCheckService.deleteDownload("" + selectedMagazineArrayList.get(i).getMagazineId(), requireContext());
            if (magazineDisplayIds.equals("")) {
                magazineDisplayIds = "" + selectedMagazineArrayList.get(i).getMagazineId();
            } else {
                magazineDisplayIds = magazineDisplayIds + "," + selectedMagazineArrayList.get(i).getMagazineId();
            }
        }

        showDialog();
        ServiceFactory.getMagazineService().deletePartial(magazineDisplayIds).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (isAdded()) {
                    dismissDialog();
                    isDeleteFinish();
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (isAdded()) {
                    // As in the newspaper callback, the events come before isDeleteFinish so the
                    // list size is still intact.
                    sendObsalioDeleteEvent("Remove From Archive", "Magazine", selectedMagazineArrayList.size());
                    sendGaDeleteCompletelyEvent("Dergi", "Clear Completely", selectedMagazineArrayList.size());

                    dismissDialog();
                    isDeleteFinish();
                }
            }
        });
    }

    /**
     * Device files are removed at once and the server call is only queued; removeDeleteMode runs
     * right away, without waiting for the server's answer.
     */
    @Override
    public void onAllDataDeleteCompletelyClicked(String contentType) {
        deleteAllFromDevice();
        deleteAllFromService(contentType);
        removeDeleteMode();
    }

    @Override
    public void onAllDataDeleteFromDeviceClicked(String contentType) {
        // Any contentType other than "MAGAZINE" is reported as newspaper content.
        sendObsalioDeleteAllEvent("Delete From Device", "MAGAZINE".equals(contentType) ? "Magazine" : "Newspaper");
        sendGaDeleteAllDataEvent("MAGAZINE".equals(contentType) ? "Dergi" : "Gazete", "Clear from device");

        deleteAllFromDevice();
        removeDeleteMode();
    }

    @Override
    public void onAllDataDeleteCloseClicked(String contentType) {
        // This cancel event carries only the button name, with no content type, unlike the other
        // delete-all events.
        DeleteAllContent deleteAllContent = new DeleteAllContent();
        deleteAllContent.setButtonName("Cancel");
        ObsalioUserSync.sendObsalioEvent(deleteAllContent);

        sendGaDeleteAllDataEvent("MAGAZINE".equals(contentType) ? "Dergi" : "Gazete", "Close");
    }

    /**
     * Shows the delete panel whenever either list holds an item and hides it once both are empty.
     */
    private void checkBottomView() {
        if (selectedNewspaperArrayList.size() > 0 || selectedMagazineArrayList.size() > 0) {
            // Alt kisim acik
            slideAnimation.show(binding.rlDeleteButton);
        } else {
            // Alt kisim kapali
            slideAnimation.hide(binding.rlDeleteButton);
        }
    }

    /**
     * Returns true at the first selected item whose PDF file exists, checking newspapers before
     * magazines. It returns false when nothing is selected or no selected file is on disk, which
     * disables the device-only delete button.
     */
    private boolean checkListForDeleteButton() {
        if (selectedNewspaperArrayList.size() > 0) {
            for (NewspaperDetail detail : selectedNewspaperArrayList) {
                if (AppUtils.getPdfFile(detail.getId()).exists()) {
                    return true;
                }
            }
        }

        if (selectedMagazineArrayList.size() > 0) {
            for (Magazine magazine : selectedMagazineArrayList) {
                if (AppUtils.getPdfFile(magazine.getMagazineId()).exists()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each item's delete flag is reset before the lists are cleared, because after clear() these
     * objects are no longer reachable from here. The button and panel are then recomputed, which
     * leaves the button disabled and the panel hidden.
     */
    private void clearSelectedList() {
        for (int i = 0; i < selectedMagazineArrayList.size(); i++) {
            selectedMagazineArrayList.get(i).setDeleteMagazineBoolean(false);
        }
        for (int i = 0; i < selectedNewspaperArrayList.size(); i++) {
            selectedNewspaperArrayList.get(i).setDeleteMagazineBoolean(false);
        }
        selectedMagazineArrayList.clear();
        selectedNewspaperArrayList.clear();

        binding.tvDeleteDevice.setEnabled(checkListForDeleteButton());
        checkBottomView();
    }

    private void deleteAllFromDevice() {
        // Walks every offline magazine stored in SharedPrefUtils; null entries are reported to
        // Crashlytics and skipped.
        for (OfflineMagazine magazine : SharedPrefUtils.getInstance().getOfflineMagazines()) {
            if (magazine != null) {
                DownloadInfo downloadInfo = DownloadInfoHelper.getInstance().getDownloadInfo(magazine.getMagazineId());
                // Downloads with no info are deleted, and so are those whose status is anything
                // but STATUS_RUNNING. Only entries reporting STATUS_RUNNING are kept.
                if (downloadInfo == null || downloadInfo.getStatus() != DownloadManager.STATUS_RUNNING) {
                    DownloadCheckService.deleteDownloadById(magazine.getMagazineId(), requireContext());
                }
            } else {
                FirebaseCrashlytics.getInstance().recordException(new NullPointerException("OfflineMagazine"));
            }
        }
    }

    private void deleteAllFromService(String contentType) {
        // A contentType other than the two listed cases starts no server request.
        switch (contentType) {
            case "MAGAZINE":
                deleteAllMagazine();
                break;
            case "NEWSPAPER":
                deleteAllNewspaper();
                break;
        }
    }

    /**
     * On a response the dialog is dismissed and the events are sent. If the body carries a
     * message, a warning modal shows it, with the runnable from restartFragment, which reloads the
     * archive at the current tab. A failure only dismisses the dialog.
     */
    private void deleteAllMagazine() {
        showDialog();
        ServiceFactory.getMagazineService().deleteAll().enqueue(new Callback<GeneralServiceResponse>() {

            @Override
            public void onFailure(Call<GeneralServiceResponse> call, Throwable t) {
                if (isAdded()) {
                    dismissDialog();
                }
            }

            @Override
            public void onResponse(Call<GeneralServiceResponse> call, Response<GeneralServiceResponse> response) {
                if (isAdded()) {
                    dismissDialog();

                    sendObsalioDeleteAllEvent("Remove From Archive", "Magazine");
                    sendGaDeleteAllDataEvent("Dergi", "Clear Completely");

                    if (response.body() != null && response.body().getMessage() != null) {
                        AppUtils.showModalDialog(requireContext(), response.body().getMessage(), "", R.drawable.icon_modal_warning, restartFragment());
                    }
                }
            }
        });
    }

    /**
     * Follows the same flow as deleteAllMagazine, but calls the newspaper service's deleteUserAll
     * and uses the newspaper analytics labels.
     */
    private void deleteAllNewspaper() {
        showDialog();
        ServiceFactory.getNewspaperService().deleteUserAll().enqueue(new Callback<GeneralServiceResponse>() {

            @Override
            public void onFailure(Call<GeneralServiceResponse> call, Throwable t) {
                if (isAdded()) {
                    dismissDialog();
                }
            }

            @Override
            public void onResponse(Call<GeneralServiceResponse> call, Response<GeneralServiceResponse> response) {
                if (isAdded()) {
                    dismissDialog();

                    sendObsalioDeleteAllEvent("Remove From Archive", "Newspaper");
                    sendGaDeleteAllDataEvent("Gazete", "Clear Completely");

                    if (response.body() != null && response.body().getMessage() != null) {
                        AppUtils.showModalDialog(requireContext(), response.body().getMessage(), "", R.drawable.icon_modal_warning, restartFragment());
                    }
                }
            }
        });
    }

    /**
     * Does nothing when the fragment is detached or the host is not a BaseActivity; showDialog
     * follows the same rule, so the two calls stay paired.
     */
    private void dismissDialog() {
        if (isAdded() && requireActivity() instanceof BaseActivity) {
            ((BaseActivity) requireActivity()).dismissDialog();
        }
    }

    /**
     * Returns an empty string for the favorites and pages tabs, and for an index that is not below
     * the page count.
     */
    private String getScreenName() {
        int currentItem = binding.viewpager.getCurrentItem();
        String screenName = "";
        if (adapter != null && currentItem < adapter.getCount()) {
            Fragment activeFragment = adapter.getPage(currentItem);
            if (activeFragment instanceof DergilerimFragment) {
                screenName = SCREEN_NAME_MAGAZINE;
            } else if (activeFragment instanceof GazetelerimFragment) {
                screenName = SCREEN_NAME_NEWSPAPER;
            } else if (activeFragment instanceof MyPodcastsFragment) {
                screenName = SCREEN_NAME_PODCAST;
            }
        }
        return screenName;
    }

    private void hideBottomBar() {
        if (visibilityListener != null) {
            visibilityListener.hideBottomBar();
        }
    }

    /**
     * With the podcast menu there are five tabs and podcasts sit at index 2; without it there are
     * four, and index 2 is favorites. The same page number therefore opens a different tab in the
     * two layouts.
     */
    private void initViewPager() {
        FragmentPagerItems.Creator ft;

        if (AppUtils.isPodcastMenuVisible()) {
            ft = FragmentPagerItems.with(requireContext());
            ft.add(R.string.benimkiler_tab_1, DergilerimFragment.class);
            ft.add(R.string.benimkiler_tab_2, GazetelerimFragment.class);
            ft.add(R.string.benimkiler_tab_3, MyPodcastsFragment.class);
            ft.add(R.string.benimkiler_tab_4, FavorilerimFragment.class);
            ft.add(R.string.benimkiler_tab_5, SayfalarimFragment.class);
            binding.layoutArchiveTab.smartTab.setDistributeEvenly(getResources().getBoolean(R.bool.distributeEvenlyArchiveWithPodcastTab));
        } else {
            ft = FragmentPagerItems.with(requireContext());
            ft.add(R.string.benimkiler_tab_1, DergilerimFragment.class);
            ft.add(R.string.benimkiler_tab_2, GazetelerimFragment.class);
            ft.add(R.string.benimkiler_tab_4, FavorilerimFragment.class);
            ft.add(R.string.benimkiler_tab_5, SayfalarimFragment.class);
            binding.layoutArchiveTab.smartTab.setDistributeEvenly(getResources().getBoolean(R.bool.distributeEvenlyArchive));
        }

        adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), ft.create());
        binding.viewpager.setAdapter(adapter);
        // A limit of 5 keeps every tab in range of the current one, since there are at most five.
        // All tab fragments therefore stay created, and the loops over adapter.getPage can reach
        // each of them.
        binding.viewpager.setOffscreenPageLimit(5);
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each tab change sends that tab's screen events and re-evaluates the delete panel
                // for it.
                sendDimension();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        binding.layoutArchiveTab.smartTab.setViewPager(binding.viewpager);

        int pageNumber = 0;

        // A caller can open a given tab through the EXTRA_PAGE_NUMBER_ARCHIVE argument; without
        // arguments the first tab is shown.
        if (getArguments() != null) {
            pageNumber = getArguments().getInt("EXTRA_PAGE_NUMBER_ARCHIVE");
        }

        binding.viewpager.setCurrentItem(pageNumber);
    }

    /**
     * Called once per finished partial-delete request. When the count reaches TOTAL_REQUEST_COUNT
     * it resets, exits delete mode and rebuilds each tab's list. If both selection lists are
     * already empty at that point, it returns without touching the UI.
     */
    private void isDeleteFinish() {
        finishedRequestCount += 1;

        if (finishedRequestCount >= TOTAL_REQUEST_COUNT) {
            finishedRequestCount = 0;
            if (selectedNewspaperArrayList.size() + selectedMagazineArrayList.size() < 1) return;

            // removeDeleteMode sets selectedDeleteIcon to false first, so setFragmentsAdapter
            // receives false here.
            removeDeleteMode();
            setFragmentsAdapter(selectedDeleteIcon);
        }
    }

    private void sendDimensionIfAdded() {
        if (isAdded()) {
            sendDimension();
        }
    }

    private void refreshCurrentPage() {
        // Navigates back to the archive at the current tab index; restartFragment hands this to
        // the modal shown after a delete-all.
        NavigationHelper.navigateToArchiveById(this, binding.viewpager.getCurrentItem());
    }

    /**
     * Passes the flag to each tab fragment's setAdapterForDeleteOperation; a page the adapter has
     * not created fails every instanceof check and is skipped.
     */
    private void refreshListUIForDeleteOperation(boolean selectedDeleteIcon) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment f = adapter.getPage(i);

            if (f instanceof DergilerimFragment) {
                ((DergilerimFragment) f).setAdapterForDeleteOperation(selectedDeleteIcon);
            } else if (f instanceof GazetelerimFragment) {
                ((GazetelerimFragment) f).setAdapterForDeleteOperation(selectedDeleteIcon);
            } else if (f instanceof FavorilerimFragment) {
                ((FavorilerimFragment) f).setAdapterForDeleteOperation(selectedDeleteIcon);
            } else if (f instanceof SayfalarimFragment) {
                ((SayfalarimFragment) f).setAdapterForDeleteOperation(selectedDeleteIcon);
            } else if (f instanceof MyPodcastsFragment) {
                ((MyPodcastsFragment) f).setAdapterForDeleteOperation(selectedDeleteIcon);
            }
        }
    }

    /**
     * Can run when delete mode is already off; each step then just sets the normal state again.
     * The tabs are told the mode has ended before the selections and their flags are cleared.
     */
    private void removeDeleteMode() {
        selectedDeleteIcon = false;
        binding.ivDeleteRight.setImageResource(R.drawable.icon_ustbar_delete);
        showBottomBar();
        slideAnimation.hide(binding.rlDeleteButton);
        binding.tvDeleteText.setVisibility(View.GONE);

        refreshListUIForDeleteOperation(selectedDeleteIcon);
        clearSelectedList();
    }

    /**
     * Builds a plain dialog with three choices. Clear selected enters delete mode with options,
     * clear all opens ArchiveDeleteDialogFragment for the given contentType, and cancel only logs.
     * Each choice sends an analytics event and dismisses the dialog, and an exception from show()
     * is recorded to Crashlytics instead of propagating.
     */
    public void showDeleteDialog(final String contentType) {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_my_downloads_delete);
        TextView tvSingleDelete = dialog.findViewById(R.id.tv_single_delete);
        TextView tvMultipleDelete = dialog.findViewById(R.id.tv_multiple_delete);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);

        // A contentType other than "MAGAZINE" gets the newspaper screen name.
        final String screenName = "MAGAZINE".equals(contentType) ? SCREEN_NAME_MAGAZINE : SCREEN_NAME_NEWSPAPER;

        tvSingleDelete.setOnClickListener(v -> onClearSelectedClicked(screenName, dialog, v));
        tvMultipleDelete.setOnClickListener(v -> onClearAllClicked(contentType, screenName, dialog, v));
        tvCancel.setOnClickListener(v -> onIgnoreClicked(screenName, dialog, v));
        try {
            dialog.show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private Runnable restartFragment() {
        return this::refreshCurrentPage;
    }

    private void onClearSelectedClicked(String screenName, Dialog dialog, View view) {
        setDeleteModeWithOptions();

        sendGaDeleteModeSelectEvent(screenName, "Clear Selected");

        dialog.dismiss();
    }

    private void onIgnoreClicked(String screenName, Dialog dialog, View view) {
        sendGaDeleteModeSelectEvent(screenName, "Ignore");

        dialog.dismiss();
    }

    private void onClearAllClicked(String contentType, String screenName, Dialog dialog, View view) {
        showDeleteAllDialogFragment(contentType);

        sendGaDeleteModeSelectEvent(screenName, "Clear All");

        dialog.dismiss();
    }

    /**
     * Sends one user-sync event and one analytics event per content type. The senders skip any
     * type whose count is zero, so a selection of magazines alone produces only magazine events.
     */
    private void sendDeleteFromDeviceEvents() {
        sendObsalioDeleteEvent("Delete From Device", "Newspaper", selectedNewspaperArrayList.size());
        sendObsalioDeleteEvent("Delete From Device", "Magazine", selectedMagazineArrayList.size());

        sendGaDeleteCompletelyEvent("Gazete", "Clear from device", selectedNewspaperArrayList.size());
        sendGaDeleteCompletelyEvent("Dergi", "Clear from device", selectedMagazineArrayList.size());
    }

    /**
     * Besides sending the screen events, this sets the delete UI for the visible tab: the magazine
     * and newspaper tabs use options mode, the others one-by-one mode. The podcast tab sends its
     * dimension directly with a null analytics list, so it lacks the page type that the overload
     * below adds.
     */
    private void sendDimension() {
        int index = binding.viewpager.getCurrentItem();

        if (adapter != null && index < adapter.getCount()) {
            Fragment activeFragment = adapter.getPage(index);
            if (activeFragment instanceof DergilerimFragment) {
                ObsalioUserSync.sendObsalioEvent(new DownloadedMagazines());
                sendDimension("\u0130ndirdiklerim - Dergilerim");

                setPageModeWithOptions();
            } else if (activeFragment instanceof GazetelerimFragment) {
                ObsalioUserSync.sendObsalioEvent(new MyNewspapers());
                sendDimension("\u0130ndirdiklerim - Gazetelerim");

                setPageModeWithOptions();
            } else if (activeFragment instanceof MyPodcastsFragment) {
                DergilikApplication.getContext().sendCustomDimensionAndMetric("Podcast - My Podcasts", null);

                setPageModeOneByOne();
            } else if (activeFragment instanceof FavorilerimFragment) {
                ObsalioUserSync.sendObsalioEvent(new FavoriteMagazines());
                sendDimension("\u0130ndirdiklerim - Favorilerim");

                setPageModeOneByOne();
            } else if (activeFragment instanceof SayfalarimFragment) {
                ObsalioUserSync.sendObsalioEvent(new BookmarkPages());

                setPageModeOneByOne();
                sendDimension("\u0130ndirdiklerim - Sayfalar\u0131m");
            }
        }
    }

    private void sendGaCancelEvent() {
        String screenName = getScreenName();

        AnalyticsList analyticsList = new AnalyticsList();
        analyticsList.addClearStorageReminder();
        analyticsList.addScreenName(screenName);

        DergilikApplication.getContext().sendEvent("Functions", "Clear Selected Features", "Ignore", analyticsList);
    }

    /**
     * The screen name comes from whichever tab is visible when the event is sent, not from the
     * dialog that triggered it.
     */
    private void sendGaDeleteAllDataEvent(String contentType, String action) {
        AnalyticsList analyticsList = new AnalyticsList();
        analyticsList.addClearStorageReminder();
        analyticsList.addScreenName(getScreenName());
        analyticsList.addDeletedContentType(contentType);

        DergilikApplication.getContext().sendEvent("POP UP", "Clear Publishing", action, analyticsList);
    }

    private void sendGaDeleteCompletelyEvent(String contentType, String action, int count) {
        // A zero count sends nothing, the same rule that sendObsalioDeleteEvent applies.
        if (count > 0) {
            String screenName = getScreenName();

            AnalyticsList analyticsList = new AnalyticsList();
            analyticsList.addClearStorageReminder();
            analyticsList.addScreenName(screenName);
            analyticsList.addDeletedContentType(contentType);
            analyticsList.addSelectedContentCount(count);

            DergilikApplication.getContext().sendEvent("Functions", "Clear Selected Features", action, analyticsList);
        }
    }

    private void sendGaDeleteModeSelectEvent(String screenName, String action) {
        AnalyticsList analyticsList = new AnalyticsList();
        analyticsList.addClearStorageReminder();
        analyticsList.addScreenName(screenName);

        DergilikApplication.getContext().sendEvent("Functions", "Clear Storage", action, analyticsList);
    }

    private void sendObsalioCancelEvent() {
        DeleteContent deleteContent = new DeleteContent();
        deleteContent.setButtonName("Cancel");
        ObsalioUserSync.sendObsalioEvent(deleteContent);
    }

    private void sendObsalioDeleteAllEvent(String action, String contentType) {
        DeleteAllContent deleteAllContent = new DeleteAllContent();
        deleteAllContent.setButtonName(action);
        deleteAllContent.setContentType(contentType);
        ObsalioUserSync.sendObsalioEvent(deleteAllContent);
    }

    private void sendObsalioDeleteEvent(String action, String contentType, int count) {
        // A zero count sends nothing, which keeps empty lists out of the Obsalio delete events.
        if (count > 0) {
            DeleteContent deleteContent = new DeleteContent();
            deleteContent.setButtonName(action);
            deleteContent.setContentType(contentType);
            deleteContent.setContentCount(count);
            ObsalioUserSync.sendObsalioEvent(deleteContent);
        }
    }

    /**
     * Entering delete mode hides the bottom navigation bar and also the delete panel, since
     * nothing is picked yet; checkBottomView brings the panel back once a tab reports a selection.
     */
    private void setDeleteMode() {
        selectedDeleteIcon = true;
        binding.ivDeleteRight.setImageResource(R.drawable.icon_ustbar_delete_orange);
        hideBottomBar();
        slideAnimation.hide(binding.rlDeleteButton);

        refreshListUIForDeleteOperation(selectedDeleteIcon);
    }

    /**
     * Sets a hint only on the magazine and newspaper tabs. When that tab's list is empty, it shows
     * the empty-list text and hides the panel; otherwise it shows the normal delete text. Other
     * tabs leave the hint unchanged.
     */
    private void setDeleteModeNewspaperAndMagazinePage() {
        int currentPageIndex = binding.viewpager.getCurrentItem();

        Fragment activeFragment = adapter.getPage(currentPageIndex);
        if (activeFragment instanceof DergilerimFragment) {
            binding.tvDeleteText.setVisibility(View.VISIBLE);
            if (((DergilerimFragment) activeFragment).getMagazine().isEmpty()) {
                slideAnimation.hide(binding.rlDeleteButton);
                binding.tvDeleteText.setText(R.string.delete_text_empty);
            } else {
                binding.tvDeleteText.setText(R.string.delete_text);
            }
        } else if (activeFragment instanceof GazetelerimFragment) {
            binding.tvDeleteText.setVisibility(View.VISIBLE);
            if (((GazetelerimFragment) activeFragment).getNewspapers().isEmpty()) {
                slideAnimation.hide(binding.rlDeleteButton);
                binding.tvDeleteText.setText(R.string.delete_text_empty);
            } else {
                binding.tvDeleteText.setText(R.string.delete_text);
            }
        }
    }

    private void setDeleteModeOneByOne() {
        setDeleteMode();

        binding.tvDeleteText.setVisibility(View.GONE);
    }

    private void setDeleteModeWithOptions() {
        setDeleteMode();
        setDeleteModeNewspaperAndMagazinePage();
    }

    /**
     * Unlike refreshListUIForDeleteOperation, this gives the magazine and newspaper tabs
     * setAdapter, which isDeleteFinish uses to rebuild their lists after a delete; the other tabs
     * receive the same delete-operation call as before.
     */
    private void setFragmentsAdapter(boolean selected) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment f = adapter.getPage(i);
            if (f instanceof DergilerimFragment) {
                ((DergilerimFragment) f).setAdapter(selected);
            } else if (f instanceof GazetelerimFragment) {
                ((GazetelerimFragment) f).setAdapter(selected);
            } else if (f instanceof FavorilerimFragment) {
                ((FavorilerimFragment) f).setAdapterForDeleteOperation(selected);
            } else if (f instanceof SayfalarimFragment) {
                ((SayfalarimFragment) f).setAdapterForDeleteOperation(selected);
            } else if (f instanceof MyPodcastsFragment) {
                ((MyPodcastsFragment) f).setAdapterForDeleteOperation(selected);
            }
        }
    }

    /**
     * Moving to a tab without delete options while in delete mode hides the panel but keeps the
     * selections; setPageModeWithOptions shows it again when a magazine or newspaper tab becomes
     * active.
     */
    private void setPageModeOneByOne() {
        if (selectedDeleteIcon) {
            slideAnimation.hide(binding.rlDeleteButton);
        }
        binding.tvDeleteText.setVisibility(View.GONE);
    }

    private void setPageModeWithOptions() {
        // The panel is rebuilt from the current selections before the tab's hint is applied, so an
        // empty tab can still hide it again.
        if (selectedDeleteIcon) {
            checkBottomView();
            setDeleteModeNewspaperAndMagazinePage();
        } else {
            binding.tvDeleteText.setVisibility(View.GONE);
        }
    }

    private void showBottomBar() {
        if (visibilityListener != null) {
            visibilityListener.showBottomBar();
        }
    }

    /**
     * Shown on the child fragment manager under TAG_DELETE_DIALOG.
     */
    private void showDeleteAllDialogFragment(String contentType) {
        ArchiveDeleteDialogFragment.Factory.newInstance(contentType)
                .show(getChildFragmentManager(), TAG_DELETE_DIALOG);
    }

    private void showDialog() {
        if (isAdded() && requireActivity() instanceof BaseActivity) {
            ((BaseActivity) requireActivity()).showDialog();
        }
    }

    /**
     * Tags the screen with page type "Category" before sending it as a custom dimension.
     */
    private void sendDimension(String screenName) {
        AnalyticsList analyticsList = new AnalyticsList();
        analyticsList.addPageType("Category");

        DergilikApplication.getContext().sendCustomDimensionAndMetric(screenName, analyticsList);
    }

    /**
     * The host activity implements this to hide and show its bottom bar; onAttach picks it up only
     * when the context implements it.
     */
    public interface VisibilityListener {

        void hideBottomBar();

        void showBottomBar();
    }
}
