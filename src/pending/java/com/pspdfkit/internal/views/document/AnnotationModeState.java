/*
 * Holds a snapshot of annotation mode: the active tool and variant, the selected annotations, a
 * form element and a text selection, in a form that can be written to and restored from a Parcel.
 * Annotations and the form element's annotation are kept as AnnotationReference values rather than
 * live objects. They are loaded again from a DocumentSource on request, as Rx Single and Maybe
 * results.
 */
package com.pspdfkit.internal.views.document;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.internal.RxSchedulers;
import com.pspdfkit.internal.DocumentSource;
import com.pspdfkit.internal.AnnotationReference;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AnnotationType;
import unnamed.Annotation;
import unnamed.FormElement;
import unnamed.PdfContext;

public class AnnotationModeState implements Parcelable {

    /**
     * Parcelable uses this to recreate instances; it delegates to the Parcel constructor.
     */
    public static final Creator<AnnotationModeState> CREATOR = new Creator<AnnotationModeState>() {
        @Override
        public AnnotationModeState createFromParcel(Parcel source) {
            return new AnnotationModeState(source);
        }

        @Override
        public AnnotationModeState[] newArray(int size) {
            return new AnnotationModeState[size];
        }
    };

    @Nullable
    private final AnnotationTool tool;

    @Nullable
    private final AnnotationToolVariant toolVariant;

    /**
     * One reference for each annotation passed to the constructor, or as read back from the
     * parcel.
     */
    @NonNull
    private final List<AnnotationReference> annotations;

    /**
     * Refers to the form element's underlying annotation, not to the form element;
     * getFormElementsForDocument turns it back into a form element.
     */
    @Nullable
    private final AnnotationReference formElementReference;

    @Nullable
    private final TextSelection textSelection;

    public AnnotationModeState(@Nullable AnnotationTool tool, @Nullable AnnotationToolVariant variant, @NonNull List<Annotation> annotations, @Nullable FormElement formElement, @Nullable TextSelection textSelection) {
        this.tool = tool;
        this.toolVariant = variant;
        this.formElementReference = formElement != null ? new AnnotationReference(formElement.getAnnotation()) : null;
        this.textSelection = textSelection;

        // Each annotation is converted to a reference, so the snapshot stays parcelable and the
        // caller's list is not kept.
        this.annotations = new ArrayList<>(annotations.size());
        for (Annotation annotation : annotations) {
            this.annotations.add(new AnnotationReference(annotation));
        }
    }

    @Nullable
    public AnnotationTool getTool() {
        return tool;
    }

    @Nullable
    public AnnotationToolVariant getToolVariant() {
        return toolVariant;
    }

    @Nullable
    public TextSelection getTextSelection() {
        return textSelection;
    }

    public boolean hasAnnotations() {
        return !annotations.isEmpty();
    }

    public boolean hasFormElement() {
        return formElementReference != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The tool is stored by enum name, with null meaning no tool. The Parcel constructor
        // restores it with valueOf on the same name, so renaming an enum constant breaks restoring
        // saved state.
        dest.writeString(tool == null ? null : tool.name());
        dest.writeParcelable(toolVariant, 0);
        dest.writeTypedList(annotations);
        dest.writeParcelable(formElementReference, flags);
        dest.writeParcelable(textSelection, flags);
    }

    @NonNull
    public Single<List<Annotation>> getAnnotationsForDocument(@Nullable DocumentSource source) {
        if (annotations.isEmpty()) {
            return Single.just(Collections.<Annotation>emptyList());
        }

        return Observable.fromIterable(annotations)
                .subscribeOn(RxSchedulers.getSchedulers().io())
                .flatMapMaybe(annotationReference -> loadAnnotationsFromReference(source, annotationReference))
                .toList();
    }

    @NonNull
    public Maybe<FormElement> getFormElementsForDocument(@Nullable DocumentSource source) {
        if (formElementReference == null || source == null) {
            return Maybe.empty();
        }

        return formElementReference.load(source).flatMap(annotation -> toFormElementSingle(annotation));
    }

    private static MaybeSource loadAnnotationsFromReference(
            DocumentSource source, AnnotationReference annotationReference) throws Exception {
        return source == null ? Maybe.empty() : annotationReference.load(source);
    }

    private static MaybeSource toFormElementSingle(Annotation annotation) throws Exception {
        // Only widget annotations are turned into form elements; they are cast to PdfContext to
        // reach getFormElementAsync.
        if (annotation.getType() == AnnotationType.WIDGET) {
            return ((PdfContext) annotation).getFormElementAsync();
        }
        return Maybe.empty();
    }

    /**
     * Reads the fields in the order writeToParcel writes them, so any change to one must be
     * mirrored in the other.
     */
    protected AnnotationModeState(Parcel in) {
        String presetToolString = in.readString();
        this.tool = presetToolString == null ? null : AnnotationTool.valueOf(presetToolString);
        this.toolVariant = in.readParcelable(AnnotationToolVariant.class.getClassLoader());
        this.annotations = in.createTypedArrayList(AnnotationReference.CREATOR);
        this.formElementReference = in.readParcelable(AnnotationReference.class.getClassLoader());
        this.textSelection = in.readParcelable(TextSelection.class.getClassLoader());
    }
}
