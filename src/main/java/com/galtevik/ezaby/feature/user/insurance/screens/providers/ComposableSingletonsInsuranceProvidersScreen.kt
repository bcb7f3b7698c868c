package com.galtevik.ezaby.feature.user.insurance.screens.providers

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
import com.valentinilk.shimmer.shimmer

// Shimmering placeholder cell for the providers grid
internal val providerPlaceholderItem: @Composable LazyGridItemScope.(index: Int) -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.67f)
            .background(color = screenBackground2, shape = RoundedCornerShape(10.dp))
            .shimmer()
    )
}
