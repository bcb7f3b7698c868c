/*
 * Search screen: the text from search_et, plus on/off flags from four filter chips, goes to
 * storeApi.searchQuery, and loading, errors, sections, messages and status come back through
 * ProductApisViewModel LiveData. Each LiveData is handled by a small observer class that gets this
 * fragment. A "query" extra in the host intent is typed into the box and searched once. Category
 * and section clicks from SearchAdapter navigate to category or product lists and reuse
 * viewModel.searchQuery, which performSearch records on every search.
 */
package com.galtevik.view.ui.search

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.core.common.base.BaseFragment
import app.core.common.base.CameraPermissionListener
import app.core.common.listener.CategoryClickListener
import app.core.common.listener.SearchSectionClickListener
import app.core.observer.SearchResultObserver
import app.core.ui.adapter.search.SearchAdapter
import app.core.ui.navigation.search.ErrorObserver
import app.core.ui.navigation.search.FilterChangeListener
import app.core.ui.navigation.search.LoadingObserver
import app.core.ui.navigation.search.MessageObserver
import app.core.ui.navigation.search.ProductListDirections
import app.core.ui.navigation.search.SearchEditorActionListener
import app.core.ui.navigation.search.SectionListDirections
import app.core.ui.navigation.search.SectionsObserver
import app.core.ui.navigation.search.StatusObserver
import com.galtevik.common.model.Category
import com.galtevik.common.model.SearchSection
import com.galtevik.elezaby.R
import com.galtevik.view.CartActivity
import com.galtevik.viewmodel.ProductApisViewModel
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.karumi.dexter.Dexter
import io.reactivex.schedulers.Schedulers

