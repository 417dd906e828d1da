/*
 * Shows the about screen inside the shared BaseActivity toolbar layout. It hides the right toolbar
 * icon and header image, sets the header text, reports the screen name on creation and a Firebase
 * event on each start. It also turns the left toolbar icon into a back button that finishes the
 * activity.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltemex.dergilik.R;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.DergilikApplication;

public class AboutActivity extends BaseActivity {
    DergilikApplication dergilikApplication = DergilikApplication.getContext();

    /**
     * Starts the screen at once from the given context instead of returning an Intent.
     */
    public static void newIntent(Context context) {
        Intent aboutIntent = new Intent(context, AboutActivity.class);
        context.startActivity(aboutIntent);
    }

    @Override
    Context getContext() {
        return this;
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_hakkinda;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ivToolbarRight.setVisibility(View.GONE);
        ivToolbarHeader.setVisibility(View.GONE);

        tvToolbarHeader.setText(getText(R.string.about));
        dergilikApplication.sendCustomDimensionAndMetric("Hakkımızda", null);
        leftMenu();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to the screen logs and counts again, not only its
        // first creation.
        DergilikLogger.logDebug(" AboutActivty - onStart - Hakkinda Ekrani Acildi ");

        firebaseAnalytics.logEvent("help.aboutus", null);
    }

    public void leftMenu() {
        ivToolbarLeft.setImageResource(R.drawable.icon_ustbar_back);
        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
