/*
 * Supplies two bold 14sp button labels for a return-order sheet: a red return label and a
 * secondary-coloured keep-order label. The keep-order label reuses the cancel-reason sheet's
 * string, so any change to that text affects both sheets.
 */
package com.galtevik.ezaby.feature.user.order.screens.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.secondaryColor

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsReturnOrderSheetKt {
    /**
     * Uses the same order_list_screen_return string as returnOrderButtonContent, but without its
     * icon or padding.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-1`: @Composable (RowScope.() -> Unit) =
        {
            Text(
                text = stringResource(R.string.order_list_screen_return),
                color = errorColor,
                fontSize = 14.sp,
                fontFamily = fontBold,
            )
        }

    /**
     * Matches `lambda-3` in the cancel-reason object in text, colour, size and font, so the
     * keep-order button looks the same on both sheets.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-2`: @Composable (RowScope.() -> Unit) =
        {
            Text(
                text = stringResource(R.string.cancel_reason_sheet_keep_order_btn),
                color = secondaryColor,
                fontSize = 14.sp,
                fontFamily = fontBold,
            )
        }
}
