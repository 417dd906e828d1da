/*
 * Lays out three children, a header, an expanded view and a collapsed view, and keeps one of the
 * last two visible. readStyle sets the starting state from the first styleable attribute,
 * onFinishInflate captures the children and applies that state, and expand or collapse later swap
 * the two views and update the state reported by getCurrentState. expand animates the swap through
 * a delayed transition.
 */
package com.meltemex.dergilik.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.transition.TransitionManager;

import com.meltemex.dergilik.R;

public class ExpandableLinearLayout extends LinearLayout implements View.OnClickListener {

    private View header;
    private View expandedView,collapsedView;
    /**
     * 1 means expanded and 0 collapsed; no other value is ever assigned.
     */
    int state = 0;
    public ExpandableLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(@Nullable AttributeSet attrs, int defStyle) {
        readStyle(getContext(), attrs, defStyle);
        setOnClickListener(this);
    }

    private void readStyle(Context context, AttributeSet attrs, int defStyle){
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ExpandableLinearLayout, defStyle, 0);
        try {
            // Index 0 is the first attribute of the styleable; when absent it defaults to true, so
            // the layout starts expanded.
            boolean mExampleBoolean = a.getBoolean(0, true);
            if(mExampleBoolean){
                state = 1;
            }else{
                state =0;
            }
        } finally {
            // Recycling in finally returns the array even if reading throws.
            a.recycle();
        }

    }
    @Override
    public void onClick(View v) {
    }

    /**
     * This and expand need onFinishInflate to have assigned the child views first.
     */
    public void collapse() {
        // The expanded view is hidden and the collapsed view is shown,
        // and no transition runs.
        expandedView.setVisibility(GONE);
        collapsedView.setVisibility(View.VISIBLE);
        state = 0;
    }

    public void expand(){
        // Records the current layout so the visibility changes below are animated.
        TransitionManager.beginDelayedTransition(this);
        expandedView.setVisibility(View.VISIBLE);
        collapsedView.setVisibility(GONE);
        state = 1;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Exactly three children are needed, in the order header, expanded, collapsed; any other
        // count throws during inflation.
        if(getChildCount() != 3){
            throw new IllegalStateException("Expandable linear layout must contain only two inner child.");
        }else{
            header = getChildAt(0);
            expandedView = getChildAt(1);
            collapsedView = getChildAt(2);

            // Applies the state read from attributes, overriding whatever visibility the children
            // were inflated with.
            if(state == 1) {
                expandedView.setVisibility(View.VISIBLE);
                collapsedView.setVisibility(GONE);
            }else{
                expandedView.setVisibility(GONE);
                collapsedView.setVisibility(View.VISIBLE);
            }
        }
    }

    public int getCurrentState(){
        return state;
    }
}
