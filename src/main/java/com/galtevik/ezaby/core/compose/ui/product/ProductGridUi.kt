/*
 * Draws one product as a grid card and sends every user intent as a ProductAction through the
 * single action callback. The only direct change it makes to the product is updateCount. The card
 * stacks four parts: an image area with flag, favourite and offer overlays; the name; a price row
 * chosen by whether an offer argument is given; and a bottom control chosen by loading and stock
 * state. Cart changes go the long way: the count control changes uiState.count, and the effect
 * keyed on that count then sends AddToCart.
 */
package com.galtevik.ezaby.core.compose.ui.product

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.bg_gradient3
import com.galtevik.ezaby.core.compose.theme.discountPriceStyle
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.priceStyle
import com.galtevik.ezaby.core.compose.theme.primaryColor
import com.galtevik.ezaby.core.compose.theme.productTextStyle
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.dialog.ConfirmNotifyAvailability
import com.galtevik.ezaby.core.compose.ui.loading.ProgressLoading
import com.galtevik.ezaby.core.compose.ui.price.DiscountPriceElement
import com.galtevik.ezaby.core.compose.ui.price.PriceElement
import com.galtevik.ezaby.core.utils.extention.getColor
import com.galtevik.ezaby.feature.product.domain.model.ImageType
import com.galtevik.ezaby.feature.product.domain.model.Offer
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import timber.log.Timber

