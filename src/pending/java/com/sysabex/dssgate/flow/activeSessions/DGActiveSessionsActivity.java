/*
 * Entry screen for active sessions: it reads the account list from the intent extras, builds the
 * fragment, attaches the login and active-sessions presenters to it, and shows it.
 */
package com.sysabex.dssgate.flow.activeSessions;

import android.os.Bundle;

import com.sysabex.dssgate.BaseActivity;
import com.sysabex.dssgate.flow.mcLogin.LoginPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class DGActiveSessionsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A raw List lets the serializable extra be assigned without a generic cast; it stays
        // empty when the intent carries no extras.
        List activeAccounts = new ArrayList<>();
        if (getIntent().getExtras() != null) {
            activeAccounts = (List) getIntent().getExtras().getSerializable("bundle.key.item");
        }

        ActiveSessionsFragment fragment = ActiveSessionsFragment.newInstance(activeAccounts);
        // the presenters attach themselves to the fragment in their constructors
        new LoginPresenterImpl(fragment);
        new ActiveSessionsPresenterImpl(fragment);

        showFragment(fragment, false);
    }
}
