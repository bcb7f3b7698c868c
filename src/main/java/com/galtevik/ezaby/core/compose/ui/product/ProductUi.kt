/*
 * Compose building blocks for product cards and horizontal product sections: a rating, an offer
 * badge, current and old prices, loyalty points, an add-to-cart stepper and an animated favourite
 * toggle. None of them keeps its own state. Values come in as parameters, and taps go out through
 * callbacks that carry the requested new value, so the screen changes only after the caller
 * updates its state and recomposes. ProductSection reads a SectionState and shows one of three
 * branches: shimmer placeholders while loading, nothing on error, or a header and a LazyRow built
 * from ProductSectionItem.
 */
package com.galtevik.ezaby.core.compose.ui.product

import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.alt2Color
import com.galtevik.ezaby.core.compose.theme.darkBackground
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.offerBackground
import com.galtevik.ezaby.core.compose.theme.offerTextStyle
import com.galtevik.ezaby.core.compose.theme.primaryColor
import com.galtevik.ezaby.core.compose.theme.rateTextStyle
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.shadowColor
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.ui.price.DiscountPriceElement
import com.galtevik.ezaby.core.compose.ui.price.PriceElement
import com.galtevik.ezaby.core.compose.ui.section.SectionHeader
import com.galtevik.ezaby.core.utils.extention.getDigits
import com.galtevik.ezaby.feature.main.home.domain.model.Section
import com.galtevik.ezaby.feature.main.home.ui.state.SectionState
import com.valentinilk.shimmer.shimmer

/**
 * Shows a star icon and the rate, both in the given color. The user count is appended in
 * parentheses only when it is positive: rate 4.5 with rateUsers 12 gives "4.5(12)", and rateUsers
 * 0 gives "4.5". The rate is a Float printed with its default text form, so 4f shows as "4.0".
 */
