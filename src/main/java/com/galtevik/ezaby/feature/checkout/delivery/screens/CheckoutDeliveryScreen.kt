package com.galtevik.ezaby.feature.checkout.delivery.screens

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.galtevik.ezaby.R
import com.galtevik.ezaby.app.App
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.screenBackground4
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.FillDarkBtn
import com.galtevik.ezaby.core.compose.ui.checkout.checkOutNote
import com.galtevik.ezaby.core.compose.ui.dialog.AcknowledgeDialog
import com.galtevik.ezaby.core.compose.ui.dialog.ChangeBranchDialog
import com.galtevik.ezaby.core.compose.ui.dialog.ErrorDialog
import com.galtevik.ezaby.core.navigation.graph.AddressScreens
import com.galtevik.ezaby.core.navigation.graph.DeliveryCheckoutScreens
import com.galtevik.ezaby.core.utils.extention.moveToCart
import com.galtevik.ezaby.core.utils.extention.moveToPickPoint
import com.galtevik.ezaby.feature.checkout.delivery.CheckoutDeliveryViewModel
import com.galtevik.ezaby.feature.checkout.delivery.screens.event.CheckoutAddressEvents
import com.galtevik.ezaby.feature.checkout.delivery.screens.event.CheckoutDeliveryEvent
import com.galtevik.ezaby.feature.checkout.online_payment.OnlinePaymentActivity
import com.galtevik.ezaby.feature.user.order.domain.model.OrderDeliveryType
import com.galtevik.ezaby.feature.user.order.domain.model.PaymentType
import java.util.Calendar
import java.util.Date
import timber.log.Timber

