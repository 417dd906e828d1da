package unnamed;

import android.view.View;

/**
 * View state setters used by the data-binding classes.
 */
public final class SelectionViewHelper {

    private SelectionViewHelper() {
    }

    /** Sets the view's selected state, which drives selector drawables such as the TTS icon. */
    public static void setSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    /** Shows the view while its item is selected (e.g. for deletion) and hides it otherwise. */
    public static void setSelection(View view, boolean selected) {
        setVisible(view, selected);
    }

    /** VISIBLE when true, GONE when false. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
