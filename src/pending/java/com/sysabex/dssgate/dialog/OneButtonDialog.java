/*
 * Shows a themed dialog with a header image, title, description and a single confirm button,
 * filled from values collected by a builder subclass. A concrete OneButtonDialogBuilder creates
 * the dialog in build and hands it to applyTo, which copies each collected value through the
 * dialog's setters. When initViews runs, the dialog finds its views in the layout named by
 * getLayoutRes, tints them with colors from the session's current theme, and writes the stored
 * texts and listener into them. bindButtons gives the confirm button the ViewStyler's button
 * style.
 */
package com.sysabex.dssgate.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.sysabex.dssgate.DGTheme;
import com.sysabex.dssgate.R;
import com.sysabex.dssgate.SessionManager;
import com.sysabex.dssgate.util.AppUtils;
import com.sysabex.dssgate.util.ViewStyler;
import com.sysabex.dssgate.view.DGButton;
import com.sysabex.dssgate.view.autofit.DGAutoFitTextView;

/**
 * Dialog with a header image, title, description and one confirm button. Its fields must be set
 * before the dialog is shown: initViews reads them once in onCreate, and later setter calls do not
 * update the views.
 */
public abstract class OneButtonDialog extends BaseDialog {

    /**
     * The constructor's context, used for the session theme lookup in initViews; color values are
     * resolved through getContext() instead.
     */
    protected Context context;
    protected int imageRes;
    protected String title;
    protected String description;
    protected String buttonText;
    protected android.view.View.OnClickListener confirmListener;
    protected int extra;

    /**
     * These view fields stay null until initViews looks them up.
     */
    ImageView headerImage;
    DGAutoFitTextView titleText;
    DGAutoFitTextView descriptionText;
    DGButton confirmButton;
    RelativeLayout backgroundLayout;
    LinearLayout bottomLayout;

    public OneButtonDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void initViews() {
        // Each id must exist in the layout from getLayoutRes, or the later calls on that field
        // fail with a null reference.
        headerImage = findViewById(R.id.imageViewHeader);
        titleText = findViewById(R.id.textViewTitle);
        descriptionText = findViewById(R.id.textViewDescription);
        confirmButton = findViewById(R.id.buttonConfirm);
        backgroundLayout = findViewById(R.id.backgroundDialog);
        bottomLayout = findViewById(R.id.linearLayoutBottom);

        headerImage.setImageResource(imageRes);

        // The theme is read when initViews runs, so a theme set after that is not reflected in
        // this dialog.
        DGTheme theme = SessionManager.getInstance().getTheme(context);

        // One top color tints both the dialog background and the header image background so they
        // match. Both views must have a background drawable in the layout, since getBackground()
        // is called on them without a null check.
        int popUpTopColor = theme.getPopUpTopColor();
        // SRC_ATOP tints only the drawable's opaque pixels, so the background keeps its shape.
        backgroundLayout.getBackground().setColorFilter(AppUtils.getColor(getContext(), popUpTopColor), PorterDuff.Mode.SRC_ATOP);
        headerImage.getBackground().setColorFilter(AppUtils.getColor(getContext(), popUpTopColor), PorterDuff.Mode.SRC_ATOP);
        titleText.setTextColor(AppUtils.getColor(getContext(), theme.getPopupTitleLabelColor()));
        descriptionText.setTextColor(AppUtils.getColor(getContext(), theme.getPopupDescriptionTextColor()));
        bottomLayout.setBackgroundColor(AppUtils.getColor(getContext(), theme.getPopUpBottomColor()));

        // An empty or null text leaves the layout's default text in place.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        if (!TextUtils.isEmpty(description)) {
            descriptionText.setText(description);
        }
        if (!TextUtils.isEmpty(buttonText)) {
            confirmButton.setText(buttonText);
        }
        // without a listener the confirm button just closes the dialog
        if (confirmListener == null) {
            // The default replaces the null field, so the dismiss listener is what confirmListener
            // holds from here on.
            confirmListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OneButtonDialog.this.dismiss();
                }
            };
        }
        confirmButton.setOnClickListener(confirmListener);
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    protected void bindButtons(ViewStyler styler) {
        styler.applyButtonStyle(confirmButton);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The layout returned here must contain all six ids that initViews looks up.
     */
    @Override
    @LayoutRes
    protected int getLayoutRes() {
        return R.layout.dg_layout_dialog_onebutton;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setButtonText(String text) {
        this.buttonText = text;
    }


    /**
     * Collects values and copies them onto a dialog in applyTo; subclasses create the dialog in
     * build.
     */
    public abstract static class OneButtonDialogBuilder {

        protected int imageRes;
        protected Context context;
        protected String title;
        protected String description;
        protected String buttonText;
        protected View.OnClickListener confirmListener;
        protected int extra;

        /**
         * The builder only collects values; build is where a subclass creates the concrete dialog.
         */
        public abstract BaseDialog build();

        /**
         * Requires a context. A null confirmListener is passed through and becomes dismiss in
         * initViews.
         */
        protected BaseDialog applyTo(OneButtonDialog oneButtonDialog) {
            // The builder's context is only checked here and never copied; the dialog already
            // holds the context passed to its constructor.
            if (context == null) {
                throw new IllegalArgumentException("Context cant be null!");
            }
            // Every field is copied, including nulls and zeros, so anything left unset on the
            // builder overwrites the dialog's value with null or zero.
            oneButtonDialog.setTitle(title);
            oneButtonDialog.setDescription(description);
            oneButtonDialog.setButtonText(buttonText);
            oneButtonDialog.setImageRes(imageRes);
            oneButtonDialog.setExtra(extra);
            oneButtonDialog.setConfirmListener(confirmListener);
            return oneButtonDialog;
        }


        /**
         * These setters return the base builder type, so in a chain any subclass-only setter must
         * be called before them.
         */
        public OneButtonDialogBuilder setImageRes(@DrawableRes int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public OneButtonDialogBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public OneButtonDialogBuilder setConfirmListener(View.OnClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public OneButtonDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public OneButtonDialogBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public OneButtonDialogBuilder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }
    }
}
