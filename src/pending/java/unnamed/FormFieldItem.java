package unnamed;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

/**
 * This class represents a collection of {@link FormItem form elements} that are part of the same field.
 */
public class FormFieldItem extends FormElement {

    FormFieldItem(int pageIndex, @NonNull NativeFormField nativeFormField) {
        super(pageIndex, nativeFormField);
    }

    /**
     * Returns all items that belong to this form field.
     */
    @NonNull
    @Override
    public List<? extends FormItem> getItems() {
        // Unchecked cast: a non-FormItem element would fail with ClassCastException only when
        // read.
        return (List<? extends FormItem>) super.getItems();
    }

    /**
     * Returns the first item that belongs to this form field.
     */
    @NonNull
    @Override
    public FormItem getFirstItem() {
        // Throws ClassCastException if the first item is not a FormItem.
        return (FormItem) super.getFirstItem();
    }
}
