/*
 * Backs the search screen's result list. A Filter sends each query of two or more characters to
 * the search service and flattens the returned sections into one list of rows. The adapter draws
 * those rows under sticky section headers and highlights the query inside each name.
 * performFiltering runs off the UI thread and writes the shared searchString and magazines fields.
 * publishResults, on the UI thread, replaces resultList only when the results still belong to the
 * latest query.
 */
package com.meltemex.dergilik.adapters;

import android.app.Activity;
import android.text.Spannable;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.SearchActivity;
import com.meltemex.dergilik.activities.SingleSearchActivity;
import com.meltemex.dergilik.models.SearchObject;
import com.meltemex.dergilik.models.search.Content;
import com.meltemex.dergilik.models.search.SearchModel;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.utils.Utils;
import com.meltemex.dergilik.views.stickylistheaderslistview.StickyListHeadersAdapter;

import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * MainSearchFilterAdapter
 * Arama sonuçlarını gösteren ana adapter.
 */
public class MainSearchFilterAdapter extends ArrayAdapter<SearchObject> implements Filterable, StickyListHeadersAdapter {

    /**
     * The screen must be a SearchActivity, because the filter and the rows call its showInfo and
     * closeKeyboard.
     */
    SearchActivity context;
    /**
     * resultList is what the list draws. It stays null until the first non-empty result is
     * published.
     */
    private ArrayList<SearchObject> resultList;
    /**
     * magazines holds the last list built by performFiltering. It becomes resultList when
     * published, so both can name the same list.
     */
    private ArrayList<SearchObject> magazines;
    /**
     * Each filtering pass overwrites searchString with its query text, and publishResults compares
     * against it to drop results for older queries.
     */
    private String searchString;

    public MainSearchFilterAdapter(SearchActivity context, int resource) {
        super(context, resource);
        this.context = context;
    }

    @Override
    public int getCount() {
        // Before any search resultList is null, so the count is 0 and the missing list is reported
        // to Crashlytics.
        int count = 0;
        if (resultList != null)
            count = resultList.size();
        else {
            Crashlytics.logException(new NullPointerException());
        }
        return count;
    }

    @Override
    public SearchObject getItem(int index) {
        return resultList.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Header rows keep a holder in the view's tag, so findViewById runs only when a header
        // view is first inflated.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        HeaderViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.header, parent, false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // Concatenating with "" turns a null header into the text "null" instead of failing.
        String headerText = "" + resultList.get(position).getHeader();
        holder.text.setText(headerText);
        convertView.setVisibility(View.VISIBLE);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows are grouped under a sticky header by their whole header, so two sections that
        // start with the same letter still get separate headers. A null header throws here.
        return resultList.get(position).getHeader().hashCode();
    }

    class HeaderViewHolder {
        TextView text;

