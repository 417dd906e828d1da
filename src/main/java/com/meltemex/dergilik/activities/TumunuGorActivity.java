/*
 * Full-screen grid of magazines for one tab, started through newIntent with a tab id from 0 to 4.
 * onCreate sets up the back button, hides the header image, shows a progress dialog and picks one
 * remote list request by tab id. On success, each callback closes the dialog, sets the toolbar
 * title and hands the list to tumunuGorAdapter, which fills the RecyclerView grid. The dialog is
 * shown before the switch, so every branch, including the default, has to close it.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.adapters.TumunuGorAdapter;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.Magazine;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.requests.DergilikRequest;

public class TumunuGorActivity extends BaseActivity {
    /**
     * Request interface taken once, when the activity object is created; all five list calls in
     * onCreate go through it.
     */
    DergilikRequest dergilikApiRequest = NetworkLayer.getDergilikApi();
    /**
     * Extra key shared by newIntent, which writes the tab id, and onCreate, which reads it back.
     */
    static final String TAB_ID = "tabid";
    @Bind(R.id.gv_dergiler)
    RecyclerView gvDergiler;

    /**
     * Starts the screen from any context. The int stored here is read back in onCreate with
     * getSerializable and cast to Integer, so this extra has to be present.
     */
    public static void newIntent(Context context, int tabId) {
        Intent i = new Intent(context, TumunuGorActivity.class);
        i.putExtra(TAB_ID, tabId);
        context.startActivity(i);
    }


    @Override
    Context getContext() {
        return this;
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_tumunu_gor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        leftMenu();
        Bundle extras = getIntent().getExtras();
        // If the intent has no extras or no tab id extra, this line throws a NullPointerException
        // before any request is made.
        final int tabid = (Integer) extras.getSerializable(TAB_ID);
        ivToolbarHeader.setVisibility(View.GONE);
        DergilikLogger.logDebug(" Tumunu gor ekrani - tumunu gor ekrani acildi");
        showDialog();
        // Tabs 0 to 3 each call their own endpoint and set the matching tab_1 to tab_4 title. Only
        // tab 4 fetches all magazines and passes true to the adapter. Any other id just closes the
        // dialog and leaves the grid without an adapter.
        switch (tabid) {
            case 0:
                DergilikLogger.logDebug(" Tumunu gor ekrani - onerilenler tumunu gor ekrani acildi");
                dergilikApiRequest.getRecommendedMagazines(new Callback<ArrayList<Magazine>>() {
                    @Override
                    public void success(ArrayList<Magazine> magazineDetail, Response response) {
                        dismissDialog();
                        tvToolbarHeader.setText(R.string.tab_1);
                        tumunuGorAdapter(magazineDetail, false);
                    }

                    // On a failed request only the dialog is closed; the title is not set and the
                    // grid stays empty.
                    @Override
                    public void failure(RetrofitError error) {
                        dismissDialog();
                    }
                });
                break;

            case 1:
                DergilikLogger.logDebug(" Tumunu gor ekrani - en cok satanlar tumunu gor ekrani acildi");
                dergilikApiRequest.getBestSellersMagazines(new Callback<ArrayList<Magazine>>() {
                    @Override
                    public void success(ArrayList<Magazine> magazineDetail, Response response) {
                        dismissDialog();
                        tvToolbarHeader.setText(R.string.tab_2);
                        tumunuGorAdapter(magazineDetail, false);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissDialog();
                    }
                });
                break;

            case 2:
                DergilikLogger.logDebug(" Tumunu gor ekrani - ucretsizler tumunu gor ekrani acildi");
                dergilikApiRequest.getFreeMagazines(new Callback<ArrayList<Magazine>>() {
                    @Override
                    public void success(ArrayList<Magazine> magazineDetail, Response response) {
                        dismissDialog();
                        tvToolbarHeader.setText(R.string.tab_3);
                        tumunuGorAdapter(magazineDetail, false);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissDialog();
                    }
                });
                break;

            case 3:
                DergilikLogger.logDebug(" Tumunu gor ekrani - son eklenenler tumunu gor ekrani acildi");
                dergilikApiRequest.getLatestMagazines(new Callback<ArrayList<Magazine>>() {
                    @Override
                    public void success(ArrayList<Magazine> magazineDetail, Response response) {
                        dismissDialog();
                        tvToolbarHeader.setText(R.string.tab_4);
                        tumunuGorAdapter(magazineDetail, false);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissDialog();
                    }
                });
                break;

            case 4:
                DergilikLogger.logDebug(" Tumunu gor ekrani - all magazine tumunu gor ekrani acildi");
                dergilikApiRequest.getAllMagazines(new Callback<ArrayList<Magazine>>() {
                    @Override
                    public void success(ArrayList<Magazine> magazineDetail, Response response) {
                        dismissDialog();
                        tvToolbarHeader.setText(R.string.tab_5);
                        tumunuGorAdapter(magazineDetail, true);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissDialog();
                    }
                });
                break;

            default:
                dismissDialog();
                break;


        }

    }

    /**
     * Replaces the grid's adapter and layout manager on each call. The column count comes from the
     * magazine_column integer resource, so it can differ per device configuration. isAllMagazine
     * is passed on to TumunuGorAdapter, and only the all-magazines tab passes true.
     */
    public void tumunuGorAdapter(ArrayList<Magazine> magazine, boolean isAllMagazine) {
        TumunuGorAdapter tumunuGorAdapter = new TumunuGorAdapter(getContext(), magazine, isAllMagazine);
        gvDergiler.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.magazine_column)));
        gvDergiler.setAdapter(tumunuGorAdapter);
    }

    /**
     * Turns the inherited left toolbar icon into a back button: it shows the back icon, and a
     * click logs the event and finishes the activity.
     */
    public void leftMenu() {
        ivToolbarLeft.setImageResource(R.drawable.icon_ustbar_back);
        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DergilikLogger.logDebug(" Tumunu gor ekrani - geri butonuna basildi");
                finish();
            }
        });
    }

}
