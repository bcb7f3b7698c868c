package com.galtevik.ezaby.feature.checkout.delivery.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.priceStyle
import com.galtevik.ezaby.core.compose.theme.discountPriceStyle
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.compose.ui.price.DiscountPriceElement
import com.galtevik.ezaby.core.compose.ui.price.PriceElement
import com.galtevik.ezaby.core.compose.ui.price.UnKnowPriceElement
import com.galtevik.ezaby.feature.checkout.delivery.domain.model.CartSummary
import com.valentinilk.shimmer.shimmer

// Payment summary composable, which lays out subtotal, delivery fees, savings, promo code and total.
// While the summary is not loaded yet, a shimmering placeholder is shown instead.
@Composable
fun PaymentSummary(modifier: Modifier = Modifier.fillMaxWidth(), isDelivery: Boolean, cartSummary: CartSummary?) {
    // A Box with no children has no height of its own, so aspectRatio(3f) sizes the shimmer
    // placeholder from its width. For example, 360dp wide gives 120dp tall.
    if (cartSummary == null) {
        Box(modifier = modifier
            .aspectRatio(3f)
            .shimmer())
    } else {

        Column(
            modifier = modifier.padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.checkout_screen_summary_section_title),
                color = typography1Color,
                fontSize = 16.sp,
                fontFamily = fontMedium
            )
            Row(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.checkout_screen_subtotal),
                    color = typography2Color,
                    fontSize = 14.sp,
                    fontFamily = fontRegular
                )
                // The weighted Spacer takes the leftover width, which pushes the price to the end
                // edge of the row.
                Spacer(modifier = Modifier.weight(1f))
                // A null subtotal counts as 0.0. Any value that is not above zero shows
                // UnKnowPriceElement instead of a price, so a zero amount is never printed.
                if ((cartSummary.subTotal ?: 0.0) > 0.0) PriceElement(priceValue = cartSummary.subTotal ?: 0.0, price = priceStyle) else UnKnowPriceElement()
            }
            // Without delivery, the fee row and its hint text are both left out, not shown as
            // empty.
            if (isDelivery) {
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(R.string.checkout_screen_delivery_fees),
                        color = typography2Color,
                        fontSize = 14.sp,
                        fontFamily = fontRegular
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The delivery fee follows the subtotal rule, so a fee of 0.0 shows as unknown
                    // rather than as free.
                    if ((cartSummary.deliveryFees ?: 0.0) > 0.0) PriceElement(priceValue = cartSummary.deliveryFees ?: 0.0, price = priceStyle) else UnKnowPriceElement()
                }
                Text(
                    text = stringResource(R.string.checkout_screen_delivery_fees_hint),
                    modifier = Modifier.fillMaxWidth(),
                    color = typography3Color,
                    fontSize = 10.sp,
                    fontFamily = fontRegular,
                    textAlign = TextAlign.Start
                )
            }
            // The savings row is left out entirely when saving is null, zero or negative. The
            // subtotal, fee and total rows instead show UnKnowPriceElement in that case.
            if ((cartSummary.saving ?: 0.0) > 0.0) {
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(R.string.checkout_screen_saving),
                        color = typography2Color,
                        fontSize = 14.sp,
                        fontFamily = fontRegular
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    DiscountPriceElement(priceValue = cartSummary.saving ?: 0.0, price = discountPriceStyle)
                }
            }
            // The promo code row follows the same rule as savings: it is only shown for a positive
            // promCode, and null counts as 0.0.
            if ((cartSummary.promCode ?: 0.0) > 0.0) {
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(R.string.checkout_screen_Promo_code_fees),
                        color = typography2Color,
                        fontSize = 14.sp,
                        fontFamily = fontRegular
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    DiscountPriceElement(priceValue = cartSummary.promCode ?: 0.0, price = discountPriceStyle)
                }
            }
            Row(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.checkout_screen_total),
                    color = typography1Color,
                    fontSize = 16.sp,
                    fontFamily = fontRegular
                )
                Spacer(modifier = Modifier.weight(1f))
                // The total uses priceStyle enlarged to 16sp so it matches its 16sp label. A null
                // or non-positive total shows as unknown.
                if ((cartSummary.total ?: 0.0) > 0.0) PriceElement(priceValue = cartSummary.total ?: 0.0, price = priceStyle.copy(fontSize = 16.sp)) else UnKnowPriceElement()
            }
        }
    }
}
