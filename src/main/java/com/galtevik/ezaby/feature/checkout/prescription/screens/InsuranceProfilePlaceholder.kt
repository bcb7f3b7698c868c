/*
 * Shows a shimmering, rounded 100.dp-tall box that fills the width of a lazy-list item while
 * insurance profiles are loading.
 */
package com.galtevik.ezaby.feature.checkout.prescription.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.valentinilk.shimmer.shimmer

/**
 * The LazyItemScope receiver means it can only be called from inside LazyColumn or LazyRow item
 * content.
 */
@Composable
fun LazyItemScope.InsuranceProfilePlaceholder() {
    // The shadow and the background use the same 20.dp rounded shape, so the shadow's outline
    // matches the filled box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .shadow(
                elevation = 5.dp,
                shape = RoundedCornerShape(20.dp)
            )
            .background(screenBackground, RoundedCornerShape(20.dp))
            .shimmer()
    )
}
