/*
 * Backs a search box for adding publications to the auto-download list or removing them from it.
 * The filter sends the typed text to the search service on the filter's worker thread.
 * publishResults then swaps in the returned groups, keeps the query and tells the activity whether
 * to show its no-result state. Each row highlights the part of the name that matches the query and
 * offers an add or remove label. Tapping the label either toggles the entry on the server at once
 * or first loads the latest issue's detail to check that downloading is allowed.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.AutoDownloadSearchActivity;
import com.meltemex.dergilik.activities.OfferedPackagesActivity;
import com.meltemex.dergilik.listeners.DebouncedClickListener;
import com.meltemex.dergilik.models.Group;
import com.meltemex.dergilik.models.responses.ResponseAutoDownloadList;
import com.meltemex.dergilik.models.responses.ResponseGazeteDetay;
import com.meltemex.dergilik.models.responses.ResponseMagazineDetail;
import com.meltemex.dergilik.models.responses.ResponseMagazineSearch;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.PublicationDetailFetcher;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AutoDownloadSearchAdapter extends ArrayAdapter<Group> implements Filterable {

    /**
     * searchGroups holds the latest server result and displayGroups the list the rows are drawn
     * from. displayGroups stays null until a search returns at least one group, and getCount
     * treats null as zero rows.
     */
    ArrayList<Group> searchGroups, displayGroups;
    String searchQuery;
    ResponseMagazineDetail magazineDetail;
    AutoDownloadSearchActivity activity;


    public AutoDownloadSearchAdapter(AutoDownloadSearchActivity activity, int resource) {
        super(activity, resource);
        this.activity = activity;

    }

    @Override
    public int getCount() {
        if (displayGroups != null) {
            return displayGroups.size();
        } else {
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
            return 0;
        }
    }

    @Override
    public Group getItem(int position) {
        return displayGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((Group) resultValue).getName();
            }

            @Override
            protected FilterResults performFiltering(CharSequence searchMagazine) {
                FilterResults filterResults = new FilterResults();

                if (searchMagazine != null) {
                    // A null query skips the request. execute() blocks, which Filter allows here
                    // because performFiltering runs off the main thread.
                    Call<ResponseMagazineSearch> responseCall = ServiceFactory.getMagazineService().getSearchGroup(searchMagazine.toString());
                    try {
                        Response<ResponseMagazineSearch> responseMagazineSearchResponse = responseCall.execute();

                        // A response without a body, or an IOException, falls through to an empty
                        // result with count 0, which publishResults treats as no match.
                        if (responseMagazineSearchResponse != null && responseMagazineSearchResponse.body() != null) {
                            searchGroups = responseMagazineSearchResponse.body().getGroups();
                            filterResults.values = searchGroups;
                            filterResults.count = searchGroups.size();

                            return filterResults;
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return new FilterResults();
            }

            @Override
            protected void publishResults(CharSequence searchMagazine, FilterResults filterResults) {

                if (filterResults != null && filterResults.count > 0) {
                    // The query is kept only with a successful result. getView uses it to
                    // highlight the matching part of each name.
                    searchQuery = searchMagazine.toString();
                    // An empty result leaves displayGroups and searchQuery at their previous
                    // values; only the invalidation and the no-result view change.
                    displayGroups = (ArrayList<Group>) filterResults.values;
                    notifyDataSetChanged();
                    activity.setNoResultVisibility(false);
                } else {
                    notifyDataSetInvalidated();
                    activity.setNoResultVisibility(true);
                }

            }
        };
        return filter;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            itemView = inflater.inflate(R.layout.search_item, parent, false);
        } else
            itemView = convertView;

        TextView searchText = itemView.findViewById(R.id.tv_autotext);
        TextView addText = itemView.findViewById(R.id.tv_ekle);
        LinearLayout linearLayout = itemView.findViewById(R.id.ll_search_item);

        // Setting a listener, even an empty one, makes the row clickable. A tap on the row itself
        // is therefore consumed and does nothing; only the add/remove label acts.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        final Group item = displayGroups.get(position);
        searchText.setText(item.getName());

        // Both strings go through the same normalizeTurkish step and are lowercased, so the match
        // ignores case. For example, if normalization leaves "Yeni Dergi" as it is, the query
        // "der" gives startPos 5 and endPos 8.
        String sonuc = AppUtils.normalizeTurkish(item.getName());
        String query = AppUtils.normalizeTurkish(searchQuery);

        if (sonuc.toLowerCase().contains(query.toLowerCase())) {
            Log.e("test", sonuc + " contains: " + query);
            int startPos = sonuc.toLowerCase().indexOf(query.toLowerCase());
            int endPos = startPos + (query.length());
            // The span goes on the text already set, so indices found in the normalized copy are
            // used as positions in the displayed name.
            Spannable spanText = Spannable.Factory.getInstance().newSpannable(searchText.getText());
            spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.dark_purple)), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            searchText.setText(spanText, TextView.BufferType.SPANNABLE);
        }
        addText.setVisibility(View.VISIBLE);

        // The label follows the item's current flag. toggleAutoDownload flips that flag on success
        // and calls notifyDataSetChanged, which rebinds this row with the other label.
        if (item.isIsInAutoDownloadList())
            addText.setText(activity.getString(R.string.remove));
        else
            addText.setText(activity.getString(R.string.add_upper));

        addText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // A group with no latest magazine id but a nonzero group id is toggled at once.
                // Every other case, including a zero group id, goes through the latest issue's
                // detail check first.
                if (item.getLatestMagazineId() == 0 && item.getId() != 0) {
                    toggleAutoDownload(item);
                } else {
                    checkMagazineDownload(item);
                }
            }
        });
        return itemView;
    }

    private void toggleAutoDownload(Group item) {
        // The current flag picks the request: remove when the group is already in the list, add
        // otherwise. The flag changes only after a successful response. An error status shows the
        // response message in a modal, and a network failure leaves everything as it was.
        if (item.isIsInAutoDownloadList()) {
            Call<ResponseAutoDownloadList> removeSearchMagazineCall = ServiceFactory.getMagazineService().getRemoveSearchMagazine(item.getId());
            removeSearchMagazineCall.enqueue(new Callback<ResponseAutoDownloadList>() {
                @Override
                public void onResponse(Call<ResponseAutoDownloadList> call, Response<ResponseAutoDownloadList> response) {
                    if (response.isSuccessful()) {
                        item.setIsInAutoDownloadList(false);
                        notifyDataSetChanged();
                    } else {
                        AppUtils.showModal(getContext(), response.message(), "", R.drawable.icon_modal_fail);
                    }
                }

                @Override
                public void onFailure(Call<ResponseAutoDownloadList> call, Throwable t) {}
            });
        } else {
            Call<ResponseAutoDownloadList> addSearchMagazineCall = ServiceFactory.getMagazineService().getAddSearchMagazine(item.getId());
            addSearchMagazineCall.enqueue(new Callback<ResponseAutoDownloadList>() {
                @Override
                public void onResponse(Call<ResponseAutoDownloadList> call, Response<ResponseAutoDownloadList> response) {
                    if (response.isSuccessful()) {
                        item.setIsInAutoDownloadList(true);
                        notifyDataSetChanged();
                    } else {
                        AppUtils.showModal(getContext(), response.message(), "", R.drawable.icon_modal_fail);
                    }
                }

                @Override
                public void onFailure(Call<ResponseAutoDownloadList> call, Throwable t) {}
            });
        }
    }

    private void checkMagazineDownload(Group item) {
        // Only the magazine callback acts; the newspaper callback is empty, and a null magazine
        // detail does nothing.
        PublicationDetailFetcher.fetchDetail(item.getLatestMagazineId(), 1, new PublicationDetailFetcher.DetailCallback() {
            @Override
            public void onMagazineLoaded(ResponseMagazineDetail response) {
                if (response != null) {
                    // Kept in a field because openOfferedPackages reads it later, when the dialog
                    // button is tapped. The button sets it again for this magazine first.
                    magazineDetail = response;
                    // If downloading is available, the toggle goes ahead. Otherwise a two-button
                    // dialog warns the user. Its first action opens the offered packages for this
                    // magazine, and its second just returns to the list; neither toggles.
                    if (magazineDetail.isDownloadAvailable()) {
                        toggleAutoDownload(item);
                    } else {
                        AppUtils.showTwoButtonDialog(activity, activity.getString(R.string.auto_download_warning_text), "",
                                R.drawable.icon_modal_info, () -> {
                                    magazineDetail = response;
                                    openOfferedPackages();
                                },
                                () -> showSearchList()
                        );
                    }
                }
            }

            @Override
            public void onNewspaperLoaded(ResponseGazeteDetay response) {}

            // Shows the list again, then starts the packages screen for the magazine stored in
            // magazineDetail.
            private void openOfferedPackages() {
                activity.showList();
                OfferedPackagesActivity.start(activity, magazineDetail.getMagazineId());
            }

            private void showSearchList() {
                activity.showList();
            }
        });
    }

}
