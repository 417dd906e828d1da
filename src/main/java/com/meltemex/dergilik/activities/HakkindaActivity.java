/*
 * Static about screen: onCreate hides the toolbar's right icon and header image and sets the
 * title, and each onStart writes a debug log line and sends a "help.aboutus" analytics event.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.meltemex.dergilik.R;
import unnamed.DergilikLogger;

public class HakkindaActivity extends BaseMenuActivity {

    @Bind(R.id.iv_image) ImageView ivImage;
    @Bind(R.id.tv_text) TextView tvText;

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
        tvToolbarHeader.setText("HAKKINDA");
    }

    @Override
    protected void onStart() {
        super.onStart();
        DergilikLogger.logDebug(" Hakkinda - hakkinda ekrani acildi");
        // Because this runs in onStart, the event is sent each time the screen becomes visible,
        // not only on first creation.
        firebaseAnalytics.logEvent("help.aboutus", null);
    }

    public static void newIntent(Context context) {
        Intent intent = new Intent(context, HakkindaActivity.class);
        context.startActivity(intent);
    }
}
