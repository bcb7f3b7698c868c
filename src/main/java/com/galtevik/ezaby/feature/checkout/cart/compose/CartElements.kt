/*
 * Compose UI for one cart entry: a main product card, the related products listed under it, and a
 * quantity counter. CardProductCartView chooses between a spinner and the card, then hands the
 * whole ProductCart to MainCartProduct and each related item to RelatedCartElement. Every user
 * action leaves through the single action callback as a CartEventUi. Quantity changes take a loop:
 * CounterElement reports a new value, MainCartProduct stores it on the product, and an effect
 * keyed on the stored count sends the CountChange event.
 */
package com.galtevik.ezaby.feature.checkout.cart.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.darkBackground
import com.galtevik.ezaby.core.compose.theme.disableBorderColor
import com.galtevik.ezaby.core.compose.theme.discountPriceStyle
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.priceStyle
import com.galtevik.ezaby.core.compose.theme.primaryColor
import com.galtevik.ezaby.core.compose.theme.productTextStyle
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.dialog.ConfirmDeleteProduct
import com.galtevik.ezaby.core.compose.ui.loading.ProgressLoading
import com.galtevik.ezaby.core.compose.ui.price.DiscountPriceElement
import com.galtevik.ezaby.core.compose.ui.price.PriceElement
import com.galtevik.ezaby.core.compose.ui.product.OfferElement
import com.galtevik.ezaby.core.utils.extention.getDigits
import com.galtevik.ezaby.feature.checkout.cart.domain.model.ProductCart
import com.galtevik.ezaby.feature.checkout.cart.screens.state.CartEventUi
import com.galtevik.ezaby.feature.product.domain.model.OfferType
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Renders one cart line, either as a spinner box fixed at a 2:1 aspect ratio while
 * uiState.isLoading is set, or as an elevated card. The card holds the main product and, when
 * related products exist, a centred header followed by one row per related product.
 */
@Composable
fun CardProductCartView(
    modifier: Modifier,
    productCart: ProductCart,
    action: (CartEventUi) -> Unit
) {
    // The loading branch replaces the whole card. While it shows, MainCartProduct is out of
    // composition, so its count effect is disposed and any pending job is cancelled.
    if (productCart.uiState.isLoading) {
        Box(
            modifier = modifier.aspectRatio(2f),
            contentAlignment = Alignment.Center
        ) {
            ProgressLoading()
        }
    } else {
        ElevatedCard(
            modifier = modifier,
            shape = RoundedCornerShape(20.dp),
            elevation = CardDefaults.elevatedCardElevation(5.dp),
            colors = CardDefaults.elevatedCardColors(screenBackground),
        ) {
            MainCartProduct(
                modifier = Modifier.fillMaxWidth(),
                productCart = productCart,
                action = action
            )

            // isNullOrEmpty treats both a null list and an empty list as no related products, so
            // neither the header nor any rows appear in either case.
            if (!productCart.relatedProducts.isNullOrEmpty()) {
                Text(
                    text = stringResource(R.string.cart_screen_related_msg),
                    modifier = Modifier
                        .padding(top = 14.dp)
                        .fillMaxWidth(),
                    color = typography3Color,
                    fontSize = 12.sp,
                    fontFamily = fontRegular,
                    textAlign = TextAlign.Center
                )

                // Each related row also receives the main product, so the remove and edit events
                // it sends can name the cart line they belong to.
                productCart.relatedProducts.forEach {
                    RelatedCartElement(
                        modifier = Modifier
                            .padding(10.dp)
                            .fillMaxWidth(),
                        mainCartItem = productCart,
                        productCart = it,
                        action = action,
                    )
                }
            }
        }
    }
}