/**
 * Draws the card only; which price row and which bottom control appear is decided entirely by the
 * offer argument and by product.uiState, hasStock and stock.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ProductElementGrid(modifier: Modifier, product: Product, offer: Offer? = null, action: (ProductAction) -> Unit) {
    // Keyed on uiState.count, so the effect runs on first composition and again each time a
    // composition sees a different count. AddToCart is therefore sent both when the card first
    // appears and after every count change. Nothing needs cleanup, so onDispose is left empty.
    DisposableEffect(product.uiState.count) {
        Timber.v("product count launch effect:%s", product.uiState.count)
        action(ProductAction.AddToCart(product))
        onDispose {

        }
    }

    // Tapping anywhere on the card that is not a more specific clickable child opens the preview.
    // The Card content is a ColumnScope, which is why align and weight work on the children below.
    Card(
        modifier = modifier.clickable { action(ProductAction.PreviewProduct(product)) },
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = screenBackground
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 3.dp
        )
    ) {
        // The aspect ratio is width over height, so a 176dp wide card gets a 160dp tall image
        // area. The white background and border use the same 20dp corner as the card.
        Box(modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.1f)
            .background(Color.White, RoundedCornerShape(20.dp))
            .border(1.dp, white, RoundedCornerShape(20.dp))
            .zIndex(1f)
            .align(Alignment.CenterHorizontally), Alignment.Center
        ) {

            // Glide's RoundedCorners takes whole pixels, so the 20dp radius is converted with the
            // current density. At density 2.0 this gives 40px.
            val imageRounder = with(LocalDensity.current) { 20.dp.toPx() }

            // Only the first image whose type is MAIN is used. The placeholder drawable is shown
            // both while loading and when loading fails.
            GlideImage(
                model = product.image?.firstOrNull { it.type == ImageType.MAIN }?.url,
                contentDescription = "",
                modifier = Modifier
                    .padding(20.dp)
                    .fillMaxWidth()
                    .align(Alignment.Center),
                contentScale = ContentScale.Inside,
                loading = placeholder(R.drawable.placeholder),
                failure = placeholder(R.drawable.placeholder),
            ) {
                // toInt truncates the radius, so 52.5px becomes 52.
                it.transform(RoundedCorners(imageRounder.toInt()))
            }

            // The flag badge appears only when product.flag is non-null. The background sits
            // between the two paddings, so the outer 8dp is a margin and the inner padding is the
            // chip's inset.
            product.flag?.let { flag ->
                Text(
                    text = flag.message,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp)
                        .background(flag.color.getColor(), RoundedCornerShape(20.dp))
                        .padding(start = 8.dp, top = 2.dp, end = 8.dp, bottom = 2.dp)
                        .zIndex(3f)
                    ,
                    color = white,
                    fontSize = 10.sp,
                    fontFamily = fontRegular,
                    textAlign = TextAlign.Center
                )
            }

            // While a favourite change is in progress, a 25dp spinner takes the heart's top-start
            // slot, so the heart cannot be tapped again until isFavLoading clears.
            if (product.uiState.isFavLoading)
                ProgressLoading(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(8.dp)
                        .size(25.dp)
                )
            else
                FavouriteElement(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(8.dp),
                    fav = product.uiState.isFavourite,
                    favAction = {
                        action.invoke(ProductAction.ChangeFavourite(product))
                    }
                )
            // The offer label reads the product's own offer list, not the offer argument. Only the
            // first entry's name is shown, capped at 134dp wide.
            if (product.offer.isNullOrEmpty().not()) {
                OfferElement(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .widthIn(max = 134.dp),
                    offer = product.offer?.firstOrNull()?.name ?: ""
                )
            }
        }
        // Weight 1f gives the name all of the row's width. Long names are cut to two lines with an
        // ellipsis.
        Row(
            modifier = Modifier
                .padding(top = 3.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = product.name, modifier = Modifier
                    .padding(start = 5.dp)
                    .weight(1f),
                color = typography1Color,
                style = productTextStyle,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }

        // A null offer argument means plain pricing. Otherwise the price is derived from the given
        // offer through relatedPrice and relatedOldPrice.
        if (offer == null) {
            Row(
                modifier = Modifier
                    .padding(top = 6.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                ProductPriceElement(
                    modifier = Modifier
                        .padding(start = 5.dp),
                    price = product.getCurrentPrice(),
                    priceBefore = product.oldPrice()
                )
                // The weighted spacer pushes the loyalty badge to the row's end.
                Spacer(Modifier.weight(1f))
                // Points show only when present and not exactly 0.0, so 0.0 hides the badge while
                // 0.5 shows it.
                product.points?.let { points ->
                    if (points != 0.0) {
                        LoyaltyPointsElement(
                            modifier = Modifier
                                .padding(end = 5.dp),
                            loyalty = points
                        )
                    }
                }
            }
        } else {
            Row(
                modifier = Modifier
                    .padding(top = 6.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Any related price of zero or below renders the free label instead of a number.
                // For example, 0.0 shows the price_free string, and 12.5 shows 12.5 through
                // PriceElement.
                if (product.relatedPrice(offer) > 0.0) {
                    PriceElement(
                        modifier = Modifier
                            .padding(start = 12.dp, end = 12.dp),
                        price = product.relatedPrice(offer),
                        style = priceStyle
                    )
                } else {
                    Text(
                        text = stringResource(id = R.string.price_free),
                        modifier = Modifier
                            .padding(start = 12.dp, end = 12.dp),
                        color = primaryColor,
                        fontSize = 14.sp,
                        fontFamily = fontBold
                    )
                }
                // The old price always follows in a 10sp copy of the discount style, whichever
                // branch was taken above.
                DiscountPriceElement(
                    price = product.relatedOldPrice(),
                    style = discountPriceStyle.copy(
                        fontSize = 10.sp
                    )
                )
            }
        }

        // This weighted spacer takes the leftover height, pinning the bottom control to the card's
        // bottom edge when the caller gives the card a bounded height.
        Spacer(Modifier.weight(1f))

        // The bottom slot has three cases: a spinner while uiState.isLoading, the count control
        // when hasStock is true, and otherwise the out-of-stock text with a notify button.
        if (product.uiState.isLoading) {
            ProgressLoading(
                modifier = Modifier
                    .padding(start = 4.dp, end = 4.dp, bottom = 15.dp)
                    .align(Alignment.CenterHorizontally)
            )
        } else if (product.hasStock()) {
            val count = product.uiState.count

            // step comes from getStep and is handed to the control together with the current
            // count.
            AddToCartElementGrid(
                modifier = Modifier
                    .padding(start = 12.dp, end = 12.dp, bottom = 15.dp)
                    .fillMaxWidth(),
                count = count,
                step = product.getStep(),
                action = {
                    if (product.uiState.selectedOffer?.isOfferRelated() == true && (product.relatedId == null || product.relatedId == 0)) {
                        // A selected offer that is offer-related on a product with no relatedId
                        // (null or 0) cannot have its count changed here, so the tap opens the
                        // preview instead.
                        action.invoke(ProductAction.PreviewProduct(product))
                        return@AddToCartElementGrid
                    } else if (product.stock?.firstOrNull()?.units?.count() ?: 0 > 1) {
                        // The elvis binds tighter than the comparison, so a missing stock or unit
                        // list counts as 0. With three units in the first stock entry the preview
                        // opens; with one unit the count changes in place.
                        action.invoke(ProductAction.PreviewProduct(product))
                        return@AddToCartElementGrid
                    } else {
                        // No action is sent here; AddToCart follows from the effect at the top
                        // once a composition sees the new uiState.count.
                        product.updateCount(it)
                    }
                }
            )
        } else {
            // The dialog flag is remembered per card and starts hidden. It is set by the notify
            // button and cleared on either answer.
            var showAlertNotify by remember { mutableStateOf(false) }
            // Only a confirmed answer sends AddToNotifyList; a dismissal just hides the dialog
            // again.
            ConfirmNotifyAvailability(showAlertNotify) { confirmed ->
                showAlertNotify = false
                if (confirmed) {
                    action.invoke(ProductAction.AddToNotifyList(product))
                }
            }

            Text(
                text = stringResource(R.string.product_screen_out_stock),
                modifier = Modifier
                    .padding(start = 4.dp, end = 4.dp)
                    .fillMaxWidth(),
                color = errorColor,
                fontSize = 10.sp,
                fontFamily = fontRegular,
                textAlign = TextAlign.Center
            )

            // The notify button is a fixed 37dp tall pill. Tapping it only opens the confirmation
            // dialog and sends no action itself.
            Box(
                modifier = Modifier
                    .padding(start = 12.dp, end = 12.dp, bottom = 15.dp)
                    .fillMaxWidth()
                    .height(37.dp)
                    .border(1.dp, secondaryColor, RoundedCornerShape(26.dp))
                    .background(bg_gradient3, RoundedCornerShape(26.dp))
                    .clickable { showAlertNotify = true },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.product_screen_notify_btn),
                    color = secondaryColor,
                    fontSize = 14.sp,
                    fontFamily = fontBold
                )
            }
        }
    }
}
