/*
 * Manages automatic magazine downloads: a toggle turns the feature on or off on the server, and a
 * list shows the saved entries, each with its own switch. onStart fetches the settings and caches
 * them on the application object. Each later change goes through a server call and then rebuilds
 * the adapter from that same cache: the toggle, delete mode, or a switch on one entry. This
 * activity is handed to every adapter as the AutoDownloadListener that receives switchClick and
 * removeAutoDownload.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.adapters.AutoDownloadAdapter;
import com.meltemex.dergilik.listeners.AutoDownloadListener;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.AutoDownloadList;
import com.meltemex.dergilik.models.responses.AutoDownloads;
import com.meltemex.dergilik.models.responses.ResponseAutoDownloadList;
import com.meltemex.dergilik.models.responses.ResponseSettings;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.requests.DergilikRequest;

/**
 * Otomatik indirme icin kullanilan activity
 */
public class OtomatikIndirmeActivity extends BaseActivity implements AutoDownloadListener{
    DergilikApplication dergilikApplication = DergilikApplication.getContext();
    /**
     * API client for all settings calls; each call answers through a Retrofit Callback with
     * success or failure.
     */
    DergilikRequest dergilikApiRequest = NetworkLayer.getDergilikApi();

    @Bind(R.id.tb_otomatik_indirme)
    ToggleButton tbOtomatikIndirme;
    @Bind(R.id.iv_sil)
    ImageView ivSil;
    @Bind(R.id.iv_ekle)
    ImageView ivEkle;
    @Bind(R.id.tv_disable)
    TextView tvDisable;
    @Bind(R.id.lv_autodownload)
    ListView lvAutodownload;
    /**
     * Replaced by a new instance after each change rather than updated in place.
     */
    AutoDownloadAdapter autoCompleteAdapter;

    /**
     * Delete mode: false goes with the delete icon, true with the cancel icon; it is copied into
     * the cached settings so the value travels in the object given to the adapter.
     */
    private boolean deleteFlag;

    @Override
    int getLayoutId() {
        return R.layout.activity_otomatik_indirme;
    }

    @Override
    Context getContext() {
        return this;
    }

