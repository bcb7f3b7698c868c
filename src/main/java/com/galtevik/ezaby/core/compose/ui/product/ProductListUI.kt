/*
 * Renders one product as a fixed-height list card, with an image panel on the left and a column on
 * the right holding the name, the price and either a quantity counter or an out-of-stock notify
 * button. Favourite taps, previews and notify requests leave through the single action callback as
 * ProductAction values. Quantity changes instead go straight to product.updateCount, and a
 * DisposableEffect keyed on uiState.count turns each count change into an AddToCart action.
 * ProductImageListView draws the left panel and reports favourite taps back to the card through
 * favAction.
 */
package com.galtevik.ezaby.core.compose.ui.product

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.bg_gradient3
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.productTextStyle
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.dialog.ConfirmNotifyAvailability
import com.galtevik.ezaby.core.compose.ui.loading.ProgressLoading
import com.galtevik.ezaby.core.utils.extention.getColor
import com.galtevik.ezaby.feature.product.domain.model.ImageType
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import timber.log.Timber

@Composable
fun ProductElementList(
    modifier: Modifier = Modifier.fillMaxWidth(),
    product: Product,
    action: (ProductAction) -> Unit
) {
    // The effect re-runs whenever uiState.count differs from the previous composition, and it also
    // runs once when the card first enters composition, so AddToCart is sent even at the starting
    // count. The handler gets the whole product and must read the count from it. onDispose is
    // empty because the effect registers nothing.
    DisposableEffect(key1 = product.uiState.count) {
        Timber.v("product count launch effect:%s", product.uiState.count)
        action(ProductAction.AddToCart(product))
        onDispose {}
    }

    // Tapping anywhere on the card that no inner clickable claims opens the product preview; the
    // 150dp height lets the image panel and the text column fill the same fixed height.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(150.dp)
            .clickable {
                action(ProductAction.PreviewProduct(product))
            },
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = screenBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // The image panel takes a fixed 165dp, and the text column gets the rest of the row's
            // width.
            ProductImageListView(
                modifier = Modifier
                    .width(165.dp)
                    .fillMaxHeight()
                    .background(Color.White, RoundedCornerShape(20.dp))
                    .border(1.dp, white, RoundedCornerShape(20.dp))
                    .zIndex(1f),
                product = product,
                favAction = {
                    action(ProductAction.ChangeFavourite(product))
                }
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(5.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {

                    // With minLines and maxLines both 2, every name reserves exactly two lines of
                    // height, so the price row sits at the same place on every card.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 5.dp)
                            .weight(1f),
                        text = product.name,
                        color = typography1Color,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 2,
                        minLines = 2,
                        textAlign = TextAlign.Start,
                        style = productTextStyle
                    )
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The current and old prices come from the product's own methods; this element
                    // only places them.
                    ProductPriceElement(
                        modifier = Modifier.padding(start = 5.dp),
                        price = product.getCurrentPrice(),
                        priceBefore = product.oldPrice()
                    )

                    // The weighted spacer takes the leftover width so the price stays at the start
                    // of the row.
                    Spacer(modifier = Modifier.weight(1f))
                }

                // Inside the full-height column this spacer absorbs the free height, pushing the
                // counter or the notify controls to the bottom of the card.
                Spacer(modifier = Modifier.weight(1f))

                // The stock check decides between the quantity counter and the notify-me block;
                // only one of them is composed at a time.
                if (product.hasStock()) {
                    // The counter reports a change d but does not always apply it. If a selected
                    // offer is offer-related, or the first stock entry lists more than one unit,
                    // the user is sent to the preview to choose there. For example, units of size
                    // 2 opens the preview, while size 1 or a missing stock list (treated as 0)
                    // applies d.
                    AddToCartElementGrid(
                        modifier = Modifier
                            .padding(start = 34.dp, end = 4.dp, bottom = 9.dp)
                            .fillMaxWidth(),
                        count = product.uiState.count,
                        step = product.getStep()
                    ) { d ->
                        if (product.uiState.selectedOffer != null && product.uiState.selectedOffer?.isOfferRelated() == true) {
                            action(
                                ProductAction.PreviewProduct(product)
                            )

                        } else if ((product.stock?.firstOrNull()?.units?.size ?: 0) > 1) {
                            action(
                                ProductAction.PreviewProduct(product)
                            )
                        } else {
                            // When the changed count reaches this composable, the keyed effect
                            // above re-runs and sends AddToCart, so the cart is never called
                            // directly from here.
                            product.updateCount(d)
                        }
                    }
                } else {
                    // The dialog's visibility lives only in this card's composition and starts
                    // hidden; tapping the notify box shows it.
                    var showAlertNotify by remember { mutableStateOf(false) }
                    //confirm send me notify dialog
                    ConfirmNotifyAvailability(
                        showDialog = showAlertNotify,
                        action = { c ->
                            showAlertNotify = false
                            //update notify
                            if (c) {
                                // The dialog callback hides the dialog first in every case, and
                                // only a confirmed answer adds the product to the notify list.
                                action(
                                    ProductAction.AddToNotifyList(product)
                                )
                            }
                        }
                    )

                    Text(
                        modifier = Modifier
                            .fillMaxWidth(),
                        color = errorColor,
                        text = stringResource(R.string.product_screen_out_stock),
                        fontSize = 10.sp,
                        fontFamily = fontRegular,
                        textAlign = TextAlign.Center
                    )
                    // The notify box uses the same start, end and bottom padding as the counter,
                    // so out-of-stock cards keep the same layout as in-stock ones.
                    Box(
                        modifier = Modifier
                            .padding(start = 34.dp, end = 4.dp, bottom = 9.dp)
                            .fillMaxWidth()
                            .height(37.dp)
                            .border(1.dp, secondaryColor, RoundedCornerShape(26.dp))
                            .background(bg_gradient3, RoundedCornerShape(26.dp))
                            .clickable {
                                showAlertNotify = true
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.product_screen_notify_btn),
                            color = secondaryColor,
                            fontFamily = fontBold,
                            fontSize = 14.sp
                        )
                    }
                }
            }

        }

    }
}