        HeaderViewHolder(View itemView) {
            text = (TextView) itemView.findViewById(R.id.list_header_title);
        }
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter whose methods read and write this adapter's fields
        // directly.
        return new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((SearchObject) resultValue).getName();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint skips the search and returns empty results.
                if (constraint != null) {
                    searchString = constraint.toString();
                    // Queries shorter than two characters return empty results without calling the
                    // service. For example, "a" gives count 0, and publishResults then clears the
                    // list.
                    if (searchString.length() < 2) {
                        filterResults = new FilterResults();
                        return filterResults;
                    }
                    try {
                        // The request runs synchronously, which works because performFiltering
                        // runs on the filter's worker thread. An IOException is logged and ends in
                        // empty results.
                        Response<List<SearchModel>> response = ServiceFactory.getMagazineService().getAllSearch(constraint.toString()).execute();
                        if (response != null || response.body() != null) {
                            ArrayList<SearchObject> searchObject = new ArrayList<>();
                            List<SearchModel> models = response.body();

                            if (models != null && models.size() != 0 && constraint.length() >= 2) {
                                // Each section's rows carry the section title as their header, and
                                // showHeader is true only for the section's first row.
                                for (SearchModel model : models) {
                                    boolean showHeader = true;
                                    if (model != null && model.getResultSet() != null && model.getResultSet().getContent() != null && model.getResultSet().getContent().size() > 0) {
                                        for (Content content : model.getResultSet().getContent()) {
                                            SearchObject object = new SearchObject();
                                            object.setId(content.getId());
                                            object.setName(content.getTitle());
                                            object.setShowHeader(showHeader);
                                            object.setThumbnailUrl(content.getThumbnailUrl());
                                            object.setHeader(model.getTitle());
                                            object.setMagazine(true);
                                            object.setDescription(content.getDescription());
                                            object.setActionUrl(content.getActionUrl());
                                            showHeader = false;
                                            // Every row of a section stores the section's
                                            // next-page API, but getView reads it only for the row
                                            // flagged show-more.
                                            object.setNextApi(model.getResultSet().getNextAPI());
                                            if (model.getResultSet().getHasMore()) {
                                                // Only the last row of a section is flagged, and
                                                // only when the section has more results. For a
                                                // section of three items with hasMore true, only the
                                                // third row shows the link.
                                                if (model.getResultSet().getContent().indexOf(content) == model.getResultSet().getContent().size() - 1) {
                                                    object.setShowMore(model.getResultSet().getHasMore());
                                                }
                                            }
                                            searchObject.add(object);
                                        }
                                    }
                                }
                            } else {
                                // An empty or missing model list posts showInfo(true) to the UI
                                // thread, since this method runs on the filter's worker thread.
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        context.showInfo(true);
                                    }
                                });
                            }
                            magazines = searchObject;
                            filterResults.values = magazines;
                            filterResults.count = magazines.size();
                            // showInfo then receives whether any rows were found, again posted to
                            // the UI thread.
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    context.showInfo(magazines.size() > 0);
                                }
                            });
                            return filterResults;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }
                filterResults = new FilterResults();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                // Non-empty results replace the list only when the constraint equals searchString,
                // the text of the latest filtering pass. Results for an older query that finish
                // late are dropped.
                if (results != null && results.count > 0) {
                    if (contraint != null && searchString != null && searchString.equals(contraint.toString())) {
                        resultList = (ArrayList<SearchObject>) results.values;
                        notifyDataSetChanged();
                    }
                } else {
                    // Empty results clear the current list in place, which also empties magazines
                    // when both name the same list. showInfo then gets false for a constraint of
                    // two or more characters and true otherwise, for example true for "a" or a
                    // null constraint.
                    if (resultList != null) {
                        resultList.clear();
                    }
                    if (contraint != null && contraint.length() > 1)
                        context.showInfo(false);
                    else
                        context.showInfo(true);
                    // The list is told its data is no longer valid, so it drops rows drawn from
                    // the cleared data.
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused as is, and the views inside it are looked up again on every
        // call since no holder is kept.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.group_item, parent, false);
        }
        final SearchObject magazine = resultList.get(position);
        if (magazine != null) {

            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            ImageView ivImage1 = (ImageView) view.findViewById(R.id.iv_image1);
            LinearLayout llShowMore = (LinearLayout) view.findViewById(R.id.ll_show_more);

            tvName.setText(magazine.getName());

            TextView tvDescription = (TextView) view.findViewById(R.id.tv_desc);
            String name = Utils.editStringWithTurkish(magazine.getName());
            // This takes a local edited copy of the shared query. The "show more" link and the
            // search event then use that edited text.
            final String searchString = Utils.editStringWithTurkish(this.searchString);

            // The show-more link opens a search of just this section, using its next-page API, the
            // edited query and the section title.
            if (magazine.isShowMore()) {
                llShowMore.setVisibility(View.VISIBLE);
                llShowMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SingleSearchActivity.newIntent(context, magazine.getNextApi(), searchString, magazine.getHeader());
                    }
                });
            } else {
                llShowMore.setVisibility(View.GONE);
            }
            // NFD splits accented letters into a base letter and a combining mark, and removing
            // non-ASCII characters drops the marks. So "é" becomes "e", and accented and plain
            // spellings match.
            String convertedName = Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
            String convertedSearchString = Normalizer.normalize(searchString, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");

            // The match range is found in the converted name and applied to the text shown in
            // tvName. An empty converted query matches at 0 and gives an empty span. For example,
            // with convertedName "ab dergi" and query "dergi", startPos is 3 and endPos is 8.
            if (convertedName.contains(convertedSearchString)) {
                int startPos = convertedName.indexOf(convertedSearchString);
                int endPos = startPos + convertedSearchString.length();
                // Here, we create a Spannable String
                Log.e("testSpannable ", name + " contains: " + searchString + " startPos " + startPos + " endPos " + endPos);
                Spannable spanText = Spannable.Factory.getInstance().newSpannable(
                        tvName.getText());
                spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_purple)),
                        startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvName.setText(spanText,
                        TextView.BufferType.SPANNABLE);

            }

            RelativeLayout rlMagazine = (RelativeLayout) view.findViewById(R.id.rl_magazine);

            // A null or empty description hides the description line and clears its text, so a
            // recycled row shows none.
            if (magazine.getDescription() != null && !magazine.getDescription().equals("")) {
                tvDescription.setVisibility(View.VISIBLE);
                tvDescription.setText(magazine.getDescription());
            } else {
                tvDescription.setText("");
                tvDescription.setVisibility(View.GONE);
            }
            // The thumbnail loads asynchronously and shows dark_purple while loading and on error.
            Glide.with(context).load(magazine.getThumbnailUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.color.dark_purple)
                            .error(R.color.dark_purple))
                    .into(ivImage1);
            // A tap closes the keyboard, opens the row's action URL and reports a search event
            // carrying the edited query.
            rlMagazine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.closeKeyboard();
                    Utils.directToActivity(context, magazine.getActionUrl(), true);
                    DergilikApplication.getContext().sendEvent("Functions", "Search", searchString);
                }
            });

        }else {
            // A null row is reported to Crashlytics, and the view is returned without new content.
            Crashlytics.logException(new NullPointerException());
        }

        return view;
    }
}
