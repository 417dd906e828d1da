/*
 * newIntent builds the Intent that opens this activity. onCreate makes a value with b.l(), builds
 * a c from it, and passes it to the inherited a method with false.
 */
package com.sysabex.dssgate.flow.newPassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sysabex.dssgate.a_2;

/**
 * Activity to display password feature
 */
public class DGNewPasswordActivity extends a_2 {

    public static Intent newIntent(Context context) {
        return new Intent(context, DGNewPasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b model = b.l();
        c viewController = new c(model);
        a(model, false);
    }
}
