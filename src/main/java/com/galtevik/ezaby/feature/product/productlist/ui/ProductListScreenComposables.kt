/*
 * Provides two shimmering placeholder boxes, one for a lazy list and one for a lazy grid, so
 * loading skeletons match the layout in use. Both draw the same rounded, themed background and
 * differ only in aspect ratio.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.valentinilk.shimmer.shimmer

/**
 * Each lambda takes an Int, matching a lazy item's index, and ignores it, so all placeholders look
 * alike. Width fills the cell and aspectRatio sets height: with 2.5, a 100 dp wide row is 40 dp
 * tall; with 0.53, a 100 dp wide grid cell is about 189 dp tall.
 */
object `ComposableSingletons$ProductListScreenKt` {
    // Shimmering placeholder for a list item while products load
    internal val listPlaceholderItem: @Composable LazyItemScope.(Int) -> Unit = {
        Box(
            Modifier
                .fillMaxWidth()
                .aspectRatio(2.5f)
                .background(screenBackground2, RoundedCornerShape(20.dp))
                .shimmer()
        )
    }

    // Shimmering placeholder for a grid item while products load
    internal val gridPlaceholderItem: @Composable LazyGridItemScope.(Int) -> Unit = {
        Box(
            Modifier
                .fillMaxWidth()
                .aspectRatio(0.53f)
                .background(screenBackground2, RoundedCornerShape(20.dp))
                .shimmer()
        )
    }
}
