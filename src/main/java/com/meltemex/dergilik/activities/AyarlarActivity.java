/*
 * Shows the settings screen: a fixed left list fragment and, on two-pane layouts, a right-hand
 * detail fragment for auto-downloads or subscriptions. The last chosen entry is kept in screen,
 * saved with the instance state and read back in onCreate to pick the right fragment. onCreate
 * also fetches the settings and stores them in the application object. switchClick later reads and
 * edits that cached copy. The activity also serves as the listener the fragments call for list
 * clicks, auto-download removal and toggling, and subscription cancellation, each sent through
 * dergilikApiRequest.
 */
package com.meltemex.dergilik.activities;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.Bind;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.fragments.AbonelikEkleFragment;
import com.meltemex.dergilik.fragments.AutoDownloadFragment;
import com.meltemex.dergilik.fragments.AyarlarFragment;
import com.meltemex.dergilik.listeners.OnItemSelectedListener;
import com.meltemex.dergilik.models.responses.AutoDownloads;
import com.meltemex.dergilik.listeners.AbonelikEkleInterface;
import com.meltemex.dergilik.listeners.AutoDownloadInterface;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.AutoDownloadList;
import com.meltemex.dergilik.models.responses.ResponseAutoDownloadList;
import com.meltemex.dergilik.models.responses.ResponseCancelSubscription;
import com.meltemex.dergilik.models.responses.ResponseSettings;
import com.meltemex.dergilik.utils.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AyarlarActivity extends NormalBaseActivity implements OnItemSelectedListener, AutoDownloadInterface, AbonelikEkleInterface {

    FragmentManager fm;
    /**
     * Last selected entry ("anket", "indirme", "abonelik" or null), kept across recreation under
     * the SCREEN key.
     */
    String screen;
    private final String SCREEN = "screen";
    @Nullable @Bind(R.id.rl_anket) RelativeLayout rlAnket;
    @Nullable @Bind(R.id.rl_indirme) RelativeLayout rlIndirme;
    @Nullable @Bind(R.id.rl_abonelik) RelativeLayout rlAbonelik;
    @Nullable @Bind(R.id.rl_acik) RelativeLayout rlAcik;
    @Nullable @Bind(R.id.rl_kapali) RelativeLayout rlKapali;
    @Nullable @Bind(R.id.rl_bildirim) RelativeLayout rlBildirim;

    @Nullable @Bind(R.id.container_right) FrameLayout containerRight;

    @Override
    int getLayoutId() {
        return R.layout.activity_ayarlar;
    }

    @Override
    Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start has no saved state, so screen stays null and the auto-download fragment is
        // shown on the right.
        if(savedInstanceState != null) {
            screen = savedInstanceState.getString(SCREEN);
        }
        fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        int count = fm.getBackStackEntryCount();
        System.out.println("Fragment count :"+ count);
        Bundle bundle = new Bundle();

        if (screen == null) {
            AutoDownloadFragment autoDownloadFragment = new AutoDownloadFragment();
            ft.replace(R.id.container_right, autoDownloadFragment);
        } else {
            // Only "abonelik" and "indirme" place a right-hand fragment here, and each also adds
            // the transaction to the back stack. Any other saved value, such as "anket", leaves
            // the right container as it is.
            switch (screen) {
                case "abonelik":
                    ft.addToBackStack(null);
                    bundle.putString("fragment_settings", screen);
                    AbonelikEkleFragment abonelikEkleFragment = new AbonelikEkleFragment();
                    ft.replace(R.id.container_right, abonelikEkleFragment);
                    break;
                case "indirme":
                    ft.addToBackStack(null);
                    bundle.putString("fragment_settings", screen);
                    AutoDownloadFragment autoDownloadFragment = new AutoDownloadFragment();
                    ft.replace(R.id.container_right, autoDownloadFragment);
                    break;
            }
        }
        // The left list always gets the current screen value, null included, so it can reflect the
        // restored choice.
        ft.replace(R.id.container_left, AyarlarFragment.newInstance(screen));
        ft.commit();


        if (tvToolbarHeader != null) {
            ivToolbarHeader.setVisibility(View.GONE);
            ivToolbarRight.setVisibility(View.GONE);
            tvToolbarHeader.setText("AYARLAR");
        }
        // The progress dialog is dismissed on both success and failure. Only a successful reply
        // replaces the cached settings.
        showDialog();
        dergilikApiRequest.getSettings(new Callback<ResponseSettings>() {
            @Override
            public void success(ResponseSettings responseSettings, Response response) {
                dismissDialog();
                dergilikApplication.setResponseSettings(responseSettings);
            }

            @Override
            public void failure(RetrofitError error) {
                dismissDialog();
            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The value stored here is what onCreate reads back after a rotation or process restart.
        savedInstanceState.putString(SCREEN, screen);
    }

    @Override
    public void onRssItemSelected(String link) {
        FragmentTransaction ft = fm.beginTransaction();
        // The choice is recorded before the switch, so it is saved even for "anket", which opens
        // another activity.
        screen = link;

        switch (link) {
            case "anket":
                DergilikLogger.logDebug(" Ayarlar - anket ekrani tiklandi");
                startActivity(new Intent(getContext(), AnketActivity.class));
                break;
            case "indirme":
                DergilikLogger.logDebug(" Ayarlar - indirme ekrani tiklandi");

                // A GONE right container marks the single-pane layout. There the detail opens as
                // its own activity; otherwise it replaces the right-hand fragment in place.
                // Example: tapping "indirme" on a phone starts OtomatikIndirmeActivity, while on a
                // two-pane layout it swaps in a new AutoDownloadFragment.
                if (containerRight.getVisibility() == View.GONE) {
                    startActivity(new Intent(getContext(),OtomatikIndirmeActivity.class));
                } else {
                    AutoDownloadFragment autoDownloadFragment = new AutoDownloadFragment();
                    ft.replace(R.id.container_right, autoDownloadFragment);
                    ft.commit();
                }
                break;
            case "abonelik":
                DergilikLogger.logDebug(" Ayarlar - abonelik ekrani tiklandi");
                if (containerRight.getVisibility() == View.GONE) {
                    startActivity(new Intent(getContext(),AbonelikEkleActivity.class));
                } else {
                    AbonelikEkleFragment abonelikEkleFragment = new AbonelikEkleFragment();
                    ft.replace(R.id.container_right, abonelikEkleFragment);
                    ft.commit();
                }
                break;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logs the "settings" event each time the activity becomes visible, not only on first
        // creation.
        firebaseAnalytics.logEvent("settings", null);
    }

    /**
     * Starts the settings activity from the given context straight away rather than returning an
     * Intent.
     */
    public static void newIntent(Context context) {
        Intent i = new Intent(context, AyarlarActivity.class);
        context.startActivity(i);
    }

    @Override
    public void removeAutoDownload(AutoDownloads autoDownloads, AutoDownloadList autoDownload, int position) {
        showDialog();
        // Only the entry's id is sent to the server.
        dergilikApiRequest.getRemoveSearchMagazine(autoDownload.getId(), new Callback<ResponseAutoDownloadList>() {
            @Override
            public void success(ResponseAutoDownloadList responseSearchMagazineList, Response response) {
                dismissDialog();
                // After a successful removal the settings activity is started again, so the list
                // is rebuilt from fresh settings.
                startActivity(new Intent(getContext(), AyarlarActivity.class));
            }

            @Override
            public void failure(RetrofitError error) {
                dismissDialog();
            }
        });
    }

    /**
     * Enable and disable requests run without a progress dialog, and failures are silent. A
     * successful enable or disable updates the matching cached entry.
     */
    @Override
    public void switchClick(ToggleButton switchButton, boolean isChecked, int id) {
        if (isChecked) {
            dergilikApiRequest.getEnableSearchMagazine(id, new Callback<Response>() {
                @Override
                public void success(Response response, Response response2) {
                    DergilikLogger.logDebug(" Ayarlar - auto download switch enable");
                    // Scans the cached auto-download list and marks every entry whose id matches
                    // as enabled. This expects the settings that onCreate cached to be present.
                    for (int i = 0; i < dergilikApplication.getResponseSettings().getAutoDownloads().getAutoDownloadList().size(); i++) {
                        if (dergilikApplication.getResponseSettings().getAutoDownloads().getAutoDownloadList().get(i).getId() == id) {
                            dergilikApplication.getResponseSettings().getAutoDownloads().getAutoDownloadList().get(i).setIsEnabled(true);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                }
            });
        } else {
            dergilikApiRequest.getDisableSearchMagazine(id, new Callback<Response>() {
                @Override
                public void success(Response response, Response response2) {
                    DergilikLogger.logDebug(" Ayarlar - auto download switch disable");
                    // Same scan as the enable case, setting each matching entry to disabled.
                    for (int i = 0; i < dergilikApplication.getResponseSettings().getAutoDownloads().getAutoDownloadList().size(); i++) {
                        if (dergilikApplication.getResponseSettings().getAutoDownloads().getAutoDownloadList().get(i).getId() == id) {
                            dergilikApplication.getResponseSettings().getAutoDownloads().getAutoDownloadList().get(i).setIsEnabled(false);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                }
            });
        }
    }

    @Override
    public void cancelSubscription(int id) {
        showDialog();
        dergilikApiRequest.getCancelSubscription(id, new Callback<ResponseCancelSubscription>() {
            @Override
            public void success(ResponseCancelSubscription responseCancelSubscription, Response response) {
                dismissDialog();
                // The dialog callback does nothing, so the warning just closes and the screen
                // stays as it is.
                Runnable r = new Runnable() {
                    public void run() {

                    }
                };
                // The server's message is shown in both outcomes. isSuccess only picks the title
                // and icon.
                if (responseCancelSubscription.isSuccess()) {
                    DergilikLogger.logDebug(" Ayarlar - cancel subscription basarili");
                    Utils.warningDialog(getContext(), responseCancelSubscription.getMessage(), "BAŞARILI", R.drawable.icon_modal_success, r);
                } else {
                    DergilikLogger.logDebug(" Ayarlar - cancel subscription basarisiz - > "+responseCancelSubscription.getMessage());
                    Utils.warningDialog(getContext(), responseCancelSubscription.getMessage(), "UYARI", R.drawable.icon_modal_warning, r);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A transport failure only closes the progress dialog and shows no message.
                dismissDialog();
            }
        });
    }
}
