/*
 * Closed set of actions for the product details screen, such as fetching a product, choosing or
 * dropping offers, changing cart quantity, moving between images and closing dialogs. Because the
 * class is sealed, a when over these events can be exhaustive without an else branch.
 */
package com.galtevik.ezaby.feature.product.productdetails.state

import com.galtevik.ezaby.core.compose.ui.product.ProductAction
import com.galtevik.ezaby.feature.product.domain.model.Offer
import com.galtevik.ezaby.feature.product.domain.model.Product

sealed class ProductDetailsUIEvent {
  data class FetchProduct(val id: Any) : ProductDetailsUIEvent()
  data class SelectOffer(val offer: Offer) : ProductDetailsUIEvent()
  data class LoseOffer(val cId: Int) : ProductDetailsUIEvent()
  data class AddRelatedProductOfOffer(val action: ProductAction.AddToCart) : ProductDetailsUIEvent()
  data class UpdateRelatedSearch(val data: List<Product>) : ProductDetailsUIEvent()
  data class CartQuantityChange(val count: Double) : ProductDetailsUIEvent()
  data class UpdateImageIndex(val index: Int) : ProductDetailsUIEvent()
  /**
   * Events that carry no data are singleton objects, so each one is a single shared instance.
   */
  object DismissStockError : ProductDetailsUIEvent()
  object DismissOfferRelatedDialog : ProductDetailsUIEvent()
  object DismissErrorDialog : ProductDetailsUIEvent()
}
