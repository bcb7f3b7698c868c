/*
 * Backs the checkout delivery screen. UI events are routed to handlers that load the user's
 * addresses, delivery time slots, shipping fees and promo code checks, each from a use case that
 * emits Resource values as a flow. Loading, success and error emissions are written into four
 * Compose state objects, and most successful loads end by recomputing the cart summary from the
 * cart items, the applied promo code and the delivery fee. The delivery cycle, meaning the current
 * branch and whether the order is delivered or picked up, is read from DeliveryCycleUseCase by
 * several handlers. Placing an order runs validateOrder first, then builds a PlaceOrderRequest
 * from all four states.
 */
package com.galtevik.ezaby.feature.checkout.delivery

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtevik.ezaby.R
import com.galtevik.ezaby.app.App
import com.galtevik.ezaby.core.compose.state.ErrorState
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.utils.extention.addDays
import com.galtevik.ezaby.core.utils.extention.formatToDayNameAndDate
import com.galtevik.ezaby.core.utils.extention.formatToServerDate
import com.galtevik.ezaby.core.utils.extention.reset
import com.galtevik.ezaby.core.utils.extention.today
import com.galtevik.ezaby.feature.app.branch.domain.model.Branch
import com.galtevik.ezaby.feature.app.branch.domain.model.Coordinate
import com.galtevik.ezaby.feature.app.branch.domain.usecase.DeliveryCycleUseCase
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.CartItemsUseCase
import com.galtevik.ezaby.feature.checkout.delivery.data.model.PromoCodeType
import com.galtevik.ezaby.feature.checkout.delivery.data.remote.request.PlaceOrderRequest
import com.galtevik.ezaby.feature.checkout.delivery.domain.model.CartSummary
import com.galtevik.ezaby.feature.checkout.delivery.domain.model.DateDeliveryTime
import com.galtevik.ezaby.feature.checkout.delivery.domain.model.DeliveryTime
import com.galtevik.ezaby.feature.checkout.delivery.domain.model.PromoCodeEffect
import com.galtevik.ezaby.feature.checkout.delivery.domain.usecase.CheckPromoCodeUseCase
import com.galtevik.ezaby.feature.checkout.delivery.domain.usecase.DeliveryTimesUseCase
import com.galtevik.ezaby.feature.checkout.delivery.domain.usecase.PlaceOrderUseCase
import com.galtevik.ezaby.feature.checkout.delivery.domain.usecase.PrescriptionOrderUseCase
import com.galtevik.ezaby.feature.checkout.delivery.domain.usecase.ShippingFeesUseCase
import com.galtevik.ezaby.feature.checkout.delivery.screens.event.CheckoutAddressEvents
import com.galtevik.ezaby.feature.checkout.delivery.screens.event.CheckoutDeliveryEvent
import com.galtevik.ezaby.feature.checkout.delivery.screens.state.CheckoutDeliveryState
import com.galtevik.ezaby.feature.checkout.delivery.screens.state.DeliveryAddressState
import com.galtevik.ezaby.feature.checkout.delivery.screens.state.DeliveryTimeState
import com.galtevik.ezaby.feature.checkout.delivery.screens.state.PromoCodeState
import com.galtevik.ezaby.feature.user.address.domain.model.Address
import com.galtevik.ezaby.feature.user.address.domain.usecase.AddressUseCase
import com.galtevik.ezaby.feature.user.order.domain.model.Order
import com.galtevik.ezaby.feature.user.order.domain.model.PaymentType
import com.galtevik.ezaby.service.logger.AnalyticsLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

