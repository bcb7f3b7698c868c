/*
 * Renders the checkout screen where the user chooses delivery or pickup, a time slot, a payment
 * method and a promo code, then places the order. CheckoutDeliveryScreen reads
 * CheckoutDeliveryViewModel's four state holders (uiState, deliveryAddressUiState,
 * deliveryTimeUiSate, uiPromoCodeState) and passes them to the section composables below it. Every
 * user action goes back to the view model as a CheckoutDeliveryEvent or CheckoutAddressEvents
 * value. LaunchedEffect blocks keyed on state fields start loads, and one keyed on uiState.order
 * routes a placed order either to OnlinePaymentActivity or to the success screen.
 * DeliveryBodyComposable and its helpers take a CheckoutDeliveryState plus a
 * CheckoutDeliveryEvents callback object instead of the view model.
 */
package com.galtevik.ezaby.feature.checkout.delivery.screens

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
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
import com.galtevik.ezaby.core.compose.theme.bg_gradient3
import com.galtevik.ezaby.core.compose.theme.disableBorderColor
import com.galtevik.ezaby.core.compose.theme.disableColor
import com.galtevik.ezaby.core.compose.theme.discountPriceStyle
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.ezabyTypography
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.priceStyle
import com.galtevik.ezaby.core.compose.theme.primaryColor
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.screenBackground4
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.CurvedDeliveryTabsTabs
import com.galtevik.ezaby.core.compose.ui.DeliveryAddressUi
import com.galtevik.ezaby.core.compose.ui.FillDarkBtn
import com.galtevik.ezaby.core.compose.ui.OutLineBtn
import com.galtevik.ezaby.core.compose.ui.branch.BrunchElementList
import com.galtevik.ezaby.core.compose.ui.checkout.checkOutNote
import com.galtevik.ezaby.core.compose.ui.dialog.AcknowledgeDialog
import com.galtevik.ezaby.core.compose.ui.dialog.ChangeBranchDialog
import com.galtevik.ezaby.core.compose.ui.dialog.ErrorDialog
import com.galtevik.ezaby.core.compose.ui.input.InputFiledElement
import com.galtevik.ezaby.core.compose.ui.input.InputType
import com.galtevik.ezaby.core.compose.ui.loading.ProgressLoading
import com.galtevik.ezaby.core.compose.ui.price.DiscountPriceElement
import com.galtevik.ezaby.core.compose.ui.price.PriceElement
import com.galtevik.ezaby.core.compose.ui.price.UnKnowPriceElement
import com.galtevik.ezaby.core.navigation.graph.AddressScreens
import com.galtevik.ezaby.core.navigation.graph.ChangeBranchScreens
import com.galtevik.ezaby.core.navigation.graph.DeliveryCheckoutScreens
import com.galtevik.ezaby.core.utils.extention.formatToDayNameAndDate
import com.galtevik.ezaby.core.utils.extention.moveToCart
import com.galtevik.ezaby.core.utils.extention.moveToPickPoint
import com.galtevik.ezaby.feature.app.branch.pick_point.ui.BrunchInfoBottomSheet
import com.galtevik.ezaby.feature.checkout.delivery.CheckoutDeliveryViewModel
import com.galtevik.ezaby.feature.checkout.delivery.domain.model.CartSummary
import com.galtevik.ezaby.feature.checkout.delivery.screens.event.CheckoutAddressEvents
import com.galtevik.ezaby.feature.checkout.delivery.screens.event.CheckoutDeliveryEvent
import com.galtevik.ezaby.feature.checkout.delivery.screens.state.PromoCodeState
import com.galtevik.ezaby.feature.checkout.online_payment.OnlinePaymentActivity
import com.galtevik.ezaby.feature.user.order.domain.model.OrderDeliveryType
import com.galtevik.ezaby.feature.user.order.domain.model.PaymentType
import com.valentinilk.shimmer.shimmer
import java.util.Calendar
import java.util.Date
import timber.log.Timber

/**
 * Screen entry point. All dialogs, bottom sheets and effects are declared here, and the scrollable
 * body is handed to section composables that receive the same view model instance.
 */
