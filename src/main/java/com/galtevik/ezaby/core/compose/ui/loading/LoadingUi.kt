/*
 * Draws a circular spinner in the theme's secondary color, either inline with the caller's
 * modifier or inside a modal dialog that back presses and outside taps do not close.
 */
package com.galtevik.ezaby.core.compose.ui.loading

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.galtevik.ezaby.core.compose.theme.secondaryColor

/**
 * Circular progress indicator — loading spinner.
 */
@Composable
fun ProgressLoading(modifier: Modifier = Modifier) {
    CircularProgressIndicator(
        modifier = modifier,
        color = secondaryColor
    )
}

/**
 * Loading dialog that cannot be dismissed by the user.
 */
@Composable
fun LoadingDialog() {
    // Both dismiss flags are off and onDismissRequest does nothing, so the dialog goes away only
    // when the caller stops composing LoadingDialog.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        ProgressLoading()
    }
}
