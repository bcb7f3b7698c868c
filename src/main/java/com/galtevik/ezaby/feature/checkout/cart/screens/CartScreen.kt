/*
 * Shows the shopping cart and turns CartViewModel state into UI and navigation. Each
 * LaunchedEffect is keyed on one view-model flag. apiExecute triggers a cart fetch, and
 * moveToCheckOut, moveToAuth and moveToVerified each call clearNavigation and then leave the
 * screen. The result callback of the AuthActivity launcher sets apiExecute back to true, so
 * returning from sign-in runs the fetch effect again. The body then chooses exactly one of the
 * loading, empty or details views. User input from those views goes back to the view model as
 * CartEventUi events rather than changing state here.
 */
package com.galtevik.ezaby.feature.checkout.cart.screens

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.disableColor
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.priceStyle
import com.galtevik.ezaby.core.compose.theme.screenBackground4
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.FillDarkBtn
import com.galtevik.ezaby.core.compose.ui.dialog.ErrorDialog
import com.galtevik.ezaby.core.compose.ui.price.PriceElement
import com.galtevik.ezaby.core.compose.ui.product.ProductAction
import com.galtevik.ezaby.core.navigation.graph.DeliveryCheckoutScreens
import com.galtevik.ezaby.feature.checkout.cart.CartViewModel
import com.galtevik.ezaby.feature.checkout.cart.screens.state.CartEventUi
import com.galtevik.ezaby.feature.main.MainActivity
import com.galtevik.ezaby.feature.product.productdetails.ui.OfferRelatedProductsSheet
import com.galtevik.ezaby.feature.user.activity.AuthActivity
import com.valentinilk.shimmer.shimmer

@Composable
fun CartScreen(
    navController: NavController,
    viewModel: CartViewModel
) {


    // The effect restarts whenever apiExecute changes. It fetches only when the flag is true, so a
    // true flag present at first composition also fetches. Resetting the flag to false is the last
    // step, so the key change it causes cancels nothing that is still pending. A later change back
    // to true, such as from the auth launcher, starts a new fetch.
    LaunchedEffect(viewModel.apiExecute) {
        if (viewModel.apiExecute) {
            viewModel.onUiEvent(CartEventUi.FetchCartDetails)
            viewModel.apiExecute = false
        }
    }

    // No suspension happens between clearNavigation and navigate. Any recomposition that
    // clearNavigation triggers therefore cannot cancel this coroutine before the route is pushed.
    LaunchedEffect(viewModel.uiState.moveToCheckOut) {
        if (viewModel.uiState.moveToCheckOut) {
            viewModel.clearNavigation()
            navController.navigate(DeliveryCheckoutScreens.DeliveryDeliveryCheckoutScreen.route)
        }
    }

    // The callback ignores the result code. A cancelled sign-in still sets apiExecute to true and
    // refetches the cart, just as a successful one does.
    val authLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.apiExecute = true
        }

    LaunchedEffect(viewModel.uiState.moveToAuth) {
        if (viewModel.uiState.moveToAuth) {
            viewModel.clearNavigation()
            // The activity goes through authLauncher rather than a plain startActivity, and that
            // is what makes the refetch callback above fire when it returns.
            authLauncher.launch(
                Intent(navController.context, AuthActivity::class.java)
            )
        }
    }

    // The flag is cleared even when getUser() returns null. In that case nothing is launched. The
    // "EG," prefix is removed from phoneCode before it is passed on. The user is read before the
    // flag (this effect's key) is cleared, which would cancel the effect while it waits.
    LaunchedEffect(viewModel.uiState.moveToVerified) {
        if (viewModel.uiState.moveToVerified) {
            val user = viewModel.getUser()
            viewModel.clearNavigation()
            user?.let {
                // Unlike the auth flow, this call does not use authLauncher, so returning from it
                // does not set apiExecute in this screen.
                AuthActivity.moveToVerify(
                    navController.context,
                    it.phoneCode?.replace("EG,", ""),
                    it.phone
                )
            }
        }
    }

    // Dismissing the dialog sends HideApiError, so the view model decides when apiError is
    // cleared.
    ErrorDialog(
        e = viewModel.uiState.apiError,
        setShowDialog = {
            viewModel.onUiEvent(CartEventUi.HideApiError)
        }
    )

    // isLoading is checked first, so a cart that already has items still shows the placeholder
    // while loading. A null list and an empty list both lead to EmptyCartView. The last branch is
    // reached only with a non-empty list and isLoading false.
    if (viewModel.uiState.isLoading) CartLoadingView()
    else if (viewModel.uiState.items.isNullOrEmpty()) EmptyCartView(viewModel)
    else if (!viewModel.uiState.items.isNullOrEmpty() && viewModel.uiState.isLoading.not()) CartDetailsView(
        viewModel
    )
}