@Composable
fun CheckoutDeliveryScreen(
    navController: NavController,
    viewModel: CheckoutDeliveryViewModel = hiltViewModel()
) {

    // Keyed on isDelivery, so this runs on first composition and again each time the view model
    // switches between delivery and pickup.
    LaunchedEffect(key1 = viewModel.uiState.isDelivery) {
        // Pickup needs the current branch and delivery needs the user's addresses, so exactly one
        // of the two loads is sent for the active mode.
        if (!viewModel.uiState.isDelivery) viewModel.onUiEvent(CheckoutDeliveryEvent.GetCurrentBranch)
        else if (viewModel.uiState.isDelivery) viewModel.onAddressEventUi(CheckoutAddressEvents.FetchUserAddress)
        // Sent after either load on every mode switch, so the summary is refreshed whenever fees
        // may differ between delivery and pickup.
        viewModel.onUiEvent(CheckoutDeliveryEvent.UpdateSummary(false))
    }

    // Keyed on the selected time: choosing a slot reruns the effect but does nothing, while
    // clearing the selection back to null triggers a fresh load.
    LaunchedEffect(key1 = viewModel.deliveryTimeUiSate.selectedDeliveryTime) {
        // Loads slots only when none is selected, so an existing choice is not overwritten by the
        // reload.
        if (viewModel.deliveryTimeUiSate.selectedDeliveryTime == null) {
            // Both log lines record the current moment before the load and have no effect on
            // state.
            Timber.v("CheckoutDeliveryScreen :%s", Calendar.getInstance().time)
            Timber.v("CheckoutDeliveryScreen :%s", Date())
            // The device's current time at the moment the effect runs is passed as the starting
            // point for the available slots.
            viewModel.onUiEvent(CheckoutDeliveryEvent.LoadDeliveryTimes(Calendar.getInstance().time))
        }
    }

    // Apply a promo code stored by a deep link, then clear it
    val view = LocalView.current
    // Keyed on the composition's View, so this runs once for as long as the screen stays in the
    // same view hierarchy, not on every recomposition.
    LaunchedEffect(key1 = view) {
        // App.promoCode is a global mutable field, and null or "" both mean there is no pending
        // code.
        if (!App.promoCode.isNullOrEmpty()) {
            viewModel.onUiEvent(CheckoutDeliveryEvent.ApplyPromoCode(App.promoCode!!))
            // Cleared right after the event is sent, so recreating the screen or re-entering
            // checkout does not apply the same code a second time.
            App.promoCode = null
        }
    }

    // Promo code API errors show both in this dialog and inline in DiscountSection. Dismissing
    // sends DismissPromoCodeError, which lets the view model clear apiError.
    ErrorDialog(
        viewModel.uiPromoCodeState.apiError,
        setShowDialog = { viewModel.onUiEvent(CheckoutDeliveryEvent.DismissPromoCodeError) })

    // Declared unconditionally; the sheet decides from the view model's state whether it is open,
    // and CheckoutDeliveryTime opens it through ShowDeliveryDateTimeSheet(true).
    DeliveryTimeBottomSheet(viewModel)

    //Loading Overlay
    if (viewModel.uiState.isLoading) {
        // A modal that ignores back press and outside taps and has an empty onDismissRequest, so
        // only uiState.isLoading turning false removes it.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        ) {
            CircularProgressIndicator()
        }
    }

    // Registered before any effect can launch it. It receives OnlinePaymentActivity's result after
    // an online card order has been created.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        // Any result other than RESULT_OK, such as the user backing out of the payment activity,
        // is ignored and leaves the user on checkout.
        if (it.resultCode == Activity.RESULT_OK) {
            // -1 is the fallback when the result intent has no "id" extra. That case returns below
            // without navigating.
            val orderId = it.data?.getIntExtra("id", -1)
            val msg = it.data?.getStringExtra("msg")
            if (orderId == -1) return@rememberLauncherForActivityResult
            else {
                // Unlike the non-online branch of the order effect, this navigation sets no
                // popUpTo, so the checkout entry remains on the back stack under the success
                // screen.
                navController.navigate(
                    route = DeliveryCheckoutScreens.PlaceOrderSuccessScreen.buildRoute(orderId!!, msg!!),
                )
            }
        }
    }

    //Handle Order Result
    LaunchedEffect(key1 = viewModel.uiState.order) {
        // Fires whenever the view model publishes a new order after PlaceOrder; a null order does
        // nothing.
        viewModel.uiState.order?.let { order ->
            Timber.v("payment type :%s", order.payment)
            // The branch is chosen from the payment the user selected on this screen, not from
            // order.payment, which is only logged.
            if (viewModel.uiState.selectedPayment == PaymentType.VISA_ONLINE) {
                // The order id is stored under "id" in the current entry's saved state before
                // leaving for the payment activity.
                navController.currentBackStackEntry?.savedStateHandle?.set("id", order.id)
                // OnlinePaymentActivity is started through the launcher so that its result comes
                // back to the callback registered above.
                val goVisa = Intent(navController.context, OnlinePaymentActivity::class.java)
                goVisa.putExtra("id", order.id)
                launcher.launch(goVisa)
            } else {
                // Cash and card-on-delivery orders go straight to the success screen. The message
                // is the pickup text for pickup orders and "" for delivery orders.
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

    // Confirming resubmits the current delivery type together with the selected address's branch
    // and coordinate, then sends the user to the cart and finishes this activity. The hard cast
    // requires navController's context to be an Activity. Cancel and dismiss both send the same
    // dismiss event.
    ChangeBranchDialog(viewModel.uiState.showChangeBranchDialog,
        setShowDialog = { viewModel.onUiEvent(CheckoutDeliveryEvent.DismissChangeBranchDialog) },
        action = {
            viewModel.onUiEvent(
                CheckoutDeliveryEvent.ChangeDeliveryType(
                    isDelivery = viewModel.uiState.isDelivery,
                    branch = viewModel.deliveryAddressUiState.selectedAddress?.branch,
                    coordinate = viewModel.deliveryAddressUiState.selectedAddress?.coordinate,
                )
            )
            val activity = navController.context as Activity
            activity.moveToCart()
            activity.finish()
        },
        cancel = {
            viewModel.onUiEvent(CheckoutDeliveryEvent.DismissChangeBranchDialog)
        })

    // Shown when the time-slot state reports the branch as unavailable. Done opens the pick-point
    // flow and finishes the activity only when the context is an Activity.
    AcknowledgeDialog(
        viewModel.deliveryTimeUiSate.showBranchNotAvailable,
        btnText = R.string.branch_info_change_location_btn,
        msg = stringResource(id = R.string.store_not_available),
        done = {
            navController.context.moveToPickPoint(true)
            (navController.context as? Activity)?.finish()
        }
    )

    // Two-part layout: a scrolling column above and a fixed place-order bar pinned to the bottom.
    ConstraintLayout(
        modifier = Modifier
    ) {
        // receiptWrap is the scrolling content and placeOrderWrap is the bottom bar. The column's
        // bottom is linked to the bar's top, so the two never overlap.
        val (receiptWrap, placeOrderWrap) = createRefs()

        // Because its height is fillToConstraints between the parent top and the bar, the column's
        // viewport ends at the bar, and verticalScroll scrolls the sections inside that space.
        Column(modifier = Modifier
            .constrainAs(receiptWrap) {
                top.linkTo(parent.top)
                bottom.linkTo(placeOrderWrap.top)
                linkTo(parent.start, parent.end, bias = 1f)
                // fillToConstraints makes the column span the full width between parent start and
                // end.
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
            .background(white)
            .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
            // Screen title, centered at the top of the scrolling content.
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

            // Each section gets the same 14dp side inset and a rounded screenBackground card; the
            // section adds its own inner padding on top of that.
            DeliveryOrPickupView(
                Modifier
                    .padding(start = 14.dp, top = 24.dp, end = 14.dp)
                    .fillMaxWidth()
                    .background(screenBackground, RoundedCornerShape(20.dp)),
                viewModel,
                navController
            )

            // hasInsurance is not passed, so its default of false applies and the insurance note
            // never shows here; the prescription note still depends on uiState.isPrescription.
            CheckoutDeliveryTime(
                Modifier
                    .padding(start = 14.dp, top = 24.dp, end = 14.dp)
                    .fillMaxWidth()
                    .background(screenBackground, RoundedCornerShape(20.dp)),
                viewModel
            )

            // isPrescription is not passed, so its default of false applies and the online card
            // option is always listed from this screen.
            PaymentMethodsView(
                Modifier
                    .padding(start = 14.dp, top = 24.dp, end = 14.dp)
                    .fillMaxWidth()
                    .background(screenBackground, RoundedCornerShape(20.dp)),
                viewModel
            )

            // The raw text from the field, untrimmed, is forwarded as ApplyPromoCode; the view
            // model's promo state drives what the section shows next.
            DiscountSection(Modifier
                .padding(start = 14.dp, top = 24.dp, end = 14.dp, bottom = 24.dp)
                .fillMaxWidth()
                .background(screenBackground, RoundedCornerShape(20.dp)),
                state = viewModel.uiPromoCodeState,
                onApply = { viewModel.onUiEvent(CheckoutDeliveryEvent.ApplyPromoCode(it)) })

            // A null cartSummary makes this section show a shimmer placeholder until the summary
            // arrives.
            PaymentSummary(
                Modifier
                    .padding(start = 14.dp, top = 24.dp, end = 14.dp, bottom = 24.dp)
                    .fillMaxWidth()
                    .background(screenBackground, RoundedCornerShape(20.dp)),
                viewModel.uiState.isDelivery,
                viewModel.uiState.cartSummary
            )

            // The checkout note is the last item in the scroll.
            checkOutNote()
        }

        // Its height wraps the button, and it is linked to the parent bottom so it stays visible
        // while the content scrolls.
        Box(modifier = Modifier
            .constrainAs(placeOrderWrap) {
                linkTo(parent.start, parent.end, bias = 1f)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            }
            .background(screenBackground4),
            contentAlignment = Alignment.Center) {
            // The only trigger for PlaceOrder. The outcome arrives asynchronously through
            // uiState.order and the order effect above.
            FillDarkBtn(
                Modifier
                    .padding(start = 22.dp, top = 16.dp, end = 22.dp, bottom = 30.dp)
                    .fillMaxWidth(),
                stringResource(id = R.string.checkout_screen_place_order_btn),
            ) { viewModel.onUiEvent(CheckoutDeliveryEvent.PlaceOrder) }
        }
    }
    // Re-fetches addresses every time the address sheet is opened; closing it changes the key to
    // false and does nothing.
    LaunchedEffect(viewModel.deliveryAddressUiState.showSelectAddressView) {
        if (viewModel.deliveryAddressUiState.showSelectAddressView)
            viewModel.onAddressEventUi(CheckoutAddressEvents.FetchUserAddress)
    }
    // The sheet follows deliveryAddressUiState. Hiding sends ShowSelectAddressSheet(false),
    // picking an address sends ChangeDeliveryAddress, and "create" navigates to the address form.
    AddressBottomSheet(viewModel.deliveryAddressUiState,
        onHide = {
            viewModel.onAddressEventUi(CheckoutAddressEvents.ShowSelectAddressSheet(false))
        },
        createAddress = {
            navController.navigate(AddressScreens.CreateAddressScreen.route)
        },
        changeSelectAddress = {
            viewModel.onAddressEventUi(CheckoutAddressEvents.ChangeDeliveryAddress(it))
        }
    )
}

// Delivery or pickup tabs, followed by the selected address or branch details
// and the location error text, if any.
@Composable
fun DeliveryOrPickupView(modifier: Modifier, viewModel: CheckoutDeliveryViewModel, navController: NavController) {
    // Draws inside the caller's rounded card and uses no padding of its own.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // The tab only sends ChangeDeliveryType. Once the view model flips uiState.isDelivery, the
        // screen's first effect loads the branch or the addresses for the new mode.
        CurvedDeliveryTabsTabs(modifier = Modifier.fillMaxWidth(), isDelivery = viewModel.uiState.isDelivery, onTabChange = {
            viewModel.onUiEvent(CheckoutDeliveryEvent.ChangeDeliveryType(it))
        })
        // While the location is loading, a shimmer block replaces the header row and the address
        // or branch card.
        if (viewModel.deliveryAddressUiState.isLocationLoading) {
            // aspectRatio(4f) sets height to a quarter of the width; for example, a 360dp-wide
            // card gives a 90dp-tall placeholder.
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth()
                    .aspectRatio(4f)
                    .background(typography3Color.copy(alpha = .3f), shape = RoundedCornerShape(20.dp))
                    .shimmer()
            )
        } else {
            // Header row: the mode label on the left and, when applicable, the change link pushed
            // to the right.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .padding(top = 16.dp, start = 10.dp, end = 10.dp)
                    .fillMaxWidth(),
            ) {

                // The two labels have opposite visibility conditions, so exactly one is visible
                // and switching modes animates one out while the other animates in.
                AnimatedVisibility(
                    modifier = Modifier,
                    visible = viewModel.uiState.isDelivery,
                    content = {
                        Text(
                            text = stringResource(R.string.start_your_delivery),
                            color = typography3Color,
                            fontSize = 14.sp,
                            fontFamily = fontRegular
                        )
                    },
                )

                AnimatedVisibility(
                    modifier = Modifier,
                    visible = !viewModel.uiState.isDelivery,
                    content = {
                        Text(
                            text = stringResource(R.string.pickup),
                            color = typography3Color,
                            fontSize = 14.sp,
                            fontFamily = fontRegular
                        )
                    },
                )

                // The weighted spacer absorbs the remaining width so the change link sits at the
                // row's end.
                Spacer(modifier = Modifier.weight(1f))

                // The change link appears only when the active mode already has a selection: an
                // address in delivery mode or a branch in pickup mode.
                if ((viewModel.deliveryAddressUiState.selectedAddress != null && viewModel.uiState.isDelivery) || (viewModel.uiState.selectedBranch != null && !viewModel.uiState.isDelivery)) {
                    Text(
                        text = stringResource(R.string.checkout_screen_change_btn),
                        modifier =
                            Modifier.clickable {
                                // In delivery mode the address sheet is opened through state; in
                                // pickup mode the branch picker is a separate navigation
                                // destination.
                                if (viewModel.uiState.isDelivery) {
                                    // open the address selection sheet
                                    viewModel.onAddressEventUi(
                                        CheckoutAddressEvents.ShowSelectAddressSheet(
                                            true
                                        )
                                    )
                                } else {
                                    // choose another branch
                                    navController.navigate(ChangeBranchScreens.AreaBranchesScreen.route)
                                }
                            },
                        color = secondaryColor,
                        fontSize = 14.sp,
                        fontFamily = fontBold,
                    )
                }
            }

            // Delivery mode with a chosen address shows the address card; this condition and the
            // next are mutually exclusive.
            AnimatedVisibility(
                visible = viewModel.uiState.isDelivery && viewModel.deliveryAddressUiState.selectedAddress != null,
            ) {
                DeliveryAddressUi(
                    modifier = Modifier
                        .padding(start = 10.dp, end = 10.dp, bottom = 13.dp)
                        .fillMaxWidth(),
                    address = viewModel.deliveryAddressUiState.selectedAddress!!
                )
            }

            // Delivery mode with no address shows an add-address button instead, leading to the
            // same create-address route as the address sheet.
            AnimatedVisibility(
                visible = viewModel.uiState.isDelivery && viewModel.deliveryAddressUiState.selectedAddress == null,
                modifier = Modifier.fillMaxWidth()
            ) {
                OutLineBtn(
                    modifier = Modifier
                        .padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 16.dp)
                        .fillMaxWidth(),
                    title = stringResource(R.string.checkout_screen_add_address_btn),
                    icon = R.drawable.ic_plus,
                    onClick = {
                        navController.navigate(AddressScreens.CreateAddressScreen.route)
                    }
                )
            }

            // Pickup mode with a selected branch shows the branch row together with its info
            // sheet.
            AnimatedVisibility(
                visible = !viewModel.uiState.isDelivery && viewModel.uiState.selectedBranch != null,
            ) {
                // The info sheet is open whenever showBranchInfo is non-null; dismissing sends
                // ShowBranchInfo(null) to close it.
                BrunchInfoBottomSheet(viewModel.uiState.showBranchInfo, viewModel.uiState.showBranchInfo != null, onDismissDialog = {
                    viewModel.onUiEvent(CheckoutDeliveryEvent.ShowBranchInfo(null))
                })

                // Tapping the branch row sends the selected branch as ShowBranchInfo, which opens
                // the sheet declared just above.
                BrunchElementList(
                    modifier = Modifier
                        .padding(start = 10.dp, top = 16.dp, end = 10.dp, bottom = 13.dp)
                        .fillMaxWidth()
                        .clickable {
                            viewModel.onUiEvent(CheckoutDeliveryEvent.ShowBranchInfo(viewModel.uiState.selectedBranch!!))
                        },
                    branch = viewModel.uiState.selectedBranch!!,
                )

            }
        }

        // The location error sits outside the loading branch, so it shows under the section in
        // both modes, even while loading.
        if (viewModel.deliveryAddressUiState.error.hasError)
            Text(
                text = stringResource(viewModel.deliveryAddressUiState.error.errorMessageStringResource),
                modifier = Modifier
                    .padding(top = 6.dp)
                    .fillMaxWidth(),
                color = errorColor,
                fontSize = 10.sp,
                fontFamily = fontRegular
            )
    }
}

