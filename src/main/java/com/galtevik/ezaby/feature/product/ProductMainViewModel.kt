/*
 * Turns product list actions from the UI into cart, favourite and notify requests, plus navigation
 * events. Each use case returns a flow of Resource states. The flow is collected in
 * viewModelScope, and each state is written back into the product's uiState: a loading flag on
 * Loading, and the result or a reset on Success or Error. Favourite and notify first check login
 * and emit MoveToAuth instead when the user is signed out. Navigation events go out through one
 * shared flow that the screen collects.
 */
package com.galtevik.ezaby.feature.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galtevik.ezaby.core.compose.ui.product.ProductAction
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.checkout.cart.data.remote.request.AddToCartRequest
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.AddToCartUseCase
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.galtevik.ezaby.feature.product.domain.usecase.ChangeFavouriteUseCase
import com.galtevik.ezaby.feature.product.domain.usecase.NotifyProductUseCase
import com.galtevik.ezaby.feature.user.profile.domain.usecase.UserUseCase

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class ProductMainViewModel @Inject constructor(
  private val addToCartUseCase: AddToCartUseCase,
  private val changeFavouriteUseCase: ChangeFavouriteUseCase,
  private val userUseCase: UserUseCase,
  private val notifyProductUseCase: NotifyProductUseCase
) : ViewModel() {


  /**
   * With no replay and no buffer, an event emitted while nothing collects is dropped rather than
   * stored.
   */
  private val _navLiveData: MutableSharedFlow<ProductNavigation> by lazy {
    MutableSharedFlow()
  }

  /**
   * Each read returns a read-only view over the same underlying flow.
   */
  val navLiveData: SharedFlow<ProductNavigation>
    get() = _navLiveData.asSharedFlow()

  fun onProductListAction(it: ProductAction) {
    when (it) {
      is ProductAction.AddToNotifyList -> notifyProduct(it.product)
      is ProductAction.ChangeFavourite -> addToFavourite(it.product)
      is ProductAction.AddToCart -> addToCart(it.product)
      is ProductAction.PreviewProduct -> viewModelScope.launch {
        // Navigation is skipped while a cart or notify request for this product is still loading.
        if (!it.product.uiState.isLoading)
          _navLiveData.emit(ProductNavigation.MoveToProduct(it.product.id))
      }
    }
  }

  /**
   * The guards below return without any request when the product is loading, out of stock, or
   * missing a stock or unit. They also return when nothing is in the cart and the count is 0, or
   * when the count equals the cart quantity. For example, cart quantity 2.0 with count 2.0 sends
   * nothing, while count 3.0 sends quantity 3.0. A count of 0 with an existing cart item still
   * passes.
   */
  private fun addToCart(product: Product) {
    if (product.uiState.isLoading)
      return

    if (!product.uiState.hasStock)
      return

    if (product.uiState.selectedStock == null)
      return

    if (product.uiState.selectedUnit == null)
      return

    if (product.uiState.cartItem == null && product.uiState.count == 0.0)
      return

    if (product.uiState.cartItem?.quantity == product.uiState.count)
      return

    addToCartUseCase.execute(
      AddToCartRequest(
        pId = product.id,
        stockId = product.uiState.selectedStock?.id ?: 0,
        unitId = product.uiState.selectedUnit?.id ?: 0,
        stockName = product.uiState.selectedStock?.name ?: "",
        quantity = product.uiState.count,
        price = product.getCartCurrentPrice(),
        mainPrice = product.uiState.selectedUnit?.price ?: 0.0,
        offerId = product.uiState.selectedOffer?.id,
        productName = product.name
      )
    )
      .onEach {
        when (it) {
          is Resource.Loading -> {
            product.uiState = product.uiState.copy(isLoading = true)
          }

          is Resource.Success -> {
            Timber.v("product id:%s", product.id)
            Timber.v("product related id:%s", product.relatedId)
            // The matching cart entry must have the same product id and the same relatedId, with
            // null treated as 0. So a product with relatedId null matches an entry whose relatedId
            // is 0.
            val cartItem = it.data?.find { item ->
              item.pId == product.id && ((item.relatedId
                ?: 0) == (product.relatedId ?: 0))
            }
            Timber.v("product added:%s", cartItem != null)
            // A null cartItem is passed when the returned cart holds no matching entry.
            product.updateCartItem(cartItem)
            product.uiState = product.uiState.copy(isLoading = false)
          }

          is Resource.Error -> {
            // On error, the cart state is reapplied from the product's existing cartItem.
            product.updateCartItem(product.cartItem)
            product.uiState = product.uiState.copy(isLoading = false)
          }
        }
      }
      .launchIn(viewModelScope)
  }

  private fun addToFavourite(product: Product) {
    Timber.v("fav clicked")
    viewModelScope.launch {
      // Signed-out users are sent to auth, and no request is made.
      if (!userUseCase.isUserLogin())
        _navLiveData.emit(ProductNavigation.MoveToAuth)
      else {
        changeFavouriteUseCase.execute(product)
          .onEach {
            Timber.v("result is:%s", it)
            when (it) {
              is Resource.Loading -> product.uiState = product.uiState.copy(isFavLoading = true)

              is Resource.Success -> {
                // The favourite flag is flipped locally on success and is not read from the
                // response data.
                product.uiState = product.uiState.copy(
                  isFavourite = !product.uiState.isFavourite,
                  isFavLoading = false
                )
              }

              is Resource.Error -> product.uiState = product.uiState.copy(
                isFavLoading = false,
                isFavourite = product.uiState.isFavourite
              )
            }
          }
          .launchIn(this)
      }
    }
  }

  private fun notifyProduct(product: Product) {
    viewModelScope.launch {
      if (!userUseCase.isUserLogin())
        _navLiveData.emit(ProductNavigation.MoveToAuth)
      else {
        notifyProductUseCase.execute(
          product
        )
          .onEach {
            when (it) {
              is Resource.Loading -> product.uiState = product.uiState.copy(isLoading = true)
              is Resource.Success -> {
                // The confirmation event is emitted before the loading flag is cleared.
                _navLiveData.emit(ProductNavigation.ProductAddedToNotify)
                product.uiState = product.uiState.copy(isLoading = false)
              }

              is Resource.Error -> product.uiState = product.uiState.copy(isLoading = false)
            }
          }
          .launchIn(viewModelScope)
      }
    }
  }

  override fun onCleared() {
    super.onCleared()
    // Cancelling here stops any cart, favourite or notify collection still running.
    viewModelScope.cancel()
  }
}
