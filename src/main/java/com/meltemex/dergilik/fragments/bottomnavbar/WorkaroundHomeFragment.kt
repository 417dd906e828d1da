/*
 * Inflates the fragment_empty layout without attaching it to the container, giving a fragment with
 * no state or behaviour of its own.
 */
package com.meltemex.dergilik.fragments.bottomnavbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.meltemex.dergilik.R

class WorkaroundHomeFragment : Fragment(){

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_empty, container, false)
}
