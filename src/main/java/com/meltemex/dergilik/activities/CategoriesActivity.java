/*
 * Shows the magazine categories that newIntent passes in as a serializable list. onCreate uses the
 * toolbar views and the bound RecyclerView right after super.onCreate, so BaseActivity must have
 * set them up by then. It then turns the toolbar's left icon into a back button, reads the list
 * and installs a span layout manager. Next it sends a Categories event to Obsalio, trims the list
 * and attaches a KategorilerActivityAdapter.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.crashlytics.android.Crashlytics;
import com.obsalio.Obsalio;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.adapters.KategorilerActivityAdapter;
import com.meltemex.dergilik.events.Categories;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.Category;
import com.meltemex.dergilik.utils.AdManager;

import java.util.ArrayList;

public class CategoriesActivity extends BaseActivity {

    /**
     * Extras key written by newIntent and read back in onCreate; both sides must use the same
     * string.
     */
    public static final String CATEGORIES = "categories";
    @Bind(R.id.rv_kategoriler)
    RecyclerView rvKategoriler;

    private ArrayList<Category> categories;

    @Override
    Context getContext() {
        return this;
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_kategoriler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        leftMenu();
        ivToolbarHeader.setVisibility(View.GONE);
        tvToolbarHeader.setText(R.string.tab_6);


        // With no extras or nothing under the key, categories stays null. The layout manager is
        // still installed, but no adapter is set.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getSerializable(CATEGORIES) != null)
                categories = (ArrayList<Category>) bundle.getSerializable(CATEGORIES);
        }

        // Column count comes from the magazine_column integer resource, so it can differ by device
        // configuration. The string names the ad slot the manager uses.
        rvKategoriler.setLayoutManager(AdManager.getInstance().createSpanLayoutManager(getContext(), getResources().getInteger(R.integer.magazine_column), "ad_bannerMagazineCategoriesFeed"));


        Obsalio.sendEvent(new Categories());

        DergilikLogger.logDebug(" CategoriesActivity - onCreate - Kategori Ekrani Acildi. ");

        // Only lists longer than nine lose an entry, and only the one at index 9. For example, 12
        // categories become 11 with the tenth removed, while 9 or fewer are left as they are. The
        // list taken from the extras is modified in place.
        if (categories != null && categories.size() > 9)
            categories.remove(9);
        DergilikLogger.logDebug(" CategoriesActivity - onCreate - Kategori Size : " + (categories != null ? categories.size() : 0));

        if (categories != null) {
            KategorilerActivityAdapter kategoriAdapter = new KategorilerActivityAdapter(categories);
            rvKategoriler.setAdapter(kategoriAdapter);
        } else {
            // A missing list is only recorded to Crashlytics as a NullPointerException; nothing is
            // thrown and the screen stays empty.
            Crashlytics.logException(new NullPointerException());
        }


    }


    /**
     * Replaces the toolbar's left icon with a back arrow whose click logs and finishes this
     * activity.
     */
    public void leftMenu() {
        ivToolbarLeft.setImageResource(R.drawable.icon_ustbar_back);
        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DergilikLogger.logDebug(" CategoriesActivity - leftMenu - Geri Butonuna Tiklandi. ");
                finish();
            }
        });
    }

    public static void newIntent(Context context, ArrayList<Category> categories) {
        Intent intent = new Intent(context, CategoriesActivity.class);
        intent.putExtra(CATEGORIES, categories);
        // NEW_TASK lets this be started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
