/*
 * Opens an AnnotationEditor popup, either for the current selection or for an annotation as it is
 * deselected, and handles the popup's dismissal. When deletion is requested on dismissal, a note
 * annotation is recorded as a removal edit, removed from its page, and that page's editor is
 * refreshed; any other type only loses its contents. An annotation still attached is then
 * synchronized to its native object, and the document view is told that it changed. Both paths
 * share the document view, fragment and document state given to the constructor.
 */
package com.pspdfkit.internal.views.document;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.PageView;
import com.pspdfkit.internal.AnnotationUtils;
import com.pspdfkit.internal.DocumentState;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.editor.AnnotationEditor;
import com.pspdfkit.utils.PdfLog;

import java.util.Collections;

import unnamed.AnnotationType;
import unnamed.Annotation;
import unnamed.PdfDocument;

class AnnotationEditorLauncher implements AnnotationDeselectionListener {

    @NonNull
    private final DocumentView documentView;
    @NonNull
    private PdfFragment pdfFragment;
    @NonNull
    private DocumentState editorState;

    AnnotationEditorLauncher(@NonNull DocumentView documentView,
                             @NonNull PdfFragment pdfFragment,
                             @NonNull DocumentState documentState) {
        this.documentView = documentView;
        this.pdfFragment = pdfFragment;
        this.editorState = documentState;
    }

    /**
     * When forSelection returns null no editor opens; otherwise true is passed to show.
     */
    public void showEditorForSelection() {
        AnnotationEditor popup = AnnotationEditor.forSelection(pdfFragment, editorState);
        if (popup != null) {
            popup.setOnDismissedListener(new AnnotationEditorDismissListener());
            popup.show(true);
        }
    }

    /**
     * The deselection's animateOut flag is passed straight to show, and a null editor from
     * forAnnotation means nothing opens.
     */
    @Override
    public void onAnnotationDeselected(@NonNull Annotation annotation, boolean animateOut) {
        AnnotationEditor popup = AnnotationEditor.forAnnotation(annotation, pdfFragment, editorState);
        if (popup == null) {
            return;
        }

        popup.setOnDismissedListener(new AnnotationEditorDismissListener());
        popup.show(animateOut);
    }

    private class AnnotationEditorDismissListener implements AnnotationEditor.OnDismissedListener {

        @Override
        public void onAnnotationEditorDismissed(@NonNull AnnotationEditor popup, boolean shouldDelete) {
            // Without a document the annotation cannot be looked up, so the dismissal is ignored.
            @Nullable final PdfDocument document = documentView.getDocument();
            if (document == null) {
                return;
            }

            // The lambda handles the annotation that getAnnotation resolves for this popup in the
            // document; logRemoveFailure receives any error from that path.
            popup.getAnnotation(document)
                    .G(annotationToRemove -> {
                        if (shouldDelete) {
                            // Only notes are removed outright, and the removal edit is recorded
                            // before the provider removes the annotation; other types stay on the
                            // page with their contents cleared.
                            if (annotationToRemove.getType() == AnnotationType.NOTE) {
                                editorState.recordEdit(AnnotationUtils.createRemovalEdit(annotationToRemove));
                                document.getAnnotationProvider().removeAnnotationFromPage(annotationToRemove);

                                // getPageView can return null, for example when the page has no
                                // view, and then the refresh is skipped.
                                PageView page = documentView.getPageView(annotationToRemove.getPageIndex());
                                if (page != null) {
                                    page.getPageEditor().refresh();
                                }
                            } else {
                                annotationToRemove.setContents(null);
                            }
                        }

                        // This runs whether or not anything was deleted, so an annotation that is
                        // still attached is synchronized after its contents were cleared.
                        if (annotationToRemove.isAttached()) {
                            annotationToRemove.getInternalAdapter().synchronizeToNativeObjectIfAttached();
                        }

                        // Listeners get a one-element list even when the annotation was removed.
                        documentView.notifyAnnotationsUpdated(Collections.singletonList(annotationToRemove));
                    }, AnnotationEditorDismissListener::logRemoveFailure);
        }

        /**
         * Failures are only logged under the AnnotationEditor tag and are not rethrown.
         */
        private static void logRemoveFailure(Throwable error) throws Exception {
            PdfLog.d("PSPDFKit.AnnotationEditor", error, "Annotation to remove was not found!");
        }
    }
}
