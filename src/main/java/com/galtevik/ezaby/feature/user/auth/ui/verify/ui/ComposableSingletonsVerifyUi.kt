/*
 * Holds one composable lambda that draws a single centered "." in the medium font at 14sp with the
 * tertiary typography color, filling all the space its parent allows.
 */
package com.galtevik.ezaby.feature.user.auth.ui.verify.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.typography3Color

object ComposableSingletonsVerifyUiKt {
    /**
     * Stored once as a val on the object, so every use shares the same lambda instance.
     */
    internal val emptyDigitPlaceholder: @Composable () -> Unit = {
        Text(
            text = ".",
            modifier = Modifier.fillMaxSize(),
            color = typography3Color,
            fontSize = 14.sp,
            fontFamily = fontMedium,
            textAlign = TextAlign.Center
        )
    }
}