@Composable
fun RateElement(
    modifier: Modifier = Modifier,
    color: Color = typography1Color,
    rate: Float = 4.9f,
    rateUsers: Int = 0,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The tint applies the same color to the star as to the text. The empty contentDescription
        // gives the icon no spoken label.
        androidx.compose.foundation.Image(
            painter = painterResource(id = R.drawable.ic_rate),
            contentDescription = "",
            modifier = Modifier.padding(2.dp),
            colorFilter = ColorFilter.tint(color),
        )
        Text(
            text = "$rate${if (rateUsers > 0) "($rateUsers)" else ""}",
            modifier = Modifier.height(15.dp),
            style = rateTextStyle,
            color = color,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Draws a badge with only the top-start and bottom-end corners rounded, on the offer color at 83%
 * alpha. The background comes before the padding in the chain, so it fills the padded area. An
 * empty offer still draws that padded background.
 */
@Composable
fun OfferElement(
    modifier: Modifier = Modifier,
    offer: String = "",
) {
    Text(
        text = offer,
        modifier = modifier
            .background(
                color = offerBackground.copy(alpha = 0.83f),
                shape =
                RoundedCornerShape(
                    topStart = 20.dp,
                    bottomEnd = 20.dp,
                    bottomStart = 0.dp,
                    topEnd = 0.dp
                )
            )
            .padding(start = 8.dp, end = 8.dp, top = 4.dp, bottom = 4.dp),
        style = offerTextStyle,
    )
}

/**
 * The current price and the old price are decided separately, so either one, both or neither can
 * appear.
 */
@Composable
fun ProductPriceElement(
    modifier: Modifier = Modifier,
    price: Double? = null,
    priceBefore: Double? = null
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A null or zero price draws nothing here, not even a placeholder.
        if (price != null && price > 0) {
            PriceElement(
                Modifier.wrapContentSize(),
                price,
                SpanStyle(
                    color = primaryColor,
                    fontSize = 14.sp,
                    fontFamily = fontBold,
                    baselineShift = BaselineShift.None
                )
            )
        }
        // the old price is only shown when it is higher than the current one
        if ((priceBefore ?: 0.0) > 0 && (priceBefore ?: 0.0) > (price ?: 0.0)) {
            // Missing values count as 0. With price 80 and priceBefore 100, both prices show. With
            // priceBefore 100 and price null, only the struck-through 100 shows. With priceBefore
            // 80 and price 100, the old price is hidden.
            DiscountPriceElement(
                modifier = Modifier
                    .padding(start = 6.dp)
                    .align(Alignment.Bottom),
                priceBefore ?: 0.0,
                style = SpanStyle(
                    color = alt2Color,
                    fontSize = 10.sp,
                    fontFamily = fontRegular,
                    baselineShift = BaselineShift.None,
                    textDecoration = TextDecoration.LineThrough
                )
            )
        }
    }
}

/**
 * The loyalty value is a Double printed as is, so the default 8.0 shows as "8.0" next to the star
 * icon.
 */
@Composable
fun LoyaltyPointsElement(
    modifier: Modifier = Modifier,
    loyalty: Double = 8.0
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        androidx.compose.foundation.Image(
            painter = painterResource(id = R.drawable.ic_points_star),
            contentDescription = "",

            modifier = Modifier.size(16.dp)
        )
        Text(
            text = "$loyalty",
            modifier = Modifier
                .height(16.dp)
                .padding(start = 3.dp),
            fontSize = 12.sp,
            color = secondaryColor,
            fontFamily = fontRegular,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Shows an add button when count is 0.0 and a minus/count/plus stepper when count is positive.
 * Taps never change count here. They pass count + step or count - step to action, and a null
 * action makes the taps do nothing. The minus value is not clamped: with count 1.0 and step 1.0 it
 * sends 0.0, and once the caller passes 0.0 back, the add button returns.
 */
@Composable
fun AddToCartElementGrid(
    modifier: Modifier = Modifier,
    count: Double = 0.0,
    step: Double = 1.0,
    action: ((Double) -> Unit)? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // the label keeps its space but is only visible once the product is in the cart
        Text(
            text = stringResource(id = R.string.product_added_to_cart),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = if (count > 0) typography2Color else Color.Transparent,
            fontSize = 10.sp,
            fontFamily = fontRegular,
        )

        // This is an exact equality check. A negative count matches neither branch, so only the
        // hidden label row is drawn.
        if (count == 0.0) {
            Text(
                text = stringResource(id = R.string.product_add_to_cart).uppercase(),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(37.dp)
                    .background(brush = darkBackground, shape = RoundedCornerShape(20.dp))
                    .padding(top = 8.37.dp, start = 0.dp, bottom = 8.37.dp, end = 0.dp)
                    .clickable {
                        action?.invoke(count + step)
                    },
                fontSize = 14.sp,
                fontFamily = fontBold,
                color = screenBackground2,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }

        if (count > 0) {
            // The shadow comes before the background so it follows the same 20dp rounded pill. The
            // 4dp padding insets the two 29dp-high buttons inside the 37dp row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(37.dp)
                    .shadow(
                        elevation = 2.dp,
                        shape = RoundedCornerShape(20.dp),
                    )
                    .background(color = screenBackground, shape = RoundedCornerShape(20.dp))
                    .padding(4.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_minus),
                    contentDescription = "minus",
                    modifier = Modifier
                        .size(width = 45.dp, height = 29.dp)
                        .background(brush = darkBackground, shape = RoundedCornerShape(15.dp))
                        .clickable {
                            action?.invoke(count - step)
                        },
                    contentScale = ContentScale.Inside
                )
                // Two equal-weight spacers push minus and plus to the edges and keep the count
                // centred between them.
                Spacer(Modifier.weight(1f))
                Text(
                    text = count.getDigits(0),
                    fontSize = 14.sp,
                    fontFamily = fontBold,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.weight(1f))
                Image(
                    painter = painterResource(id = R.drawable.ic_plus),
                    contentDescription = "plus",
                    modifier = Modifier
                        .size(width = 45.dp, height = 29.dp)
                        .background(brush = darkBackground, shape = RoundedCornerShape(15.dp))
                        .clickable {
                            action?.invoke(count + step)
                        },
                    contentScale = ContentScale.Inside
                )
            }
        }
    }
}

/**
 * The drawn state follows fav: the animated vector plays toward its end state when fav is true and
 * back when it is false. A tap only reports !fav, so the icon changes only after the caller passes
 * the new value back in.
 */
@Composable
fun FavouriteElement(
    modifier: Modifier = Modifier,
    fav: Boolean,
    favAction: (Boolean) -> Unit
) {
    val composition =
        AnimatedImageVector.animatedVectorResource(R.drawable.ic_favourite)

    // Modifier order sets the geometry. The shadow and the 24dp circle background are drawn first,
    // then 3dp padding leaves an 18dp icon. Because clickable comes after the padding, it covers
    // only that inner area.
    Image(
        painter = rememberAnimatedVectorPainter(composition, fav),
        contentDescription = "",
        modifier = modifier
            .shadow(
                elevation = 2.dp,
                shape = CircleShape,
                ambientColor = shadowColor
            )
            .size(24.dp)
            .background(
                screenBackground,
                CircleShape
            )
            .padding(3.dp)
            .clickable {
                favAction(!fav)
            },
    )
}

/**
 * The modifier parameter goes to the LazyRow, not to the outer Column. seeMore receives the whole
 * Section shown in the header.
 */
@Composable
fun ProductSection(
    modifier: Modifier = Modifier,
    state: SectionState<Section>,
    seeMore: (Section) -> Unit,
    action: (ProductAction) -> Unit
) {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The first matching branch wins. Loading takes priority over error and data, an error
        // state draws nothing, and a state with none of the three draws nothing as well.
        when {

            state.isLoading -> {
                ProductSectionGridLoading()
            }

            state.errorState != null -> {

            }

            state.data != null -> {

                SectionHeader(
                    modifier = Modifier
                        .padding(start = 14.dp, top = 14.dp, end = 14.dp)
                        .fillMaxWidth(),
                    title = state.data.name,
                    moreTitle = stringResource(R.string.home_screen_see_all),
                    seeMore = {
                        seeMore(state.data)
                    }
                )

                // The row is capped at 300dp high and spaces its items 16dp apart.
                LazyRow(
                    modifier = modifier
                        .fillMaxWidth()
                        .heightIn(max = 300.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {

                    // There is one item per product. ProductSectionItem is called with the full
                    // list and action, and its result is invoked with the item scope and the item
                    // index.
                    items(
                        count = state.data.products.size,
                        itemContent = { ProductSectionItem(state.data.products, action)(this, it) },
                    )
                }
            }
        }
    }
}

/**
 * A loading placeholder laid out like ProductSection. A 30dp shimmering bar stands in for the
 * header, and a row built from ProductSectionGridLoadingItems stands in for the products.
 */
@Composable
fun ProductSectionGridLoading(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // shimmer comes last in the chain, so it is applied to the bar after its light grey
        // rounded background.
        Box(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
                .height(30.dp)
                .background(
                    color = Color.LightGray.copy(alpha = 0.35f),
                    shape = RoundedCornerShape(20.dp)
                )
                .shimmer()
        )

        // userScrollEnabled is false, so the placeholders cannot be scrolled. The height cap is
        // 300dp times 8, which is 2400dp.
        LazyRow(
            modifier = modifier
                .padding(8.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(max = 300.dp * 8),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            userScrollEnabled = false,
            content = ProductSectionGridLoadingItems
        )
    }
}
