/*
 * A RecyclerView subclass with no behavior of its own; each constructor only forwards its
 * arguments to the matching RecyclerView constructor.
 */
package com.meltemex.dergilik.views;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

public class SnappingRecyclerView extends RecyclerView{


    /**
     * Layout inflation calls this two-argument constructor when the view is declared in XML.
     */
    public SnappingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SnappingRecyclerView(Context context) {
        super(context);
    }

    public SnappingRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
