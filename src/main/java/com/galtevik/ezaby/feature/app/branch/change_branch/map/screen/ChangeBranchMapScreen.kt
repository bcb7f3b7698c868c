/*
 * Lets the user pan a map, search for pickup branches near the map's center, and then pick and
 * confirm a new branch. The work is split between two view models. MapAddressViewModel owns the
 * camera, the search, the current location and the permission and GPS dialogs.
 * ChangeBranchViewModel receives the branch events and exposes the flags that drive navigation.
 * The screen reads the camera target from the first and passes it as a Coordinate into events on
 * the second. Choosing a branch moves through the branch list sheet, then the info sheet, then a
 * confirm dialog, and finally a ChangePickupBranch event.
 */
package com.galtevik.ezaby.feature.app.branch.change_branch.map.screen

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.primaryColor
import com.galtevik.ezaby.core.compose.theme.primaryWhiter
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.FillDarkBtn
import com.galtevik.ezaby.core.compose.ui.MapElement
import com.galtevik.ezaby.core.compose.ui.dialog.ChangeBranchDialog
import com.galtevik.ezaby.core.compose.ui.dialog.ConfirmPermissionDialog
import com.galtevik.ezaby.core.compose.ui.dialog.ErrorDialog
import com.galtevik.ezaby.core.compose.ui.input.SearchInput
import com.galtevik.ezaby.core.navigation.graph.DeliveryCheckoutScreens
import com.galtevik.ezaby.core.navigation.graph.PrescriptionCheckOutScreens
import com.galtevik.ezaby.core.utils.extention.moveToCart
import com.galtevik.ezaby.feature.app.branch.change_branch.ChangeBranchViewModel
import com.galtevik.ezaby.feature.app.branch.change_branch.area.screen.state.ChangeBranchEvent
import com.galtevik.ezaby.feature.app.branch.domain.model.Branch
import com.galtevik.ezaby.feature.app.branch.domain.model.Coordinate
import com.galtevik.ezaby.feature.app.branch.pick_point.ui.BranchesBottomSheet
import com.galtevik.ezaby.feature.app.branch.pick_point.ui.BrunchInfoBottomSheet
import com.galtevik.ezaby.feature.app.branch.pick_point.ui.MapSearchResultUi
import com.galtevik.ezaby.feature.user.address.screens.map.MapAddressViewModel
import com.galtevik.ezaby.feature.user.address.screens.map.state.MapAddressEvent
import com.google.accompanist.permissions.rememberMultiplePermissionsState

