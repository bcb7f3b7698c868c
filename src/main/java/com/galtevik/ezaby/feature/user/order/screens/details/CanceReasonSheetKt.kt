/*
 * Supplies three composable lambdas for a cancel-reason sheet: a grey shimmering chip used as a
 * placeholder list item, and two bold 14sp button labels, a red cancel label and a
 * secondary-coloured keep-order label. Each lambda is a val on an object, so it is created once,
 * on first access to the object, and that same instance is handed out every time.
 */
package com.galtevik.ezaby.feature.user.order.screens.details

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.disableBorderColor
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.valentinilk.shimmer.shimmer

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsCanceReasonSheetKt {
    /**
     * The Int receiver argument (the item index) is ignored, so every placeholder looks the same.
     * The corner radius of 15dp is half the 30dp height, which makes the chip's ends fully round.
     * Clip comes before shimmer in the chain, so the shimmer stays inside the rounded shape.
     * drawRect fills the whole canvas, and the clip is what gives it its shape.
     */
    internal val reasonPlaceholderItem: @Composable (LazyItemScope.(Int) -> Unit) =
        {
            Canvas(
                modifier =
                    Modifier
                        .size(width = 80.dp, height = 30.dp)
                        .clip(RoundedCornerShape(15.dp))
                        .shimmer(),
                onDraw = {
                    drawRect(disableBorderColor)
                },
            )
        }

    /**
     * Shares its size and font with `lambda-3`, so the two sheet buttons differ only in text and
     * colour, with red marking the destructive choice.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-2`: @Composable (RowScope.() -> Unit) =
        {
            Text(
                text = stringResource(R.string.cancel_reason_sheet_cancel_btn),
                color = errorColor,
                fontSize = 14.sp,
                fontFamily = fontBold,
            )
        }

    /**
     * Keep-order label in secondaryColor. Changing its size or font without changing `lambda-2`
     * would make the two buttons mismatch.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-3`: @Composable (RowScope.() -> Unit) =
        {
            Text(
                text = stringResource(R.string.cancel_reason_sheet_keep_order_btn),
                color = secondaryColor,
                fontSize = 14.sp,
                fontFamily = fontBold,
            )
        }
}
