/*
 * Shows the full details of one order, driven entirely by the view model's uiState. The order is
 * requested once per orderId, and the screen then shows a shimmer placeholder, nothing, or the
 * order body. The body stacks these sections: header, status stepper, delivery address or pickup
 * branch, payment, insurance, then either prescription attachments or the item list, each with a
 * price summary, and finally the action buttons. User actions go back through onUiEvent as
 * OrderDetailsEvent values, or through onUiCancelReasonEvent for cancelling. A successful re-order
 * shows a toast and moves to the cart.
 */
package com.galtevik.ezaby.feature.user.order.screens.details

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.darkBackground
import com.galtevik.ezaby.core.compose.theme.discountPriceStyle
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.orderSummaryStyle
import com.galtevik.ezaby.core.compose.theme.priceStyle
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.successColor
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.branch.BrunchElementList
import com.galtevik.ezaby.core.compose.ui.dialog.ErrorDialog
import com.galtevik.ezaby.core.compose.ui.insurance.CheckoutInsuranceProfileElement
import com.galtevik.ezaby.core.compose.ui.loading.LoadingDialog
import com.galtevik.ezaby.core.compose.ui.order.OrderStepperVertical
import com.galtevik.ezaby.core.compose.ui.price.DiscountPriceElement
import com.galtevik.ezaby.core.compose.ui.price.PriceElement
import com.galtevik.ezaby.core.utils.extention.moveToCart
import com.galtevik.ezaby.feature.app.branch.domain.model.Branch
import com.galtevik.ezaby.feature.app.branch.pick_point.ui.BrunchInfoBottomSheet
import com.galtevik.ezaby.feature.user.order.domain.model.Order
import com.galtevik.ezaby.feature.user.order.domain.model.OrderAddress
import com.galtevik.ezaby.feature.user.order.domain.model.OrderDeliveryType
import com.galtevik.ezaby.feature.user.order.domain.model.OrderSummary
import com.galtevik.ezaby.feature.user.order.domain.model.OrderType
import com.galtevik.ezaby.feature.user.order.domain.model.Payment
import com.galtevik.ezaby.feature.user.order.domain.model.PaymentStatus
import com.galtevik.ezaby.feature.user.order.screens.details.state.CancelOrderEvent
import com.galtevik.ezaby.feature.user.order.screens.details.state.OrderDetailsEvent
import com.valentinilk.shimmer.shimmer

/**
 * Entry composable for the screen. Every uiState flag read here is read again on each
 * recomposition, so the view model alone decides which overlays and which body are shown.
 */
@Composable
fun OrderDetailsScreen(
    navController: NavController, orderId: Int, viewModel: OrderDetailsViewModel
) {

    // The error dialog receives the current apiError, and its dismiss callback sends
    // HideErrorDialog back to the view model.
    ErrorDialog(viewModel.uiState.apiError) {
        viewModel.onUiEvent(OrderDetailsEvent.HideErrorDialog)
    }

    // Keyed on orderId, so the fetch runs when the screen enters composition and again only if
    // orderId changes. Recompositions caused by uiState updates do not refetch.
    LaunchedEffect(orderId) {
        viewModel.onUiEvent(OrderDetailsEvent.FetchOrder(id = orderId))
    }

    when {
        // screenLoading is separate from isLoading. It adds a LoadingDialog on top while the rest
        // of the screen keeps composing underneath, whereas isLoading replaces the body with the
        // shimmer placeholder.
        viewModel.uiState.screenLoading -> {
            LoadingDialog()
        }
    }

    // The cancel-reason sheet is composed on every pass, and its own state object decides what it
    // shows. Its actions go to onUiCancelReasonEvent, not onUiEvent.
    CancelReasonSheet(
        id = orderId, viewModel.uiCancelReason, onAction = viewModel::onUiCancelReasonEvent
    )

    // The context is taken from the current view so the toast and the cart navigation below can
    // use it.
    val context = LocalView.current.context
    // Keyed on reOrderStatus, so the effect runs again only when the flag changes value. If the
    // flag stayed true, a second successful re-order would not change the key and would show no
    // toast. Sending DismissToast gives the view model the chance to move the flag away from true.
    LaunchedEffect(viewModel.uiState.reOrderStatus) {
        if (viewModel.uiState.reOrderStatus == true) {
            //open cart
            Toast.makeText(context, R.string.re_order_message, Toast.LENGTH_LONG).show()
            viewModel.onUiEvent(OrderDetailsEvent.DismissToast)
            context.moveToCart()
        }
    }

    // While isLoading is true, only the shimmer is shown. When loading has finished but order is
    // still null, nothing beyond the dialogs above is drawn.
    if (viewModel.uiState.isLoading) {
        OrderDetailsLoading()

    } else if (viewModel.uiState.order != null && !viewModel.uiState.isLoading) {

        // The whole view model is passed in so the body can read dialog and sheet flags and send
        // events, while order carries the data to render.
        OrderDetailsBody(
            model = viewModel, order = viewModel.uiState.order!!
        )

    }
}

