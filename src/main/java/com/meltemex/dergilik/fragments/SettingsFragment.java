/*
 * Builds a two-pane settings screen. onCreateView places a menu fragment on the left and an
 * auto-download or subscription pane on the right, chosen by the saved screen value, then caches
 * the server settings on the application object. As listener for auto-download and subscription
 * actions, it calls the magazine API, shows the shared progress dialog around most calls and
 * reports outcomes in warning dialogs. switchClick updates the cached settings in place after each
 * successful toggle, and removeAutoDownload rebuilds the right pane through the fragment manager
 * saved in onCreateView.
 */
package com.meltemex.dergilik.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.obsalio.Obsalio;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.events.Settings;
import com.meltemex.dergilik.listeners.AbonelikEkleInterface;
import com.meltemex.dergilik.listeners.AutoDownloadInterface;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.AutoDownloadList;
import com.meltemex.dergilik.models.responses.AutoDownloads;
import com.meltemex.dergilik.models.responses.ResponseAutoDownloadList;
import com.meltemex.dergilik.models.responses.GeneralServiceResponse;
import com.meltemex.dergilik.models.responses.ResponseSettings;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.utils.Utils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.meltemex.dergilik.DergilikApplication;

public class SettingsFragment extends Fragment implements AutoDownloadInterface, AbonelikEkleInterface {

    public static void newIntent(Context context) {
        Intent intent = new Intent(context, SettingsFragment.class);
        context.startActivity(intent);
    }

    /**
     * Set in onCreateView and used by onStart and by every callback for dialogs and analytics.
     */
    BaseActivity baseActivity;

    /**
     * Bound optionally; the transactions below still replace fragments in this id through the
     * activity's fragment manager.
     */
    @Nullable
    @Bind(R.id.container_right)
    FrameLayout containerRight;

