/*
 * Builds one expandable question-and-answer entry as a LinearLayout by inflating the FAQ layout
 * into itself. The question and answer text come from the Faq model and are shown in a monospace
 * typeface. Tapping the header shows or hides the answer and swaps the header's end icon between
 * minus (open) and plus (closed). After the listeners are attached, the entry's isExpanded flag
 * sets the starting state.
 */
package com.meltemex.dergilik.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.fragments.SssFragment;
import com.meltemex.dergilik.models.Faq;

public class FaqAdapter extends LinearLayout {


    public FaqAdapter(Context context, Faq faq, SssFragment sssFragment) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attachToRoot true puts the inflated views inside this layout, so
        // findViewById below can reach them.
        layoutInflater.inflate(R.layout.faq_layout, this, true);

        final TextView tvHeader = (TextView) findViewById(R.id.tv_question);
        final TextView tvAnswer = (TextView) findViewById(R.id.tv_answer);

        tvHeader.setText(faq.getQuestion());
        tvHeader.setTypeface(Typeface.MONOSPACE);
        tvAnswer.setText(faq.getAnswer());
        tvAnswer.setTypeface(Typeface.MONOSPACE);

        // The answer starts collapsed; the isExpanded check at the end opens it when the entry
        // is marked expanded.
        tvAnswer.setVisibility(View.GONE);

        tvAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getVisibility() == View.GONE) {
                    tvAnswer.setVisibility(View.VISIBLE);
                    tvHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_minus, 0);
                } else {
                    tvAnswer.setVisibility(View.GONE);
                    tvHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_plus, 0);
                }
            }
        });

        tvHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The answer's visibility is the only toggle state. When GONE it opens and the
                // header shows the minus icon; when visible it closes and shows plus.
                if (tvAnswer.getVisibility() == View.GONE) {
                    tvAnswer.setVisibility(View.VISIBLE);
                    tvHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_minus, 0);
                } else {
                    tvAnswer.setVisibility(View.GONE);
                    tvHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_plus, 0);
                }
            }
        });
        // The starting state is applied last, so an expanded entry opens with the minus icon. A
        // collapsed entry keeps whatever icon the layout defines.
        if (!faq.isExpanded()) {
            tvAnswer.setVisibility(View.GONE);
        } else {
            tvAnswer.setVisibility(View.VISIBLE);
            tvHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_minus, 0);
        }
    }
}
