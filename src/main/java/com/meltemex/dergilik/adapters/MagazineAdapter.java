/*
 * Binds a category's magazines into cells, each showing the cover thumbnail and an optional footer
 * label. Tapping a cover logs the click, reports it through the application's sendProductClick
 * with its position and the category code, and opens the magazine detail screen. The category
 * title and code given at construction are passed along unchanged on each click.
 */
package com.meltemex.dergilik.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.DergiDetayActivity;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.utils.ImageLoaderUtilsKt;

import java.util.ArrayList;

import unnamed.DergilikLogger;

public class MagazineAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<Magazine> magazines;
    private LayoutInflater inflater;
    private DergilikApplication application;
    /**
     * Shared across getView calls and overwritten on each one, so these views are only meaningful
     * for the row being bound at the time.
     */
    ImageView imageView;
    TextView titleView;
    /**
     * Passed to every click: both go to the detail screen, and the code also goes to the
     * product-click report.
     */
    String categoryTitle,categoryCode;

    public MagazineAdapter(Activity activity, ArrayList<Magazine> magazines,
                           DergilikApplication application, String categoryTitle, String categoryCode) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.magazines = magazines;
        this.application = application;
        this.activity = activity;
        this.categoryTitle = categoryTitle;
        this.categoryCode = categoryCode;
    }

    @Override
    public Magazine getItem(int position) {
        return magazines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return null == magazines ? 0 : magazines.size();
    }

    @Override
    public View getView(int position, View cnvtView, ViewGroup prnt) {
        View view = cnvtView;

        // cnvtView is reused when given, so every visible state below must be set on each bind;
        // that is why each footer branch sets visibility explicitly.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_kategori_detay_item, prnt, false);
        }
        imageView = view.findViewById(R.id.iv_item_image);
        titleView = view.findViewById(R.id.tv_item_text);
        final Magazine magazine = magazines.get(position);
        if (magazine != null) {
            ImageLoaderUtilsKt.loadPurpleImage(imageView, magazine.getThumbnailUrl());
            // Footer type "free" or "inPackage" shows the matching label; any other value, or
            // null, hides the footer.
            if (magazine.getFooterType() != null) {
                titleView.setVisibility(View.VISIBLE);
                if (magazine.getFooterType().equals("free"))
                    titleView.setText(activity.getString(R.string.free_footer));
                else if (magazine.getFooterType().equals("inPackage"))
                    titleView.setText(activity.getString(R.string.in_package_footer));
                else
                    titleView.setVisibility(View.GONE);

            } else
                titleView.setVisibility(View.GONE);

            // The listener captures this position and magazine and is replaced on each bind, so a
            // reused cell opens the magazine it now shows.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DergilikLogger.logDebug(" KategoriDetayAdapter - " + magazine.getName() + " - " + magazine.getTitle() + " - " + magazine.getTerm() + " dergisi tiklandi.");
                    application.sendProductClick(magazine, "Kategori Detay", position,categoryCode );
                    DergiDetayActivity.newIntent(activity, magazine.getMagazineId(),categoryTitle,categoryCode);
                }
            });
        }else
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());

        return view;
    }


}
