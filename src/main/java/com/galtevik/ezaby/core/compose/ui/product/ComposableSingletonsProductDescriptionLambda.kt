package com.galtevik.ezaby.core.compose.ui.product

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

// "Read more" label shown inside a TextButton.
internal val readMoreLabel: @Composable RowScope.() -> Unit = {
  Text(
    text = stringResource(id = R.string.product_screen_read_more).uppercase(Locale.ROOT),
    color = secondaryColor,
    fontSize = 16.sp,
    fontFamily = fontMedium,
    textAlign = TextAlign.Center,
  )
}
