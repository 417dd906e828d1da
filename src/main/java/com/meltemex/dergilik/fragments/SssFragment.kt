/*
 * Shows the FAQ list in a RecyclerView and filters it as the user types. onCreateView builds the
 * binding, the adapter and the search-box watcher, and onViewCreated then starts the network call.
 * The callback stores the questions in allFaqs, sets loadFailed and calls showFaqs. The watcher
 * calls the same showFaqs, which works only from allFaqs, loadFailed and the current text, so both
 * paths redraw the list, result header and empty view alike. Because showFaqs touches binding and
 * faqRvAdapter, both must be set before loading starts.
 */
package com.meltemex.dergilik.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.meltemex.dergilik.R
import com.meltemex.dergilik.adapters.FaqRvAdapter
import com.meltemex.dergilik.databinding.FragmentSssBinding
import com.meltemex.dergilik.models.Faq
import com.meltemex.dergilik.models.responses.ResponseFaq
import com.meltemex.dergilik.network.ServiceFactory
import com.meltemex.dergilik.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.DergilikLogger

/**
 * Frequently asked questions. The list comes from the FAQ service; typing in the search box keeps
 * only the questions that contain the text, and a tap opens or closes a question's answer.
 */
class SssFragment : Fragment(), FaqRvAdapter.FaqItemClickListener {

    private lateinit var binding: FragmentSssBinding
    private lateinit var faqRvAdapter: FaqRvAdapter

    /**
     * Every question from the last successful response. The adapter gets a filtered copy.
     */
    private var allFaqs: List<Faq> = emptyList()
    /**
     * Set by the last load attempt: true after an HTTP error, a missing list or a network failure,
     * and false after success. showFaqs uses it only to pick the empty-view message.
     */
    private var loadFailed = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        binding = FragmentSssBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.faqFragment = this

        faqRvAdapter = FaqRvAdapter(this)
        binding.rvFaq.layoutManager = LinearLayoutManager(requireContext())
        binding.rvFaq.adapter = faqRvAdapter

        binding.tvFaqHeader.text = getString(R.string.faq_header)
        binding.ivFaqBack.setImageResource(R.drawable.icon_ustbar_back)
        binding.ivFaqBack.setOnClickListener { requireActivity().onBackPressed() }
        binding.etFaqSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                showFaqs()
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts here rather than in onCreate because the callback redraws through
        // binding, which exists only from onCreateView on.
        loadFaqs()
    }

    private fun loadFaqs() {
        ServiceFactory.getMagazineService().getFaq().enqueue(object : Callback<ResponseFaq> {
            override fun onResponse(call: Call<ResponseFaq>, response: Response<ResponseFaq>) {
                // The response can arrive after the fragment has left its activity, where
                // getString would throw, so the result is dropped.
                if (!isAdded) return
                val faqs = response.body()?.faqs
                if (response.isSuccessful && faqs != null) {
                    loadFailed = false
                    allFaqs = faqs
                } else {
                    DergilikLogger.logError(SssFragment::class.java, "getFaq response code: " + response.code())
                    // allFaqs is not cleared, so a list from an earlier success stays on screen
                    // while it has items; only the empty-view text changes.
                    loadFailed = true
                }
                showFaqs()
            }

            override fun onFailure(call: Call<ResponseFaq>, t: Throwable) {
                if (!isAdded) return
                DergilikLogger.logError(SssFragment::class.java, "getFaq failed", t)
                loadFailed = true
                showFaqs()
            }
        })
    }

    /**
     * Applies the search text to the loaded questions. Matching ignores case and the Turkish
     * dotted/dotless i, e.g. "iade" finds "İade".
     */
    private fun showFaqs() {
        // The text is trimmed, so a box holding only spaces counts as no search.
        val query = AppUtils.normalizeTurkish(binding.etFaqSearch.text?.toString().orEmpty().trim())
        val faqs = if (query.isEmpty()) {
            allFaqs
        } else {
            // A null question becomes an empty string and so never matches a non-empty query.
            allFaqs.filter { AppUtils.normalizeTurkish(it.question.orEmpty()).contains(query) }
        }
        faqRvAdapter.setFaq(faqs)

        if (query.isEmpty()) {
            binding.tvFaqResultHeader.visibility = View.GONE
        } else {
            binding.tvFaqResultHeader.visibility = View.VISIBLE
            binding.tvFaqResultHeader.text = getString(R.string.faq_result_header, faqs.size)
        }

        // For example, a successful but empty list with no query keeps the blank list visible. A
        // failed load with query "abc" shows the load-failure text, since loadFailed is checked
        // before the no-result case.
        if (faqs.isEmpty() && (loadFailed || query.isNotEmpty())) {
            binding.rvFaq.visibility = View.GONE
            binding.cvEmptyView.visibility = View.VISIBLE
            if (loadFailed) {
                binding.tvEmptyViewTitle.text = getString(R.string.faq_load_fail_title)
                binding.tvEmptyViewDesc.text = getString(R.string.unexpected_error_occured)
            } else {
                binding.tvEmptyViewTitle.text = getString(R.string.faq_no_result_title)
                binding.tvEmptyViewDesc.text = getString(R.string.faq_no_result_desc)
            }
        } else {
            binding.rvFaq.visibility = View.VISIBLE
            binding.cvEmptyView.visibility = View.GONE
        }
    }

    /**
     * The keyboard closes when a question is opened, so the answer is not hidden behind it.
     */
    override fun onFaqItemClicked() {
        AppUtils.hideKeyboard(binding.etFaqSearch)
    }
}
