/*
 * Holds a grid-item lambda that draws one placeholder brand tile: a plain rounded box with no
 * content, sized from the width of its cell.
 */
package com.galtevik.ezaby.core.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galtevik.ezaby.core.compose.theme.screenBackground2

/**
 * The Int index is never read, so every cell looks the same. The height is width / 1.67, so a 167
 * dp wide cell gets a 100 dp tall box filled with screenBackground2 and with 10 dp corners.
 */
internal val brandUiLambda1: @Composable LazyGridItemScope.(Int) -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.67f)
                .background(
                    screenBackground2,
                    RoundedCornerShape(10.dp)
                )
        )
    }
