/*
 * Keeps one listener list for each kind of annotation event and passes each event to every
 * listener in it. Mode, selection and deselection notifications assert that they run on the UI
 * thread. Update events from the document's annotation provider are delivered at once when already
 * on the UI thread, and otherwise posted to a main-looper Handler. The dispatcher stays registered
 * on the current document's provider only while the update list is non-empty, and it re-checks
 * this when that list's callback fires or setDocument is called.
 */
package com.pspdfkit.internal.views.document;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.AnnotationEventDispatcher;
import com.pspdfkit.internal.ListenerList;
import com.pspdfkit.internal.ThreadUtils;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController;

import java.util.List;

import unnamed.Annotation;
import unnamed.AnnotationListeners.AnnotationCreationModeListener;
import unnamed.AnnotationListeners.AnnotationCreationModeSettingsListener;
import unnamed.AnnotationListeners.AnnotationEditingModeListener;
import unnamed.AnnotationListeners.AnnotationSelectionListener;
import unnamed.AnnotationListeners.OnAnnotationDeselectedListener;
import unnamed.AnnotationProviderListeners.AnnotationUpdatedListener;
import unnamed.PdfDocument;

public class AnnotationListenerDispatcher implements AnnotationEventDispatcher, AnnotationUpdatedListener {

    /**
     * Also consulted by notifyPrepareAnnotationSelection, where any one listener can veto a
     * selection.
     */
    @NonNull
    private final ListenerList<AnnotationSelectionListener> selectionListeners = new ListenerList<>();

    @NonNull
    private final ListenerList<OnAnnotationDeselectedListener> deselectionListeners = new ListenerList<>();

    @NonNull
    private final ListenerList<AnnotationCreationModeListener> creationModeListeners = new ListenerList<>();

    @NonNull
    private final ListenerList<AnnotationCreationModeSettingsListener> creationModeSettingsListeners = new ListenerList<>();

    @NonNull
    private final ListenerList<AnnotationEditingModeListener> editingModeListeners = new ListenerList<>();

    /**
     * The callback given to this list calls onAnnotationUpdatedListenersChanged, which attaches
     * the dispatcher to the document's provider or detaches it from it.
     */
    @NonNull
    private final ListenerList<AnnotationUpdatedListener> annotationUpdatedListeners = new ListenerList<>(l -> onAnnotationUpdatedListenersChanged(l));

    /**
     * Bound to the main looper, so events posted from background threads run on the UI thread.
     */
    @NonNull
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Null until setDocument is called; updateDocumentListener does nothing while it is null.
     */
    @Nullable
    private PdfDocument document;

    /**
     * Each add and remove method only changes its own list; only changes to the update list reach
     * the document's provider.
     */
    @Override
    public void addOnAnnotationCreationModeChangeListener(@NonNull AnnotationCreationModeListener annotationCreationModeListener) {
        creationModeListeners.addListener(annotationCreationModeListener);
    }

    @Override
    public void addOnAnnotationCreationModeSettingsChangeListener(@NonNull AnnotationCreationModeSettingsListener annotationCreationModeSettingsListener) {
        creationModeSettingsListeners.addListener(annotationCreationModeSettingsListener);
    }

    @Override
    public void addOnAnnotationDeselectedListener(@NonNull OnAnnotationDeselectedListener annotationDeselectionListener) {
        deselectionListeners.addListener(annotationDeselectionListener);
    }

    @Override
    public void addOnAnnotationEditingModeChangeListener(@NonNull AnnotationEditingModeListener annotationEditingModeListener) {
        editingModeListeners.addListener(annotationEditingModeListener);
    }

    @Override
    public void addOnAnnotationSelectedListener(@NonNull AnnotationSelectionListener annotationSelectionListener) {
        selectionListeners.addListener(annotationSelectionListener);
    }

    @Override
    public void addOnAnnotationUpdatedListener(@NonNull AnnotationUpdatedListener annotationUpdatedListener) {
        annotationUpdatedListeners.addListener(annotationUpdatedListener);
    }

    /**
     * Like the other mode and selection notify methods, this asserts the UI thread and then calls
     * each listener in the list's iteration order.
     */
    public void notifyCreationModeEntered(@NonNull AnnotationCreationController annotationCreationController) {
        ThreadUtils.assertOnUiThread("Annotation listeners touched on non ui thread.");
        for (AnnotationCreationModeListener listener : creationModeListeners) {
            listener.onEnterAnnotationCreationMode(annotationCreationController);
        }
    }

