/*
 * Draws a shimmering placeholder layout. A full-size column applies the shimmer to four rounded
 * blocks stacked from the top. The blocks are a centred square, a thin bar, a tall block, and a
 * last block that takes the remaining height. Each block has an 8dp margin and a 30dp corner
 * radius.
 */
package com.galtevik.ezaby.feature.product.productdetails.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.valentinilk.shimmer.shimmer

@Composable
fun ProductDetailsLoading() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .shimmer(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding comes before sizing, so the width is 64% of what is left after the two 8dp
        // margins. On a 360dp-wide column that is 0.64 × 344 ≈ 220dp, and aspectRatio(1f) sets the
        // height to match.
        Box(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(0.64f)
                .aspectRatio(1f)
                .background(screenBackground2, shape = RoundedCornerShape(30.dp))
        )
        Box(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
                .height(30.dp)
                .background(screenBackground2, shape = RoundedCornerShape(30.dp))
        )
        Box(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
                .height(200.dp)
                .background(screenBackground2, shape = RoundedCornerShape(30.dp))
        )
        // fillMaxSize takes whatever height is left below the three earlier blocks, so this block
        // grows or shrinks with the screen. Because background follows padding, the 8dp gap stays
        // outside the rounded shape.
        Box(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxSize()
                .background(screenBackground2, shape = RoundedCornerShape(30.dp))
        )
    }
}