/**
 * The empty LazyColumn with weight 1f takes all free height. This pushes the shimmer block to the
 * bottom, where the details view shows its footer.
 */
@Composable
fun CartLoadingView() = Column(
    modifier = Modifier
        .fillMaxSize()
        .background(white),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f),
        content = {},
    )


    // aspectRatio(3f) makes the height one third of the width, so a 360dp-wide screen gives a
    // 120dp block.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(3f)
            .background(screenBackground4)
            .shimmer(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // padding comes before fillMaxWidth, so the fraction applies to the width left after 28dp
        // of horizontal padding. On a 360dp block this bar is 0.6 × 332 = 199.2dp wide.
        Box(
            modifier = Modifier
                .padding(14.dp)
                .fillMaxWidth(.6f)
                .height(18.dp)
                .background(disableColor, RoundedCornerShape(10.dp))
        )
        Box(
            modifier = Modifier
                .padding(14.dp)
                .fillMaxWidth(.4f)
                .height(18.dp)
                .background(disableColor, RoundedCornerShape(10.dp))
        )
        Box(
            modifier = Modifier
                .padding(14.dp)
                .fillMaxWidth(.6f)
                .height(18.dp)
                .background(disableColor, RoundedCornerShape(10.dp))
        )
    }
}


@Composable
fun CartDetailsView(
    viewModel: CartViewModel
) {

    // The sheet is composed on every pass of the details view, and its content comes from
    // uiRelatedOfferProduct. Only ProductAction.AddToCart is forwarded; any other action from the
    // sheet is dropped.
    OfferRelatedProductsSheet(
        state = viewModel.uiRelatedOfferProduct,
        search = { products ->
            viewModel.onUiEvent(
                CartEventUi.UpdateRelatedSearch(products)
            )
        },
        loseOffer = { offer ->
            viewModel.onUiEvent(
                CartEventUi.LoseOffer(offer)
            )
        },
        action = { action ->
            if (action is ProductAction.AddToCart) {
                viewModel.onUiEvent(
                    CartEventUi.AddRelatedProductOfOffer(action)
                )
            }
        },
        forceDismiss = {
            viewModel.onUiEvent(CartEventUi.DismissOfferRelatedDialog)
        },
        dismissStockError = {
            viewModel.onUiEvent(CartEventUi.DismissStockError)
        }
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .padding(12.dp)
                .align(Alignment.CenterHorizontally),
            text = stringResource(id = R.string.cart_screen_title),
            color = typography3Color,
            fontSize = 24.sp,
            fontFamily = fontRegular,
            textAlign = TextAlign.Center,
        )

        // The message shows only when it is non-null and non-empty, which is what the !! below
        // relies on.
        if (viewModel.uiState.cartChangeMessage.isNullOrEmpty().not()) {
            Text(
                modifier = Modifier.padding(14.dp, 8.dp, 14.dp, 8.dp),
                text = viewModel.uiState.cartChangeMessage!!,
                color = errorColor,
                fontSize = 14.sp,
                fontFamily = fontRegular,
                textAlign = TextAlign.Center,
            )
        }

        // weight(1f) lets the list take whatever height the title, message and footer leave, which
        // keeps the footer at the bottom.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(14.dp, 0.dp)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            contentPadding = PaddingValues(0.dp, 8.dp),
            content = {
                val items = viewModel.uiState.items ?: arrayListOf()
                items(items.size, itemContent = CartDetailsItemContent(items, viewModel))
            },
        )
        // A null subtotal or saving becomes 0.0, and a saving of 0.0 hides the savings row in
        // CartFooter. The button only sends MoveToCheckOUT. The route changes only when
        // uiState.moveToCheckOut turns true in CartScreen.
        CartFooter(
            modifier = Modifier.fillMaxWidth(),
            subTotal = viewModel.uiState.subtotal ?: 0.0,
            saved = viewModel.uiState.saving ?: 0.0,
            action = {
                viewModel.onUiEvent(CartEventUi.MoveToCheckOUT)
            },
        )
    }
}


