/*
 * RecyclerView holder that keeps a data-binding object and uses its root view.
 */
package com.meltemex.dergilik.podcast.common

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
