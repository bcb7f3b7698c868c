/*
 * Keeps six composable lambdas for the checkout delivery screen as fields of one object, so each
 * is built once and reused rather than recreated. Between them they draw a loading indicator, two
 * medium-weight section titles, a row confirming that a promo code was applied, a regular-weight
 * text in the secondary typography color, and a promo-code icon. None of them holds state or reads
 * its parameter; each only pulls strings and drawables from resources, so each must run inside
 * composition.
 */
package com.galtevik.ezaby.feature.checkout.delivery.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.compose.ui.loading.ProgressLoading

/**
 * Every val here is read-only and captures nothing, so sharing one instance across recompositions
 * does not change what is drawn.
 */
internal object ComposableSingletonsCheckoutDeliveryScreenKt {
    /**
     * This lambda takes no arguments and only shows ProgressLoading, so it fits any plain
     * composable slot.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-1`: @Composable () -> Unit =
        {
            ProgressLoading()
        }

    /**
     * The AnimatedVisibilityScope parameter matches the content of AnimatedVisibility, but the
     * lambda ignores it and adds no animation of its own.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-2`: @Composable (AnimatedVisibilityScope) -> Unit =
        { _ ->
            Text(
                stringResource(R.string.checkout_screen_address),
                color = typography1Color,
                fontSize = 16.sp,
                fontFamily = fontMedium,
            )
        }

    /**
     * This lambda has the same shape and text style as the one above and differs only in its
     * string resource, so keep the two titles in step when changing their style.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-3`: @Composable (AnimatedVisibilityScope) -> Unit =
        { _ ->
            Text(
                stringResource(R.string.checkout_screen_pharmacy),
                color = typography1Color,
                fontSize = 16.sp,
                fontFamily = fontMedium,
            )
        }

    /**
     * Top padding is applied before fillMaxWidth, so the 16.dp gap sits above a row that spans the
     * full width.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-4`: @Composable (AnimatedVisibilityScope) -> Unit =
        { _ ->
            Row(
                modifier =
                    Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(painter = painterResource(R.drawable.ic_state_complete), contentDescription = "")
                val text = stringResource(R.string.promo_code_applied_success_msg)
                // The Row measures the Image first, so fillMaxWidth gives this text only the width
                // left after the icon, minus 8.dp on each side, and long messages wrap inside that
                // space.
                Text(
                    text,
                    Modifier.padding(start = 8.dp, end = 8.dp).fillMaxWidth(),
                    color = typography3Color,
                    fontSize = 14.sp,
                    fontFamily = fontRegular,
                    textAlign = TextAlign.Start,
                )
            }
        }

    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-5`: @Composable () -> Unit =
        {
            Text(
                stringResource(R.string.checkout_screen_promocode_holder),
                color = typography2Color,
                fontSize = 16.sp,
                fontFamily = fontRegular,
            )
        }

    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-6`: @Composable () -> Unit =
        {
            Image(
                painter = painterResource(R.drawable.ic_promocode_checkout),
                contentDescription = "",
            )
        }
}
