package com.galtevik.ezaby.feature.main.home.domain.model

import com.galtevik.ezaby.feature.checkout.cart.domain.model.CartItem
import com.galtevik.ezaby.feature.product.domain.model.Product

data class Section(
    val id: Int,
    val name: String,
    val products: List<Product>
) {
    /**
     * Only the first matching cart item per product is used.
     */
    fun updateProductCart(items: List<CartItem>) {
        for (product in products) {
            // Match on product id and related id, treating a missing related id as 0
            val item = items.firstOrNull { item ->
                item.pId == product.id && (product.relatedId
                    ?: 0) == (item.relatedId ?: 0)
            }
            // Every product gets this call, with null when no cart item matches.
            product.updateCartItem(item)
        }
    }
}
