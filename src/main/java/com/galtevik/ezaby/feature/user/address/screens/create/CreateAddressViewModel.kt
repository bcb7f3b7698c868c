/*
 * Backs an address form screen that both creates new addresses and edits saved ones, exposing one
 * Compose-observed form state plus a map camera state. The UI sends every user action through
 * onUiEvent, which rewrites the immutable state with copy and clears the matching field error. For
 * coordinate changes it also moves the camera and starts a location lookup. City lists come from a
 * use case flow collected by getCityAndArea. Saving runs validateInput before building a request
 * and collecting the create-or-update flow, and loading, API errors with retry actions and success
 * all flow back through the same state object.
 */
package com.galtevik.ezaby.feature.user.address.screens.create

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtevik.ezaby.R
import com.galtevik.ezaby.app.App
import com.galtevik.ezaby.core.compose.state.ErrorState
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.utils.validatePhone
import com.galtevik.ezaby.feature.user.address.data.remote.request.CreateAddressRequest
import com.galtevik.ezaby.feature.user.address.domain.model.Address
import com.galtevik.ezaby.feature.user.address.domain.usecase.CityAreaUseCase
import com.galtevik.ezaby.feature.user.address.domain.usecase.CreateOrUpdateAddressUseCase
import com.galtevik.ezaby.feature.user.address.screens.create.status.CreateAddressErrorState
import com.galtevik.ezaby.feature.user.address.screens.create.status.CreateAddressEvent
import com.galtevik.ezaby.feature.user.address.screens.create.status.CreateAddressInputStatus
import com.galtevik.ezaby.service.location.LocationService
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

/**
 * Hilt supplies the city/area and save use cases and the location service. Every flow is launched
 * in viewModelScope, so collection stops when the ViewModel is cleared.
 */