@HiltViewModel
class CheckoutDeliveryViewModel @Inject constructor(
    private val addressUseCase: AddressUseCase,
    internal val deliveryCycleUseCase: DeliveryCycleUseCase,
    private val deliveryTimesUseCase: DeliveryTimesUseCase,
    private val cartItemsUseCase: CartItemsUseCase,
    private val placeOrderUseCase: PlaceOrderUseCase,
    private val placePrescriptionUseCase: PrescriptionOrderUseCase,
    private val promoCodeUseCase: CheckPromoCodeUseCase,
    private val shippingFeesUseCae: ShippingFeesUseCase,
    private val logger: AnalyticsLogger
) : ViewModel() {

    /**
     * Screen-wide state: delivery versus pickup, payment, note, cart summary, dialogs, loading and
     * the placed order. Each update replaces the whole object through copy, so Compose sees a new
     * value and recomposes; the private setter keeps all writes inside this model.
     */
    var uiState by mutableStateOf(
        CheckoutDeliveryState()
    )
        private set

    /**
     * Time slot state: the slots loaded for one date, the selected date and slot pair, loading,
     * error, and whether the date/time sheet is shown.
     */
    var deliveryTimeUiSate by mutableStateOf(
        DeliveryTimeState()
    )
        private set

    /**
     * Address state: the user's address list, the selected address, its shipping fee and the
     * address sheet flag. A null deliveryFees means the fee is not known yet, and validateOrder
     * refuses to place a delivery order while it is null.
     */
    var deliveryAddressUiState by mutableStateOf(
        DeliveryAddressState()
    )
        private set

    /**
     * Promo code state: the entered code, the code the server accepted, loading and error.
     * calculateCartSummary reads appliedPromoCode for both the discount and the free-shipping
     * effect.
     */
    var uiPromoCodeState by mutableStateOf(
        PromoCodeState()
    )
        private set

    /**
     * Starts watching the delivery cycle as soon as the model is created, so isDelivery follows
     * the stored cycle before the screen sends any event.
     */
    init {
        getDeliveryCycle()
    }

    /**
     * Holds the running time-slot load so that a newer date request cancels the older one and
     * stale slots cannot overwrite newer ones.
     */
    private var loadTimesJOb: Job? = null

    /**
     * Holds the running shipping fee request so that changing the address cancels the fee lookup
     * for the previous address.
     */
    private var shippingFeesJob: Job? = null

    /**
     * Routes screen events to their handlers. Event types that are not listed fall into the empty
     * else branch and are ignored.
     */
    fun onUiEvent(it: CheckoutDeliveryEvent) {
        when (it) {
            is CheckoutDeliveryEvent.ShowBranchInfo -> {
                showBranchInfoDialog(it.branch)
            }

            CheckoutDeliveryEvent.DismissChangeBranchDialog -> {
                hideChangeBranchDialog()
            }

            CheckoutDeliveryEvent.GetCurrentBranch -> {
                getCurrentBranch()
            }

            is CheckoutDeliveryEvent.ChangeDeliveryType -> {
                changeDeliveryMethod(
                    it.isDelivery,
                    it.branch,
                    it.coordinate,
                )
            }

            is CheckoutDeliveryEvent.ConfirmCallChange -> {
                changeConfirmCallStatus(it.require)
            }

            is CheckoutDeliveryEvent.NoteTypeChange -> {
                updateCustomerComment(it.note)
            }

            is CheckoutDeliveryEvent.PaymentTypeChange -> {
                updatePaymentMethod(it.paymentType)
            }

            is CheckoutDeliveryEvent.UpdateSummary -> {
                // isPrescription is stored before the recalculation because calculateCartSummary
                // reads it to decide whether cart prices count at all.
                uiState = uiState.copy(
                    isPrescription = it.isPrescription
                )
                calculateCartSummary()
            }

            is CheckoutDeliveryEvent.LoadDeliveryTimes -> {
                changeDeliveryDate(it.date)
            }

            is CheckoutDeliveryEvent.ShowDeliveryDateTimeSheet -> {
                showDeliveryTimesBottom(it.show)
            }

            is CheckoutDeliveryEvent.UpdateDeliveryTime -> {
                changeDeliveryTime(it.date, it.time)
            }

            is CheckoutDeliveryEvent.PlaceOrder -> {
                placeOrder()
            }

            is CheckoutDeliveryEvent.PlacePrescriptionOrder -> {
                placePrescriptionOrder(it.iId, it.prescription, it.approval)
            }

            is CheckoutDeliveryEvent.ApplyPromoCode -> {
                checkPromoCode(it.data)
            }

            is CheckoutDeliveryEvent.DismissPromoCodeError -> {
                uiPromoCodeState = uiPromoCodeState.copy(
                    apiError = null
                )
            }

            else -> {}
        }
    }

    /**
     * Clears the screen-level error, which dismisses whatever error UI reads uiState.apiError.
     */
    fun dismissError() {
        uiState = uiState.copy(
            apiError = null
        )
    }

    /**
     * Routes address events. Fetching reloads the list, changing sets the selection and refreshes
     * fees, and the sheet event only toggles visibility.
     */
    fun onAddressEventUi(it: CheckoutAddressEvents) {
        when (it) {
            CheckoutAddressEvents.FetchUserAddress -> {
                getAddress()
            }

            is CheckoutAddressEvents.ChangeDeliveryAddress -> {
                changeDeliveryAddress(it.address)
            }

            is CheckoutAddressEvents.ShowSelectAddressSheet -> {
                showSelectAddressSheet(it.show)
            }

            else -> {}
        }
    }

    /**
     * Each call starts a new collection without cancelling earlier ones.
     */
    private fun checkPromoCode(code: String) {
        // A new check clears any previously applied code and its error. The code text is stored
        // only on success; the summary is recalculated whenever the applied code changes.
        promoCodeUseCase(code).onEach {
            when (it) {
                is Resource.Loading -> {
                    uiPromoCodeState = uiPromoCodeState.copy(
                        isLoading = true,
                        appliedPromoCode = null,
                        apiError = null
                    )
                    calculateCartSummary()
                }

                is Resource.Success -> {
                    uiPromoCodeState = uiPromoCodeState.copy(
                        promoCode = code,
                        isLoading = false,
                        appliedPromoCode = it.data
                    )
                    calculateCartSummary()
                }

                is Resource.Error -> {
                    // On error the text in promoCode and any earlier success are left as set
                    // during Loading. The error's retry action is an empty lambda, so a retry only
                    // dismisses it.
                    uiPromoCodeState = uiPromoCodeState.copy(
                        isLoading = false,
                        apiError = it.apiError.apply {
                            this?.action = { }
                        }
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Loads the user's addresses and picks one to select, then fetches the shipping fee for that
     * choice. Errors store a retry action that reloads the list.
     */
    internal fun getAddress() {
        addressUseCase.execute(Unit).onEach {
            when (it) {
                is Resource.Loading -> {
                    deliveryAddressUiState = deliveryAddressUiState.copy(
                        isLocationLoading = true,
                        error = ErrorState()
                    )
                }

                is Resource.Success -> {
                    val currentBranch = deliveryCycleUseCase()?.branch?.id

                    // App.lastAddressId is a one-shot hint. It is read once here and cleared right
                    // away, so a later reload falls back to the default or branch rules.
                    var address = it.data?.find { v ->
                        v.id == App.lastAddressId
                    }
                    App.lastAddressId = null
                    val default = it.data?.find { v -> v.isDefault }

                    // a remembered address from another branch is kept, otherwise pick one of the current branch
                    if (address == null || address.branch?.id == currentBranch) {
                        address = when (default?.branch?.id) {
                            currentBranch -> {
                                default
                            }

                            else -> {
                                it.data?.find { v ->
                                    v.branch?.id == currentBranch
                                }
                            }
                        }
                    }
                    Timber.v("current brunch:%s", currentBranch)
                    Timber.v("default address: %s , branch id:%s", default?.title, default?.branch?.id)
                    Timber.v("selected address :%s , branch :%s", address?.title, address?.branch?.id)

                    deliveryAddressUiState = deliveryAddressUiState.copy(
                        address = it.data,
                        selectedAddress = address,
                        isLocationLoading = false,
                    )

                    // Asks the user to switch branch only for delivery, only when the chosen
                    // address belongs to another branch, and not while the address sheet is open.
                    if (uiState.isDelivery && address != null && address.branch?.id != currentBranch && !deliveryAddressUiState.showSelectAddressView) {
                        showChangeBranchDialog()
                    }

                    // Runs even when nothing was selected; getDeliveryFees then only cancels an
                    // older fee request.
                    getDeliveryFees()
                }

                is Resource.Error -> {
                    deliveryAddressUiState = deliveryAddressUiState.copy(
                        isLocationLoading = false,
                        apiError = it.apiError.apply {
                            this?.action = { getAddress() }
                            this?.otherAction = { }
                        }
                    )
                }

                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Loads the slots for one date and preselects the first slot whose status is true. The whole
     * date, including the slot, is written into deliveryTimeUiSate together with the list.
     */
    internal fun loadTimes(date: Date) {
        Timber.v("fomate time :%s", date.formatToDayNameAndDate())
        // Cancelling first ensures that only the latest requested date can write slot state.
        loadTimesJOb?.cancel()
        loadTimesJOb =
            deliveryTimesUseCase.execute(date).onEach {
                when (it) {
                    is Resource.Loading -> {
                        deliveryTimeUiSate = deliveryTimeUiSate.copy(
                            isTimesLoading = true,
                            error = ErrorState()
                        )
                    }

                    is Resource.Success -> {
                        var time = it.data?.firstOrNull { time -> time.status }
                        // no free slot left today, move on to the next day
                        if (time == null && date.reset() == Date().today()) {
                            Timber.v("hdsjafjkdshfjkdsafjds")
                            loadTimes(date.addDays(1))
                        }

                        deliveryTimeUiSate = deliveryTimeUiSate.copy(
                            selectedDeliveryTime = DateDeliveryTime(date, time),
                            times = it.data,
                            isTimesLoading = false,
                            showBranchNotAvailable = deliveryCycleUseCase() == null
                        )
                        calculateCartSummary()
                    }

                    is Resource.Error -> {
                        deliveryTimeUiSate = deliveryTimeUiSate.copy(
                            isTimesLoading = false,
                            apiError = it.apiError.apply {
                                // The retry reloads the same date that failed.
                                this?.action = { loadTimes(date) }
                                this?.otherAction = { }
                            }
                        )
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Compares year, month and day in the default calendar and time zone, so any time of day on
     * the current date counts as today.
     */
    fun isToday(date: Date): Boolean {
        val today = Calendar.getInstance()
        val checkDate = Calendar.getInstance().apply { time = date }

        return today.get(Calendar.YEAR) == checkDate.get(Calendar.YEAR) &&
               today.get(Calendar.MONTH) == checkDate.get(Calendar.MONTH) &&
               today.get(Calendar.DAY_OF_MONTH) == checkDate.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Copies the stored cycle's branch into uiState so the screen can show it. The use case is
     * called inside a coroutine, so the value appears after a short delay.
     */
    private fun getCurrentBranch() {
        viewModelScope.launch {
            uiState =
                uiState.copy(selectedBranch = deliveryCycleUseCase()?.branch)
        }
    }

    /**
     * Rebuilds the summary from scratch each time it is called. Every caller triggers it after
     * changing one of its inputs. Example with one item of quantity 2, price 40 and mainPrice 50:
     * totalPrice 80, saving 20, subTotal 100. A percent promo of 10 gives 8, a fee of 15 gives a
     * total of 87, and a SHIPPING-effect promo would make the fee 0 and the total 72.
     */
    private fun calculateCartSummary() {
        viewModelScope.launch {
            val isPrescription = uiState.isPrescription

            var totalPrice = 0.0
            // Prescription orders have no priced cart lines, so totalPrice stays 0 for them.
            if (!isPrescription) {
                val items = cartItemsUseCase.getLocalItems()
                for (item in items) {
                    totalPrice += item.quantity * item.price
                }
            }

            val discountAmount =
                if (isPrescription) null
                else {
                    cartItemsUseCase.getLocalItems().sumOf { item ->
                        item.quantity * (item.mainPrice - item.price)
                    }
                }

            // An AMOUNT promo subtracts its value as is; any other type is read as a percent of
            // totalPrice.
            val promoCodeAmount =
                uiPromoCodeState.appliedPromoCode?.let { promoCode ->
                    (if (promoCode.type == PromoCodeType.AMOUNT) promoCode.amount else promoCode.amount * totalPrice / 100)
                } ?: 0.0

            // Pickup never has a fee. A fee that is still null, such as while it loads or after it
            // failed, counts as 0 here.
            val deliveryAmount = if (uiState.isDelivery)
                            if (uiPromoCodeState.appliedPromoCode?.effectType == PromoCodeEffect.SHIPPING)
                                0.0
                            else
                                deliveryAddressUiState.deliveryFees ?: 0.0 else 0.0

            val orderTotal =
                totalPrice + deliveryAmount - promoCodeAmount
            // For prescriptions the total is the delivery amount alone, since the cart price is 0.
            uiState = uiState.copy(
                cartSummary =
                if (isPrescription)
                    CartSummary(
                        subTotal = totalPrice + (discountAmount ?: 0.0),
                        saving = discountAmount,
                        deliveryFees = deliveryAmount,
                        promCode = promoCodeAmount,
                        total = deliveryAmount
                    )
                else
                    CartSummary(
                        subTotal = totalPrice + (discountAmount ?: 0.0),// price before discount
                        saving = discountAmount,
                        deliveryFees = deliveryAmount,
                        promCode = promoCodeAmount,
                        total = orderTotal
                    )
            )
        }
    }

    /**
     * Builds the order only after validateOrder passes. That check guarantees the selected date,
     * slot and payment are non-null before the !! operators below, and every response goes through
     * handleCreateOrderResponse.
     */
    internal fun placeOrder() {
        viewModelScope.launch {
            if (validateOrder()) {
                placeOrderUseCase.execute(
                    PlaceOrderRequest(
                        isPickup = !uiState.isDelivery,
                        deliveryDate = deliveryTimeUiSate.selectedDeliveryTime?.date!!.formatToServerDate(),
                        deliveryTimeId = deliveryTimeUiSate.selectedDeliveryTime?.time!!.id,
                        paymentType = uiState.selectedPayment!!.value,
                        deliveryFees = uiState.cartSummary?.deliveryFees,
                        // delivery address request
                        addressId = deliveryAddressUiState.selectedAddress?.id,
                        // notes
                        comment = uiState.note,
                        requiredCall = uiState.confirmCallCheck,
                        // if promo code applay
                        promoCode = uiPromoCodeState.appliedPromoCode?.code,
                        promoCodeDiscount = uiState.cartSummary?.promCode
                    )
                ).onEach {
                    handleCreateOrderResponse(it)
                }.launchIn(viewModelScope)
            }
        }
    }

    /**
     * Mirrors the stored delivery cycle into isDelivery each time it changes. Null emissions leave
     * the previous value as it is.
     */
    private fun getDeliveryCycle() {
        deliveryCycleUseCase.syncDeliveryCycle().onEach {
            if (it != null) {
                Timber.v("selected branch:%s", it.branch?.id)
                val branchName = if (it.isDeliverCycle) it.branch?.locationName else it.branch?.name
                uiState = uiState.copy(
                    isDelivery = it.isDeliverCycle
                )
            }
        }.launchIn(viewModelScope)

    }

    /**
     * Same flow as placeOrder, but it carries the insurance profile id and the prescription and
     * approval lists, and it sends no promo code.
     */
    private fun placePrescriptionOrder(
        id: Int?,
        prescription: List<String>?,
        approval: List<String>?
    ) {
        viewModelScope.launch {
            Timber.v("placePrescriptionOrder")
            if (validateOrder()) {
                placePrescriptionUseCase.execute(
                    PlaceOrderRequest(
                        isPickup = !uiState.isDelivery,
                        deliveryDate = deliveryTimeUiSate.selectedDeliveryTime?.date!!.formatToServerDate(),
                        deliveryTimeId = deliveryTimeUiSate.selectedDeliveryTime?.time!!.id,
                        paymentType = uiState.selectedPayment!!.value,
                        deliveryFees = uiState.cartSummary?.deliveryFees,
                        // delivery address request
                        addressId = deliveryAddressUiState.selectedAddress?.id,
                        // notes
                        comment = uiState.note,
                        requiredCall = uiState.confirmCallCheck,
                        insuranceProfile = id,
                        prescription = prescription,
                        approval = approval,
                    )
                ).onEach {
                    handleCreateOrderResponse(it)
                    // handleCreateOrderResponse sets the retry to placeOrder. This line then
                    // replaces it on the same error object already in state, so a retry resends
                    // this prescription order with the same arguments.
                    if (it is Resource.Error) it.apiError?.action = { placePrescriptionOrder(id, prescription, approval) }
                }.launchIn(viewModelScope)
            }
        }
    }


    /**
     * Fetches the fee for the selected address. Loading clears the fee to null so that
     * validateOrder blocks ordering until a value arrives. Success stores it, with a null result
     * read as 0.
     */
    internal fun getDeliveryFees() {
        shippingFeesJob?.cancel()
        deliveryAddressUiState.selectedAddress?.let { address ->
            shippingFeesJob = shippingFeesUseCae.execute(address).onEach {
                when (it) {
                    is Resource.Loading -> {
                        deliveryAddressUiState = deliveryAddressUiState.copy(
                            deliveryFees = null
                        )
                    }

                    is Resource.Success -> {
                        deliveryAddressUiState = deliveryAddressUiState.copy(
                            deliveryFees = it.data ?: 0.0,
                        )
                        calculateCartSummary()
                    }

                    is Resource.Error -> {
                        // On failure the fee stays null and the error goes to the screen-level
                        // state with a retry that refetches. The summary is still recomputed,
                        // treating the fee as 0.
                        uiState = uiState.copy(
                            apiError = it.apiError.apply {
                                this?.action = { getDeliveryFees() }
                                this?.otherAction = { }
                            }
                        )
                        calculateCartSummary()
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Maps an order response into uiState, shared by both order types. Setting order is what tells
     * the screen that an order was placed.
     */
    internal fun handleCreateOrderResponse(it: Resource<Order?>) {
        when (it) {
            is Resource.Loading -> {
                uiState = uiState.copy(
                    isLoading = true,
                )
            }

            is Resource.Success -> {
                // An order with line items is logged as a purchase with its total, promo discount
                // and item count. An order without items, such as a prescription order, is logged
                // by its id.
                if (it.data?.item?.isNotEmpty() == true) {
                    logger.logPurchase(
                        total = it.data?.summary?.total ?: 0.0,
                        discount = it.data?.summary?.promoCodeDiscount ?: 0.0,
                        count = it.data?.item?.size ?: 0
                    )
                } else {
                    it.data?.let { order ->
                        logger.placeOrderWithInsurance(id = order.id)
                    }
                }

                uiState = uiState.copy(
                    isLoading = false,
                    order = it.data
                )
            }

            is Resource.Error -> {
                uiState = uiState.copy(
                    isLoading = false,
                    apiError = it.apiError.apply {
                        this?.action = { placeOrder() }
                        this?.otherAction = { }
                    }
                )
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which marks only that section's
     * error. Order: an address when delivering, then a date and slot, then a payment type, then a
     * known delivery fee, then the address being on the current branch.
     */
    private suspend fun validateOrder(): Boolean {
        return if (uiState.isDelivery && deliveryAddressUiState.selectedAddress == null) {
            deliveryAddressUiState =
                deliveryAddressUiState.copy(error = ErrorState(true, R.string.checkout_screen_error_select_address))
            Timber.v("error there 1")
            return false
        } else if (deliveryTimeUiSate.selectedDeliveryTime?.date == null || deliveryTimeUiSate.selectedDeliveryTime?.time == null) {
            deliveryTimeUiSate = deliveryTimeUiSate.copy(error = ErrorState(true, R.string.checkout_screen_error_select_time))
            Timber.v("error there 2")
            return false
        } else if (uiState.selectedPayment == null) {
            uiState = uiState.copy(
                paymentError = ErrorState(
                    true,
                    R.string.checkout_screen_error_select_payment
                )
            )
            Timber.v("error there 3")
            return false
        } else if (uiState.isDelivery && deliveryAddressUiState.deliveryFees == null) {
            // When the fee is missing, the fee is fetched again and the order is still refused, so
            // the user has to submit once more after it arrives.
            getDeliveryFees()
            Timber.v("error there 4")
            return false
        }else if (uiState.isDelivery && deliveryAddressUiState.selectedAddress?.branch?.id != deliveryCycleUseCase()?.branch?.id) {
            showChangeBranchDialog()
            return false
        }else {
            return true
        }
    }

    /**
     * Cancels every coroutine started in viewModelScope, including the flow collectors launched
     * with launchIn.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    /**
     * The state flag changes at once so the summary, launched after it, sees the new method. The
     * cycle is stored in its own coroutine.
     */
    private fun changeDeliveryMethod(isDelivery: Boolean, branch: Branch?, coordinate: Coordinate?) {
        uiState = uiState.copy(isDelivery = isDelivery)
        viewModelScope.launch {
            deliveryCycleUseCase.changeDeliveryCycle(
                branch = branch,
                isDelivery = isDelivery,
                coordinate = coordinate
            )
        }
        calculateCartSummary()
    }

    private fun changeConfirmCallStatus(status: Boolean) {
        uiState = uiState.copy(confirmCallCheck = status)
    }

    private fun updateCustomerComment(note: String) {
        uiState = uiState.copy(note = note)
    }

    /**
     * Picking a payment also clears the payment error set by validateOrder.
     */
    private fun updatePaymentMethod(method: PaymentType) {
        uiState = uiState.copy(selectedPayment = method, paymentError = ErrorState())
    }

    /**
     * Clears the time error before requesting slots for the new date.
     */
    private fun changeDeliveryDate(date: Date) {
        deliveryTimeUiSate = deliveryTimeUiSate.copy(error = ErrorState())
        loadTimes(date)
    }

    /**
     * Stores the user's slot, closes the sheet and clears the time error. The slot list is not
     * reloaded.
     */
    private fun changeDeliveryTime(date: Date, time: DeliveryTime) {
        Timber.v("changeDeliveryTime")
        deliveryTimeUiSate = deliveryTimeUiSate.copy(
            selectedDeliveryTime = DateDeliveryTime(
                date,
                time
            ), showDeliveryTimeDialog = false, error = ErrorState()
        )
    }

    private fun showDeliveryTimesBottom(show: Boolean) {
        deliveryTimeUiSate = deliveryTimeUiSate.copy(showDeliveryTimeDialog = show, error = ErrorState())
    }

    /**
     * Selects the address and closes the sheet. It then checks the branch asynchronously and
     * starts a new fee lookup. The fee call runs right away, before the branch check coroutine has
     * run.
     */
    private fun changeDeliveryAddress(address: Address) {
        deliveryAddressUiState = deliveryAddressUiState.copy(
            selectedAddress = address,
            showSelectAddressView = false,
            error = ErrorState()
        )
        viewModelScope.launch {
            val currentBranch = deliveryCycleUseCase()
            Timber.v("selected branch:%s", currentBranch?.branch?.id)
            Timber.v("selected branch address:%s", deliveryAddressUiState.selectedAddress?.branch?.id)
            if (uiState.isDelivery && deliveryAddressUiState.selectedAddress?.branch?.id != currentBranch?.branch?.id) {
                showChangeBranchDialog()
            }
        }
        getDeliveryFees()
    }

    private fun showSelectAddressSheet(show: Boolean) {
        deliveryAddressUiState = deliveryAddressUiState.copy(
            showSelectAddressView = show
        )
    }

    /**
     * Only sets the flag; the screen shows the dialog and sends DismissChangeBranchDialog to hide
     * it.
     */
    private fun showChangeBranchDialog() {
        uiState = uiState.copy(showChangeBranchDialog = true)
    }

    private fun hideChangeBranchDialog() {
        uiState = uiState.copy(showChangeBranchDialog = false)
    }

    /**
     * A non-null branch shows its info; passing null hides it.
     */
    private fun showBranchInfoDialog(branch: Branch?) {
        uiState = uiState.copy(showBranchInfo = branch)
    }
}