/**
 * Full-screen placeholder: the header image is centred and the whole box is animated with the
 * shimmer modifier.
 */
@Composable
fun OrderDetailsLoading() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .shimmer(), contentAlignment = Alignment.Center
    ) {
        Image(painter = painterResource(id = R.drawable.ic_header_blue), contentDescription = "")
    }
}

/**
 * Lays out every section of a loaded order inside one vertically scrolling column. Besides the
 * order passed in, it reads model.uiState for the return-success dialog and the branch info sheet.
 */
@Composable
private fun OrderDetailsBody(
    model: OrderDetailsViewModel, order: Order
) {
    // The success dialog stays composed while showSuccessReturnDialog is true, and its dismiss
    // callback sends DismissSuccessReturnDialog.
    if (model.uiState.showSuccessReturnDialog) {
        SuccessReturnOrderDialog(order.id) {
            model.onUiEvent(OrderDetailsEvent.DismissSuccessReturnDialog)
        }
    }
    // The column uses verticalScroll, so it measures its children with unbounded height. That is
    // why the item list further down needs an explicit height limit.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
            .padding(14.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Header row: the order number sits at the start, and the weighted spacer pushes the
        // delivery/pickup label to the end.
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = stringResource(R.string.order_details_screen_order, order.id),
                color = typography1Color,
                fontSize = 20.sp,
                fontFamily = fontMedium
            )

            Spacer(modifier = Modifier.weight(1f))

            // Only DELIVERY gets the delivery label. Every other deliveryType value is labelled as
            // a pickup order.
            val title =
                if (order.deliveryType == OrderDeliveryType.DELIVERY) stringResource(R.string.order_details_screen_delivery_order)
                else stringResource(R.string.order_details_screen_pickup_order)

            Text(
                text = title, color = typography2Color, fontSize = 14.sp, fontFamily = fontBold
            )


        }


        //Order Status
        Text(
            text = stringResource(R.string.order_details_screen_order_status),
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .background(
                    color = screenBackground, shape = RoundedCornerShape(
                        topStart = 20.dp, topEnd = 20.dp
                    )
                )
                .padding(start = 10.dp, top = 10.dp, end = 10.dp),
            color = typography1Color,
            fontSize = 16.sp,
            fontFamily = fontMedium
        )

        // The stepper has rounded bottom corners and the title above it has rounded top corners,
        // so the two look like one card on screenBackground.
        OrderStepperVertical(modifier = Modifier
            .fillMaxWidth()
            .background(
                color = screenBackground, shape = RoundedCornerShape(
                    bottomEnd = 20.dp, bottomStart = 20.dp
                )
            )
            .padding(start = 10.dp, top = 16.dp, end = 10.dp, bottom = 16.dp),
            data = order.steps)


        // Delivery orders show the address section only when address is non-null. A DELIVERY order
        // without an address shows neither an address nor a branch.
        if (order.deliveryType == OrderDeliveryType.DELIVERY) {
            order.address?.let { address ->
                DeliveryOrderAddressUi(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth()
                        .background(
                            color = screenBackground, shape = RoundedCornerShape(20.dp)
                        )
                        .padding(10.dp), address = address
                )
            }
        } else {
            // The branch sheet is composed whenever the order has a branch. showInfo is true
            // exactly when uiState.showBranchInfo is non-null: tapping the section below sends
            // ShowBranchInfo with this branch, and dismissing sends ShowBranchInfo(null).
            order.branch?.let { brunch ->
                BrunchInfoBottomSheet(
                    branch = model.uiState.showBranchInfo,
                    showInfo = model.uiState.showBranchInfo != null,
                    onDismissDialog = {
                        model.onUiEvent(OrderDetailsEvent.ShowBranchInfo(null))
                    }
                )

                // clickable comes after background, so the whole rounded card is the tap target
                // for opening the branch sheet.
                PickupInfoSection(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth()
                        .background(
                            color = screenBackground, shape = RoundedCornerShape(20.dp)
                        )
                        .clickable(onClick = {

                            model.onUiEvent(OrderDetailsEvent.ShowBranchInfo(brunch))
                        }), data = brunch
                )

            }
        }

        // The payment card is shown for every order, whatever its type or delivery mode.
        PaymentUi(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .background(
                    color = screenBackground, shape = RoundedCornerShape(20.dp)
                ), payment = order.payment
        )
        // The insurance card appears only when the order carries an insurance profile.
        order.insuranceProfile?.let { insuranceProfile ->
            CheckoutInsuranceProfileElement(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .background(
                        color = screenBackground, shape = RoundedCornerShape(20.dp)
                    )
                    .padding(top = 16.dp, bottom = 16.dp),
                profile = insuranceProfile
            )
        }
        //Prescription Order
        if (order.orderType == OrderType.PRESCRIPTION) {
            // PRESCRIPTION orders show their attachments with the price summary inside that card.
            // ITEMS orders show the list with the summary inside the list. Any other orderType
            // shows neither section and therefore no price summary.
            PrescriptionOrderDetails(modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .background(
                    color = screenBackground, shape = RoundedCornerShape(20.dp)
                )
                .padding(top = 16.dp, bottom = 16.dp), order = order
            )
        }

        //Order Items
        if (order.orderType == OrderType.ITEMS) {
            // heightIn(max = 3000.dp) gives the nested LazyColumn a bounded maximum height inside
            // the scrolling parent. A lazy list measured with infinite height constraints throws
            // at layout time.
            OrderItemsDetailsUi(modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .heightIn(max = 3000.dp)
                .background(
                    color = screenBackground, shape = RoundedCornerShape(20.dp)
                )
                .padding(
                    top = 16.dp, bottom = 16.dp
                ), order = order
            )
        }

        // The re-order pill appears only when the order's actions allow it. clickable comes before
        // the first padding, so the 8dp ring around the dark pill also responds to taps. The
        // second padding sizes the text inside the pill.
        if (order.action.reOrderBtn) {
            // ReOrder Btn
            Text(
                stringResource(R.string.order_list_screen_reorder),
                modifier = Modifier
                    .clickable(onClick = {
                        model.onUiEvent(
                            OrderDetailsEvent.ReorderAction(id = order.id)
                        )
                    })
                    .padding(8.dp)
                    .fillMaxWidth()
                    .background(
                        darkBackground, shape = RoundedCornerShape(26.dp)
                    )
                    .padding(
                        start = 34.dp, top = 8.63.dp, end = 34.dp, bottom = 8.37.dp
                    ),
                color = white,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                fontFamily = fontBold
            )
        }

        //CancelBtn
        if (order.action.cancelBtn) {
            // Cancel does not send an order event directly. It asks the cancel-reason sheet state
            // to show the sheet, and the reason is collected there.
            TextButton(
                onClick = { model.onUiCancelReasonEvent(CancelOrderEvent.ShowCancelReasonSheet(show = true)) },
                modifier = Modifier
                    .padding(10.dp)
                    .align(Alignment.CenterHorizontally),
                content = `ComposableSingletons$OrderDetailsScreenKt`.cancelOrderButtonContent
            )
        }

        // Return order
        var isShowReturnOrderSheet by remember {
            // Visibility of the return sheet is local remembered state, not view model state. It
            // resets to false whenever OrderDetailsBody leaves composition, for example while
            // isLoading swaps in the shimmer.
            mutableStateOf(false)
        }
        // The sheet closes whether the user confirms or not. Only a confirmation sends
        // ReTurnOrderAction, carrying the reason chosen in the sheet.
        ReturnOrderSheet(show = isShowReturnOrderSheet) { isConfirm, reason ->
            if (isConfirm) {
                model.onUiEvent(OrderDetailsEvent.ReTurnOrderAction(reason))
            }
            isShowReturnOrderSheet = false
        }
        // The return button only flips the local flag that opens the sheet above. Nothing reaches
        // the view model until the sheet confirms.
        if (order.action.returnBtn) {
            TextButton(
                onClick = { isShowReturnOrderSheet = true },
                modifier = Modifier
                    .padding(10.dp)
                    .align(Alignment.CenterHorizontally),
                content = `ComposableSingletons$OrderDetailsScreenKt`.returnOrderButtonContent
            )
        }


    }
}

