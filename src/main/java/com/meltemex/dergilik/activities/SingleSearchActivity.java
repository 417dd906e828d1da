package com.meltemex.dergilik.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.adapters.SingleSearchAdapter;
import com.meltemex.dergilik.databinding.ActivitySingleSearchBinding;
import com.meltemex.dergilik.models.search.Content;
import com.meltemex.dergilik.models.search.ResultSet;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.DergilikLogger;

/**
 * All results of one search group (the "more" row of the search screen), loaded page by page
 * while the list is scrolled.
 */
public class SingleSearchActivity extends TTSBaseActivity {

    private static final String EXTRA_NEXT_API = "EXTRA_NEXT_API";
    private static final String EXTRA_QUERY = "EXTRA_QUERY";
    private static final String EXTRA_HEADER = "EXTRA_HEADER";
    private static final String DEFAULT_VERSION = "v2";
    private static final int DEFAULT_PAGE_SIZE = 20;
    /**
     * The next page is requested when the last visible row is this close to the end.
     */
    private static final int LOAD_MORE_THRESHOLD = 5;

    private ActivitySingleSearchBinding binding;
    private SingleSearchAdapter adapter;
    private final ArrayList<Content> contents = new ArrayList<>();

    private String version = DEFAULT_VERSION;
    private String type;
    private String keyword;
    private int pageSize = DEFAULT_PAGE_SIZE;
    private int nextPage = 0;
    private boolean hasMore = true;
    private boolean loading = false;

    /**
     * @param nextApi the group's next-page address from the search response, e.g.
     *                "/api/search/v2/magazine/keyword?page=1&size=20"; its version and type
     *                segments select the group
     * @param query   the searched text
     * @param header  the group title shown in the toolbar
     */
    public static void newIntent(Context context, String nextApi, String query, String header) {
        Intent intent = new Intent(context, SingleSearchActivity.class);
        intent.putExtra(EXTRA_NEXT_API, nextApi);
        intent.putExtra(EXTRA_QUERY, query);
        intent.putExtra(EXTRA_HEADER, header);
        context.startActivity(intent);
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_single_search;
    }

    @Override
    Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySingleSearchBinding.bind(getRootView());
        binding.setLifecycleOwner(this);

        String nextApi = getIntent().getStringExtra(EXTRA_NEXT_API);
        String query = getIntent().getStringExtra(EXTRA_QUERY);
        initToolbar(getIntent().getStringExtra(EXTRA_HEADER));
        readNextApi(nextApi);
        if (!TextUtils.isEmpty(query)) {
            keyword = query.trim();
        }

        adapter = new SingleSearchAdapter(this, contents);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvSearch.setLayoutManager(layoutManager);
        binding.rvSearch.setAdapter(adapter);
        binding.rvSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - LOAD_MORE_THRESHOLD) {
                    loadNextPage();
                }
            }
        });

        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(keyword)) {
            DergilikLogger.logError(SingleSearchActivity.class, "SingleSearch - eksik arama bilgisi: " + nextApi + " / " + query);
            AppUtils.showModalDialog(this, getString(R.string.unexpected_error_occured), getString(R.string.warning),
                    R.drawable.icon_modal_fail, this::finish);
            return;
        }
        loadNextPage();
    }

    private void initToolbar(String header) {
        if (tvToolbarHeader != null) {
            tvToolbarHeader.setText(header);
        }
        if (ivToolbarHeader != null) {
            ivToolbarHeader.setVisibility(View.GONE);
        }
        if (ivToolbarLeft != null) {
            ivToolbarLeft.setImageResource(R.drawable.icon_ustbar_back);
            ivToolbarLeft.setOnClickListener(view -> onBackPressed());
        }
    }

    /**
     * Takes version, type and keyword from an address like /api/search/{version}/{type}/{keyword},
     * or the whole value as the type when it is a single word. The page size is kept when given;
     * the list itself always starts at the first page.
     */
    private void readNextApi(String nextApi) {
        if (TextUtils.isEmpty(nextApi)) {
            return;
        }
        Uri uri = Uri.parse(nextApi);
        List<String> segments = uri.getPathSegments();
        int searchIndex = segments.indexOf("search");
        if (searchIndex >= 0 && segments.size() > searchIndex + 2) {
            version = segments.get(searchIndex + 1);
            type = segments.get(searchIndex + 2);
            if (segments.size() > searchIndex + 3) {
                keyword = segments.get(searchIndex + 3);
            }
        } else if (segments.size() == 1) {
            type = segments.get(0);
        }
        pageSize = readIntParameter(uri, "size", DEFAULT_PAGE_SIZE);
    }

    private static int readIntParameter(Uri uri, String name, int defaultValue) {
        try {
            String value = uri.isHierarchical() ? uri.getQueryParameter(name) : null;
            return value != null ? Integer.parseInt(value) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private void loadNextPage() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        final boolean firstPage = contents.isEmpty();
        if (firstPage) {
            showDialog();
        }
        ServiceFactory.getMagazineService().getSingleSearch(version, type, keyword, nextPage, pageSize)
                .enqueue(new Callback<ResultSet>() {
                    @Override
                    public void onResponse(@NonNull Call<ResultSet> call, @NonNull Response<ResultSet> response) {
                        loading = false;
                        if (firstPage) {
                            dismissDialog();
                        }
                        ResultSet resultSet = response.body();
                        if (!response.isSuccessful() || resultSet == null) {
                            onLoadFailed(firstPage, "response code: " + response.code());
                            return;
                        }
                        List<Content> page = resultSet.getContent();
                        int start = contents.size();
                        if (page != null) {
                            contents.addAll(page);
                        }
                        adapter.notifyItemRangeInserted(start, contents.size() - start);
                        // Stops at the last page, or when a page brings nothing new.
                        hasMore = resultSet.getHasMore() && page != null && !page.isEmpty();
                        nextPage = nextPageFrom(resultSet.getNextAPI(), nextPage + 1);
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResultSet> call, @NonNull Throwable t) {
                        loading = false;
                        if (firstPage) {
                            dismissDialog();
                        }
                        onLoadFailed(firstPage, t.getMessage());
                    }
                });
    }

    /**
     * The page number of the response's next address when it has one, else the following page.
     * A number that does not move forward is not taken, so a page is never asked for twice.
     */
    private static int nextPageFrom(String nextApi, int fallback) {
        if (TextUtils.isEmpty(nextApi)) {
            return fallback;
        }
        return Math.max(readIntParameter(Uri.parse(nextApi), "page", fallback), fallback);
    }

    /**
     * A failed first page ends the screen after a warning; a failed later page only stops loading
     * more.
     */
    private void onLoadFailed(boolean firstPage, String reason) {
        DergilikLogger.logError(SingleSearchActivity.class, "getSingleSearch " + type + " failed: " + reason);
        if (firstPage) {
            AppUtils.showModalDialog(this, getString(R.string.unexpected_error_occured), getString(R.string.warning),
                    R.drawable.icon_modal_fail, this::finish);
        } else {
            hasMore = false;
        }
    }
}
