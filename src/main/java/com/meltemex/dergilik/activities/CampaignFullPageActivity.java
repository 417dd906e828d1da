/*
 * Full-screen campaign page whose layout comes through BaseActivity's getLayoutId and whose three
 * click handlers are wired by its ViewBinder. The OK and close taps both just finish the activity.
 * The details tap passes a campaign deep-link URI to Utils.directToActivity, choosing between two
 * campaign ids by the test_or_prod string resource.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.utils.Utils;

public class CampaignFullPageActivity extends BaseActivity {

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added here. Android refuses to start an activity from a
     * non-Activity context without it, so callers should pass an Activity.
     */
    public static void newIntent(Context context) {
        Intent intent = new Intent(context, CampaignFullPageActivity.class);
        context.startActivity(intent);
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_campaign_full_page;
    }

    @Override
    Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.tv_ok)
    public void readMagazine() {
        finish();
    }

    @OnClick(R.id.ll_campaign_details)
    public void campaignDetail() {
        // Only the exact value "test" selects the first id; any other resource value, including an
        // empty one, falls through to the second URI.
        if (getString(R.string.test_or_prod).equals("test")) {
            Utils.directToActivity(getContext(), "dergilik://campaigndetail/10004349", false);
        } else {
            Utils.directToActivity(getContext(), "dergilik://campaigndetail/10005393", false);
        }
    }

    @OnClick(R.id.iv_close)
    public void close() {
        finish();
    }
}
