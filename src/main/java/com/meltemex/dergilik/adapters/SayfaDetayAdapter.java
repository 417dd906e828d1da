/*
 * Fills a grid with one cell per Page, showing its thumbnail (loaded by Ion), its page number and,
 * when deleteIcon is set, a delete icon over a transparent overlay. Tapping the delete icon opens
 * a yes/no dialog that carries a request to remove this page from the bookmarks, using the
 * adapter's index. Tapping the thumbnail asks the host to show the page's PDF, using magazineId.
 * Both clicks cast the constructor's context to PagesDetailActivity, so the adapter must be
 * created with that activity. SayfalarimGridAdapter creates one of these for each of its rows.
 */
package com.meltemex.dergilik.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.PagesDetailActivity;
import com.meltemex.dergilik.listeners.DebouncedClickListener;
import com.meltemex.dergilik.models.Page;
import com.meltemex.dergilik.utils.Utils;

import java.util.List;

public class SayfaDetayAdapter extends BaseAdapter {
    private Context activity;
    private List<Page> userPages;
    private LayoutInflater mInflater;
    /**
     * These bound views are fields of the adapter, not of a holder, so they point at whichever
     * cell getView bound last. The click listeners therefore capture the Page rather than reading
     * these fields later.
     */
    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.tv_page)
    TextView tvPage;
    @Bind(R.id.tv_transparent)
    TextView tvTransparent;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    private boolean deleteIcon;
    /**
     * Position of this grid's group in the outer list. It is handed unchanged to
     * removeBookmarkRequest.
     */
    private int index;
    private int magazineId;


    public SayfaDetayAdapter(Context context, List<Page> pages, boolean deleteIcon, int index, int magazineId) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userPages = pages;
        activity = context;
        this.deleteIcon = deleteIcon;
        this.index = index;
        this.magazineId = magazineId;
    }

    /**
     * A null list is reported to Crashlytics as a NullPointerException instead of being thrown,
     * and the grid shows no cells.
     */
    @Override
    public int getCount() {

        if (userPages != null) {
            return userPages.size();
        } else {
            Crashlytics.logException(new NullPointerException());
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return userPages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Inflates only when there is no recycled view to reuse. A recycled cell keeps its old
        // content until it is overwritten below.
        View tourView = convertView;
        if (tourView == null) {
            tourView = mInflater.inflate(R.layout.gv_sayfalarim_detay_item, parent, false);
        }

        // Runs for recycled views too, so the fields above point at this cell's widgets before
        // they are filled.
        ButterKnife.bind(this, tourView);

        final Page pages = userPages.get(position);


        // A null entry leaves the cell as inflated or recycled, possibly with a previous page's
        // content and listeners, and only logs the error.
        if (pages != null) {


            // The same color serves as placeholder while loading and as fallback when loading
            // fails.
            Ion.with(parent.getContext())
                    .load(pages.getThumbnailUrl())
                    .withBitmap()
                    .placeholder(R.color.dark_purple)
                    .error(R.color.dark_purple)
                    .intoImageView(ivImage);

            // Concatenation turns the int into text, e.g. page 12 becomes "12".
            tvPage.setText(pages.getPageNumber() + "");


            // The icon and overlay are set on every bind because cells are recycled. In the hidden
            // case no new delete listener is attached.
            if (!deleteIcon) {
                ivDelete.setVisibility(View.GONE);
                tvTransparent.setVisibility(View.GONE);
            } else {
                ivDelete.setVisibility(View.VISIBLE);
                tvTransparent.setVisibility(View.VISIBLE);
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The removal is wrapped in a Runnable handed to the dialog helper rather
                        // than sent straight from the click.
                        Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                ((PagesDetailActivity) activity).removeBookmarkRequest(pages, index);
                            }
                        };

                        Utils.yesNoDialog(activity, activity.getString(R.string.silme), "UYARI", R.drawable.icon_modal_warning, r);
                    }
                });
            }


            // Opens the PDF for this cell's page together with the magazine id the adapter was
            // built with.
            ivImage.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    ((PagesDetailActivity) activity).showPdfDocument(pages, magazineId);
                }
            });

        } else {
            Crashlytics.logException(new NullPointerException());
        }

        return tourView;
    }
}
