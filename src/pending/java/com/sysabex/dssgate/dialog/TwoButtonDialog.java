/*
 * Adds a cancel button to the one-button dialog, using the two-button layout. Cancel text and
 * listener must be set before the dialog's onCreate, because initViews reads them there. The
 * builder applies the shared settings, then the cancel ones.
 */
package com.sysabex.dssgate.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.sysabex.dssgate.R;
import com.sysabex.dssgate.util.ViewStyler;
import com.sysabex.dssgate.view.DGButton;

public class TwoButtonDialog extends OneButtonDialog {

    protected View.OnClickListener cancelListener;
    protected String cancelText;

    DGButton cancelButton;

    public TwoButtonDialog(Context context) {
        super(context);
    }

    /**
     * With no cancel listener set, initViews installs one that dismisses, and keeps it in the
     * field.
     */
    @Override
    protected void initViews() {
        super.initViews();
        cancelButton = findViewById(R.id.buttonCancel);
        // Null or empty text leaves the label from the layout.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        // without a listener the cancel button just closes the dialog
        if (cancelListener == null) {
            cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TwoButtonDialog.this.dismiss();
                }
            };
        }
        cancelButton.setOnClickListener(cancelListener);
    }

    @Override
    protected void bindButtons(ViewStyler styler) {
        // The base buttons are styled first, then the cancel button gets its own style.
        super.bindButtons(styler);
        styler.applyCancelButtonStyle(cancelButton);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dg_layout_dialog_twobutton;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setCancelText(String text) {
        this.cancelText = text;
    }

    public static class TwoButtonDialogBuilder extends OneButtonDialogBuilder {

        private View.OnClickListener cancelListener;
        private String cancelText;

        @Override
        public BaseDialog build() {
            TwoButtonDialog dialog = new TwoButtonDialog(context);
            // The cancel fields are set after the shared ones; a null listener still gives a
            // dismiss-only cancel button.
            super.applyTo(dialog);
            dialog.setCancelText(cancelText);
            dialog.setCancelListener(cancelListener);
            return dialog;
        }

        public TwoButtonDialogBuilder setCancelListener(View.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public TwoButtonDialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }
    }
}