// Delivery time section of the checkout delivery screen:
// the loading placeholder, the selected time with its change action, the
// insurance, prescription and error notes, the call checkbox and the note field.
@Composable
fun CheckoutDeliveryTime(
    modifier: Modifier,
    viewModel: CheckoutDeliveryViewModel,
    hasInsurance: Boolean = false
) {
    // padding(10.dp) is appended after the caller's background, so it pads the content inside the
    // rounded card.
    Column(
        modifier = modifier.padding(10.dp)
    ) {
        // While slots load, a 50dp shimmer replaces the title, the chosen time and the notes, but
        // not the call checkbox or the note field below.
        if (viewModel.deliveryTimeUiSate.isTimesLoading) {
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth()
                    .height(50.dp)
                    .background(
                        screenBackground4.copy(alpha = 0.3f),
                        RoundedCornerShape(20.dp)
                    )
                    .shimmer()
            )
        } else {
            // The title and the change link both switch their text between the delivery and pickup
            // variants.
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = stringResource(
                        if (viewModel.uiState.isDelivery)
                            R.string.checkout_screen_time_section_title_delivery
                        else
                            R.string.checkout_screen_time_section_title_pickup
                    ),
                    color = typography1Color,
                    fontSize = 16.sp,
                    fontFamily = fontMedium
                )
                Spacer(Modifier.weight(1f))
                Text(
                    text = stringResource(
                        if (viewModel.uiState.isDelivery)
                            R.string.checkout_screen_change_time_delivery_btn
                        else
                            R.string.checkout_screen_change_time_pickup_btn
                    ),
                    modifier = Modifier.clickable {
                        // Opens the date-time sheet declared on the screen; the slot the user
                        // picks there comes back as deliveryTimeUiSate.selectedDeliveryTime.
                        viewModel.onUiEvent(
                            CheckoutDeliveryEvent.ShowDeliveryDateTimeSheet(
                                true
                            )
                        )
                    },
                    color = secondaryColor,
                    fontSize = 14.sp,
                    fontFamily = fontBold
                )
            }
            // The chosen-time row animates in once a slot is selected.
            AnimatedVisibility(
                visible = viewModel.deliveryTimeUiSate.selectedDeliveryTime != null
            ) {
                Row(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_timer),
                        contentDescription = "delivery time",
                        tint = typography3Color
                    )
                    // The delivery and pickup templates take the same three arguments: the
                    // formatted date, then the slot's start time, then its end time.
                    val formatedTemplet =
                        if (viewModel.uiState.isDelivery)
                            R.string.checkout_screen_delivery_time_templet
                        else
                            R.string.checkout_screen_pickup_time_templet
                    val selectedDeliveryTime = viewModel.deliveryTimeUiSate.selectedDeliveryTime
                    // The "" fallbacks keep the text defined while the row animates out after the
                    // selection becomes null.
                    Text(
                        text = stringResource(
                            formatedTemplet,
                            selectedDeliveryTime?.date?.formatToDayNameAndDate() ?: "",
                            selectedDeliveryTime?.time?.from ?: "",
                            selectedDeliveryTime?.time?.to ?: ""
                        ),
                        modifier = Modifier.padding(start = 5.dp, end = 8.dp),
                        color = typography2Color,
                        fontSize = 14.sp,
                        fontFamily = fontRegular
                    )
                }
            }
            // When hasInsurance is true, the insurance note takes priority over the prescription
            // note.
            if (hasInsurance) {
                Text(
                    text = stringResource(
                        if (viewModel.uiState.isDelivery)
                            R.string.checkout_screen_time_section_insurance_note_delivery
                        else R.string.checkout_screen_time_section_insurance_note_pickup
                    ),
                    modifier = Modifier
                        .padding(start = 23.dp)
                        .fillMaxWidth(),
                    color = typography3Color,
                    fontSize = 10.sp,
                    fontFamily = fontRegular
                )
            }
            // Shown only without insurance, so at most one of the two notes appears at a time.
            if (!hasInsurance && viewModel.uiState.isPrescription) {
                Text(
                    text = stringResource(
                        if (viewModel.uiState.isDelivery)
                            R.string.checkout_screen_time_section_prescrption_note_delivery
                        else R.string.checkout_screen_time_section_prescrption_note_pickup
                    ),
                    modifier = Modifier
                        .padding(start = 23.dp)
                        .fillMaxWidth(),
                    color = typography3Color,
                    fontSize = 10.sp,
                    fontFamily = fontRegular
                )
            }
            // The time-slot error from deliveryTimeUiSate shows under the notes.
            if (viewModel.deliveryTimeUiSate.error.hasError) {
                Text(
                    text = stringResource(viewModel.deliveryTimeUiSate.error.errorMessageStringResource),
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .fillMaxWidth(),
                    color = errorColor,
                    fontSize = 10.sp,
                    fontFamily = fontRegular
                )
            }
        }
        // Outside the loading branch, so the call confirmation stays usable while slots are still
        // loading.
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Controlled checkbox: it shows uiState.confirmCallCheck and only sends
            // ConfirmCallChange, so the tick changes only after the view model updates that flag.
            Checkbox(
                checked = viewModel.uiState.confirmCallCheck,
                onCheckedChange = {
                    viewModel.onUiEvent(CheckoutDeliveryEvent.ConfirmCallChange(it))
                },
                modifier = Modifier
                    .size(25.dp)
                    .background(Color.Transparent),
                colors = CheckboxDefaults.colors(
                    checkedColor = screenBackground2,
                    uncheckedColor = secondaryColor,
                    checkmarkColor = secondaryColor
                )
            )
            Text(
                text = stringResource(R.string.checkout_screen_call_btn),
                modifier = Modifier
                    .padding(start = 8.dp),
                color = typography1Color,
                fontSize = 14.sp,
                fontFamily = fontRegular
            )
        }
        // The note field is controlled by uiState.note, and every keystroke is sent as
        // NoteTypeChange.
        InputFiledElement(
            Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            value = viewModel.uiState.note,
            hint = stringResource(R.string.checkout_screen_note_hint),
            imeAction = ImeAction.Done,
            inputType = InputType.TEXT_FILED,
            instruction = stringResource(R.string.optional)
        ) {
            viewModel.onUiEvent(CheckoutDeliveryEvent.NoteTypeChange(it))
        }
    }
}

