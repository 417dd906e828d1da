/*
 * Shows the user's favourite magazines as rows with a cover and a title, plus a delete mode
 * switched by setDeleteIcon. A delete tap tells the FavoriteRemovalListener and drops the magazine
 * from the list. It then posts a full refresh through the RecyclerView captured in
 * onAttachedToRecyclerView. Outside delete mode, row taps open the magazine's detail page. A null
 * magazine or a finishing activity skips binding and is reported to Crashlytics.
 */
package com.meltemex.dergilik.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.DergiDetayActivity;
import com.meltemex.dergilik.listeners.FavoriteRemovalListener;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.utils.ImageLoaderUtilsKt;

import java.util.ArrayList;

public class FavoritesRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private FavoriteRemovalListener removeFavoriteListener;
    private ArrayList<Magazine> userMagazines;
    private Activity activity;
    /**
     * Captured on attach and used to post the refresh after a delete.
     */
    private RecyclerView recyclerView;
    private boolean deleteIcon;

    public FavoritesRVAdapter(Activity activity, ArrayList<Magazine> userMagazines, FavoriteRemovalListener removeFavoriteListener) {
        this.userMagazines = userMagazines;
        this.activity = activity;
        this.removeFavoriteListener = removeFavoriteListener;
    }

    @Override
    public int getItemCount() {
        // A null list is reported to Crashlytics and shown as empty.
        if (userMagazines != null) {
            return userMagazines.size();
        } else {
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
            return 0;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FavoriteViewHolder h = (FavoriteViewHolder) holder;
        final Magazine magazine = userMagazines.get(position);
        // Binding is skipped for a null entry or a finishing activity, which leaves the holder's
        // views as they were last bound.
        if (magazine != null && activity != null && !activity.isFinishing()) {
            String url;
            // Cover URL order: the single thumbnail first, then the first list entry when it
            // exists and is non-null, and otherwise an empty string.
            if (magazine.getThumbnailUrl() != null) {
                url = magazine.getThumbnailUrl();
            } else if (magazine.getThumbnailUrls() != null && !magazine.getThumbnailUrls().isEmpty()
                    && magazine.getThumbnailUrls().get(0) != null) {
                url = magazine.getThumbnailUrls().get(0);
            } else {
                url = "";
            }
            ImageLoaderUtilsKt.loadPurpleImage(h.ivItemImage,url);

            // A missing title hides the text view instead of showing an empty label.
            if (magazine.getTitle() != null) {
                h.tvItemText.setVisibility(View.VISIBLE);
                h.tvItemText.setText(magazine.getTitle());
            } else {
                h.tvItemText.setVisibility(View.GONE);
            }
            // Delete mode shows the mask and the delete button on every row.
            if (deleteIcon) {
                h.tvDeleteMask.setVisibility(View.VISIBLE);
                h.ivDelete.setVisibility(View.VISIBLE);
            } else {
                h.tvDeleteMask.setVisibility(View.GONE);
                h.ivDelete.setVisibility(View.GONE);
            }

            h.ivDelete.setOnClickListener(new View.OnClickListener() {
                // Full rebind, which also gives the remaining rows their new positions.
                private void refreshList() {
                    notifyDataSetChanged();
                }

                @Override
                public void onClick(View v) {
                    // A row still leaving the list after an earlier delete has no position.
                    int position = h.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (removeFavoriteListener != null) {
                        removeFavoriteListener.onRemoveFavorite(magazine);
                    }

                    // The live adapter position is used instead of the bound one because earlier
                    // removals shift items: after item 0 is deleted, the row bound at position 2
                    // now sits at 1.
                    userMagazines.remove(position);
                    // The refresh is posted to the RecyclerView's message queue, so it runs after
                    // this click handler has returned.
                    recyclerView.post(() -> refreshList());
                }
            });
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In delete mode row taps do nothing; otherwise the detail page opens with an
                    // extra array holding one empty string.
                    if (!deleteIcon) {
                        DergiDetayActivity.newIntent(activity, magazine.getMagazineId(), new String[]{""});
                    }
                }
            });
        } else {
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dergilerim_favorilerim_adapter, parent, false);
        return new FavoriteViewHolder(rootView);
    }

    /**
     * Switches every row between normal and delete mode by rebinding all of them.
     */
    public void setDeleteIcon(boolean showDelete) {
        this.deleteIcon = showDelete;
        notifyDataSetChanged();
    }

    static class FavoriteViewHolder extends RecyclerView.ViewHolder {
        ImageView ivItemImage;
        ImageView ivDelete;
        TextView tvItemText;
        TextView tvDeleteMask;

        /**
         * Finds the row's views once so they are reused across binds.
         */
        public FavoriteViewHolder(@NonNull View itemView) {
            super(itemView);
            ivItemImage = itemView.findViewById(R.id.iv_item_image);
            tvDeleteMask = itemView.findViewById(R.id.tv_delete_mask);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            tvItemText = itemView.findViewById(R.id.tv_item_text);
        }
    }
}
