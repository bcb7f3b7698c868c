package com.galtevik.ezaby.core.compose.ui.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.shimmer

// Shimmering placeholder item shown while products load.
internal val productPlaceholderItem: @Composable LazyItemScope.(Int) -> Unit = {
  Box(
    modifier = Modifier
      .width(150.dp)
      .height(300.dp)
      .background(Color.LightGray.copy(alpha = 0.35f), RoundedCornerShape(20.dp))
      .padding(8.dp)
      .shimmer(),
  )
}
