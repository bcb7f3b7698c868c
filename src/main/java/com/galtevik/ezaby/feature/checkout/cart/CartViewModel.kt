/*
 * Keeps the cart screen's state and turns each CartEventUi into use-case calls whose result flows
 * are collected in viewModelScope. A single subscription to the cart-items flow recomputes
 * subtotal and saving and pushes fresh quantities into the displayed products. Each add or delete
 * restarts that subscription through cartObserver. The related-offer sheet is kept in
 * uiRelatedOfferProduct: ReplaceCartItem loads the offer's related products for one main cart
 * item, and AddRelatedProductOfOffer checks the related counts against that item's count before
 * writing. Errors attach retry and dismiss actions to apiError, and navigation flags set by
 * moveToCheckOut are reset by clearNavigation.
 */
package com.galtevik.ezaby.feature.checkout.cart

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtevik.ezaby.core.compose.ui.product.ProductAction
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.checkout.cart.data.remote.request.AddToCartRequest
import com.galtevik.ezaby.feature.checkout.cart.data.remote.request.LoseOfferRequest
import com.galtevik.ezaby.feature.checkout.cart.domain.model.CartItem
import com.galtevik.ezaby.feature.checkout.cart.domain.model.ProductCart
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.AddToCartUseCase
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.CartDetailsUseCase
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.CartItemsUseCase
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.DeleteFromCartUseCase
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.LoseOfferUseCase
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.SyncCartDetailsUseCase
import com.galtevik.ezaby.feature.checkout.cart.screens.state.CartEventUi
import com.galtevik.ezaby.feature.checkout.cart.screens.state.CartState
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.galtevik.ezaby.feature.product.domain.usecase.OfferRelatedProductsUseCase
import com.galtevik.ezaby.feature.product.productdetails.state.RelatedOfferProductsState
import com.galtevik.ezaby.feature.user.profile.domain.model.User
import com.galtevik.ezaby.feature.user.profile.domain.usecase.UserUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

