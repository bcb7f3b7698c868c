/*
 * Shows one level of a category tree, and the same fragment is reused for each deeper level. The
 * navigation arguments decide what fills the list: search results fetched through the view model,
 * sub-categories handed over by the previous level, or only a title. A click on a category opens
 * this fragment again with that category's sub-categories. The view model's loading LiveData
 * switches between grid and list layout, and categoriesState drives the loading spinner, the list
 * and the error popup.
 */
package com.galtevik.view.ui.category

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.store.common.base.BaseActivity
import app.store.common.base.observeLiveData
import app.store.common.listener.CategoryClickListener
import app.store.common.util.showPopup
import app.store.view.adapter.category.CategoryAdapter
import app.store.view.screen.category.BaseFragment
import app.store.view.screen.category.CategoryErrorDismissListener
import app.store.view.screen.category.CategoryErrorListener
import app.store.view.screen.category.CategoryNavArgs
import app.store.view.screen.category.CategoryNavDirections
import app.store.view.screen.category.CategoryRefreshListener
import com.galtevik.common.model.Category
import com.galtevik.elezaby.R
import com.galtevik.network.CommonStatus
import com.galtevik.network.IViewState
import com.galtevik.network.ResponseWrapper
import com.galtevik.view.SearchActivity
import com.galtevik.viewmodel.CategoryViewModel
import kotlinx.android.synthetic.main.fragment_general_category.view.*
import java.io.Serializable

class GeneralCategoryFragment : BaseFragment(), CategoryClickListener, View.OnClickListener {
    private lateinit var rootView: View
    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var categoryViewModel: CategoryViewModel
    private val navArgs: CategoryNavArgs by navArgs()

    @SuppressLint("SetTextI18n")
    private fun renderCategories() {
        // The first matching branch wins, so a search takes priority over passed categories.
        // Example: a click in the first branch of onCategoryClick passes selectionType -1 and a
        // non-null array, so the second branch runs and no fetch is made.
        when {
            navArgs.selectionType != -1 -> {
                rootView.title.text = navArgs.searchQuery
                categoryViewModel.fetchCategories(
                    categoryViewModel.storeApi.getSearchCategories(navArgs.searchQuery ?: ""),
                    categoryViewModel.categoriesState
                )
            }
            // The passed categories go straight to the adapter with no network call. The title
            // comes from the parent category, if one was passed.
            navArgs.categories != null -> {
                navArgs.categories?.let {
                    categoryAdapter.submitList(it.toList())
                }
                navArgs.category?.let {
                    rootView.title.text = it.name
                }

            }
            navArgs.categoryId != -1 -> {
                rootView.title.text = navArgs.categoryName
            }
        }
        // This runs after every branch, so a pull-to-refresh spinner stops even when a search
        // fetch is still pending. categoryObserver turns it on again on LOADING.
        rootView.swip_refresh.isRefreshing = false
    }