/**
 * Item list for ITEMS orders: a title row, one row per item, a divider, then the price summary. A
 * null item list becomes empty, leaving just the title, the divider and the summary.
 */
@Composable
fun OrderItemsDetailsUi(modifier: Modifier, order: Order) {
    val items = order.item.orEmpty()
    LazyColumn(
        modifier = modifier,
    ) {

        item(content = `ComposableSingletons$OrderDetailsScreenKt`.orderDetailsTitle)

        // items(items.size) supplies only an index. OrderItemsContent(items) returns a content
        // lambda, which is called with the item scope and that index to pick the row.
        items(items.size) {
            OrderItemsContent(items)(this, it)
        }

        item(content = `ComposableSingletons$OrderDetailsScreenKt`.orderDetailsDivider)

        // The summary is the last list entry, so it scrolls with the items rather than staying
        // fixed.
        item { OrderItemsSummaryContent(order)(this) }

    }
}

/**
 * Attachments card for prescription orders: a horizontal row of prescriptions, an optional row of
 * approvals, then the price summary.
 */
@Composable
fun PrescriptionOrderDetails(modifier: Modifier, order: Order) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Attachments & prescriptions
        Text(
            text = stringResource(R.string.prescrption_screen_Attachments_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 10.dp, end = 10.dp),
            color = typography1Color,
            fontSize = 16.sp,
            fontFamily = fontMedium
        )

        //prescriptions
        Text(
            text = stringResource(R.string.prescrption_screen_Attachments_prescrption),
            modifier = Modifier
                .padding(start = 10.dp, top = 16.dp, end = 10.dp)
                .fillMaxWidth(),
            color = typography2Color,
            fontSize = 12.sp,
            fontFamily = fontRegular,
            textAlign = TextAlign.Start
        )

        // A null prescription list becomes empty. The heading still shows, but the row has no
        // entries.
        val prescrptions = order.prescription.orEmpty()
        LazyRow(
            modifier = Modifier
                .padding(start = 10.dp, top = 5.dp, end = 10.dp)
                .fillMaxWidth()
        ) {

            // Same pattern as the item list: the returned content lambda is called with the row's
            // item scope and the index.
            items(prescrptions.size) {
                PrescriptionFirstItemContent(prescrptions)(this, it)
            }
        }


        val approval = order.approval
        // The approval heading and row appear only when approval is non-null and has at least one
        // entry. Both an empty and a null list hide the whole block.
        if (approval != null && approval.isNotEmpty()) {
            Text(
                text = stringResource(R.string.prescrption_screen_Attachments_approval),
                modifier = Modifier
                    .padding(start = 10.dp, top = 16.dp, end = 10.dp)
                    .fillMaxWidth(),
                color = typography2Color,
                fontSize = 12.sp,
                fontFamily = fontRegular,
                textAlign = TextAlign.Start
            )

            LazyRow(
                modifier = Modifier
                    .padding(start = 10.dp, top = 5.dp, end = 10.dp)
                    .fillMaxWidth()
            ) {
                // order.approval is read again here rather than reusing approval, so orEmpty()
                // supplies a non-null list for counting.
                val approvals = order.approval.orEmpty()
                items(approvals.size) {
                    PrescriptionSecondItemContent(approvals)(this, it)
                }
            }

        }

        //Begin of Payment Summary
        OrderSummary(modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp), summary = order.summary)
    }
}

