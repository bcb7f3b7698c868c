/*
 * Shows a paged grid of promoted products, either for one slider (when the navigation argument
 * sliderId is not -1) or for the selected offers category, with a cart summary bar below.
 * onViewCreated creates the view model and adapter, requests the category list, loads the first
 * page and wires LiveData observers. Each product list that arrives is appended to the adapter,
 * and an empty or null one marks everything as loaded. loadProducts is the shared paging entry,
 * reached from the first load, category taps, pull-to-refresh and the scroll listener. onResume
 * adds the scroll listener and onPause removes it, so scroll-driven paging runs only between the
 * two.
 */
package com.galtevik.view.ui.home

import android.content.Intent
import android.os.Bundle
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galtevik.common.base.BaseActivity
import com.galtevik.common.base.BaseFragment
import com.galtevik.common.data.FavouritesCache
import com.galtevik.common.listener.CategorySelectionListener
import com.galtevik.common.model.OffersCategory
import com.galtevik.common.model.Product
import com.galtevik.elezaby.R
import com.galtevik.network.ResponseWrapper
import com.galtevik.observer.OffersCategoryObserver
import com.galtevik.observer.PromotionObserver
import com.galtevik.ui.adapter.OffersCategoriesAdapter
import com.galtevik.ui.adapter.product.ProductAdapter
import com.galtevik.ui.navigation.home.PromotionState
import com.galtevik.view.CartActivity
import com.galtevik.view.SearchActivity
import com.galtevik.viewmodel.ProductApisViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Serves as the selection listener handed to OffersCategoriesAdapter when the categories response
 * arrives.
 */
class PromotionFragment : BaseFragment(), CategorySelectionListener {

    /**
     * Navigation arguments: a sliderId of -1 means category mode, and any other value means slider
     * mode.
     */
    private val viewModelDelegate: PromotionState by navArgs()
    val promotionState: PromotionState
        get() = viewModelDelegate

    /**
     * Holds every product shown so far. Its itemCount is the paging offset, so clearing it sends
     * the next request back to offset 0.
     */
    lateinit var adapter: ProductAdapter
    private lateinit var viewModel: ProductApisViewModel
    private lateinit var rootView: View
    /**
     * Set when a null or empty product list arrives, which stops the scroll listener from paging.
     * Category changes and refreshes reset it.
     */
    private var allLoaded: Boolean = false
    /**
     * Assigned only when the categories response arrives; onCategorySelected reads its items, so
     * taps depend on that response having come in.
     */
    lateinit var offersCategoriesAdapter: OffersCategoriesAdapter

    /**
     * Kept as one instance so that onPause detaches the same object that onResume attached.
     */
    private val scrollListener: ScrollListener = ScrollListener()

    /**
     * In slider mode, forced restarts at offset 0 and otherwise continues from the adapter count.
     * In category mode forced is ignored and the offset is always the adapter count.
     */
    private fun loadProducts(forced: Boolean) {

        // Drops the call while the view model's loading flag is true, so overlapping page requests
        // are not started.
        if (viewModel.loading.value == true) return

        if (promotionState.sliderId != -1) {
            viewModel.loadSliderProducts(
                promotionState.sliderId,
                if (forced) 0 else adapter.itemCount
            )

        } else {
            // For example, with 40 products shown the request asks for offset 40 with limit 20,
            // which is the third page.
            val offset = adapter.itemCount
            // With an empty adapter, a leftover non-empty products value is given a fresh empty
            // ArrayList through its i call before the request.
            if (offset == 0 && !viewModel.products.value.isNullOrEmpty()) {
                viewModel.products.i(ArrayList())
            }
            viewModel.loading.i(true)
            // Query parameters for getPromotion. The page size is fixed at 20, and category_id
            // comes from the last category tap.
            val map = HashMap<String, Int>().apply {
                put("offset", offset)
                put("limit", 20)
                put("category_id", viewModel.categoryId)
            }
            // cancel the previous page request before starting a new one
            viewModel.promotionDisposable?.d()
            val promotionRequest = viewModel.storeApi.getPromotion(map)
                .a(d0.a.w.a.c)
                .e(d0.a.w.a.b)
            // The observer is kept in promotionDisposable so that the next call can reach it at
            // the cancel step above.
            val promotionObserver = PromotionObserver(viewModel)
            promotionRequest.c(promotionObserver)
            viewModel.promotionDisposable = promotionObserver
        }

    }

