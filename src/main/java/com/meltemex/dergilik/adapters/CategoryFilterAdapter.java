/*
 * Backs a category spinner whose closed view always shows a fixed prompt and whose dropdown works
 * as a multi-select list. In the dropdown, the first item is drawn as an orange clear-all label,
 * the last as an apply button, and every item between as a checkbox row. Check state is rebuilt
 * from the caller's selectedCategories list by category id. Checkbox changes go to the listener.
 * The adapter changes that list only when the clear row empties it.
 */
package com.meltemex.dergilik.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.listeners.CategoryLanguageListener;
import com.meltemex.dergilik.models.Category;

import java.util.ArrayList;

public class CategoryFilterAdapter extends ArrayAdapter<Category> {

    Context context;
    LayoutInflater inflater;
    ArrayList<Category> categories;
    /**
     * This is the caller's own list. It is read to restore checks and emptied in place by the
     * clear row, so the caller sees the change.
     */
    ArrayList<Category> selectedCategories;
    CategoryLanguageListener listener;

    public CategoryFilterAdapter(Context ctx, int txtViewResourceId, ArrayList<Category> items, ArrayList<Category> selectedCategories, CategoryLanguageListener listener) {
        super(ctx, txtViewResourceId, items);
        this.listener = listener;
        this.context = ctx;
        this.categories = items;
        this.selectedCategories = selectedCategories;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Nullable
    @Override
    public Category getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // A null list is reported to Crashlytics and counted as empty instead of throwing.
        if (categories != null)
            return categories.size();
        else
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
        return 0;
    }


    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        // A new row is inflated on every call and cnvtView is ignored, so no check state or
        // listener carries over from a row bound earlier.
        View view = inflater.inflate(R.layout.item_filter_dropdown, prnt, false);
        final CheckBox checkBox = view.findViewById(R.id.checkbox);
        TextView textView = view.findViewById(R.id.textview);
        TextView btnApply = view.findViewById(R.id.tv_apply);
        RelativeLayout checkRow = view.findViewById(R.id.rl_check_row);
        // Position 0 is the clear-all row. Its checkbox is hidden, and tapping its text tells the
        // listener, empties the selection and redraws the dropdown.
        if (position == 0) {
            checkBox.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(categories.get(0).getTitle());
            textView.setTextColor(context.getResources().getColor(R.color.orange));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.removeCategories();

                    }
                    // Removing a list's elements from itself leaves it empty, which clears the
                    // caller's selection in place.
                    selectedCategories.removeAll(selectedCategories);
                    notifyDataSetChanged();


                }
            });
        } else if (position == categories.size() - 1) {
            checkRow.setVisibility(View.GONE);
            btnApply.setVisibility(View.VISIBLE);
            btnApply.setText(categories.get(categories.size() - 1).getTitle());
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.black));
            textView.setText(categories.get(position).getTitle());
            // The checkbox carries the title as its content description, so the text view is kept
            // out of accessibility and the title is not read twice.
            textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            checkBox.setContentDescription(categories.get(position).getTitle());
        }

        // Checks the box when any selected category has the same id as this row. This runs before
        // the change listener below is attached, so restoring the check does not call the
        // listener.
        if (selectedCategories.size() != 0) {

            for (int i = 0; i < selectedCategories.size(); i++) {
                if (selectedCategories.get(i).getCategoryId() == categories.get(position).getCategoryId()) {
                    checkBox.setChecked(true);
                }
            }
        }
        // Attached after the restore, so only later changes reach the listener. Checking adds this
        // row's category through the listener and unchecking removes it. With no listener, a
        // toggle changes only the box.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (listener != null) {
                    if (checkBox.isChecked()) {
                        listener.setCategory(categories.get(position));
                    } else {
                        listener.removeCategory(categories.get(position));
                    }
                }
            }
        });

        return view;

    }


    @Override
    public View getView(int position, View cnvtView, ViewGroup prnt) {
        // The closed spinner shows the same prompt whatever is selected; position is ignored.
        View view = inflater.inflate(R.layout.row_country, prnt, false);
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(context.getResources().getString(R.string.category_choose));
        return view;
    }


}
