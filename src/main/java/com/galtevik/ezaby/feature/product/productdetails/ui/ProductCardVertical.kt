/*
 * Composables for product cards in vertical rows and their loading placeholders.
 * ProductCardVertical draws a real product through ProductElementGrid, and
 * ProductCardVerticalLoading takes its place while data loads. Both use the 0.53 width-to-height
 * ratio, so a row keeps its height when placeholders are swapped for cards.
 */
package com.galtevik.ezaby.feature.product.productdetails.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.galtevik.ezaby.core.compose.ui.product.ProductAction
import com.galtevik.ezaby.core.compose.ui.product.ProductElementGrid
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.valentinilk.shimmer.shimmer

/**
 * Product card of the related and frequently-bought rows, with the same 0.53 aspect ratio as the
 * grid cards.
 */
@Composable
fun ProductCardVertical(modifier: Modifier, product: Product, action: (ProductAction) -> Unit) {
    // aspectRatio is applied after the caller's modifier, so the caller sets the width and the
    // height follows from it. A 165dp width gives about 311dp of height.
    ProductElementGrid(modifier.aspectRatio(0.53f), product, action = action)
}

/**
 * Shimmering placeholder with the size of a product card, shown while products load.
 */
@Composable
fun ProductProgressCard(modifier: Modifier) {
    // The grey fill is drawn before shimmer, so the shimmer animates over the rounded 20dp shape
    // rather than an empty box.
    Box(
        modifier = modifier
            .background(Color.LightGray.copy(alpha = 0.35f), RoundedCornerShape(20.dp))
            .shimmer()
    )
}

/**
 * Placeholder for one card of a related-products row.
 */
@Composable
fun ProductCardVerticalLoading() {
    // The width is fixed at 165dp. At ratio 0.53 that makes the placeholder 165 / 0.53 ≈ 311dp
    // tall, the same size as a real card in that row.
    ProductProgressCard(
        modifier = Modifier
            .width(165.dp)
            .aspectRatio(0.53f)
    )
}
