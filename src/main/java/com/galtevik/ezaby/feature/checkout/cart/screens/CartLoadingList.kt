/*
 * Adds five shimmering placeholder boxes to a lazy list, each a rounded, full-width block standing
 * in for a cart card.
 */
package com.galtevik.ezaby.feature.checkout.cart.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galtevik.ezaby.core.compose.theme.disableColor
import com.valentinilk.shimmer.shimmer

private val CartLoadingList: (LazyListScope) -> Unit = { lazyColumn ->
    lazyColumn.items(5) {
        // Padding comes before the size modifiers, so the 2:1 ratio applies to the inner width,
        // and a 360 dp wide list gives a box 332 dp wide and 166 dp tall.
        Box(
            modifier =
                Modifier
                    .padding(14.dp)
                    .fillMaxWidth()
                    .aspectRatio(2f)
                    .background(disableColor, RoundedCornerShape(10.dp))
                    .shimmer(),
        )
    }
}
