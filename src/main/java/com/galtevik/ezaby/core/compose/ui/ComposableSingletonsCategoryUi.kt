/*
 * Holds a grid-item lambda that draws a placeholder category card. The card is two light-gray
 * rounded boxes stacked in a column: an image area above a title bar.
 */
package com.galtevik.ezaby.core.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The index is unused, so each cell is identical. The Column wraps its height around the two boxes
 * and centres them horizontally.
 */
internal val categoryUiLambda1: @Composable LazyGridItemScope.(Int) -> Unit = {
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center
        ) {
            // Image area: the height is width / 1.3, so a 130 dp wide cell yields a 100 dp tall
            // box.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.3f)
                    .background(Color.LightGray, RoundedCornerShape(20.dp))
            )
            // Title bar: the padding comes before height and background, so the gray fill covers
            // only the 25 dp bar. The 14 dp above and below stay clear, making the slot 53 dp tall
            // in all.
            Box(
                modifier = Modifier
                    .padding(top = 14.dp, bottom = 14.dp)
                    .fillMaxWidth()
                    .height(25.dp)
                    .background(Color.LightGray, RoundedCornerShape(20.dp))
            )
        }
    }