/**
 * Payment card built with ConstraintLayout. The title spans the full width, the status label is
 * pinned to the top end, and the method icon and name sit on a line below the title.
 */
@Composable
fun PaymentUi(
    modifier: Modifier = Modifier, payment: Payment
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .padding(10.dp)
    ) {

        // Exactly four references are created, one for each child constrained below.
        val (titleRef, iconRef, methodTitleRef, statusRef) = createRefs()

        Text(text = stringResource(id = R.string.order_details_screen_payment),
            modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            color = typography1Color,
            fontSize = 16.sp,
            fontFamily = fontMedium
        )

        // Both the title and the status are anchored to parent.top, and the title fills the width
        // to parent.end, so the status is drawn over the end of the title's line. Only PAID gets
        // successColor; every other status uses typography3Color.
        Text(text = stringResource(payment.getPaymentStatusTitle()),
            modifier = Modifier.constrainAs(statusRef) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            },
            color = if (payment.status == PaymentStatus.PAID) successColor else typography3Color,
            fontSize = 12.sp,
            fontFamily = fontRegular
        )

        // The icon and the method text are both top-linked to the title's bottom, so their top
        // edges line up rather than their centres.
        Image(painter = painterResource(id = payment.getMethodIcon()),
            contentDescription = "",
            modifier = Modifier.constrainAs(iconRef) {
                top.linkTo(titleRef.bottom)
                start.linkTo(parent.start)
            })

        // The method title starts at the icon's end edge, so a wider icon pushes the text further
        // along.
        Text(text = stringResource(payment.methodTitle()),
            modifier = Modifier.constrainAs(methodTitleRef) {
                top.linkTo(titleRef.bottom)
                start.linkTo(iconRef.end)
            },
            color = typography1Color,
            fontSize = 14.sp,
            fontFamily = fontRegular
        )

    }
}

