/*
 * Defines the closed set of cart screen events: singleton objects for events with no data, and
 * data classes carrying the product, cart item or action each event concerns. Because the class is
 * sealed, a `when` over it can cover every case without an else branch.
 */
package com.galtevik.ezaby.feature.checkout.cart.screens.state

import com.galtevik.ezaby.core.compose.ui.product.ProductAction
import com.galtevik.ezaby.feature.checkout.cart.domain.model.ProductCart
import com.galtevik.ezaby.feature.product.domain.model.Product

sealed class CartEventUi {

    object MoveToCheckOUT : CartEventUi()
    object HideApiError : CartEventUi()

    data class UpdateRelatedSearch(val data: List<Product>) : CartEventUi()
    data class CountChange(val productCart: ProductCart) : CartEventUi()
    data class AddRelatedProductOfOffer(val action: ProductAction.AddToCart) : CartEventUi()
    object FetchCartDetails : CartEventUi()
    object DismissStockError : CartEventUi()
    /**
     * Carries two cart items, the main one and the related one, so the handler receives both
     * together.
     */
    data class RemoveRelatedFromCart(val mainProductCart: ProductCart, val productCart: ProductCart) : CartEventUi()
    object DismissOfferRelatedDialog : CartEventUi()
    data class ReplaceCartItem(val productCart: ProductCart) : CartEventUi()
    data class RemoveFromCart(val productCart: ProductCart) : CartEventUi()
    data class LoseOffer(val cId: Int) : CartEventUi()

}
