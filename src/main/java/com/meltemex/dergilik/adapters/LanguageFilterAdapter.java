/*
 * Backs a language spinner whose closed view always shows a fixed prompt and whose dropdown works
 * as a multi-select list. In the dropdown, the first item is drawn as an orange clear-all label,
 * the last as an apply button, and every item between as a checkbox row. Check state is rebuilt
 * from the caller's selectedLanguages list by language code. Checkbox changes go to the listener.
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
import com.meltemex.dergilik.models.Language;

import java.util.ArrayList;

public class LanguageFilterAdapter extends ArrayAdapter<Language> {

    Context context;
    LayoutInflater inflater;
    ArrayList<Language> languages;
    /**
     * This is the caller's own list. It is read to restore checks and emptied in place by the
     * clear row.
     */
    ArrayList<Language> selectedLanguages;
    CategoryLanguageListener listener;

    public LanguageFilterAdapter(Context ctx, int txtViewResourceId, ArrayList<Language> items, ArrayList<Language> selectedLanguages, CategoryLanguageListener listener) {
        super(ctx, txtViewResourceId, items);
        this.listener = listener;
        this.context = ctx;
        this.languages = items;
        this.selectedLanguages = selectedLanguages;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Nullable
    @Override
    public Language getItem(int position) {
        return languages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // A null list is reported to Crashlytics and counted as empty instead of throwing.
        if (languages != null)
            return languages.size();
        else
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
        return 0;
    }


    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        // A new row is inflated on every call and cnvtView is ignored, so no check state or
        // listener from an earlier binding is reused.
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
            textView.setText(languages.get(0).getName());
            textView.setTextColor(context.getResources().getColor(R.color.orange));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.removeLanguagies();

                    }
                    // Removing a list's elements from itself leaves it empty, which clears the
                    // caller's selection in place.
                    selectedLanguages.removeAll(selectedLanguages);
                    notifyDataSetChanged();


                }
            });

        } else if (position == languages.size() - 1) {
            checkRow.setVisibility(View.GONE);
            btnApply.setVisibility(View.VISIBLE);
            btnApply.setText(languages.get(languages.size() - 1).getName());
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.black));
            textView.setText(languages.get(position).getName());
            // The name is kept out of accessibility because the checkbox already carries it as its
            // content description.
            textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            checkBox.setContentDescription(languages.get(position).getName());

        }

        // Checks the box when any selected language has an equal code. equals is called on the
        // selected item's code, so each selected language needs a non-null code. The listener is
        // attached afterwards, so this restore does not call it.
        if (selectedLanguages.size() != 0) {

            for (int i = 0; i < selectedLanguages.size(); i++) {
                if (selectedLanguages.get(i).getCode().equals(languages.get(position).getCode())) {
                    checkBox.setChecked(true);
                }
            }
        }
        // Later toggles are forwarded: checking adds this row's language through the listener and
        // unchecking removes it. Without a listener, toggles change only the box.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (listener != null) {
                    if (checkBox.isChecked()) {
                        listener.setLanguage(languages.get(position));
                    } else {
                        listener.removeLanguage(languages.get(position));
                    }
                }
            }
        });

        return view;

    }


    @Override
    public View getView(int position, View cnvtView, ViewGroup prnt) {
        // The closed spinner always shows the same prompt text whatever is selected; position is
        // ignored.
        View view = inflater.inflate(R.layout.row_country, prnt, false);
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(context.getResources().getString(R.string.language_choose));
        return view;
    }


}
