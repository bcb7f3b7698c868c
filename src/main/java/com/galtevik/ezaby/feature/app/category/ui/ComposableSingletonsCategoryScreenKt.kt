/*
 * Provides one prebuilt composable lambda, held as a field of a singleton object so the same
 * instance is reused instead of being created anew each time.
 */
package com.galtevik.ezaby.feature.app.category.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import java.util.Locale

/**
 * Shared composable content for the category screen's "see all products" button.
 */
object ComposableSingletonsCategoryScreenKt {
  /**
   * Runs in a RowScope, as a button's content does. The label is uppercased with Locale.ROOT so
   * the casing does not depend on the device language.
   */
  internal val lambda1: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.category_screen_see_all_product).uppercase(Locale.ROOT),
      color = secondaryColor,
      fontSize = 16.sp,
      fontFamily = fontMedium,
      textAlign = TextAlign.Center
    )
  }
}
