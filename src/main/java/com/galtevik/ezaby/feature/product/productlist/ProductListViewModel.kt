/*
 * Drives a product list screen whose items come from one source (brand, category, offers, slider,
 * favourites, section or search) or, once any filter or sort is set, from a single filter query.
 * UI events enter through onUiEvent, which updates the Compose-observed uiState, sortStateUi and
 * filterStateUi. When criteria change, it empties the list, calls clear on every product use case
 * and then loadProductFromSource. Each fetch collects a Resource flow, keeps its Job in
 * productsJob so the next reset can cancel it, and sends every emission to updateLoadingStatus,
 * which appends pages. Filter attributes load alongside fetches until they succeed, and
 * cartObserver writes cart entries onto the listed products.
 */
package com.galtevik.ezaby.feature.product.productlist

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.app.category.domain.model.Category
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.CartItemsUseCase
import com.galtevik.ezaby.feature.product.data.remote.request.FilterProduct
import com.galtevik.ezaby.feature.product.domain.model.LoadPagination
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.galtevik.ezaby.feature.product.domain.model.ProductSource
import com.galtevik.ezaby.feature.product.domain.model.ProductSourceType
import com.galtevik.ezaby.feature.product.domain.usecase.BrandsProductsUseCase
import com.galtevik.ezaby.feature.product.domain.usecase.CategoryProductsUseCase
import com.galtevik.ezaby.feature.product.domain.usecase.FavouriteProductsUseCase
import com.galtevik.ezaby.feature.product.domain.usecase.FilterAttrUseCase
import com.galtevik.ezaby.feature.product.domain.usecase.FilterProductsUseCase
import com.galtevik.ezaby.feature.product.domain.usecase.OffersProductsUseCase
import com.galtevik.ezaby.feature.product.domain.usecase.SectionProductsUseCase
import com.galtevik.ezaby.feature.product.domain.usecase.SliderProductsUseCase
import com.galtevik.ezaby.feature.product.productlist.ui.event.ProductListUiEvent
import com.galtevik.ezaby.feature.product.productlist.ui.state.FilterProductState
import com.galtevik.ezaby.feature.product.productlist.ui.state.ProductListState
import com.galtevik.ezaby.feature.product.productlist.ui.state.SortProductState
import com.galtevik.ezaby.feature.product.search.domain.usecase.SearchUseCase
import com.galtevik.ezaby.feature.user.profile.domain.usecase.UserUseCase
import com.galtevik.ezaby.service.logger.AnalyticsLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt-injected with one use case per source type, plus filter, filter-attribute, cart, user and
 * analytics collaborators.
 */
