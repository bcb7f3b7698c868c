/*
 * Renders a bottom sheet of products related to an offer, where the user picks enough items to
 * reach the offer's required quantity. Every value shown comes from RelatedOfferProductsState, and
 * every user action goes back out through the callback lambdas, so the sheet keeps no state of its
 * own beyond a layout measurement. The summed uiState.count of the products in state.data drives
 * both the progress ring and whether the sheet may be dismissed. A separate acknowledge dialog
 * reports a stock error over the sheet. The search field is given state.data and the search
 * callback, while the grid renders state.search.
 */
package com.galtevik.ezaby.feature.product.productdetails.ui

import android.view.Gravity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.disableBorderColor
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.successColor
import com.galtevik.ezaby.core.compose.ui.dialog.AcknowledgeDialog
import com.galtevik.ezaby.core.compose.ui.input.SheetFilterSearch
import com.galtevik.ezaby.core.compose.ui.product.ProductAction
import com.galtevik.ezaby.core.compose.ui.product.ProductElementGrid
import com.galtevik.ezaby.core.utils.extention.getDigits
import com.galtevik.ezaby.feature.product.domain.model.OfferType
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.galtevik.ezaby.feature.product.productdetails.state.RelatedOfferProductsState
import timber.log.Timber

/**
 * Stateless composable: the caller owns RelatedOfferProductsState and must rebuild it for the
 * sheet to change; the callbacks carry search input, the offer id to give up, product actions,
 * dismissal and stock-error acknowledgement.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun OfferRelatedProductsSheet(
    state: RelatedOfferProductsState,
    search: (List<Product>) -> Unit,
    loseOffer: (Int) -> Unit,
    action: (ProductAction) -> Unit,
    forceDismiss:()-> Unit,
    dismissStockError:()-> Unit
) {
    // Nothing is composed, not even the stock error dialog, unless this flag is set.
    if (state.showRelatedProductsOfOfferSheet) {

        // Visibility is controlled by showStockError. The message formats requiredQuantity,
        // falling back to 0.0 when it is null.
        AcknowledgeDialog(
            showDialog = state.showStockError,
            icon = R.drawable.ic_operation_warning,
            btnText = R.string.bnt_done,
            msg = stringResource(R.string.related_offer_error_msg,state.requiredQuantity?:0.0),
            done = {
                state.data?.forEach {
                    // Each product in state.data has updateCartItem called with its own cartItem
                    // before the caller is told to clear the error.
                    it.updateCartItem(it.cartItem)
                }
                dismissStockError()
            },
        )

        // Back press and outside clicks only close the sheet while the selected total does not
        // exceed requiredQuantity. For example, with a required quantity of 3, a summed count of 2
        // calls forceDismiss, but a sum of 4 leaves the sheet open. A null requiredQuantity is
        // treated as 0.0.
        Dialog(
            onDismissRequest = {
                var sum = 0.0;state.data?.forEach{sum+=it.uiState.count}
                if (sum <= (state?.requiredQuantity ?:0.0) )
                                    forceDismiss()
                   },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false,
                decorFitsSystemWindows = true
            )
        ) {
            (LocalView.current.parent as DialogWindowProvider).window.setGravity(Gravity.BOTTOM)
            var maxHeight by remember { mutableStateOf(0.dp) }
            val density = LocalDensity.current
            // The window is pinned to the bottom of the screen, so only the top corners are
            // rounded to make the panel read as a sheet rising from the bottom edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = screenBackground2,
                        shape = RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp)
                    )
                    .onGloballyPositioned {
                        maxHeight = with(density) { (it.size.height * 0.7).toInt().toDp() }
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                //to create a indactor
                Canvas(
                    modifier = Modifier
                        .padding(top = 14.dp)
                        .size(50.dp, 5.dp)
                        .clip(RoundedCornerShape(5.dp)),
                    onDraw = { drawRect(disableBorderColor) }
                )

                // Header row with the offer icon, the gain message, which takes the remaining
                // width via weight(1f), and the progress ring at the end.
                Row(
                    modifier = Modifier
                        .padding(start = 14.dp, top = 14.dp, end = 14.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painter = painterResource(R.drawable.ic_offer_gain), contentDescription = "")
                    Text(
                        text = stringResource(
                            R.string.related_offer_gain_msg, (state.requiredQuantity ?: 0.0).getDigits(0),
                            state.offer?.let {
                                // This offer type always shows "100 %", and any other type shows
                                // its percentage. A null offer leaves the placeholder empty.
                                if (it.type == OfferType.BUY_ONE_GET_FREE_RELATED_RELATED)
                                    "100 %"
                                else
                                    "${it.percentage} %" ?: ""
                            } ?: ""
                        ),
                        modifier = Modifier
                            .padding(start = 8.dp, end = 8.dp)
                            .weight(1f),
                        color = secondaryColor,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 2
                    )


                    // The same summed count as in the dismiss check, recomputed on each
                    // recomposition. With counts 1 and 2 and a requiredQuantity of 4, the ring
                    // shows 3 / 4 = 0.75. A null requiredQuantity divides by 1.0, so the raw sum
                    // is used.
                    var sum = 0.0;state.data?.forEach{sum+=it.uiState.count}
                    CircularProgressIndicator(
                        progress = (sum / (state.requiredQuantity?:1.0)).toFloat(),
                        modifier = Modifier.size(33.dp),
                        color = successColor,
                        trackColor = disableBorderColor
                    )
                }


                // A null data list is passed as an empty list, so the search field always receives
                // a list.
                SheetFilterSearch(
                    stringResource(R.string.related_dialog_search_hint),
                    state.data ?: ArrayList(),
                    search
                )

                // Two fixed columns. aspectRatio(0.9f) sets the grid height from its width, so the
                // grid scrolls inside a bounded area rather than growing with the number of items.
                LazyVerticalGrid(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(0.9f),
                    columns = GridCells.Fixed(2),
                    state = rememberLazyGridState(),
                    contentPadding = PaddingValues(14.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {

                    // The grid lists state.search, not state.data, so results appear only after
                    // the state holds search results. A null value renders no product cards.
                    val items = state.search ?: ArrayList()

                    // Each card's action is logged (the cart count for AddToCart, null otherwise)
                    // and then forwarded unchanged to the caller's action callback.
                    items(items) {
                        ProductElementGrid(
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(0.53f),
                            product = it,
                            offer = state.offer,
                            action = {
                                Timber.v("sheet: %s", (it as? ProductAction.AddToCart)?.product?.uiState?.count)
                                action(it)
                            }
                        )
                    }
                    // While loading, two placeholder cards with the same 0.53 aspect ratio are
                    // appended after any existing results.
                    if (state.isLoading) {
                        items(2) {
                            ProductProgressCard(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(0.53f)
                            )
                        }
                    }
                }

                // Giving up the offer sends state.cId to loseOffer. When cId is null, the tap does
                // nothing.
                TextButton(
                    modifier = Modifier
                        .padding(bottom = 14.dp)
                        .align(Alignment.CenterHorizontally),
                    onClick = { state.cId?.let { loseOffer(it) } },
                    content = { Text(stringResource(R.string.bnt_lose_gift), color = Color.Gray) })
            }
        }





    }
}
