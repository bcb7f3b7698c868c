/*
 * Supplies one composable lambda, a bold 14sp "done" label in secondaryColor, for a RowScope slot
 * in a success dialog.
 */
package com.galtevik.ezaby.feature.user.order.screens.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.secondaryColor

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsSuccessReturnOrderDialogKt {
    /**
     * Uses the same 14sp fontBold style as the sheet button labels, so the dialog's button text
     * matches theirs.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-1`: @Composable (RowScope.() -> Unit) =
        {
            Text(
                text = stringResource(R.string.bnt_done),
                color = secondaryColor,
                fontSize = 14.sp,
                fontFamily = fontBold,
            )
        }
}
