/*
 * Row adapter for a custom autocomplete list of Group items, used by two search screens chosen by
 * activityId. getView reuses or inflates a row and writes the group name. Only when activityId is
 * 1, it also shows an action label whose click adds the group to, or removes it from, the
 * auto-download list through the network layer. A successful call flips the item's flag and calls
 * notifyDataSetChanged so the label is redrawn; a failed call only closes the dialog.
 */
package com.meltemex.dergilik.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.AbonelikActivity;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.activities.SearchActivity;
import com.meltemex.dergilik.activities.AutoDownloadSearchActivity;
import com.meltemex.dergilik.models.Group;
import com.meltemex.dergilik.models.responses.ResponseAutoDownloadList;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.meltemex.dergilik.network.NetworkLayer;

/**
 * This is the Adapter for the Custom AutocompleteTextView.
 *
 */
public class AutoCompleteAdapter extends ArrayAdapter<Group> {

    final String TAG = "AutocompleteCustomArrayAdapter.java";
    Context mContext;
    /**
     * 1 means the context is an AutoDownloadSearchActivity and rows get the add/remove action; any
     * other value means a SearchActivity and the action is hidden.
     */
    int activityId;
    int layoutResourceId;
    ArrayList<Group> data = null;

    /**
     * The list goes to the superclass, which getItem reads, and is also kept in data.
     */
    public AutoCompleteAdapter(Context mContext, int layoutResourceId, ArrayList<Group> data, int activityId) {
        super(mContext, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.data = data;
        this.activityId = activityId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {

            final BaseActivity activity;

            // Both casts require mContext to be the activity that matches activityId. On a
            // mismatch, the ClassCastException is caught and printed below, and convertView is
            // returned as it came in.
            if (activityId == 1) {
                activity = (AutoDownloadSearchActivity) mContext;
            } else {
                activity = (SearchActivity) mContext;
            }

            if (convertView == null) {

                // inflate the layout
                BaseActivity activity2;
                if (activityId == 1) {
                    activity2 = (AutoDownloadSearchActivity) mContext;
                } else {
                    activity2 = (SearchActivity) mContext;
                }
                LayoutInflater inflater = activity2.getLayoutInflater();
                convertView = inflater.inflate(layoutResourceId, parent, false);
            }
            // object item based on the position
            final Group objectItem = getItem(position);

            // get the TextViews for the item name and the add/remove action
            TextView tvAutoText = (TextView) convertView.findViewById(R.id.tv_autotext);
            TextView tvEkle = (TextView) convertView.findViewById(R.id.tv_ekle);

            // The label and listener are set again on every call because rows are recycled, and
            // each row has to act on the item now at its position.
            if (activityId == 1) {
                tvEkle.setVisibility(View.VISIBLE);
                tvEkle.setText((objectItem.isIsInAutoDownloadList() ? "\u00c7IKAR" : "EKLE"));
                // Id 0 replaces the add/remove label with a subscribe label, and its click opens
                // AbonelikActivity without any network call.
                if (objectItem.getId() == 0) {
                    tvEkle.setText("ABONE OL");
                    final BaseActivity finalActivity = activity;
                    tvEkle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finalActivity.startActivity(new Intent(mContext, AbonelikActivity.class));
                        }
                    });
                } else {
                    final BaseActivity finalActivity1 = activity;
                    tvEkle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog opens before the request and is closed in both callbacks,
                            // whichever way the call ends.
                            finalActivity1.showDialog();

                            // The current flag picks the call: an item already in the list is
                            // removed, otherwise it is added. The flag changes only after a
                            // success callback, so a failure leaves the label as it was.
                            if (objectItem.isIsInAutoDownloadList()) {
                                NetworkLayer.getDergilikApi().getRemoveSearchMagazine(objectItem.getId(), new Callback<ResponseAutoDownloadList>() {
                                    @Override
                                    public void success(ResponseAutoDownloadList o, Response response) {
                                        finalActivity1.dismissDialog();
                                        objectItem.setIsInAutoDownloadList(false);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        finalActivity1.dismissDialog();
                                    }
                                });
                            } else {
                                NetworkLayer.getDergilikApi().getAddSearchMagazine(objectItem.getId(), new Callback<ResponseAutoDownloadList>() {
                                    @Override
                                    public void success(ResponseAutoDownloadList o, Response response) {
                                        finalActivity1.dismissDialog();
                                        objectItem.setIsInAutoDownloadList(true);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        finalActivity1.dismissDialog();
                                    }
                                });
                            }
                        }
                    });
                }
            } else {
                // On the other screen only the name is shown, so the action label is hidden on
                // every bind, including on recycled rows.
                tvEkle.setVisibility(View.GONE);
            }
            tvAutoText.setText(objectItem.getName());
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }


}