@HiltViewModel
class CreateAddressViewModel @Inject constructor(
    private val cityAreaUseCase: CityAreaUseCase,
    private val createOrUpdateAddressUseCase: CreateOrUpdateAddressUseCase,
    private val locationService: LocationService,
) : ViewModel() {

    /**
     * Every change replaces the whole object, via copy or a new instance, so Compose sees a new
     * value and recomposes. The private setter keeps all writes inside this class.
     */
    var uiState by mutableStateOf(CreateAddressInputStatus())
        private set

    /**
     * The first camera centres at zoom 17 on the form's coordinate, or on the fixed fallback point
     * when the starting state has none. Later moves replace the whole CameraPositionState rather
     * than moving the existing one.
     */
    var cameraPositionState: CameraPositionState by mutableStateOf(
        CameraPositionState(
            position = CameraPosition.fromLatLngZoom(
                uiState.coordinate?.let { LatLng(it.latitude, it.longitude) }
                    ?: LatLng(29.9590895, 31.2598625),
                17f
            )
        )
    )

    /**
     * Kept so that a repeated fetch cancels the earlier collection instead of running two that
     * both write cities into the state.
     */
    private var cityAreaJob: Job? = null

    private var geoDetailsJob: Job? = null

    private fun getAddressGeoDetails() {
        // Does nothing when no coordinate is set. Each call cancels the earlier collection and
        // starts a new one that writes its result into details.
        uiState.coordinate?.let { coordinate ->
            geoDetailsJob?.cancel()
            // flowOn moves only the upstream location lookup to the IO dispatcher. The onEach that
            // writes uiState runs in viewModelScope's own context.
            geoDetailsJob = locationService.getLocationAddressByLat(
                LatLng(coordinate.latitude, coordinate.longitude)
            ).onEach { status ->
                uiState = uiState.copy(details = status)
            }.flowOn(Dispatchers.IO).launchIn(viewModelScope)
        }
    }

    /**
     * Loads a saved address into the form by replacing the whole state, so any unsaved input and
     * field errors are dropped. No location lookup is started here; details come from the stored
     * address.
     */
    private fun editAddress(address: Address) {
        viewModelScope.launch(Dispatchers.Default) {
            // Nullable text fields fall back to empty strings because validation treats blank text
            // as missing. The original address is kept so that a later save passes its id and
            // updates it rather than creating a new one.
            uiState = CreateAddressInputStatus(
                title = address.title ?: "",
                building = address.building ?: "",
                street = address.street ?: "",
                apartment = address.apartment ?: "",
                landMark = address.landmark ?: "",
                selectedCity = address.city,
                selectedArea = address.area,
                coordinate = address.coordinate,
                floor = address.floor ?: "",
                // stored phones have the form "name,code,number"; only the number is edited
                phone = address.phone.split(",").lastOrNull() ?: "",
                extraPhone = address.extraPhone?.split(",")?.lastOrNull() ?: "",
                isDefault = address.isDefault,
                address = address,
                details = address.details ?: ""
            )
            // The camera moves only when the stored address has a coordinate; otherwise it keeps
            // its current position.
            address.coordinate?.let {
                cameraPositionState = CameraPositionState(
                    position = CameraPosition.fromLatLngZoom(LatLng(it.latitude, it.longitude), 17f)
                )
            }
        }
    }


    /**
     * Single entry point for UI actions. Most text events store the new value and reset that
     * field's error to a default ErrorState, so a shown error disappears as soon as the user edits
     * the field. Extra phone and landmark have no error slot to reset.
     */
    fun onUiEvent(event: CreateAddressEvent) {
        when (event) {
            is CreateAddressEvent.HideError -> {
                uiState = uiState.copy(apiError = null)
            }

            is CreateAddressEvent.TitleTypeChange -> {
                uiState = uiState.copy(
                    title = event.data,
                    inputErrorState = uiState.inputErrorState.copy(titleErrorState = ErrorState())
                )
            }

            is CreateAddressEvent.PhoneTypeChange -> {
                uiState = uiState.copy(
                    phone = event.data,
                    inputErrorState = uiState.inputErrorState.copy(phoneErrorState = ErrorState())
                )
            }

            is CreateAddressEvent.ExtraPhoneTypeChange -> {
                uiState = uiState.copy(
                    extraPhone = event.data
                )
            }

            is CreateAddressEvent.StreetTypeChange -> {
                uiState = uiState.copy(
                    street = event.data, inputErrorState = uiState.inputErrorState.copy(
                        streetErrorState = ErrorState()
                    )
                )
            }

            is CreateAddressEvent.BuildingTypeChange -> {
                uiState = uiState.copy(
                    building = event.data,
                    inputErrorState = uiState.inputErrorState.copy(buildingErrorState = ErrorState())
                )
            }

            is CreateAddressEvent.FloorTypeChange -> {
                uiState = uiState.copy(
                    floor = event.data, inputErrorState = uiState.inputErrorState.copy(
                        floorErrorState = ErrorState()
                    )
                )
            }

            is CreateAddressEvent.ApartmentTypeChange -> {
                uiState = uiState.copy(
                    apartment = event.data,
                    inputErrorState = uiState.inputErrorState.copy(apartmentErrorState = ErrorState())
                )
            }

            is CreateAddressEvent.LandMarkTypeChange -> {
                uiState = uiState.copy(
                    landMark = event.data,
                )
            }

            is CreateAddressEvent.CityChange -> {
                // Changing the city clears the chosen area. Validation then reports the area as
                // missing until a new one is picked.
                uiState = uiState.copy(
                    selectedCity = event.data,
                    selectedArea = null,
                    inputErrorState = uiState.inputErrorState.copy(cityErrorState = ErrorState())
                )
            }

            is CreateAddressEvent.AreaChange -> {
                uiState = uiState.copy(
                    selectedArea = event.data,
                    inputErrorState = uiState.inputErrorState.copy(areaErrorState = ErrorState())
                )
            }

            is CreateAddressEvent.ChangeCoordinate -> {
                // The camera moves before the coordinate is stored. getAddressGeoDetails has to
                // run after the copy, because it reads the coordinate from uiState.
                cameraPositionState = CameraPositionState(
                    position = CameraPosition.fromLatLngZoom(
                        LatLng(event.data.latitude, event.data.longitude),
                        17f
                    )
                )
                uiState = uiState.copy(coordinate = event.data)
                getAddressGeoDetails()
            }

            is CreateAddressEvent.DefaultChange -> {
                uiState = uiState.copy(isDefault = event.data)
            }

            is CreateAddressEvent.UpdateCountries -> {
                uiState = uiState.copy(
                    countries = event.data
                )
            }


            is CreateAddressEvent.SetDefaultCountries -> {
                // Fills each phone country only when none is set, so an existing choice is kept.
                // Example: with phoneCountry set and extraPhoneCountry null, only the extra phone
                // receives the default.
                uiState = uiState.copy(
                    phoneCountry = uiState.phoneCountry ?: event.data,
                    extraPhoneCountry = uiState.extraPhoneCountry ?: event.data
                )
            }

            is CreateAddressEvent.CreateAddress -> {
                createOrUpdateAddress()
            }

            is CreateAddressEvent.FetchCities -> {
                getCityAndArea()
            }

            is CreateAddressEvent.PhoneCodeTypeChange -> {
                uiState = uiState.copy(phoneCountry = event.data)
            }

            is CreateAddressEvent.ExtraPhoneCodeTypeChange -> {
                uiState = uiState.copy(extraPhoneCountry = event.data)
            }

            is CreateAddressEvent.EditAddress -> {
                editAddress(event.address)
            }

            is CreateAddressEvent.ResetAddress -> {
                // Returns the form to its defaults. The camera position and any running lookup or
                // save jobs are left as they are.
                uiState = CreateAddressInputStatus()
            }
        }
    }


    /**
     * Public, and it also serves as the retry action of a save error. Validation runs first, and
     * nothing is sent when it fails; the errors it found stay in the form state.
     */
    fun createOrUpdateAddress() {
        Timber.v("fjdsajkfjkasdfjkasdb")
        if (!validateInput()) return
        Timber.v("createOrUpdateAddress")

        // A null address id means create, while the id of an address loaded for editing means
        // update. Each emitted Resource is handed to onCreateOrUpdateAddress.
        createOrUpdateAddressUseCase.invoke(
            id = uiState.address?.id,
            input = prepareObjectCreateAddress()
        ).onEach {
            onCreateOrUpdateAddress(it)
        }.launchIn(viewModelScope)
    }

    /**
     * Maps each stage of the save flow onto form state. Loading shows progress, Error stores the
     * API error and stops loading, and Success stops loading and raises createOrUpdateSuccess.
     */
    private fun onCreateOrUpdateAddress(it: Resource<Address>) {
        when (it) {
            is Resource.Error -> {
                it.apiError?.let { error ->
                    error.action = { createOrUpdateAddress() }
                    error.otherAction = {}
                }
                uiState = uiState.copy(apiError = it.apiError, isLoading = false)
            }

            is Resource.Loading -> {
                uiState = uiState.copy(isLoading = true)
            }

            is Resource.Success -> {
                uiState = uiState.copy(isLoading = false, createOrUpdateSuccess = true)
                // Stores the saved id in a static field on App, where it is visible outside this
                // ViewModel. It becomes null when the response carries no data.
                App.lastAddressId = it.data?.id
            }
        }
    }

    private fun prepareObjectCreateAddress(): CreateAddressRequest {
        // Builds the API body from the form. The non-null assertions rely on validateInput having
        // already rejected a missing city, area or coordinate. Phones are sent as
        // "name,code,number": country name "A", code "+1" and number "5551234" give
        // "A,+1,5551234", which editAddress splits back to "5551234". With no country chosen this
        // becomes ",,5551234", and an empty extra phone still sends its two commas.
        return CreateAddressRequest(
            area = uiState.selectedArea?.id!!,
            city = uiState.selectedCity?.id!!,
            name = uiState.title,
            phone = "${uiState.phoneCountry?.name ?: ""},${uiState.phoneCountry?.code ?: ""},${uiState.phone}",
            floor = uiState.floor,
            street = uiState.street,
            buildingNUmber = uiState.building,
            apartmentNumber = uiState.apartment,
            landMark = uiState.landMark,
            isDefault = uiState.isDefault,
            extraPhone = "${uiState.extraPhoneCountry?.name ?: ""},${uiState.extraPhoneCountry?.code ?: ""},${uiState.extraPhone}",
            latitude = uiState.coordinate?.latitude!!,
            longitude = uiState.coordinate?.longitude!!,
            address = uiState.details
        )
    }

    /**
     * Checks every field instead of stopping at the first failure, so all problems show at once.
     * Example: a blank title and no city give two field errors, and the method returns false.
     */
    private fun validateInput(): Boolean {
        var error: CreateAddressErrorState = CreateAddressErrorState()
        var isError = false
        // validatePhone returns null when the number is acceptable and otherwise a message used as
        // the phone error. A missing country passes an empty code and a null regex.
        val phoneValidation = validatePhone(
            code = uiState.phoneCountry?.code ?: "",
            phone = uiState.phone,
            regex = uiState.phoneCountry?.regex
        )

        if (uiState.coordinate == null) {
            error =
                error.copy(locationErrorState = ErrorState(true, R.string.create_address_screen_error_location_map))
            isError = true
        }

        if (uiState.title.isBlank()) {
            error = error.copy(titleErrorState = ErrorState(true, R.string.auth_error_filed_empty))
            isError = true
        }

        if (phoneValidation != null) {
            error = error.copy(phoneErrorState = ErrorState(true, phoneValidation))
            isError = true
        }

        if (uiState.selectedCity == null) {
            error = error.copy(cityErrorState = ErrorState(true, R.string.create_address_screen_error_city))
            isError = true
        }

        if (uiState.selectedArea == null) {
            error = error.copy(areaErrorState = ErrorState(true, R.string.create_address_screen_error_area))
            isError = true
        }

        if (uiState.street.isBlank()) {
            error = error.copy(streetErrorState = ErrorState(true, R.string.auth_error_filed_empty))
            isError = true
        }

        if (uiState.building.isBlank()) {
            error = error.copy(buildingErrorState = ErrorState(true, R.string.auth_error_filed_empty))
            isError = true
        }

        if (uiState.floor.isBlank()) {
            error = error.copy(floorErrorState = ErrorState(true, R.string.auth_error_filed_empty))
            isError = true
        }

        if (uiState.apartment.isBlank()) {
            error = error.copy(apartmentErrorState = ErrorState(true, R.string.auth_error_filed_empty))
            isError = true
        }

        // The fresh error object replaces the old one entirely, so fields that now pass lose their
        // earlier error.
        uiState = uiState.copy(
            inputErrorState = error
        )

        return !isError
    }

    /**
     * Loads cities for the pickers. It is public so it can be called directly and reused as the
     * retry action below.
     */
    fun getCityAndArea() {
        Timber.v("is city empty :%s", uiState.cites)
        Timber.v("is coortine is activr:%s", viewModelScope.isActive)

        // Cancelling before relaunching means only one collection writes cities and loading state.
        cityAreaJob?.cancel()
        cityAreaJob = cityAreaUseCase()
            .onEach { resource ->
                Timber.v("CityAreaUseCase result: $resource")

                when (resource) {
                    is Resource.Loading -> {
                        Timber.d("Loading data")
                        uiState = uiState.copy(isLoading = true)
                    }

                    is Resource.Success -> {
                        Timber.d("Data loaded successfully")
                        // The selected city is looked up again by id in the new list, so it points
                        // at the fresh object. If the id is absent or the list is null, it becomes
                        // null. The selected area is left untouched.
                        uiState = uiState.copy(
                            cites = resource.data,
                            selectedCity = resource.data?.find { it.id == uiState.selectedCity?.id },
                            isLoading = false
                        )
                    }

                    is Resource.Error -> {
                        Timber.e("Error loading data: ${resource.apiError}")
                        // When there is an API error, a retry that reruns this fetch is attached,
                        // and return@onEach skips the write below.
                        resource.apiError?.let { error ->
                            error.action = { getCityAndArea() }
                            error.otherAction = {}
                            uiState = uiState.copy(apiError = error, isLoading = false)
                            return@onEach
                        }
                        // Reached only when the error carries no API error, so loading stops and
                        // any earlier error is cleared.
                        uiState = uiState.copy(apiError = null, isLoading = false)
                    }
                }
            }
            .launchIn(viewModelScope)

    }

}
