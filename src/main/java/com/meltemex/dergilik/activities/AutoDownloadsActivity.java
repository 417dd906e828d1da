/*
 * Shows the automatic-downloads screen inside the base activity's toolbar. onCreate hides the
 * header image and the right icon, sets the toolbar title, turns the left icon into a back button
 * through leftMenu, and sends an analytics event with an empty AnalyticsList.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.models.analytics.AnalyticsList;

import unnamed.DergilikLogger;

public class AutoDownloadsActivity extends TTSBaseActivity {

    @Override
    Context getContext() {
        return AutoDownloadsActivity.this;
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_auto_downloads;
    }

    /**
     * Replaces the left toolbar icon with a back arrow whose click finishes this activity and then
     * logs the press.
     */
    public void leftMenu() {
        ivToolbarLeft.setImageResource(R.drawable.icon_ustbar_back);
        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                DergilikLogger.logDebug(" AutoDownloadsActivity - geri butonuna basildi");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivToolbarHeader.setVisibility(View.GONE);
        ivToolbarRight.setVisibility(View.GONE);

        tvToolbarHeader.setText(getResources().getString(R.string.oto_indirme_title));

        DergilikLogger.logDebug(" AutoDownloadsActivity - otomatik indirme ekrani acildi");
        leftMenu();

        DergilikApplication.getContext().sendCustomDimensionAndMetric("Otomatik İndirme", new AnalyticsList());


    }
}
