/*
 * A labelled row of four image buttons that report a z-order move for an annotation: to front,
 * forward, backward or to back. The constructor inflates the layout into this view, styles the
 * label from InspectorTheme and routes every button's clicks to this view's onClick. onClick
 * matches the clicked button to its ZIndexMove and passes it to the optional listener. The enable
 * and disable methods change buttons in pairs from outside, and the binding hooks do nothing.
 */
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.internal.InspectorTheme;
import com.pspdfkit.ui.inspector.InspectorController;
import com.pspdfkit.ui.inspector.InspectorViewDefaults;
import com.pspdfkit.ui.inspector.InspectorView;

import unnamed.ZIndexMove;

/**
 * This view is used to choose how to move the selected annotation.
 */
public class ZIndexPickerView extends FrameLayout implements InspectorView, View.OnClickListener {

    /** Interface definition for a callback to be invoked when the z-index of an annotation changes. */
    @Nullable private final ZIndexListener listener;

    @NonNull private final ImageButton moveToFrontButton;
    @NonNull private final ImageButton moveForwardButton;
    @NonNull private final ImageButton moveBackwardButton;
    @NonNull private final ImageButton moveToBackButton;

    public ZIndexPickerView(@NonNull Context context, @NonNull String label, @Nullable ZIndexListener listener) {
        super(context);

        this.listener = listener;

        final InspectorTheme metrics = InspectorTheme.fromContext(getContext());

        // Inflating with this as the root attaches the layout to this view, so the findViewById
        // calls below search the new children.
        final View rootView =
                inflate(getContext(), R.layout.pspdf__view_inspector_z_index_picker, this);
        rootView.setMinimumHeight(metrics.getItemMinHeight());

        final TextView labelView = findViewById(R.id.pspdf__label);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, metrics.getTextSize());
        labelView.setTextColor(metrics.getTextColor());
        labelView.setText(label);

        moveToFrontButton = findViewById(R.id.pspdf__move_to_front);
        moveToFrontButton.setOnClickListener(this);

        moveForwardButton = findViewById(R.id.pspdf__move_forward);
        moveForwardButton.setOnClickListener(this);

        moveBackwardButton = findViewById(R.id.pspdf__move_backward);
        moveBackwardButton.setOnClickListener(this);

        moveToBackButton = findViewById(R.id.pspdf__move_to_back);
        moveToBackButton.setOnClickListener(this);
    }

    /**
     * Turns off the two buttons that move the annotation back and shows them at half opacity. Only
     * enableAllButtons turns them back on.
     */
    public void disableBackwardButtons() {
        moveToBackButton.setEnabled(false);
        moveToBackButton.setAlpha(0.5f);
        moveBackwardButton.setEnabled(false);
        moveBackwardButton.setAlpha(0.5f);
    }

    /**
     * Same as disableBackwardButtons, for the to-front and forward buttons. The two calls can be
     * combined to turn off all four buttons.
     */
    public void disableForwardButtons() {
        moveToFrontButton.setEnabled(false);
        moveToFrontButton.setAlpha(0.5f);
        moveForwardButton.setEnabled(false);
        moveForwardButton.setAlpha(0.5f);
    }

    /**
     * Sets all four buttons back to enabled and full opacity, undoing either disable call.
     */
    public void enableAllButtons() {
        moveToFrontButton.setEnabled(true);
        moveToFrontButton.setAlpha(1.0f);
        moveForwardButton.setEnabled(true);
        moveForwardButton.setAlpha(1.0f);
        moveToBackButton.setEnabled(true);
        moveToBackButton.setAlpha(1.0f);
        moveBackwardButton.setEnabled(true);
        moveBackwardButton.setAlpha(1.0f);
    }

    /**
     * All three heights return the measured height, so the row asks for exactly the size it was
     * laid out at.
     */
    @Override
    public int getPropertyInspectorMaxHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override
    public void onClick(View v) {
        // With no listener, a click has no effect, because the view itself stores no z-order
        // state.
        if (listener == null) {
            // Nothing to do without a listener.
            return;
        }
        // Compares by identity with each stored button. Any view other than these four falls
        // through and sends nothing.
        if (moveToFrontButton.equals(v)) {
            listener.onZIndexChanged(this, ZIndexMove.MOVE_TO_FRONT);
        } else if (moveForwardButton.equals(v)) {
            listener.onZIndexChanged(this, ZIndexMove.MOVE_FORWARD);
        } else if (moveBackwardButton.equals(v)) {
            listener.onZIndexChanged(this, ZIndexMove.MOVE_BACKWARD);
        } else if (moveToBackButton.equals(v)) {
            listener.onZIndexChanged(this, ZIndexMove.MOVE_TO_BACK);
        }
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    /**
     * No controller state is needed, since the listener passed to the constructor delivers each
     * move.
     */
    @Override
    public void bindController(@NonNull InspectorController inspectorController) {

    }

    @Override
    public void unbindController() {

    }

    @Override
    public boolean isViewStateRestorationEnabled() {
        return InspectorViewDefaults.isViewStateRestorationEnabled(this);
    }
    @Override
    public void onHidden() {
        InspectorViewDefaults.onHidden(this);
    }

    @Override
    public void onShown() {
        InspectorViewDefaults.onShown(this);
    }

    public interface ZIndexListener {

        /**
         * Listener which informs the implementor in which direction the annotation should be shifted.
         *
         * @param view Picker view which has the selected value.
         * @param zIndexChange The change which defines the direction where the annotation should be moved.
         */
        void onZIndexChanged(
                @NonNull ZIndexPickerView view, @NonNull ZIndexMove zIndexChange);
    }
}