    @OnClick(R.id.iv_sil)
    public void ivSil() {
        DergilikLogger.logDebug(" Otomatik indirme ekrani - silme butonuna tiklandi");
        // The icon is chosen from the old value before the flip: from false the image becomes the
        // cancel icon and the flag becomes true, and the next tap reverses both.
        ivSil.setImageResource(deleteFlag ? R.drawable.icon_settings_delete : R.drawable.icon_settings_cancel);
        deleteFlag = !deleteFlag;

        // Relies on the settings cached by onStart's request; the adapter is rebuilt so the list
        // picks up the new flag.
        dergilikApplication.getResponseSettings().setDeleteFlag(deleteFlag);
        ResponseSettings settings = dergilikApplication.getResponseSettings();

        autoCompleteAdapter = new AutoDownloadAdapter(this, settings.getAutoDownloads(),
                settings.getAutoDownloads().isIsAutoDownloadEnabled(), this);
        lvAutodownload.setAdapter(autoCompleteAdapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivToolbarHeader.setVisibility(View.GONE);
        ivToolbarRight.setVisibility(View.GONE);

        tvToolbarHeader.setText("Otomatik İndirme");
        DergilikLogger.logDebug(" Otomatik indirme ekrani - otomatik indirme ekrani acildi");
        deleteFlag = false;;
        leftMenu();
        // Runs on every change of the checked state, including the setChecked call in onStart, so
        // a loaded value that differs from the current one also sends an enable or disable
        // request.
        tbOtomatikIndirme.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Kept so the failure callbacks can detach and reattach this same listener around
                // their own setChecked.
                final CompoundButton.OnCheckedChangeListener self = this;
                if (tbOtomatikIndirme.isChecked()) {
                        // A progress dialog shows until either callback dismisses it.
                        showDialog();
                        dergilikApiRequest.getAutoDownloadEnable(new Callback<Response>() {
                            @Override
                            public void success(Response response, Response response2) {
                                DergilikLogger.logDebug(" Otomatik indirme ekrani - otomatik indirme enable");
                                tvDisable.setVisibility(View.GONE);
                                ivSil.setVisibility(View.VISIBLE);
                                ivSil.setImageResource(R.drawable.icon_settings_delete);

                                // Yukleme durumunda dergilik api den almayiz hafizadan aliriz
                                autoCompleteAdapter = new AutoDownloadAdapter(OtomatikIndirmeActivity.this,
                                        dergilikApplication.getResponseSettings().getAutoDownloads(), true, OtomatikIndirmeActivity.this);
                                lvAutodownload.setAdapter(autoCompleteAdapter);
                                dismissDialog();

                            }

                            @Override
                            public void failure(RetrofitError error) {
                                // On failure the toggle is returned to its previous position without
                                // sending another request.
                                tbOtomatikIndirme.setOnCheckedChangeListener(null);
                                tbOtomatikIndirme.setChecked(false);
                                tbOtomatikIndirme.setOnCheckedChangeListener(self);
                                dismissDialog();
                            }
                        });


                } else {
                    showDialog();
                    dergilikApiRequest.getAutoDownloadDisable(new Callback<Response>() {
                        @Override
                        public void success(Response response, Response response2) {
                            ivSil.setVisibility(View.GONE);
                            DergilikLogger.logDebug(" Otomatik indirme ekrani - otomatik indirme disable");
                            tvDisable.setVisibility(View.VISIBLE);
                            // Disabling also ends delete mode, both in this field and in the
                            // cached settings.
                            deleteFlag = false;
                            dergilikApplication.getResponseSettings().setDeleteFlag(deleteFlag);
                            autoCompleteAdapter = new AutoDownloadAdapter(OtomatikIndirmeActivity.this,
                                    dergilikApplication.getResponseSettings().getAutoDownloads(), false, OtomatikIndirmeActivity.this);
                            lvAutodownload.setAdapter(autoCompleteAdapter);
                            dismissDialog();

                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // Mirrors the enable failure path, putting the toggle back on without
                            // another request.
                            tbOtomatikIndirme.setOnCheckedChangeListener(null);
                            tbOtomatikIndirme.setChecked(true);
                            tbOtomatikIndirme.setOnCheckedChangeListener(self);
                            dismissDialog();
                        }
                    });


                }

            }
        });

    }

    /**
     * Sets the toolbar's left image to a back arrow that closes the screen.
     */
    public void leftMenu(){
        ivToolbarLeft.setImageResource(R.drawable.icon_ustbar_back);
        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                DergilikLogger.logDebug(" Otomatik indirme ekrani - geri butonuna basildi");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs each time the screen becomes visible, so the settings are fetched again, for
        // example after returning from the search screen, and the delete icon is reset.
        showDialog();
        ivSil.setImageResource(R.drawable.icon_settings_delete);
        dergilikApiRequest.getSettings(new Callback<ResponseSettings>() {
            @Override
            public void success(ResponseSettings responseSettings, Response response) {
                dismissDialog();
                // The cache is replaced and delete mode cleared before the toggle is set, so any
                // request the toggle change triggers finds the new settings when its callback
                // reads them.
                dergilikApplication.setResponseSettings(responseSettings);
                dergilikApplication.getResponseSettings().setDeleteFlag(false);
                tbOtomatikIndirme.setChecked(responseSettings.getAutoDownloads().isIsAutoDownloadEnabled());
                autoCompleteAdapter = new AutoDownloadAdapter(OtomatikIndirmeActivity.this,
                        dergilikApplication.getResponseSettings().getAutoDownloads(), responseSettings.getAutoDownloads().isIsAutoDownloadEnabled(), OtomatikIndirmeActivity.this);

                // The delete button and the disabled notice are shown opposite each other,
                // following the server's enabled flag.
                if (responseSettings.getAutoDownloads().isIsAutoDownloadEnabled()) {
                    ivSil.setVisibility(View.VISIBLE);
                    tvDisable.setVisibility(View.GONE);
                } else {
                    ivSil.setVisibility(View.GONE);
                    tvDisable.setVisibility(View.VISIBLE);
                }
                lvAutodownload.setAdapter(autoCompleteAdapter);
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the dialog closes and the screen keeps whatever it showed before.
                dismissDialog();
            }
        });
    }

    @OnClick(R.id.iv_ekle)
    public void magazinEkle() {
        DergilikLogger.logDebug(" Otomatik indirme ekrani - ayarlar arama ekrani acildi");
        // Opens AutoDownloadSearchActivity; when this screen is visible again, onStart reloads the
        // list.
        startActivity(new Intent(getContext(), AutoDownloadSearchActivity.class));
    }

    @Override
    public void removeAutoDownload(AutoDownloads autoDownloads, AutoDownloadList autoDownload, final int position) {
        showDialog();
        // Deletes by the entry's id; the dialog covers the screen until the server answers.
        dergilikApiRequest.getRemoveSearchMagazine(autoDownload.getId(), new Callback<ResponseAutoDownloadList>() {
            @Override
            public void success(ResponseAutoDownloadList responseAutoDownloadList, Response response) {
                dismissDialog();
                // On success a new instance of this screen is started to show the reduced list.
                // The current instance is finished.
                startActivity(new Intent(getContext(),OtomatikIndirmeActivity.class));
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the list stays as it was.
                dismissDialog();
            }
        });
    }

    public void cancelSubscription(int subscriptionId) {
    }

    /**
     * Rebuilds the list from the cached settings; called after a failed switch request so the row
     * shows the cached value again.
     */
    private void redrawAutoDownloads() {
        ResponseSettings settings = dergilikApplication.getResponseSettings();
        autoCompleteAdapter = new AutoDownloadAdapter(this, settings.getAutoDownloads(),
                settings.getAutoDownloads().isIsAutoDownloadEnabled(), this);
        lvAutodownload.setAdapter(autoCompleteAdapter);
    }


    @Override
    public void switchClick(boolean isChecked, final int groupId) {
        // The cached entry flag changes only after the server confirms. On failure the list is
        // redrawn from the cache, which keeps the old value.
        if (isChecked) {
            // No progress dialog is shown for these per-entry requests.
            dergilikApiRequest.getEnableSearchMagazine(groupId, new Callback<Response>() {
                @Override
                public void success(Response response, Response response2) {
                    // Sets the flag on every cached entry whose id equals groupId, not just the
                    // first match.
                    for (int i = 0; i < dergilikApplication.getResponseSettings().getAutoDownloads().getAutoDownloadList().size(); i++) {
                        if (dergilikApplication.getResponseSettings().getAutoDownloads().getAutoDownloadList().get(i).getId() == groupId) {
                            dergilikApplication.getResponseSettings().getAutoDownloads().getAutoDownloadList().get(i).setIsEnabled(true);
                        }
                    }

                }

                @Override
                public void failure(RetrofitError error) {
                    redrawAutoDownloads();
                }
            });


        } else {
            dergilikApiRequest.getDisableSearchMagazine(groupId, new Callback<Response>() {
                @Override
                public void success(Response response, Response response2) {
                    // Same scan as the enable path, clearing the flag instead.
                    for (int i = 0; i < dergilikApplication.getResponseSettings().getAutoDownloads().getAutoDownloadList().size(); i++) {
                        if (dergilikApplication.getResponseSettings().getAutoDownloads().getAutoDownloadList().get(i).getId() == groupId) {
                            dergilikApplication.getResponseSettings().getAutoDownloads().getAutoDownloadList().get(i).setIsEnabled(false);
                        }
                    }

                }

                @Override
                public void failure(RetrofitError error) {
                    redrawAutoDownloads();
                }


            });


        }
    }

}
