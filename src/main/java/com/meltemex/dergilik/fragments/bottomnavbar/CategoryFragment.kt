/*
 * Loads the category list from the magazine service and shows it in a grid. onCreateView sets up
 * the grid layout, and onViewCreated starts the request behind the host's loading dialog, so every
 * new view makes a new request. The response and failure callbacks touch the fragment only while
 * it is added. If it has been detached by then, they still dismiss the dialog through the activity
 * captured when the request started. Empty bodies, non-success codes and failures are reported
 * through AppUtils.
 */
package com.meltemex.dergilik.fragments.bottomnavbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.meltemex.dergilik.R
import com.meltemex.dergilik.activities.BaseActivity
import com.meltemex.dergilik.adapters.KategorilerActivityAdapter
import com.meltemex.dergilik.databinding.FragmentCategoryBinding
import com.meltemex.dergilik.models.Category
import com.meltemex.dergilik.network.ServiceFactory
import com.meltemex.dergilik.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoryFragment : Fragment() {

    private lateinit var binding: FragmentCategoryBinding
    private var categoryList: ArrayList<Category>? = null
    private var categoryAdapter: KategorilerActivityAdapter? = null

    private fun dismissDialog() {
        if (this.isAdded && requireActivity() is BaseActivity) (requireActivity() as BaseActivity).dismissDialog()
    }

    private fun getCategoryList() {
        showDialog()
        // Captured before the request, so the dialog can still be closed if the fragment detaches
        // first. It is null when the host is not a BaseActivity.
        val hostActivity = activity as? BaseActivity
        val magazineService = ServiceFactory.getMagazineService()
        val categoryCall = magazineService.category
        categoryCall.enqueue(object : Callback<ArrayList<Category>?> {
            override fun onResponse(
                call: Call<ArrayList<Category>?>,
                response: Response<ArrayList<Category>?>
            ) {
                // binding and requireActivity need an attached fragment, so every branch that uses
                // them is guarded here.
                if (this@CategoryFragment.isAdded) {
                    dismissDialog()
                    if (response.isSuccessful) {
                        val categoryResponse = response.body()
                        // A null body is reported as an error. An empty list is not null, so it
                        // gives an empty grid.
                        if (categoryResponse != null) {
                            categoryAdapter =
                                KategorilerActivityAdapter(categoryResponse)
                            binding.rvCategory.adapter = categoryAdapter
                            categoryList = categoryResponse
                        } else {
                            AppUtils.showFragmentError(
                                this@CategoryFragment, "getCategoryList response null"
                            )
                        }
                    } else {
                        // Non-success codes are reported with their number; for example, 500 gives
                        // "getCategoryList response code: 500".
                        AppUtils.showFragmentError(
                            this@CategoryFragment,
                            "getCategoryList response code: " + response.code()
                        )
                    }
                } else {
                    hostActivity?.dismissDialog()
                }
            }

            override fun onFailure(call: Call<ArrayList<Category>?>, t: Throwable) {
                if (this@CategoryFragment.isAdded) {
                    dismissDialog()
                    // Network or conversion failures pass the throwable along with the message.
                    AppUtils.showFragmentErrorWithCause(
                        this@CategoryFragment, "getCategoryList OnFailure", t
                    )
                } else {
                    hostActivity?.dismissDialog()
                }

            }
        })
    }

    private fun initRv() {
        with(binding.rvCategory) {
            // The column count comes from resources, so it can differ by configuration.
            layoutManager = GridLayoutManager(
                binding.rvCategory.context, resources.getInteger(R.integer.magazine_category_column)
            )
            setHasFixedSize(true)
        }
    }

    private fun showDialog() {
        if (this.isAdded && requireActivity() is BaseActivity) (requireActivity() as BaseActivity).showDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCategoryBinding.inflate(inflater)
        binding.lifecycleOwner = this
        initRv()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No result is cached, so each new view fetches the list again.
        getCategoryList()
    }
}
