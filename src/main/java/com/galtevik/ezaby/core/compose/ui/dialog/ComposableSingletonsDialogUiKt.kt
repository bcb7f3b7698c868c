/*
 * Holds ten prebuilt composable lambdas. Each one emits a single bold 14sp Text whose string comes
 * from a resource. They take a RowScope receiver, so any of them can be passed directly as the
 * content slot of a Material3 button. As vals of a singleton object, each lambda instance is
 * created once and shared by every caller rather than rebuilt on each call. The string is resolved
 * by stringResource during composition, so it follows the current locale and configuration. The
 * colour is either errorColor or secondaryColor from the theme.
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
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.secondaryColor

// Shared text-button labels used by the dialogs in DialogUi.
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsDialogUiKt {
    /**
     * This is the only label in this object that sets a modifier and alignment. fillMaxWidth plus
     * TextAlign.Center centres the text across the whole slot width, and the 8dp top and 24dp
     * bottom padding adds height inside the slot.
     */
    val lambda_1: @Composable (RowScope.() -> Unit) = {
        androidx.compose.material3.Text(
            text = stringResource(R.string.change_branch_dialog_keep_btn),
            modifier = Modifier
                .padding(top = 8.dp, bottom = 24.dp)
                .fillMaxWidth(),
            color = secondaryColor,
            fontSize = 14.sp,
            fontFamily = fontBold,
            textAlign = TextAlign.Center
        )
    }

    /**
     * With no modifier, this label is only as wide as its text, so its position depends on the
     * arrangement of the row that hosts it. The same holds for every label below.
     */
    val lambda_2: @Composable (RowScope.() -> Unit) = {
        androidx.compose.material3.Text(
            text = stringResource(R.string.cart_screen_delete_alart_delete_btn),
            color = errorColor,
            fontSize = 14.sp,
            fontFamily = fontBold
        )
    }

    val lambda_3: @Composable (RowScope.() -> Unit) = {
        androidx.compose.material3.Text(
            text = stringResource(R.string.cart_screen_delete_alart_keep_btn),
            color = secondaryColor,
            fontSize = 14.sp,
            fontFamily = fontBold
        )
    }

    /**
     * lambda_4 and lambda_7 show the same yes string and differ only in colour, so choose between
     * them by the tone the button needs.
     */
    val lambda_4: @Composable (RowScope.() -> Unit) = {
        androidx.compose.material3.Text(
            text = stringResource(R.string.yes),
            color = secondaryColor,
            fontSize = 14.sp,
            fontFamily = fontBold
        )
    }

    val lambda_5: @Composable (RowScope.() -> Unit) = {
        androidx.compose.material3.Text(
            text = stringResource(R.string.no),
            color = errorColor,
            fontSize = 14.sp,
            fontFamily = fontBold
        )
    }

    /**
     * lambda_6 repeats lambda_5's no string in secondaryColor instead of errorColor.
     */
    val lambda_6: @Composable (RowScope.() -> Unit) = {
        androidx.compose.material3.Text(
            text = stringResource(R.string.no),
            color = secondaryColor,
            fontSize = 14.sp,
            fontFamily = fontBold
        )
    }

    val lambda_7: @Composable (RowScope.() -> Unit) = {
        androidx.compose.material3.Text(
            text = stringResource(R.string.yes),
            color = errorColor,
            fontSize = 14.sp,
            fontFamily = fontBold
        )
    }

    /**
     * lambda_8 and lambda_9 are styled identically and differ only in which payment-method string
     * they show.
     */
    val lambda_8: @Composable (RowScope.() -> Unit) = {
        androidx.compose.material3.Text(
            text = stringResource(R.string.order_details_screen_cash_on_delivery),
            color = secondaryColor,
            fontSize = 14.sp,
            fontFamily = fontBold
        )
    }

    val lambda_9: @Composable (RowScope.() -> Unit) = {
        androidx.compose.material3.Text(
            text = stringResource(R.string.order_details_screen_visa_ondelivery),
            color = secondaryColor,
            fontSize = 14.sp,
            fontFamily = fontBold
        )
    }

    /**
     * lambda_2, lambda_5, lambda_7 and this label use errorColor, so changing errorColor in the
     * theme recolours all four at once.
     */
    val lambda_10: @Composable (RowScope.() -> Unit) = {
        androidx.compose.material3.Text(
            text = stringResource(R.string.cancel_reason_sheet_cancel_btn),
            color = errorColor,
            fontSize = 14.sp,
            fontFamily = fontBold
        )
    }
}