    /**
     * Stores the tapped category's category_id, empties the adapter and resets allLoaded, then
     * loads the first page of that category.
     */
    override fun onCategorySelected(position: Int) {
        rootView.findViewById<RecyclerView>(R.id.offers_rec)
            .j0(position)

        viewModel.categoryId = offersCategoriesAdapter.items[position].category_id
        // Emptying the items here makes adapter.itemCount 0, and that is the offset the category
        // branch of loadProducts sends.
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        viewModel.products.i(ArrayList())
        viewModel.loading.i(false)
        allLoaded = false

        //sliderId
        arguments?.putInt(
            "slider_id",
            -1
        )

        loadProducts(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_promotion, container, false)
        rootView.findViewById<ImageView>(R.id.search_btn).setOnClickListener {
            startActivity(Intent(activity, SearchActivity::class.java))
        }
        // In slider mode the title is blanked and the category strip is hidden, because products
        // come from the slider and not from a category.
        if (promotionState.sliderId != -1){
            rootView.findViewById<TextView>(R.id.title).text = ""
            rootView.findViewById<RecyclerView>(R.id.offers_rec).visibility = View.GONE
        }

        return rootView
    }

    /**
     * Applies favourite changes recorded in FavouritesCache. Each shown product whose id has a
     * different cached value takes that value and has its row redrawn. The cache is then emptied
     * so that each change is applied once.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
        rootView.findViewById<RecyclerView>(R.id.product_rec)
            .g(scrollListener)
        // i follows the adapter position of the current item, so notifyItemChanged targets the
        // matching row.
        var i = 0
        for (p in adapter.items) {
            val product = p as Product
            if (FavouritesCache.changedFavourites.containsKey(product.id)&&
                (FavouritesCache.changedFavourites[product.id] != product.favourite)
            ) {
                    // ?: 0 covers a key that is present but mapped to null.
                    product.favourite = FavouritesCache.changedFavourites[product.id] ?: 0
                adapter.notifyItemChanged(i)
            }
            i++
        }
        FavouritesCache.changedFavourites.clear()

    }


    override fun onPause() {
        super.onPause()
        // Mirrors the listener call in onResume, using the same scrollListener instance.
        rootView.findViewById<RecyclerView>(R.id.product_rec).e0(scrollListener)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ViewModelProvider(this) scopes the view model to this fragment.
        val viewModelProvider = ViewModelProvider(this)

        viewModel = viewModelProvider.get(ProductApisViewModel::class.java)
        // The adapter must exist before loadProducts runs below, because loadProducts reads its
        // itemCount.
        adapter = ProductAdapter(viewModel, this, this, this)

        rootView.findViewById<RecyclerView>(R.id.product_rec).adapter = adapter
        // With no item animator, the notifyItemChanged calls in onResume redraw rows without the
        // default change animation.
        rootView.findViewById<RecyclerView>(R.id.product_rec).itemAnimator = null

        // Requests the offers category list. Its observer is also registered with the view model's
        // disposables, separately from promotionDisposable.
        viewModel.apply {
            val offersCategoriesRequest =
                offersApi.getOffersCategory()
                    .a(d0.a.w.a.c)
                    .e(d0.a.w.a.b)
            val offersCategoriesDisposable = OffersCategoryObserver(this)
            offersCategoriesRequest.c(offersCategoriesDisposable)

            disposables.c(offersCategoriesDisposable)
        }

        loadProducts(false)

        // The swipe spinner follows the loading flag directly. The bottom progress bar shows only
        // when more items are loading onto a non-empty list: loading with 20 items shows it, while
        // loading with 0 items leaves only the spinner.
        viewModel.loading.observe(
            viewLifecycleOwner,
            Observer<Boolean> { `is` ->
                rootView.findViewById<SwipeRefreshLayout>(R.id.swip_layout)
                    .isRefreshing = `is`
                rootView.findViewById<ProgressBar>(R.id.loading_progress).visibility =
                    if (`is` && adapter.itemCount > 0) View.VISIBLE else View.GONE
            }
        )


        viewModel.errorMessage.observe(viewLifecycleOwner, Observer<String> { msg ->
            c0.a.a.a.d(requireActivity(), msg, Toast.LENGTH_SHORT, true).show()
        })

        viewModel.message.observe(viewLifecycleOwner, Observer<String> { msg ->
            c0.a.a.a.d(requireActivity(), msg, Toast.LENGTH_SHORT, true).show()
        })

        // Each emission is appended to the adapter rather than replacing its contents. A null or
        // empty list only sets allLoaded.
        viewModel.products.observe(
            viewLifecycleOwner,
            Observer<ArrayList<Product>?> { list ->
                o0.a.a.d.g("list size :%s", list?.size)
                if (list.isNullOrEmpty())
                    allLoaded = true
                else
                    adapter.addItems(list)
            })


        // Counts cart entries with a positive count; for example, counts 2, 0 and 1 give 2. A
        // non-zero result shows the badge and bottom bar and pops both bottom texts, while zero
        // hides them.
        viewModel.cartProducts.observe(viewLifecycleOwner, Observer<HashMap<String, Product>> { prods ->
            val map = LinkedHashMap<String, Product>()
            for ((key, value) in prods) {
                val product: Product = value
                if (product.count > 0) {
                    map[key] = value
                }
            }
            val count = map.size
            if (count > 0) {
                rootView.findViewById<TextView>(R.id.counter).visibility = View.VISIBLE
                rootView.findViewById<View>(R.id.cart_bottom).visibility = View.VISIBLE
                // Each text view gets its own ScaleAnimation, growing from 0 to full size about
                // its center over 500 ms with overshoot.
                var scaleAnimation =
                    ScaleAnimation(
                        0.0f,
                        1.0f,
                        0.0f,
                        1.0f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                    )
                scaleAnimation.duration = 500
                val bounceInterpolator = OvershootInterpolator()
                scaleAnimation.interpolator = bounceInterpolator
                rootView.findViewById<TextView>(R.id.bottom_counter).startAnimation(scaleAnimation)
                scaleAnimation =
                    ScaleAnimation(
                        0.0f,
                        1.0f,
                        0.0f,
                        1.0f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                    )
                scaleAnimation.duration = 500
                val bounceInterpolator2 = OvershootInterpolator()
                scaleAnimation.interpolator = bounceInterpolator2
                rootView.findViewById<TextView>(R.id.bottom_total).startAnimation(scaleAnimation)
            } else {
                rootView.findViewById<TextView>(R.id.counter).visibility = View.GONE
                rootView.findViewById<View>(R.id.cart_bottom).visibility = View.GONE
            }
            rootView.findViewById<TextView>(R.id.counter)
                .text = count.toString()
            rootView.findViewById<TextView>(R.id.bottom_counter)
                .text = count.toString()
        })


        // A new category adapter is built for every response, with this fragment as its listener.
        viewModel.offersCategories.observe(viewLifecycleOwner, Observer<ResponseWrapper<ArrayList<OffersCategory>>> { response ->
            offersCategoriesAdapter =
                OffersCategoriesAdapter(response.data, this@PromotionFragment)

            // Whenever arguments exist, the first category's isSelected is set to false.
            arguments?.getInt("slider_id")?.let {
                if (response.data.size > 0)
                    response.data[0].isSelected = false
            }

            rootView.findViewById<RecyclerView>(R.id.offers_rec).adapter =
                offersCategoriesAdapter

        })

        // A null total shows 0.00. If the first two decimals are non-zero, the value is truncated
        // to two places, so 12.349 becomes 12.34. Otherwise no decimals are shown, so both 12.0
        // and 12.004 become 12.
        viewModel.cartTotal.observe(viewLifecycleOwner, Observer<Double?> { t ->

            var total = ""
            total = if (t == null) {
                String.format("%.2f", 0.0)
            } else if (t.toBigDecimal().remainder(BigDecimal.ONE).movePointRight(2).toInt() > 0) {
                String.format("%.2f", t.toBigDecimal().setScale(2, RoundingMode.DOWN))
            } else {
                String.format("%.0f", t)
            }
            // The formatted number is inserted into the R.string.le format string.
            rootView.findViewById<TextView>(R.id.bottom_total).text =
                getString(R.string.le, total)
        })


        rootView.findViewById<ImageView>(R.id.cart_btn).setOnClickListener {
            startActivity(Intent(activity, CartActivity::class.java))
            requireActivity().overridePendingTransition(R.anim.slide_up_info, R.anim.no_change)
        }
        // Pull-to-refresh empties the list and resets allLoaded, then calls loadProducts with
        // forced true so that slider mode restarts at offset 0. No request starts while loading is
        // already true.
        rootView.findViewById<SwipeRefreshLayout>(R.id.swip_layout)
            .setOnRefreshListener {
                rootView.findViewById<RecyclerView>(R.id.product_rec)
                    .j0(0)
                adapter.items.clear()
                adapter.notifyDataSetChanged()
                viewModel.products.i(ArrayList())
                allLoaded = false
                val working: Boolean = viewModel.loading.value!!
                if (!working) loadProducts(true)
            }


        // Opens the cart the same way as cart_btn, with the same transition animations.
        rootView.findViewById<View>(R.id.cart_bottom).setOnClickListener {
            startActivity(Intent(activity, CartActivity::class.java))
            requireActivity().overridePendingTransition(R.anim.slide_up_info, R.anim.no_change)
        }

        (this.view?.findViewById<View>(R.id.scan_btn) as ImageView).setOnClickListener {
            (activity as BaseActivity).openScanner()
        }

    }


    // loads the next page once the last product becomes visible
    inner class ScrollListener : RecyclerView.OnScrollListener() {
        /**
         * Checks the swipe layout's h flag first. It then compares the grid manager's k1 result
         * with the last adapter index; for example, with 40 items a k1 of 39 loads the next page
         * unless allLoaded is set. A null layout manager skips the check, and loadProducts drops
         * calls while loading is true.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (!rootView.findViewById<SwipeRefreshLayout>(R.id.swip_layout).h) {
                o0.a.a.d.g("is all loaded :  %s", allLoaded)
                (rootView.findViewById<RecyclerView>(R.id.product_rec).layoutManager as GridLayoutManager?)?.let {
                    if (it.k1() == adapter.items.size - 1 && !allLoaded) {
                        loadProducts(false)
                    }
                }

            }
        }
    }



}
