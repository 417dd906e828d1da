/*
 * Shows the automatic-download settings screen: a master switch, a notification switch, and a list
 * of saved entries that each have their own switch and can be deleted in a delete mode. onStart
 * fetches the settings from the server and stores them application-wide. It then fills the
 * switches, builds an AutoDownloadAdapter over the shared data, and only then wires the listeners
 * through afterOnCreateView. The master switch, the per-entry switches and removals each send a
 * request behind the activity's progress dialog, and on success they edit the shared settings.
 * When a master-switch request fails, the switch is put back with its listener detached so that no
 * second request fires.
 */
package com.meltemex.dergilik.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.AutoDownloadSearchActivity;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.adapters.AutoDownloadAdapter;
import com.meltemex.dergilik.databinding.FragmentAutoDownloadBinding;
import com.meltemex.dergilik.events.Autodownload;
import com.meltemex.dergilik.events.AutodownloadNotif;
import com.meltemex.dergilik.events.Settings;
import com.meltemex.dergilik.listeners.AutoDownloadListener;
import com.meltemex.dergilik.listeners.DebouncedClickListener;
import com.meltemex.dergilik.models.AutoDownloadList;
import com.meltemex.dergilik.models.responses.AutoDownloads;
import com.meltemex.dergilik.models.responses.ResponseAutoDownloadList;
import com.meltemex.dergilik.models.responses.ResponseSettings;
import com.meltemex.dergilik.network.ObsalioUserSync;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DergilikLogger;

/**
 * Settings screen for automatic downloads. The list and its flags live in the application-wide
 * ResponseSettings, not in this fragment. Each successful server call edits that shared copy and
 * then calls ObsalioUserSync.syncAutoDownloadMagazines so both stay in step.
 */
public class AutoDownloadFragment extends Fragment implements AutoDownloadListener {


    /**
     * Replaced by a new instance on each settings load and each successful master-switch change,
     * so ivSil and removeAutoDownload notify whichever adapter is current; it stays unset until a
     * settings load succeeds while an activity is attached.
     */
    AutoDownloadAdapter autoCompleteAdapter;
    /**
     * Whether the list is in delete mode. It is copied into the shared ResponseSettings through
     * setDeleteFlag each time it changes, and reset to false on every settings load and whenever
     * auto download is switched off.
     */
    private boolean deleteFlag;
    private FragmentAutoDownloadBinding binding;
    /**
     * Hosting activity, cast in onCreateView, whose showDialog and dismissDialog bracket the
     * server requests here.
     */
    BaseActivity baseActivity;