// Online card payment is only offered when the order is not a prescription.
@Composable
fun PaymentMethodsView(
    modifier: Modifier = Modifier
        .fillMaxWidth(),
    viewModel: CheckoutDeliveryViewModel = hiltViewModel(),
    isPrescription: Boolean = false
) = Column(
    modifier = modifier.padding(10.dp)
) {

    // Section title, then the payment option rows. Each row is selected by comparing
    // uiState.selectedPayment with its own PaymentType.
    Text(
        text = stringResource(id = R.string.checkout_screen_payment_section_title),
        color = typography1Color,
        fontSize = 16.sp,
        fontFamily = fontMedium
    )

    // Cash on delivery is always offered.
    PaymentOption(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        selected = viewModel.uiState.selectedPayment == PaymentType.CASH_ON_DELIVERY,
        iconRes = R.drawable.ic_payment_cash,
        label = stringResource(R.string.checkout_screen_payment_cash),
        onClick = { viewModel.onUiEvent(CheckoutDeliveryEvent.PaymentTypeChange(PaymentType.CASH_ON_DELIVERY)) },
    )

    // The online option and the spacer before it are omitted together, so removing it leaves no
    // double gap.
    if (!isPrescription) {
        // padding(8.dp) on an empty Spacer adds 8dp above and 8dp below, giving a 16dp gap between
        // options.
        Spacer(modifier = Modifier.padding(8.dp))

        PaymentOption(
            modifier = Modifier.fillMaxWidth(),
            selected = viewModel.uiState.selectedPayment == PaymentType.VISA_ONLINE,
            iconRes = R.drawable.ic_payment_visa,
            label = stringResource(R.string.checkout_screen_payment_online),
            onClick = { viewModel.onUiEvent(CheckoutDeliveryEvent.PaymentTypeChange(PaymentType.VISA_ONLINE)) },
        )
    }

    Spacer(modifier = Modifier.padding(8.dp))

    // Card on delivery is always offered, whatever isPrescription is.
    PaymentOption(
        modifier = Modifier.fillMaxWidth(),
        selected = viewModel.uiState.selectedPayment == PaymentType.VISA_ON_DELIVERY,
        iconRes = R.drawable.ic_payment_on_delivery,
        label = stringResource(R.string.checkout_screen_payment_card_on_delivery),
        onClick = { viewModel.onUiEvent(CheckoutDeliveryEvent.PaymentTypeChange(PaymentType.VISA_ON_DELIVERY)) },
    )

    // The payment error from uiState is shown under the options.
    if (viewModel.uiState.paymentError.hasError) {

        val errorMessage = stringResource(id = viewModel.uiState.paymentError.errorMessageStringResource)

        Text(
            text = errorMessage,
            modifier = Modifier
                .padding(top = 6.dp)
                .fillMaxWidth(),
            color = errorColor,
            fontSize = 10.sp,
            fontFamily = fontRegular
        )

    }
}

