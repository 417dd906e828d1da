/*
 * Fills each row from its SubscriptionDetail, in a freshly inflated or recycled item_subscription
 * view, keeping the description visible and hiding the icon and label the layout also carries.
 */
package com.meltemex.dergilik.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.models.SubscriptionDetail;

import java.util.ArrayList;

/**
 * The settings screens' list of the user's subscriptions: one row per package with its name,
 * description and price. The rows only show; buying happens on the package screens.
 */
public class AyarlarAbonelikAdapter extends ArrayAdapter<SubscriptionDetail> {

    public AyarlarAbonelikAdapter(Context context, ArrayList<SubscriptionDetail> items) {
        super(context, R.layout.item_subscription, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old views, but every field and visibility below is set again,
        // so nothing from its previous item stays on screen.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_subscription, parent, false);
        SubscriptionDetail subscription = getItem(position);
        ((TextView) view.findViewById(R.id.tv_name)).setText(subscription.getName());
        ((TextView) view.findViewById(R.id.tv_price)).setText(subscription.getPrice());
        TextView tvDescription = (TextView) view.findViewById(R.id.tv_description);
        tvDescription.setText(subscription.getDescription());
        // Set on each call, so the description shows whatever visibility the layout gives it.
        tvDescription.setVisibility(View.VISIBLE);
        // These two views are part of the shared row layout but have no use in this list.
        view.findViewById(R.id.iv_plus_or_minus).setVisibility(View.GONE);
        view.findViewById(R.id.tv_abone).setVisibility(View.GONE);
        return view;
    }
}
