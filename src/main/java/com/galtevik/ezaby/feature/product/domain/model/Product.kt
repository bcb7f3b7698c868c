/*
 * Models a catalog product together with its Compose-observed selection state: the chosen stock
 * entry, unit and offer, and the quantity. changeUnit, changeSelectedOffer, updateCartItem and
 * updateCount each replace uiState with a modified copy, so composables reading it recompose. The
 * price, step and validation helpers read that same state. A typical flow is: updateCartItem syncs
 * the product from the cart, the user picks a unit, offer and count, the price helpers display
 * prices, and validateAddToCart decides whether the cart needs a change. The mutable relatedId and
 * cartItem properties feed into pricing and validation alongside uiState.
 */
package com.galtevik.ezaby.feature.product.domain.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.successColor
import com.galtevik.ezaby.core.utils.SearchFilter
import com.galtevik.ezaby.feature.app.brand.domain.model.Brand
import com.galtevik.ezaby.feature.checkout.cart.domain.model.CartItem
import timber.log.Timber

data class Product(
    val id: Int,
    val name: String,
    val image: List<Image>?,
    val maxQuantity: Double,
    val stock: List<Stock>?,
    val offer: List<Offer>?,
    val points: Double? = 0.0,
    val rate: Float = 3f,
    val details: String?,
    var relatedId: Int? = 0,
    val favourite: Boolean = false,
    var cartItem: CartItem? = null,
    val flag: ProductFlag? = null,
    val brand: Brand? = null,
) : SearchFilter {
    /**
     * Takes the largest default-unit stock across all stock entries, counting entries with no
     * default unit as 0; for example, defaults holding 0 and 5 give 5. It is computed once at
     * construction, so hasStock() does not follow later selection changes.
     */
    private val maxDefaultStockUnit = stock?.maxOfOrNull {
        it.units?.find { u -> u.default == true }?.stock ?: 0.0
    } ?: 0.0

    /**
     * Starts with the first stock entry, its default unit and the first offer. Here hasStock only
     * means the stock list is non-empty, which is looser than hasStock().
     */
    private val uiStateHolder: MutableState<ProductState> = mutableStateOf(
        ProductState(
            hasStock = !stock.isNullOrEmpty(),
            isFavourite = favourite,
            selectedOffer = offer?.firstOrNull(),
            cartItem = cartItem,
            selectedStock = stock?.firstOrNull(),
            selectedUnit = stock?.firstOrNull()?.units?.find { u -> u.default == true }
        )
    )

    var uiState: ProductState
        get() = uiStateHolder.value
        set(value) {
            uiStateHolder.value = value
        }


    fun changeUnit(unit: ProductUnit) {
        // Clamps the current count to the new unit's stock, treating a null stock as 0; a count of
        // 5 with a unit stock of 3 becomes 3.
        val quantity = if (uiState.count > (unit.stock ?: 0.0)) {
            unit.stock ?: 0.0
        } else {
            uiState.count
        }

        uiState = uiState.copy(
            count = quantity,
            selectedUnit = unit
        )
    }

    fun changeSelectedOffer(offer: Offer?) {
        uiState = uiState.copy(
            selectedOffer = offer,
        )
    }

    fun updateCartItem(cartItem: CartItem?) {
        this.cartItem = cartItem
        Timber.v("product update %s <==> %s", id, cartItem?.quantity)

        // With a cart item, the selection is rebuilt from its offer, stock and unit ids, and any
        // id with no match yields a null selection. Without one, the count resets to 0 and the
        // offer returns to the first one, while the stock and unit stay as they were.
        uiState = if (cartItem != null) {
            uiState.copy(
                count = cartItem.quantity,
                selectedOffer = offer?.find { it.id == cartItem.offerId },
                cartItem = cartItem,
                selectedStock = stock?.find { it.id == cartItem.stockId },
                selectedUnit = stock?.find { it.id == cartItem.stockId }?.units?.find { cartItem.unitId == it.id }
            )
        } else {
            uiState.copy(
                count = 0.0,
                selectedOffer = offer?.firstOrNull(),
                cartItem = null
            )
        }
    }

    fun updateCount(count: Double) {
        Timber.v("updateCount :%s", count)

        if (count == uiState.count || stock.isNullOrEmpty()) return

        // Fills in a missing stock or unit before counting: first the default unit, otherwise the
        // first unit. If no unit exists, the method returns with the count unchanged.
        if (uiState.selectedStock == null) {
            Timber.v("updateCount 1 ")
            val (stock, unit) = stock.first().let {
                val unit = it.units?.find { u -> u.default == true } ?: it.units?.firstOrNull() ?: return
                Pair(it, unit)
            }
            uiState = uiState.copy(
                selectedStock = stock,
                selectedUnit = unit
            )
        }

        if (uiState.selectedUnit == null) {
            Timber.v("updateCount 2 ")
            val unit = uiState.selectedStock?.let {
                it.units?.find { u -> u.default == true } ?: it.units?.firstOrNull()
            } ?: return
            uiState = uiState.copy(
                selectedUnit = unit
            )
        }

        val selectedUnitId = uiState.selectedUnit?.id
        // Takes the largest stock of the selected unit id over every stock entry. Counts outside
        // 0..maxStock are dropped silently.
        val maxStock = stock.maxOf {
            it.units?.find { u -> u.id == selectedUnitId }?.stock ?: 0.0
        }
        if (count in 0.0..maxStock) {

            val selectedUnit = uiState.selectedUnit
            val selectedStock = selectedUnit?.stock ?: 0.0
            // When the count exceeds the current unit's stock, switches to the first stock entry
            // whose unit with the same id can cover it. For example, a selected unit holding 2 and
            // a count of 4 move the selection to an entry whose matching unit holds 6.
            if (count > selectedStock) {
                val stock = (stock.find {
                    it.units?.any { u -> u.id == selectedUnit?.id && count <= (u.stock ?: 0.0) } ?: false
                } ?: return)
                val unit = stock.units?.find {
                    it.id == selectedUnit?.id
                } ?: return

                Timber.v("updateCount 3 ")
                uiState = uiState.copy(
                    count = count,
                    selectedStock = stock,
                    selectedUnit = unit
                )
            } else {
                Timber.v("updateCount 4 ")
                uiState = uiState.copy(
                    count = count
                )
            }
        }
    }

    /**
     * A buy-one-take-two offer doubles the unit step, so a step of 1.0 becomes 2.0. Without a
     * selected unit the step is 1.0.
     */
    fun getStep(): Double = when (uiState.selectedOffer?.type) {
        OfferType.BUY_ONE_TAKE_TWO_OFFER -> 2 * (uiState.selectedUnit?.step ?: 1.0)
        else -> uiState.selectedUnit?.step ?: 1.0
    }

    fun hasStock() = maxDefaultStockUnit > 0.0

    fun getStockTitle() = if (hasStock()) R.string.product_screen_in_stock else R.string.product_screen_out_stock

    fun getStockTitleColor() = if (hasStock()) successColor else errorColor

    /**
     * Uses the offer price when an offer is selected, otherwise the unit price, otherwise 0.0.
     */
    fun getCurrentPrice() =
        uiState.selectedOffer?.let { offer ->
            getOfferPrice(offer)
        } ?: run {
            uiState.selectedUnit?.price
        } ?: 0.0

    /**
     * Same fallback chain as getCurrentPrice, except that getCartOfferPrice halves the
     * buy-one-take-two price.
     */
    fun getCartCurrentPrice() =
        uiState.selectedOffer?.let { offer ->
            getCartOfferPrice(offer)
        } ?: run {
            uiState.selectedUnit?.price
        } ?: 0.0

    /**
     * Only special, percentage and the two related-product offers get a struck-through old price,
     * which is the plain unit price. Every other case returns 0.0.
     */
    fun oldPrice() =
        if (uiState.selectedOffer == null || uiState.selectedOffer?.type == OfferType.BUY_ONE_TAKE_TWO_OFFER
            || uiState.selectedOffer?.type !in arrayOf(
                OfferType.SPECIAL_OFFER,
                OfferType.PERCENTAGE_OFFER,
                OfferType.BUY_ONE_GET_PERCENTAGE_ON_RELATED_OFFER,
                OfferType.BUY_ONE_GET_FREE_RELATED_RELATED
            )
        ) {
            0.0
        } else {
            uiState.selectedUnit?.price ?: 0.0
        }

    /**
     * Prices the related product. With a unit price of 100 and a 20 percent offer, the result is
     * 100 * 80 / 100 = 80; the free-related offer gives 0.0.
     */
    fun relatedPrice(offer: Offer) = when (offer.type) {
        OfferType.BUY_ONE_GET_PERCENTAGE_ON_RELATED_OFFER -> (uiState.selectedUnit?.price ?: 0.0) * (100 - (offer.percentage
            ?: 0.0)) / 100
        OfferType.BUY_ONE_GET_FREE_RELATED_RELATED -> 0.0
        else -> uiState.selectedUnit?.price ?: 0.0
    }

    fun relatedOldPrice() = uiState.selectedUnit?.price ?: 0.0

    /**
     * A percentage offer applies the discount directly: a price of 50 with a percentage of 10
     * gives 0.9 * 50 = 45. The related-product offers discount only when relatedId is neither null
     * nor 0, and relatedId defaults to 0.
     */
    private fun getOfferPrice(offer: Offer) = when (offer.type) {
        OfferType.PERCENTAGE_OFFER -> ((100 - (offer.percentage ?: 0.0)) / 100) * (uiState.selectedUnit?.price ?: 0.0)
        OfferType.SPECIAL_OFFER -> offer.price ?: 0.0
        OfferType.BUY_ONE_GET_PERCENTAGE_ON_RELATED_OFFER -> if (relatedId != null && relatedId != 0)
            ((100 - (offer.percentage ?: 0.0)) / 100) * (uiState.selectedUnit?.price ?: 0.0)
        else uiState.selectedUnit?.price ?: 0.0
        OfferType.BUY_ONE_GET_FREE_RELATED_RELATED -> if (relatedId != null && relatedId != 0) {
            0.0
        } else {
            uiState.selectedUnit?.price ?: 0.0
        }
        OfferType.BUY_ONE_TAKE_TWO_OFFER -> uiState.selectedUnit?.price ?: 0.0
    }

    private fun getCartOfferPrice(offer: Offer) = when (offer.type) {
        OfferType.PERCENTAGE_OFFER -> ((100 - (offer.percentage ?: 0.0)) / 100) * (uiState.selectedUnit?.price ?: 0.0)
        OfferType.SPECIAL_OFFER -> offer.price ?: 0.0
        OfferType.BUY_ONE_GET_PERCENTAGE_ON_RELATED_OFFER -> if (relatedId != null && relatedId != 0)
            ((100 - (offer.percentage ?: 0.0)) / 100) * (uiState.selectedUnit?.price ?: 0.0)
        else uiState.selectedUnit?.price ?: 0.0
        OfferType.BUY_ONE_GET_FREE_RELATED_RELATED -> if (relatedId != null && relatedId != 0) {
            0.0
        } else {
            uiState.selectedUnit?.price ?: 0.0
        }
        // Halves the unit price per item for the cart, so a price of 10 becomes 5.
        OfferType.BUY_ONE_TAKE_TWO_OFFER -> (uiState.selectedUnit?.price ?: 0.0) / 2
    }

    fun validateAddToCart(): Boolean {
        Timber.v("uiState.isLoading -> %s", uiState.isLoading)
        Timber.v("uiState.hasStock -> %s", !uiState.hasStock)
        Timber.v("uiState.selectedStock -> %s", uiState.selectedStock)
        Timber.v("uiState.selectedUnit -> %s", uiState.selectedUnit)
        Timber.v(" uiState.cartItem == null && uiState.count == 0.0-> %s", uiState.cartItem == null && uiState.count == 0.0)
        Timber.v("uiState.selectedOffer != null && uiState.selectedOffer?.id != cartItem?.offerId -> %s",
            uiState.selectedOffer != null && uiState.selectedOffer?.id != cartItem?.offerId)
        Timber.v(" uiState.cartItem?.quantity == uiState.count  -> %s", uiState.cartItem?.quantity == uiState.count)
        Timber.v("uiState.cartItem?.quantity:%s", uiState.cartItem?.quantity)
        Timber.v("uiState.count:%s", uiState.count)

        // Returns false while loading, without stock or a selection, or with no cart item and a
        // count of 0. Returns true when the selected offer differs from the cart's offer or the
        // count differs from the cart quantity. The offer check reads the cartItem property, while
        // the quantity check reads uiState.cartItem.
        return when {
            uiState.isLoading
                    || uiState.hasStock.not()
                    || uiState.selectedStock == null
                    || uiState.selectedUnit == null
                    || (uiState.cartItem == null && uiState.count == 0.0) -> false
            uiState.selectedOffer != null &&
                    uiState.selectedOffer?.id != cartItem?.offerId -> true
            uiState.cartItem?.quantity != uiState.count -> true
            else -> false
        }
    }

    /**
     * SearchFilter matches this product by its name and id.
     */
    override val searchName: String
        get() = name

    override val searchId: Int
        get() = id
}