/**
 * Delivery address card: a full-width title, then a pin icon at the start beside the name and
 * details, which fill the remaining width.
 */
@Composable
fun DeliveryOrderAddressUi(
    modifier: Modifier = Modifier, address: OrderAddress
) {
    ConstraintLayout(modifier = modifier) {

        val (titleRef, iconRef, nameRef, detailsRef) = createRefs()

        Text(text = stringResource(R.string.order_details_screen_delievry_address),
            modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            color = typography1Color,
            fontSize = 16.sp,
            fontFamily = fontMedium
        )

        // The icon's end links to the name's start and the name's start links to the icon's end,
        // pairing them horizontally. Vertically the icon spans from the name's top to the parent's
        // bottom, so it centres against the name and details together.
        Icon(painter = painterResource(id = R.drawable.ic_location_pin),
            contentDescription = "",
            modifier = Modifier.constrainAs(iconRef) {
                top.linkTo(nameRef.top)
                start.linkTo(parent.start)
                end.linkTo(nameRef.start)
                bottom.linkTo(parent.bottom)
            },
            tint = typography2Color
        )

        // fillToConstraints lets a long name wrap inside the space between the icon and the
        // parent's end instead of overflowing.
        Text(text = address.name,
            modifier = Modifier.constrainAs(nameRef) {
                top.linkTo(titleRef.bottom)
                start.linkTo(iconRef.end)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            color = typography2Color,
            fontSize = 14.sp,
            fontFamily = fontBold
        )

        // The details text starts where the name starts and is the only child tied to the parent's
        // bottom besides the icon, so it sets the card's lower edge.
        Text(text = address.details,
            modifier = Modifier.constrainAs(detailsRef) {
                top.linkTo(nameRef.bottom)
                start.linkTo(nameRef.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
            },
            color = typography2Color,
            fontSize = 14.sp,
            fontFamily = fontRegular
        )

    }
}

/**
 * Pickup card: a title with the branch element list below it, constrained to the title's
 * horizontal span so both share the same width.
 */
@Composable
fun PickupInfoSection(
    modifier: Modifier = Modifier, data: Branch
) {
    ConstraintLayout(modifier = modifier) {

        val (titleRef, listRef) = createRefs()

        Text(text = stringResource(R.string.order_details_screen_pickup_info),
            modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)

                width = Dimension.fillToConstraints
            },
            color = typography1Color,
            fontSize = 16.sp,
            fontFamily = fontMedium
        )

        // The list is linked to the title's start and end rather than the parent's, so any
        // horizontal change to the title also moves the list.
        BrunchElementList(
            Modifier.constrainAs(listRef) {
                top.linkTo(titleRef.bottom)
                start.linkTo(titleRef.start)
                end.linkTo(titleRef.end)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
            }, branch = data
        )

    }
}

