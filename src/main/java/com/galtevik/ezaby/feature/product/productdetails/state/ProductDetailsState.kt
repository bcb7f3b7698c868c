/*
 * Immutable snapshot of the product details screen; its defaults describe an idle screen with no
 * product, no error and the first image selected.
 */
package com.galtevik.ezaby.feature.product.productdetails.state

import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.product.domain.model.Product

data class ProductDetailsState(
  val isLoading: Boolean = false,
  val productNotFound: Boolean = false,
  val product: Product? = null,
  val apiError: APIError? = null,
  val selectedImage: Int = 0,
)