/**
 * The spacers with weights 1, 1 and 3 split the leftover height in fifths. With 500dp left over,
 * that gives 100dp above the image, 100dp between the hint and the button, and 300dp below the
 * button.
 */
@Composable
fun EmptyCartView(
    viewModel: CartViewModel
) = Column(
    modifier = Modifier
        .fillMaxSize()
        .background(white),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
) {

    Text(
        modifier = Modifier
            .padding(12.dp)
            .align(Alignment.CenterHorizontally),
        text = stringResource(id = R.string.cart_screen_title),
        color = typography3Color,
        fontSize = 24.sp,
        fontFamily = fontRegular,
        textAlign = TextAlign.Center,
    )

    if (viewModel.uiState.cartChangeMessage.isNullOrEmpty().not()) {
        Text(
            modifier = Modifier.padding(14.dp, 8.dp, 14.dp, 8.dp),
            text = viewModel.uiState.cartChangeMessage!!,
            color = errorColor,
            fontSize = 14.sp,
            fontFamily = fontRegular,
            textAlign = TextAlign.Center,
        )
    }

    Spacer(modifier = Modifier.weight(1f))

    Image(
        painter = painterResource(id = R.drawable.empty_shopping_cart),
        contentDescription = "cart is empty",
    )
    Text(
        modifier = Modifier
            .padding(14.dp, 51.dp, 14.dp, 0.dp)
            .fillMaxWidth(),
        text = stringResource(id = R.string.cart_screen_empty_hint),
        color = typography1Color,
        fontSize = 16.sp,
        fontFamily = fontRegular,
        textAlign = TextAlign.Center,
    )

    Spacer(modifier = Modifier.weight(1f))

    // This requires the composition's view context to be an Activity itself; any other context
    // type makes the cast throw.
    val activity = LocalView.current.context as Activity

    FillDarkBtn(
        modifier = Modifier
            .padding(22.dp)
            .fillMaxWidth(),
        text = stringResource(id = R.string.cart_screen_browse_category_btn)
    ) {
        // The current activity finishes right after requesting the category screen, so back
        // navigation no longer returns to this empty cart.
        MainActivity.navigateToCategory(activity, true)
        activity.finish()
    }

    Spacer(modifier = Modifier.weight(3f))
}


/**
 * The subtotal row is always shown, while the savings row appears only for a strictly positive
 * amount. Savings use errorColor so they stand out from the subtotal.
 */
@Composable
fun CartFooter(
    modifier: Modifier = Modifier
        .fillMaxWidth(),
    subTotal: Double,
    saved: Double,
    action: () -> Unit,
) {
    ElevatedCard(
        modifier = modifier,
        shape = RoundedCornerShape(0.dp),
        colors = CardDefaults.elevatedCardColors(containerColor = screenBackground4),
    ) {
        Row(
            modifier = Modifier
                .padding(23.dp, 8.dp, 23.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(id = R.string.cart_screen_subtotal),
                color = typography2Color,
                fontSize = 16.sp,
                fontFamily = fontRegular
            )
            PriceElement(
                modifier = Modifier.padding(start = 6.dp),
                price = subTotal,
                style = priceStyle.copy(
                    color = typography1Color,
                    fontSize = 16.sp
                )
            )
            Spacer(modifier = Modifier.weight(1f))
        }

        // A saved value of zero or less hides this row. That includes the 0.0 that CartDetailsView
        // passes for a null saving.
        if (saved > 0) Row(
            modifier = Modifier
                .padding(23.dp, 8.dp, 23.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(id = R.string.cart_screen_saving),
                color = typography2Color,
                fontSize = 16.sp,
                fontFamily = fontRegular
            )

            PriceElement(
                modifier = Modifier.padding(start = 6.dp),
                price = saved,
                style = priceStyle.copy(
                    color = errorColor,
                    fontSize = 16.sp
                )
            )

            Spacer(modifier = Modifier.weight(1f))
        }

        FillDarkBtn(
            modifier = Modifier
                .padding(23.dp, 8.dp, 23.dp, 30.dp)
                .fillMaxWidth()
                .fillMaxWidth(),
            text = stringResource(id = R.string.cart_screen_submit_btn),
            onClick = { action() }
        )
    }
}
