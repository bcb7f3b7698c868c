/*
 * Shows a map on which the user picks or edits an address location. Two view models work together:
 * the shared address view model supplies any existing coordinate, which sets the title and the
 * starting camera, while the map view model drives search, camera, the looked-up address text and
 * the dialogs. Location permission state, from Accompanist, decides whether the current location
 * is fetched and whether the map shows it. The confirm button takes the camera's center point,
 * sends it to the address view model as the new coordinate, and pops back to the previous screen.
 */
package com.galtevik.ezaby.feature.user.address.screens.map

import android.Manifest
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.primaryColor
import com.galtevik.ezaby.core.compose.theme.primaryWhiter
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.FillDarkBtn
import com.galtevik.ezaby.core.compose.ui.MapElement
import com.galtevik.ezaby.core.compose.ui.dialog.ConfirmPermissionDialog
import com.galtevik.ezaby.core.compose.ui.dialog.ErrorDialog
import com.galtevik.ezaby.core.compose.ui.input.SearchInput
import com.galtevik.ezaby.feature.app.branch.domain.model.Coordinate
import com.galtevik.ezaby.feature.app.branch.pick_point.ui.MapSearchResultUi
import com.galtevik.ezaby.feature.user.address.screens.create.CreateAddressViewModel
import com.galtevik.ezaby.feature.user.address.screens.create.status.CreateAddressEvent
import com.galtevik.ezaby.feature.user.address.screens.map.state.MapAddressEvent
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState

/**
 * The address view model is passed in by the caller rather than created here, so the coordinate
 * chosen on this screen reaches the instance the previous screen reads after popBackStack. The map
 * view model comes from Hilt.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun AddressMapScreen(
    navController: NavController,
    addressViewModel: CreateAddressViewModel,
    model: MapAddressViewModel = hiltViewModel()
) {

    // region Location Permission
    val state = rememberMultiplePermissionsState(
        listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    )
    // rememberSaveable keeps this flag across recreation, so the permission dialog check runs only
    // once for this screen.
    val checkPermission = rememberSaveable { mutableStateOf(true) }
    LaunchedEffect(checkPermission.value) {
        if (checkPermission.value) {
            // The dialog opens only if a permission is missing. Clearing the flag re-keys the
            // effect, but on that rerun the if skips all work.
            model.onEventUi(MapAddressEvent.PermissionDialogVisibility(!state.allPermissionsGranted))
            checkPermission.value = false
        }
    }

    // The context serves only as the effect key, so the camera setup below runs on entry and again
    // only if the context changes.
    val context = LocalView.current.context
    // region Setup camera with coordinate
    LaunchedEffect(context) {
        // A non-null coordinate means an existing address is being edited, so the camera starts
        // there. A null coordinate leaves the camera alone.
        val coordinate = addressViewModel.uiState.coordinate
        if (coordinate != null) {
            model.onEventUi(MapAddressEvent.UpdateCameraPosition(coordinate))
        }
    }

    // The effect is keyed on the grant state, so it runs again when the user grants access through
    // the dialog. The current location is fetched only when no coordinate exists yet, which keeps
    // an edited address's position from being overwritten.
    LaunchedEffect(state.allPermissionsGranted) {
        if (state.allPermissionsGranted && addressViewModel.uiState.coordinate == null) {
            model.getCurrentLocation()
        }
    }
    // endregion

    // endregion

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(white),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        val title = if (addressViewModel.uiState.coordinate == null){
            stringResource(id = R.string.map_address_screen_select_location)
        }else{
            stringResource(id = R.string.map_address_screen_edit_location)
        }

        Text(
            text = title,
            modifier = Modifier.padding(16.dp),
            color = typography2Color,
            fontSize = 20.sp,
            fontFamily = fontMedium,
        )

        // weight(1f) gives the map all the height left between the title and the fixed 135dp
        // bottom panel.
        Box(
            modifier = Modifier

                .padding(top = 8.dp)
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            // zIndex 3 draws the search field and its results above the map. The map is declared
            // later in this Box and would otherwise cover them.
            Column(
                modifier = Modifier.zIndex(3F),
                horizontalAlignment = Alignment.Start
            ) {
                SearchInput(
                    modifier = Modifier
                        .padding(14.dp)
                        .fillMaxWidth()
                        .zIndex(3F),
                    hint = stringResource(id = R.string.map_screen_search_hint),
                    value = model.uiState.search,
                    changeValue = { model.onSearchUiEvent(it) },
                )

                // A tapped search result goes to the map view model as a SelectSearchResult event.
                MapSearchResultUi(
                    status = model.mapSearchState,
                    action = { model.onEventUi(MapAddressEvent.SelectSearchResult(it)) }
                )
            }


            MapElement(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = model.cameraPositionState,
                showLocation = state.allPermissionsGranted,
                requestCurrentLocation = { if (state.allPermissionsGranted) model.getCurrentLocation() }
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(135.dp)
                .background(primaryWhiter),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AnimatedVisibility(
                visible = model.uiState.locationGeoAddress.isNotEmpty(),
            ) {
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                        .wrapContentSize(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_location_pin),
                        contentDescription = "location",
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp)
                    )

                    Text(
                        text = model.uiState.locationGeoAddress,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        color = primaryColor,
                        fontSize = 12.sp
                    )
                }
            }

            val title = stringResource(id = R.string.create_address_screen_select_location)

            FillDarkBtn(
                modifier = Modifier
                    .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                    .fillMaxWidth(),
                text = title,
                onClick = {
                    val target = model.cameraPositionState.position.target
                    addressViewModel.onUiEvent(
                        event = CreateAddressEvent.ChangeCoordinate(
                            Coordinate(target.latitude, target.longitude)
                        )
                    )

                    navController.popBackStack()
                }
            )
        }
    }

    // Cancel does nothing. Confirming starts the system permission request, and a grant changes
    // allPermissionsGranted, which reruns the location effect above.
    ConfirmPermissionDialog(
        icon = R.drawable.location_dialog_pin,
        msg = R.string.location_permission_msg,
        showDialog = model.uiState.showLocationPermissionDialog,
        setShowDialog = { model.onEventUi(MapAddressEvent.PermissionDialogVisibility(it)) },
        cancel = {},
        action = { state.launchMultiplePermissionRequest() }
    )

    // This dialog reuses the location permission icon and message. Confirming sends EnableGps to
    // the map view model.
    ConfirmPermissionDialog(
        icon = R.drawable.location_dialog_pin,
        msg = R.string.location_permission_msg,
        showDialog = model.uiState.showGPSEnabledDialog,
        setShowDialog = { model.onEventUi(MapAddressEvent.GPSDialogVisibility(it)) },
        cancel = {},
        action = { model.onEventUi(MapAddressEvent.EnableGps) }
    )

    // Dismissing the error sends DismissApiError, leaving the map view model to clear it.
    ErrorDialog(
        e = model.uiState.showApiError,
        setShowDialog = { model.onEventUi(MapAddressEvent.DismissApiError) }
    )
}