// A payment option row: an icon, a title and a radio button.
@Composable
fun PaymentOption(
    modifier: Modifier,
    selected: Boolean,
    @DrawableRes iconRes: Int,
    label: String,
    onClick: () -> Unit,
) {
    // The row itself has no click handler; only the radio button calls onClick.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is tinted with primaryColor, so the drawable's own colors are replaced by a
        // single tint.
        Icon(
            modifier = Modifier,
            painter = painterResource(iconRes),
            contentDescription = "visa online",
            tint = primaryColor
        )
        Text(
            text = label,
            modifier = Modifier.padding(start = 6.dp, end = 5.dp),
            color = typography1Color,
            fontSize = 16.sp,
            fontFamily = fontRegular
        )
        // The weighted spacer takes all width left over, pushing the radio button to the row's end
        // however long the label is.
        Spacer(Modifier.weight(1F))
        // Clicking only calls onClick; the button shows whatever `selected` the caller passes, so
        // it stays unchanged until the caller updates that state. Both states share one color, so
        // only the inner dot tells them apart.
        RadioButton(
            selected = selected, onClick = {
                onClick.invoke()
            },
            modifier = Modifier
                .size(25.dp),
            colors = RadioButtonDefaults.colors(
                selectedColor = secondaryColor,
                unselectedColor = secondaryColor
            ),
        )
    }
}

