/*
 * Lists the magazines of one category. onCreate resolves the category id from three sources in
 * rising priority: a deep-link VIEW data string, then a CATEGORY_ID string extra, then a
 * serialized Category extra. That id drives a Retrofit call whose response fills the grid adapter
 * and may retitle the toolbar. onStart reports an analytics page view using the category field,
 * which only the serialized-extra path sets.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.adapters.MagazineAdapter;
import com.meltemex.dergilik.databinding.ActivityKategoriDetayBinding;
import com.meltemex.dergilik.models.Category;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.models.analytics.AnalyticsList;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.utils.AppUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DergilikLogger;

public class CategoryDetailActivity extends TTSBaseActivity {

    /**
     * Non-null only when the screen was started with the serialized CATEGORY extra; onStart relies
     * on this.
     */
    Category category;
    /**
     * Extra keys: CATEGORY carries a Serializable Category, and CATEGORY_ID carries a category id
     * as a String.
     */
    static final  String CATEGORY = "category";
    static final String CATEGORY_ID = "category_id";
    private ActivityKategoriDetayBinding binding;

    @Override
    public boolean disableSetContentView() {
        return true;
    }

    @Override
    Context getContext() {
        return CategoryDetailActivity.this;
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_kategori_detay;
    }

    /**
     * Starts the screen for a known Category; FLAG_ACTIVITY_NEW_TASK lets callers pass a
     * non-activity Context.
     */
    public static void newIntent(Context context, Category category) {

        Intent categoryDetailIntent = new Intent(context, CategoryDetailActivity.class);

        categoryDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        categoryDetailIntent.putExtra(CATEGORY, category);
        context.startActivity(categoryDetailIntent);
    }

    public int deepLinkIntent(Intent intent) {

        String action = intent.getAction();
        String data = intent.getDataString();

        if (Intent.ACTION_VIEW.equals(action) && data != null) {

            String[] pathBase = data.split("/");

            try {
                if(pathBase.length == 5) {
                    return Integer.parseInt(pathBase[4]);
                }else {
                    return  Integer.parseInt(pathBase[3]);
                }

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        return -1;
    }

    public void leftMenu() {
        ivToolbarLeft.setImageResource(R.drawable.icon_ustbar_back);
        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DergilikLogger.logDebug(" Kategori detay - geri butonuna tiklandi.");
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityKategoriDetayBinding.bind(rootView);


        leftMenu();
        int tempCategoryId = deepLinkIntent(getIntent());

        Bundle extras = getIntent().getExtras();

        // Extras override the deep-link id. A serialized Category wins over a CATEGORY_ID string,
        // and a CATEGORY_ID that fails to parse leaves the earlier value in place.
        if (extras != null) {
            if (extras.getSerializable(CATEGORY) != null) {
                category = (Category) extras.getSerializable(CATEGORY);
                tempCategoryId = category.getCategoryId();
                setToolbar(category.getTitle());
            } else if ( extras.getString(CATEGORY_ID) != null) {
                try {
                    tempCategoryId = Integer.parseInt(extras.getString(CATEGORY_ID));
                }catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
        DergilikLogger.logDebug(" Kategori Detay - kategori detay ekrani acildi");
        dismissDialog();
        final int categoryId;
        categoryId = tempCategoryId;

        // When no source gives a usable id, the value is -1 and it is still sent to the service.
        ServiceFactory.getMagazineService().getMagazineUnderCategory(categoryId).enqueue(new Callback<ArrayList<Magazine>>() {
            @Override
            public void onResponse(Call<ArrayList<Magazine>> call, Response<ArrayList<Magazine>> response) {
                dismissDialog();
                // An unsuccessful response leaves the grid without an adapter and shows no error.
                if (response.isSuccessful()) {
                    ArrayList<Magazine> value = response.body();
                    dismissDialog();

                    String categoryName = "";
                    // The toolbar is retitled from the first magazine's category name only if that
                    // name is non-empty. A null name is also recorded to Crashlytics, and in both
                    // cases the adapter receives an empty category name.
                    if (value.size() > 0) {
                        if( value.get(0).getCategoryName() == null || value.get(0).getCategoryName().isEmpty() ) {
                            if (value.get(0).getCategoryName() == null) {
                                FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                            }
                        } else {
                            categoryName = value.get(0).getCategoryName();
                            setToolbar(categoryName);
                        }
                    }

                    MagazineAdapter adapter = new MagazineAdapter(CategoryDetailActivity.this, value, DergilikApplication.getContext(), "Kategoriler", categoryName);
                    binding.gvDergiler.setAdapter((adapter));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Magazine>> call, Throwable t) {
                // A transport failure dismisses the dialog and reports the error through AppUtils.
                dismissDialog();
                AppUtils.showUnexpectedErrorWithCause(CategoryDetailActivity.this, "getMagazineUnderCategory onFailure", t);
            }
        });
    }

    /**
     * Starts the screen from an id string, which onCreate parses; if parsing fails, the deep-link
     * id or -1 is used instead.
     */
    public static void newIntent(Context context, String categoryId) {

        Intent categoryDetailIntent = new Intent(context, CategoryDetailActivity.class);

        categoryDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        categoryDetailIntent.putExtra(CATEGORY_ID, categoryId);
        context.startActivity(categoryDetailIntent);
    }

    @Override
    protected void onStart() {
        super.onStart();

        AnalyticsList analyticsList = new AnalyticsList();
        analyticsList.addPageType("Category");
        // Launches by id or by deep link leave category null, so each such onStart sends the page
        // without category fields and records a NullPointerException to Crashlytics.
        if(category != null) {
            analyticsList.addCategory1("Kategoriler");
            analyticsList.addCategory2(category.getTitle());
        }else {
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
        }


        DergilikApplication.getContext().sendCustomDimensionAndMetric("Kategori Detay", analyticsList);
    }
}