/**
 * Price breakdown. Subtotal and total always show, with null shown as 0.0. The delivery fee,
 * saving and promo-code rows show only for values above zero. No amount is computed here: total is
 * displayed as given, not summed from the other rows.
 */
@Composable
fun OrderSummary(
    modifier: Modifier = Modifier, summary: OrderSummary
) {
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {

        //Subtotal
        Row(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.order_details_screen_subtotal), style = orderSummaryStyle
            )
            Spacer(Modifier.weight(1f))
            // A missing subtotal renders as a 0.0 price rather than hiding the row.
            PriceElement(price = summary.subtotal ?: 0.0, style = priceStyle)
        }

        //DeliveryPrice
        summary.deliveryFees?.let { deliveryFees ->
            if (deliveryFees > 0.0) {
                // Shown only when deliveryFees is non-null and above zero. For example, a fee of
                // 0.0 hides both this row and the note under it.
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.order_details_screen_delivery_fees),
                        style = orderSummaryStyle
                    )
                    Spacer(Modifier.weight(1f))
                    PriceElement(price = deliveryFees, style = priceStyle)
                }
                // The note sits under the fee row inside the same check, so it never appears
                // without a fee.
                Text(
                    text = stringResource(R.string.order_details_screen_delivery_fees_note),
                    color = typography3Color,
                    fontSize = 10.sp,
                    fontFamily = fontRegular
                )
            }
        }

        //Saving
        if ((summary.saving ?: 0.0) > 0.0) {
            // saving is treated as 0.0 when null, so a null saving fails the above-zero check and
            // hides the row, just like zero does.
            Row(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.order_details_screen_saving),
                    style = orderSummaryStyle
                )
                Spacer(Modifier.weight(1f))
                DiscountPriceElement(price = summary.saving ?: 0.0, style = discountPriceStyle)
            }
        }

        // The promo-code discount follows the same rule: it is shown only when it is present and
        // above zero, and styled as a discount like saving.
        if ((summary.promoCodeDiscount ?: 0.0) > 0.0) {
            Row(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.order_details_screen_promocode),
                    style = orderSummaryStyle
                )
                Spacer(Modifier.weight(1f))
                DiscountPriceElement(price = summary.promoCodeDiscount ?: 0.0, style = discountPriceStyle)
            }
        }


        //Total
        Row(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.order_details_screen_total),
                color = typography1Color,
                fontSize = 16.sp,
                fontFamily = fontRegular
            )
            Spacer(Modifier.weight(1f))
            // The total reuses priceStyle with only the font family changed to fontMedium, so it
            // matches the other prices apart from its weight.
            PriceElement(
                price = summary.total ?: 0.0, style = priceStyle.copy(
                    fontFamily = fontMedium
                )
            )
        }
    }
}
