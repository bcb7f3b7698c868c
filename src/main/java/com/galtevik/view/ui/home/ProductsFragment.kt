/*
 * Shows a paged grid of products from one of four sources picked from the navigation arguments and
 * the host activity's intent extras: a category, a search, a section, or a pending id.
 * onViewCreated creates the ViewModel and adapter, sets up observers for loading state, products,
 * cart items, total price and messages, may launch the branch chooser, and then calls loadProducts
 * for the first page. Each emission of productsLiveData is appended to the adapter while it holds
 * fewer than totalCount products. The scroll listener asks for the next page, using the adapter's
 * item count as the offset. Pull-to-refresh, applied filters and an OK result from the branch
 * chooser each clear the list and reset allDataLoaded before reloading.
 */
package com.galtevik.view.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.transition.Fade
import android.transition.Slide
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import es.dmoral.toasty.Toasty
import com.galtevik.common.model.Category
import com.galtevik.elezaby.R
import com.galtevik.view.CartActivity
import com.galtevik.view.ChoseBrunchActivity
import com.galtevik.view.SearchActivity
import com.galtevik.viewmodel.ProductApisViewModel
import app.shared.ui.filter.FilterFragment
import app.shared.ui.products.adapter.ProductsAdapter
import app.shared.ui.navigation.products.ProductsArgs
import app.shared.base.data.FavouritesCache
import app.shared.base.view.AddressActivityCallback
import app.shared.base.view.BaseFragment
import app.shared.base.callback.FilterCallback
import timber.log.Timber
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Acts as the FilterCallback for the shared FilterFragment and as the click listener for the back,
 * search and scan buttons.
 */
class ProductsFragment : BaseFragment(), FilterCallback,View.OnClickListener {

    /**
     * The adapter's product list is the single record of what is loaded; its size serves as the
     * paging offset and is compared with totalCount.
     */
    lateinit var adapter: ProductsAdapter
    lateinit var rootView: View
    lateinit var viewModel: ProductApisViewModel
    /**
     * Set by the products observer; while true, the scroll listener requests no further pages.
     * Each full reload resets it to false.
     */
    var allDataLoaded = false
    var initialSelection: Int? = null
    /**
     * One FilterFragment instance is reused, so the callback set in onResume stays in place for
     * every later show().
     */
    private val filterFragment by lazy { FilterFragment() }
    /**
     * Stays null unless the arguments carry a category or a categoryId other than -1.
     */
    var category: Category? = null
    private val argsLazy: ProductsArgs by navArgs()


    /**
     * rootView is assigned here, and onViewCreated relies on it for every findViewById call.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.products_fragment, container, false)
        rootView.findViewById<ImageView>(R.id.back_btn).setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.search_btn).setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.scan_btn).setOnClickListener(this)
        return rootView
    }



    /**
     * Picks the load source and requests the first page. A category takes precedence over search,
     * search over section, and section over pendingId. If none of them matches, nothing is
     * requested.
     */
    fun loadProducts() {
        category = argsLazy.category
        // A categoryId other than -1 replaces any Category object passed in the arguments.
        if (argsLazy.categoryId != -1 ) {
            category = Category(id = argsLazy.categoryId, name = argsLazy.categoryName)
        }
        this@ProductsFragment.initialSelection = argsLazy.selectionId
        viewModel.resultType  = argsLazy.resultType
        // A branch order id forces search mode (resultType 2), and so does a selectionType of 2 in
        // the host intent's extras.
        if (argsLazy.brunchOrderId != -1) {
            viewModel.resultType  = 2
        }
        viewModel.pendingId  = argsLazy.pendingId
        activity?.intent?.extras?.let { args->
              if (args.getInt("selectionType",-1) == 2) {
                viewModel.resultType = 2
            }
        }
        Timber.d("category id: %s",category?.id)
        // Example: with category null, resultType -1 and selectionId 5, the third branch sets
        // sectionId to 5 and loads from offset 0.
        when {
            category != null -> {
                // The category's id is asserted non-null, so a Category with a null id throws
                // here.
                category!!.id!!.run {
                viewModel.loadProductsByCategory(listOf(this))
                Timber.d("linkes id %s",listOf(this))
                rootView.findViewById<TextView>(R.id.title).text = category!!.name
                }
            }
            viewModel.resultType != -1 -> {
                // The query comes from the navigation argument first, then from the host intent's
                // "searchQuery" extra, and falls back to an empty string.
                val txt = if (argsLazy.searchQuery != null) argsLazy.searchQuery else if (activity?.intent?.extras?.getString("searchQuery") != null) activity?.intent?.extras?.getString("searchQuery") else ""
                viewModel.searchQuery = txt.orEmpty()
                rootView.findViewById<TextView>(R.id.title).text = viewModel.searchQuery
                rootView.findViewById<TextView>(R.id.filter_btn).visibility = View.INVISIBLE
                viewModel.searchProducts(0)
            }
            (initialSelection != null && initialSelection != -1) -> {
                viewModel.sectionId = initialSelection!!
                rootView.findViewById<TextView>(R.id.filter_btn).visibility = View.INVISIBLE
                rootView.findViewById<TextView>(R.id.title).text = argsLazy.title
                viewModel.loadProductsBySection(0)
            }
            viewModel.pendingId != -1 -> {
                rootView.findViewById<TextView>(R.id.filter_btn).visibility = View.INVISIBLE
                viewModel.loadSliderProducts(viewModel.pendingId, 0)
            }
        }

    }

