/*
 * Renders the product details section as three independent composables: a price-and-offer row, a
 * name row with a share icon above a stock status label, and a tab row for picking a product unit.
 * Each reads only the Product or unit list it is given and holds no state of its own. User actions
 * are not handled here; the share tap and the unit choice go back to the caller through the
 * shareAction and onChange lambdas.
 */
package com.galtevik.ezaby.core.compose.ui.product

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.alt2Color
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.ui.TabElement
import com.galtevik.ezaby.core.utils.extention.roundPrice
import com.galtevik.ezaby.core.utils.extention.roundPriceDetails
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.galtevik.ezaby.feature.product.domain.model.ProductUnit

import timber.log.Timber

/**
 * The whole price block is skipped when stock is null or empty, but the offer badge on the right
 * is still drawn. The currency default is read from string resources when the composable is
 * called.
 */
@Composable
fun ProductDetailsPriceAndOffer(
    modifier: Modifier,
    product: Product,
    currency: String = stringResource(id = R.string.default_currency)
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // price -------------------------------------------
        if (!product.stock.isNullOrEmpty()) {
            // The current price is shown only when it is above zero; at zero or below it
            // disappears, while the struck-through old price can still appear on its own.
            if (product.getCurrentPrice() > 0)
                Text(
                    text = buildAnnotatedString {
                        // Currency goes in a smaller 14sp superscript span, followed by the 20sp
                        // amount formatted with roundPriceDetails; the two Timber lines only log
                        // the raw and roundPrice forms of the same value.
                        withStyle(
                            style = SpanStyle(
                                color = typography1Color,
                                fontSize = 14.sp,
                                fontFamily = fontMedium,
                                baselineShift = BaselineShift.Superscript
                            ),
                            block = {
                                append(currency)
                            }
                        )
                        withStyle(
                            style = SpanStyle(
                                color = typography1Color,
                                fontSize = 20.sp,
                                fontFamily = fontMedium,
                                baselineShift = BaselineShift.None
                            ),
                            block = {
                                Timber.v("unit price:%s", product.getCurrentPrice())
                                Timber.v("unit price:%s", product.getCurrentPrice().roundPrice())
                                append(product.getCurrentPrice().roundPriceDetails())
                            }
                        )
                    },
                    modifier = Modifier.padding(start = 10.dp, top = 6.dp)
                )
            // The old price is struck through only when it is positive and differs from the
            // current price: current 80 and old 100 shows both, while current 100 and old 100
            // shows only the current price.
            if (product.oldPrice() > 0 && product.getCurrentPrice() != product.oldPrice())
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = alt2Color,
                                fontSize = 14.sp,
                                fontFamily = fontRegular,
                                baselineShift = BaselineShift.Superscript,
                                textDecoration = TextDecoration.LineThrough
                            ),
                            block = {
                                append(currency)
                            }
                        )
                        // This amount is formatted with roundPrice, not the roundPriceDetails used
                        // for the current price, and is aligned to the row bottom rather than
                        // centred.
                        withStyle(
                            style = SpanStyle(
                                color = alt2Color,
                                fontSize = 14.sp,
                                fontFamily = fontRegular,
                                baselineShift = BaselineShift.None,
                                textDecoration = TextDecoration.LineThrough
                            ),
                            block = {
                                append(product.oldPrice().roundPrice())
                            }
                        )
                    },
                    modifier = Modifier
                        .padding(5.dp)
                        .align(Alignment.Bottom)
                )
        }

        // The weighted spacer takes all free width, so the offer badge sits at the right end even
        // when no price is drawn.
        Spacer(modifier = Modifier.weight(1f))

        // offer -------------------------------------------
        product.offer?.firstOrNull()?.let {
            // Only the first entry of a non-null, non-empty offer list is shown; any later offers
            // are ignored.
            OfferElement(Modifier.align(Alignment.Bottom), it.name)
        }
    }
}

@Composable
fun ProductDetails(modifier: Modifier, product: Product, shareAction: () -> Unit) {
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight makes the name fill the width left by the icon, so a long name wraps
            // instead of pushing the share icon off the row.
            Text(
                text = product.name,
                modifier = Modifier
                    .padding(start = 10.dp, top = 10.dp, end = 10.dp)
                    .weight(1f),
                color = typography1Color,
                fontSize = 16.sp,
                fontFamily = fontMedium
            )

            // The icon has an empty contentDescription, and tapping it only calls shareAction.
            Image(
                painter = painterResource(id = R.drawable.ic_share),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 10.dp, end = 10.dp)
                    .size(width = 26.4.dp, height = 24.dp)
                    .clickable { shareAction() }
            )
        }

        Row(
            modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This spacer pushes the stock label to the right edge.
            Spacer(modifier = Modifier.weight(1f))

            // Both the label, read from a string resource id, and its colour come from the
            // product's stock helpers.
            Text(
                text = stringResource(id = product.getStockTitle()),
                modifier = Modifier
                    .padding(end = 10.dp),
                color = product.getStockTitleColor(),
                fontSize = 12.sp,
                fontFamily = fontRegular
            )
        }
    }
}

@Composable
fun ProductDetailsUnit(
    modifier: Modifier, data: List<ProductUnit>, unit: ProductUnit?,
    onChange: (ProductUnit) -> Unit
) {
    // A null unit name becomes an empty title rather than being dropped, so tab positions stay
    // equal to indices in data.
    val titleList = data.map { it.name ?: "" }
    // The match is by id, so it gives -1 when unit is null or no entry has the same id, and that
    // -1 is passed to TabElement unchanged.
    val index = data.indexOfFirst {
        unit != null && it.id == unit.id
    }
    // The tapped position indexes straight into data, so onChange receives the ProductUnit shown
    // in that tab.
    TabElement(modifier, titleList, index) { position ->
        onChange(data[position])
    }
}
