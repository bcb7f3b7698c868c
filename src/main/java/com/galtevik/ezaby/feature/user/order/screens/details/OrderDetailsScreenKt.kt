/*
 * Supplies four reusable composable lambdas for an order details screen. Two fill RowScope slots
 * with an icon followed by a label in the error colour, one for cancelling an order and one for
 * returning it. The other two are LazyItemScope items for a list: a section title and a solid
 * one-dp divider. Each is a val on an object, so it is built once and the same instance is reused
 * on every access.
 */
package com.galtevik.ezaby.feature.user.order.screens.details

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.ui.order.DrawStepLine

@Suppress("ktlint:standard:function-naming")
object `ComposableSingletons$OrderDetailsScreenKt` {
    /**
     * The Row places the icon first and the label second. The label's 5dp start padding is the
     * only gap between them. The icon's contentDescription is a fixed literal rather than a string
     * resource, so it stays the same in every locale.
     */
    internal val cancelOrderButtonContent: @Composable (RowScope.() -> Unit) =
        {
            Icon(
                painter = painterResource(R.drawable.ic_cancel),
                contentDescription = "cancel order",
                tint = errorColor,
            )
            Text(
                text = stringResource(R.string.order_list_screen_cancel),
                modifier = Modifier.padding(start = 5.dp),
                color = errorColor,
                fontSize = 14.sp,
                fontFamily = fontBold,
            )
        }

    /**
     * This has the same drawable and layout as cancelOrderButtonContent, and only the description
     * and string differ. A style change made to one must be repeated in the other to keep them
     * matching.
     */
    internal val returnOrderButtonContent: @Composable (RowScope.() -> Unit) =
        {
            Icon(
                painter = painterResource(R.drawable.ic_cancel),
                contentDescription = "return",
                tint = errorColor,
            )
            Text(
                text = stringResource(R.string.order_list_screen_return),
                modifier = Modifier.padding(start = 5.dp),
                color = errorColor,
                fontSize = 14.sp,
                fontFamily = fontBold,
            )
        }

    /**
     * The title fills the row width and is padded 10dp at the start, top and end but not at the
     * bottom, so whatever item follows sits directly under the text. It uses 16sp medium weight in
     * typography1Color, which sets it apart from the 14sp bold button labels.
     */
    internal val orderDetailsTitle: @Composable (LazyItemScope.() -> Unit) =
        {
            Text(
                text = stringResource(R.string.order_details_screen_order_details),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 10.dp,
                            top = 10.dp,
                            end = 10.dp,
                        ),
                color = typography1Color,
                fontSize = 16.sp,
                fontFamily = fontMedium,
            )
        }

    /**
     * The padding comes first in the chain, so the box given to DrawStepLine is the full width and
     * 1dp tall. Together with the 10dp top padding, the item is 11dp high, with the line in its
     * bottom 1dp.
     */
    internal val orderDetailsDivider: @Composable (LazyItemScope.() -> Unit) =
        {
            DrawStepLine(
                modifier =
                    Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth()
                        .height(1.dp),
                dash = false,
                orientation = Orientation.Horizontal,
            )
        }
}
