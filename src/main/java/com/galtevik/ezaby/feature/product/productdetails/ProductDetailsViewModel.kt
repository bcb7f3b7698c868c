/*
 * Drives a product details screen: it loads one product by id, then its related and frequently
 * bought lists, and keeps them in Compose state that the screen reads. UI events enter through
 * onUiEvent, which either edits state directly or starts cart requests. Each use case returns a
 * flow of Resource values (Loading, Success, Error), collected in viewModelScope and folded into
 * state. Picking an offer that has related products opens a sheet of those products; quantities
 * chosen there are capped by the main product count and sent as cart lines tied to the main
 * product's cart item id. observeCartItem maps cart contents back onto the shown products, and
 * request errors surface through uiState.apiError.
 */
package com.galtevik.ezaby.feature.product.productdetails

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtevik.ezaby.core.compose.ui.product.ProductAction
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.checkout.cart.data.remote.request.AddToCartRequest
import com.galtevik.ezaby.feature.checkout.cart.data.remote.request.LoseOfferRequest
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.AddToCartUseCase
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.CartItemsUseCase
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.LoseOfferUseCase
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.galtevik.ezaby.feature.product.domain.usecase.FrequentlyProductsUseCase
import com.galtevik.ezaby.feature.product.domain.usecase.OfferRelatedProductsUseCase
import com.galtevik.ezaby.feature.product.domain.usecase.ProductDetailsUseCase
import com.galtevik.ezaby.feature.product.domain.usecase.RelatedProductsUseCase
import com.galtevik.ezaby.feature.product.productdetails.state.ProductDetailsState
import com.galtevik.ezaby.feature.product.productdetails.state.ProductDetailsUIEvent
import com.galtevik.ezaby.feature.product.productdetails.state.RelatedOfferProductsState
import com.galtevik.ezaby.feature.product.productdetails.state.RelatedProductState
import com.galtevik.ezaby.service.logger.AnalyticsLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ProductDetailsViewModel @Inject constructor(
    private val productDetailsUseCase: ProductDetailsUseCase,
    private val addToCartUseCase: AddToCartUseCase,
    private val cartItemsUseCase: CartItemsUseCase,
    private val relatedProductsUseCase: RelatedProductsUseCase,
    private val frequentlyProductsUseCase: FrequentlyProductsUseCase,
    private val relatedProductsOfOffer: OfferRelatedProductsUseCase,
    private val loseOfferUseCase: LoseOfferUseCase,
    private val logger: AnalyticsLogger
) : ViewModel() {

    /**
     * Kept so that a repeated fetch, cart observer or add-to-cart call cancels the previous
     * collector. The related, frequently, offer-related and lose-offer flows are launched without
     * a stored job, so each call to them starts a new collector.
     */
    private var fetchProductJob: Job? = null
    private var observerJob: Job? = null
    private var addToCartJob: Job? = null

    /**
     * Product carries its own mutable uiState, so counts, loading flags and cart lines change on
     * the product object held here while uiState keeps the same product reference.
     */
    var uiState by mutableStateOf(ProductDetailsState())
        private set
    var uiRelatedProduct by mutableStateOf(RelatedProductState())
        private set
    var uiFrequentlyProduct by mutableStateOf(RelatedProductState())
        private set
    /**
     * Holds the offer sheet: the offer, the full list in data, the filtered list in search, cId
     * (the main product's cart item id), requiredQuantity and the sheet and stock-error flags.
     */
    var uiRelatedOfferProduct by mutableStateOf(RelatedOfferProductsState())
        private set

    fun observeCartItem() {
        // The previous collector is cancelled so only one observer updates the products at a time.
        // The cart is read on IO; the products are updated on the main thread, as the cart
        // requests update them.
        observerJob?.cancel()
        // A cart line matches a product when pId equals its id and both relatedIds agree, with
        // null read as 0. Example: product 5 with relatedId null matches a line with pId 5 and
        // relatedId 0, but not one with pId 5 and relatedId 12, which belongs to an offer-related
        // entry. If nothing matches, updateCartItem receives null.
        observerJob = cartItemsUseCase.execute(Unit)
            .flowOn(Dispatchers.IO)
            .onEach { list ->
                uiState.product?.let { product ->
                    product.updateCartItem(
                        list.find { item ->
                            item.pId == product.id && (product.relatedId ?: 0) == (item.relatedId
                                ?: 0)
                        }
                    )
                }

                uiRelatedOfferProduct.data?.forEach { product ->
                    product.updateCartItem(list.find { item ->
                        item.pId == product.id && (product.relatedId
                            ?: 0) == (item.relatedId ?: 0)
                    })
                }

                uiRelatedProduct.data?.forEach { product ->
                    product.updateCartItem(list.find { item ->
                        item.pId == product.id && (product.relatedId
                            ?: 0) == (item.relatedId ?: 0)
                    })
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Routes each screen event to a state change or a request. Only FetchProduct,
     * CartQuantityChange, SelectOffer, LoseOffer and AddRelatedProductOfOffer reach the server.
     */
    fun onUiEvent(it: ProductDetailsUIEvent) {
        when (it) {
            is ProductDetailsUIEvent.FetchProduct -> fetchProduct(it.id)
            is ProductDetailsUIEvent.CartQuantityChange -> {
                // The count is written to the product first because addToCart builds its request
                // from product.uiState.count.
                uiState.product?.updateCount(it.count)
                addToCart()
            }

            is ProductDetailsUIEvent.UpdateImageIndex -> uiState =
                uiState.copy(selectedImage = it.index)

            is ProductDetailsUIEvent.DismissErrorDialog -> uiState =
                uiState.copy(apiError = null)

            is ProductDetailsUIEvent.SelectOffer -> {
                val product = uiState.product ?: return
                Timber.v("add offer to cart")
                // Set before addToCart so the request carries the new offer id, and so the Success
                // branch can check whether this offer has related products.
                product.changeSelectedOffer(it.offer)
                addToCart()
            }

            is ProductDetailsUIEvent.LoseOffer -> loseOffer(it.cId)

            // RELATED PRODUCTS OF OFFER
            is ProductDetailsUIEvent.AddRelatedProductOfOffer -> {
                offerRelatedProductAction(it.action)
            }

            is ProductDetailsUIEvent.DismissOfferRelatedDialog -> {
                uiRelatedOfferProduct = uiRelatedOfferProduct.copy(showRelatedProductsOfOfferSheet = false)
            }

            is ProductDetailsUIEvent.UpdateRelatedSearch -> {
                // Only search takes the search result. data keeps the full list, which the
                // quantity sum and cart matching rely on.
                uiRelatedOfferProduct = uiRelatedOfferProduct.copy(search = it.data)
            }

            is ProductDetailsUIEvent.DismissStockError -> {
                uiRelatedOfferProduct = uiRelatedOfferProduct.copy(showStockError = false)
            }
        }
    }

    // RELATED PRODUCTS OF OFFER
    private fun offerRelatedProductAction(action: ProductAction.AddToCart) {
        // Related lines are tied to the main product's cart item, so without a main product the
        // sheet is just closed.
        val product = uiState.product ?: run {
            uiRelatedOfferProduct = uiRelatedOfferProduct.copy(showRelatedProductsOfOfferSheet = false)
            return@offerRelatedProductAction
        }
        Timber.v("related count ccc %s", action.product.uiState.count)
        // A zero count on a product that is not in the cart means there is nothing to add or
        // remove.
        if (action.product.uiState.count == 0.0 && action.product.uiState.cartItem == null) {
            Timber.v("related count %s", action.product.uiState.count)
            Timber.v("related cart item %s", action.product.uiState.cartItem)
            return
        } else {
            // Copies the picked state onto the matching entry in data, so the sum below already
            // includes the new count.
            uiRelatedOfferProduct.data?.find { it.id == action.product.id }
                ?.apply { uiState = action.product.uiState }
        }

        // related quantity must not exceed the main product quantity
        val relatedProducts = uiRelatedOfferProduct.data ?: return
        // Example: with a main count of 3, related A at 2 and B at 2 give 4 > 3, which shows the
        // stock error and passes the picked product's existing cart line back to updateCartItem.
        val relatedQuantity: Double = relatedProducts.sumOf { it.uiState.count }
        if (relatedQuantity > product.uiState.count) {
            uiRelatedOfferProduct = uiRelatedOfferProduct.copy(showStockError = true)
            action.product.updateCartItem(action.product.cartItem)
            Timber.v("there 1")
        }
        if (action.product.uiState.count < (action.product.cartItem?.quantity ?: 0.0) && action.product.uiState.count > product.uiState.count) {
            action.product.uiState = action.product.uiState.copy(count = product.uiState.count)
            Timber.v("there 2")
            return
        }
        // Sends when the main count covers the sum, or when the pick lowers the product below its
        // cart quantity, so decreases go through even while the sum is over. Example: main 3, sum
        // 4, picked 1 against a cart line of 2 is sent.
        if (product.uiState.count >= relatedQuantity || action.product.uiState.count < (action.product.cartItem?.quantity
                ?: 0.0)
        ) {
            Timber.v("there 3")
            Timber.v("action product count :%s", action.product.uiState.count)
            addRelatedToCart(
                action.product.apply {
                    // Ties the line to the main product's cart item; 0 when the main product has
                    // no cart line.
                    relatedId = product.uiState.cartItem?.id ?: 0
                },
            )
        }
    }

    /**
     * A new fetch cancels the previous collector, so results from an older id cannot overwrite the
     * state.
     */
    private fun fetchProduct(id: Any) {
        fetchProductJob?.cancel()
        fetchProductJob = productDetailsUseCase.execute(id).onEach { resource ->
            uiState = when (resource) {
                is Resource.Loading -> {
                    // isLoading is true while loading and false once a result arrives.
                    uiState.copy(isLoading = true)
                }

                is Resource.Success -> {
                    // Analytics are logged only when a product was actually returned.
                    resource.data?.let {
                        logger.logViewProduct(it.id, it.name)
                    }
                    uiState.copy(
                        isLoading = false,
                        productNotFound = resource.data == null,
                        product = resource.data
                    )
                        .also {
                            // The secondary lists are loaded with the returned product's id, not
                            // the id that was requested.
                            resource.data?.let {
                                fetchRelatedProduct(id = it.id)
                                fetchFrequentlyProduct(id = it.id)
                            }
                        }
                }

                is Resource.Error -> {
                    // Only a 404 marks the product as not found; other errors keep productNotFound
                    // false and show the error dialog.
                    uiState.copy(
                        isLoading = false,
                        productNotFound = resource.apiError?.code == 404,
                        apiError = resource.apiError
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun addToCart() {
        val product = uiState.product ?: return
        // Nothing is sent unless the product's own validation passes.
        if (!product.validateAddToCart()) return

        addToCartJob?.cancel()
        addToCartJob = viewModelScope.launch {
            if (uiState.product != null) {
                // launchIn(this) ties the collection to addToCartJob, so cancelling that job stops
                // handling of the older response.
                addToCartUseCase.execute(createAddToCartObject(product)).onEach { resource ->
                    when (resource) {
                        is Resource.Loading -> {
                            product.uiState = product.uiState.copy(isLoading = true)
                        }

                        is Resource.Success -> {
                            // Reads the current uiState.product rather than the captured one. The
                            // sheet opens only for a related-products offer with a positive count,
                            // so dropping the product to 0 does not open it.
                            val offer = uiState.product?.uiState?.selectedOffer
                            val quantity = uiState.product?.uiState?.count ?: 0.0
                            if (offer != null && offer.isOfferRelated() && quantity > 0.0) {
                                fetchOfferRelatedProduct(offer.id)
                            }
                            product.uiState = product.uiState.copy(isLoading = false)
                        }

                        is Resource.Error -> {
                            // The product's existing cart line is passed back to updateCartItem
                            // before the error is shown, as observeCartItem does.
                            product.updateCartItem(product.cartItem)
                            product.uiState = product.uiState.copy(isLoading = false)
                            resource.apiError?.apply {
                                // The dialog callbacks are set to empty lambdas here, while
                                // fetchOfferRelatedProduct and loseOffer set action to repeat
                                // their call.
                                action = { }
                                otherAction = { }
                            }
                            uiState = uiState.copy(apiError = resource.apiError)
                        }
                    }
                }.launchIn(this)
            }
        }
    }

    /**
     * Sends one offer-related line, priced through the stored offer and linked through
     * product.relatedId.
     */
    private fun addRelatedToCart(
        product: Product,
    ) {
        if (!product.validateAddToCart()) return

        // Runs only while a main product is loaded.
        uiState.product?.let {
            addToCartUseCase.execute(
                AddToCartRequest(
                    product.id,
                    stockId = product.uiState.selectedStock?.id ?: 0,
                    unitId = product.uiState.selectedUnit?.id ?: 0,
                    stockName = product.uiState.selectedStock?.name ?: "",
                    quantity = product.uiState.count,
                    price = uiRelatedOfferProduct.offer?.let { product.relatedPrice(it) } ?: 0.0,
                    mainPrice = product.uiState.selectedUnit?.price ?: 0.0,
                    offerId = uiRelatedOfferProduct.offer?.id,
                    relatedId = product.relatedId ?: 0,
                    product.name
                )
            ).onEach { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        product.uiState = product.uiState.copy(isLoading = true)
                    }

                    is Resource.Success -> {
                        product.updateCartItem(
                            resource.data?.find {
                                // Picks the line of this product that belongs to the main
                                // product's cart item.
                                it.pId == product.id && it.relatedId == uiRelatedOfferProduct.cId
                            }
                        )
                        product.uiState = product.uiState.copy(isLoading = false)
                        // Sums every cart line tied to the main cart item. Example:
                        // requiredQuantity 3.0 with lines of 1.0 and 2.0 gives 3.0, and the sheet
                        // closes.
                        val relatedCount = resource.data?.filter {
                            it.relatedId == uiRelatedOfferProduct.cId
                        }?.sumOf { it.quantity }
                        if (uiRelatedOfferProduct.requiredQuantity == relatedCount) {
                            uiRelatedOfferProduct = uiRelatedOfferProduct.copy(showRelatedProductsOfOfferSheet = false)
                        }
                    }

                    is Resource.Error -> {
                        product.updateCartItem(product.cartItem)
                        product.uiState =
                            product.uiState.copy(isLoading = false)
                        resource.apiError?.apply {
                            action = { }
                            otherAction = { }
                        }
                        uiState = uiState.copy(apiError = resource.apiError)
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * The price is getCartCurrentPrice, and the offer id is always read from the main product's
     * selected offer.
     */
    private fun createAddToCartObject(product: Product) = AddToCartRequest(
        product.id,
        stockId = product.uiState.selectedStock?.id ?: 0,
        unitId = product.uiState.selectedUnit?.id ?: 0,
        stockName = product.uiState.selectedStock?.name ?: "",
        quantity = product.uiState.count,
        price = product.getCartCurrentPrice(),
        mainPrice = product.uiState.selectedUnit?.price ?: 0.0,
        offerId = uiState.product?.uiState?.selectedOffer?.id,
        relatedId = product.relatedId ?: 0,
        product.name
    )

    /**
     * The list state is replaced on every emission; errors keep any earlier data and only set
     * apiError.
     */
    private fun fetchRelatedProduct(id: Int) {
        relatedProductsUseCase.execute(id).onEach { resource ->
            uiRelatedProduct = when (resource) {
                is Resource.Loading -> uiRelatedProduct.copy(isLoading = true)
                is Resource.Success -> uiRelatedProduct.copy(isLoading = false, data = resource.data)
                is Resource.Error -> uiRelatedProduct.copy(apiError = resource.apiError, isLoading = false)
            }
        }.launchIn(viewModelScope)
    }

    private fun fetchFrequentlyProduct(id: Int) {
        frequentlyProductsUseCase.execute(id).onEach { resource ->
            uiFrequentlyProduct = when (resource) {
                is Resource.Loading -> uiFrequentlyProduct.copy(isLoading = true)
                is Resource.Success -> uiFrequentlyProduct.copy(isLoading = false, data = resource.data)
                is Resource.Error -> uiFrequentlyProduct.copy(apiError = resource.apiError, isLoading = false)
            }
        }.launchIn(viewModelScope)
    }

    // RELATED PRODUCTS OF OFFER
    private fun fetchOfferRelatedProduct(offerId: Int) {
        // On Loading, the sheet opens at once, with requiredQuantity set to the main count (1.0 if
        // no product) and cId set to the main cart item id.
        relatedProductsOfOffer.execute(offerId).onEach { resource ->
            when (resource) {
                is Resource.Loading -> {
                    uiRelatedOfferProduct = uiRelatedOfferProduct.copy(
                        isLoading = true,
                        requiredQuantity = uiState.product?.uiState?.count ?: 1.0,
                        cId = uiState.product?.uiState?.cartItem?.id,
                        showRelatedProductsOfOfferSheet = true,
                        offer = uiState.product?.uiState?.selectedOffer
                    )
                }

                is Resource.Success -> {
                    // Each related product is tagged with the main cart item id, so the relatedId
                    // matching in observeCartItem links it to its cart lines.
                    resource.data?.onEach { product ->
                        product.relatedId = uiState.product?.uiState?.cartItem?.id
                    }

                    uiRelatedOfferProduct = uiRelatedOfferProduct.copy(
                        isLoading = false,
                        data = resource.data,
                        search = resource.data,
                        cId = uiState.product?.uiState?.cartItem?.id
                    )
                    // Restarted so the newly loaded list is matched against the current cart
                    // contents.
                    observeCartItem()
                }

                is Resource.Error -> {
                    uiRelatedOfferProduct = uiRelatedOfferProduct.copy(
                        isLoading = false,
                        apiError = resource.apiError,
                        showRelatedProductsOfOfferSheet = false
                    )
                    resource.apiError?.apply {
                        // The error dialog's action retries this same offer fetch.
                        action = { fetchOfferRelatedProduct(offerId) }
                        otherAction = { }
                    }
                    uiState = uiState.copy(apiError = resource.apiError)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Removes the offer tied to the given cart item id; on success, the product's selected offer
     * is cleared and the sheet is closed.
     */
    private fun loseOffer(cId: Int) {
        val product = uiState.product ?: return
        loseOfferUseCase.execute(LoseOfferRequest(cId)).onEach { resource ->
            when (resource) {
                is Resource.Loading -> {
                    product.uiState = product.uiState.copy(isLoading = true)
                }

                is Resource.Success -> {
                    product.changeSelectedOffer(null)
                    product.uiState = product.uiState.copy(isLoading = false)
                    uiRelatedOfferProduct = uiRelatedOfferProduct.copy(showRelatedProductsOfOfferSheet = false)
                }

                is Resource.Error -> {
                    product.uiState = product.uiState.copy(isLoading = false)
                    resource.apiError?.apply {
                        // The error dialog's action retries the same removal.
                        action = { loseOffer(cId) }
                        otherAction = { }
                    }
                    uiState = uiState.copy(apiError = resource.apiError)
                }
            }
        }.launchIn(viewModelScope)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels every collector that was launched in viewModelScope, including those without a
        // stored job.
        viewModelScope.cancel()
    }

}
