/*
 * Builds the form for creating or editing an address. It reads every shown value from
 * viewModel.uiState and sends each user change back as a CreateAddressEvent through onUiEvent, so
 * the screen holds no form state of its own. Three effects wire the lifecycle: an optional reset
 * when opened with clear, a city fetch when the screen enters composition, and a reset plus back
 * navigation once a save succeeds. A small static map previews the chosen coordinate and opens
 * MapAddressScreen for picking it. Validation messages come from uiState.inputErrorState, either
 * through the input fields or as separate red text lines.
 */
package com.galtevik.ezaby.feature.user.address.screens.create

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.authScreenTitleStyle
import com.galtevik.ezaby.core.compose.theme.contentTitleStyle
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.ui.FillDarkBtn
import com.galtevik.ezaby.core.compose.ui.dialog.ErrorDialog
import com.galtevik.ezaby.core.compose.ui.dropdown.DropDownCountryCode
import com.galtevik.ezaby.core.compose.ui.dropdown.DropDownWithDropElementUi
import com.galtevik.ezaby.core.compose.ui.input.InputFiledElement
import com.galtevik.ezaby.core.compose.ui.input.InputType
import com.galtevik.ezaby.core.navigation.graph.AddressScreens
import com.galtevik.ezaby.feature.user.address.screens.create.status.CreateAddressEvent
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberMarkerState

/**
 * Renders the whole form and routes its callbacks to the view model. When clear is true, any
 * earlier draft held by the view model is wiped before the user sees it. The default of false
 * keeps that draft, for example when coming back from the map picker.
 */