/**
 * Draws the product image with an optional flag badge at the top end, a favourite toggle or
 * spinner at the top start, and an optional offer badge at the bottom end, all stacked in one Box.
 */
@Composable
fun ProductImageListView(
    modifier: Modifier,
    product: Product,
    favAction: () -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The model is the URL of the first image whose type is MAIN, and it is null when there is
        // no image list or no such entry. The placeholder drawable is used both while loading and
        // on failure.
        GlideImage(
            model = product.image?.firstOrNull { it.type == ImageType.MAIN }?.url,
            contentDescription = "",
            modifier = Modifier.padding(20.dp),
            loading = placeholder(R.drawable.placeholder),
            failure = placeholder(R.drawable.placeholder),
        )

        // The badge is drawn only when a flag exists. The padding before the background gives an
        // outer margin from the corner, and the padding after it gives inner space around the
        // text.
        product.flag?.let { flag ->
            Text(
                text = flag.message,
                color = white,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 8.dp, end = 15.dp)
                    .background(
                        color = flag.color.getColor(),
                        shape = RoundedCornerShape(20.dp)
                    )
                    .padding(start = 8.dp, end = 8.dp, top = 2.dp, bottom = 2.dp)
                    .zIndex(3f),
                fontSize = 10.sp,
                fontFamily = fontRegular,
                textAlign = TextAlign.Center
            )
        }

        // While the favourite request is loading, a spinner takes the heart's place, so no new
        // favourite tap can be sent until loading ends.
        if (product.uiState.isFavLoading) {
            ProgressLoading(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(8.dp)
                    .size(25.dp)
            )
        } else {
            FavouriteElement(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(8.dp),
                fav = product.uiState.isFavourite
            ) {
                favAction()
            }
        }


        // The offer badge appears only for a non-null, non-empty offer list and shows just the
        // first offer's name, or an empty text when that name is null; its width is capped at
        // 134dp.
        if (product.offer?.isNotEmpty() == true) {
            OfferElement(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .widthIn(max = 134.dp),
                offer = product.offer?.firstOrNull()?.name ?: ""
            )
        }
    }
}
