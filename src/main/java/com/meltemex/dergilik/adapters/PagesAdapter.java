/*
 * Binds a magazine's saved pages into thumbnail cells that show the page number. In editable mode
 * each cell also gets a shade and a delete icon; a tap on the icon goes through
 * DeleteClickListener and BookmarkRemoveRunnable back to the pages activity. A tap on a thumbnail
 * asks that same activity to show the page with the adapter's PDF mode, so the context must be a
 * PagesDetailActivity.
 */
package com.meltemex.dergilik.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.PagesDetailActivity;
import com.meltemex.dergilik.listeners.DebouncedClickListener;
import com.meltemex.dergilik.models.Page;
import com.meltemex.dergilik.utils.ImageLoaderUtilsKt;

import java.util.List;

public class PagesAdapter extends BaseAdapter {

    /**
     * Package-visible, together with magazineId, so that DeleteClickListener and
     * BookmarkRemoveRunnable can reach the activity and the magazine.
     */
    Context context;
    private List<Page> pages;
    private LayoutInflater inflater;
    ImageView imageView;
    TextView pageNumberView;
    TextView transparentView;
    ImageView deleteView;
    private boolean editable;
    int magazineId;
    private int pdfMode;

    public PagesAdapter(Context context, List<Page> pages, boolean editable, int magazineId, int pdfMode) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.pages = pages;
        this.context = context;
        this.editable = editable;
        this.magazineId = magazineId;
        this.pdfMode = pdfMode;
    }

    @Override
    public int getCount() {
        // A null list is reported to Crashlytics and counted as empty.
        if (null != pages)
            return pages.size();
        else
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return pages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View cnvtView, ViewGroup prnt) {
        View view = cnvtView;

        // cnvtView is reused when given, so each bind below resets visibility and listeners for
        // the current page.
        if (view == null) {
            view = inflater.inflate(R.layout.gv_sayfalarim_detay_item, prnt, false);
        }
        imageView = view.findViewById(R.id.iv_image);
        pageNumberView = view.findViewById(R.id.tv_page);
        transparentView = view.findViewById(R.id.tv_transparent);
        deleteView = view.findViewById(R.id.iv_delete);

        final Page page = pages.get(position);
        if (page != null) {
            ImageLoaderUtilsKt.loadPurpleImage(imageView, page.getThumbnailUrl());
            // Concatenating with an empty string makes the page number a string, so setText can
            // never take it as a resource id.
            pageNumberView.setText(page.getPageNumber() + "");
            // Both overlays are set in each branch because cells are reused between editable and
            // read-only states.
            if (!editable) {
                deleteView.setVisibility(View.GONE);
                transparentView.setVisibility(View.GONE);
            } else {
                deleteView.setVisibility(View.VISIBLE);
                transparentView.setVisibility(View.VISIBLE);
                deleteView.setOnClickListener(new DeleteClickListener(this, page));
            }
            // Built on DebouncedClickListener rather than a plain listener. The tap casts context
            // to the pages activity and shows this page in pdfMode.
            imageView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    ((PagesDetailActivity) context).showPdfDocument(page, pdfMode);
                }
            });

        } else
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());

        return view;
    }


}
