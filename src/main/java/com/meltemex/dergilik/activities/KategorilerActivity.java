/*
 * Shows the category list passed in the launching intent as a two-column grid, with a back button
 * in the toolbar. newIntent is the way in: it stores the list under the CATEGORIES key, and
 * onCreate reads it back, trims it and hands it to the adapter. With no list in the extras, the
 * grid gets no adapter and stays empty.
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
import com.meltemex.dergilik.adapters.KategorilerActivityAdapter;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.Category;

import java.util.ArrayList;

public class KategorilerActivity extends BaseActivity {

    @Bind(R.id.gv_kategoriler)
    RecyclerView gvKategoriler;

    ArrayList<Category> categories;

    KategorilerActivityAdapter kategoriAdapter;

    /**
     * Extra key shared by newIntent, which writes the list, and onCreate, which reads it; both
     * must use the same key for the list to arrive.
     */
    public static final String CATEGORIES = "categories";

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

        tvToolbarHeader.setText("KATEGORİLER");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getSerializable(CATEGORIES) != null) {
                // Unchecked cast: the extra is assumed to be the ArrayList of Category that
                // newIntent stored.
                categories = (ArrayList<Category>) extras.getSerializable(CATEGORIES);
            }
        }

        DergilikLogger.logDebug(" Kategori Ekrani - kategori ekrani acildi");
        // Removes only the entry at index 9, not everything past it: a list of 12 becomes 11, and
        // lists of 9 or fewer are left alone.
        if (categories != null && categories.size() > 9) {
            categories.remove(9);
        }
        DergilikLogger.logDebug(" Kategori Ekrani - kategori size : " + (categories != null ? categories.size() : 0));
        if (categories != null) {
            // the adapter opens a tapped category's screen itself
            kategoriAdapter = new KategorilerActivityAdapter(categories);
            gvKategoriler.setLayoutManager(new GridLayoutManager(getContext(), 2));
            gvKategoriler.setAdapter(kategoriAdapter);
        }
    }

    public  void leftMenu(){

        ivToolbarLeft.setImageResource(R.drawable.icon_ustbar_back);
        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DergilikLogger.logDebug(" Kategori Ekrani - geri butonuna tiklandi.");
                finish();
            }
        });
    }

    /**
     * The ArrayList goes in as a Serializable extra, which is why onCreate reads it back with
     * getSerializable.
     */
    public static void newIntent(Context context, ArrayList<Category> categories) {
        Intent intent = new Intent(context, KategorilerActivity.class);
        intent.putExtra(CATEGORIES, categories);
        context.startActivity(intent);
    }


}