@Composable
fun CreateAddressScreen(
    navController: NavController,
    viewModel: CreateAddressViewModel,
    clear: Boolean = false
) {
    // Keyed on clear, so this runs on first composition and again only when clear changes value. A
    // recomposition with the same value does not reset the form twice.
    LaunchedEffect(clear) {
        if (clear) {
            viewModel.onUiEvent(CreateAddressEvent.ResetAddress)
        }
    }
    val view = LocalView.current
    // Keyed on the current View, so the city list is requested once when the screen enters
    // composition. It is requested again only if that View instance changes, not on every
    // recomposition.
    LaunchedEffect(view) {
        viewModel.onUiEvent(CreateAddressEvent.FetchCities)
    }
    // Keyed on the success flag, so the body runs whenever the flag changes and acts only when it
    // is true. Resetting before popBackStack means the form starts empty the next time it is shown
    // with this view model.
    LaunchedEffect(viewModel.uiState.createOrUpdateSuccess) {
        if (viewModel.uiState.createOrUpdateSuccess) {
            viewModel.onUiEvent(CreateAddressEvent.ResetAddress)
            navController.popBackStack()
        }
    }

    // The dialog is driven only by uiState.apiError. Closing it sends HideError, which leaves the
    // view model to clear the error.
    ErrorDialog(
        e = viewModel.uiState.apiError,
        setShowDialog = {
            viewModel.onUiEvent(CreateAddressEvent.HideError)
        }
    )
    // While isLoading is true, an empty dialog that ignores back presses and outside taps covers
    // the screen. This blocks input during a request, and it goes away only when the view model
    // sets isLoading back to false.
    if (viewModel.uiState.isLoading) {
        Dialog(
            onDismissRequest = {},
            DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        ) {
        }
    }
    // Padding is applied before verticalScroll, so the 14/20 dp insets stay fixed around the
    // scrolling content instead of scrolling with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(
                start = 14.dp,
                top = 20.dp,
                end = 14.dp,
                bottom = 20.dp
            )
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null uiState.address means a new address and picks the create title; any loaded
        // address picks the edit title.
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = if (viewModel.uiState.address == null) stringResource(id = R.string.create_address_screen_title)
            else stringResource(id = R.string.create_address_screen_edit_title),
            style = authScreenTitleStyle
        )
        // The "edit location" link appears only once a coordinate exists. Before that, the
        // transparent button over the blurred map is the way into the picker.
        if (viewModel.uiState.coordinate != null) {
            Text(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = 16.dp)
                    .clickable {
                        navController.navigate(route = AddressScreens.MapAddressScreen.route)
                    },
                text = stringResource(id = R.string.create_address_screen_edit_location),
                color = secondaryColor,
                fontSize = 14.sp,
                fontFamily = fontBold
            )
        }
        // aspectRatio(4.5f) makes the height width / 4.5, so a 360 dp wide box is 80 dp tall. The
        // clip rounds the corners of the map and its overlay alike.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(4.5f)
                .clip(RoundedCornerShape(12.dp))
        ) {
            // The camera comes from viewModel.cameraPositionState, so any camera moves made by the
            // view model show here. Zoom gestures, zoom controls and the my-location layer are all
            // turned off, so the map works as a read-only preview.
            GoogleMap(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(12.dp))
                    .composed {
                        // Blurs the map by 20 dp while no coordinate is chosen, which hints that a
                        // location still has to be picked.
                        if (viewModel.uiState.coordinate == null)
                            Modifier.blur(20.dp)
                        else Modifier
                    },
                cameraPositionState = viewModel.cameraPositionState,
                properties = MapProperties(
                    isMyLocationEnabled = false
                ),
                uiSettings = MapUiSettings(
                    compassEnabled = false,
                    myLocationButtonEnabled = false,
                    zoomControlsEnabled = false,
                    zoomGesturesEnabled = false
                ),
            ) {
                // A marker is drawn only when a coordinate is set; with a null coordinate the map
                // shows none.
                viewModel.uiState.coordinate?.let {
                    // rememberMarkerState uses its position argument only when first created.
                    // Keying on latitude and longitude makes a new state when the coordinate
                    // changes; without the key, the marker would stay at the first position after
                    // the user picks another one.
                    key(it.latitude, it.longitude) {
                        Marker(
                            state = rememberMarkerState(
                                position = LatLng(it.latitude, it.longitude)
                            ),
                            icon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE),
                            title = "your location"
                        )
                    }
                }
            }
            // With no coordinate, an empty TextButton is centred over the blurred map. zIndex 5
            // keeps it above the map, so a tap in the centre opens the map picker.
            if (viewModel.uiState.coordinate == null) {
                TextButton(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .zIndex(5f),
                    onClick = {
                        navController.navigate(route = AddressScreens.MapAddressScreen.route)
                    }
                ) {}
            }
        }

        // The location error has no input field to show it, so it is drawn here under the map when
        // hasError is set.
        if (viewModel.uiState.inputErrorState.locationErrorState.hasError) {
            Text(
                modifier = Modifier
                    .padding(top = 5.dp)
                    .fillMaxWidth(),
                text = stringResource(viewModel.uiState.inputErrorState.locationErrorState.errorMessageStringResource),
                color = errorColor,
                fontSize = 12.sp,
                fontFamily = fontRegular,
                textAlign = TextAlign.Start
            )
        }
        Text(
            modifier = Modifier.padding(top = 24.dp),
            text = stringResource(id = R.string.create_address_screen_address),
            style = contentTitleStyle
        )
        // Each keystroke sends TitleTypeChange, and the field shows uiState.title. Text therefore
        // changes only when the view model updates the state. titleErrorState is passed in so the
        // field can show its own error.
        InputFiledElement(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            value = viewModel.uiState.title,
            hint = stringResource(id = R.string.create_address_screen_address_name),
            error = viewModel.uiState.inputErrorState.titleErrorState,
            imeAction = ImeAction.Next,
            inputType = InputType.NAME_FILED
        ) { title ->
            viewModel.onUiEvent(CreateAddressEvent.TitleTypeChange(title))
        }

        // ----------- Phone -------------
        Row(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Both phone rows share one countries list but keep separate selections,
            // phoneCountry and extraPhoneCountry, and send separate events. Weights of 1 and 3
            // give the code picker a quarter of the row.
            DropDownCountryCode(
                modifier = Modifier.weight(1f),
                label = stringResource(id = R.string.auth_login_code),
                selectedOption = viewModel.uiState.phoneCountry,
                countries = viewModel.uiState.countries
            ) { countryCode ->
                viewModel.onUiEvent(CreateAddressEvent.PhoneCodeTypeChange(countryCode))
            }
            // The number field takes weight 3 against the code picker's 1, giving it three
            // quarters of the row minus the 8 dp gap. Changes go out as PhoneTypeChange.
            InputFiledElement(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(3f),
                value = viewModel.uiState.phone,
                hint = stringResource(id = R.string.create_address_screen_mobile_number),
                error = viewModel.uiState.inputErrorState.phoneErrorState,
                imeAction = ImeAction.Next,
                inputType = InputType.PHONE_FILED
            ) { title ->
                viewModel.onUiEvent(CreateAddressEvent.PhoneTypeChange(title))
            }
        }


        // ----------- Extra Phone -------------
        Row(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Same countries list as the main phone row. The selection here is extraPhoneCountry,
            // and changes go out as ExtraPhoneCodeTypeChange, so the two codes never affect each
            // other.
            DropDownCountryCode(
                modifier = Modifier.weight(1f),
                label = stringResource(id = R.string.auth_login_code),
                selectedOption = viewModel.uiState.extraPhoneCountry,
                countries = viewModel.uiState.countries
            ) { countryCode ->
                viewModel.onUiEvent(CreateAddressEvent.ExtraPhoneCodeTypeChange(countryCode))

            }
            // The additional number uses its own value, error state and event
            // (ExtraPhoneTypeChange), separate from the main phone.
            InputFiledElement(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(3f),
                value = viewModel.uiState.extraPhone,
                hint = stringResource(id = R.string.create_address_screen_additional_mobile_number),
                error = viewModel.uiState.inputErrorState.extraPhoneErrorState,
                imeAction = ImeAction.Next,
                inputType = InputType.PHONE_FILED
            ) { title ->
                viewModel.onUiEvent(CreateAddressEvent.ExtraPhoneTypeChange(title))
            }
        }
        // City
        DropDownWithDropElementUi(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            hint = stringResource(id = R.string.pickup_screen_drop_down_select_city),
            options = viewModel.uiState.cites ?: arrayListOf(),
            selectedOption = viewModel.uiState.selectedCity
        ) {
            // A null city list is shown as an empty dropdown. The chosen city also supplies the
            // area options below, so changing it changes which areas can be picked.
            viewModel.onUiEvent(CreateAddressEvent.CityChange(it))
        }
        // City and area errors are drawn as separate text lines under their dropdowns, in the same
        // style as the location error.
        if (viewModel.uiState.inputErrorState.cityErrorState.hasError) {
            Text(
                modifier = Modifier
                    .padding(top = 5.dp)
                    .fillMaxWidth(),
                text = stringResource(viewModel.uiState.inputErrorState.cityErrorState.errorMessageStringResource),
                color = errorColor,
                fontSize = 12.sp,
                fontFamily = fontRegular,
                textAlign = TextAlign.Start
            )
        }
        // Area
        DropDownWithDropElementUi(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            hint = stringResource(id = R.string.pickup_screen_drop_down_select_area),
            options = viewModel.uiState.selectedCity?.areaList ?: arrayListOf(),
            selectedOption = viewModel.uiState.selectedArea
        ) {
            // Area options come from selectedCity.areaList. With no city chosen the list is empty,
            // so an area can be picked only after a city.
            viewModel.onUiEvent(CreateAddressEvent.AreaChange(it))
        }

        // Shown only when the area error state has hasError set. The message comes from the string
        // resource the error state carries.
        if (viewModel.uiState.inputErrorState.areaErrorState.hasError) {
            Text(
                modifier = Modifier
                    .padding(top = 5.dp)
                    .fillMaxWidth(),
                text = stringResource(viewModel.uiState.inputErrorState.areaErrorState.errorMessageStringResource),
                color = errorColor,
                fontSize = 12.sp,
                fontFamily = fontRegular,
                textAlign = TextAlign.Start
            )
        }

        // Street
        InputFiledElement(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            value = viewModel.uiState.street,
            hint = stringResource(id = R.string.create_address_screen_street),
            error = viewModel.uiState.inputErrorState.streetErrorState,
            imeAction = ImeAction.Next,
            inputType = InputType.NAME_FILED
        ) { title ->
            viewModel.onUiEvent(CreateAddressEvent.StreetTypeChange(title))
        }

        // Building is a free-text field using the name input type, with its own error state and
        // BuildingTypeChange event.
        InputFiledElement(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            value = viewModel.uiState.building,
            hint = stringResource(id = R.string.create_address_screen_building),
            error = viewModel.uiState.inputErrorState.buildingErrorState,
            imeAction = ImeAction.Next,
            inputType = InputType.NAME_FILED
        ) { title ->
            viewModel.onUiEvent(CreateAddressEvent.BuildingTypeChange(title))
        }

        // Floor also uses the name input type rather than a numeric one, so any text the field
        // accepts is passed on in FloorTypeChange.
        InputFiledElement(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            value = viewModel.uiState.floor,
            hint = stringResource(id = R.string.create_address_screen_floor),
            error = viewModel.uiState.inputErrorState.floorErrorState,
            imeAction = ImeAction.Next,
            inputType = InputType.NAME_FILED
        ) { title ->
            viewModel.onUiEvent(CreateAddressEvent.FloorTypeChange(title))
        }

        // Apartment follows the same pattern, with its own error state and ApartmentTypeChange
        // event.
        InputFiledElement(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            value = viewModel.uiState.apartment,
            hint = stringResource(id = R.string.create_address_screen_apartment),
            error = viewModel.uiState.inputErrorState.apartmentErrorState,
            imeAction = ImeAction.Next,
            inputType = InputType.NAME_FILED
        ) { title ->
            viewModel.onUiEvent(CreateAddressEvent.ApartmentTypeChange(title))
        }

        // Landmark is the only field given no error state, so it shows no validation message. It
        // uses ImeAction.Done because it is the last text input.
        InputFiledElement(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            value = viewModel.uiState.landMark,
            hint = stringResource(id = R.string.create_address_screen_landmark),
            imeAction = ImeAction.Done,
            inputType = InputType.TEXT_FILED
        ) { title ->
            viewModel.onUiEvent(CreateAddressEvent.LandMarkTypeChange(title))
        }

        Row(
            modifier = Modifier.padding(top = 34.dp, bottom = 34.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The checkbox shows uiState.isDefault and sends DefaultChange with the new value. It
            // changes only when the view model updates that flag.
            Checkbox(
                checked = viewModel.uiState.isDefault,
                onCheckedChange = { default ->
                    viewModel.onUiEvent(CreateAddressEvent.DefaultChange(default))
                },
                modifier = Modifier
                    .size(25.dp)
                    .background(Color.Transparent),
                colors = CheckboxDefaults.colors(
                    checkedColor = screenBackground2,
                    uncheckedColor = secondaryColor,
                    checkmarkColor = secondaryColor,
                )
            )
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = stringResource(id = R.string.create_address_screen_default_btn),
                color = typography2Color,
                fontSize = 14.sp,
                fontFamily = fontRegular
            )
        }
        // The same CreateAddress event is sent for both new and edited addresses. Its result comes
        // back through isLoading, apiError and createOrUpdateSuccess, which the dialogs and
        // effects above respond to.
        FillDarkBtn(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.create_address_screen_create_btn)
        ) {
            viewModel.onUiEvent(CreateAddressEvent.CreateAddress)
        }
    }
    val context = LocalContext.current
    val activity = context as Activity
}
