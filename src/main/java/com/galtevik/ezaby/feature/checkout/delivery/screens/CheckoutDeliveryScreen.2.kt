package com.galtevik.ezaby.feature.checkout.delivery.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.compose.ui.CurvedDeliveryTabsTabs
import com.galtevik.ezaby.core.compose.ui.DeliveryAddressUi
import com.galtevik.ezaby.core.compose.ui.OutLineBtn
import com.galtevik.ezaby.core.compose.ui.branch.BrunchElementList
import com.galtevik.ezaby.core.navigation.graph.ChangeBranchScreens
import com.galtevik.ezaby.core.navigation.graph.DeliveryAddressScreens
import com.galtevik.ezaby.feature.app.branch.pick_point.ui.BrunchInfoBottomSheet
import com.galtevik.ezaby.feature.checkout.delivery.CheckoutDeliveryViewModel
import com.galtevik.ezaby.feature.checkout.delivery.screens.event.CheckoutAddressEvents
import com.galtevik.ezaby.feature.checkout.delivery.screens.event.CheckoutDeliveryEvent
import com.valentinilk.shimmer.shimmer

// Delivery or pickup tabs, followed by the selected address or branch details
// and the location error text, if any.
@Composable
fun DeliveryOrPickupView(modifier: Modifier, viewModel: CheckoutDeliveryViewModel, navController: NavController) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // The tabs do not keep their own state. They show isDelivery from the view model and send
        // every change back through it.
        CurvedDeliveryTabsTabs(modifier = Modifier.fillMaxWidth(), isDelivery = viewModel.uiState.isDelivery, onChange = {
            viewModel.onUiEvent(CheckoutDeliveryEvent.ChangeDeliveryType(it))
        })
        // While the location loads, one shimmer placeholder replaces the whole details area. An
        // aspect ratio of 4 makes its height a quarter of its width, for example 90dp tall at
        // 360dp wide.
        if (viewModel.deliveryAddressUiState.isLocationLoading) {
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth()
                    .aspectRatio(4f)
                    .background(typography3Color.copy(alpha = .3f), shape = RoundedCornerShape(20.dp))
                    .shimmer()
            )
        } else {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .padding(top = 16.dp, start = 10.dp, end = 10.dp)
                    .fillMaxWidth(),
            ) {

                // This label and the next one use opposite conditions, so exactly one of them is
                // visible at a time.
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

                // The weighted spacer takes up the remaining width, which pushes the change link
                // to the end of the row.
                Spacer(modifier = Modifier.weight(1f))

                // The change link appears only when the active mode already has a selection. In
                // delivery mode without an address, the add button below takes its place. In
                // pickup mode without a branch, no link is shown.
                if ((viewModel.deliveryAddressUiState.selectedAddress != null && viewModel.uiState.isDelivery) || (viewModel.uiState.selectedBranch != null && !viewModel.uiState.isDelivery)) {
                    Text(
                        text = stringResource(R.string.checkout_screen_change_btn),
                        modifier =
                            Modifier.clickable {
                                // The mode is read when the link is tapped, so the action always
                                // matches the tab that is active at that moment.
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

            AnimatedVisibility(
                visible = viewModel.uiState.isDelivery && viewModel.deliveryAddressUiState.selectedAddress != null,
            ) {
                // Shown only in delivery mode with an address selected, and the conditions at 135
                // are its exact opposite, so in delivery mode either the address card or the add
                // button appears, never both.
                DeliveryAddressUi(
                    modifier = Modifier
                        .padding(start = 10.dp, end = 10.dp, bottom = 13.dp)
                        .fillMaxWidth(),
                    deliveryAddress = viewModel.deliveryAddressUiState.selectedAddress!!
                )
            }

            AnimatedVisibility(
                visible = viewModel.uiState.isDelivery && viewModel.deliveryAddressUiState.selectedAddress == null,
                modifier = Modifier.fillMaxWidth()
            ) {
                OutLineBtn(
                    modifier = Modifier
                        .padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 16.dp)
                        .fillMaxWidth(),
                    label = stringResource(R.string.checkout_screen_add_address_btn),
                    textColor = secondaryColor,
                    drawableIcon = R.drawable.ic_plus,
                    onNav = {
                        navController.navigate(DeliveryAddressScreens.MapViewScreens.route)
                    }
                )
            }

            AnimatedVisibility(
                visible = !viewModel.uiState.isDelivery && viewModel.uiState.selectedBranch != null,
            ) {
                // The sheet is open exactly while showBranchInfo is non-null, and dismissing it
                // resets that value to null. Because it sits inside this block, it is composed
                // only in pickup mode with a branch selected.
                BrunchInfoBottomSheet(viewModel.uiState.showBranchInfo, viewModel.uiState.showBranchInfo != null, onDismiss = {
                    viewModel.onUiEvent(CheckoutDeliveryEvent.OnShowBranchInfoSheet(null))
                })

                BrunchElementList(
                    modifier = Modifier
                        .padding(start = 10.dp, top = 16.dp, end = 10.dp, bottom = 13.dp)
                        .fillMaxWidth()
                        .clickable {
                            // Tapping the card passes the selected branch as showBranchInfo, which
                            // opens the sheet above.
                            viewModel.onUiEvent(CheckoutDeliveryEvent.OnShowBranchInfoSheet(viewModel.uiState.selectedBranch!!))
                        },
                    branchModel = viewModel.uiState.selectedBranch!!,
                )

            }
        }

        // This is outside the loading check, so the error text is still shown while the shimmer
        // placeholder is visible.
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
