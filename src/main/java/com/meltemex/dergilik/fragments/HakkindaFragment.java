package com.meltemex.dergilik.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;

import unnamed.DergilikLogger;

/**
 * The about page in the right pane of the tablet account screen (HesabimActivity); phones open
 * AboutActivity, which shows the same layout. The pane sits under the activity's own toolbar, so
 * the layout's toolbar is hidden here.
 */
public class HakkindaFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_hakkinda, container, false);
        view.findViewById(R.id.tool_bar).setVisibility(View.GONE);
        DergilikLogger.logDebug(" HakkindaFragment - Hakkinda Ekrani Acildi ");
        DergilikApplication.getContext().sendCustomDimensionAndMetric("Hakkımızda", null);
        return view;
    }
}
