/*
 * Contract for a view bound to a form element of type T. It exposes its Android View, is prepared
 * for editing and finished from it, refreshes from the element it holds, and reports selection
 * through a Single. It also receives the enter, change and exit callbacks of form editing mode
 * from FormEditingModeListener.
 */
package com.pspdfkit.internal;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.ui.special_mode.controller.FormEditingController;

import io.reactivex.Single;

import unnamed.EditingModeCallbacks.FormEditingModeListener;
import unnamed.FormElement;

public interface FormElementView<T extends FormElement> extends FormEditingModeListener {
    @NonNull
    View getView();

    /**
     * Prepare any view for the editing mode.
     */
    void prepareForEditing();

    /**
     * Finish editing mode.
     */
    void finishEditing();

    /**
     * Nullable: a view can hold no form element, so callers check the result before using it.
     */
    @Nullable
    T getFormElement();

    /**
     * refresh content of the view according to held form element.
     */
    void refresh();

    @NonNull
    Single<Boolean> isSelectedObservable();

    @Override
    void onChangeFormElementEditingMode(@NonNull FormEditingController formElementEditingController);

    @Override
    void onEnterFormElementEditingMode(@NonNull FormEditingController formElementEditingController);

    @Override
    void onExitFormElementEditingMode(@NonNull FormEditingController formElementEditingController);
}
