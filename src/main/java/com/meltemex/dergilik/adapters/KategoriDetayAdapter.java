/*
 * Shows a category's magazines as a list of image-and-title rows. getView reuses or inflates a row
 * and points the adapter's bound view fields at it. It then loads the thumbnail and sets or hides
 * the title. A tap on the image logs the choice, reports it as a product click and opens the
 * magazine's detail screen with both category strings.
 */
package com.meltemex.dergilik.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.DergiDetayActivity;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.Magazine;

import java.util.ArrayList;

public class KategoriDetayAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<Magazine> allMagazines;
    private DergilikApplication dergilikApplication;
    private Activity activity;
    /**
     * Both category strings are passed to the detail screen, but only category2 goes into the
     * product-click report.
     */
    String category1;
    String category2;
    /**
     * These fields are rebound to the current row on every getView call, so they point at the
     * right views only during that call. The click listener reads the row's data from captured
     * locals instead.
     */
    @Bind(R.id.iv_item_image)
    ImageView ivCategoryImage;
    @Bind(R.id.tv_item_text)
    TextView tvItemText;

    public KategoriDetayAdapter(Activity context, ArrayList<Magazine> allMagazines, DergilikApplication dergilikApplication, String category1, String category2) {
        mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.allMagazines = allMagazines;
        this.dergilikApplication = dergilikApplication;
        this.activity = context;
        this.category1 = category1;
        this.category2 = category2;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return allMagazines == null ? 0 : allMagazines.size();
    }

    @Override
    public Magazine getItem(int position) {
        return allMagazines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View tourView = convertView;
        if (tourView == null) {
            tourView = mInflater.inflate(R.layout.activity_kategori_detay_item, parent, false);
        }
        ButterKnife.bind(this, tourView);

        // For a null entry the row is returned as it was, so a recycled view keeps its previous
        // image, title and click listener.
        final Magazine magazine = allMagazines.get(position);
        if (magazine != null) {
            Glide.with(activity).load(magazine.getThumbnailUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.color.dark_purple)
                            .error(R.color.dark_purple))
                    .into(ivCategoryImage);

            if (magazine.getTitle() != null) {
                tvItemText.setVisibility(View.VISIBLE);
                tvItemText.setText(magazine.getTitle());
            } else {
                tvItemText.setVisibility(View.GONE);
            }
            ivCategoryImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DergilikLogger.logDebug(" KategoriDetayAdapter - " + magazine.getName() + " - " + magazine.getTitle() + " - " + magazine.getTerm() + " dergisi tiklandi.");
                    // "Kategori Detay" names this list in the report, and position is the row's
                    // index in allMagazines.
                    dergilikApplication.sendProductClick(magazine, "Kategori Detay", position, category2);
                    DergiDetayActivity.newIntent(activity, magazine.getMagazineId(), new String[]{category1, category2});
                }
            });
        }else {
            Crashlytics.logException(new NullPointerException());
        }
        return tourView;
    }
}
