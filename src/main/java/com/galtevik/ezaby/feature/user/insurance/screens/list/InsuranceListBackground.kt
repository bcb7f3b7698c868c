/*
 * Draws a full-width rounded box filled with the screenBackground4 color; as a LazyItemScope
 * extension it can only be called from inside a lazy list item.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.galtevik.ezaby.core.compose.theme.screenBackground4

@Composable
fun LazyItemScope.InsuranceListBackground() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(2f)
            .background(
                screenBackground4, RoundedCornerShape(20.dp)
            )
    )
}
