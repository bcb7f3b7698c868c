/*
 * Backs the home screen by turning use-case flows of Loading, Success and Error resources into
 * separate Compose states for the slider, categories, brands, insurance providers, top deals, best
 * sellers, paged extra sections and the current order. Navigation requests go out through one
 * shared flow. Construction syncs the cart, starts a cart observer that marks cart items inside
 * loaded product sections, and follows the delivery cycle to keep the delivery mode, the shown
 * address and the branch in step. A change of branch triggers refreshView. Extra product sections
 * live in uiState.moreSectionState, a mutable list that is changed in place and replaced only on
 * refresh.
 */
package com.galtevik.ezaby.feature.main.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galtevik.ezaby.app.App
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.utils.calculateDistance
import com.galtevik.ezaby.feature.app.branch.domain.model.Coordinate
import com.galtevik.ezaby.feature.app.branch.domain.usecase.DeliveryCycleUseCase
import com.galtevik.ezaby.feature.app.brand.domain.model.Brand
import com.galtevik.ezaby.feature.app.category.domain.model.Category
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.CartItemsUseCase
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.SyncCartItemsUseCase
import com.galtevik.ezaby.feature.main.home.domain.model.Section
import com.galtevik.ezaby.feature.main.home.domain.model.ServiceItem
import com.galtevik.ezaby.feature.main.home.domain.model.ServiceType
import com.galtevik.ezaby.feature.main.home.domain.model.Slider
import com.galtevik.ezaby.feature.main.home.domain.usecase.HomeBrandsUseCase
import com.galtevik.ezaby.feature.main.home.domain.usecase.HomeCategoryUseCase
import com.galtevik.ezaby.feature.main.home.domain.usecase.HomeInsuranceProviderUseCase
import com.galtevik.ezaby.feature.main.home.domain.usecase.HomeProductSectionUseCase
import com.galtevik.ezaby.feature.main.home.domain.usecase.SliderUseCase
import com.galtevik.ezaby.feature.main.home.ui.state.HomeApiState
import com.galtevik.ezaby.feature.main.home.ui.state.HomeNavigation
import com.galtevik.ezaby.feature.main.home.ui.state.HomeOrderState
import com.galtevik.ezaby.feature.main.home.ui.state.HomeState
import com.galtevik.ezaby.feature.main.home.ui.state.HomeUiEvent
import com.galtevik.ezaby.feature.main.home.ui.state.SectionState
import com.galtevik.ezaby.feature.product.domain.model.LoadPagination
import com.galtevik.ezaby.feature.product.domain.usecase.SliderProductsUseCase
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProvider
import com.galtevik.ezaby.feature.user.order.domain.usecase.CurrentOrderUseCase
import com.galtevik.ezaby.feature.user.profile.domain.usecase.UserUseCase
import com.galtevik.ezaby.service.location.LocationService
import com.galtevik.ezaby.service.location.LocationStatue
import com.galtevik.ezaby.service.logger.AnalyticsLogger
import com.google.android.gms.maps.model.LatLng

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Timer

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Each section has its own state and, where kept, its own job. Fetches that store a job cancel the
 * previous collection before starting again, so only the latest call writes its section.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val sliderUseCase: SliderUseCase,
    private val homeCategoryUseCase: HomeCategoryUseCase,
    private val sectionUseCase: HomeProductSectionUseCase,
    private val homeBrandsUseCase: HomeBrandsUseCase,
    private val cartItemsUseCase: CartItemsUseCase,
    private val deliveryCycleUseCase: DeliveryCycleUseCase,
    private val locationService: LocationService,
    private val insuranceProvider: HomeInsuranceProviderUseCase,
    private val userUseCase: UserUseCase,
    private val syncCartItemsUseCase: SyncCartItemsUseCase,
    private val currentOrderUseCase: CurrentOrderUseCase,
    private val sliderProductsUseCase: SliderProductsUseCase,
    private val logger: AnalyticsLogger
) : ViewModel() {

    /**
     * With no replay and no extra buffer, emit suspends until current collectors take the value,
     * and a value emitted while nothing collects is lost.
     */
    internal val moveToLiveData = MutableSharedFlow<HomeNavigation>()
    /**
     * Collectors get a read-only view, so only this class and its module can emit navigation
     * events.
     */
    val dirAction get() = moveToLiveData.asSharedFlow()

    /**
     * This class only resets these flags to false, in refreshView. loadSection reads the top-deal
     * and best-seller flags to decide whether extra sections may load.
     */
    var apiCallExecute by mutableStateOf(
        HomeApiState()
    )

    // Never equal: extra sections are added to the shared moreSectionState list in place, so a copy
    // holding the same list must still reach the screen.
    var uiState by mutableStateOf(HomeState(), neverEqualPolicy())
        private set

    var sliderState by mutableStateOf(SectionState<List<Slider>>())
        private set

    var categoryState by mutableStateOf(SectionState<List<Category>>())
        private set

    var brandState by mutableStateOf(SectionState<List<Brand>>())
        private set

    var insuranceState by mutableStateOf(SectionState<List<InsuranceProvider>>())
        private set

    var topDealSectionState by mutableStateOf(SectionState<Section>())
        private set

    var bestSellerSectionState by mutableStateOf(SectionState<Section>())
        private set

    var orderProgressUiState by mutableStateOf(HomeOrderState())
        private set

    /**
     * This is the index of the next extra section, because 0 and 1 are top deals and best sellers.
     * Each extra-section success adds one, and refreshView sets it back to 2.
     */
    var currentSection: Int = 2
    /**
     * This is set when an extra section succeeds with null data, and it blocks further
     * extra-section requests until refreshView clears it.
     */
    var allSectionLoaded = false
    /**
     * Each stored job lets its fetch cancel the collection that an earlier call started.
     */
    private var categoryJob: Job? = null
    private var sliderJob: Job? = null
    private var cartObserverJob: Job? = null
    internal var currentLocationJob: Job? = null
    private var addressByGeoJob: Job? = null
    private var currentOrderJob: Job? = null
    private var sliderProductJob: Job? = null
    private var timer: Timer? = null
    /**
     * This stays null until the first delivery-cycle emission, so that first emission records the
     * branch without refreshing.
     */
    var lastBranchId: Int? = null

    // Runs after the states and jobs above exist: the cart observer writes into the section
    // states as soon as the cart emits.
    init {
        // The sync flow is launched without keeping its job and runs until the scope ends.
        syncCartItem()
        cartObserver()
        getDeliveryCycle()

        logger.logViewHomePage()
    }

    private fun syncCartItem() {
        syncCartItemsUseCase().launchIn(viewModelScope)
    }

    /**
     * On every cart emission, the cart list is passed to updateProductCart on the top-deal,
     * best-seller and extra section data. Sections still loading have null data and are skipped.
     * loadSection calls this again after each of its emissions, which restarts the collection.
     */
    internal fun cartObserver() {
        cartObserverJob?.cancel()
        cartObserverJob =
            cartItemsUseCase.execute(Unit).onEach {
                Timber.v("cart changed:%s", it.size)
                bestSellerSectionState.data?.updateProductCart(it)
                topDealSectionState.data?.updateProductCart(it)
                uiState.moreSectionState.forEach { s ->
                    s.value.data?.updateProductCart(it)
                }
            }.launchIn(viewModelScope)
    }

    /**
     * This single entry point maps each screen event to its handler.
     */
    fun onUiEvent(it: HomeUiEvent) {
        when (it) {
            is HomeUiEvent.RefreshView -> {
                refreshView()
            }

            is HomeUiEvent.ChangeDeliveryType -> {
                changeDeliveryCycle(it.isDelivery)
            }

            is HomeUiEvent.FetchInsuranceCompany -> {
                fetchInsurance()
            }

            is HomeUiEvent.OpenService -> {
                navigateService(it.data)
            }

            is HomeUiEvent.CreateInsuranceProfile -> {

                // A coroutine is needed because validateUser suspends. It emits the auth or verify
                // route itself, so only a valid user gets the profile route.
                viewModelScope.launch {
                    if (validateUser()) {
                        moveToLiveData.emit(HomeNavigation.CreateInsuranceProfile(it.insuranceProvider))
                    }
                }

            }

            is HomeUiEvent.ProductSliderClicked -> {
                getSliderProducts(it.id)
            }

            is HomeUiEvent.DisMissLocationFarDialog -> {
                // Setting the dialog coordinate to null hides the far-location dialog.
                uiState = uiState.copy(showDialogLocationIsFar = null)
            }
        }
    }

    /**
     * Insurance and prescription require a logged-in, verified user, the category type goes to the
     * veterinary route without checks, and every other type does nothing.
     */
    private fun navigateService(data: ServiceItem) {

        viewModelScope.launch {
            when (data.type) {
                ServiceType.INSURANCE -> {

                    if (validateUser()) {
                        moveToLiveData.emit(HomeNavigation.MoveToInsurance)
                    }

                }

                ServiceType.PRESCRIPTION -> {

                    if (validateUser()) {
                        moveToLiveData.emit(HomeNavigation.MoveToPrescription)
                    }

                }

                ServiceType.CATEGORY -> {
                    moveToLiveData.emit(HomeNavigation.MoveToVeterinary)
                }

                else -> {

                }
            }
        }
    }

    /**
     * This loads page 0 of the products for the slider id and navigates only to the first product
     * of a successful page. An empty page, a loading state or an error leaves the screen where it
     * is. Because the previous job is cancelled, only the latest slider tap can navigate.
     */
    private fun getSliderProducts(id: Int) {

        sliderProductJob?.cancel()
        sliderProductJob = sliderProductsUseCase.execute(LoadPagination(id, 0)).onEach {
            if (it is Resource.Success) {
                it.data?.data?.firstOrNull()?.let { product ->
                    moveToLiveData.emit(HomeNavigation.MoveToProduct(product.id))
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * This returns true only when the user is logged in and verified. A logged-out user gets the
     * auth route and a false result. A logged-in user who is not verified gets the verify route,
     * carrying the stored phone code and number, and a false result.
     */
    internal suspend fun validateUser(): Boolean {
        return if (!userUseCase.isUserLogin()) {
            moveToLiveData.emit(HomeNavigation.MoveToAuth)
            false
        } else {
            if (userUseCase.isUserVerified()) {
                true
            } else {
                // if user not verify
                // move to verify screen
                val user = userUseCase()
                // Every "EG," in the stored phone code is removed before the code is passed on. If
                // no user is stored, both values are null.
                val phone = user?.phoneCode?.replace("EG,", "")
                val number = user?.phone
                moveToLiveData.emit(HomeNavigation.MoveToVerify(phone, number))
                false
            }
        }
    }

    /**
     * Null emissions are ignored. The job is not kept, so this collection lasts for the life of
     * the scope.
     */
    private fun getDeliveryCycle() {
        deliveryCycleUseCase.syncDeliveryCycle().onEach {

            it?.let {
                Timber.v("selected branch:%s", it.branch.id)

                uiState = uiState.copy(
                    isDelivery = it.isDeliverCycle
                )

                if (it.isDeliverCycle) {
                    // In delivery mode the address comes from the cycle's own coordinate, or from
                    // the branch coordinate when that is null. Otherwise the branch name is shown,
                    // and a null name becomes an empty string.
                    getLocationAddress(it.coordinate ?: it.branch.coordinate)
                } else {
                    uiState = uiState.copy(
                        address = it.branch.name ?: ""
                    )
                }

                // The distance check runs only when the cycle holds a coordinate and the app-wide
                // flag is still set. checkIfUserNearToLastPoint clears that flag after the first
                // location fix, so the check happens once until something sets the flag again.
                it.coordinate?.let { lastCoordinate ->
                    if (App.checkUserLocation)
                        checkIfUserNearToLastPoint(lastCoordinate)
                }

                // For example, if the branch goes from 4 to 7, the old id differs and every
                // section is reset. A repeat emission for branch 7 does nothing.
                lastBranchId?.let { oldBranchId ->
                    if (oldBranchId != it.branch.id) {
                        refreshView()
                    }
                }

                lastBranchId = it.branch.id

            }

        }.launchIn(viewModelScope)
    }

    /**
     * This collects live location, passing 10000L to the service, and acts only on the first
     * CurrentLocation status. Other statuses keep the collection waiting. If calculateDistance
     * between the saved coordinate and the fix is over 500, the dialog is shown with the current
     * coordinate. Either way, the flag is cleared and the job cancels itself.
     */
    private fun checkIfUserNearToLastPoint(coordinate: Coordinate) {
        currentLocationJob?.cancel()
        currentLocationJob = locationService.getLiveLocation(10000L).onEach {
            if (it is LocationStatue.CurrentLocation) {
                if (calculateDistance(
                        coordinate,
                        Coordinate(it.lat, it.long)
                    ) > 500
                ) {
                    uiState = uiState.copy(
                        showDialogLocationIsFar = Coordinate(it.lat, it.long)
                    )
                }

                App.checkUserLocation = false

                currentLocationJob?.cancel()
            }

        }.launchIn(viewModelScope)
    }

    /**
     * A null coordinate clears the address at once. Otherwise the address comes from a reverse
     * lookup, and any earlier lookup still running is cancelled first.
     */
    private fun getLocationAddress(lat: Coordinate?) {
        addressByGeoJob?.cancel()

        if (lat == null) {
            uiState = uiState.copy(
                address = ""
            )
        } else {
            addressByGeoJob =
                locationService.getLocationAddressByLat(LatLng(lat.latitude, lat.longitude))
                    .onEach {
                        uiState = uiState.copy(
                            address = it
                        )
                    }.launchIn(viewModelScope)
        }

    }

    /**
     * The UI switches mode before the use case stores the choice. If the delivery-cycle flow then
     * emits, getDeliveryCycle sets the mode again and updates the address.
     */
    private fun changeDeliveryCycle(isDelivery: Boolean) {
        viewModelScope.launch {

            uiState = uiState.copy(
                isDelivery = isDelivery
            )

            deliveryCycleUseCase.changeDeliveryCycle(isDelivery)
        }
    }

    /**
     * This resets paging, the call flags and every section state, and it shows the refreshing
     * indicator. Only insurance is fetched again here. The indicator clears on the first Success
     * or Error from any fetch that sets isRefreshing.
     */
    private fun refreshView() {
        currentSection = 2
        allSectionLoaded = false
        apiCallExecute = apiCallExecute.copy(
            sliderApiCall = false,
            categoryApiCall = false,
            insuranceApiCall = false,
            brandApiCall = false,
            topDealApiCall = false,
            bestSellerApiCall = false
        )
        // The new list instance makes loadSection drop emissions from extra-section requests made
        // before this point.
        uiState = uiState.copy(
            moreSectionState = arrayListOf(),
            isRefreshing = true
        )
        sliderState = SectionState()
        categoryState = SectionState()
        brandState = SectionState()
        insuranceState = SectionState()
        topDealSectionState = SectionState()
        bestSellerSectionState = SectionState()
        fetchInsurance()
    }

    /**
     * Each slider fetch also starts a fresh current-order fetch.
     */
    fun fetchSlider() {

        getCurrentOrder()

        sliderJob?.cancel()
        sliderJob = sliderUseCase().onEach {

            if (it is Resource.Loading) {
                sliderState = sliderState.copy(
                    isLoading = true
                )
            } else if (it is Resource.Success) {
                sliderState = sliderState.copy(
                    isLoading = false,
                    data = it.data
                )
                uiState = uiState.copy(
                    isRefreshing = false
                )

                Timber.v("getSliderProducts after success")

                // If no delivery cycle is selected after a successful slider load, the
                // branch-not-available flag is set. When a cycle exists, the empty block does
                // nothing.
                deliveryCycleUseCase()?.let {

                } ?: let {
                    Timber.v("getSliderProducts after success 2")
                    uiState = uiState.copy(showBranchNotAvailable = true)
                }

            } else if (it is Resource.Error) {
                // An error clears the old slider data, so the screen shows the error instead of
                // stale items.
                sliderState = sliderState.copy(
                    isLoading = false,
                    data = null,
                    errorState = it.apiError
                )

                uiState = uiState.copy(
                    isRefreshing = false
                )
            }

        }.launchIn(viewModelScope)
    }

    fun fetchCategory() {

        categoryJob?.cancel()
        categoryJob = homeCategoryUseCase().onEach {

            if (it is Resource.Loading) {
                categoryState = categoryState.copy(
                    isLoading = true
                )
            } else if (it is Resource.Success) {
                categoryState = categoryState.copy(
                    isLoading = false,
                    data = it.data
                )
                uiState = uiState.copy(
                    isRefreshing = false
                )
            } else if (it is Resource.Error) {
                // Unlike the other sections, a category error keeps the last loaded data and only
                // adds the error.
                categoryState = categoryState.copy(
                    isLoading = false,
                    errorState = it.apiError
                )

                uiState = uiState.copy(
                    isRefreshing = false
                )
            }

        }.launchIn(viewModelScope)
    }

    /**
     * Brand and insurance fetches keep no job, so nothing cancels an earlier call.
     */
    fun fetchBrands() {
        homeBrandsUseCase().onEach {
            if (it is Resource.Loading) {
                brandState = brandState.copy(
                    isLoading = true
                )
            } else if (it is Resource.Success) {
                brandState = brandState.copy(
                    isLoading = false,
                    data = it.data
                )
                uiState = uiState.copy(
                    isRefreshing = false
                )
            } else if (it is Resource.Error) {
                brandState = brandState.copy(
                    isLoading = false,
                    data = null,
                    errorState = it.apiError
                )
                uiState = uiState.copy(
                    isRefreshing = false
                )
            }

        }.launchIn(viewModelScope)
    }

    private fun fetchInsurance() {
        insuranceProvider().onEach {
            if (it is Resource.Loading) {
                insuranceState = insuranceState.copy(
                    isLoading = true
                )
            } else if (it is Resource.Success) {
                insuranceState = insuranceState.copy(
                    isLoading = false,
                    data = it.data
                )
                uiState = uiState.copy(
                    isRefreshing = false
                )
            } else if (it is Resource.Error) {
                insuranceState = insuranceState.copy(
                    isLoading = false,
                    data = null,
                    errorState = it.apiError
                )
                uiState = uiState.copy(
                    isRefreshing = false
                )
            }

        }.launchIn(viewModelScope)
    }

    /**
     * Section 0 is top deals, section 1 is best sellers, and any higher index is an extra section
     * stored at list position section - 2. Extra sections load only when one of the two flags is
     * set, when the last extra section is not still loading, and when paging has not ended.
     * Requests must come in order, because a new state is inserted at index section - 2, which can
     * be at most the list size. For example, with two extra sections loaded, section 4 is appended
     * at position 2.
     */
    fun loadSection(section: Int) {

        if (section > 1 && !apiCallExecute.bestSellerApiCall && !apiCallExecute.topDealApiCall) {
            return
        }

        if (section > 1 && uiState.moreSectionState.lastOrNull()?.value?.isLoading == true)
            return

        if (section > 1 && allSectionLoaded)
            return

        // The list instance is captured here so the identity check below can spot a refresh that
        // replaced it.
        val requestedList = uiState.moreSectionState
        sectionUseCase(section).onEach {
            // An extra section requested before a refresh belongs to a list that has since been
            // replaced, so its emissions are dropped.
            if (section > 1 && uiState.moreSectionState !== requestedList) return@onEach
            if (it is Resource.Loading) {
                when (section) {
                    0 -> {
                        topDealSectionState = topDealSectionState.copy(
                            isLoading = true
                        )
                    }

                    1 -> {
                        bestSellerSectionState = bestSellerSectionState.copy(
                            isLoading = true
                        )
                    }

                    else -> {
                        val moreSectionState = uiState.moreSectionState
                        // If the section is requested again, the existing state holder gets a new
                        // value in place rather than a second entry.
                        if (moreSectionState.getOrNull(section - 2) != null) {
                            moreSectionState[section - 2].value =
                                SectionState(
                                    isLoading = true
                                )
                        } else {
                            moreSectionState.add(
                                section - 2, mutableStateOf(
                                    SectionState(
                                        isLoading = true
                                    )
                                )
                            )
                        }
                        uiState = uiState.copy(
                            moreSectionState = moreSectionState
                        )
                    }
                }
            } else if (it is Resource.Success) {
                when (section) {
                    0 -> {

                        topDealSectionState = topDealSectionState.copy(
                            isLoading = false,
                            data = it.data
                        )

                        uiState = uiState.copy(
                            isRefreshing = false
                        )

                    }

                    1 -> {

                        bestSellerSectionState = bestSellerSectionState.copy(
                            isLoading = false,
                            data = it.data
                        )

                        uiState = uiState.copy(
                            isRefreshing = false
                        )

                    }

                    else -> {
                        // Null data marks the end of paging. currentSection still goes up on that
                        // final success, so it counts successes rather than non-empty pages.
                        allSectionLoaded = it.data == null
                        currentSection++
                        val moreSectionState = uiState.moreSectionState
                        if (moreSectionState.getOrNull(section - 2) != null) {
                            moreSectionState[section - 2].value =
                                SectionState(
                                    isLoading = false,
                                    data = it.data
                                )
                        } else {
                            moreSectionState.add(
                                section - 2, mutableStateOf(
                                    SectionState(
                                        isLoading = false,
                                        data = it.data
                                    )
                                )
                            )
                        }
                        uiState = uiState.copy(
                            moreSectionState = moreSectionState,
                            isRefreshing = false
                        )
                    }
                }
            } else if (it is Resource.Error) {
                when (section) {
                    0 -> {
                        topDealSectionState = topDealSectionState.copy(
                            isLoading = false,
                            errorState = it.apiError
                        )

                        uiState = uiState.copy(
                            isRefreshing = false
                        )
                    }

                    1 -> {
                        bestSellerSectionState = bestSellerSectionState.copy(
                            isLoading = false,
                            errorState = it.apiError
                        )

                        uiState = uiState.copy(
                            isRefreshing = false
                        )
                    }

                    else -> {
                        val moreSectionState = uiState.moreSectionState
                        // On error, an existing extra section loses its data, and a new one is
                        // added holding only the error, which a later request for the same index
                        // can replace.
                        if (moreSectionState.getOrNull(section - 2) != null) {
                            moreSectionState[section - 2].value =
                                SectionState(
                                    isLoading = false,
                                    data = null,
                                    errorState = it.apiError
                                )
                        } else {
                            moreSectionState.add(
                                section - 2, mutableStateOf(
                                    SectionState(
                                        isLoading = false,
                                        errorState = it.apiError
                                    )
                                )
                            )
                        }
                        uiState = uiState.copy(
                            moreSectionState = moreSectionState,
                            isRefreshing = false
                        )
                    }
                }
            }

            // This runs after every emission of every section, Loading and Error included, and
            // restarts the cart collection.
            cartObserver()
        }.launchIn(viewModelScope)
    }

    /**
     * Progress drives the order banner. On error, only the id is cleared and isLoading is turned
     * off, while the last progress and message are kept.
     */
    private fun getCurrentOrder() {
        currentOrderJob?.cancel()
        currentOrderJob = currentOrderUseCase().onEach {
            if (it is Resource.Loading) {
                orderProgressUiState = orderProgressUiState.copy(
                    isLoading = true
                )
            } else if (it is Resource.Success) {
                // Success with no current order leaves id null, progress 0 and an empty step
                // name.
                orderProgressUiState = orderProgressUiState.copy(
                    isLoading = false,
                    id = it.data?.id,
                    progress = it.data?.progress ?: 0f,
                    message = it.data?.stepName ?: ""
                )
            } else if (it is Resource.Error) {
                orderProgressUiState = orderProgressUiState.copy(
                    isLoading = false,
                    id = null
                )
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The timer, if set, is cancelled, and cancelling the scope stops every collection launched
     * here.
     */
    override fun onCleared() {
        super.onCleared()
        timer?.cancel()
        viewModelScope.cancel()
    }
}