/**
 * Shows EmptyView when state.isEmpty, the shipping methods and summary when state.isNotEmpty, and
 * nothing if neither flag is set.
 */
@Composable
fun DeliveryBodyComposable(
    contentPadding: PaddingValues, state: CheckoutDeliveryState, events: CheckoutDeliveryEvents
) {

    // Top padding comes from the caller's content padding, and a fixed 50dp is reserved at the
    // bottom.
    ConstraintLayout(modifier = Modifier
        .fillMaxSize()
        .padding(top = contentPadding.calculateTopPadding(), bottom = 50.dp)) {
        if (state.isEmpty) {
            EmptyView()
        } else if (state.isNotEmpty) {
            val (shippingMethodsSection, summarySection) = createRefs()
            // A saved shipping method is forwarded unchanged to events.onShippingMethodSaved.
            ShippingMethodsSection(
                value = state.selectedShippingMethod,
                onClicked = {
                    events.onShippingMethodSaved(it)
                },
                modifier = Modifier.constrainAs(shippingMethodsSection) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                })
            // Placed under the shipping methods and stretched to the parent bottom, so it takes
            // all remaining height.
            DeliverySummarySection(
                state,
                events,
                modifier = Modifier.constrainAs(summarySection) {
                    top.linkTo(shippingMethodsSection.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    height = Dimension.fillToConstraints
                })
        }
    }
}