@Composable
fun ChangeBranchMapScreen(
    navController: NavController,
    viewModel: MapAddressViewModel,
    changeBranchViewModel: ChangeBranchViewModel
) {
    // The composition must be hosted in a view whose context is an Activity, or the cast throws.
    // The Activity is needed to call moveToCart and to finish it.
    val context = LocalView.current.context as Activity
    // The effect restarts each time moveToCart changes, and the inner check ignores the false
    // value. When the cart route is on the back stack, the user is sent to the cart and the
    // Activity then finishes. Otherwise the lookup throws and the catch just finishes the
    // Activity.
    LaunchedEffect(key1 = changeBranchViewModel.uiState.moveToCart){
        if (changeBranchViewModel.uiState.moveToCart) {
            try {
                // Throws when the cart screen is not in the back stack
                navController.getBackStackEntry(DeliveryCheckoutScreens.CartScreen.route)
                context.moveToCart()
                context.finish()
            } catch (e: Exception) {
                context.finish()
            }
        }
    }

    // popBackStack with inclusive false pops down to the delivery checkout screen and leaves it on
    // top. It returns false when that route is not on the back stack. In that case the
    // prescription screen is tried instead, and if neither is present nothing is popped.
    LaunchedEffect(key1 = changeBranchViewModel.uiState.moveToCheckOut){
        if (changeBranchViewModel.uiState.moveToCheckOut) {
            if (!navController.popBackStack(
                    DeliveryCheckoutScreens.DeliveryDeliveryCheckoutScreen.route,
                    false
                )
            ) {
                navController.popBackStack(
                    PrescriptionCheckOutScreens.PrescriptionScreen.route,
                    false
                )
            }
        }
    }
    val permissions =
        listOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
    // allPermissionsGranted is true only when both coarse and fine location are granted. So a
    // coarse-only grant still counts as not granted throughout this screen.
    val locationPermissionsState = rememberMultiplePermissionsState(permissions)

    // It is saveable, so the first-launch check survives configuration changes and the dialog is
    // not shown again after a rotation.
    var checkPermission by rememberSaveable {
        mutableStateOf(true)
    }
    LaunchedEffect(checkPermission) {
        if (checkPermission) {
            // The permission dialog is shown only when a grant is missing. Clearing the flag next
            // makes this prompt a one-time step.
            viewModel.onEventUi(MapAddressEvent.PermissionDialogVisibility(!locationPermissionsState.allPermissionsGranted))
            checkPermission = false
        }
    }
    // Keyed on allPermissionsGranted, so it runs on first composition and again each time the
    // grant status changes.
    LaunchedEffect(locationPermissionsState.allPermissionsGranted) {
        if (locationPermissionsState.allPermissionsGranted) {
            viewModel.getCurrentLocation()
        }
    }


            // The column stacks the title, the back button, the map area and a fixed 135dp bottom
            // panel.
            Column(
                Modifier
                    .fillMaxSize()
                    .background(white),
                horizontalAlignment = CenterHorizontally
            ) {

                Text(
                    text = stringResource(R.string.change_branch_screen_title),
                    modifier = Modifier.padding(16.dp),
                    color = typography2Color,
                    fontSize = 20.sp,
                    fontFamily = fontMedium,
                )
                // The button pops a single entry, returning to whatever screen opened this one.
                TextButton(
                    onClick = { navController.popBackStack() },
                    Modifier.align(CenterHorizontally),
                    colors = ButtonDefaults.textButtonColors(contentColor = secondaryColor)
                ) {
                    Text(
                        text = stringResource(id = R.string.check_out_delivery_map_delivery_button2),
                        fontSize = 12.sp,
                        fontFamily = fontMedium
                    )
                }

                Box(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier.zIndex(3f), horizontalAlignment = Alignment.Start
                    ) {
                        SearchInput(
                            modifier = Modifier
                                .padding(14.dp)
                                .fillMaxWidth()
                                .zIndex(3f),
                            hint = stringResource(R.string.map_screen_search_hint),
                            value = viewModel.uiState.search
                        ) {
                            // Every text change is passed to the view model. Tapping a result
                            // sends SelectSearchResult.
                            viewModel.onSearchUiEvent(it)
                        }
                        MapSearchResultUi(
                            status = viewModel.mapSearchState,
                            action = { viewModel.onEventUi(MapAddressEvent.SelectSearchResult(it)) }
                        )
                    }
                    MapElement(
                        modifier = Modifier.fillMaxSize(),
                        cameraPositionState = viewModel.cameraPositionState,
                        showLocation = locationPermissionsState.allPermissionsGranted,
                        requestCurrentLocation = {
                            if (locationPermissionsState.allPermissionsGranted) {
                                viewModel.getCurrentLocation()
                            }
                        }
                    )
                }

                Column(
                    verticalArrangement = Arrangement.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(135.dp)
                        .background(primaryWhiter),
                    horizontalAlignment = CenterHorizontally
                ) {
                    AnimatedVisibility(
                        visible = viewModel.uiState.locationGeoAddress.isNotEmpty(),
                    ) {
                        Row(
                            Modifier
                                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                                .wrapContentSize(),
                            verticalAlignment = CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_location_pin),
                                contentDescription = "location",
                                Modifier.padding(start = 8.dp, end = 8.dp)
                            )
                            Text(
                                text = viewModel.uiState.locationGeoAddress,
                                color = com.galtevik.ezaby.core.compose.theme.primaryColor,
                                fontSize = 12.sp,
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                    // The search uses the camera target at the moment of the click. For example, a
                    // map centred at latitude 30.05 and longitude 31.23 sends Coordinate(30.05,
                    // 31.23). The disabled state and the isLoading check in onClick both prevent a
                    // second fetch while one is in progress.
                    FillDarkBtn(
                        modifier = Modifier
                            .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                            .fillMaxWidth(),
                        text = stringResource(id = R.string.pickup_screen_search_here),
                        enable = !changeBranchViewModel.uiState.isLoading,
                        onClick = {
                            if (changeBranchViewModel.uiState.isLoading.not())
                                changeBranchViewModel.onEventUi(
                                    ChangeBranchEvent.FetchBranchesByCoordinate(
                                        Coordinate(viewModel.cameraPositionState.position.target.latitude, viewModel.cameraPositionState.position.target.longitude)
                                    )
                                )
                        }
                    )
                }
            }



    // Both dialogs use the same icon and message. This one launches the system request for both
    // location permissions, and its dismissal is routed back through PermissionDialogVisibility.
    ConfirmPermissionDialog(
        icon = R.drawable.location_dialog_pin,
        msg = R.string.location_permission_msg,
        showDialog = viewModel.uiState.showLocationPermissionDialog,
        setShowDialog = { viewModel.onEventUi(MapAddressEvent.PermissionDialogVisibility(it)) },
        action = { locationPermissionsState.launchMultiplePermissionRequest() },
    ) {

    }

    // This one is driven by showGPSEnabledDialog and sends EnableGps instead of requesting
    // permissions.
    ConfirmPermissionDialog(
        icon = R.drawable.location_dialog_pin,
        msg = R.string.location_permission_msg,
        showDialog = viewModel.uiState.showGPSEnabledDialog,
        setShowDialog = { viewModel.onEventUi(MapAddressEvent.GPSDialogVisibility(it)) },
        action = { viewModel.onEventUi(MapAddressEvent.EnableGps) },
    ) {}

    // The dismiss action sends DismissApiError back to the view model.
    ErrorDialog(
        e = viewModel.uiState.showApiError,
        setShowDialog = { viewModel.onEventUi(MapAddressEvent.DismissApiError) },
    )

    // This holds the branch waiting for the user's confirmation, and a non-null value opens
    // ChangeBranchDialog. It uses plain remember, so a pending confirmation is lost on a
    // configuration change.
    var showConfirmChangeBranch by remember { mutableStateOf<Branch?>(null) }
    // The sheet is visible while showBranchInfo is non-null, and dismissing it resets that value
    // to null. Its action does not change the branch directly: it only stores the chosen branch so
    // the confirm dialog appears.
    BrunchInfoBottomSheet(
        branch = changeBranchViewModel.uiState.showBranchInfo,
        showInfo = changeBranchViewModel.uiState.showBranchInfo != null,
        onDismissDialog = { changeBranchViewModel.onEventUi(ChangeBranchEvent.ShowBranchInfo(null)) },
        action = { showConfirmChangeBranch = it }
    )

    // On confirm, the event carries the pending branch together with the current camera target.
    // The null check guards the !! on the next lines. Both cancel and setShowDialog clear the
    // pending branch, which closes the dialog.
    ChangeBranchDialog(
        showDialog = showConfirmChangeBranch != null,
        setShowDialog = { showConfirmChangeBranch = null },
        action = {
            if (showConfirmChangeBranch != null)
                changeBranchViewModel.onEventUi(
                    ChangeBranchEvent.ChangePickupBranch(
                        showConfirmChangeBranch!!,
                        Coordinate(viewModel.cameraPositionState.position.target.latitude, viewModel.cameraPositionState.position.target.longitude)
                    )
                )
        },
        cancel = { showConfirmChangeBranch = null }
    )

    // The sheet is composed only while the flag is set. A null branch list is shown as empty, and
    // selecting an entry opens the info sheet above through ShowBranchInfo.
    if (changeBranchViewModel.uiState.showBranchesBottomSheet) {
        BranchesBottomSheet(
            branches = changeBranchViewModel.uiState.branches ?: arrayListOf(),
            onSelect = { changeBranchViewModel.onEventUi(ChangeBranchEvent.ShowBranchInfo(it)) }
        )
    }
}
