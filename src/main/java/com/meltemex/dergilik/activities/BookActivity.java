/*
 * Shows books as a paged grid of magazines requested 40 per page. onCreate sets an adapter over
 * magazineList, then getMagazines loads page 1 and installs an endless-scroll listener. That
 * listener raises page and calls getMagazines again. Each successful response is appended to the
 * same list, and the adapter is notified.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.adapters.DergilerimActivityAdapter;
import com.meltemex.dergilik.listeners.EndlessRecyclerOnScrollListener;
import com.meltemex.dergilik.models.FilterParameter;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.utils.Utils;
import com.meltemex.dergilik.views.CustomTabbarView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookActivity extends BaseActivity {

    @Bind(R.id.tabbar)
    CustomTabbarView customTabbarView;
    DergilerimActivityAdapter dergilerAdapter;
    @Bind(R.id.rv_dergiler)
    RecyclerView rvDergiler;

    /**
     * 1-based page number sent to getBooks; the scroll listener increments it before each further
     * load.
     */
    private int page = 1;

    /**
     * Shared by reference with the adapter and the scroll listener, so it is cleared and appended
     * in place, never replaced.
     */
    private ArrayList<Magazine> magazineList = new ArrayList<>();

    private FilterParameter filterParameter;

    private ArrayList<Magazine> analyticsList;

    public static void newIntent(Context context) {
        Intent intent = new Intent(context, BookActivity.class);
        context.startActivity(intent);
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_book;
    }

    @Override
    Context getContext() {
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        customTabbarView.setViewType(5);
        dergilerAdapter = new DergilerimActivityAdapter(BookActivity.this, magazineList, false, 2);
        rvDergiler.setAdapter(dergilerAdapter);
        findViewById(R.id.tool_bar).setVisibility(View.VISIBLE);
        getMagazines();
    }

    /**
     * Page 1, or a set filter, clears the list and installs a new layout manager and scroll
     * listener; later pages keep both. Example: the first call clears and requests page 1 with
     * size 40, and reaching the end then sets page to 2 and appends the results.
     */
    public void getMagazines() {
        showDialog();

        if (page == 1 || filterParameter != null) {
            magazineList.clear();
            rvDergiler.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.magazine_column)));

            rvDergiler.addOnScrollListener(new EndlessRecyclerOnScrollListener(getContext(), magazineList, (GridLayoutManager) rvDergiler.getLayoutManager()) {
                @Override
                public void onLoadMore(int current_page) {
                    // No further pages load while a filter is set.
                    if (filterParameter == null) {
                        page++;
                        getMagazines();
                    }
                }
            });

        }
        if (filterParameter == null) {
            NetworkLayer.getMagazineApi().getBooks(page, 40, "pdf").enqueue(new Callback<ArrayList<Magazine>>() {
                @Override
                public void onResponse(Call<ArrayList<Magazine>> call, Response<ArrayList<Magazine>> response) {
                    dismissDialog();
                    if (response.isSuccessful()) {
                        magazineList.addAll(response.body());
                        dergilerAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<Magazine>> call, Throwable t) {
                    // page is not rolled back on failure, so the next scroll-end asks for the page
                    // after the failed one.
                    dismissDialog();
                }
            });
        } else {
            // With a filter set, no request is sent and the page counter goes back to 1.
            page = 1;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this activity; the runnable given to Utils.yesNoDialog brings up
        // the home screen.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMain);
            }
        };
        Utils.yesNoDialog(getContext(), getString(R.string.exit_message), getString(R.string.warning_upper), R.drawable.icon_modal_warning, runnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Impressions are sent only once analyticsList is set; it starts as null.
        if (analyticsList != null) {
            sendImpression(analyticsList, "Kitaplar");
        }
    }
}