    @Nullable
    @Bind(R.id.rl_anket)
    RelativeLayout rlAnket;
    @Nullable
    @Bind(R.id.rl_indirme)
    RelativeLayout rlIndirme;
    @Nullable
    @Bind(R.id.rl_abonelik)
    RelativeLayout rlAbonelik;
    /**
     * Name of the right-hand pane, such as "indirme" or "abonelik"; it is restored from saved
     * state and written back in onSaveInstanceState.
     */
    String screen;
    /**
     * Activity-level manager kept for removeAutoDownload, which runs after onCreateView.
     */
    FragmentManager fm;
    /**
     * Bundle key under which screen is saved and restored.
     */
    private final String SCREEN = "screen";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_ayarlar, container, false);
        ButterKnife.bind(this, view);
        baseActivity = (BaseActivity) getActivity();
        // Any exception during setup is logged and the inflated view is still returned, so the
        // screen can show without its panes.
        try {
            // Restoring screen here makes a recreated fragment reopen the same right pane.
            if (savedInstanceState != null) {
                screen = savedInstanceState.getString(SCREEN);
            }
            fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            Obsalio.sendEvent(new Settings());

            Bundle bundle = new Bundle();

            // Both named panes are added to the back stack, and any other non-null name leaves the
            // right pane as it is. With no screen, the auto-download pane is shown without a back
            // stack entry.
            if (screen != null) {
                switch (screen) {
                    case "indirme":
                        ft.addToBackStack(null);
                        bundle.putString("fragment_settings", screen);
                        AutoDownloadFragment fragment = new AutoDownloadFragment();
                        ft.replace(R.id.container_right, fragment);
                        break;
                    case "abonelik":
                        ft.addToBackStack(null);
                        bundle.putString("fragment_settings", screen);
                        AbonelikEkleFragment abonelikEkleFragment = new AbonelikEkleFragment();
                        ft.replace(R.id.container_right, abonelikEkleFragment);
                        break;
                }
            } else {
                //screen == null
                ft.replace(R.id.container_right, new AutoDownloadFragment());
            }

            // The left pane always gets a fresh AyarlarFragment built from the same screen value,
            // and both replacements commit together.
            ft.replace(R.id.container_left, AyarlarFragment.newInstance(screen));
            ft.commit();

            baseActivity.showDialog();
            // The settings response is stored on the application object, and switchClick later
            // edits its auto-download list in place.
            NetworkLayer.getMagazineApi().getSettings().enqueue(new Callback<ResponseSettings>() {
                @Override
                public void onResponse(Call<ResponseSettings> call, Response<ResponseSettings> response) {
                    baseActivity.dismissDialog();
                    // On an unsuccessful response the settings cached earlier stay as they are.
                    if (response.isSuccessful()) {
                        DergilikApplication.getContext().setResponseSettings(response.body());
                    }
                }

                @Override
                public void onFailure(Call<ResponseSettings> call, Throwable t) {
                    baseActivity.dismissDialog();
                }
            });

        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle saveInstanceState) {
        super.onSaveInstanceState(saveInstanceState);
        // Written after the superclass state so that onCreateView can read it back when the
        // fragment is recreated.
        saveInstanceState.putString(SCREEN, screen);
    }

    @Override
    public void onStart() {
        super.onStart();
        // baseActivity is set in onCreateView, which runs before onStart.
        baseActivity.firebaseAnalytics.logEvent("settings", null);
    }

    @Override
    public void removeAutoDownload(AutoDownloads autoDownloads, final AutoDownloadList autoDownload, int position) {
        baseActivity.showDialog();
        NetworkLayer.getMagazineApi().getRemoveSearchMagazine(autoDownload.getId()).enqueue(new Callback<ResponseAutoDownloadList>() {
            @Override
            public void onResponse(Call<ResponseAutoDownloadList> call, Response<ResponseAutoDownloadList> response) {
                baseActivity.dismissDialog();
                if (response.isSuccessful()) {
                    fm.beginTransaction().replace(R.id.container_right, new AutoDownloadFragment()).commit();
                } else {
                    // A no-op runnable is passed because closing the dialog needs no follow-up.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                        }
                    };
                    // The dialog shows the HTTP status message taken from the response.
                    Utils.warningDialog(getContext(), response.message(), "", R.drawable.icon_modal_fail, runnable);
                }
            }

            @Override
            public void onFailure(Call<ResponseAutoDownloadList> call, Throwable t) {
                baseActivity.dismissDialog();
            }
        });
    }

    @Override
    public void switchClick(ToggleButton switchButton, boolean isChecked, int groupId) {
        // Toggles call the API without the progress dialog, and failures are ignored, which leaves
        // the cached flag unchanged.
        if (isChecked) {
            NetworkLayer.getMagazineApi().getEnableSearchMagazine(groupId).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        DergilikLogger.logDebug(" SettingsFragment - auto download switch enable");
                        // Every cached entry whose id equals groupId is updated; for groupId 7 and
                        // entry ids [3, 7], only the second entry becomes enabled.
                        for (int i = 0; i < DergilikApplication.getContext().getResponseSettings().getAutoDownloads().getAutoDownloadList().size(); i++) {
                            if (DergilikApplication.getContext().getResponseSettings().getAutoDownloads().getAutoDownloadList().get(i).getId() == groupId) {
                                DergilikApplication.getContext().getResponseSettings().getAutoDownloads().getAutoDownloadList().get(i).setIsEnabled(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        } else {
            NetworkLayer.getMagazineApi().getDisableSearchMagazine(groupId).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        DergilikLogger.logDebug(" SettingsFragment - auto download switch disable");
                        // Mirrors the enable branch, setting the matching entries to disabled.
                        for (int i = 0; i < DergilikApplication.getContext().getResponseSettings().getAutoDownloads().getAutoDownloadList().size(); i++) {
                            if (DergilikApplication.getContext().getResponseSettings().getAutoDownloads().getAutoDownloadList().get(i).getId() == groupId) {
                                DergilikApplication.getContext().getResponseSettings().getAutoDownloads().getAutoDownloadList().get(i).setIsEnabled(false);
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

    /**
     * Shows the server's own message in a success or warning dialog; a non-2xx response only
     * dismisses the progress dialog.
     */
    @Override
    public void cancelSubscription(int subscriptionId) {
        baseActivity.showDialog();
        NetworkLayer.getMagazineApi().getCancelSubscription(subscriptionId).enqueue(new Callback<GeneralServiceResponse>() {
            @Override
            public void onResponse(Call<GeneralServiceResponse> call, Response<GeneralServiceResponse> response) {
                baseActivity.dismissDialog();
                if (response.isSuccessful()) {
                    final GeneralServiceResponse responseCancelSubscription = response.body();

                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                        }
                    };

                    // The success flag in the body, not the HTTP status, decides between the
                    // success and warning styles.
                    if (responseCancelSubscription.isSuccess()) {
                        DergilikLogger.logDebug(" SettingsFragment - cancel subscription basarili");
                        Utils.warningDialog(getContext(), responseCancelSubscription.getMessage(), getString(R.string.success), R.drawable.icon_modal_success, runnable);
                    } else {
                        DergilikLogger.logDebug(" SettingsFragment - cancel subscription basarisiz - > " + responseCancelSubscription.getMessage());
                        Utils.warningDialog(getContext(), responseCancelSubscription.getMessage(), getString(R.string.warning_upper), R.drawable.icon_modal_warning, runnable);
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralServiceResponse> call, Throwable t) {
                baseActivity.dismissDialog();
            }
        });
    }
}
