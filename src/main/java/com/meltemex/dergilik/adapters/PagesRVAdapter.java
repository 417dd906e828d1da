/*
 * Lists bookmarked page groups as a grid, each showing a thumbnail, title, name with page count,
 * and stacked cover images that reflect the count. setDeleteIcon switches an edit mode that shows
 * a delete mask and button on every row and stops taps from opening the detail screen. Deleting
 * informs the BookmarkRemovalListener, removes the item from the list passed to the constructor,
 * and rebinds everything by posting notifyDataSetChanged through the RecyclerView saved in
 * onAttachedToRecyclerView.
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
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.PagesDetailActivity;
import com.meltemex.dergilik.listeners.BookmarkRemovalListener;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.utils.ImageLoaderUtilsKt;

import java.util.ArrayList;

public class PagesRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * The caller's own list; delete clicks remove items from it directly.
     */
    private ArrayList<Magazine> userMagazines;
    private DergilikApplication dergilikApplication;
    private BookmarkRemovalListener removeBookmarkPageListener;
    private boolean deleteIcon;
    /**
     * Saved on attach and used only to post the list refresh after a delete.
     */
    private RecyclerView recyclerView;

    public PagesRVAdapter(Activity activity,
                          ArrayList<Magazine> userMagazines,
                          BookmarkRemovalListener removeBookmarkPageListener) {
        this.userMagazines = userMagazines;
        this.activity = activity;
        this.removeBookmarkPageListener = removeBookmarkPageListener;
    }

    @Override
    public int getItemCount() {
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

        final PagesViewHolder viewHolder = (PagesViewHolder) holder;

        final Magazine magazine = userMagazines.get(position);

        // A null magazine or a finishing activity skips all binding for the row and records the
        // case to Crashlytics.
        if (null != magazine && activity != null && !activity.isFinishing()) {

            // Prefers the single thumbnail URL, then the first non-null entry of the URL list, and
            // otherwise passes the initial value to the loader.
            String imageUrl = "";

            if (magazine.getThumbnailUrl() != null) {
                imageUrl = magazine.getThumbnailUrl();
            } else {
                if (magazine.getThumbnailUrls() != null && !magazine.getThumbnailUrls().isEmpty()) {
                    if (magazine.getThumbnailUrls().get(0) != null) {
                        imageUrl = magazine.getThumbnailUrls().get(0);
                    }
                }
            }
            ImageLoaderUtilsKt.loadPurpleImage(viewHolder.itemImage, imageUrl);

            if (magazine.getTitle() != null) {
                viewHolder.itemText.setVisibility(View.VISIBLE);
                viewHolder.itemText.setText(magazine.getTitle());
            } else
                viewHolder.itemText.setVisibility(View.GONE);

            if (deleteIcon) {
                viewHolder.deleteMask.setVisibility(View.VISIBLE);
                viewHolder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.deleteMask.setVisibility(View.GONE);
                viewHolder.deleteButton.setVisibility(View.GONE);
            }

            // Made visible on every bind because the zero-count branch below hides it on a holder
            // that may be reused.
            viewHolder.itemImage.setVisibility(View.VISIBLE);

            // Counts above 1 use the plural page string; 1, 0 or negative counts use the page_num
            // string.
            if (magazine.getCount() > 1)
                viewHolder.pageText.setText(magazine.getName() +
                        "\n" + activity.getResources()
                        .getString(R.string.page_plural, magazine.getCount()));
            else
                viewHolder.pageText.setText(magazine.getName() +
                        "\n" + activity.getResources()
                        .getString(R.string.page_num, magazine.getCount()));

            // One page shows no extra stack images, two shows one, three or more shows both; a
            // count of 0 or less hides the cover image too.
            if (magazine.getCount() == 1) {
                viewHolder.stackImage2.setVisibility(View.INVISIBLE);
                viewHolder.stackImage3.setVisibility(View.INVISIBLE);
            } else if (magazine.getCount() == 2) {
                viewHolder.stackImage2.setVisibility(View.VISIBLE);
                viewHolder.stackImage3.setVisibility(View.INVISIBLE);
            } else if (magazine.getCount() > 2) {
                viewHolder.stackImage2.setVisibility(View.VISIBLE);
                viewHolder.stackImage3.setVisibility(View.VISIBLE);
            } else {
                viewHolder.stackImage2.setVisibility(View.INVISIBLE);
                viewHolder.stackImage3.setVisibility(View.INVISIBLE);
                viewHolder.itemImage.setVisibility(View.INVISIBLE);
            }

            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row still leaving the list after an earlier delete has no position.
                    int position = viewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (removeBookmarkPageListener != null) {
                        // Passes the magazine captured at bind time, before it is removed from the
                        // list.
                        removeBookmarkPageListener.onRemoveBookmarks(magazine);
                    }
                    // Removes by the current adapter position, not the bind-time one, since
                    // earlier deletes shift positions.
                    userMagazines.remove(position);
                    // A full refresh rebinds every row, so each gets new listeners and positions;
                    // no per-item removal animation runs.
                    recyclerView.post(() -> refreshList());
                }

                private void refreshList() {
                    notifyDataSetChanged();
                }

            });

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In delete mode a tap on the row itself does nothing.
                    if (!deleteIcon) {
                        PagesDetailActivity.newIntent(activity, magazine);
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

        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gv_sayfalarim_item, parent, false);

        return new PagesViewHolder(layoutView);

    }

    /**
     * Rebinds all rows so every delete button and mask shows or hides at once.
     */
    public void setDeleteIcon(boolean deleteIcon) {
        this.deleteIcon = deleteIcon;
        notifyDataSetChanged();
    }

    static class PagesViewHolder extends RecyclerView.ViewHolder {

        ImageView stackImage3, stackImage2, itemImage, deleteButton;
        TextView deleteMask, itemText, pageText;

        public PagesViewHolder(@NonNull View itemView) {
            super(itemView);
            stackImage2 = itemView.findViewById(R.id.iv_image2);
            stackImage3 = itemView.findViewById(R.id.iv_image3);
            itemImage = itemView.findViewById(R.id.iv_item_image);
            deleteMask = itemView.findViewById(R.id.tv_delete_mask);
            deleteButton = itemView.findViewById(R.id.iv_delete);
            itemText = itemView.findViewById(R.id.tv_item_text);
            pageText = itemView.findViewById(R.id.tv_page);

        }

    }

}
