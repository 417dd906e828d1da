/*
 * Supplies autocomplete suggestions of Groups. The filter runs a blocking search request and, when
 * it returns at least one group, swaps that list in as resultList together with the query that
 * found it. getView shows each name with the part matching the query tinted, plus a button. For a
 * group with id 0 the button says subscribe and opens the account screen. For any other group it
 * adds the group to the auto-download list or removes it from that list, depending on the group's
 * flag. The add and remove requests run asynchronously behind a shared ProgressDialog, and on
 * success they update the group's flag and the button label.
 */
package com.meltemex.dergilik.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import androidx.core.content.ContextCompat;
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
import android.widget.TextView;

import butterknife.Bind;

import com.crashlytics.android.Crashlytics;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.HesabimActivity;
import com.meltemex.dergilik.models.Group;
import com.meltemex.dergilik.models.responses.ResponseAutoDownloadList;
import com.meltemex.dergilik.models.responses.ResponseMagazineSearch;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingSearchFilterAdapter extends ArrayAdapter<Group> implements Filterable {

    /**
     * Stays null until the first non-empty search, so getCount reports 0 until then.
     */
    ArrayList<Group> resultList;
    /**
     * Last list taken from a search response, assigned on the filter thread.
     */
    ArrayList<Group> groups;
    Context context;
    /**
     * Query that produced resultList. getView reads it to place the highlight.
     */
    String searchString;

    @Bind(R.id.iv_image3)
    ImageView ivImage3;
    @Bind(R.id.iv_image2)
    ImageView ivImage2;
    @Bind(R.id.iv_image1)
    ImageView ivImage1;
    @Bind(R.id.tv_name)
    TextView tvName;

    /**
     * Only one dialog is tracked, so a second showDialog replaces the reference to the first.
     */
    private ProgressDialog dialog;


    public SettingSearchFilterAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
    }

    @Override
    public int getCount() {
        if (resultList != null) {
            return resultList.size();
        } else {
            Crashlytics.logException(new NullPointerException());
        }
        return 0;
    }

    @Override
    public Group getItem(int index) {
        // Positions refer to resultList, not to the ArrayAdapter's own item list.
        return resultList.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call, and each one shares this adapter's fields.
        Filter filter = new Filter() {

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // Picking a suggestion fills the input with the group's name.
                return ((Group) resultValue).getName();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {


                    try {
                        Response response = NetworkLayer.getMagazineApi().getSearchGroup(constraint.toString()).execute();

                        // A null response or body, or an IOException, leaves count at 0, which
                        // publishResults treats as no results.
                        if (response != null && response.body() != null) {
                            ResponseMagazineSearch responseMagazineSearch = (ResponseMagazineSearch) response.body();

                            groups = responseMagazineSearch.getGroups();

                            filterResults.values = groups;
                            filterResults.count = groups.size();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A null constraint also yields an empty result with count 0.
                    filterResults = new FilterResults();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                // An empty result invalidates the list but keeps the previous resultList.
                // searchString is set here with the results, so highlighting uses the query
                // that produced the shown list.
                if (results != null && results.count > 0) {
                    searchString = contraint.toString();
                    // Unchecked cast, valid because performFiltering only ever stores an ArrayList
                    // of Group in values.
                    resultList = (ArrayList<Group>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.search_item, parent, false);
        }

        // Views are looked up by id on each bind. The @Bind fields are not used here.
        TextView tvAutoText = (TextView) view.findViewById(R.id.tv_autotext);

        TextView tvEkle = (TextView) view.findViewById(R.id.tv_ekle);

        // Reading from resultList requires it to be set, which holds once getCount is above 0.
        final Group group = resultList.get(position);
        tvAutoText.setText(group.getName());

        // Both the name and the query pass through the same helper, so the match is tested on
        // normalized text.
        String name = Utils.editStringWithTurkish(group.getName());
        String searchString = Utils.editStringWithTurkish(this.searchString);

        // Highlight the matched part of the name, ignoring case
        if (name.toLowerCase().contains(searchString.toLowerCase())) {
            Log.e("test", name + " contains: " + searchString);

            // For example, normalized name "spor dergisi" and query "der" give startPos 5 and
            // endPos 8. The span then tints characters 5 to 7 of the shown text, since the end is
            // exclusive.
            int startPos = name.toLowerCase().indexOf(searchString.toLowerCase());
            int endPos = startPos + searchString.length();
            Spannable spanText = Spannable.Factory.getInstance().newSpannable(tvAutoText.getText());
            spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_purple)), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvAutoText.setText(spanText, TextView.BufferType.SPANNABLE);

        }

        // Visibility and label are reset on each bind because rows are recycled. The label follows
        // the group's auto-download flag.
        tvEkle.setVisibility(View.VISIBLE);
        tvEkle.setText(group.isIsInAutoDownloadList() ? context.getString(R.string.remove) : context.getString(R.string.add_upper));


        // Id 0 replaces the add/remove label with subscribe and its click handler with the account
        // deep link.
        if (group.getId() == 0) {
            tvEkle.setText(context.getString(R.string.subscribe_upper));

            tvEkle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HesabimActivity.newIntentDeepLink(context, 1);
                }
            });


        } else {
            tvEkle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The flag is read at click time, so after a successful toggle the next tap
                    // sends the opposite request.
                    if (group.isIsInAutoDownloadList()) {


                        // The dialog is shown before the request is queued, and both callbacks
                        // dismiss it whatever the outcome.
                        showDialog();

                        Call<ResponseAutoDownloadList> request = NetworkLayer.getMagazineApi().getRemoveSearchMagazine(group.getId());
                        request.enqueue(new Callback<ResponseAutoDownloadList>() {
                            @Override
                            public void onResponse(Call<ResponseAutoDownloadList> call, Response<ResponseAutoDownloadList> response) {
                                dismissDialog();
                                if (response.isSuccessful()) {
                                    // Updates the model and this row's label directly. The list
                                    // itself is not redrawn on this path.
                                    group.setIsInAutoDownloadList(false);
                                    tvEkle.setText(context.getString(R.string.add_upper));
                                } else {

                                    Runnable r = new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    };

                                    // getContext() returns the context given to super, which is
                                    // the same one as the context field. The warning shows the
                                    // server's response message with a no-op Runnable.
                                    Utils.warningDialog(getContext(), response.message(), "", R.drawable.icon_modal_fail, r);
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseAutoDownloadList> call, Throwable t) {
                                // A network failure only closes the dialog, so the flag and label
                                // stay as they were.
                                dismissDialog();
                            }
                        });
                    } else {


                        showDialog();

                        Call<ResponseAutoDownloadList> request = NetworkLayer.getMagazineApi().getAddSearchMagazine(group.getId());
                        request.enqueue(new Callback<ResponseAutoDownloadList>() {
                            @Override
                            public void onResponse(Call<ResponseAutoDownloadList> call, Response<ResponseAutoDownloadList> response) {
                                dismissDialog();
                                if (response.isSuccessful()) {
                                    group.setIsInAutoDownloadList(true);
                                    tvEkle.setText(context.getString(R.string.remove));
                                    // Redraws the list so every row rebuilds its label from the
                                    // updated flags.
                                    notifyDataSetChanged();
                                } else {
                                    Runnable r = new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    };
                                    Utils.warningDialog(getContext(), response.message(), "", R.drawable.icon_modal_fail, r);

                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseAutoDownloadList> call, Throwable t) {
                                dismissDialog();

                            }
                        });
                    }
                }
            });
        }

        return view;
    }


    /**
     * Shows an indeterminate dialog that the user cannot cancel. Any exception is logged and
     * swallowed, so the request still goes out.
     */
    public void showDialog() {
        try {
            dialog = ProgressDialog.show(
                    context,
                    context.getString(R.string.loading),
                    context.getString(R.string.please_wait),
                    true,
                    false);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * If showDialog failed or never ran, dialog can be null. The resulting exception is caught and
     * logged here.
     */
    public void dismissDialog() {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

    }

}
