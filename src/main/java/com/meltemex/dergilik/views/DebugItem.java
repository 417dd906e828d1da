/*
 * Shows one row of a debug screen, inflated through a view binding into this frame layout, and
 * configures it by DebugType. A path row shows only the name and lets the whole row open that key
 * in the hosting debug activity. A getter row shows a read-only value, a setter row an editable
 * value whose OK button sends the trimmed text, and a click row only an OK button that sends null.
 * The constructor context is kept and cast to DebugActivity when a click happens.
 */
package com.meltemex.dergilik.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltemex.dergilik.activities.DebugActivity;
import com.meltemex.dergilik.databinding.ItemDebugBinding;
import com.meltemex.dergilik.listeners.DebouncedClickListener;

import com.meltemex.dergilik.enums.DebugType;

public class DebugItem extends FrameLayout {
    private ItemDebugBinding binding;
    /**
     * Click handlers cast this to DebugActivity, so rows must be created with that activity as
     * their context.
     */
    Context activity;
    public DebugItem(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public DebugItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Attaching to this view makes the inflated layout a child of the frame.
        binding = ItemDebugBinding.inflate(LayoutInflater.from(getContext()), this, true);
        activity = context;
    }

    /**
     * Views are only ever hidden here, never made visible again, so a reused row keeps views
     * hidden by an earlier type; a type matching no branch leaves the row unchanged.
     */
    public void bindItem(String propertyName, String propertyValue, DebugType propType) {
        if(propType == DebugType.path) {
            binding.tvPropertyName.setText(propertyName);
            binding.etProperty.setVisibility(GONE);
            binding.btnOk.setVisibility(GONE);
            // The property name is captured by the listener and passed to the activity as the key.
            binding.llDebug.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    ((DebugActivity) activity).getDebugStateWithKey(propertyName);
                }
            });
        }else if(propType == DebugType.getter){
            binding.ivArrow.setVisibility(GONE);
            binding.tvPropertyName.setText(propertyName);
            binding.etProperty.setText(propertyValue);
            // Neither clickable nor focusable, so the shown value cannot be edited.
            binding.etProperty.setClickable(false);
            binding.etProperty.setFocusable(false);
            binding.btnOk.setVisibility(GONE);

        }else if(propType == DebugType.setter){
            binding.ivArrow.setVisibility(GONE);
            binding.tvPropertyName.setText(propertyName);
            binding.etProperty.setText(propertyValue);
            // The text is read and trimmed when the button is clicked, not when the row is bound.
            binding.btnOk.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    ((DebugActivity) activity).getClickEvent(binding.etProperty.getText().toString().trim());
                }
            });
        }else if(propType == DebugType.click){
            binding.ivArrow.setVisibility(GONE);
            binding.tvPropertyName.setVisibility(GONE);
            binding.etProperty.setVisibility(GONE);
            // Null is sent because this row type has no value to pass.
            binding.btnOk.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    ((DebugActivity) activity).getClickEvent(null);
                }
            });
        }

    }


}
