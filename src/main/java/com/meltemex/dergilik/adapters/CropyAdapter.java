/*
 * Shows a list of cropy images in a RecyclerView, each cell with a thumbnail, title, term and an
 * optional delete control. Tapping the image opens CropyViewPagerActivity at that position with
 * the whole list. Tapping delete asks the hosting BenimkilerActivity to remove the image, drops it
 * from the list, refreshes the adapter, then calls noImageVisibilty on the fragment the activity's
 * adapter returns for page 5. The delete path casts the context to BenimkilerActivity, so a
 * delete-enabled adapter needs that activity as its context.
 */
package com.meltemex.dergilik.adapters;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BenimkilerActivity;
import com.meltemex.dergilik.activities.CropyViewPagerActivity;
import com.meltemex.dergilik.fragments.benimkilerTabbar.KliplerimFragment;
import com.meltemex.dergilik.models.Cropy;

import java.util.ArrayList;

public class CropyAdapter extends RecyclerView.Adapter<CropyAdapter.ViewHolder> {
    ArrayList<Cropy> cropies;
    private Context activity;

    /**
     * When true, every cell shows the delete icon and its mask. When false, both are GONE and take
     * no layout space.
     */
    private boolean deleteIcon;

    public CropyAdapter(Context cxt, ArrayList<Cropy> cropies, boolean deleteIcon) {
        this.cropies = cropies;
        activity = cxt;
        this.deleteIcon = deleteIcon;

    }

    @NonNull
    @Override
    public CropyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.gv_cropy_items, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CropyAdapter.ViewHolder holder, final int position) {
        final Cropy cropy = cropies.get(position);
        if (deleteIcon) {
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.tvDeleteMask.setVisibility(View.VISIBLE);
        } else {
            holder.ivDelete.setVisibility(View.GONE);
            holder.tvDeleteMask.setVisibility(View.GONE);
        }

        // The list is the same reference the caller passed in, so removing from it here also
        // changes the caller's list. notifyDataSetChanged then rebinds every cell against the
        // shortened list.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BenimkilerActivity) activity).removeCropyImage(cropy);
                cropies.remove(position);
                notifyDataSetChanged();
                BenimkilerActivity parentActivity = (BenimkilerActivity) activity;
                KliplerimFragment kliplerimFragment = (KliplerimFragment) parentActivity.getAdapter().getPage(5);
                kliplerimFragment.noImageVisibilty();

            }

        });


        // Dark purple is shown while the image loads and again if loading fails.
        Glide.with(activity).load(cropy.getUrl())
                .apply(new RequestOptions().placeholder(R.color.dark_purple).error(R.color.dark_purple))
                .into(holder.ivImage);

        holder.tvTitle.setText(cropy.getTitle());
        holder.tvTerm.setText(cropy.getTerm());


        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CropyViewPagerActivity.newIntent(activity, position, cropies);
            }
        });

    }

    /**
     * A null list gives zero items and a non-fatal Crashlytics report.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (cropies != null) {
            count = cropies.size();
        } else {
            Crashlytics.logException(new NullPointerException());
        }
        return count;
    }

    /**
     * Binds its views once, in the constructor; the holder is then reused for whatever position it
     * is bound to.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_image)
        ImageView ivImage;

        @Bind(R.id.tv_delete_mask)
        TextView tvDeleteMask;

        @Bind(R.id.iv_delete)
        ImageView ivDelete;

        @Bind(R.id.tv_title)
        TextView tvTitle;

        @Bind(R.id.tv_term)
        TextView tvTerm;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

    }
}