/**
 * Draws the main product of a cart line and owns the count-sync effect. When the entry is not
 * loading, CardProductCartView calls it with the same product and action.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun MainCartProduct(
    modifier: Modifier,
    productCart: ProductCart,
    action: (CartEventUi) -> Unit
) {
    // The scope is tied to this composable's time in composition, so coroutines launched from it
    // are cancelled when it leaves.
    val cartProductScope = rememberCoroutineScope()
    // Push the updated quantity whenever the count changes; a newer change cancels the pending one
    DisposableEffect(productCart.uiState.count) {
        // The action lambda is invoked on Dispatchers.Default, so whatever handles
        // CountChange must not assume the main thread.
        val job = cartProductScope.launch(Dispatchers.Default) {
            action(CartEventUi.CountChange(productCart))
        }
        // onDispose runs both when the count key changes and when the item leaves composition.
        // action is not a suspend call, so cancelling the job only helps if it has not yet
        // started. A call already in progress runs to completion. The effect also runs on first
        // composition, so one CountChange is sent as soon as the item appears, before any tap.
        onDispose {
            job.cancel()
        }
    }

    ConstraintLayout(modifier = modifier) {
        // One reference exists per placed child. The cartOffers and cartDiscount references are
        // left unbound when those optional elements are skipped.
        val (
            cartImage, cartName, cartUnit,
            cartRemove, cartOffers, cartPrice, cartDiscount, cartCounter
        ) = createRefs()

        // The image is pinned to the top-start corner and is the anchor the name, price and
        // counter are laid out against. If loading fails, the placeholder drawable is shown.
        GlideImage(
            model = productCart.image,
            contentDescription = "",
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .border(1.dp, disableBorderColor, RoundedCornerShape(20.dp))
                .constrainAs(cartImage) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            failure = placeholder(R.drawable.placeholder)
        )

        // The name fills the width between the image and the remove icon. minLines = 2 keeps its
        // height the same for short names, so the unit and price rows below always sit at the same
        // offset.
        Text(
            modifier = Modifier.constrainAs(cartName) {
                top.linkTo(cartImage.top)
                start.linkTo(cartImage.end, 10.dp)
                end.linkTo(cartRemove.start, 10.dp)
                width = Dimension.fillToConstraints
            },
            text = productCart.name.orEmpty(),
            style = productTextStyle,
            maxLines = 2,
            minLines = 2
        )

        // Dialog visibility is remembered per item. Tapping the remove icon only opens the dialog
        // and does not remove anything by itself.
        val isDialogOpen = remember { mutableStateOf(false) }

        Icon(
            painter = painterResource(id = R.drawable.ic_cancel),
            contentDescription = "remove",
            modifier = Modifier
                .constrainAs(cartRemove) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
                .clickable { isDialogOpen.value = true },
            tint = typography3Color
        )

        // The callback closes the dialog for both answers. Only a confirmed answer sends
        // RemoveFromCart.
        ConfirmDeleteProduct(
            isDialogOpen.value,
            productCart.name.orEmpty()
        ) { confirmed ->
            if (confirmed) {
                action(CartEventUi.RemoveFromCart(productCart))
            }
            isDialogOpen.value = false
        }

        Text(
            modifier = Modifier.constrainAs(cartUnit) {
                top.linkTo(cartName.bottom, 4.dp)
                start.linkTo(cartName.start)
            },
            text = productCart.uiState.selectedUnit?.name.orEmpty(),
            color = secondaryColor,
            fontSize = 14.sp,
            fontFamily = fontBold
        )

        // With the BUY_ONE_TAKE_TWO_OFFER offer selected, the shown price is the line total rather
        // than the unit price. For example, currentPrice 20.0 and count 3.0 give 60.0. With any
        // other offer, or none, the multiplier is 1.0.
        val multiplier =
            if (productCart.uiState.selectedOffer?.type == OfferType.BUY_ONE_TAKE_TWO_OFFER) {
                productCart.uiState.count
            } else {
                1.0
            }

        PriceElement(
            modifier = Modifier.constrainAs(cartPrice) {
                top.linkTo(cartUnit.bottom, 4.dp)
                start.linkTo(cartImage.end, 10.dp)
            },
            price = productCart.currentPrice * multiplier,
            style = priceStyle.copy(fontSize = 16.sp)
        )

        // The struck-through old price appears only when oldPrice() is non-null, above zero and
        // higher than currentPrice. It is scaled by the same multiplier as the price. For example,
        // an old price of 25.0 against 20.0 with count 3.0 under that offer shows 75.0 next to
        // 60.0.
        productCart.oldPrice()?.let { oldPrice ->
            if (oldPrice > 0.0) {
                if (oldPrice > productCart.currentPrice) {
                    DiscountPriceElement(
                        modifier = Modifier.constrainAs(cartDiscount) {
                            top.linkTo(cartUnit.bottom, 4.dp)
                            start.linkTo(cartPrice.end, 6.dp)
                        },
                        price = oldPrice * multiplier,
                        style = discountPriceStyle.copy(fontSize = 10.sp)
                    )
                }
            }
        }

        // The offer badge is looked up by matching selectedOfferId in the offers list, while the
        // price multiplier above reads uiState.selectedOffer. If offers is null or no id matches,
        // no badge is drawn.
        val selectedOffer = productCart.offers?.firstOrNull {
            it.id == productCart.selectedOfferId
        }
        selectedOffer?.let {
            OfferElement(
                modifier = Modifier.constrainAs(cartOffers) {
                    top.linkTo(cartImage.bottom, 10.dp)
                    start.linkTo(parent.start)
                },
                offer = it.name
            )
        }

        // The new count is written through updateCount into uiState.count, which is the key of the
        // effect above. The update event is sent from that effect, not from this callback.
        CounterElement(
            modifier = Modifier.constrainAs(cartCounter) {
                top.linkTo(cartImage.bottom, 10.dp)
                end.linkTo(parent.end)
            },
            step = productCart.step,
            count = productCart.uiState.count,
            change = {
                productCart.updateCount(it)
            }
        )
    }
}

/**
 * Draws one related product inside the main card, or a 4:1 spinner box while that related item is
 * loading. All of its prices and offer text are derived from the main item's selected offer.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun RelatedCartElement(
    modifier: Modifier = Modifier,
    mainCartItem: ProductCart,
    productCart: ProductCart,
    action: (CartEventUi) -> Unit
) {
    if (productCart.uiState.isLoading) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .aspectRatio(4f)
                .background(
                    color = screenBackground2,
                    shape = RoundedCornerShape(20.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            ProgressLoading()
        }
    } else {
        ConstraintLayout(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = screenBackground2,
                    shape = RoundedCornerShape(20.dp)
                )
        ) {
            val (
                relatedImage, relatedName, relatedEditBtn,
                deleteButton, price, qty, offerType
            ) = createRefs()

            GlideImage(
                model = productCart.image,
                contentDescription = "",
                modifier = Modifier.constrainAs(relatedImage) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
                failure = placeholder(R.drawable.placeholder)
            )

            // Removing a related product sends RemoveRelatedFromCart with both the main and the
            // related item, and asks for no confirmation, unlike the main product.
            Icon(
                painter = painterResource(id = R.drawable.ic_cancel),
                contentDescription = "remove",
                modifier = Modifier
                    .constrainAs(deleteButton) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .clickable {
                        action(
                            CartEventUi.RemoveRelatedFromCart(
                                mainCartItem,
                                productCart
                            )
                        )
                    },
                tint = typography3Color
            )

            // Edit sends ReplaceCartItem with the main item only, so the event carries no
            // reference to which related row was tapped.
            Text(
                modifier = Modifier
                    .constrainAs(relatedEditBtn) {
                        top.linkTo(deleteButton.top)
                        end.linkTo(deleteButton.start, 8.dp)
                    }
                    .clickable {
                        action(
                            CartEventUi.ReplaceCartItem(
                                mainCartItem
                            )
                        )
                    },
                text = stringResource(R.string.cart_screen_edit_btn),
                color = secondaryColor,
                fontSize = 14.sp,
                fontFamily = fontBold
            )

            // The name spans from the image to the edit text, which itself sits left of the delete
            // icon. The width left for the name therefore shrinks with both controls. minLines = 2
            // keeps the row height fixed.
            Text(
                text = productCart.name.orEmpty(),
                modifier = Modifier.constrainAs(relatedName) {
                    top.linkTo(relatedImage.top)
                    start.linkTo(relatedImage.end, 10.dp)
                    end.linkTo(relatedEditBtn.start, 10.dp)
                    width = Dimension.fillToConstraints
                },
                style = productTextStyle,
                maxLines = 2,
                minLines = 2
            )

            Row(modifier = Modifier.constrainAs(price) {
                top.linkTo(relatedName.bottom, 4.dp)
                start.linkTo(relatedName.start)
            }) {
                // Prices appear only when the main item has a selected offer. A relatedPrice above
                // zero is shown as a price, while zero or less shows the free label. The old price
                // is then drawn after it without any comparison against the new price.
                mainCartItem.uiState.selectedOffer?.let {
                    if (productCart.relatedPrice(it) > 0) {
                        PriceElement(
                            modifier = Modifier.padding(start = 12.dp, end = 12.dp),
                            price = productCart.relatedPrice(it),
                            style = priceStyle,
                        )
                    } else {
                        Text(
                            text = stringResource(R.string.price_free),
                            color = primaryColor,
                            fontFamily = fontBold,
                            fontSize = 14.sp,
                            modifier = Modifier.padding(start = 12.dp, end = 12.dp)
                        )
                    }

                    DiscountPriceElement(
                        price = productCart.relatedOldPrice(),
                        style = discountPriceStyle.copy(fontSize = 10.sp)
                    )

                }
            }

            // The quantity is the related item's own uiState.count, formatted with getDigits(0)
            // and prefixed with "x". It is aligned to the bottom of the image.
            Text(
                text = "x${productCart.uiState.count.getDigits(0)}",
                modifier = Modifier.constrainAs(qty) {
                    bottom.linkTo(relatedImage.bottom)
                    start.linkTo(relatedName.start)
                },
                color = typography1Color,
                fontSize = 12.sp,
                fontFamily = fontRegular
            )

            // A percentage message is shown only for BUY_ONE_GET_PERCENTAGE_ON_RELATED_OFFER,
            // filled with the main offer's percentage formatted by getDigits(0). Every other case
            // shows the free message, including when the main item has no selected offer.
            Text(
                text = when {
                    mainCartItem.uiState.selectedOffer?.type == OfferType.BUY_ONE_GET_PERCENTAGE_ON_RELATED_OFFER -> stringResource(
                        R.string.cart_screen_related_offer_msg_discount,
                        "${mainCartItem.uiState.selectedOffer?.percentage?.getDigits(0)}%".orEmpty()
                    )

                    else -> stringResource(R.string.cart_screen_related_offer_msg_free)
                },
                color = errorColor,
                fontSize = 12.sp,
                fontFamily = fontRegular,
                textAlign = TextAlign.End,
                modifier = Modifier
                    .constrainAs(offerType) {
                        // The message fills the width from the quantity text to the parent end and
                        // is right-aligned, so long messages wrap within that space.
                        top.linkTo(price.bottom, 4.dp)
                        start.linkTo(qty.end, 8.dp)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
            )
        }
    }
}

/**
 * A stateless stepper that shows count and reports count minus step or count plus step through
 * change. It applies no bounds, so a minus tap can report zero or a negative value, and the
 * caller's handler decides what to keep. For example, step 0.5 and count 2.0 report 1.5 and 2.5.
 */
