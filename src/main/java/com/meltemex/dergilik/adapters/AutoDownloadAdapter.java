/*
 * Binds auto-download entries to rows that show each entry's title with either an on/off toggle or
 * a delete icon, and passes user actions to an AutoDownloadListener. The control a row shows is
 * decided on every bind: the application's delete flag comes first, then the editable flag given
 * at construction. A toggle reports the new state with the entry id. Tapping delete passes the
 * whole AutoDownloads object, the entry and its position, so the listener can remove it.
 */
package com.meltemex.dergilik.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.listeners.AutoDownloadListener;
import com.meltemex.dergilik.models.AutoDownloadList;
import com.meltemex.dergilik.models.responses.AutoDownloads;

public class AutoDownloadAdapter extends BaseAdapter {
    /**
     * Views of the row being bound. getView reassigns them on each call, so they hold only the
     * current row while it is being bound.
     */
    ImageView deleteIcon;
    TextView nameText;
    ToggleButton switchButton;
    DergilikApplication application;
    private AutoDownloads autoDownloads;
    private LayoutInflater inflater;
    private AutoDownloadListener listener;
    boolean editable;

    private boolean deleteMode;


    public AutoDownloadAdapter(Activity baseActivity, AutoDownloads autoDownloads,
                               boolean editable, AutoDownloadListener autoDownloadListener) {
        this.inflater = (LayoutInflater) baseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.autoDownloads = autoDownloads;
        this.application = (DergilikApplication) baseActivity.getApplication();
        this.editable = editable;
        this.listener = autoDownloadListener;
    }

    @Override
    public int getCount() {
        // A missing list is reported to Crashlytics and shown as zero rows instead of throwing.
        if (autoDownloads.getAutoDownloadList() != null) {
            return autoDownloads.getAutoDownloadList().size();
        } else {
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
            return 0;
        }
    }

    @Override
    public AutoDownloadList getItem(int position) {
        return autoDownloads.getAutoDownloadList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lv_autodownload_item, parent, false);
        }
        deleteIcon = convertView.findViewById(R.id.iv_delete);
        nameText = convertView.findViewById(R.id.tv_name);
        switchButton = convertView.findViewById(R.id.tb_switch);

        final AutoDownloadList adl = autoDownloads.getAutoDownloadList().get(position);
        if (adl != null) {
            nameText.setText(adl.getTitle());
            // The old listener is removed before setChecked, so restoring a recycled row's state
            // does not report a toggle for the wrong entry.
            switchButton.setOnCheckedChangeListener(null);
            switchButton.setChecked(adl.isIsEnabled());
            switchButton.setClickable(true);
            // Read on every bind, so a change to the settings' delete flag shows up on the next
            // refresh of the list.
            deleteMode = application.getResponseSettings().isDeleteFlag();
            if (deleteMode) {
                deleteIcon.setVisibility(View.VISIBLE);
                switchButton.setVisibility(View.GONE);
                deleteIcon.setOnClickListener(v -> onDeleteClicked(adl, position, v));
            } else if (!editable) {
                deleteIcon.setVisibility(View.GONE);
                switchButton.setVisibility(View.VISIBLE);
                // Read-only mode: the switch stays visible but always shows off and ignores taps.
                // It gets no change listener, because the one cleared above stays null.
                switchButton.setClickable(false);
                switchButton.setChecked(false);
                deleteIcon.setOnClickListener(null);
            } else {
                deleteIcon.setVisibility(View.GONE);
                switchButton.setClickable(true);
                switchButton.setVisibility(View.VISIBLE);
                switchButton.setChecked(adl.isIsEnabled());
                // Only editable rows get a change listener. It is attached after the checked state
                // is set, so setting the state is not itself reported.
                switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchToggled(adl, buttonView, isChecked));
            }
        } else {
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
        }
        return convertView;
    }

    private void onSwitchToggled(AutoDownloadList adl, CompoundButton buttonView, boolean isChecked) {
        listener.switchClick(isChecked, adl.getId());
    }

    private void onDeleteClicked(AutoDownloadList adl, int position, View view) {
        listener.removeAutoDownload(autoDownloads, adl, position);
    }

}
