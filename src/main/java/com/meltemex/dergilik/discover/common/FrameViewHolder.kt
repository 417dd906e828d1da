/*
 * Wraps a list row and caches its fl_native_ad FrameLayout container.
 */
package com.meltemex.dergilik.discover.common

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.meltemex.dergilik.R

class FrameViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Looked up once at construction, so binding reuses it without searching again.
     */
    var flNativeContainer: FrameLayout = view.findViewById(R.id.fl_native_ad)
}
