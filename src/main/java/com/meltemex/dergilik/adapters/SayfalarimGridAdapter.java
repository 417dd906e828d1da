/*
 * Lists groups of saved pages, with one row per ResponseSayfaDetay showing its title above a
 * nested NonScrollableGridView. Each time a row is bound, it builds a fresh SayfaDetayAdapter from
 * that group's pages, the shared deleteIcon flag, the row position as index and the group's
 * magazine id.
 */
package com.meltemex.dergilik.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.models.responses.ResponseSayfaDetay;
import com.meltemex.dergilik.views.NonScrollableGridView;

import java.util.ArrayList;

public class SayfalarimGridAdapter extends BaseAdapter {

    ArrayList<ResponseSayfaDetay> sayfaDetay;
    /**
     * Holds only the inner adapter built for the row bound most recently.
     */
    SayfaDetayAdapter sayfaDetayAdapter;
    @Bind(R.id.tv_text)
    TextView tvText;
    @Bind(R.id.gv_sayfalar)
    NonScrollableGridView gvSayfalar;
    private Context activity;
    private LayoutInflater mInflater;
    private boolean deleteIcon;


    public SayfalarimGridAdapter(Context context, ArrayList<ResponseSayfaDetay> sayfaDetay, boolean deleteIcon) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.sayfaDetay = sayfaDetay;
        activity = context;
        this.deleteIcon = deleteIcon;

    }

    @Override
    public int getCount() {

        // A null list is logged rather than thrown and yields an empty list.
        if (sayfaDetay != null) {
            return sayfaDetay.size();
        } else {
            Crashlytics.logException(new NullPointerException());
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return sayfaDetay.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View tourView = convertView;
        if (tourView == null) {
            tourView = mInflater.inflate(R.layout.lv_sayfalarim_item, parent, false);
        }

        // Rebinding on every call makes tvText and gvSayfalar refer to this row's widgets,
        // including recycled ones.
        ButterKnife.bind(this, tourView);

        ResponseSayfaDetay sayfaDetayTemp = sayfaDetay.get(position);


        tvText.setText(sayfaDetayTemp.getTitle());

        // A new inner adapter is built on every bind, so a recycled row never shows another
        // group's pages. The row position becomes the inner index, e.g. a delete in row 2 calls
        // removeBookmarkRequest(page, 2).
        sayfaDetayAdapter = new SayfaDetayAdapter(activity, sayfaDetayTemp.getPages(), deleteIcon, position, sayfaDetayTemp.getMagazineId());
        gvSayfalar.setAdapter(sayfaDetayAdapter);

        return tourView;
    }
}