class SearchFragment : BaseFragment(),
    View.OnClickListener,
    CategoryClickListener,
    SearchSectionClickListener {

    lateinit var rootView: View
    lateinit var viewModel: ProductApisViewModel
    lateinit var adapter: SearchAdapter
    /**
     * Kept on the fragment rather than the view, so a recreated view on return to this screen does
     * not search the intent query again.
     */
    private var intentQueryApplied = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_search, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, not the activity, so search state lasts only as long as this
        // fragment.
        viewModel = ViewModelProvider(this)[ProductApisViewModel::class.java]
        val query = activity?.intent?.getStringExtra("query")
        // Clearing then appending replaces any old text with the intent query before the search
        // runs; this happens before the adapter and observers below are set up.
        if (query != null && !intentQueryApplied) {
            intentQueryApplied = true
            rootView.findViewById<EditText>(R.id.search_et).text.clear()
            rootView.findViewById<EditText>(R.id.search_et).text.append(query)
            performSearch()
        }


        adapter = SearchAdapter(this, viewModel, this, this, this)

        rootView.findViewById<RecyclerView>(R.id.product_rec).adapter = adapter
        // All four filter chips get colorPrimary as their background.
        rootView.findViewById<Chip>(R.id.category_chip).setChipBackgroundColorResource(R.color.colorPrimary)
        rootView.findViewById<Chip>(R.id.brand_chip).setChipBackgroundColorResource(R.color.colorPrimary)
        rootView.findViewById<Chip>(R.id.medication_chip).setChipBackgroundColorResource(R.color.colorPrimary)
        rootView.findViewById<Chip>(R.id.effective_material_chip).setChipBackgroundColorResource(R.color.colorPrimary)

        // listeners
        rootView.findViewById<ImageView>(R.id.cart_btn).setOnClickListener(this)
        // The cart icon and the bottom cart bar share one click path in onClick.
        rootView.findViewById<View>(R.id.cart_bottom_view).setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.back_btn).setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.scan_btn).setOnClickListener(this)
        rootView.findViewById<EditText>(R.id.search_et).setOnEditorActionListener(SearchEditorActionListener(this))
        rootView.findViewById<ChipGroup>(R.id.filter_group).setOnCheckedChangeListener(FilterChangeListener(this))

        // live data
        viewModel.loading.observe(viewLifecycleOwner, LoadingObserver(this))
        // Each observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // is attached again with the next view.
        viewModel.error.observe(viewLifecycleOwner, ErrorObserver(this))
        viewModel.sectionsLiveData.observe(viewLifecycleOwner, SectionsObserver(this))
        viewModel.message.observe(viewLifecycleOwner, MessageObserver(this))
        viewModel.status.observe(viewLifecycleOwner, StatusObserver(this))

    }

    /**
     * Required by BaseFragment; this screen does all of its setup in onViewCreated.
     */
    override fun initViews() {
    }

    // ids of the views that make up the bottom cart bar
    fun cartViewIds(): ArrayList<Int> = arrayListOf(
        R.id.open_cart_btn,
        R.id.bottom_counter,
        R.id.textView63,
        R.id.bottom_total
    )

    /**
     * Builds the request from the current views on each call.
     */
    fun performSearch() {
        val params = HashMap<String, Any>()
        val medicationChip = rootView.findViewById<Chip>(R.id.medication_chip)
        val categoryChip = rootView.findViewById<Chip>(R.id.category_chip)
        val brandChip = rootView.findViewById<Chip>(R.id.brand_chip)
        val effectiveMaterialChip = rootView.findViewById<Chip>(R.id.effective_material_chip)

        // Filter flags are sent only when at least one chip is checked, and then all four go as 1
        // or 0. For example, with only brand checked: medication 0, category 0,
        // effective_material_chip 0, brand 1. With no chip checked, only name is sent.
        if (medicationChip.isChecked || categoryChip.isChecked || effectiveMaterialChip.isChecked || brandChip.isChecked) {
            params["medication"] = if (medicationChip.isChecked) 1 else 0
            params["category"] = if (categoryChip.isChecked) 1 else 0
            params["effective_material_chip"] = if (effectiveMaterialChip.isChecked) 1 else 0
            params["brand"] = if (brandChip.isChecked) 1 else 0
        }
        val searchET = rootView.findViewById<EditText>(R.id.search_et)
        // name is always put, trimmed, and an empty box sends an empty name, so the containsKey
        // check below always passes and searchQuery always takes the trimmed text.
        params["name"] = searchET.text.toString().trim()
        viewModel.loading.i(true)
        if (params.containsKey("name")) viewModel!!.searchQuery = params["name"].toString()
        // The same SearchResultObserver is given both to the request chain and to
        // viewModel.productDisposable.
        val resultObserver = SearchResultObserver(viewModel)
        viewModel.storeApi.searchQuery(params)
            .a(Schedulers.c)
            .e(Schedulers.b)
            .c(resultObserver)
        viewModel.productDisposable.c(resultObserver)
    }

    /**
     * Both cart views open CartActivity, back defers to the activity, and scan asks for the camera
     * permission through Dexter, with CameraPermissionListener handling the outcome.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cart_btn,
            R.id.cart_bottom_view -> startActivity(Intent(activity, CartActivity::class.java))
            R.id.back_btn -> activity?.onBackPressed()
            R.id.scan_btn -> Dexter.withContext(activity)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(CameraPermissionListener(this))
                .onSameThread()
                .check()
        }
    }

    /**
     * Only a category whose mainCategory is exactly 0 opens the general category screen, with a
     * hand-built bundle that has selectionType -1 and no search query. A null or any other value
     * goes to the product list with the category and its sub-categories, leaving the other
     * arguments at -1 or null.
     */
    override fun onCategoryClick(category: Category) {
        var directions: NavDirections? = null
        if (category.mainCategory != null && category.mainCategory == 0) {
            val categorysArray = category.subCategory.toTypedArray()
            val categoryID = category.id
            val categoryName = category.name
            findNavController().navigate(R.id.action_searchFragment_to_generalCategoryFragment,
                Bundle().apply {
                    putParcelable("category", category)
                    putParcelableArray("category_list", categorysArray)
                    putInt("category_id", categoryID!!)
                    putString("category_name", categoryName)
                    putInt("selectionType", -1)
                    putString("searchQuery", null)
                })
        } else {
            directions = ProductListDirections(-1,
                null,
                category,
                category.subCategory.toTypedArray(),
                -1,
                -1,
                null,
                -1,
                null,
                -1)
            findNavController().navigate(directions)
        }
    }

    /**
     * Type 1 opens the section list with the current searchQuery. Every other type opens the
     * product list, and a null type is passed as -1.
     */
    override fun onSearchSectionClick(searchSelection: SearchSection) {
        val directions: NavDirections
        directions = if (searchSelection.type != null && searchSelection.type == 1) {
            SectionListDirections(null,
                null,
                -1,
                null,
                1,
                viewModel.searchQuery)
        } else {
            // Only type 3 searches for the section's own title; all other types, including null,
            // reuse the last searchQuery.
            val query = if (searchSelection.type == null || searchSelection.type != 3) {
                viewModel.searchQuery
            } else {
                searchSelection.title
            }
            ProductListDirections(-1,
                null,
                null,
                null,
                -1,
                searchSelection.type ?: -1,
                query,
                -1,
                null,
                -1)
        }
        findNavController().navigate(directions)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
