/*
 * Campaign detail screen that only sets up its toolbar: a back icon that finishes the activity,
 * the "KAMPANYALAR" title and a hidden header image.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.meltemex.dergilik.R;

public class KampanyalarDetayActivity extends BaseActivity {

    @Override
    Context getContext() {
        return this;
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_kampanyalar_trkcll;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        leftMenu();
        tvToolbarHeader.setText("KAMPANYALAR");
        ivToolbarHeader.setVisibility(View.GONE);
    }

    /**
     * Sets the back icon; a tap on it finishes this activity and goes back to the screen that
     * launched it.
     */
    public void leftMenu() {
        ivToolbarLeft.setImageResource(R.drawable.icon_ustbar_back);

        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
