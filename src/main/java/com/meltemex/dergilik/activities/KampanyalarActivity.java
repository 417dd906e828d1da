/*
 * Campaigns screen that, on creation, shows a non-cancelable "Kampanya Bulunamadı." dialog whose
 * "Tamam" button finishes the activity, then sets up the toolbar; the buy button opens
 * KampanyalarDetayActivity.
 */
package com.meltemex.dergilik.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.meltemex.dergilik.R;

public class KampanyalarActivity extends BaseMenuActivity {

    @Override
    int getLayoutId() {
        return R.layout.activity_kampanyalar_other;
    }

    @Override
    Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // setCancelable(false) means back or an outside tap cannot dismiss the dialog, so the
        // button, which finishes the activity, is the only way out.
        builder.setMessage("Kampanya Bulunamadı.")
                .setCancelable(false)
                .setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
        // These toolbar calls run right after show() returns, since showing the dialog does not
        // block, so the toolbar is set up beneath it.
        ivToolbarHeader.setVisibility(View.GONE);
        ivToolbarRight.setVisibility(View.GONE);
        tvToolbarHeader.setText("KAMPANYALAR");
    }

    @OnClick(R.id.tv_satin_al)
    public void satinAl() {
        startActivity(new Intent(getContext(), KampanyalarDetayActivity.class));
    }

    public static void newIntent(Context context) {
        Intent intent = new Intent(context, KampanyalarActivity.class);
        context.startActivity(intent);
    }

}
