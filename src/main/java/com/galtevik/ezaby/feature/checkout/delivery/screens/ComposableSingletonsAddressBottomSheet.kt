/*
 * Holds two composable lambdas as fields of one object, so each is built once and the same
 * instance is returned on every read instead of a new lambda on each recomposition. The first
 * draws the content of an add-address button: a plus icon and a bold label, both in the secondary
 * color. The second draws a rounded, shadowed, shimmering card that serves as a loading
 * placeholder. Both read drawables and strings through the composition, so they can only be
 * invoked inside a composable context.
 */
package com.galtevik.ezaby.feature.checkout.delivery.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.valentinilk.shimmer.shimmer

/**
 * Because this is a Kotlin object, its vals are initialised once on first access and then shared
 * by every caller.
 */
internal object ComposableSingletonsAddressBottomSheetKt {
    /**
     * The RowScope parameter makes this lambda fit a Row content slot, but it is ignored, so the
     * caller's Row positions the icon and the text. The Spacer's 8.dp padding applies on every
     * side, which leaves a 16.dp gap between the icon and the label (8 at the start plus 8 at the
     * end).
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-1`: @Composable (RowScope) -> Unit =
        { _ ->
            Icon(
                painter = painterResource(R.drawable.ic_plus),
                contentDescription =
                    "create address",
                tint = secondaryColor,
            )

            Spacer(modifier = Modifier.padding(8.dp))

            @Suppress("ktlint:standard:string-template-indent")
            val text =
                stringResource(
                    R.string.checkout_screen_add_address_btn,
                )
            Text(
                text,
                color = secondaryColor,
                fontSize = 14.sp,
                fontFamily = fontBold,
            )
        }

    // Shimmering placeholder shown while the address list loads
    internal val addressPlaceholderItem: @Composable (LazyItemScope, Int) -> Unit =
        { _, _ ->
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(100.dp)
                        .shadow(5.dp, RoundedCornerShape(20.dp))
                        .background(
                            color = screenBackground,
                            shape = RoundedCornerShape(20.dp),
                        )
                        .shimmer(),
            )
        }
}
