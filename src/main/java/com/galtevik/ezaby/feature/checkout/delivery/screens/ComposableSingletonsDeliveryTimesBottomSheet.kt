/*
 * Provides three composable lambdas for the delivery times bottom sheet, held in one object so
 * that each instance is created once and reused. Two of them draw centered bold headings from
 * string resources and ignore the LazyItemScope they take, matching a single lazy-list item. The
 * third takes a scope and an index, ignores both, and draws the same shimmering, outlined pill for
 * every index as a loading placeholder. Its width is 70% of what remains after 8.dp of padding on
 * each side: in a 360.dp list that is (360 − 16) × 0.7 ≈ 240.8.dp.
 */
package com.galtevik.ezaby.feature.checkout.delivery.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.valentinilk.shimmer.shimmer

internal object ComposableSingletonsDeliveryTimesBottomSheetKt {
    /**
     * Padding comes before fillMaxWidth, so the 16.dp inset lies outside the area used for
     * centering, and the label is centered within the full width minus 32.dp.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-1`: @Composable (LazyItemScope) -> Unit =
        { _ ->
            @Suppress("ktlint:standard:string-template-indent")
            val text =
                stringResource(
                    R.string.delivery_times_bottom_sheet_select_day,
                )
            Text(
                text,
                modifier =
                    Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                color = typography3Color,
                fontSize = 14.sp,
                fontFamily = fontBold,
                textAlign = TextAlign.Center,
            )
        }

    // Shimmering placeholder shown while the delivery slots load
    internal val deliveryTimePlaceholderItem: @Composable (LazyItemScope, Int) -> Unit =
        { _, _ ->
            Box(
                modifier =
                    Modifier
                        .padding(8.dp)
                        .fillMaxWidth(0.7f)
                        .height(50.dp)
                        .background(
                            color = screenBackground,
                            shape = RoundedCornerShape(20.dp),
                        ).border(
                            width = 2.dp,
                            color = secondaryColor,
                            shape = RoundedCornerShape(20.dp),
                        )
                        .shimmer(),
            )
        }

    /**
     * This heading has the same style and layout as the day heading above and differs only in its
     * string resource, so any change to one heading's look needs repeating in the other.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-3`: @Composable (LazyItemScope) -> Unit =
        { _ ->
            @Suppress("ktlint:standard:string-template-indent")
            val text =
                stringResource(
                    R.string.delivery_times_bottom_sheet_select_time,
                )
            Text(
                text,
                Modifier.padding(16.dp).fillMaxWidth(),
                color = typography3Color,
                fontSize = 14.sp,
                fontFamily = fontBold,
                textAlign = TextAlign.Center,
            )
        }
}