    /**
     * Listener of the master switch. The analytics event carries the new state and is sent before
     * the request, whatever the request's outcome. On success, the switch's state is mirrored into
     * the notification switch, the shared settings, the delete icon or disabled text, and a
     * freshly built adapter. On an error response or a network failure, the switch is flipped back
     * through restoreAllAutoDownloads.
     */
    private void toggleAutoDownload(CompoundButton buttonView, boolean isChecked){
        sendObsalioAutoDownloadEvent(isChecked);
        if (binding.tbAllAutoDownloads.isChecked()) {
            baseActivity.showDialog();
            ServiceFactory.getMagazineService().getAutoDownloadEnable()
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                // The notification listener is detached before setChecked so that
                                // the forced change neither sends a notification event nor updates
                                // notification types; setTbAutoDownloadNotification reattaches it
                                // two lines later.
                                releaseTbAutoDownloadNotification();
                                // Turning auto download on also stores the notification preference
                                // as on, matching the switch that is forced on below.
                                SharedPrefUtils.getInstance().setObsalioNotificationTypeEnabled(true);
                                binding.tbAutoDownloadNotification.setChecked(true);
                                binding.tbAutoDownloadNotification.setEnabled(true);
                                setTbAutoDownloadNotification();
                                DergilikApplication.getContext().getResponseSettings().getAutoDownloads().setIsAutoDownloadEnabled(true);
                                ObsalioUserSync.syncAutoDownloadMagazines();
                                binding.tvDisable.setVisibility(View.GONE);
                                binding.ivSil.setVisibility(View.VISIBLE);
                                binding.ivSil.setImageResource(R.drawable.icon_settings_delete);

                                // The reply can arrive after the fragment has been detached; the
                                // adapter is built with the activity, so it is rebuilt only while
                                // one is attached.
                                if (getActivity() != null) {
                                    // The third argument is the auto-download enabled state, as in
                                    // settingsRequest; here it is true because enabling succeeded.
                                    autoCompleteAdapter = new AutoDownloadAdapter(getActivity(), DergilikApplication.getContext().getResponseSettings().getAutoDownloads(), true, AutoDownloadFragment.this);
                                    binding.lvAutodownload.setAdapter(autoCompleteAdapter);
                                }
                            } else {
                                // The user was turning auto download on, so an error response puts
                                // the switch back to off.
                                restoreAllAutoDownloads(false);
                            }
                            baseActivity.dismissDialog();
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            restoreAllAutoDownloads(false);
                            baseActivity.dismissDialog();
                        }
                    });


        } else {
            baseActivity.showDialog();
            ServiceFactory.getMagazineService().getAutoDownloadDisable()
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                releaseTbAutoDownloadNotification();
                                // Unlike the enable path, the stored notification preference is
                                // left unchanged; only the switch is forced off and greyed out.
                                binding.tbAutoDownloadNotification.setChecked(false);
                                binding.tbAutoDownloadNotification.setEnabled(false);
                                setTbAutoDownloadNotification();
                                DergilikApplication.getContext().getResponseSettings().getAutoDownloads().setIsAutoDownloadEnabled(false);
                                ObsalioUserSync.syncAutoDownloadMagazines();
                                binding.ivSil.setVisibility(View.GONE);
                                binding.tvDisable.setVisibility(View.VISIBLE);

                                // Switching auto download off also leaves delete mode, because
                                // ivSil is hidden below and could no longer toggle it back.
                                deleteFlag = false;
                                DergilikApplication.getContext().getResponseSettings().setDeleteFlag(deleteFlag);
                                if (getActivity() != null) {
                                    autoCompleteAdapter = new AutoDownloadAdapter(getActivity(), DergilikApplication.getContext().getResponseSettings().getAutoDownloads(), false, AutoDownloadFragment.this);
                                    binding.lvAutodownload.setAdapter(autoCompleteAdapter);
                                }
                            } else {
                                // The user was turning auto download off, so an error response
                                // puts the switch back to on.
                                restoreAllAutoDownloads(true);
                            }
                            baseActivity.dismissDialog();
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            restoreAllAutoDownloads(true);
                            baseActivity.dismissDialog();
                        }
                    });
        }
    }

    /**
     * Called after each successful settings load rather than from onCreateView, so listeners are
     * attached only once the switches hold server values; on the first load, the setChecked calls
     * in settingsRequest therefore fire nothing. Later calls replace the existing listeners
     * instead of adding more, and each call also clears delete mode.
     */
    private void afterOnCreateView() {
        DergilikApplication.getContext().getResponseSettings().setDeleteFlag(false);
        deleteFlag = false;

        binding.ivEkle.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                magazinEkle();
            }
        });

        binding.ivSil.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ivSil();
            }
        });

        binding.tbAllAutoDownloads.setOnCheckedChangeListener(this::toggleAutoDownload);
        // The notification listener is attached last, after settingsRequest has already set that
        // switch's checked and enabled state.
        setTbAutoDownloadNotification();
    }

    /**
     * Listener of the notification switch. Unlike the master switch, nothing here is rolled back:
     * both the local preference and updateNotificationTypes take the switch's current value right
     * away.
     */
    private void onNotificationToggled(CompoundButton buttonView, boolean isChecked){
        sendObsalioNotificationEvent(isChecked);
        SharedPrefUtils.getInstance().setObsalioNotificationTypeEnabled(binding.tbAutoDownloadNotification.isChecked());
        ObsalioUserSync.updateNotificationTypes(binding.tbAutoDownloadNotification.isChecked());
    }

    /**
     * Detaches onNotificationToggled so that setChecked calls made from code are not treated as
     * user changes; it is always paired with setTbAutoDownloadNotification.
     */
    private void releaseTbAutoDownloadNotification(){
        binding.tbAutoDownloadNotification.setOnCheckedChangeListener(null);
    }

    /**
     * Puts the master switch back after a rejected or failed request without re-entering
     * toggleAutoDownload, which would otherwise send a fresh event and the opposite request.
     */
    private void restoreAllAutoDownloads(boolean checked){
        binding.tbAllAutoDownloads.setOnCheckedChangeListener(null);
        binding.tbAllAutoDownloads.setChecked(checked);
        binding.tbAllAutoDownloads.setOnCheckedChangeListener(this::toggleAutoDownload);
    }


    private void sendObsalioAutoDownloadEvent(boolean isEnabled) {
        Autodownload event = new Autodownload();
        event.setEnabled(isEnabled);
        ObsalioUserSync.sendObsalioEvent(event);
    }

    /**
     * Reports a visit to the autodownload section; it is called from onStart, so it fires on every
     * return to this screen.
     */
    private void sendObsalioEvent(){
        Settings event = new Settings();
        event.setSection("autodownload");
        ObsalioUserSync.sendObsalioEvent(event);
    }

    private void sendObsalioNotificationEvent(boolean isEnabled) {
        AutodownloadNotif event = new AutodownloadNotif();
        event.setEnabled(isEnabled);
        ObsalioUserSync.sendObsalioEvent(event);
    }

    /**
     * Reattaches onNotificationToggled after releaseTbAutoDownloadNotification, and gives the
     * switch its first listener at the end of afterOnCreateView.
     */
    private void setTbAutoDownloadNotification(){
        binding.tbAutoDownloadNotification.setOnCheckedChangeListener(this::onNotificationToggled);
    }

    /**
     * Toggles delete mode. The icon is chosen from the old value before flipping: going from false
     * to true shows the cancel icon, and going back shows the delete icon. The new value is stored
     * in the shared settings, and the current adapter is notified so that its rows redraw.
     */
    public void ivSil() {

        binding.ivSil.setImageResource(deleteFlag ? R.drawable.icon_settings_delete : R.drawable.icon_settings_cancel);
        deleteFlag = !deleteFlag;
        DergilikApplication.getContext().getResponseSettings().setDeleteFlag(deleteFlag);
        autoCompleteAdapter.notifyDataSetChanged();
    }

    /**
     * Starts AutoDownloadSearchActivity with no extras and no result handling.
     */
    public void magazinEkle() {
        Intent intent = new Intent(getActivity(), AutoDownloadSearchActivity.class);
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentAutoDownloadBinding.inflate(inflater, container, false);
        // Must be set before settingsRequest (from onStart), whose callbacks use it.
        baseActivity = (BaseActivity) requireActivity();

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Loads on every start, the first display and the return from AutoDownloadSearchActivity,
        // so the list follows the server.
        settingsRequest();
        // The section-visit event is sent on each start, right after the settings load is queued.
        sendObsalioEvent();
    }

    /**
     * Adapter callback that deletes one entry on the server by its id. Any reply first closes the
     * dialog. On success, the entry object is removed from the shared list, and then every
     * remaining entry with the same id is collected and removed as well. For example, with entries
     * of ids 4, 9 and a second 9, removing the first 9 drops it by remove, and the loop then drops
     * the other 9.
     */
    @Override
    public void removeAutoDownload(AutoDownloads autoDownloads, AutoDownloadList autoDownloadList, int position) {
        baseActivity.showDialog();
        ServiceFactory.getMagazineService().getRemoveSearchMagazine(autoDownloadList.getId())
                .enqueue(new Callback<ResponseAutoDownloadList>() {
                    @Override
                    public void onResponse(Call<ResponseAutoDownloadList> call, Response<ResponseAutoDownloadList> response) {
                        baseActivity.dismissDialog();
                        if (response.isSuccessful()) {
                            DergilikApplication.getContext().getResponseSettings().getAutoDownloads().getAutoDownloadList().remove(autoDownloadList);
                            autoCompleteAdapter.notifyDataSetChanged();

                            // Matches are collected first and removed afterwards, because removing
                            // inside the index loop would shift later entries down and skip one.
                            List<AutoDownloadList> autoDownloadLists = new ArrayList<>();
                            for (int i = 0; i < DergilikApplication.getContext().getResponseSettings().getAutoDownloads().getAutoDownloadList().size(); i++) {
                                if (DergilikApplication.getContext().getResponseSettings().getAutoDownloads().getAutoDownloadList().get(i).getId() == autoDownloadList.getId()) {
                                    autoDownloadLists.add(DergilikApplication.getContext().getResponseSettings().getAutoDownloads().getAutoDownloadList().get(i));
                                }
                            }

                            DergilikApplication.getContext().getResponseSettings().getAutoDownloads().getAutoDownloadList().removeAll(autoDownloadLists);
                            ObsalioUserSync.syncAutoDownloadMagazines();
                        } else {
                            // response.message() is the HTTP status reason phrase from Retrofit,
                            // not a message parsed from the body.
                            AppUtils.showModal(getContext(), response.message(), "", R.drawable.icon_modal_fail);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseAutoDownloadList> call, Throwable t) {
                        // A network failure only closes the dialog, and the list is left
                        // unchanged.
                        baseActivity.dismissDialog();
                    }
                });

    }

    /**
     * Loads the settings and, on success, replaces the application-wide ResponseSettings with the
     * returned body, sets both switches, builds and attaches the adapter, chooses between the
     * delete icon and the disabled text, and finally wires the listeners. dismissDialog is called
     * on every outcome, although this method never calls showDialog itself. Any exception in the
     * success branch is recorded to Crashlytics, and the rest of that branch is skipped.
     */
    public void settingsRequest() {
        ServiceFactory.getMagazineService().getSettings().enqueue(new Callback<ResponseSettings>() {
            @Override
            public void onResponse(Call<ResponseSettings> call, Response<ResponseSettings> response) {
                baseActivity.dismissDialog();

                if (response.isSuccessful()) {
                    try {
                        ResponseSettings responseSettings = response.body();
                        DergilikApplication.getContext().setResponseSettings(responseSettings);
                        ObsalioUserSync.syncAutoDownloadMagazines();
                        // On the first load no listener is attached yet, so this does not trigger
                        // toggleAutoDownload.
                        binding.tbAllAutoDownloads.setChecked(responseSettings.getAutoDownloads().isIsAutoDownloadEnabled());
                        // The notification switch is on only when auto download is on and the
                        // stored preference is set. For example, master on with the preference
                        // false gives off, while master off gives off and greyed out whatever the
                        // preference holds.
                        binding.tbAutoDownloadNotification.setChecked(binding.tbAllAutoDownloads.isChecked() && SharedPrefUtils.getInstance().isObsalioNotificationTypeEnabled());
                        binding.tbAutoDownloadNotification.setEnabled(binding.tbAllAutoDownloads.isChecked());

                        if (getActivity() != null) {
                            autoCompleteAdapter = new AutoDownloadAdapter(getActivity(), DergilikApplication.getContext().getResponseSettings().getAutoDownloads(), responseSettings.getAutoDownloads().isIsAutoDownloadEnabled(), AutoDownloadFragment.this);
                        } else {
                            // Records a bare NullPointerException to mark a reply that arrived
                            // without an activity; autoCompleteAdapter keeps its previous value,
                            // and that is the adapter set on the list below.
                            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                        }

                        if (responseSettings.getAutoDownloads().isIsAutoDownloadEnabled()) {
                            binding.ivSil.setVisibility(View.VISIBLE);
                            binding.tvDisable.setVisibility(View.GONE);
                        } else {
                            binding.ivSil.setVisibility(View.GONE);
                            binding.tvDisable.setVisibility(View.VISIBLE);
                        }

                        binding.lvAutodownload.setAdapter(autoCompleteAdapter);

                        // Listeners are wired only here, so after a failed first load the switches
                        // and buttons have no handlers until a later onStart succeeds.
                        afterOnCreateView();
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseSettings> call, Throwable t) {
                baseActivity.dismissDialog();
            }
        });
    }

    /**
     * Adapter callback for one entry's switch: it enables or disables the group on the server by
     * id, and on success sets isEnabled on matching shared entries before resyncing. An error
     * response or a failure only closes the dialog. synchronized covers only the call that queues
     * the request, since the callbacks run later, after the lock has been released.
     */
    @Override
    public synchronized void switchClick(boolean isPositive, int groupId) {

        baseActivity.showDialog();
        if (isPositive) {
            ServiceFactory.getMagazineService().getEnableSearchMagazine(groupId)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                DergilikLogger.logDebug("AutoDownloadFragment - auto download switch enable groupId: " + groupId);
                                // Every entry with the matching id is updated, not just the first,
                                // in the same way removeAutoDownload treats repeated ids.
                                for (int i = 0; i < DergilikApplication.getContext().getResponseSettings().getAutoDownloads().getAutoDownloadList().size(); i++) {
                                    if (DergilikApplication.getContext().getResponseSettings().getAutoDownloads().getAutoDownloadList().get(i).getId() == groupId) {
                                        DergilikApplication.getContext().getResponseSettings().getAutoDownloads().getAutoDownloadList().get(i).setIsEnabled(true);
                                    }
                                }

                                ObsalioUserSync.syncAutoDownloadMagazines();
                            }
                            baseActivity.dismissDialog();
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            baseActivity.dismissDialog();
                        }
                    });
        } else {
            ServiceFactory.getMagazineService().getDisableSearchMagazine(groupId)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                DergilikLogger.logDebug("AutoDownloadFragment - auto download switch disable groupId: " + groupId);
                                // Same pass as the enable branch, clearing isEnabled on each entry
                                // whose id equals groupId.
                                for (int i = 0; i < DergilikApplication.getContext().getResponseSettings().getAutoDownloads().getAutoDownloadList().size(); i++) {
                                    if (DergilikApplication.getContext().getResponseSettings().getAutoDownloads().getAutoDownloadList().get(i).getId() == groupId) {
                                        DergilikApplication.getContext().getResponseSettings().getAutoDownloads().getAutoDownloadList().get(i).setIsEnabled(false);
                                    }
                                }

                                ObsalioUserSync.syncAutoDownloadMagazines();
                            }
                            baseActivity.dismissDialog();
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            baseActivity.dismissDialog();
                        }
                    });
        }
    }

}
