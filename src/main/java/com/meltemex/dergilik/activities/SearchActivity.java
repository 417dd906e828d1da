/*
 * Search screen: each change in the toolbar field is passed to SearchResultAdapter's filter, whose
 * results fill a sticky-header list. Input is limited by a special-character filter and a
 * 40-character cap. The keyboard is requested on entry and hidden on list touch, stop and close.
 * The cancel button simply closes the screen, while ivNoResult opens MainActivity with argument 3
 * and then closes it. getLayoutId, getContext and disableSetContentView are overrides the
 * TTSBaseActivity base class reads, and the binding attaches to the rootView it provides.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.adapters.SearchResultAdapter;
import com.meltemex.dergilik.databinding.ActivitySearchBinding;
import com.meltemex.dergilik.events.Search;
import com.meltemex.dergilik.listeners.DebouncedClickListener;
import com.meltemex.dergilik.network.ObsalioUserSync;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.views.stickylistheaderslistview.StickyListHeadersListView;

import unnamed.DergilikLogger;

public class SearchActivity extends TTSBaseActivity {

    private static final String TAG = "SearchActivity";
    SearchResultAdapter adapter;
    private ActivitySearchBinding binding;

    public static void newIntent(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    public void cancel() {
        DergilikLogger.logDebug(" Arama ekrani - arama ekrani kapatildi");
        closeKeyboard();
        finish();
    }

    /**
     * Hides the keyboard through the focused view's window token; when nothing has focus, nothing
     * is done.
     */
    public void closeKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard before leaving so it does not stay open over MainActivity.
     */
    public void noResult() {
        closeKeyboard();
        MainActivity.start(this, 3);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.bind(rootView);

        // Asks for the keyboard to be shown as soon as the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Suggestions drop down across the full screen width in pixels.
        binding.toolBar.etSearch.setDropDownWidth(getResources().getDisplayMetrics().widthPixels);

        adapter = new SearchResultAdapter(this, R.layout.search_item);

        binding.toolBar.etSearch.setFilters(new InputFilter[] { AppUtils.createSpecialCharFilter(), new InputFilter.LengthFilter(40) });

        // track customDimension & customMetric
        DergilikApplication.getContext().sendCustomDimensionAndMetric("Arama", null);

        StickyListHeadersListView stickyList = findViewById(R.id.sticky_list);
        stickyList.setAdapter(adapter);

        // Returning false lets the list still handle the touch for scrolling and taps after the
        // keyboard is hidden.
        stickyList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                closeKeyboard();
                return false;
            }
        });

        binding.toolBar.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A null sequence is filtered as an empty query; the filter runs for every length,
                // including one character.
                String query = ((s == null) ? "" : s.toString());
                adapter.getFilter().filter(query);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Below two characters the no-result image is hidden via showInfo(true), even
                // though the filter still ran.
                if (s.length() < 2)
                    showInfo(true);
            }
        });

        // The no-result image starts hidden until showInfo(false) reveals it.
        binding.ivNoResult.setVisibility(View.GONE);

        binding.toolBar.tvIptal.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                cancel();
            }
        });
        binding.ivNoResult.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                noResult();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        DergilikLogger.logDebug(" Arama ekrani - arama ekrani acildi");

        // When text remains, re-setting it fires the TextWatcher, so the filter runs again on the
        // same query. The cursor then moves to the end and the keyboard is forced open on the
        // focused field.
        if (binding.toolBar.etSearch.getText().length() > 0) {
            binding.toolBar.etSearch.setText(binding.toolBar.etSearch.getText().toString());
            binding.toolBar.etSearch.setSelection(binding.toolBar.etSearch.getText().length());
            binding.toolBar.etSearch.requestFocus();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        // A Search event is sent on every start, including returns to this screen.
        ObsalioUserSync.sendObsalioEvent(new Search());
    }

    @Override
    protected void onStop() {
        super.onStop();
        closeKeyboard();
    }

    /**
     * true hides the no-result image and false shows it.
     */
    public void showInfo(boolean hasContent) {
        String message = "showInfo: " + hasContent;
        if (hasContent) {
            binding.ivNoResult.setVisibility(View.GONE);
        } else {
            binding.ivNoResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean disableSetContentView() {
        return true;
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    Context getContext() {
        return this;
    }
}
