/*
 * Renders an add-to-cart control that switches between a full-width "add" button and a
 * minus/count/plus stepper based on the quantity it is given. It keeps no state of its own. The
 * caller passes the current count and step, receives the new target quantity through action, and
 * must supply the updated count on the next recomposition for the view to change.
 */
package com.galtevik.ezaby.feature.product.productdetails.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.darkBackground
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.screenBackground4
import com.galtevik.ezaby.core.compose.theme.shadowColor
import com.galtevik.ezaby.core.compose.theme.typography2Color

/**
 * The action callback receives the new absolute quantity, not a delta. For example, with count 2.0
 * and step 1.0, minus reports 1.0 and plus reports 3.0.
 */
@Composable
fun AddToCartElement(modifier: Modifier = Modifier, count: Double = 0.0, step: Double = 0.0, action: (Double) -> Unit) {
    Column(modifier = modifier
        .background(color = screenBackground4)
        .padding(start = 22.dp, end = 22.dp, top = 20.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The "added" label appears only for a positive count. A negative count shows neither this
        // label nor either of the two animated blocks below.
        if(count > 0)
            Text(text = stringResource(R.string.product_added_to_cart), modifier = Modifier.align(Alignment.CenterHorizontally), color = typography2Color, fontSize = 10.sp, fontFamily = fontRegular)

        // The add button is shown only when count is exactly 0.0. Tapping it reports step as the
        // first quantity, so the default step of 0.0 reports 0.0.
        AnimatedVisibility(visible = count == 0.0, modifier = modifier) {
            Text(
                text = stringResource(R.string.product_add_to_cart).uppercase(),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(brush = darkBackground, shape = RoundedCornerShape(26.dp))
                    .padding(top = 14.dp, bottom = 14.dp)
                    .clickable { action(step) },
                color = screenBackground2,
                fontSize = 14.sp,
                fontFamily = fontBold,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }

        // This condition is the complement of the add button's for any non-negative count, so only
        // one of the two blocks animates in at a time.
        AnimatedVisibility(visible = count > 0, modifier = modifier) {
            Row(
                Modifier
                    .shadow(
                        elevation = 1.dp,
                        shape = RoundedCornerShape(20.dp),
                        spotColor = shadowColor
                    )
                    .zIndex(1f)
                    .fillMaxWidth()
                    .background(color = screenBackground, shape = RoundedCornerShape(26.dp))
                    .padding(7.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically) {
                // Minus reports count - step without clamping, so bounds are the caller's job. If
                // the result comes back as exactly 0.0, the stepper hides and the add button
                // returns.
                Image(
                    painter = painterResource(id = R.drawable.ic_minus),
                    contentDescription = "minus",
                    modifier = Modifier
                        .size(width = 61.dp, height = 38.dp)
                        .background(brush = darkBackground, shape = RoundedCornerShape(15.dp))
                        .clickable { action(count - step) },
                    contentScale = ContentScale.Inside
                )
                // Equal weights on the two spacers keep the count centred between the fixed 61 dp
                // buttons.
                Spacer(modifier = Modifier.weight(1f))
                // toInt truncates toward zero, so a count of 2.7 is displayed as "2".
                Text(text = count.toInt().toString(), fontSize = 14.sp, fontFamily = fontBold, textAlign = TextAlign.Center)
                Spacer(modifier = Modifier.weight(1f))
                // Plus reports count + step. With a step of 0.0 the reported value equals the
                // current count.
                Image(
                    painter = painterResource(id = R.drawable.ic_plus),
                    contentDescription = "plus",
                    modifier = Modifier
                        .size(width = 61.dp, height = 38.dp)
                        .background(brush = darkBackground, shape = RoundedCornerShape(15.dp))
                        .clickable { action(count + step) },
                    contentScale = ContentScale.Inside
                )
            }
        }
    }
}
