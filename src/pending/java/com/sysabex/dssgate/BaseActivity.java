/*
 * Base screen for a flow that hands its outcome back to the caller as a DGResult under the
 * "bundle.key.item" extra, always with RESULT_OK. onCreate restores SessionManager state from the
 * saved bundle and then validates the session; an incomplete session ends the screen with an
 * application error, and onResume repeats that check. onSaveInstanceState stores the session again
 * so the next onCreate can restore it. Two intent extras decide whether this is the flow's first
 * screen and whether closing is disabled. Subclasses can override the layout, container and
 * coordinator ids, and showFragment swaps fragments in the container.
 */
package com.sysabex.dssgate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.sysabex.dssgate.model.result.DGResult;
import com.sysabex.dssgate.model.result.DGResultType;
import com.sysabex.dssgate.util.FragmentUtils;
import com.sysabex.dssgate.util.ViewStyler;

public abstract class BaseActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public ImageButton closeButton;
    public Boolean firstScreen = Boolean.FALSE;

    @LayoutRes
    protected int getLayoutResId() {
        return R.layout.dg_activity_base;
    }

    @IdRes
    protected int getContainerId() {
        return R.id.frame_layout_container;
    }

    @IdRes
    protected int getCoordinatorId() {
        return R.id.coordinatorLayout;
    }

    /**
     * The error travels in the extra while the result code stays RESULT_OK, so callers must read
     * the DGResult to tell success from failure.
     */
    private void finishWithError() {
        Intent intent = new Intent();
        intent.putExtra("bundle.key.item",
                new DGResult(DGResultType.ERROR_APPLICATON, DGResultType.ERROR_APPLICATON.getResultMessage()));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Valid only when app id, context list, auto-login flag, language, env and unique id are all
     * non-null.
     */
    private boolean isSessionValid() {
        SessionManager.getInstance().getAppConfig();
        if (SessionManager.getInstance().getAppId() == null) {
            return false;
        }
        if (SessionManager.getInstance().getContextList() == null) {
            return false;
        }
        if (SessionManager.getInstance().isAutoLoginOnly() == null) {
            return false;
        }
        if (SessionManager.getInstance().getConfigMap() != null) {
            SessionManager.getInstance().getConfigMap().size();
        }
        if (SessionManager.getInstance().getLanguage() == null) {
            return false;
        }
        if (SessionManager.getInstance().getEnv() == null) {
            return false;
        }
        if (SessionManager.getInstance().getUniqueId() == null) {
            return false;
        }
        return true;
    }

    /**
     * Returns null when the activity has no intent or the intent has no extras.
     */
    protected Object getExtra(String key) {
        return getIntent() != null && getIntent().getExtras() != null
                ? getIntent().getExtras().get(key)
                : null;
    }

    /**
     * closeButton is set in onCreate, so this must not run before setContentView and findViewById.
     */
    protected void hideCloseButton() {
        closeButton.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // pass the result of a finished sub-flow back to the caller
        if (resultCode == Activity.RESULT_OK) {
            // A successful result from a sub-flow started with one of these three request codes is
            // passed on unchanged and this screen finishes. Other codes, or results that are not
            // RESULT_OK, leave this screen open.
            if (requestCode == 666
                    || requestCode == 555
                    || requestCode == 444) {
                setResult(resultCode, data);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the user-quit result before finish; super.onBackPressed still runs afterwards.
        if (firstScreen) {
            Intent intent = new Intent();
            intent.putExtra("bundle.key.item", new DGResult(DGResultType.ERROR_USER_QUIT));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring comes before validation, so a recreated activity is checked against its saved
        // session.
        SessionManager.getInstance().restoreState(savedInstanceState, this);
        if (!isSessionValid()) {
            finishWithError();
            // Returning here skips inflation, so toolbar and closeButton stay null.
            return;
        }
        setContentView(getLayoutResId());
        toolbar = findViewById(R.id.toolbar);
        closeButton = findViewById(R.id.imageViewClose);
        ViewGroup container = findViewById(getCoordinatorId());
        ViewStyler viewStyler = new ViewStyler(this);
        viewStyler.applyStyle(container);
        viewStyler.applyStyle(toolbar);

        toolbar.setTitle("");
        toolbar.setSubtitle("");
        setSupportActionBar(toolbar);
        // The first screen hides the up arrow but keeps the close button; any other screen hides
        // the close button and keeps up navigation.
        if (getIntent().getBooleanExtra("bundle.key.item.is.first.screen", false)) {
            firstScreen = true;
            if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        } else {
            hideCloseButton();
        }
        // With closing disabled, both the up arrow and the close button are hidden.
        if (getIntent().getBooleanExtra("bundle.key.item.is.close.disabled", false)) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            hideCloseButton();
        }

        // Up navigation finishes without setting a result, unlike the close button below.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("bundle.key.item", new DGResult(DGResultType.ERROR_USER_QUIT));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the check again each time the screen returns to the foreground.
        if (!isSessionValid()) {
            finishWithError();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SessionManager.getInstance().saveState(outState);
    }

    public void showFragment(Fragment fragment, boolean animation) {
        // The fragment's own tag is passed, which may be null for a fragment that was not added
        // yet.
        FragmentUtils.replaceFragment(
                getSupportFragmentManager(), getContainerId(),
                fragment, fragment.getTag(),
                animation
        );
    }

}
