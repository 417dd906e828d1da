/*
 * Holds the child views of one RecyclerView row, looking each up once by id when the holder is
 * created. The viewtype argument picks which set is filled: 0 fills the text, three images and the
 * layout containers, 1 fills the category text, show-all label and category image, and the fields
 * of the unchosen set remain null.
 */
package com.meltemex.dergilik.adapters;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltemex.dergilik.R;

public class ViewHolder extends RecyclerView.ViewHolder {

    TextView text, text2, tumunuGor;
    /**
     * Package-private, so adapters in this package read and set these views directly.
     */
    ImageView image, image2, ivImage2, ivImage3;
    RelativeLayout llFirst;
    LinearLayout llLast;

    RelativeLayout rlImage1, rlImage2, rlImage3;

    /**
     * Any viewtype other than 0 or 1 leaves every field null.
     */
    public ViewHolder(View v, Activity activity, int viewtype) {
        super(v);

        switch (viewtype) {
            case 0:
                text = (TextView) v.findViewById(R.id.tv_item_text);
                image = (ImageView) v.findViewById(R.id.iv_item_image);
                ivImage2 = (ImageView) v.findViewById(R.id.iv_item_image2);
                ivImage3 = (ImageView) v.findViewById(R.id.iv_item_image3);
                llFirst = (RelativeLayout) v.findViewById(R.id.ll_first);
                llLast = (LinearLayout) v.findViewById(R.id.ll_last);

                rlImage1 = (RelativeLayout) v.findViewById(R.id.rl_image1);
                rlImage2 = (RelativeLayout) v.findViewById(R.id.rl_image2);
                rlImage3 = (RelativeLayout) v.findViewById(R.id.rl_image3);

                break;
            case 1:
                text2 = (TextView) v.findViewById(R.id.tv_category_text);
                tumunuGor = (TextView) v.findViewById(R.id.tv_tumunu_gor);
                image2 = (ImageView) v.findViewById(R.id.iv_category_image);
                break;
        }
    }


}
