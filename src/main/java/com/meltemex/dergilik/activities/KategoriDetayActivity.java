/*
 * Shows the magazines of one category in a grid. newIntent puts a serializable Category into the
 * intent, and onCreate reads it back, uses its title for the toolbar and requests that category's
 * magazines. A successful response is handed to KategoriDetayAdapter, and a failed one shows an
 * error dialog that closes the screen. onStart sends an analytics event named after the category,
 * so it relies on onCreate having set category first.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import butterknife.Bind;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.adapters.KategoriDetayAdapter;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.Category;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.utils.Utils;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.requests.DergilikRequest;

public class KategoriDetayActivity extends BaseActivity {
    DergilikApplication dergilikApplication = DergilikApplication.getContext();
    DergilikRequest dergilikApiRequest = NetworkLayer.getDergilikApi();

    /**
     * Extra key under which newIntent stores the Category and onCreate reads it back.
     */
    static final String CATEGORY = "category";
    Category category;

    @Bind(R.id.gv_dergiler) GridView gvDergiler;

    @Override
    Context getContext() {
        return this;
    }

    @Override
    int getLayoutId() {

        return R.layout.activity_kategori_detay;
    }

    @Override
    protected void onStart() {
        super.onStart();
        String screenName = category.getTitle();
        // The event name is "categories_" plus the trimmed title, e.g. " Spor " gives
        // "categories_Spor"; onStart runs after onCreate, which is where category is filled in.
        String eventName = "categories_" + screenName.trim();
        firebaseAnalytics.logEvent(eventName, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        leftMenu();
        getIntent();
        // The download icon is hidden only when the layout contains iv_download.
        View ivToolbarDownload = findViewById(R.id.iv_download); if (ivToolbarDownload != null) ivToolbarDownload.setVisibility(View.GONE);
        Bundle extras = getIntent().getExtras();
        // category is assigned only when the CATEGORY extra is present; the title and id reads
        // below depend on it.
        if (extras != null && extras.getSerializable(CATEGORY) != null) {
            category = (Category) extras.getSerializable(CATEGORY);
        }
        DergilikLogger.logDebug(" Kategori Detay - kategori detay ekrani acildi");
        setToolbar(category.getTitle());
        ivToolbarRight.setVisibility(View.VISIBLE);
        dismissDialog();
        // The response arrives in the callback; on success the whole list becomes a new adapter
        // for the grid, and "Kategoriler" and the category title are also passed to
        // KategoriDetayAdapter.
        dergilikApiRequest.getMagazineUnderCategory(category.getCategoryId(), new Callback<ArrayList<Magazine>>() {
            @Override
            public void success(ArrayList<Magazine> allMagazines, Response response) {
                dismissDialog();
                KategoriDetayAdapter kategoriDetayAdapter = new KategoriDetayAdapter(KategoriDetayActivity.this, allMagazines, dergilikApplication, "Kategoriler", category.getTitle());
                gvDergiler.setAdapter(kategoriDetayAdapter);
            }

            @Override
            public void failure(RetrofitError error) {
                dismissDialog();
                // The dialog's action finishes the activity, so a failed load sends the user back
                // to the previous screen.
                Utils.warningDialog(getContext(), "Beklenmedik bir hata oluştu", "HATA", R.drawable.icon_modal_fail, new Runnable() {
                    @Override
                    public void run() {finish();}
                });
            }
        });
    }

    public static void newIntent(Context context, Category category) {
        Intent intent = new Intent(context, KategoriDetayActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this screen be started from a context that is not an
        // activity, such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(CATEGORY, category);
        context.startActivity(intent);
    }

    public void leftMenu() {
        ivToolbarLeft.setImageResource(R.drawable.icon_ustbar_back);

        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DergilikLogger.logDebug(" Kategori detay - geri butonuna tiklandi.");
                KategoriDetayActivity.this.finish();
            }
        });
    }
}
