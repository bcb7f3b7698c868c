/*
 * Holds two prebuilt composable button labels. Each is a bold 14sp Text in secondaryColor that
 * fills the slot width and centres its string. As vals of a singleton, they are created once and
 * reused by every caller.
 */
package com.galtevik.ezaby.core.compose.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.secondaryColor

// Shared text-button labels used by the dialogs in ErrorDialog.
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsErrorDialogKt {
    /**
     * This label pads only at the bottom (24dp). That missing 8dp top padding and its string are
     * the only differences from lambda_2.
     */
    val lambda_1: @Composable (RowScope.() -> Unit) = {
        androidx.compose.material3.Text(
            text = stringResource(R.string.error_dialog_cancel_btn),
            modifier = Modifier
                .padding(bottom = 24.dp)
                .fillMaxWidth(),
            color = secondaryColor,
            fontSize = 14.sp,
            fontFamily = fontBold,
            textAlign = TextAlign.Center
        )
    }

    /**
     * Its padding, width and centring match lambda_1 in ComposableSingletonsDialogUiKt. Edit both
     * together if the two button styles must stay aligned.
     */
    val lambda_2: @Composable (RowScope.() -> Unit) = {
        androidx.compose.material3.Text(
            text = stringResource(R.string.confirm_dialog_refuse_btn),
            modifier = Modifier
                .padding(top = 8.dp, bottom = 24.dp)
                .fillMaxWidth(),
            color = secondaryColor,
            fontSize = 14.sp,
            fontFamily = fontBold,
            textAlign = TextAlign.Center
        )
    }
}
