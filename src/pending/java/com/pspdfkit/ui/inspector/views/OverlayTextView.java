/*
 * Shows a live preview of the overlay text settings held by an AnnotationCreationController. The
 * constructor builds a padded, fixed-height, multi-line TextView and defers the first updateText
 * until layout, when the view's size is known. bindController copies the page-to-view matrix into
 * the shared matrix field, refreshes the preview and registers for settings changes. Each later
 * change re-runs updateText until unbindController removes the listener.
 */
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.ScaleUtils;
import com.pspdfkit.internal.Preconditions;
import com.pspdfkit.internal.ViewUtils;
import com.pspdfkit.internal.FontHelper;
import com.pspdfkit.internal.PageMatrixUtils;
import com.pspdfkit.internal.InspectorTheme;
import com.pspdfkit.ui.inspector.InspectorController;
import com.pspdfkit.ui.inspector.InspectorViewDefaults;
import com.pspdfkit.ui.inspector.InspectorView;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;

import unnamed.AnnotationListeners;

/**
 * This view shows a preview of the overlay text.
 */
public class OverlayTextView extends FrameLayout implements InspectorView,
        AnnotationListeners.AnnotationCreationModeSettingsListener {

    /** Transformation matrix used to scale the text size. */
    @NonNull private final Matrix matrix = new Matrix();

    /** The annotationCreationController that is used for creating the overlay annotation. */
    @NonNull private final AnnotationCreationController annotationCreationController;

    /** Text view which shows the overlay text preview. */
    @NonNull private final TextView textView;

    public OverlayTextView(@NonNull Context context, @NonNull AnnotationCreationController annotationCreationController) {
        super(context);

        Preconditions.requireNotNull(annotationCreationController, "annotationCreationController");

        this.annotationCreationController = annotationCreationController;

        InspectorTheme metrics = InspectorTheme.fromContext(context);
        final int horizontalPadding = metrics.getHorizontalPadding();
        final int verticalPadding = metrics.getVerticalPadding();

        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        textView = new TextView(context);
        textView.setIncludeFontPadding(false);
        textView.setSingleLine(false);
        textView.setTypeface(FontHelper.getDefaultFont().getTypeface());
        textView.setHeight(metrics.getPreviewHeight());

        addView(textView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Deferred to layout because updateText sizes the repeated text from the TextView's width
        // and height, which are zero before layout.
        ViewUtils.runOnLayout(this, this::updateText);
    }

    private void updateText() {
        // The emptiness check guards the loop below, since appending an empty string would never
        // increase the length and the loop would not end.
        if (annotationCreationController.getRepeatOverlayText()
                && !TextUtils.isEmpty(annotationCreationController.getOverlayText())) {
            StringBuilder fullOverlayText = new StringBuilder();
            // Rough count of characters that fill the box, times 5 for margin: width 300 px,
            // height 100 px and text size 20 px give 15 * 5 * 5 = 375, so the text is appended
            // until it is longer than 375 characters. At size 0 the loop still appends the text
            // once.
            final int size =
                    (int) ((textView.getWidth() / textView.getTextSize()) * (textView.getHeight() / textView.getTextSize()) * 5);
            // Create new text.
            while (fullOverlayText.length() <= size) {
                fullOverlayText.append(annotationCreationController.getOverlayText());
            }
            textView.setText(fullOverlayText.toString());
        } else {
            textView.setText(annotationCreationController.getOverlayText());
        }

        textView.setTextColor(annotationCreationController.getColor());
        textView.setAlpha(annotationCreationController.getAlpha());
        // Scales the page-space text size by the page-to-view matrix, so the preview matches how
        // large the text appears on the page. Before bindController fills the matrix, it is still
        // the identity and the size is not changed.
        float scaledTextSize = ScaleUtils.scaleByMatrix(annotationCreationController.getTextSize(), matrix);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTextSize);
        textView.setBackgroundColor(annotationCreationController.getFillColor());
        textView.setTypeface(annotationCreationController.getFont().getTypeface());
    }

    /**
     * Both inspector height limits report 0, while getSuggestedHeight reports the measured height.
     */
    @Override
    public int getPropertyInspectorMaxHeight() {
        return 0;
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return 0;
    }

    @Override
    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public void bindController(@NonNull InspectorController inspectorController) {
        // Grab the current matrix from the fragment.
        PageMatrixUtils.getPageToViewMatrix(annotationCreationController.getFragment(), matrix);

        // Runs after the matrix is copied, so the scaled text size uses the fragment's current
        // transformation.
        updateText();
        annotationCreationController.getAnnotationManager()
                .addOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public void unbindController() {
        // Undoes the registration from bindController, so settings changes stop updating this view
        // once it is unbound.
        annotationCreationController.getAnnotationManager()
                .removeOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public void onAnnotationCreationModeSettingsChange(@NonNull AnnotationCreationController controller) {
        updateText();
    }

    @Override
    public boolean isViewStateRestorationEnabled() {
        return InspectorViewDefaults.isViewStateRestorationEnabled(this);
    }
    @Override
    public void onHidden() {
        InspectorViewDefaults.onHidden(this);
    }

    @Override
    public void onShown() {
        InspectorViewDefaults.onShown(this);
    }

}
