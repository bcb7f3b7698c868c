/*
 * Lists the actions a product UI can emit, each carrying the Product it concerns.
 */
package com.galtevik.ezaby.core.compose.ui.product

import com.galtevik.ezaby.feature.product.domain.model.Product

/**
 * Because it is sealed, an exhaustive when over it needs no else branch.
 */
sealed class ProductAction {
  data class ChangeFavourite(val product: Product) : ProductAction()
  data class AddToCart(val product: Product) : ProductAction()
  data class AddToNotifyList(val product: Product) : ProductAction()
  data class PreviewProduct(val product: Product) : ProductAction()
}
