/*
 * Builds lazy-list item content that draws the cart product at each index as a full-width card, so
 * every index passed in must lie within items.
 */
package com.galtevik.ezaby.feature.checkout.cart.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galtevik.ezaby.feature.checkout.cart.CartViewModel
import com.galtevik.ezaby.feature.checkout.cart.compose.CardProductCartView
import com.galtevik.ezaby.feature.checkout.cart.domain.model.ProductCart

internal fun CartDetailsItemContent(
    items: List<ProductCart>,
    viewModel: CartViewModel,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    CardProductCartView(Modifier.fillMaxWidth(), item, CartDetailsActionHandler(viewModel))
}
