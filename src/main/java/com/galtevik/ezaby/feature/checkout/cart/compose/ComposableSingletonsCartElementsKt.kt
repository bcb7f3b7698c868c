package com.galtevik.ezaby.feature.checkout.cart.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.white

/**
 * The icon lambdas are object properties created once, so every quantity button reuses the same
 * instances with a white tint.
 */
internal object ComposableSingletonsCartElementsKt {
  // Icon content of the quantity decrease button
  internal val lambda_1: @Composable () -> Unit = {
      Icon(painter = painterResource(id = R.drawable.ic_minus), contentDescription = "minus",
          tint = white)
  }

  // Icon content of the quantity increase button
  internal val lambda_2: @Composable () -> Unit = {
      Icon(painter = painterResource(id = R.drawable.ic_plus), contentDescription = "plus", tint =
          white)
  }
}