@Composable
fun CheckoutDeliveryScreen(
    navController: NavController,
    viewModel: CheckoutDeliveryViewModel = hiltViewModel()
) {

    // This re-runs whenever delivery and pickup are switched. Pickup needs the current branch and
    // delivery needs the user's addresses. In either mode the summary is then recalculated with
    // UpdateSummary(false).
    LaunchedEffect(key1 = viewModel.uiState.isDelivery) {
        if (!viewModel.uiState.isDelivery) viewModel.onUiEvent(CheckoutDeliveryEvent.GetCurrentBranch)
        else if (viewModel.uiState.isDelivery) viewModel.onAddressEventUi(CheckoutAddressEvents.FetchUserAddress)
        viewModel.onUiEvent(CheckoutDeliveryEvent.UpdateSummary(false))
    }

    // Delivery times are loaded only while none is selected, using the current time as the
    // reference. The load also runs again whenever the selection is reset to null.
    LaunchedEffect(key1 = viewModel.deliveryTimeUiSate.selectedDeliveryTime) {
        if (viewModel.deliveryTimeUiSate.selectedDeliveryTime == null) {
            Timber.v("CheckoutDeliveryScreen :%s", Calendar.getInstance().time)
            Timber.v("CheckoutDeliveryScreen :%s", Date())
            viewModel.onUiEvent(CheckoutDeliveryEvent.LoadDeliveryTimes(Calendar.getInstance().time))
        }
    }

    // Apply a promo code stored by a deep link, then clear it
    val view = LocalView.current
    // Keyed on the view, so this runs once while this view is attached, not on every
    // recomposition. The stored code is cleared after being sent, so a later checkout does not
    // apply it again.
    LaunchedEffect(key1 = view) {
        if (!App.promoCode.isNullOrEmpty()) {
            viewModel.onUiEvent(CheckoutDeliveryEvent.ApplyPromoCode(App.promoCode!!))
            App.promoCode = null
        }
    }

    ErrorDialog(
        viewModel.uiPromoCodeState.apiError,
        onDismiss = { viewModel.onUiEvent(CheckoutDeliveryEvent.DismissPromoCodeError) })

    DeliveryTimeBottomSheet(viewModel)

    //Loading Overlay
    if (viewModel.uiState.isLoading) {
        // The dismiss callback is empty and both dismiss flags are off. The user therefore cannot
        // close the overlay while loading, and it disappears only when isLoading turns false.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        ) {
            CircularProgressIndicator()
        }
    }

    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            // getIntExtra returns -1 when the result carries no "id" extra. That case returns
            // early, so the user stays on this screen with no navigation.
            val orderId = it.data?.getIntExtra("id", -1)
            val msg = it.data?.getStringExtra("msg")
            if (orderId == -1) return@rememberLauncherForActivityResult
            else {
                navController.navigate(
                    route = DeliveryCheckoutScreens.PlaceOrderSuccessScreen.buildRoute(orderId!!, msg!!),
                )
            }
        }
    }

    //Handle Order Result
    LaunchedEffect(key1 = viewModel.uiState.order) {
        viewModel.uiState.order?.let { order ->
            Timber.v("payment type :%s", order.payment)
            // The branch is chosen by the payment selected in the UI state, not by order.payment,
            // which is only logged.
            if (viewModel.uiState.selectedPayment == PaymentType.VISA_ONLINE) {
                // The order id goes both into the saved state of the current back stack entry and
                // into the intent extras. The payment screen's result comes back through the
                // launcher above.
                navController.currentBackStackEntry?.savedStateHandle?.set("id", order.id)
                val goVisa = Intent(navController.context, OnlinePaymentActivity::class.java)
                goVisa.putExtra("id", order.id)
                launcher.launch(goVisa)
            } else {
                // CartScreen is popped inclusively, so pressing back from the success screen
                // cannot return to the cart or this checkout.
                navController.navigate(
                    route = DeliveryCheckoutScreens.PlaceOrderSuccessScreen.buildRoute(
                        order.id,
                        if (order.deliveryType == OrderDeliveryType.PICKUP)
                            navController.context.getString(R.string.order_place_screen_pickup_message)
                        else ""
                    ),
                    navOptions = NavOptions.Builder()
                        .setPopUpTo(DeliveryCheckoutScreens.CartScreen.route, true)
                        .build()
                )
            }
        }
    }

    // The positive action sends the type change first. It then casts the context to Activity,
    // opens the cart and finishes this activity.
    ChangeBranchDialog(viewModel.uiState.showChangeBranchDialog,
        onDismissDialog = { viewModel.onUiEvent(CheckoutDeliveryEvent.DismissChangeBranchDialog) },
        onPositiveClick = {
            viewModel.onUiEvent(
                CheckoutDeliveryEvent.ChangeDeliveryType(
                    delivered = viewModel.uiState.isDelivery,
                    branch = viewModel.deliveryAddressUiState.selectedAddress?.branch,
                    address = viewModel.deliveryAddressUiState.selectedAddress?.coordinate,
                )
            )
            val activity = navController.context as Activity
            activity.moveToCart()
            activity.finish()
        },
        onNegativeClick = {
            viewModel.onUiEvent(CheckoutDeliveryEvent.DismissChangeBranchDialog)
        })

    AcknowledgeDialog(
        viewModel.deliveryTimeUiSate.showBranchNotAvailable,
        textBtn = R.string.branch_info_change_location_btn,
        text = stringResource(id = R.string.store_not_available),
        onPositiveClick = {
            navController.context.moveToPickPoint(true)
            (navController.context as? Activity)?.finish()
        }
    )

    ConstraintLayout(
        modifier = Modifier
    ) {
        val (receiptWrap, placeOrderWrap) = createRefs()

        // Height fills the space between the top and the button bar, so long content scrolls
        // instead of pushing the place-order button off screen.
        Column(modifier = Modifier
            .constrainAs(receiptWrap) {
                top.linkTo(parent.top)
                bottom.linkTo(placeOrderWrap.top)
                linkTo(parent.start, parent.end, bias = 1f)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
            .background(white)
            .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                modifier = Modifier
                    .padding(12.dp)
                    .align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.checkout_screen_title),
                fontFamily = fontRegular,
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                color = typography3Color
            )

            DeliveryOrPickupView(
                Modifier
                    .padding(start = 14.dp, top = 24.dp, end = 14.dp)
                    .fillMaxWidth()
                    .background(screenBackground, RoundedCornerShape(20.dp)),
                viewModel,
                navController
            )

            CheckoutDeliveryTime(
                Modifier
                    .padding(start = 14.dp, top = 24.dp, end = 14.dp)
                    .fillMaxWidth()
                    .background(screenBackground, RoundedCornerShape(20.dp)),
                viewModel
            )

            PaymentMethodsView(
                Modifier
                    .padding(start = 14.dp, top = 24.dp, end = 14.dp)
                    .fillMaxWidth()
                    .background(screenBackground, RoundedCornerShape(20.dp)),
                viewModel
            )

            DiscountSection(Modifier
                .padding(start = 14.dp, top = 24.dp, end = 14.dp, bottom = 24.dp)
                .fillMaxWidth()
                .background(screenBackground, RoundedCornerShape(20.dp)),
                state = viewModel.uiPromoCodeState,
                onEvent = { viewModel.onUiEvent(CheckoutDeliveryEvent.ApplyPromoCode(it)) })

            PaymentSummary(
                Modifier
                    .padding(start = 14.dp, top = 24.dp, end = 14.dp, bottom = 24.dp)
                    .fillMaxWidth()
                    .background(screenBackground, RoundedCornerShape(20.dp)),
                viewModel.uiState.isDelivery,
                viewModel.uiState.cartSummary
            )

            checkOutNote()
        }

        // The bar is pinned to the bottom and sized to its content. The receipt column's bottom
        // constraint depends on it.
        Box(modifier = Modifier
            .constrainAs(placeOrderWrap) {
                linkTo(parent.start, parent.end, bias = 1f)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            }
            .background(screenBackground4),
            contentAlignment = Alignment.Center) {
            FillDarkBtn(
                Modifier
                    .padding(start = 22.dp, top = 16.dp, end = 22.dp, bottom = 30.dp)
                    .fillMaxWidth(),
                stringResource(id = R.string.checkout_screen_place_order_btn),
            ) { viewModel.onUiEvent(CheckoutDeliveryEvent.PlaceOrder) }
        }
    }
    // Addresses are fetched each time the select-address sheet opens. Closing it, when the flag
    // becomes false, triggers nothing.
    LaunchedEffect(viewModel.deliveryAddressUiState.showSelectAddressView) {
        if (viewModel.deliveryAddressUiState.showSelectAddressView)
            viewModel.onAddressEventUi(CheckoutAddressEvents.FetchUserAddress)
    }
    AddressBottomSheet(viewModel.deliveryAddressUiState,
        onDismissSheet = {
            viewModel.onAddressEventUi(CheckoutAddressEvents.ShowSelectAddressSheet(false))
        },
        onAddAddress = {
            navController.navigate(AddressScreens.CreateAddressScreen.route)
        },
        onAddressClick = {
            viewModel.onAddressEventUi(CheckoutAddressEvents.ChangeDeliveryAddress(it))
        }
    )
}