    override fun onCategoryClick(mainCategory: Category) {
        // Both branches pass the clicked category's subCategory list as the next level's
        // categories.
        if (mainCategory.mainCategory != 0) {
            val categories = mainCategory.subCategory.toTypedArray()
            findNavController().navigate(
                CategoryNavDirections(-1, null, mainCategory, categories, -1, -1, null, -1, null, -1)
            )
            val context = requireContext()
            val bundle = Bundle()
            bundle.putString("category_name", mainCategory.name)
            // Sends a "category_event" with the category name, and only on this branch.
            e.e.h0.m.b(context).a.e("category_event", bundle)
        } else {
            val categories = mainCategory.subCategory.toTypedArray()
            val navController = findNavController()
            val bundle = Bundle()
            // If Category is neither Parcelable nor Serializable, the "category" key is left out
            // of the bundle.
            if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
                bundle.putParcelable("category", mainCategory)
            } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
                bundle.putSerializable("category", mainCategory as Serializable)
            }
            bundle.putParcelableArray("category_list", categories)
            // The -1 and null values keep selectionType and categoryId from matching in
            // renderCategories, so the next level shows the passed list.
            bundle.putInt("category_id", -1)
            bundle.putString("category_name", null)
            bundle.putInt("selectionType", -1)
            bundle.putString("searchQuery", null)
            navController.navigate(R.id.action_generalCategory_to_generalCategory, bundle, null)
        }
    }

    override fun onClick(v: View?) {
        // A null view matches no branch and is ignored. The scan button uses a safe cast, so a
        // host that is not a BaseActivity does nothing.
        when (v?.id) {
            R.id.scan_btn -> (requireActivity() as? BaseActivity)?.onScanClicked()

            // loading is used as the grid flag: true selects grid layout and false selects list
            // layout through the observer below.
            R.id.grid_btn -> categoryViewModel.loading.value = true

            R.id.list_btn -> categoryViewModel.loading.value = false

            R.id.back_btn -> activity?.onBackPressed()
            R.id.search_btn -> startActivity(Intent(activity, SearchActivity::class.java))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categoryViewModel = ViewModelProvider(this).get(CategoryViewModel::class.java)
        // Init Adapter and set is as RecyclerView adapter
        categoryAdapter = CategoryAdapter(this)
        rootView.findViewById<RecyclerView>(R.id.category_rec).adapter = categoryAdapter

        categoryViewModel.loading.observe(viewLifecycleOwner, { grid ->
            rootView.findViewById<RecyclerView>(R.id.category_rec).layoutManager = when {
                grid -> GridLayoutManager(
                    requireActivity(),
                    resources.getInteger(R.integer.home_category_spin_count), GridLayoutManager.VERTICAL, false
                )
                else -> LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            }
            categoryAdapter.isGrid = grid
            // isGrid has to be set before the full rebind so that already shown rows are redrawn
            // with the new item layout.
            categoryAdapter.notifyDataSetChanged()
        })


        rootView.grid_btn.setOnClickListener(this)
        rootView.list_btn.setOnClickListener(this)
        rootView.back_btn.setOnClickListener(this)
        rootView.scan_btn.setOnClickListener(this)
        rootView.search_btn.setOnClickListener(this)

        //swip refresh
        rootView.swip_refresh.setOnRefreshListener(CategoryRefreshListener(this))

        // The observer is registered before renderCategories, so a search fetch started there
        // already has a listener for its states.
        observeLiveData(categoryViewModel.categoriesState, ::categoryObserver)
        renderCategories()
    }

    private fun categoryObserver(state: IViewState<ResponseWrapper<List<Category>>>?) {
        // A null state matches no branch and leaves the screen unchanged.
        when (state?.whichState()) {
            CommonStatus.LOADING -> setLoading(true)

            CommonStatus.SUCCESS -> {
                setLoading(false)
                // A SUCCESS with null data keeps the current list rather than clearing it.
                state?.fetchData()?.data?.let {
                    categoryAdapter.submitList(it)
                }
            }
            CommonStatus.ERROR -> {
                setLoading(false)
                val fragmentActivity = requireActivity()
                // The popup view is inflated with no parent. CategoryErrorListener gets this
                // fragment so the error action can act on it.
                val errorView = LayoutInflater.from(activity).inflate(R.layout.pop_error, null, false)
                showPopup(
                    fragmentActivity,
                    errorView,
                    CategoryErrorListener(this),
                    CategoryErrorDismissListener,
                    true
                )
            }
        }
    }

    /**
     * Drives both the pull-to-refresh spinner and the activity-wide loader. The hard cast means
     * the host must be a BaseActivity.
     */
    private fun setLoading(it: Boolean) {
        rootView.findViewById<SwipeRefreshLayout>(R.id.swip_refresh).isRefreshing = it
        (activity as BaseActivity).showLoading(it)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_general_category, container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
