/*
 * Draws a centered ring whose outer radius is the creation controller's current thickness in dp
 * and whose width is 3dp, as a live preview of line thickness. bindController registers the view
 * for settings changes and builds the ring path; each later change rebuilds the path and redraws.
 * onMeasure reserves enough height for the ring at the configured maximum thickness, so the row
 * does not grow as the thickness changes. The paint's color filter follows the controller
 * configuration's invert and grayscale flags, read once in the constructor.
 */
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.ColorFilterUtils;
import com.pspdfkit.internal.InspectorViewStyle;
import com.pspdfkit.internal.Preconditions;
import com.pspdfkit.internal.ui.inspector.InspectorColors;
import com.pspdfkit.ui.inspector.PropertyInspectorController;
import com.pspdfkit.ui.inspector.PropertyInspectorView;
import com.pspdfkit.ui.inspector.PropertyInspectorViewDefaults;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;

import unnamed.AnnotationListeners;
import unnamed.AnnotationThicknessConfiguration;

public class ThicknessPreviewView extends View implements PropertyInspectorView, AnnotationListeners.AnnotationCreationModeSettingsListener {

    @NonNull
    private final AnnotationCreationController annotationCreationController;
    @NonNull
    private final Path circlePath;
    @NonNull
    private final Paint circlePaint;
    private final InspectorViewStyle styleProvider;
    private final InspectorColors colorProvider;
    /**
     * The largest thickness from the thickness configuration, in dp; onMeasure uses it to fix the
     * view height.
     */
    private final float maxThickness;

    public ThicknessPreviewView(@NonNull Context context,
                                @NonNull AnnotationCreationController annotationCreationController,
                                @NonNull AnnotationThicknessConfiguration colorPickerInspectorController) {
        super(context);
        circlePath = new Path();
        circlePaint = new Paint();
        Preconditions.requireArgumentNotNull(annotationCreationController, "annotationCreationController");

        colorProvider = new InspectorColors(context);
        this.annotationCreationController = annotationCreationController;
        styleProvider = InspectorViewStyle.get(context);
        maxThickness = colorPickerInspectorController.getMaxThickness();

        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(colorProvider.getForegroundColor());
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);

        // The filter is built once here, so the ring is tinted the same way as other content shown
        // under these invert and grayscale settings.
        circlePaint.setColorFilter(ColorFilterUtils.createColorFilter(annotationCreationController
            .getConfiguration()
            .isInvertColors(), annotationCreationController.getConfiguration().isToGrayscale()));
    }

    /**
     * Thickness is in dp, so multiplying by density gives pixels. For example, thickness 10 at
     * density 2 gives an outer radius of 20px and an inner radius of 20 − 6 = 14px, which makes a
     * 6px ring.
     */
    private void updateCirclePath() {
        float density = getResources().getDisplayMetrics().density;
        float radius = annotationCreationController.getThickness() * density;

        // Ring of 3dp width whose outer radius equals the current thickness.
        circlePath.reset();
        // With even-odd filling, the area inside both circles counts twice and is left empty, so
        // only the band between the two circles is painted.
        circlePath.setFillType(Path.FillType.EVEN_ODD);
        circlePath.addCircle(0, 0, radius, Path.Direction.CW);
        circlePath.addCircle(0, 0, radius - 3 * density, Path.Direction.CW);
        // Requests onDraw so the new path is shown; the path alone does not trigger a redraw.
        invalidate();
    }

    @Override
    public void bindController(@NonNull PropertyInspectorController controller) {
        annotationCreationController.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
        // The path stays empty until this first call, so nothing is drawn before the view is
        // bound.
        updateCirclePath();
    }

    @Override
    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override
    public void onAnnotationCreationModeSettingsChange(@NonNull AnnotationCreationController controller) {
        updateCirclePath();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // The circles are built around the origin, so translating to the view's center centers the
        // ring. The save and restore calls keep this translation from affecting anything drawn
        // later on the same canvas.
        canvas.translate(getWidth() / 2, getHeight() / 2);
        canvas.drawPath(circlePath, circlePaint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The height fits the largest ring's diameter plus 8dp of margin. For example, a max
        // thickness of 40 at density 2 gives (80 + 8) × 2 = 176px, and the next line raises this
        // to the style's item height if that is larger.
        int maxHeight = (int) ((maxThickness * 2 + 8) * getResources().getDisplayMetrics().density);
        maxHeight = (int) Math.max(styleProvider.getItemHeight(), maxHeight);
        setMeasuredDimension(width, maxHeight);
    }

    @Override
    public void unbindController() {
        // Must pair with the registration in bindController; otherwise the manager keeps calling
        // back into this view.
        annotationCreationController.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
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
