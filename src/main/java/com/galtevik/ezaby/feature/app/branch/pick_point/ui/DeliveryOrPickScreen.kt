/*
 * Draws a screen for choosing a pickup branch or a delivery spot on a map. It reads all display
 * state from PickPointViewModel.uiState and sends user actions back as PickupDeliveryEvent values
 * or direct view-model calls. The location permission state decides whether the permission dialog
 * is shown and when getCurrentLocation runs. Once uiState.selectedBranch becomes non-null, the
 * host activity is finished. Dialogs and bottom sheets are declared after the main Column, so they
 * are drawn on top of it.
 */
package com.galtevik.ezaby.feature.app.branch.pick_point.ui

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.primaryColor
import com.galtevik.ezaby.core.compose.theme.screenBackground4
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.FullCurvedDeliveryTabsTabs
import com.galtevik.ezaby.core.compose.ui.MapElement
import com.galtevik.ezaby.core.compose.ui.branch.BrunchElementList
import com.galtevik.ezaby.core.compose.ui.dialog.AcknowledgeDialog
import com.galtevik.ezaby.core.compose.ui.dialog.ConfirmPermissionDialog
import com.galtevik.ezaby.core.compose.ui.dialog.ErrorDialog
import com.galtevik.ezaby.core.compose.ui.dropdown.CustomDropDown
import com.galtevik.ezaby.core.compose.ui.input.SearchInput
import com.galtevik.ezaby.core.compose.ui.loading.LoadingDialog
import com.galtevik.ezaby.core.utils.extention.moveToMain
import com.galtevik.ezaby.feature.app.branch.pick_point.PickPointViewModel
import com.galtevik.ezaby.feature.app.branch.pick_point.state.PickupDeliveryEvent
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import timber.log.Timber

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PickScreen(viewModel: PickPointViewModel) {
    // Both coarse and fine location are requested together, and allPermissionsGranted is true only
    // when both are granted; every location call below depends on that combined flag.
    val permissionsState = rememberMultiplePermissionsState(
        listOf(
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        )
    )

    // Held in rememberSaveable and set to false after its first use, so the permission dialog
    // decision is made once per screen entry and is not repeated when the activity is recreated,
    // for example on rotation.
    var checkPermission by rememberSaveable { mutableStateOf(true) }
    LaunchedEffect(key1 = checkPermission) {
        if (checkPermission) {
            // Sends true only when a permission is missing; with both granted it sends false, so
            // any dialog flag left from before is cleared.
            viewModel.onEventUi(PickupDeliveryEvent.PermissionDialogVisibility(!permissionsState.allPermissionsGranted))
            checkPermission = false
        }
    }

    // Keyed on the permissions state object, not on its granted flag, so a later grant does not
    // restart this effect; the resume handler below covers that case.
    LaunchedEffect(permissionsState) {
        if (permissionsState.allPermissionsGranted) {
            // Skips the initial location fetch when a delivery cycle is already known.
            if (viewModel.uiState.deliveryCycle == null) viewModel.getCurrentLocation()
        }
    }

    // Runs on every resume, including the return from the system permission prompt. Unlike the
    // effect above, it fetches the location even when deliveryCycle is already set.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        Timber.v("on resume :%s => %s", viewModel.uiState.deliveryCycle == null, permissionsState.allPermissionsGranted)
        if (permissionsState.allPermissionsGranted) {
            viewModel.getCurrentLocation()
        }
    }

    // Requires the view's context to be an Activity; any other context makes this cast throw.
    val activity = LocalView.current.context as Activity
    // Restarts each time selectedBranch changes; a null value does nothing, and the first non-null
    // value closes the screen.
    LaunchedEffect(viewModel.uiState.selectedBranch) {
        if (viewModel.uiState.selectedBranch != null) {
            // When another screen in the task launched this one, RESULT_OK is returned to it; when
            // this activity is the task root, moveToMain is called before finishing.
            if (!activity.isTaskRoot) activity.setResult(Activity.RESULT_OK)
            else activity.moveToMain()
            activity.finish()
        }

    }

    // The loading overlay is added to the composition only while isLoading is true.
    if (viewModel.uiState.isLoading) LoadingDialog()

    Column(
        modifier = Modifier
            .background(white)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_header_blue),
            contentDescription = "header",
            modifier = Modifier.padding(16.dp)
        )

        Text(
            text = stringResource(id = R.string.pickup_screen_welcome_msg),
            color = primaryColor,
            fontSize = 20.sp,
            fontFamily = fontMedium,
        )

        // The selected tab follows uiState.isDelivery; a tab change only sends the event and does
        // not change the tab locally.
        FullCurvedDeliveryTabsTabs(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                .fillMaxWidth(),
            isDelivery = viewModel.uiState.isDelivery,
            onTabChange = { viewModel.onEventUi(PickupDeliveryEvent.ChangeDeliveryType(it)) }
        )

        Text(
            text = if (viewModel.uiState.isDelivery) stringResource(id = R.string.map_screen_hint) else stringResource(id = R.string.pickup_screen_hint),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
            color = typography1Color,
            fontSize = 14.sp,
            fontFamily = fontRegular,
            textAlign = TextAlign.Center,
        )

        // City, area, map toggle and branch list exist only in pickup mode; in delivery mode only
        // the map section below can appear.
        if (!viewModel.uiState.isDelivery) {
            AnimatedVisibility(visible = !viewModel.uiState.showMap) {
                // A null city list is shown as an empty dropdown rather than failing.
                CustomDropDown(
                    modifier = Modifier
                        .padding(14.dp)
                        .fillMaxWidth(),
                    hint = stringResource(id = R.string.pickup_screen_drop_down_select_city),
                    selectedOption = viewModel.uiState.selectCity,
                    options = viewModel.uiState.cites ?: arrayListOf(),
                    select = {
                        viewModel.onEventUi(PickupDeliveryEvent.SelectCity(it))
                    }
                )
            }


            AnimatedVisibility(visible = !viewModel.uiState.showMap) {
                // Area options come from the selected city's areaList, so with no city selected
                // this dropdown is empty.
                CustomDropDown(
                    modifier = Modifier
                        .padding(14.dp)
                        .fillMaxWidth(),
                    hint = stringResource(id = R.string.pickup_screen_drop_down_select_area),
                    selectedOption = viewModel.uiState.selectArea,
                    options = viewModel.uiState.selectCity?.areaList ?: arrayListOf(),
                    select = {
                        viewModel.onEventUi(PickupDeliveryEvent.SelectArea(it))
                    }
                )
            }

            TextButton(
                onClick = {
                    viewModel.onEventUi(PickupDeliveryEvent.PickUseMap(!viewModel.uiState.showMap))
                },
                modifier = Modifier.align(Alignment.CenterHorizontally),
                colors = ButtonDefaults.textButtonColors(
                    contentColor = secondaryColor
                )

            ) {
                // Icon and label describe the mode the button switches to, not the current one: on
                // the map it offers city/area selection.
                Icon(
                    painter = painterResource(id = if (viewModel.uiState.showMap) R.drawable.ic_select_hand else R.drawable.ic_my_location),
                    contentDescription = "use map btn"
                )

                Spacer(modifier = Modifier.padding(5.dp))

                Text(
                    text = if (viewModel.uiState.showMap) stringResource(id = R.string.pickup_screen_btn_select_city_area) else stringResource(
                        id = R.string.pickup_screen_btn_search_on_map
                    ),
                    fontSize = 14.sp,
                    fontFamily = fontBold
                )

            }

            // A weight(1f) spacer fills the free height, pushing the branch list to the bottom of
            // the column while the map is hidden.
            if (!viewModel.uiState.showMap)
                Spacer(modifier = Modifier.weight(1f))

            AnimatedVisibility(
                visible = !viewModel.uiState.showMap,
                modifier = Modifier.fillMaxWidth()
            ) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(screenBackground4),
                    contentPadding = PaddingValues(14.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp)
                ) {
                    // Null branches produce an empty list instead of an error.
                    val list = viewModel.uiState.branches ?: arrayListOf()
                    items(
                        items = list,
                    ) { item ->
                        BrunchElementList(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // Tapping a branch only opens its info sheet through
                                    // ShowBranchInfo; it does not select the branch.
                                    viewModel.onEventUi(PickupDeliveryEvent.ShowBranchInfo(item))
                                },
                            branch = item
                        )
                    }
                }
            }
        }

        // map
        if (viewModel.uiState.showMap) {
            // weight(1f) gives the map all height left after the fixed 135dp DeliveryView below
            // it.
            Box(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // zIndex 3 keeps the search field and its results above MapElement, which is
                // declared later in the same Box and would otherwise draw over them.
                Column(
                    modifier = Modifier.zIndex(3f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Input changes go to onSearchUiEvent rather than through onEventUi.
                    SearchInput(
                        modifier = Modifier
                            .padding(14.dp)
                            .fillMaxWidth()
                            .zIndex(3f),
                        hint = stringResource(id = R.string.map_screen_search_hint),
                        value = viewModel.uiState.search,
                        changeValue = { event ->
                            viewModel.onSearchUiEvent(event)
                        }
                    )

                    // Results come from viewModel.mapSearchState; choosing one passes it to
                    // selectFromMapSearch.
                    MapSearchResultUi(
                        status = viewModel.mapSearchState,
                        action = viewModel::selectFromMapSearch
                    )
                }

                // The map shares viewModel.cameraPositionState, so view-model code can move the
                // camera. The my-location button fetches a location only when both permissions are
                // granted.
                MapElement(
                    modifier = Modifier
                        .fillMaxSize(),
                    cameraPositionState = viewModel.cameraPositionState,
                    showLocation = permissionsState.allPermissionsGranted,
                    requestCurrentLocation = {
                        if (permissionsState.allPermissionsGranted) {
                            viewModel.getCurrentLocation()
                        }
                    }
                )
            }

            // Fixed 135dp strip under the map that reads the same view model.
            DeliveryView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(135.dp),
                viewModel = viewModel
            )
        }
    }

    // Remembered per permissions state, so the same lambda instance is passed to the dialog on
    // each recomposition.
    val requestPermission = remember(permissionsState) {
        { permissionsState.launchMultiplePermissionRequest() }
    }

    // Visibility is owned by the view model; both confirm and dismiss go through setShowDialog or
    // action, and cancel does nothing.
    ConfirmPermissionDialog(
        icon = R.drawable.location_dialog_pin,
        msg = R.string.location_permission_msg,
        showDialog = viewModel.uiState.showLocationPermissionDialog,
        setShowDialog = { viewModel.onEventUi(PickupDeliveryEvent.PermissionDialogVisibility(it)) },
        action = requestPermission,
        cancel = {}
    )

    // The GPS dialog reuses the location icon and message; confirming sends EnableGps.
    ConfirmPermissionDialog(
        icon = R.drawable.location_dialog_pin,
        msg = R.string.location_permission_msg,
        showDialog = viewModel.uiState.showGPSEnabledDialog,
        setShowDialog = { viewModel.onEventUi(PickupDeliveryEvent.GPSDialogVisibility(it)) },
        action = {
            viewModel.onEventUi(PickupDeliveryEvent.EnableGps)
        },
        cancel = {}
    )

    // Shown while showNotDeliveryHereDialog is true; done sends DismissAcknowledgeDialog.
    AcknowledgeDialog(
        showDialog = viewModel.uiState.showNotDeliveryHereDialog,
        msg = stringResource(id = R.string.not_delivery_here_msg),
        done = {
            viewModel.onEventUi(PickupDeliveryEvent.DismissAcknowledgeDialog)
        }
    )

    // The dialog takes the error from showApiError; dismissing sends DismissApiError.
    ErrorDialog(
        e = viewModel.uiState.showApiError,
        setShowDialog = { viewModel.onEventUi(PickupDeliveryEvent.DismissApiError) }
    )


    // The sheet is visible exactly while showBranchInfo is non-null; dismissing sends
    // ShowBranchInfo(null), and its action is viewModel.selectBranch.
    BrunchInfoBottomSheet(
        branch = viewModel.uiState.showBranchInfo,
        showInfo = viewModel.uiState.showBranchInfo != null,
        onDismissDialog = { viewModel.onEventUi(PickupDeliveryEvent.ShowBranchInfo(null)) },
        action = viewModel::selectBranch
    )

    // Choosing from this sheet opens that branch's info sheet instead of selecting it, so the same
    // confirmation step applies as for list taps.
    if (viewModel.uiState.showBranchesBottomSheets) {
        BranchesBottomSheet(
            branches = viewModel.uiState.branches ?: arrayListOf(),
            onSelect = { viewModel.onEventUi(PickupDeliveryEvent.ShowBranchInfo(it)) }
        )
    }
}
