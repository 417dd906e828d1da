/*
 * Base for the app's dialogs, themed with DGDialogTheme on a transparent window and closable only
 * from code, not by back or an outside touch. Subclasses supply the layout through getLayoutRes.
 * During onCreate, initViews runs before bindButtons, so views are already found when they are
 * styled.
 */
package com.sysabex.dssgate.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatDialog;

import com.sysabex.dssgate.R;
import com.sysabex.dssgate.util.ViewStyler;

public abstract class BaseDialog extends AppCompatDialog {


    public BaseDialog(Context context) {
        super(context, R.style.DGDialogTheme);
        // getLayoutRes runs here before subclass fields are initialized, so overrides should just
        // return a constant; onCreate sets the layout again.
        setContentView(getLayoutRes());
    }

    protected abstract void initViews();

    protected abstract void bindButtons(ViewStyler styler);

    @LayoutRes
    protected int getLayoutRes() {
        return R.layout.dg_layout_dialog_onebutton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initViews();
        bindButtons(new ViewStyler(getContext()));
    }

}
