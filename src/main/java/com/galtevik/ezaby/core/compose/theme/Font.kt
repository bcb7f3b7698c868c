/*
 * Wraps each bundled font file in its own single-font FontFamily, so code picks a weight by
 * picking a family.
 */
package com.galtevik.ezaby.core.compose.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import com.galtevik.ezaby.R

val fontRegular = FontFamily(
    Font(R.font.regular)
)

val fontMedium = FontFamily(
    Font(R.font.medium)
)

val fontBold = FontFamily(
    Font(R.font.bold)
)
