/*
 * Runs remote search for the search screen and lays out the results as a list with sticky headers.
 * Each group from the service becomes a run of rows under its title, and the last row of a group
 * that has more gets a show-more button. Filtering runs on the Filter's worker thread: it calls
 * the magazine service synchronously, flattens the groups into SearchObject rows and stores them
 * in allResults. publishResults then moves them into filteredResults on the UI thread, but only if
 * their query still equals lastQuery. Each row highlights the query inside its title using
 * accent-stripped matching, and a tap on the row opens the item's deep link.
 */
package com.meltemex.dergilik.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.SearchActivity;
import com.meltemex.dergilik.activities.SingleSearchActivity;
import com.meltemex.dergilik.models.SearchObject;
import com.meltemex.dergilik.models.search.Content;
import com.meltemex.dergilik.models.search.SearchModel;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.ImageLoaderUtilsKt;
import com.meltemex.dergilik.views.stickylistheaderslistview.StickyListHeadersAdapter;

import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class SearchResultAdapter extends ArrayAdapter<SearchObject> implements Filterable, StickyListHeadersAdapter {

    /**
     * Used for inflating views and for the screen callbacks showInfo and closeKeyboard, and it is
     * the activity that show-more and deep links start from.
     */
    SearchActivity activity;
    /**
     * Written by performFiltering on the worker thread and read on the UI thread by publishResults
     * and getView. It holds the latest non-null query, even one shorter than two characters.
     */
    private String lastQuery;
    /**
     * Rows from the latest finished request. The same list object is handed out as the filter
     * result.
     */
    private ArrayList<SearchObject> allResults;
    /**
     * Rows currently shown. It is null until the first result is published and is emptied in place
     * when a search finds nothing.
     */
    private ArrayList<SearchObject> filteredResults;

    public SearchResultAdapter(SearchActivity activity, int layoutResId) {
        super(activity, layoutResId);
        this.activity = activity;
    }

    /**
     * Stored in the header view's tag, so a recycled header does not look up its title view again.
     */
    class HeaderHolder {
        TextView titleView;

        HeaderHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.list_header_title);
        }
    }

    @Override
    public SearchObject getItem(int position) {
        return filteredResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getHeaderView(int position, View cnvtView, ViewGroup prnt) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        HeaderHolder holder;
        if (cnvtView == null) {
            cnvtView = inflater.inflate(R.layout.header, prnt, false);
            holder = new HeaderHolder(cnvtView);
            cnvtView.setTag(holder);
        } else {
            holder = (HeaderHolder) cnvtView.getTag();
        }
        // Prefixing with an empty string turns a null header into the text "null" rather than
        // throwing here.
        String headerText = "" + filteredResults.get(position).getHeader();
        holder.titleView.setText(headerText);
        cnvtView.setVisibility(View.VISIBLE);
        return cnvtView;
    }

    /**
     * The header id is derived from the whole group title, so groups whose titles start with
     * the same character still get separate sticky headers. A null title throws.
     */
    @Override
    public long getHeaderId(int position) {
        return filteredResults.get(position).getHeader().hashCode();
    }

    @Override
    public int getCount() {
        // Before the first published result the list is null; that is reported and counted as zero
        // rows.
        if (filteredResults != null)
            return filteredResults.size();
        else
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
        return 0;
    }


    @Override
    public Filter getFilter() {
        // A new Filter is built on each call, but every one of them writes the same lastQuery and
        // allResults fields.
        Filter dataFilter = new Filter() {

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // Turns a chosen row back into text by using its name.
                SearchObject searchObject = (SearchObject) resultValue;

                return searchObject.getName();
            }

            @Override
            protected FilterResults performFiltering(CharSequence queryString) {
                FilterResults filterResults = new FilterResults();
                if (null != queryString) {
                    // Recorded before the length check, so publishResults compares any later
                    // result against the newest query typed.
                    lastQuery = queryString.toString();
                    // Queries shorter than two characters skip the network and return an empty
                    // result, which publishResults treats as nothing found.
                    if (lastQuery.length() < 2)
                        return new FilterResults();
                    try {
                        // execute() makes the request synchronously on the filtering thread. An
                        // IOException is caught below and ends in an empty result.
                        Response<List<SearchModel>> response = ServiceFactory.getMagazineService().getAllSearch(queryString.toString()).execute();
                        if (null != response || null != response.body()) {
                            ArrayList<SearchObject> temp = new ArrayList<>();
                            List<SearchModel> list = response.body();
                            SearchObject searchObject;
                            boolean showHeader;
                            // Groups that are null or have no content are skipped, so they produce
                            // no rows and no header.
                            if (list != null && list.size() != 0 && queryString.length() >= 2) {
                                for (SearchModel searchModel : list) {
                                    if (searchModel != null && searchModel.getResultSet() != null && searchModel.getResultSet().getContent() != null && searchModel.getResultSet().getContent().size() > 0) {
                                        // only the first item of each group shows the group header
                                        showHeader = true;
                                        for (Content content : searchModel.getResultSet().getContent()) {
                                            searchObject = new SearchObject();
                                            searchObject.setId(content.getId());
                                            searchObject.setName(content.getTitle());
                                            // Every row of a group carries the group title, but
                                            // only the first is flagged to show it, because
                                            // showHeader is reset to false after that first row.
                                            searchObject.setShowHeader(showHeader);
                                            searchObject.setThumbnailUrl(content.getThumbnailUrl());
                                            searchObject.setHeader(searchModel.getTitle());
                                            searchObject.setMagazine(true);
                                            searchObject.setDescription(content.getDescription());
                                            searchObject.setActionUrl(content.getActionUrl());
                                            showHeader = false;
                                            // Every row carries its group's next-page API so the
                                            // show-more click in getView can pass it on.
                                            searchObject.setNextApi(searchModel.getResultSet().getNextAPI());
                                            // Only the group's last row gets showMore; for a group
                                            // of three contents with hasMore true, the row at
                                            // index 2 gets it.
                                            if (searchModel.getResultSet().getHasMore()) {
                                                if (searchModel.getResultSet().getContent().indexOf(content) == searchModel.getResultSet().getContent().size() - 1) {
                                                    searchObject.setShowMore(searchModel.getResultSet().getHasMore());
                                                }
                                            }
                                            temp.add(searchObject);
                                        }
                                    }

                                }
                            } else {
                                // With an empty or missing list, showInfo(true) is posted here.
                                // The post below then calls showInfo(false), because allResults is
                                // empty, and since posts run in order the later call decides the
                                // final state.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.showInfo(true);
                                    }
                                });
                            }
                            // The rows are stored in allResults and returned as the filter result
                            // together with their count.
                            allResults = temp;
                            filterResults.values = allResults;
                            filterResults.count = allResults.size();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.showInfo(allResults.size() > 0);
                                }
                            });
                            return filterResults;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                }
                // A null query or a failed request falls through to an empty result with count 0.
                return new FilterResults();
            }

            @Override
            protected void publishResults(CharSequence queryString, FilterResults filterResults) {
                // A non-empty result is shown only if its query equals lastQuery, so a late
                // response for an older query is dropped. For example, with "ab" then "abc" typed,
                // an "ab" response published after "abc" was recorded is ignored.
                if ((null != filterResults && filterResults.count > 0)) {
                    if ((null != queryString && null != lastQuery) && lastQuery.equals(queryString.toString())) {
                        filteredResults = (ArrayList<SearchObject>) filterResults.values;
                        notifyDataSetChanged();
                    }
                } else {
                    // With nothing found, the shown rows are cleared in place and the list is
                    // invalidated. A query of two or more characters gives showInfo(false); a
                    // shorter or null query gives showInfo(true).
                    if (filteredResults != null) {
                        filteredResults.clear();
                    }
                    if (queryString != null && queryString.length() > 1) {
                        activity.showInfo(false);
                    } else {
                        activity.showInfo(true);
                    }
                    notifyDataSetInvalidated();
                }
            }
        };
        return dataFilter;
    }

    @Override
    public View getView(int position, View cnvtView, ViewGroup prnt) {
        View view = cnvtView;
        // Recycled rows are rebound fully, so each visibility and listener below is set on every
        // call.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.group_item, prnt, false);
        }
        final SearchObject searchObject = filteredResults.get(position);
        if (searchObject != null) {
            TextView tvName = view.findViewById(R.id.tv_name);
            ImageView imageView = view.findViewById(R.id.iv_image1);
            LinearLayout btnShowMore = view.findViewById(R.id.ll_show_more);
            tvName.setText(searchObject.getName());
            TextView tvDesc = view.findViewById(R.id.tv_desc);


            // The normalized form of lastQuery is kept in a local. The "show more" intent and the
            // search event both use this value.
            String stringToFind = AppUtils.normalizeTurkish(searchObject.getName());
            final String normalizedLastQuery = AppUtils.normalizeTurkish(lastQuery);
            // The show-more button's visibility is set in both branches because rows are reused.
            if (searchObject.isShowMore()) {
                btnShowMore.setVisibility(View.VISIBLE);
                btnShowMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SingleSearchActivity.newIntent(activity, searchObject.getNextApi(), normalizedLastQuery, searchObject.getHeader());
                    }
                });

            } else
                btnShowMore.setVisibility(View.GONE);
            // nameOffsets maps each character of the stripped name back to its index in
            // stringToFind, so a match found in the stripped text can be placed back on unstripped
            // positions.
            List<Integer> nameOffsets = new ArrayList<>();
            String normalizedName = normalizeWithOffsets(stringToFind, nameOffsets);
            // The query gets the same Turkish normalization and accent stripping, applied to the
            // whole string; if it ends up empty, no highlighting is done.
            String normalizedQuery = Normalizer.normalize(normalizedLastQuery, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
            if (!normalizedQuery.isEmpty() && normalizedName.contains(normalizedQuery)) {
                // For example, if stringToFind is "Dergi" and the query normalizes to "rg",
                // matchIndex is 2, startPos is offsets[2] = 2 and endPos is offsets[3] + 1 = 4, so
                // the characters at indices 2 and 3 are colored.
                int matchIndex = normalizedName.indexOf(normalizedQuery);
                int startPos = nameOffsets.get(matchIndex);
                int endPos = nameOffsets.get(matchIndex + normalizedQuery.length() - 1) + 1;
                Log.e("testSpannable ", stringToFind + " contains: " + lastQuery + " startPos " + startPos + " endPos " + endPos);
                // Wraps the title text that is already set in a Spannable so only the matched
                // range is recolored.
                Spannable spannable = Spannable.Factory.getInstance().newSpannable(tvName.getText());
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.dark_purple)), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvName.setText(spannable, TextView.BufferType.SPANNABLE);
            }
            RelativeLayout rlMagazine = view.findViewById(R.id.rl_magazine);
            // A null or empty description hides the text view, and its text is reset because rows
            // are reused.
            if (searchObject.getDescription() != null && !searchObject.getDescription().equals("")) {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(searchObject.getDescription());
            } else {
                tvDesc.setText("");
                tvDesc.setVisibility(View.GONE);
            }

            ImageLoaderUtilsKt.loadPurpleImage(imageView, searchObject.getThumbnailUrl());
            // A tap closes the keyboard, opens the item's action URL as a deep link and sends a
            // search analytics event with the normalized query.
            rlMagazine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.closeKeyboard();
                    AppUtils.handleDeeplink(activity, searchObject.getActionUrl(), true);
                    DergilikApplication.getContext().sendEvent("Functions", "Search", normalizedLastQuery);
                }
            });
        }else
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());

        return view;
    }

    /**
     * Strips accents one character at a time while recording, for every output character, the
     * index of the input character it came from. A character whose decomposed form is entirely
     * non-ASCII adds nothing, so if the middle character of a three-character string is dropped,
     * the output has two characters with offsets [0, 2].
     */
    private static String normalizeWithOffsets(String text, List<Integer> offsets) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // NFD splits a letter such as é into e plus a combining accent, and the regex removes
            // the non-ASCII accent, leaving e.
            String part = Normalizer.normalize(String.valueOf(text.charAt(i)), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
            for (int j = 0; j < part.length(); j++) {
                builder.append(part.charAt(j));
                offsets.add(i);
            }
        }
        return builder.toString();
    }
}