    /**
     * Reattaches the filter callback and copies changed favourite flags from the shared cache into
     * the loaded products.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshFavourites()
        filterFragment.apply { callback = this@ProductsFragment }
        // Only products whose cached flag differs from their own flag are updated, and each one
        // triggers a full redraw.
        adapter.products.forEach { product->
            if (FavouritesCache.favourites.containsKey(product.id) &&
                FavouritesCache.favourites[product.id] != product.favourite) {
                product.favourite = FavouritesCache.favourites[product.id] ?: 0
                adapter.notifyDataSetChanged()
            }

        }
        // Clearing the cache means each recorded change is applied once, on the first resume after
        // it was made.
        FavouritesCache.favourites.clear()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is scoped to this fragment, so its state survives view recreation but not
        // the fragment itself.
        viewModel = ViewModelProvider(this).get(ProductApisViewModel::class.java)
        adapter = ProductsAdapter(viewModel,this,this,this)
        // Emptying both the adapter and the LiveData value keeps a previous list from being
        // appended when the observer below first receives the current value.
        adapter.products.clear()
        adapter.notifyDataSetChanged()
        viewModel.productsLiveData.value = ArrayList()
        rootView.findViewById<RecyclerView>(R.id.product_rec).addOnScrollListener(scrollListener)
        rootView.findViewById<RecyclerView>(R.id.product_rec).adapter = adapter
        // The swipe spinner mirrors isLoading. The bottom progress bar appears only when more
        // products are loading while some are already shown.
        viewModel.isLoading.observe(viewLifecycleOwner, { isLoading ->
            rootView.findViewById<SwipeRefreshLayout>(R.id.swip_layout).isRefreshing = isLoading
            rootView.findViewById<ProgressBar>(R.id.loading_progress).visibility =
                if (isLoading && adapter.itemCount > 0) View.VISIBLE else View.GONE

        })
        viewModel.productsLiveData.observe(viewLifecycleOwner, {
            // The flag is computed before the new page is added. Example: with totalCount 40, 20
            // shown and 20 arriving, it stays false and the list grows to 40. It becomes true only
            // on the next emission.
            allDataLoaded = adapter.products.size == viewModel.totalCount
            if (adapter.products.size < viewModel.totalCount) {
                adapter.addProducts(it)
            }
            rootView.findViewById<TextView>(R.id.resultCounter).text =
                getString(R.string.result,adapter.products.size.toString(),viewModel.totalCount.toString())

            Timber.d("adapter item count : %s " ,adapter.products.size)

        })

        rootView.findViewById<SwipeRefreshLayout>(R.id.swip_layout).setOnRefreshListener {
            // A refresh is ignored while a load is running. isLoading must already hold a value,
            // or the assertion throws.
            if (viewModel.isLoading.value!!) return@setOnRefreshListener
            adapter.products.clear()
            adapter.notifyDataSetChanged()
            allDataLoaded = false
            loadProducts()
        }
        // Kind 0 shows success toasts and kind 1 shows error toasts.
        viewModel.successMessage.observe(viewLifecycleOwner, ToastObserver(0,this))

        viewModel.errorMessage.observe(viewLifecycleOwner, ToastObserver(1, this))

        viewModel.cartItems.observe(viewLifecycleOwner, { items ->
            val animationDuration = 500L
            // The slide and fade play together on the cart bar views listed in transitionTargetIds
            // whenever the cart changes.
            TransitionManager.beginDelayedTransition(rootView.findViewById(R.id.swip_layout), TransitionSet().apply {
                ordering = TransitionSet.ORDERING_TOGETHER
                addTransition(Slide(Gravity.BOTTOM).apply {
                    targetIds.addAll(transitionTargetIds)
                }
                )
                addTransition(
                    Fade().apply {
                        targetIds.addAll(transitionTargetIds)
                    }
                )
            })
            // Only entries with a positive count are counted. Example: counts 2, 0 and 1 give
            // numItems 2. At zero, the badge and the bottom bar are hidden.
            items.filterValues { item -> item.count > 0 }.size.let { numItems ->
                if (numItems > 0) {
                    rootView.findViewById<TextView>(R.id.counter).visibility = View.VISIBLE
                    rootView.findViewById<View>(R.id.cart_bottom).visibility = View.VISIBLE
                    rootView.findViewById<TextView>(R.id.bottom_counter).text = numItems.toString()
                    rootView.findViewById<TextView>(R.id.counter).text = numItems.toString()
                    rootView.findViewById<TextView>(R.id.bottom_total).startAnimation(ScaleAnimation(
                        0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                        0.5f
                    ).apply {
                        duration = animationDuration
                        interpolator = OvershootInterpolator()
                    })
                    rootView.findViewById<TextView>(R.id.counter).startAnimation(ScaleAnimation(
                        0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                        0.5f
                    ).apply {
                        duration = animationDuration
                        interpolator = OvershootInterpolator()
                    })
                } else {
                    rootView.findViewById<TextView>(R.id.counter).visibility = View.GONE
                    rootView.findViewById<View>(R.id.cart_bottom).visibility = View.GONE
                }
            }
        })
        viewModel.totalPrice.observe(viewLifecycleOwner, { price ->
            rootView.findViewById<TextView>(R.id.bottom_total)
                .text = getString(R.string.le, price?.let { it ->
                if (it.toBigDecimal().remainder(BigDecimal.ONE).movePointRight(2).toInt() > 0) String.format("%.2f", it.toBigDecimal().setScale(2, RoundingMode.DOWN)) else String.format("%.0f",(it))
            } ?: run{
                String.format("%.2f",0.0)
            })
        })
        // ClickHandler kind 1 opens the filter; any other kind opens the cart.
        rootView.findViewById<TextView>(R.id.filter_btn).setOnClickListener(
            ClickHandler(1, this)
        )
        rootView.findViewById<ImageView>(R.id.cart_btn).setOnClickListener(
            ClickHandler(2, this)
        )
        rootView.findViewById<View>(R.id.cart_bottom).setOnClickListener(
            ClickHandler(0, this)
        )
        // A branch order id or categoryId sends the user to choose a branch. The loadProducts call
        // below still runs at once, and an OK result loads again.
        if (argsLazy.brunchOrderId != -1 || argsLazy.categoryId != -1) {
            Timber.d("select brunch order")
            restartLauncher.launch(Intent(activity, ChoseBrunchActivity::class.java).apply {
                putExtra("SELECT_BRUNCH",true)
            })
        }

        loadProducts()
    }

    /**
     * Clears the list and reloads from offset 0, either with the chosen categories or with the
     * current category. With no selection and no category, it returns after clearing, which leaves
     * the grid empty.
     */
    override fun applyFilter(categories: List<Int>, minPrice: String?, maxPrice: String?) {
        adapter.products.clear()
        adapter.notifyDataSetChanged()
        allDataLoaded = false
        viewModel.loadProductsByCategory(
            if (categories.isNotEmpty()) categories else listOf((category ?: return).id!!),
            0,
            minPrice?.toDouble(),
            maxPrice?.toDouble()
        )
    }

