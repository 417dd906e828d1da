package com.pspdfkit.internal.views.document;

import androidx.annotation.NonNull;

import unnamed.Annotation;

/**
 * Annotation deselection listener.
 */
public interface AnnotationDeselectionListener {

    /**
     * Called when an annotation gets deselected.
     *
     * @param annotation The deselected annotation.
     */
    void onAnnotationDeselected(@NonNull Annotation annotation, boolean animated);
}
