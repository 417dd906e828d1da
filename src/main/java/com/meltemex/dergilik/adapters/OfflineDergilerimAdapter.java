/*
 * Shows downloaded magazines as tiles with a cover and a name, optionally in a delete mode.
 * getView reuses or inflates a tile and rebinds the adapter's view fields to it. It loads the
 * cover from a per-number image file or from CoverImageStore. Taps go back to the hosting
 * OfflineMagazinesActivity, which opens the magazine's PDF or deletes it. The host must be an
 * OfflineMagazinesActivity, since every tap casts the context to it.
 */
package com.meltemex.dergilik.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.OfflineMagazinesActivity;
import com.meltemex.dergilik.models.OfflineMagazine;
import com.meltemex.dergilik.utils.CoverImageStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class OfflineDergilerimAdapter extends BaseAdapter {

    /**
     * These four fields are rebound to the current tile on each getView call and are valid only
     * during that call.
     */
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    @Bind(R.id.tv_delete_mask)
    TextView tvDeleteMask;
    @Bind(R.id.iv_item_image)
    ImageView ivItemImage;
    @Bind(R.id.tv_item_text)
    TextView tvItemText;
    private LayoutInflater mInflater;
    ArrayList<OfflineMagazine> offlineMagazines;
    Context context;
    /**
     * phoneNumber is part of each cover file name, so covers are kept apart per number.
     */
    String phoneNumber;
    /**
     * deleteMode decides in getView whether tiles show the delete icon and mask.
     */
    boolean deleteMode;
    private DergilikApplication dergilikApplication;

    public OfflineDergilerimAdapter(Activity context, ArrayList<OfflineMagazine> offlineMagazines, String phoneNumber, boolean deleteMode) {
        mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.offlineMagazines = offlineMagazines;
        this.phoneNumber = phoneNumber;
        this.deleteMode = deleteMode;
        // The application object must be a DergilikApplication, or this cast throws.
        dergilikApplication = (DergilikApplication) context.getApplication();
    }

    @Override
    public int getCount() {
        // A null list counts as zero tiles and is reported to Crashlytics.
        int count = 0;
        if (offlineMagazines != null)
            count = offlineMagazines.size();
        else {
            Crashlytics.logException(new NullPointerException());
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return offlineMagazines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View tourView = convertView;
        if (tourView == null) {
            tourView = mInflater.inflate(R.layout.gv_offline_dergilerim_item, parent, false);
        }
        ButterKnife.bind(this, tourView);
        final OfflineMagazine magazine = offlineMagazines.get(position);
        Bitmap b = null;
        // Covers are read from the app's private "Images" directory. For phone "555" and magazine
        // id 12, the file is cover_555_12.jpg.
        File directory = new ContextWrapper(context).getDir("Images",
                Context.MODE_PRIVATE);
        String fileName = "cover_" + phoneNumber + "_" + magazine.getMagazineId() + ".jpg";
        File file = new File(directory, fileName);
        if (file != null) {
            // A file that exists but cannot be decoded gives a null bitmap, which leaves the image
            // empty. The stream is closed in finally whether or not decoding worked.
            if (file.exists()) {
                FileInputStream in = null;
                try {
                    in = new FileInputStream(file);
                    b = BitmapFactory.decodeStream(in);
                } catch (FileNotFoundException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }else {
                // Without a saved file, the cover comes from CoverImageStore, keyed by the
                // magazine id as text.
                b = CoverImageStore.getCoverBitmap(context, magazine.getMagazineId() + "");
            }
            ivItemImage.setImageBitmap(b);
        }else {
            b = CoverImageStore.getCoverBitmap(context, magazine.getMagazineId() + "");
            ivItemImage.setImageBitmap(b);
        }

        tvItemText.setText(magazine.getName());

        // A tap on the cover opens the magazine's PDF in both modes.
        ivItemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OfflineMagazinesActivity) context).showPdf(magazine.getMagazineId(), magazine.getName());
            }
        });
        if (deleteMode) {
            ivDelete.setVisibility(View.VISIBLE);
            tvDeleteMask.setVisibility(View.VISIBLE);
            // The delete tap passes the tile's position and the magazine id to the activity.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((OfflineMagazinesActivity) context).deleteOfflinePdf(position, magazine.getMagazineId());
                }
            });
        }else {
            // Outside delete mode the icon and mask are hidden, since a recycled tile may have
            // shown them.
            ivDelete.setVisibility(View.GONE);
            tvDeleteMask.setVisibility(View.GONE);
            ivItemImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OfflineMagazinesActivity) context).showPdf(magazine.getMagazineId(), magazine.getName());
                }
            });
        }
        return tourView;
    }
}