    override fun onFilterCleared() {

    }



    companion object {
        const val requestCode = 0
    }

    /**
     * Registered as a property initializer so that registration happens before the fragment is
     * created, as the Activity Result API requires.
     */
    private val restartLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result ->
            // Any result other than OK restarts the app from its launch activity
            if (result.resultCode == Activity.RESULT_OK) {
                adapter.products.clear()
                adapter.notifyDataSetChanged()
                allDataLoaded = false
                loadProducts()
            } else {
                // Both the activity and the package's launch intent are asserted non-null. The
                // flags start a fresh task and discard the existing activity stack.
                val context = activity?.baseContext
                context!!.packageManager
                    .getLaunchIntentForPackage(context.packageName)!!
                    .apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }.let { startActivity(it) }

            }
        }

    /**
     * Any kind other than 0 or 1 shows nothing, and nothing is shown while the fragment has no
     * activity.
     */
    class ToastObserver(private val kind: Int, val fragment: ProductsFragment) : Observer<String> {
        override fun onChanged(t: String) {
            fragment.activity?.apply {
                when(kind){
                    0->  Toasty.success(this, t, Toast.LENGTH_SHORT).show()
                    1-> Toasty.error(this, t, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
    class ClickHandler(private val kind:Int,val fragment: ProductsFragment) : View.OnClickListener{
        override fun onClick(v: View?) {
            if (kind == 1) {
                fragment.filterFragment.apply {
                    arguments = Bundle().apply {
                        // Asserts that the category and its id are non-null; the current category
                        // and the ViewModel's filter state are passed in to pre-fill the filter
                        // dialog.
                        putInt("category_id", fragment.category!!.id!!)
                        putIntegerArrayList("selected_categories", ArrayList(fragment.viewModel.categoryIds))
                        putDouble("minPrice", fragment.viewModel.minPrice)
                        putDouble("maxPrice", fragment.viewModel.maxPrice)
                    }
                }.show(fragment.requireActivity().supportFragmentManager, "filterDaggerFragment")
            } else {
                fragment.startActivity(
                    Intent(
                        fragment.activity,
                        CartActivity::class.java
                    )
                )
                // Replaces the default activity transition with a slide-up animation when the cart
                // opens.
                fragment.requireActivity().overridePendingTransition(R.anim.slide_up_info,R.anim.no_change)
            }
        }
    }

    override fun onClick(v :View?) {
        when(v?.id) {
            R.id.search_btn -> startActivity(Intent(activity, SearchActivity::class.java))
            R.id.back_btn -> activity?.onBackPressed()
            // The scan request goes to the host activity only if it implements
            // AddressActivityCallback; otherwise the tap is ignored.
            R.id.scan_btn -> (requireActivity() as? AddressActivityCallback)?.onScanRequested()
        }
    }
    private val transitionTargetIds = listOf(R.id.open_cart_btn, R.id.bottom_counter,  R.id.textView63, R.id.bottom_total)
    /**
     * Paginates: it fires when the last loaded item becomes visible and does nothing during a
     * pull-to-refresh.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (rootView.findViewById<SwipeRefreshLayout>(R.id.swip_layout).isRefreshing) return

                (rootView.findViewById<RecyclerView>(R.id.product_rec).layoutManager as GridLayoutManager)
                    .apply {

                        // Example: with 20 items loaded and position 19 visible, the next page is
                        // requested at offset 20.
                        if (findLastVisibleItemPosition() == adapter.products.size - 1) {
                            Timber.d("all data loaded %s", allDataLoaded)
                            Timber.d("loading status  %s", viewModel.isLoading.value)

                            if (allDataLoaded) return@apply
                            if (viewModel.isLoading.value == true) return@apply
                            // Section mode is checked before search here, which is the reverse of
                            // the order in loadProducts.
                            when {
                                viewModel.sectionId != -1 -> viewModel.loadProductsBySection(adapter.itemCount)
                                viewModel.resultType != -1 -> viewModel.searchProducts(adapter.itemCount)
                                viewModel.pendingId != -1 -> viewModel.loadSliderProducts(viewModel.pendingId,adapter.itemCount)
                                else -> viewModel.loadProductsByCategory(null, adapter.itemCount)

                            }
                        }
                }
            }
        }
    /**
     * Clears the adapter and the LiveData value so that a recreated view starts with an empty
     * list.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter.products.clear()
        adapter.notifyDataSetChanged()
        viewModel.productsLiveData.value = ArrayList()
    }
}