@HiltViewModel
class CartViewModel @Inject constructor(
    private val cartDetailsUseCase: CartDetailsUseCase,
    private val syncCartDetailsUseCase: SyncCartDetailsUseCase,
    private val addToCartUseCase: AddToCartUseCase,
    private val deleteFromCartUseCase: DeleteFromCartUseCase,
    private val cartItemsUseCase: CartItemsUseCase,
    private val userUseCase: UserUseCase,
    private val relatedProductsOfOffer: OfferRelatedProductsUseCase,
    private val loseOfferUseCase: LoseOfferUseCase
) : ViewModel() {

    /**
     * Compose-observable state; every change assigns a new copy so readers recompose, and the
     * internal setter limits assignment to code in the same module.
     */
    var uiState by mutableStateOf(CartState())
        internal set

    var apiExecute by mutableStateOf(true)

    /**
     * State of the related-offer sheet; cId is the cartId of the main cart item the sheet was
     * opened for, and data and search start as the same list.
     */
    var uiRelatedOfferProduct by mutableStateOf(RelatedOfferProductsState())
        internal set

    /**
     * Holds the one live cart-items subscription; cartObserver cancels it before starting another,
     * so emissions are never collected twice.
     */
    private var cartObserverJob: Job? = null

    /**
     * Starts collecting at once. Safe even though offerRelatedLock and uiEventLock are declared
     * below, because cartObserver touches neither.
     */
    init {
        cartObserver()
    }

    /**
     * offerRelatedLock serialises offerRelatedProductAction. uiEventLock serialises onUiEvent
     * dispatch. Coroutines launched inside either run after the lock is released.
     */
    private val offerRelatedLock = Any()
    private val uiEventLock = Any()

    /**
     * Most branches only start flows or coroutines and return at once; their results arrive later,
     * outside uiEventLock.
     */
    fun onUiEvent(it: CartEventUi) {
        synchronized(uiEventLock) {
            when (it) {
                is CartEventUi.DismissOfferRelatedDialog -> {
                    uiRelatedOfferProduct = uiRelatedOfferProduct.copy(showRelatedProductsOfOfferSheet = false)
                }

                is CartEventUi.DismissStockError -> {
                    uiRelatedOfferProduct = uiRelatedOfferProduct.copy(showStockError = false)
                }

                is CartEventUi.ReplaceCartItem -> {
                    fetchOfferRelatedProduct(it.productCart)
                }

                is CartEventUi.AddRelatedProductOfOffer -> {
                    Timber.v("AddRelatedProductOfOffer")
                    // Launched rather than called, so offerRelatedProductAction takes
                    // offerRelatedLock after uiEventLock has been released.
                    viewModelScope.launch {
                        offerRelatedProductAction(it.action)
                    }
                }

                is CartEventUi.RemoveRelatedFromCart -> {
                    deleteRelatedFromCart(it.mainProductCart, it.productCart)
                }

                is CartEventUi.UpdateRelatedSearch -> {
                    uiRelatedOfferProduct = uiRelatedOfferProduct.copy(search = it.data)
                }

                is CartEventUi.HideApiError -> {
                    uiState = uiState.copy(apiError = null)
                }

                is CartEventUi.FetchCartDetails -> {
                    getDetails()
                }

                is CartEventUi.RemoveFromCart -> {
                    val product = it.productCart
                    deleteFromCart(product)
                }

                is CartEventUi.CountChange -> {
                    Timber.v("quantity changed %s", it.productCart.uiState.count)

                    // A positive count adds or updates, e.g. 2.0 goes to addToCart; 0.0 or below
                    // removes the line through the ProductCart overload of deleteFromCart.
                    if ((it.productCart.uiState.count) > 0) {
                        addToCart(it.productCart)
                    } else {
                        deleteFromCart(it.productCart)
                    }
                }

                is CartEventUi.MoveToCheckOUT -> {
                    moveToCheckOut()
                }

                is CartEventUi.LoseOffer -> {
                    loseOffer(it.cId)
                }
            }
        }
    }

    /**
     * Resets all three navigation flags together so a navigation that has been handled does not
     * fire again on the next recomposition.
     */
    fun clearNavigation() {
        uiState = uiState.copy(moveToCheckOut = false, moveToAuth = false, moveToVerified = false)
    }

    private fun moveToCheckOut() {
        viewModelScope.launch {
            // An empty or unloaded cart sets no flag; otherwise an unlogged user goes to auth, a
            // logged-in but unverified user goes to verification, and everyone else goes to
            // checkout.
            if (uiState.items.isNullOrEmpty()) return@launch
            if (!userUseCase.isUserLogin()) {
                uiState = uiState.copy(moveToAuth = true)
                return@launch
            }
            if (userUseCase.isUserLogin() && !userUseCase.isUserVerified()) {
                uiState = uiState.copy(moveToVerified = true)
            } else {
                uiState = uiState.copy(moveToCheckOut = true)
            }
        }

        uiState = uiState.copy(moveToCheckOut = false, moveToAuth = false, moveToVerified = false)
    }

    suspend fun getUser(): User? = userUseCase.invoke()

    /**
     * updateCartJob is captured by the collector, so each emission cancels the previous
     * updateCartItems run and only the latest list finishes being applied; the subtotal is
     * recomputed synchronously for every emission.
     */
    internal fun cartObserver() {
        cartObserverJob?.cancel()
        var updateCartJob: Job? = null
        cartObserverJob = cartItemsUseCase.execute(Unit).onEach {
            calculateSubTotal(it)
            updateCartJob?.cancel()
            updateCartJob = updateCartItems(it)
        }.launchIn(viewModelScope)
    }

    private fun calculateSubTotal(data: List<CartItem>) {
        Timber.v("------------------------------------")
        data.forEach { item ->
            Timber.v("cart item :%s -> %s", item.id, item.quantity)
        }
        // Example: items (quantity 2, price 10, mainPrice 12) and (quantity 1, price 5, mainPrice
        // 5) give subtotal 25 and saving 2×2 + 1×0 = 4; a price above mainPrice makes that line's
        // saving negative.
        val sub = data.sumOf {
            (it.quantity) * (it.price)
        }
        val saved = data.sumOf {
            (it.quantity) * (it.mainPrice - it.price)
        }
        uiState = uiState.copy(
            subtotal = sub, saving = saved
        )
    }

    /**
     * Loading shows the spinner. Success replaces items with the server list and restarts the
     * observer, so quantities are applied to the new ProductCart objects. Error keeps the old
     * items and offers a retry through apiError.
     */
    internal fun getDetails(): Unit = run {
        cartDetailsUseCase.execute(Unit).onEach { resource ->
            when (resource) {
                is Resource.Success -> {
                    uiState = uiState.copy(
                        isLoading = false,
                        cartChangeMessage = resource.data?.message,
                        items = resource.data?.data
                    )
                    cartObserver()
                }

                is Resource.Loading -> {
                    uiState = uiState.copy(
                        isLoading = true
                    )
                }

                is Resource.Error -> {
                    uiState = uiState.copy(
                        isLoading = false,
                        apiError = resource.apiError?.apply {
                            action = RetryGetDetails(this@CartViewModel)
                            otherAction = NoOpGetDetailsAction
                        }
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Same as getDetails but silent: Loading is ignored and isLoading is never touched, so a
     * background sync shows no spinner.
     */
    internal fun syncUpdate(): Unit = run {
        syncCartDetailsUseCase.execute(Unit).onEach { resource ->
            when (resource) {
                is Resource.Success -> {
                    uiState = uiState.copy(
                        cartChangeMessage = resource.data?.message,
                        items = resource.data?.data
                    )
                    cartObserver()
                }

                is Resource.Loading -> {}

                is Resource.Error -> {
                    uiState = uiState.copy(
                        apiError = resource.apiError?.apply {
                            action = RetrySyncUpdate(this@CartViewModel)
                            otherAction = NoOpSyncUpdateAction
                        }
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Does nothing when the product has no cartItem; otherwise deletes by that cart item's id.
     */
    private fun deleteFromCart(product: Product) {
        Timber.v("delete clicked")
        product.uiState.cartItem?.let {
            deleteFromCartUseCase.execute(it.id).onEach(CartViewModelDeleteFromCartHandler(product, this@CartViewModel)::handle).launchIn(viewModelScope)
            cartObserver()
        }
    }

    /**
     * Deletes by the line's cartId, with no guard, because a ProductCart always has a cartId.
     */
    private fun deleteFromCart(product: ProductCart) {
        deleteFromCartUseCase.execute(product.cartId).onEach(CartViewModelDeleteFromCartItemHandler(product, this@CartViewModel)::handle).launchIn(viewModelScope)
        cartObserver()
    }

    /**
     * The main cart item is handed to the handler along with the deleted related line.
     */
    private fun deleteRelatedFromCart(main: ProductCart, product: ProductCart) {
        Timber.v("delete clicked")
        deleteFromCartUseCase.execute(product.cartId).onEach(CartViewModelDeleteRelatedFromCartHandler(product, this@CartViewModel, main)::handle).launchIn(viewModelScope)
        cartObserver()
    }

    private fun addToCart(product: ProductCart) {
        // These guards skip writes that would change nothing. For example, a line with quantity 3
        // and count 3 returns here, and a product with no cartItem and count 0.0 has nothing to
        // remove.
        if (product.uiState.isLoading) return
        if ((product.uiState.selectedStock == null)) return
        if ((product.uiState.selectedUnit == null)) return
        if (product.quantity == product.uiState.count) return
        if ((product.uiState.cartItem == null) && (product.uiState.count == 0.0)) return
        if (product.uiState.cartItem?.quantity == product.uiState.count) return

        // Missing stock or unit ids fall back to 0. When an offer is selected, the request's main
        // price is oldPrice, or currentPrice if that is null; otherwise it is currentPrice.
        addToCartUseCase.execute(
            AddToCartRequest(product.productId, product.uiState.selectedStock?.id ?: 0, product.uiState.selectedUnit?.id ?: 0, product.uiState.selectedStock?.name ?: "", product.uiState.count, product.currentPrice, if (product.uiState.selectedOffer != null) product.oldPrice() ?: product.currentPrice else product.currentPrice, product.uiState.selectedOffer?.id, productName = product.name)
        ).onEach(
            CartViewModelAddToCartHandler(product, this@CartViewModel)::handle
        ).launchIn(viewModelScope)

        cartObserver()
    }

    /**
     * The isActive checks let a newer emission, which cancels this job, stop it partway through
     * the lists.
     */
    private fun updateCartItems(newCart: List<CartItem>) = viewModelScope.launch {
        if (!isActive) return@launch

        uiRelatedOfferProduct.data?.let {
            it.forEach {
                if (!isActive) return@launch
                // Related products match a cart item by pId and by relatedId equal to the sheet's
                // cId; a product with no match receives null.
                it.updateCartItem(newCart.firstOrNull() { item -> item.pId == it.id && item.relatedId == uiRelatedOfferProduct.cId })
            }
        }

        newCart.forEach { item ->
            if (!isActive) return@launch
            // Main lines match by cartId against the cart item id; lines with no matching item
            // keep their current state.
            uiState.items?.firstOrNull {
                (it.cartId == item.id)
            }?.updateCartItem(item)
        }
    }

    private fun offerRelatedProductAction(action: ProductAction.AddToCart) {
        synchronized(offerRelatedLock) {
            // The main cart item the sheet belongs to; if it is gone, the sheet closes and nothing
            // is written.
            val cart = uiState.items?.firstOrNull {
                it.cartId == uiRelatedOfferProduct.cId
            }

            if (cart == null) {
                uiRelatedOfferProduct = uiRelatedOfferProduct.copy(showRelatedProductsOfOfferSheet = false)
                Timber.v("there 4")
                return
            }

            if ((action.product.uiState.count == 0.0) && (action.product.uiState.cartItem == null)) {
                Timber.v("there 1")
                return
            }

            // This compares against action.product.cartItem, while the check above reads
            // uiState.cartItem.
            if ((action.product.uiState.count) == (action.product.cartItem?.quantity)) {
                Timber.v("there 2")
                return
            }

            // Setting a related product's count to zero while it is in the cart removes it through
            // the Product overload of deleteFromCart.
            if ((action.product.uiState.count == 0.0) && (action.product.cartItem != null)) {
                Timber.v("there 3")
                deleteFromCart(action.product)
                return
            }


            //update child item
            uiRelatedOfferProduct.data?.firstOrNull {
                it.id == action.product.id
            }?.let {
                // The new uiState is copied into the listed product first so the sum below
                // includes the count just chosen.
                it.uiState = action.product.uiState
            }

            //find quantity
            uiRelatedOfferProduct.data?.let {
                val totalRelatedQuantity = it.sumOf {
                    it.uiState.count
                }

                // Example: main count 3 and related counts 1, 1 and 2 give a total of 4, which is
                // above 3, so the stock error shows and the product is reset to its cart quantity.
                if (totalRelatedQuantity > cart.uiState.count) {
                    uiRelatedOfferProduct = uiRelatedOfferProduct.copy(showStockError = true)
                    action.product.updateCartItem(action.product.cartItem)
                }

                // A decrease that still leaves this product above the main count is clamped to the
                // main count and not sent, e.g. from 5 to 4 with main count 3 becomes 3.
                if (((action.product.uiState.count) < (action.product.cartItem?.quantity
                        ?: 0.0)) && (action.product.uiState.count > cart.uiState.count)
                ) {
                    action.product.uiState = action.product.uiState.copy(count = cart.uiState.count)
                    return
                }

                //add to cart while within the offer quantity or when decreasing
                if ((cart.uiState.count >= totalRelatedQuantity) || ((action.product.uiState.count) < (action.product.cartItem?.quantity
                        ?: 0.0))
                ) {
                    // The write happens only while the related total fits within the main count,
                    // or when this product is being decreased.
                    addRelatedToCart(action.product, cart.selectedOfferId)
                }
            }
        }
    }

    private fun addRelatedToCart(product: Product, offerId: Int?) {
        // The write is skipped when product.validateAddToCart() returns false.
        if (!product.validateAddToCart()) return
        addToCartUseCase.execute(
            AddToCartRequest(
                pId = product.id,
                stockId = product.uiState.selectedStock?.id ?: 0,
                unitId = product.uiState.selectedUnit?.id ?: 0,
                stockName = product.uiState.selectedStock?.name ?: "",
                quantity = product.uiState.count,
                price = uiRelatedOfferProduct.offer?.let {
                    // The price comes from the sheet's current offer and is 0.0 if no offer is
                    // set.
                    product.relatedPrice(it)
                } ?: 0.0,
                mainPrice = product.uiState.selectedUnit?.price ?: 0.0,
                offerId = offerId,
                relatedId = product.relatedId ?: 0,
                productName = product.name
            )
        ).onEach(CartViewModelAddRelatedToCartHandler(product, this@CartViewModel)::handle).launchIn(viewModelScope)
    }

    internal fun loseOffer(cId: Int) {
        // Nothing is sent when no loaded item has this cartId.
        uiState.items?.firstOrNull {
            it.cartId == cId
        }?.let { cart ->
            loseOfferUseCase.execute(LoseOfferRequest(cId)).onEach(LoseOfferHandler(cart, this@CartViewModel, cId)::invoke).launchIn(viewModelScope)
        }
    }

    internal fun fetchOfferRelatedProduct(product: ProductCart) {
        // Products without a selected offer open no sheet.
        product.selectedOfferId?.let {
            relatedProductsOfOffer.execute(it).onEach { resource ->
                when (resource) {
                    is Resource.Success -> {
                        val cartItems = cartItemsUseCase.getLocalItems()
                        val data = resource.data?.map {
                            it.relatedId = product.cartId
                            // Each related product is tagged with the main line's cartId and then
                            // matched against the local cart by pId and that relatedId, so
                            // quantities already in the cart show in the sheet.
                            it.updateCartItem(cartItems.firstOrNull { item -> item.pId == it.id && item.relatedId == it.relatedId })
                            return@map it
                        }
                        uiRelatedOfferProduct = uiRelatedOfferProduct.copy(isLoading = false, data = data, search = data, cId = product.cartId, showRelatedProductsOfOfferSheet = true, offer = product.uiState.selectedOffer,)
                    }

                    is Resource.Loading -> {
                        // The sheet opens during loading, with requiredQuantity taken from the
                        // main line's count.
                        uiRelatedOfferProduct = uiRelatedOfferProduct.copy(isLoading = true, requiredQuantity = product.uiState.count, cId = product.cartId, showRelatedProductsOfOfferSheet = true, offer = product.uiState.selectedOffer,)
                    }

                    is Resource.Error -> {
                        // On error the sheet closes, and the error is set on both the sheet state
                        // and the screen state, each with its own retry action.
                        uiRelatedOfferProduct = uiRelatedOfferProduct.copy(isLoading = false, apiError = resource.apiError?.apply {
                            action = RetryFetchOfferRelatedProduct(this@CartViewModel, product)
                            otherAction = NoOpFetchOfferRelatedProductAction
                        }, showRelatedProductsOfOfferSheet = false,)
                        uiState = uiState.copy(apiError = resource.apiError?.apply {
                            action = CartViewModelFetchOfferRelatedProductAction(this@CartViewModel, product)
                            otherAction = CartViewModelFetchOfferRelatedProductActionTwo
                        },)
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
}
