/*
 * Hosts a search field for automatic-download settings. onCreate binds the views, wires the cancel
 * link, and attaches an AutoDownloadSearchAdapter to the field behind a special-character input
 * filter. Each onStart re-applies the current query through showList so the results are worked out
 * again, and setNoResultVisibility toggles the empty-result label.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.adapters.AutoDownloadSearchAdapter;
import com.meltemex.dergilik.databinding.ActivityAutoDownloadSearchBinding;
import com.meltemex.dergilik.listeners.DebouncedClickListener;
import com.meltemex.dergilik.utils.AppUtils;

import unnamed.DergilikLogger;

public class AutoDownloadSearchActivity extends TTSBaseActivity {
    private ActivityAutoDownloadSearchBinding binding;
    AutoDownloadSearchAdapter adapter;

    /**
     * Closes the screen; the toolbar's debounced cancel link calls it.
     */
    public void cancel() {
        DergilikLogger.logDebug(" AutoDownloadSearchActivity - ayarlar arama ekrani kapatildi");
        finish();
    }

    @Override
    public boolean disableSetContentView() {
        return true;
    }

    @Override
    Context getContext() {
        return AutoDownloadSearchActivity.this;
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_auto_download_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds to the rootView field inherited from the base class; every later binding access
        // depends on this assignment.
        binding = ActivityAutoDownloadSearchBinding.bind(rootView);
        binding.toolBar.tvIptal.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                cancel();
            }
        });

        DergilikLogger.logDebug(" AutoDownloadSearchActivity - ayarlar arama ekrani acildi");

        // Makes the suggestion drop-down as wide as the screen, in pixels.
        binding.toolBar.etSearch.setDropDownWidth(getResources().getDisplayMetrics().widthPixels);
        adapter = new AutoDownloadSearchAdapter(AutoDownloadSearchActivity.this, R.layout.activity_auto_download_search);
        // Typed text passes through the AppUtils special-character filter before the adapter sees
        // it.
        binding.toolBar.etSearch.setFilters(new InputFilter[]{AppUtils.createSpecialCharFilter()});
        binding.toolBar.etSearch.setAdapter(adapter);

        DergilikApplication.getContext().sendCustomDimensionAndMetric("Otomatik İndirme Arama", null);

    }


    @Override
    protected void onStart() {
        super.onStart();
        showList();
    }

    /**
     * The label shows only when results are empty and the query is non-empty; an empty query hides
     * it even when there are no results.
     */
    public void setNoResultVisibility(boolean isResultEmpty) {
        if ((isResultEmpty == true) && !binding.toolBar.etSearch.getText().toString().isEmpty())
            binding.tvNoResult.setVisibility(View.VISIBLE);
        else binding.tvNoResult.setVisibility(View.GONE);
    }

    public void showList(){
        String query = binding.toolBar.etSearch.getText().toString();
        // Clearing and then restoring the same query produces text changes on the field, so its
        // filtering runs again; the cursor is then moved to the end of the text.
        binding.toolBar.etSearch.setText("");
        binding.toolBar.etSearch.setText(query);
        binding.toolBar.etSearch.setSelection(binding.toolBar.etSearch.getText().length());
    }
}