/**
 * Stacks ShipmentSection above ShippingInfoSection, and the info section fills the height left
 * below.
 */
@Composable
fun DeliverySummarySection(
    state: CheckoutDeliveryState,
    events: CheckoutDeliveryEvents,
    modifier: Modifier = Modifier
) {
    ConstraintLayout(modifier = modifier.fillMaxWidth()) {
        val (shippingInfoSection, shipmentSection) = createRefs()
        // The vertical padding sits outside its constraint box, adding 16dp above and below the
        // shipment section.
        ShipmentSection(
            Modifier
                .padding(vertical = 16.dp)
                .constrainAs(shipmentSection) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                })
        // Only state.delivery is read from the state here, and editing is forwarded to
        // events.onEditDeliveryInfo.
        ShippingInfoSection(
            value = state.delivery,
            onEditClicked = { events.onEditDeliveryInfo() },
            modifier = Modifier.constrainAs(shippingInfoSection) {
                // The 16dp margin is added on top of the shipment section's own bottom padding.
                top.linkTo(shipmentSection.bottom, 16.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                height = Dimension.fillToConstraints
            })
    }
}

/**
 * Centers InCompleteShippingInfoSection vertically through the column arrangement and horizontally
 * through align.
 */
@Composable
fun EmptyView(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize(), verticalArrangement = Arrangement.Center
    ) {
        InCompleteShippingInfoSection(
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
    }
}


/**
 * Promo code entry: either shows the applied code, or the input field with an apply button, a
 * spinner or an error.
 */
