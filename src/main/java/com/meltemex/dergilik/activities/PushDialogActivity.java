/*
 * Shows a push message in a dialog whose action opens a screen taken from the finalUri extra after
 * dropping its first 11 characters.
 */
package com.meltemex.dergilik.activities;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.utils.Utils;

public class PushDialogActivity extends AppCompatActivity {

    String obsalioPushData;
    String finalUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_dialog);

        Bundle extras = getIntent().getExtras();

        // Both extras are read only when obsalioPushData is present; otherwise both fields stay
        // null and the dialog is built with null values.
        if (extras != null && extras.getString("obsalioPushData") != null) {
            obsalioPushData = extras.getString("obsalioPushData");
            finalUri = extras.getString("finalUri");
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                System.out.println("uri : " + finalUri);
                String newUri = "";
                // URIs of 11 characters or fewer become an empty string; for example, a
                // 15-character URI keeps only its last 4 characters.
                if (finalUri != null && finalUri.length() > 11) {
                    newUri = finalUri.substring(11);
                }
                System.out.println("newUri : " + newUri);

                Utils.directToActivity(PushDialogActivity.this, newUri, false);

            }
        };

        Utils.pushDialog(PushDialogActivity.this, obsalioPushData, "Bilgi", R.drawable.icon_modal_info, runnable);
    }
}
