package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.internal.Preconditions;
import com.pspdfkit.internal.InspectorTheme;
import com.pspdfkit.ui.inspector.InspectorController;
import com.pspdfkit.ui.inspector.InspectorViewDefaults;
import com.pspdfkit.ui.inspector.InspectorView;

/**
 * This view is used to choose between two different states.
 */
public class TogglePickerView extends FrameLayout implements InspectorView {

    /** The value which is shown if the toggle is set to ON. */
    @NonNull private final String onValue;

    /** The value which is shown if the toggle is set to OFF. */
    @NonNull private final String offValue;

    /** Interface definition for a callback to be invoked when the value of this view changes. */
    @Nullable private ToggleListener listener;

    /** The current state of toggle. */
    private boolean checked = false;

    /** Textview which shows the current value. */
    @NonNull private TextView valueText;

    /** Checkbox which is used to choose between true/false. */
    @NonNull private CheckBox checkBox;

    public TogglePickerView(@NonNull Context context, @NonNull String label,
            @NonNull String onValue, @NonNull String offValue, boolean initialState,
            @Nullable ToggleListener listener) {
        super(context);

        Preconditions.requireNotNull(label, "label");
        Preconditions.requireNotNull(onValue, "onValue");
        Preconditions.requireNotNull(offValue, "offValue");

        this.onValue = onValue;
        this.offValue = offValue;
        this.listener = listener;

        initView(label, initialState);
    }

    private void onToggleClick(View view) {
        // A tap anywhere on the row flips the state as if the checkbox itself were tapped. The
        // listener still fires only once.
        setChecked(!checkBox.isChecked(), true);
    }

    private void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        setChecked(isChecked, true);
    }

    private void initView(@NonNull String label, boolean initialState) {
        final InspectorTheme metrics = InspectorTheme.fromContext(getContext());

        final View rootView =
                inflate(getContext(), R.layout.pspdf_view_inspector_toggle_picker, this);
        rootView.setMinimumHeight(metrics.getItemMinHeight());
        rootView.setOnClickListener(this::onToggleClick);

        final TextView labelView = findViewById(R.id.pspdf__label);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, metrics.getTextSize());
        labelView.setTextColor(metrics.getTextColor());
        labelView.setText(label);

        valueText = findViewById(R.id.pspdf__value);
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, metrics.getTextSize());
        valueText.setTextColor(metrics.getTextColor());

        checkBox = findViewById(R.id.pspdf__toggle);
        checkBox.setOnCheckedChangeListener(this::onCheckedChanged);

        this.checked = initialState;
        // The checkbox listener is already attached, so the checkBox.setChecked call inside fires
        // onCheckedChanged. Since the field already equals initialState, no listener call happens
        // during construction.
        setChecked(initialState, false);
    }

    /** Set the checked state of the toggle picker. */
    private void setChecked(boolean checked, boolean notifyListener) {
        // The listener is notified only when the state actually changes, so repeated or re-entrant
        // calls with the same value stay silent.
        if (notifyListener && this.checked != checked) {
            if (this.listener != null) {
                // The listener runs before the field, checkbox and value text change, so it still
                // sees the old state on this view.
                this.listener.onToggleChanged(this, checked);
            }
        }

        // The field is updated before checkBox.setChecked on purpose. That call fires
        // onCheckedChanged, which re-enters setChecked with the same value and notify set. Because
        // the field already matches, the listener is not notified a second time.
        this.checked = checked;

        checkBox.setChecked(checked);
        if (checked) {
            valueText.setText(onValue);
        } else {
            valueText.setText(offValue);
        }
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        // Min, max and suggested heights are all the measured height, so the inspector keeps this
        // row at a fixed height.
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
    @NonNull
    public View getView() {
        return this;
    }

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

    public interface ToggleListener {
        /**
         * Listener which informs the implementor if the toggle option was changed.
         *
         * @param view Picker view which has the selected value.
         * @param isChecked Checked state of the toggle.
         */
        void onToggleChanged(@NonNull TogglePickerView view, boolean isChecked);
    }

}
