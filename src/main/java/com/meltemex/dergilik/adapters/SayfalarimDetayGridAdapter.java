/*
 * Lists page groups, one row per ResponseSayfaDetay, each showing a title above a non-scrolling
 * grid of that group's pages. Every getView rebinds the adapter's own @Bind fields to the row
 * being built, so tvText and gvSayfalar refer to the last bound row and must be bound before use.
 * The nested grid gets a fresh SayfaDetayAdapter with the group's pages, the deleteIcon flag, the
 * row position and the magazine id.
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

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.models.responses.ResponseSayfaDetay;
import com.meltemex.dergilik.views.NonScrollableGridView;

import java.util.ArrayList;

public class SayfalarimDetayGridAdapter extends BaseAdapter {


    @Bind(R.id.tv_text)
    TextView tvText;
    @Bind(R.id.gv_sayfalar)
    NonScrollableGridView gvSayfalar;

    private LayoutInflater mInflater;
    private Context activity;

    SayfaDetayAdapter sayfaDetayAdapter;

    ArrayList<ResponseSayfaDetay> sayfaDetay;

    /**
     * Passed unchanged to every nested SayfaDetayAdapter.
     */
    private boolean deleteIcon;
    private ArrayList<Integer> pageNumber;


    public SayfalarimDetayGridAdapter(Context context, ArrayList<ResponseSayfaDetay> sayfaDetay, boolean deleteIcon) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.sayfaDetay = sayfaDetay;
        this.activity = context;
        this.deleteIcon = deleteIcon;
    }


    @Override
    public int getCount() {
        return sayfaDetay.size();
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
    public View getView(int position, View tourView, ViewGroup parent) {

        // A recycled row view is reused; only a missing one is inflated.
        if (tourView == null) {
            tourView = mInflater.inflate(R.layout.lv_sayfalarim_item, parent, false);
        }

        ButterKnife.bind(this, tourView);

        ResponseSayfaDetay detay = sayfaDetay.get(position);

        tvText.setText(detay.getTitle());

        // A new grid adapter is made on every call, replacing the one from the row's previous
        // bind; the field holds only the latest one.
        sayfaDetayAdapter = new SayfaDetayAdapter(activity, detay.getPages(), deleteIcon,
                position, detay.getMagazineId());

        gvSayfalar.setAdapter(sayfaDetayAdapter);

        return tourView;
    }


}