@Composable
fun CounterElement(
    modifier: Modifier = Modifier,
    step: Double,
    count: Double,
    change: (Double) -> Unit
) {
    // The card width is fixed at 145dp, so the two 36dp buttons with their padding leave a
    // constant middle space for the count.
    ElevatedCard(
        modifier = modifier
            .width(145.dp),
        shape = RoundedCornerShape(26.dp),
        colors = CardDefaults.elevatedCardColors(white),
        elevation = CardDefaults.elevatedCardElevation(2.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(
                onClick = {
                    change(count - step)
                }, modifier = Modifier
                    .padding(7.dp)
                    .size(36.dp)
                    .background(darkBackground, CircleShape)
            ) {
                Icon(
                    modifier = Modifier.padding(7.dp),
                    imageVector = Icons.Rounded.Remove,
                    contentDescription = ""
                )
            }
            // This spacer and the one after the count share the free width equally, which keeps
            // the count centred between the two buttons whatever its digit width.
            Spacer(Modifier.weight(1f))
            Text(
                text = count.getDigits(0)!!,
                fontSize = 14.sp, fontFamily = fontBold,
                textAlign = TextAlign.Center,
                color = typography2Color
            )
            Spacer(Modifier.weight(1f))
            IconButton(
                onClick = {
                    change(count + step)
                }, modifier = Modifier
                    .padding(7.dp)
                    .size(36.dp)
                    .background(darkBackground, CircleShape)
            ) {
                Icon(
                    modifier = Modifier.padding(7.dp),
                    imageVector = Icons.Rounded.Add,
                    contentDescription = ""
                )
            }
        }
    }
}
