/*
 * A one-button dialog with the one-button layout, plus a builder that creates it and applies the
 * shared builder settings.
 */
package com.sysabex.dssgate.dialog;

import android.content.Context;

import com.sysabex.dssgate.R;

public class DefaultOneButtonDialog extends OneButtonDialog {

    public DefaultOneButtonDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dg_layout_dialog_onebutton;
    }

    public static class DefaultOneButtonDialogBuilder extends OneButtonDialogBuilder {

        @Override
        public BaseDialog build() {
            DefaultOneButtonDialog dialog = new DefaultOneButtonDialog(context);
            // applyTo copies the builder's shared settings onto the new dialog and returns it.
            return super.applyTo(dialog);
        }

    }
}
