package com.pspdfkit.internal.views.document;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

/**
 * Enters and leaves annotation creation mode. A tool variant is required together with the tool.
 */
public interface AnnotationCreationModeHandler {

    /**
     * Invokes the given annotation tool in annotation creation mode.
     *
     * @param annotationTool the annotation tool that should perform the annotation creation
     */
    void enterAnnotationCreationMode(@NonNull AnnotationTool annotationTool, @NonNull AnnotationToolVariant variant);

    /**
     * Exits the currently active mode.
     */
    void exitCurrentlyActiveMode();
}
