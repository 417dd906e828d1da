package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * The wrapper for the signature form field. This class does not create the form fields, but only provides a wrapper
 * around it so you can easily get the information about the signing status of the corresponding field.
 */
public class SignatureFormField extends FormElement2 {

    /**
     * Creates the form element for the given form field.
     *
     * @param formField The logic form field.
     */
    SignatureFormField(@NonNull FormFieldData formField, @NonNull PdfContext context) {
        super(formField, context);
    }

    /**
     * Returns the type of this form element.
     */
    @NonNull
    @Override
    public FormFieldType getFormFieldType() {
        return FormFieldType.SIGNATURE;
    }

    @NonNull
    @Override
    public FormFieldData getFormField() {
        return (FormFieldData) super.getFormField();
    }

    /**
     * Gets a signature ink annotation corresponding to this signature form field.
     * The ink annotation is looked up on the same page and must overlap the signature field.
     *
     * @return a signature ink annotation corresponding to this signature form field or {@code null} if couldn't be found.
     */
    @Nullable
    public InkSignatureAnnotation getInkSignature() {
        com.pspdfkit.internal.sb documentSource = getPdfContext().getInternalAdapter().getInternalDocument();
        // With no internal document, no annotation can be looked up, so null is returned.
        if (documentSource == null) {
            return null;
        }

        // Only the first overlapping id is used, so when several ink signatures overlap the field,
        // the order of this list decides which one is returned.
        ArrayList<Integer> inkAnnotationsIds = getFormField().getInternal().getNativeFormField().getOverlappingInkSignatureIds(getPdfContext().getAnnotationId2());
        if (inkAnnotationsIds.isEmpty()) {
            return null;
        }

        // The lookup is limited to this element's page.
        Annotation signatureAnnotation = documentSource.getAnnotationProvider().getAnnotation(getPdfContext().getPageIndex(), inkAnnotationsIds.get(0));
        // The id may resolve to nothing or to another annotation type; anything but an
        // InkSignatureAnnotation gives null.
        return signatureAnnotation instanceof InkSignatureAnnotation ? (InkSignatureAnnotation) signatureAnnotation : null;
    }

    /**
     * @return The corresponding signature logic class for this form field.
     */
    @NonNull
    public com.pspdfkit.signatures.b getSignature() {
        return getFormField().getSignatureInfo();
    }

    /**
     * @return Returns {@code true} if this signature form field is signed.
     */
    public boolean isSigned() {
        // Read from the signature info on every call; nothing is cached here.
        return getFormField().getSignatureInfo().g();
    }
}