    public void notifyCreationModeExited(@NonNull AnnotationCreationController annotationCreationController) {
        ThreadUtils.assertOnUiThread("Annotation listeners touched on non ui thread.");
        for (AnnotationCreationModeListener listener : creationModeListeners) {
            listener.onExitAnnotationCreationMode(annotationCreationController);
        }
    }

    public void notifyCreationModeSettingsChanged(@NonNull AnnotationCreationController annotationCreationController) {
        ThreadUtils.assertOnUiThread("Annotation listeners touched on non ui thread.");
        for (AnnotationCreationModeSettingsListener listener : creationModeSettingsListeners) {
            listener.onAnnotationCreationModeSettingsChange(annotationCreationController);
        }
    }

    /**
     * The provider may call this from any thread. On the UI thread, listeners run at once;
     * otherwise delivery is posted to the handler and happens later, after the work already queued
     * on the main thread.
     */
    @Override
    public void onAnnotationCreated(@NonNull Annotation annotation) {
        if (ThreadUtils.isOnUiThread()) {
            for (AnnotationUpdatedListener listener : annotationUpdatedListeners) {
                listener.onAnnotationCreated(annotation);
            }
        } else {
            handler.post(() -> dispatchAnnotationCreated(annotation));
        }
    }

    /**
     * Uses the same thread routing as onAnnotationCreated.
     */
    @Override
    public void onAnnotationRemoved(@NonNull Annotation annotation) {
        if (ThreadUtils.isOnUiThread()) {
            for (AnnotationUpdatedListener listener : annotationUpdatedListeners) {
                listener.onAnnotationRemoved(annotation);
            }
        } else {
            handler.post(() -> dispatchAnnotationRemoved(annotation));
        }
    }

    /**
     * Uses the same thread routing as onAnnotationCreated.
     */
    @Override
    public void onAnnotationUpdated(@NonNull Annotation annotation) {
        if (ThreadUtils.isOnUiThread()) {
            for (AnnotationUpdatedListener listener : annotationUpdatedListeners) {
                listener.onAnnotationUpdated(annotation);
            }
        } else {
            handler.post(() -> dispatchAnnotationUpdated(annotation));
        }
    }

    /**
     * Both lists are passed on in the same order; dispatchZOrderChanged names i the page index and
     * the lists the new and then the old z-order.
     */
    @Override
    public void onAnnotationZOrderChanged(int i, @NonNull List<Annotation> annotationList, @NonNull List<Annotation> annotationList1) {
        if (ThreadUtils.isOnUiThread()) {
            for (AnnotationUpdatedListener listener : annotationUpdatedListeners) {
                listener.onAnnotationZOrderChanged(i, annotationList, annotationList1);
            }
        } else {
            handler.post(() -> dispatchZOrderChanged(i, annotationList, annotationList1));
        }
    }

    @Override
    public void removeOnAnnotationCreationModeChangeListener(@NonNull AnnotationCreationModeListener annotationCreationModeListener) {
        creationModeListeners.removeListener(annotationCreationModeListener);
    }

    @Override
    public void removeOnAnnotationCreationModeSettingsChangeListener(@NonNull AnnotationCreationModeSettingsListener annotationCreationModeSettingsListener) {
        creationModeSettingsListeners.removeListener(annotationCreationModeSettingsListener);
    }

    @Override
    public void removeOnAnnotationDeselectedListener(@NonNull OnAnnotationDeselectedListener annotationDeselectionListener) {
        deselectionListeners.removeListener(annotationDeselectionListener);
    }

    @Override
    public void removeOnAnnotationEditingModeChangeListener(@NonNull AnnotationEditingModeListener annotationEditingModeListener) {
        editingModeListeners.removeListener(annotationEditingModeListener);
    }

    @Override
    public void removeOnAnnotationSelectedListener(@NonNull AnnotationSelectionListener annotationSelectionListener) {
        selectionListeners.removeListener(annotationSelectionListener);
    }

    @Override
    public void removeOnAnnotationUpdatedListener(@NonNull AnnotationUpdatedListener annotationUpdatedListener) {
        annotationUpdatedListeners.removeListener(annotationUpdatedListener);
    }

    public void notifyCreationModeChanged(@NonNull AnnotationCreationController controller) {
        ThreadUtils.assertOnUiThread("Annotation listeners touched on non ui thread.");
        for (AnnotationCreationModeListener listener : creationModeListeners) {
            listener.onChangeAnnotationCreationMode(controller);
        }
    }

    public void notifyEditingModeEntered(@NonNull AnnotationEditingController annotationEditingController) {
        ThreadUtils.assertOnUiThread("Annotation listeners touched on non ui thread.");
        for (AnnotationEditingModeListener listener : editingModeListeners) {
            listener.onEnterAnnotationEditingMode(annotationEditingController);
        }
    }

