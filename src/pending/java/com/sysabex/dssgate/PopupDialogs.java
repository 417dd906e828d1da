/*
 * Static helpers that build, show and return themed popup dialogs. The public methods take the
 * info or error image from the current SessionManager theme and pass it to a one-button or
 * two-button builder. The builders return null and show nothing when the context is null. Because
 * each dialog is shown before it is returned, callers can keep the reference and dismiss it later.
 */
package com.sysabex.dssgate;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.sysabex.dssgate.dialog.DefaultOneButtonDialog;
import com.sysabex.dssgate.dialog.OneButtonDialog;
import com.sysabex.dssgate.dialog.TwoButtonDialog;

public class PopupDialogs {

    /**
     * The image, both texts and both listeners go into a TwoButtonDialog builder. The confirm
     * button takes confirmText and the cancel button takes cancelText.
     */
    public static Dialog showDialogWithTwoButtons(Context context, @DrawableRes int resId, String title,
                                                String description, String confirmText, View.OnClickListener confirmListener,
                                                String cancelText, View.OnClickListener cancelListener) {
        if (context != null) {
            TwoButtonDialog.TwoButtonDialogBuilder builder = new TwoButtonDialog.TwoButtonDialogBuilder();
            builder.setCancelText(cancelText);
            builder.setCancelListener(cancelListener);
            builder.setContext(context);
            builder.setTitle(title);
            builder.setDescription(description);
            builder.setImageRes(resId);
            builder.setButtonText(confirmText);
            builder.setConfirmListener(confirmListener);
            Dialog dialog = builder.build();
            dialog.show();
            return dialog;
        }
        SessionManager.getInstance();
        return null;
    }

    /**
     * Private one-button path shared by the error and info popups; the two differ only in the
     * image passed in.
     */
    private static Dialog showDialog(Context context, @DrawableRes int resId, String title,
                                     String description, String buttonText, View.OnClickListener listener) {
        if (context != null) {
            OneButtonDialog.OneButtonDialogBuilder builder = new DefaultOneButtonDialog.DefaultOneButtonDialogBuilder();
            builder.setContext(context);
            builder.setTitle(title);
            builder.setDescription(description);
            builder.setImageRes(resId);
            builder.setButtonText(buttonText);
            builder.setConfirmListener(listener);
            Dialog errorDialog = builder.build();
            errorDialog.show();
            return errorDialog;
        }
        return null;
    }

    /**
     * Error style, using the theme's error popup image with a single button.
     */
    public static Dialog showErrorPopup(Context context, String title,
                          String description, String buttonText, View.OnClickListener listener) {
        return showDialog(
                context,
                SessionManager.getInstance().getTheme(context).getErrorPopupImage(),
                title, description, buttonText, listener
        );
    }

    /**
     * Two-button variant that uses the theme's info popup image.
     */
    public static Dialog showInfoPopupWithTwoButtons(Context context, String title,
                                       String description, String buttonText,
                                       View.OnClickListener confirmListener,
                                       String cancelText, View.OnClickListener cancelListener) {
        return showDialogWithTwoButtons(
                context,
                SessionManager.getInstance().getTheme(context).getInfoPopupImage(),
                title, description, buttonText, confirmListener, cancelText, cancelListener
        );
    }

    /**
     * One-button info style, using the theme's info popup image.
     */
    public static Dialog showInfoPopup(Context context, String title,
                                String description, String buttonText, View.OnClickListener listener) {
        return showDialog(
                context,
                SessionManager.getInstance().getTheme(context).getInfoPopupImage(),
                title, description, buttonText, listener);
    }
}
