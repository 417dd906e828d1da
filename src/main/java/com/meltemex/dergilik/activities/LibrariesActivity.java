/*
 * Shows the libraries screen. newIntent starts it, and onCreate hides the right icon and the
 * header image, sets the header text from a string resource, and makes the left icon a back arrow
 * that finishes the activity.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltemex.dergilik.R;

public class LibrariesActivity extends BaseActivity {

    /**
     * Unlike the category screen's launcher, this sets no FLAG_ACTIVITY_NEW_TASK, so it suits
     * callers that hold an Activity context.
     */
    public static void newIntent(Context context) {
        Intent intent = new Intent(context, LibrariesActivity.class);
        context.startActivity(intent);
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_libraries;
    }

    @Override
    Context getContext() {
        return LibrariesActivity.this;
    }

    public void leftMenu() {
        ivToolbarLeft.setImageResource(R.drawable.icon_ustbar_back);
        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivToolbarRight.setVisibility(View.GONE);
        ivToolbarHeader.setVisibility(View.GONE);

        tvToolbarHeader.setText(getText(R.string.header_libraries_we_use));
        leftMenu();
    }
}