    public void notifyEditingModeExited(@NonNull AnnotationEditingController annotationEditingController) {
        ThreadUtils.assertOnUiThread("Annotation listeners touched on non ui thread.");
        for (AnnotationEditingModeListener listener : editingModeListeners) {
            listener.onExitAnnotationEditingMode(annotationEditingController);
        }
    }

    public void notifyAnnotationDeselected(@NonNull Annotation annotation, boolean byUserAction) {
        ThreadUtils.assertOnUiThread("Annotation listeners touched on non ui thread.");
        for (OnAnnotationDeselectedListener listener : deselectionListeners) {
            listener.onAnnotationDeselected(annotation, byUserAction);
        }
    }

    public void notifyAnnotationSelected(@NonNull Annotation annotation, boolean byUserAction) {
        ThreadUtils.assertOnUiThread("Annotation listeners touched on non ui thread.");
        for (AnnotationSelectionListener listener : selectionListeners) {
            listener.onAnnotationSelected(annotation, byUserAction);
        }
    }

    public void notifyEditingModeChanged(@NonNull AnnotationEditingController annotationEditingController) {
        ThreadUtils.assertOnUiThread("Annotation listeners touched on non ui thread.");
        for (AnnotationEditingModeListener listener : editingModeListeners) {
            listener.onChangeAnnotationEditingMode(annotationEditingController);
        }
    }

    /**
     * Asks each selection listener whether the selection may proceed and stops at the first that
     * returns false, so later listeners are not asked. With no listeners the result is true.
     * Example: with A returning true, B returning false and C after them, the result is false and
     * C is never called.
     */
    public boolean notifyPrepareAnnotationSelection(
            @NonNull AnnotationSelectionController selectionController,
            @NonNull Annotation annotation,
            boolean bySelectionMode) {
        ThreadUtils.assertOnUiThread("Annotation listeners touched on non ui thread.");
        for (AnnotationSelectionListener listener : selectionListeners) {
            if (!listener.onPrepareAnnotationSelection(selectionController, annotation, bySelectionMode)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Removing every callback queued on the handler means that update events posted before the
     * clear are dropped rather than delivered late.
     */
    public void clearListeners() {
        annotationUpdatedListeners.clear();
        creationModeListeners.clear();
        creationModeSettingsListeners.clear();
        editingModeListeners.clear();
        selectionListeners.clear();
        deselectionListeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Detaches from the previous document's provider only when the document actually changes;
     * setting the same document again just re-runs updateDocumentListener.
     */
    public void setDocument(@NonNull PdfDocument document) {
        if (this.document != null && this.document != document) {
            this.document.getAnnotationProvider().removeOnAnnotationUpdatedListener(this);
        }
        this.document = document;
        updateDocumentListener();
    }

    private void onAnnotationUpdatedListenersChanged(ListenerList l) {
        updateDocumentListener();
    }

    /**
     * Matches the provider registration to demand: an empty update list removes the dispatcher,
     * and a non-empty one adds it.
     */
    private void updateDocumentListener() {
        if (document == null) {
            return;
        }
        if (annotationUpdatedListeners.isEmpty()) {
            document.getAnnotationProvider().removeOnAnnotationUpdatedListener(this);
        } else {
            document.getAnnotationProvider().addOnAnnotationUpdatedListener(this);
        }
    }

    /**
     * These helpers run from the handler on the main looper, so they skip the thread check. They
     * read the list when they run, so the listeners present at that moment receive the event, not
     * those present when it was posted.
     */
    private void dispatchAnnotationCreated(Annotation annotation) {
        for (AnnotationUpdatedListener listener : annotationUpdatedListeners) {
            listener.onAnnotationCreated(annotation);
        }
    }

    private void dispatchAnnotationUpdated(Annotation annotation) {
        for (AnnotationUpdatedListener listener : annotationUpdatedListeners) {
            listener.onAnnotationUpdated(annotation);
        }
    }

    private void dispatchAnnotationRemoved(Annotation annotation) {
        for (AnnotationUpdatedListener listener : annotationUpdatedListeners) {
            listener.onAnnotationRemoved(annotation);
        }
    }

    private void dispatchZOrderChanged(int pageIndex, List annotationNewZOrder, List annotationsOldZOrder) {
        for (AnnotationUpdatedListener listener : annotationUpdatedListeners) {
            listener.onAnnotationZOrderChanged(pageIndex, annotationNewZOrder, annotationsOldZOrder);
        }
    }
}
