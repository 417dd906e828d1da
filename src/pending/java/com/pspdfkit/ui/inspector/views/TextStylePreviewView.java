/*
 * Shows a sample word styled the way new text annotations will look, using the creation
 * controller's color, alpha, text size, fill color and font. The controller is passed to the
 * constructor, and bindController then does three things: it loads the page-to-view matrix,
 * applies the current style once, and registers this view as a settings listener. Each later
 * settings change applies the style again, until unbindController removes the listener. Both
 * methods use the annotation manager, so every bind should be matched by an unbind.
 */
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.graphics.Matrix;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;

import com.pspdfkit.R;
import com.pspdfkit.internal.Fonts;
import com.pspdfkit.internal.InspectorViewStyle;
import com.pspdfkit.internal.PageMatrixUtils;
import com.pspdfkit.internal.Preconditions;
import com.pspdfkit.internal.TextSizeUtils;
import com.pspdfkit.ui.inspector.PropertyInspectorController;
import com.pspdfkit.ui.inspector.PropertyInspectorView;
import com.pspdfkit.ui.inspector.PropertyInspectorViewDefaults;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;

import unnamed.AnnotationListeners;

public class TextStylePreviewView extends FrameLayout implements PropertyInspectorView, AnnotationListeners.AnnotationCreationModeSettingsListener {

    @NonNull private final AnnotationCreationController annotationCreationController;
    @NonNull private final TextView sampleTextView;
    /**
     * Starts as the identity matrix and is filled with the page-to-view transform in
     * bindController; updateTextStyle reuses it every time it scales the text size.
     */
    @NonNull private final Matrix matrix = new Matrix();

    public TextStylePreviewView(
        @NonNull final Context context,
        @NonNull final AnnotationCreationController annotationCreationController) {
        super(context);
        Preconditions.requireArgumentNotNull(annotationCreationController, "annotationCreationController");

        this.annotationCreationController = annotationCreationController;
        final InspectorViewStyle styleProvider = InspectorViewStyle.get(context);
        int padding = styleProvider.getHorizontalPadding();
        int verticalPadding = styleProvider.getVerticalPadding();
        setPadding(padding, verticalPadding, padding, verticalPadding);

        sampleTextView = new TextView(context);
        // Without font padding, the text's vertical extent follows the chosen size more closely
        // inside the fixed-height row.
        sampleTextView.setIncludeFontPadding(false);
        sampleTextView.setSingleLine(false);
        sampleTextView.setGravity(GravityCompat.START | Gravity.CENTER_VERTICAL);
        sampleTextView.setTypeface(Fonts.getDefaultFont().getTypeface());
        // Gives the row a fixed height taken from the inspector style, so the layout is set by
        // that height rather than by the text size.
        sampleTextView.setHeight(styleProvider.getItemHeight());
        sampleTextView.setText(R.string.pspdf__sample);
        addView(sampleTextView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Reads every style property fresh from the controller on each call, so it can run any number
     * of times. It runs once on bind and again on each settings change.
     */
    private void updateTextStyle() {
        sampleTextView.setTextColor(annotationCreationController.getColor());
        sampleTextView.setAlpha(annotationCreationController.getAlpha());
        // The controller's size is in page space; scaling it through the page-to-view matrix gives
        // pixels, so the preview matches the page's scale as the matrix describes it.
        final float scaledTextSize = TextSizeUtils.getScaledTextSize(annotationCreationController.getTextSize(), matrix);
        sampleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTextSize);
        sampleTextView.setBackgroundColor(annotationCreationController.getFillColor());
        sampleTextView.setTypeface(annotationCreationController.getFont().getTypeface());
    }

    @Override
    public void bindController(@NonNull final PropertyInspectorController controller) {
        // The matrix must be loaded before updateTextStyle runs; otherwise the first preview would
        // be scaled with the identity matrix.
        PageMatrixUtils.loadPageToViewMatrix(annotationCreationController.getFragment(), matrix);
        updateTextStyle();
        annotationCreationController.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public void unbindController() {
        annotationCreationController.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public int getSuggestedHeight() {
        // This is the last measured height, so it is 0 until the view has been measured.
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        return 0;
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return 0;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onAnnotationCreationModeSettingsChange(@NonNull AnnotationCreationController controller) {
        // The argument is ignored; the style is always read from the controller given to the
        // constructor.
        updateTextStyle();
    }

    @Override public boolean isViewStateRestorationEnabled() {
        return PropertyInspectorViewDefaults.isViewStateRestorationEnabled(this);
    }

    @Override public void onHidden() {
        PropertyInspectorViewDefaults.onHidden(this);
    }

    @Override public void onShown() {
        PropertyInspectorViewDefaults.onShown(this);
    }
}