@Composable
fun DiscountSection(
    modifier: Modifier,
    state: PromoCodeState,
    onApply: (String) -> Unit,
) {
    // Local text state seeded once from state.promoCode; because remember has no key, later
    // changes to state.promoCode do not reset what the user typed.
    val promoCode = remember { mutableStateOf(state.promoCode) }
    Column(
        modifier = modifier.padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.checkout_screen_discount_section_title),
            color = typography1Color,
            fontSize = 16f.sp,
            fontFamily = fontMedium,
        )

        // The applied code is shown while state.appliedPromoCode is set, and the whole input block
        // below is hidden.
        AnimatedVisibility(visible = state.appliedPromoCode != null) {
            Text(
                text = state.appliedPromoCode?.code.orEmpty(),
                style = ezabyTypography.h1
            )
        }
        if (state.appliedPromoCode == null) {

            Text(
                text = stringResource(R.string.checkout_screen_promocode),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                color = typography3Color,
                fontSize = 14f.sp,
                fontFamily = fontBold,
                textAlign = TextAlign.Center,
            )

            // isError follows state.apiError, so the red border stays until the view model clears
            // that error, even while the user edits the text.
            OutlinedTextField(
                value = promoCode.value,
                onValueChange = { promoCode.value = it },
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .background(brush = bg_gradient3, shape = RoundedCornerShape(26.dp)),
                placeholder = {
                    Text(text = stringResource(R.string.checkout_screen_promocode))
                },
                leadingIcon = {
                    Icon(imageVector = Icons.Default.Edit, contentDescription = null)
                },
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    textColor = typography2Color,
                    focusedBorderColor = secondaryColor,
                    disabledBorderColor = disableBorderColor,
                    errorBorderColor = errorColor
                ),
                isError = state.apiError != null,
                singleLine = true,
                shape = RoundedCornerShape(17.dp),
            )

            // The same error also drives the screen-level ErrorDialog, so it can appear in both
            // places at once.
            state.apiError?.let {
                Text(
                    text = it.message,
                    modifier = Modifier.fillMaxWidth(),
                    color = errorColor,
                    fontSize = 10f.sp,
                    fontFamily = fontRegular,
                    textAlign = TextAlign.Start
                )
            }
            // While the request runs, the spinner replaces the apply button, so the user cannot
            // send a second apply.
            if (state.isLoading) {
                ProgressLoading(
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .align(Alignment.CenterHorizontally)
                )
            } else {
                // Enabled only when the text has a non-space character; for example, "  " keeps it
                // disabled. The border and text colors follow the same check.
                OutlinedButton(
                    onClick = { onApply(promoCode.value) },
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .fillMaxWidth(),
                    enabled = promoCode.value.isNotBlank(),
                    shape = RoundedCornerShape(size = 26.dp),
                    border = if (promoCode.value.isNotBlank()) BorderStroke(
                        width = 1.dp, color = secondaryColor
                    )
                    else BorderStroke(width = 1.dp, color = disableColor),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = if (promoCode.value.isNotBlank()) secondaryColor else disableColor,
                        disabledContentColor = disableColor
                    ),
                    contentPadding = PaddingValues(16.dp),
                ) {
                    Text(
                        text = stringResource(id = R.string.checkout_screen_appl_promo),
                        color = if (promoCode.value.isNotBlank()) secondaryColor else disableColor,
                        fontFamily = fontMedium
                    )
                }
            }
        }

    }

}

// Payment summary composable, which lays out subtotal, delivery fees, savings, promo code and total.
// While the summary is not loaded yet, a shimmering placeholder is shown instead.
@Composable
fun PaymentSummary(modifier: Modifier = Modifier.fillMaxWidth(), isDelivery: Boolean, cartSummary: CartSummary?) {
    // A null summary shows a shimmer box with aspectRatio(3f); for example, 330dp wide gives 110dp
    // tall.
    if (cartSummary == null) {
        Box(modifier = modifier
            .aspectRatio(3f)
            .shimmer())
    } else {

        // The summary rows run in order: subtotal, delivery fees (delivery only), saving, promo
        // code and total.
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
                Spacer(modifier = Modifier.weight(1f))
                // A null, zero or negative subtotal shows UnKnowPriceElement instead of a price.
                if ((cartSummary.subTotal ?: 0.0) > 0.0) PriceElement(price = cartSummary.subTotal ?: 0.0, style = priceStyle) else UnKnowPriceElement()
            }
            // The delivery fee row and its hint appear only in delivery mode.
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
                    // A delivery fee of null or 0.0 also falls back to UnKnowPriceElement, so a
                    // free delivery is not shown as 0.
                    if ((cartSummary.deliveryFees ?: 0.0) > 0.0) PriceElement(price = cartSummary.deliveryFees ?: 0.0, style = priceStyle) else UnKnowPriceElement()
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
            // The saving row appears only for a positive saving; null or 0.0 hides it.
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
                    DiscountPriceElement(price = cartSummary.saving ?: 0.0, style = discountPriceStyle)
                }
            }
            // The promo code row appears only when promCode is positive and is shown in the
            // discount style.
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
                    DiscountPriceElement(price = cartSummary.promCode ?: 0.0, style = discountPriceStyle)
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
                // The total uses priceStyle enlarged to 16sp and falls back to UnKnowPriceElement
                // when null or not positive. For example, subTotal 120.0 with deliveryFees null
                // shows the subtotal price but an unknown fee.
                if ((cartSummary.total ?: 0.0) > 0.0) PriceElement(price = cartSummary.total ?: 0.0, style = priceStyle.copy(fontSize = 16.sp)) else UnKnowPriceElement()
            }
        }
    }
}