@HiltViewModel
class ProductListViewModel @Inject constructor(
    private val brandProductsUseCase: BrandsProductsUseCase,
    private val sliderProductsUseCase: SliderProductsUseCase,
    private val sectionProductsUseCase: SectionProductsUseCase,
    private val categoryProductsUseCase: CategoryProductsUseCase,
    private val offersProductsUseCase: OffersProductsUseCase,
    private val favouriteProductsUseCase: FavouriteProductsUseCase,
    private val cartItemsUseCase: CartItemsUseCase,
    private val filterAttrUseCase: FilterAttrUseCase,
    private val filterUseCase: FilterProductsUseCase,
    private val searchProductUseCase: SearchUseCase,
    private val logger: AnalyticsLogger,
    private val userUseCase: UserUseCase
) : ViewModel() {
    // jobs
    private var cartObserverJob: Job? = null
    /**
     * Kept so that each attribute request first cancels any earlier one still running.
     */
    private var filterAttrJob: Job? = null
    /**
     * Holds the collection for whichever source is loading; clearPagination cancels it before a
     * reset, so a stale page cannot be appended to the emptied list.
     */
    private var productsJob: Job? = null

    // states
    var uiState by mutableStateOf(ProductListState())
        /**
         * Always replaced by copy rather than mutated, so Compose sees each change; only this
         * class can assign it.
         */
        private set

    /**
     * Any non-null sort selection, like any set filter field, makes loadProductFromSource use the
     * filter query instead of the source-specific use case.
     */
    var sortStateUi by mutableStateOf(SortProductState())
        private set
    var filterStateUi by mutableStateOf(FilterProductState())
        private set


    // coroutine scope
    private var apiJob: CompletableJob = Job()
    private val apiScope = CoroutineScope(Dispatchers.IO + apiJob)

    fun onUiEvent(it: ProductListUiEvent) {
        when (it) {
            ProductListUiEvent.ClearRequiredAuth -> {
                uiState = uiState.copy(
                    requiredAuth = false
                )
            }

            // The list is emptied and paging cleared before the fetch, so the request starts at
            // offset 0; updateLoadingStatus clears isRefreshing on the next result, success or
            // error.
            ProductListUiEvent.RefreshView -> {
                uiState = uiState.copy(
                    productList = ArrayList(),
                    isRefreshing = true
                )
                clearPagination()
                loadProductFromSource()
            }

            is ProductListUiEvent.UpdateTitle -> {
                uiState = uiState.copy(
                    title = it.title
                )
            }

            is ProductListUiEvent.ChangeViewOrigination -> {
                uiState = uiState.copy(
                    isViewList = it.isList
                )
            }

            is ProductListUiEvent.FetchProducts -> {
                // The source must be stored first because loadProductFromSource reads it from
                // uiState. The list is not emptied, so repeating FetchProducts with the same
                // source requests from the current list size and appends.
                uiState = uiState.copy(
                    dataSource = it.source
                )
                loadProductFromSource()
            }

            is ProductListUiEvent.SortStateChange -> {
                // Reloads only when both showSortView and the selected sort differ. For example,
                // {shown = true, selected = null} followed by {shown = false, selected = X}
                // reloads, while a new selection with unchanged visibility is only stored.
                if (
                    it.state.showSortView != sortStateUi.showSortView &&
                    it.state.selected != sortStateUi.selected
                ) {
                    sortStateUi = it.state
                    uiState = uiState.copy(
                        productList = ArrayList()
                    )
                    clearPagination()
                    loadProductFromSource()
                } else {
                    sortStateUi = it.state
                }
            }

            is ProductListUiEvent.FilterStateChange -> {
                submitFilter(it.state)
            }

            is ProductListUiEvent.FilterByCategory -> {
                filterByCategory(it.category)
            }

            // No request starts here; the flag is only raised, and updateLoadingStatus lowers it
            // again on the next result.
            ProductListUiEvent.LoadMore -> {
                uiState = uiState.copy(
                    loadMore = true
                )
            }
        }
    }

    /**
     * Toggles one category and reloads from an empty list. With [A, B] selected, B gives [A] and C
     * gives [A, B, C]; membership uses Category equality.
     */
    private fun filterByCategory(category: Category) {
        // A fresh list is built, so the previous state's list is not changed and the new state
        // compares unequal to the old one.
        val categories = arrayListOf<Category>()
        categories.addAll(filterStateUi.selectedCategory ?: emptyList())
        if (categories.contains(category)) {
            categories.remove(category)
        } else {
            categories.add(category)
        }
        filterStateUi = filterStateUi.copy(
            selectedCategory = categories
        )
        uiState = uiState.copy(
            productList = ArrayList()
        )
        clearPagination()
        loadProductFromSource()
    }

    private fun submitFilter(state: FilterProductState) {
        Timber.v("has offer")

        // Same gate as sorting. A reload needs a change in showFilterView and at least one change
        // in price range, brands, categories or offer flag; any other update is stored without a
        // request.
        if (
            filterStateUi.showFilterView != state.showFilterView &&
            (
                    state.filterPriceRange != filterStateUi.filterPriceRange ||
                            state.selectedBrands != filterStateUi.selectedBrands ||
                            state.selectedCategory != filterStateUi.selectedCategory ||
                            state.hasOffer != filterStateUi.hasOffer
                    )
        ) {
            filterStateUi = state
            uiState = uiState.copy(
                productList = ArrayList()
            )
            clearPagination()
            loadProductFromSource()
            Timber.v("filter is there 1")
        } else {
            filterStateUi = state
            Timber.v("filter is there 2")
        }
    }

    private fun loadProductFromSource() {
        Timber.v("data source :%s", uiState.dataSource)
        Timber.v("selected category:%s", filterStateUi.selectedCategory)
        // With no data source, nothing is requested, not even filter attributes.
        uiState.dataSource?.let { source ->
            getFilterAttr(source)
            // Source-specific use cases run only when no category, brand, price range, sort or
            // offer flag is set. An empty category list counts as unset, so toggling off the last
            // category returns to this path.
            if (
                filterStateUi.selectedCategory.isNullOrEmpty()
                && filterStateUi.selectedBrands.isNullOrEmpty()
                && filterStateUi.filterPriceRange == null
                && sortStateUi.selected == null
                && filterStateUi.hasOffer == null
            ) {
                when (source.type) {
                    ProductSourceType.BRAND -> {
                        // BRAND, CATEGORY, SLIDER and SECTION sources need a non-null id; a null
                        // id throws NullPointerException here.
                        fetchBrandProducts(source.id!!)
                    }

                    ProductSourceType.CATEGORY -> {
                        fetchCategoryProducts(source.id!!)
                    }

                    ProductSourceType.OFFER -> {
                        fetchAllOffersProducts()
                    }

                    ProductSourceType.SLIDER -> {
                        fetchSliderProducts(source.id!!)
                    }

                    ProductSourceType.FAVOURITE -> {
                        fetchFavouriteProducts()
                    }

                    ProductSourceType.SECTION -> {
                        fetchSectionProducts(source.id!!)
                    }

                    ProductSourceType.SEARCH -> {
                        // A null title is sent as an empty query.
                        fetchSearchProducts(source.title ?: "")
                    }

                    else -> {

                    }
                }
            } else {
                fetchProductsByFilter()
            }
        }
    }

    /**
     * Every product use case is cleared, not only the active one, so a switch between filter and
     * source modes also starts fresh.
     */
    private fun clearPagination() {
        productsJob?.cancel()
        brandProductsUseCase.clear()
        searchProductUseCase.clear()
        sliderProductsUseCase.clear()
        sectionProductsUseCase.clear()
        categoryProductsUseCase.clear()
        favouriteProductsUseCase.clear()
        offersProductsUseCase.clear()
        filterUseCase.clear()
    }

    private fun fetchProductsByFilter() {
        // Packs the full current state into one request. The source type value goes in as page,
        // the source id and title as id and keyword, and brands and categories as ids; unset
        // selections stay null. No list-size offset is passed here.
        productsJob = filterUseCase.execute(
            FilterProduct(
                minPrice = filterStateUi.filterPriceRange?.min,
                maxPrice = filterStateUi.filterPriceRange?.max,
                brands = filterStateUi.selectedBrands?.map { it.id },
                categories = filterStateUi.selectedCategory?.map { it.id },
                sort = sortStateUi.selected?.type?.value,
                page = uiState.dataSource?.type?.value,
                id = uiState.dataSource?.id,
                searchKeyword = uiState.dataSource?.title,
                hasOffer = filterStateUi.hasOffer
            )
        ).onEach {
            updateLoadingStatus(it)
        }.launchIn(viewModelScope)
    }

    private fun fetchBrandProducts(id: Int) {
        // The offset is the current list size; after two pages of 20 items, the next request
        // starts at 40.
        productsJob = brandProductsUseCase.execute(
            LoadPagination(
                id,
                uiState.productList.size
            )
        )
            .onEach {
                updateLoadingStatus(it)
            }
            .launchIn(viewModelScope)
    }

    private fun fetchSliderProducts(id: Int) {
        productsJob = sliderProductsUseCase.execute(
            LoadPagination(
                id,
                uiState.productList.size
            )
        )
            .onEach {
                updateLoadingStatus(it)
            }
            .launchIn(viewModelScope)
    }

    private fun fetchSectionProducts(id: Int) {
        // Logged on every call, including each further page of the same section.
        logger.logViewSection(id, uiState.dataSource?.title ?: "")
        productsJob = sectionProductsUseCase.execute(
            LoadPagination(
                id,
                uiState.productList.size
            )
        )
            .onEach {
                updateLoadingStatus(it)
            }
            .launchIn(viewModelScope)
    }

    private fun fetchCategoryProducts(id: Int) {
        productsJob = categoryProductsUseCase.execute(
            LoadPagination(
                id,
                uiState.productList.size
            )
        )
            .onEach {
                updateLoadingStatus(it)
            }
            .launchIn(viewModelScope)
    }

    private fun fetchAllOffersProducts() {
        // Logged on every call; the offset again comes from the current list size.
        logger.logViewOfferPage()
        productsJob = offersProductsUseCase.execute(uiState.productList.size)
            .onEach {
                updateLoadingStatus(it)
            }
            .launchIn(viewModelScope)
    }

    private fun fetchFavouriteProducts() {
        logger.logViewFavouritePage()
        // The login check suspends, so it is wrapped in launch. productsJob is this outer job, and
        // the flow is launched in its scope as a child, so cancelling productsJob also stops the
        // collection.
        productsJob = viewModelScope.launch {
            val isLogin = userUseCase.isUserLogin()
            if (!isLogin) {
                // No request is made for a guest; requiredAuth stays true until ClearRequiredAuth,
                // and the refresh indicator is stopped.
                uiState = uiState.copy(
                    requiredAuth = true,
                    isRefreshing = false
                )
            } else {
                favouriteProductsUseCase.execute(uiState.productList.size)
                    .onEach {
                        updateLoadingStatus(it)
                    }
                    .launchIn(this)
            }
        }
    }

    private fun fetchSearchProducts(query: String) {
        // Only the query is passed, with no list-size offset, unlike the other sources.
        productsJob = searchProductUseCase.execute(query)
            .onEach {
                updateLoadingStatus(it)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Single reducer for every product flow, filter and source-specific alike.
     */
    private fun updateLoadingStatus(result: Resource<ResponseWrapper<List<Product>>>) {
        when (result) {
            is Resource.Loading -> {
                uiState = uiState.copy(
                    isLoading = true
                )
            }

            is Resource.Success -> {
                Timber.v("response code :%s", "success")
                // Log search event if this is a search result
                if (uiState.dataSource?.type == ProductSourceType.SEARCH) {
                    val query = uiState.dataSource?.title ?: ""
                    // False when the payload, its list, or both are null or empty; it reflects
                    // only this page.
                    val hasData = result.data?.data.orEmpty().isNotEmpty()
                    logger.logSearchResult(query, hasData)
                }
                val list = resultList(result)
                // itemsCount falls back to 0 when the response has no pagination.
                uiState = uiState.copy(
                    productList = list,
                    isRefreshing = false,
                    isLoading = false,
                    loadMore = false,
                    itemsCount = result.data?.pagination?.total ?: 0
                )
            }

            is Resource.Error -> {
                Timber.v("response code :%s", result.apiError?.code)
                // requiredAuth is true only for a 401 error; any other error sets it back to
                // false. The product list keeps its current items.
                uiState = uiState.copy(
                    isRefreshing = false,
                    isLoading = false,
                    loadMore = false,
                    requiredAuth = result.apiError?.code == 401,
                    apiError = result.apiError
                )
            }
        }
    }

    /**
     * Returns a new list holding the current items followed by the new page: 20 shown plus 20
     * received gives 40. Because resets empty the list before fetching, the first page after a
     * reset is all there is. A null payload leaves the items as they were.
     */
    private fun resultList(result: Resource.Success<ResponseWrapper<List<Product>>>): ArrayList<Product> {
        val list = arrayListOf<Product>()
        list.addAll(uiState.productList)
        list.addAll(result.data?.data.orEmpty())
        return list
    }

    fun cartObserver() {
        // Cancelled first so repeated calls never leave two observers writing to the same
        // products.
        cartObserverJob?.cancel()
        // Each cart emission mutates the listed products in place through updateCartItem without
        // replacing uiState. Products loaded after an emission are updated only on the next one. A
        // match needs the same product id and related id, with null treated as 0, so a cart item
        // with relatedId 0 matches a product whose relatedId is null; products with no match
        // receive null.
        cartObserverJob = cartItemsUseCase.execute(Unit)
            .onEach { items ->
                uiState.productList.forEach { product ->
                    product.updateCartItem(items.firstOrNull { it.pId == product.id && (it.relatedId ?: 0) == (product.relatedId ?: 0) })
                }
            }.launchIn(viewModelScope)
    }

    /**
     * The earlier attribute job is cancelled even when no new request follows. A request is made
     * only while attr is null, so after a success later loads skip it, while an error leaves attr
     * null and the next load retries.
     */
    private fun getFilterAttr(page: ProductSource) {
        filterAttrJob?.cancel()
        if (filterStateUi.attr == null) {
            filterAttrJob = filterAttrUseCase.invoke(page.id, page.type.value, page.title)
                .onEach { response ->
                    filterStateUi = when (response) {
                        is Resource.Loading -> {
                            filterStateUi.copy(
                                isLoading = true,
                            )
                        }

                        is Resource.Success -> {
                            filterStateUi.copy(
                                isLoading = false,
                                attr = response.data
                            )
                        }

                        is Resource.Error -> {
                            filterStateUi.copy(
                                isLoading = false,
                                apiError = response.apiError
                            )
                        }
                    }
                }.launchIn(viewModelScope)
        }
    }

    /**
     * Stops the cart observer and cancels apiScope and viewModelScope, ending every flow this
     * class launched.
     */
    override fun onCleared() {
        super.onCleared()
        cartObserverJob?.cancel()
        apiScope.cancel()
        viewModelScope.cancel()
    }

}
