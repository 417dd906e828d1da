/*
 * Shows magazine suggestions for a search screen, each row with the magazine name, up to three
 * previous-issue thumbnails and a tap target that opens DergiDetayActivity for that magazine.
 * activityId decides whether the context is treated as AutoDownloadSearchActivity (value 1) or
 * SearchActivity (any other value), and the Glide requests and inflater come from that activity.
 * Rows come from the list given to the ArrayAdapter superclass and a passed-in row is reused. Any
 * exception while building a row is printed and the row is returned as it stands.
 */
package com.meltemex.dergilik.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.activities.DergiDetayActivity;
import com.meltemex.dergilik.activities.SearchActivity;
import com.meltemex.dergilik.activities.AutoDownloadSearchActivity;
import com.meltemex.dergilik.models.Magazine;

import java.util.ArrayList;

public class SearchAutoCompleteAdapter extends ArrayAdapter<Magazine> {
    final String TAG = "AutocompleteCustomArrayAdapter.java";
    Context mContext;
    int layoutResourceId;
    ArrayList<Magazine> data;
    /**
     * Only 1 selects AutoDownloadSearchActivity; every other value casts the context to
     * SearchActivity.
     */
    int activityId;

    public SearchAutoCompleteAdapter(Context mContext, int layoutResourceId,
                                     ArrayList<Magazine> data, int activityId) {

        super(mContext, layoutResourceId, data);

        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.data = data;
        this.activityId = activityId;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        try {

            BaseActivity activity;
            // A context of the other type fails this cast; the exception is caught below and the
            // row comes back unbound, or null if none was passed in.
            if (activityId == 1)
                activity = (AutoDownloadSearchActivity) mContext;
            else
                activity = (SearchActivity) mContext;


            if (row == null) {

                LayoutInflater inflater = null;
                if (activityId == 1) {
                    inflater = ((AutoDownloadSearchActivity) mContext).
                            getLayoutInflater();
                } else {
                    inflater = ((SearchActivity) mContext).
                            getLayoutInflater();
                }

                row = inflater.inflate(layoutResourceId, parent, false);
            }


            // getItem reads the ArrayAdapter's backing list, the same list kept in data.
            final Magazine magazine = getItem(position);

            TextView tvName = (TextView) row.findViewById(R.id.tv_name);

            //Thumbnails
            ImageView ivImage1 = (ImageView) row.findViewById(R.id.iv_image1);
            ImageView ivImage2 = (ImageView) row.findViewById(R.id.iv_image2);
            ImageView ivImage3 = (ImageView) row.findViewById(R.id.iv_image3);
            RelativeLayout rlMagazine = (RelativeLayout) row.findViewById(R.id.rl_magazine);

            // Index i of this array matches index i of the thumbnail list, so slot order follows
            // the magazine's thumbnail order.
            ImageView[] IMGS = new ImageView[]{ivImage1, ivImage2, ivImage3};

            int sLength = 3;
            for (int i = 0; i < sLength; i++) {
                // Each slot is tried separately, so a short or null thumbnail list only skips the
                // missing indexes. With two thumbs, slots 0 and 1 load and slot 2 is given an
                // empty load, so it shows the error colour instead of the recycled row's image.
                try {
                    Glide.with(activity)
                            .load(magazine.getPreviousMagazineThumbs().get(i))
                            .error(R.color.dark_purple)
                            .placeholder(R.color.dark_purple)
                            .into(IMGS[i]);
                } catch (Exception e) {
                    // a missing thumbnail shows the error colour
                    Glide.with(activity)
                            .load((String) null)
                            .error(R.color.dark_purple)
                            .placeholder(R.color.dark_purple)
                            .into(IMGS[i]);
                }

            }


            // The listener is set on every bind, so a reused row opens the magazine it now shows,
            // captured through the final local.
            rlMagazine.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DergiDetayActivity.newIntent(mContext, magazine.getMagazineId());
                }
            });

            tvName.setText(magazine.getName());


        }
        catch (NullPointerException nullPointerException)
        {
            nullPointerException.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Returned even after a caught exception, so the list may show a partly filled row.
        return row;
    }
}
