/*
 * Fills a list in which each row shows a title above a non-scrolling grid of pages. getView reuses
 * or inflates the row layout, sets the title from that row's ResponseSayfaDetay, and gives the
 * row's grid a new PagesAdapter built from the entry's pages, the shared gridMode flag, the row
 * position and the magazine id.
 */
package com.meltemex.dergilik.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.models.responses.ResponseSayfaDetay;
import com.meltemex.dergilik.views.NonScrollableGridView;

import java.util.ArrayList;

public class PageDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;

    /**
     * These three view fields are overwritten on every getView call, so after a pass they refer
     * only to the row bound last.
     */
    TextView titleView;
    PagesAdapter pagesAdapter;
    NonScrollableGridView pagesGrid;
    ArrayList<ResponseSayfaDetay> details;

    private boolean gridMode;

    public PageDetailAdapter(Context mContext, ArrayList<ResponseSayfaDetay> details, boolean gridMode) {


        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.details = details;
        this.context = mContext;
        this.gridMode=gridMode;
    }

    @Override
    public int getCount() {
        // A null list is reported to Crashlytics as a NullPointerException and counted as zero
        // rows, so the list shows empty instead of failing here.
        if (details != null) {
            return details.size();
        } else {
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View serverPhotoView, ViewGroup parent) {
        // serverPhotoView is the recycled row the list passes back; it is inflated only when none
        // is offered, and every row is rebound in full below.
        if (serverPhotoView == null) {
            serverPhotoView = inflater.inflate(R.layout.lv_sayfalarim_item, parent, false);
        }

        ResponseSayfaDetay detail = details.get(position);

        titleView = (TextView) serverPhotoView.findViewById(R.id.tv_text);
        titleView.setText(detail.getTitle());

        // A new inner adapter is built on every bind, so a recycled row never keeps the previous
        // row's pages.
        pagesAdapter = new PagesAdapter(context, detail.getPages(),gridMode,position,detail.getMagazineId());
        pagesGrid = (NonScrollableGridView) serverPhotoView.findViewById(R.id.gv_sayfalar);
        pagesGrid.setAdapter(pagesAdapter);


        return serverPhotoView;
    }
}
