/*
 * Fragment base that obtains a fragment-scoped ViewModel of the subclass-named type in onCreate.
 */
package com.meltemex.dergilik.discover.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

abstract class BaseVMFragment<VM : ViewModel> : Fragment() {

    lateinit var viewModel: VM

    abstract fun getViewModelClass(): Class<VM>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel is lateinit, so reading it before onCreate runs throws.
        viewModel = ViewModelProvider(this).get(getViewModelClass())
    }

}
