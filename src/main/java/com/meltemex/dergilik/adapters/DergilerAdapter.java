/*
 * Shows one tab's magazines followed by a trailing "see all" tile. Tabs below 4 use a single-cover
 * layout that shows the term. Tab 4 and above use a multi layout with the title, the cover and two
 * earlier covers from getPreviousMagazineThumbs. A cover click opens DergiDetayActivity for that
 * magazine. The last tile opens TumunuGorActivity with the same tabId, whose switch maps ids 0 to
 * 4 to lists.
 */
package com.meltemex.dergilik.adapters;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.DergiDetayActivity;
import com.meltemex.dergilik.activities.TumunuGorActivity;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.Magazine;

import java.util.ArrayList;

public class DergilerAdapter extends RecyclerView.Adapter<ViewHolder> {

    private Activity activity;
    ArrayList<Magazine> magazines;
    /**
     * Picks both the row layout and the list that the "see all" tile opens.
     */
    int tabId;

    public DergilerAdapter(Activity activity, ArrayList<Magazine> magazines, int tabId) {
        this.activity = activity;
        this.magazines = magazines;
        this.tabId = tabId;
    }

    @Override
    public int getItemCount() {
        // One row more than there are magazines: with 3 magazines the count is 4, positions 0 to 2
        // are covers and position 3 is the "see all" tile.
        return magazines.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position;
        // onCreateViewHolder does not read the type.
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {

        View v;
        // The layout depends only on tabId, not on position. Each layout holds both the cover
        // section llFirst and the tile section llLast, and onBindViewHolder shows one of them.
        if (tabId < 4) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_multi, parent, false);
        }
        ViewHolder vh = new ViewHolder(v, activity, 0);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String text;
        String image;

        if (tabId < 4) {
            // getItemCount() - 1 is the tile's index, so every smaller position maps directly to
            // magazines.get(position).
            if (position < getItemCount() - 1) {
                // Both sections are set on every bind, so exactly one of them is visible.
                holder.llLast.setVisibility(View.GONE);
                holder.llFirst.setVisibility(View.VISIBLE);

                final Magazine magazine = magazines.get(position);
                text = magazine.getTerm();
                image = magazine.getThumbnailUrl();

                holder.text.setText(text);
                // Glide shows bottom_mask while the cover loads and also when loading fails.
                Glide.with(activity).load(image).error(R.drawable.bottom_mask)
                        .placeholder(R.drawable.bottom_mask).into(holder.image);

                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DergilikLogger.logDebug("Anasayfa - dergi detay item t\u0131kland\u0131.");
                        DergiDetayActivity.newIntent(activity, magazine.getMagazineId());
                    }
                });
            } else {
                holder.llLast.setVisibility(View.VISIBLE);
                holder.llFirst.setVisibility(View.GONE);

                holder.llLast.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DergilikLogger.logDebug("Anasayfa - t\u00fcm\u00fcn\u00fc g\u00f6r item t\u0131kland\u0131.");
                        TumunuGorActivity.newIntent(activity, tabId);
                    }
                });
            }
        } else {

            if (position < getItemCount() - 1) {
                holder.llLast.setVisibility(View.GONE);
                holder.llFirst.setVisibility(View.VISIBLE);
                // The two extra cover frames are made visible for every magazine row of the multi
                // layout.
                holder.rlImage2.setVisibility(View.VISIBLE);
                holder.rlImage3.setVisibility(View.VISIBLE);

                final Magazine magazine = magazines.get(position);
                // The multi layout shows the title where the single layout shows the term.
                text = magazine.getTitle();
                holder.text.setText(text);

                image = magazine.getThumbnailUrl();
                Glide.with(activity).load(image).error(R.drawable.bottom_mask)
                        .placeholder(R.drawable.bottom_mask).into(holder.image);

                // The second cover is the first previous thumb, or bottom_mask when there are
                // none, so an empty thumb list still fills all three frames.
                if (magazine.getPreviousMagazineThumbs().size() > 0) {
                    Glide.with(activity).load(magazine.getPreviousMagazineThumbs().get(0)).error(R.drawable.bottom_mask)
                            .placeholder(R.drawable.bottom_mask).into(holder.ivImage2);
                } else {
                    Glide.with(activity).load(R.drawable.bottom_mask).error(R.drawable.bottom_mask)
                            .placeholder(R.drawable.bottom_mask).into(holder.ivImage2);
                }

                // Third cover: 1 previous thumb shows thumb 0 again, 2 or more show thumb 1, and 0
                // show the mask. For example, with 3 thumbs the covers are thumb 0 and thumb 1.
                if (magazine.getPreviousMagazineThumbs().size() == 1) {
                    Glide.with(activity).load(magazine.getPreviousMagazineThumbs().get(0)).error(R.drawable.bottom_mask)
                            .placeholder(R.drawable.bottom_mask).into(holder.ivImage3);
                } else if (magazine.getPreviousMagazineThumbs().size() >= 2) {
                    Glide.with(activity).load(magazine.getPreviousMagazineThumbs().get(1)).error(R.drawable.bottom_mask)
                            .placeholder(R.drawable.bottom_mask).into(holder.ivImage3);
                } else {
                    Glide.with(activity).load(R.drawable.bottom_mask).error(R.drawable.bottom_mask)
                            .placeholder(R.drawable.bottom_mask).into(holder.ivImage3);
                }

                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DergilikLogger.logDebug("Anasayfa - dergi detay item t\u0131kland\u0131.");
                        DergiDetayActivity.newIntent(activity, magazine.getMagazineId());
                    }
                });
            } else {
                holder.llLast.setVisibility(View.VISIBLE);
                holder.llFirst.setVisibility(View.GONE);

                // The tile passes this adapter's tabId on, so the full list opened matches the tab
                // the strip belongs to.
                holder.llLast.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DergilikLogger.logDebug("Anasayfa - t\u00fcm\u00fcn\u00fc g\u00f6r item t\u0131kland\u0131.");
                        TumunuGorActivity.newIntent(activity, tabId);
                    }
                });
            }
        }
    }
}
