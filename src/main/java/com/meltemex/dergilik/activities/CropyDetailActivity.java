/*
 * Activity that shows the activity_cropy_detail layout, supplies itself as context and adds
 * nothing to onCreate beyond the base call.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.os.Bundle;

import com.meltemex.dergilik.R;

public class CropyDetailActivity extends BaseActivity {

    @Override
    int getLayoutId() {
        return R.layout.activity_cropy_detail;
    }

    @Override
    Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
