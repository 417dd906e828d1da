/*
 * Shows a delete-choice dialog for an archive issue type and reports the user's choice to a
 * DeleteActionListener. newInstance stores the type in the arguments. onAttach picks the listener,
 * preferring the parent fragment over the host context. onViewCreated then reads the type to fill
 * the header and description, and wires the three buttons. Each button passes the stored type to
 * its own listener callback and then dismisses the dialog.
 */
package com.meltemex.dergilik.fragments.bottomnavbar.archive

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.meltemex.dergilik.R
import com.meltemex.dergilik.databinding.FragmentDialogArchiveDeleteBinding

class ArchiveDeleteDialogFragment : DialogFragment() {

    /**
     * Must be assigned in onAttach by a parent fragment or host context implementing
     * DeleteActionListener before any button is clicked, since it is lateinit.
     */
    private lateinit var listener: DeleteActionListener
    /**
     * Stays null until setTextViews reads it from the arguments, so the callbacks receive null
     * when no type argument was given.
     */
    private var type: String? = null
    private lateinit var binding: FragmentDialogArchiveDeleteBinding

    companion object Factory {
        private const val EXTRA_ISSUE_TYPE: String = "EXTRA_ISSUE_TYPE"

        /**
         * Passing the type through arguments lets the fragment framework restore it when it
         * recreates the dialog.
         */
        fun newInstance(type: String): ArchiveDeleteDialogFragment {
            val archiveSubscriptionDialogFragment = ArchiveDeleteDialogFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_ISSUE_TYPE, type)
            archiveSubscriptionDialogFragment.arguments = bundle
            return archiveSubscriptionDialogFragment
        }
    }

    private fun setOnClickListeners() {
        binding.tvDeleteDialogAll.setOnClickListener {
            listener.onAllDataDeleteCompletelyClicked(type)
            this.dismiss()
        }
        binding.tvDeleteDialogJustDevice.setOnClickListener {
            listener.onAllDataDeleteFromDeviceClicked(type)
            this.dismiss()
        }
        binding.ivArchiveDeleteClose.setOnClickListener {
            listener.onAllDataDeleteCloseClicked(type)
            this.dismiss()
        }
    }

    private fun setTextViews() {
        // Only "MAGAZINE" and "NEWSPAPER" change the texts. Any other type keeps the layout's own
        // texts but is still stored and passed to the callbacks.
        arguments?.getString(EXTRA_ISSUE_TYPE)?.let {
            type = it
            if (type == "MAGAZINE") {
                binding.tvDeleteHeader.text =
                    getString(R.string.archive_delete_magazine_header)
                binding.tvDeleteDesc.text = getString(R.string.archive_delete_magazine_desc)
            } else if (type == "NEWSPAPER") {
                binding.tvDeleteHeader.text =
                    getString(R.string.archive_delete_newspaper_header)
                binding.tvDeleteDesc.text = getString(R.string.archive_delete_newspaper_desc)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When both implement the interface, the parent fragment wins. When neither does, listener
        // stays unassigned.
        when {
            parentFragment is DeleteActionListener -> listener = parentFragment as DeleteActionListener
            context is DeleteActionListener -> listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.BaseDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogArchiveDeleteBinding.inflate(inflater, container, false)
        // Lets data-binding expressions in the layout observe LiveData, using this fragment as the
        // lifecycle owner.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTextViews()
        setOnClickListeners()
    }
}
