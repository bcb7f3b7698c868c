/*
 * A cart line for one product keeps its chosen stock, unit, offer and count in a
 * Compose-observable CartItemStats. That state is seeded from the constructor ids and later
 * replaced by updateCount and updateCartItem. Prices and totals are computed on each read from
 * that state: the unit price, adjusted by the selected offer's type, times the current count.
 * Related products are ProductCart objects too, and their totals apply this item's selected offer
 * to each related item's own unit price and count. Every state change assigns a new copy, so
 * readers of uiState observe each update.
 */
package com.galtevik.ezaby.feature.checkout.cart.domain.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.galtevik.ezaby.feature.product.domain.model.Offer
import com.galtevik.ezaby.feature.product.domain.model.OfferType
import com.galtevik.ezaby.feature.product.domain.model.ProductUnit
import com.galtevik.ezaby.feature.product.domain.model.Stock

import timber.log.Timber

data class ProductCart(
    val cartId: Int,
    var quantity: Double,
    val storeId: Int,
    val selectedUnitId: Int,
    val image: String,
    val loyaltyPoint: Double?,
    val name: String?,
    val productId: Int,
    val selectedOfferId: Int?,
    val selectedStockId: Int = 0,
    val relatedProducts: List<ProductCart>? = null,
    val stock: List<Stock>?,
    val offers: List<Offer>? = null,
){
    /**
     * Stock, unit and offer are looked up by id; if no stock matches selectedStockId, stock and
     * unit start null until updateCount or updateCartItem fills them.
     */
    var uiState : CartItemStats by mutableStateOf(
        CartItemStats(
            count = quantity,
            selectedUnit = stock?.firstOrNull { it.id == selectedStockId }?.units?.firstOrNull { it.id == selectedUnitId },
            selectedStock = stock?.firstOrNull { it.id == selectedStockId },
            selectedOffer = offers?.firstOrNull { it.id == selectedOfferId },
        )
    )

    val step : Double
        get(){
            var step = 1.0
            uiState.selectedUnit?.step?.let { step = it }
            // The step is the unit's step, or 1.0, doubled for buy-one-take-two; for example, a
            // step of 0.5 becomes 1.0.
            return if(uiState.selectedOffer?.type == OfferType.BUY_ONE_TAKE_TWO_OFFER) step * 2 else step
        }

    /**
     * Does nothing when the stock list is null or empty; a missing stock or unit is first filled
     * with a default (the unit flagged default, else the first unit), returning unchanged if none
     * exists.
     */
    fun updateCount(count: Double) {
        if (stock.isNullOrEmpty()) return

        if (uiState.selectedStock == null) {
            val defaultStock = stock!!.first()
            val defaultUnit = defaultStock.units?.let {
                it.firstOrNull { unit -> unit.default == true }
                    ?: it.firstOrNull()
            } ?: return
            uiState = uiState.copy(selectedStock = defaultStock, selectedUnit = defaultUnit)
        }

        if (uiState.selectedUnit == null) {
            val defaultUnit = uiState.selectedStock?.units?.let {
                it.firstOrNull { unit -> unit.default == true }
                    ?: it.firstOrNull()
            } ?: return
            uiState = uiState.copy(selectedUnit = defaultUnit)
        }

        // The largest quantity held for the selected unit id across all stocks; with stocks
        // holding 3 and 5, a count of 6 is ignored, as is any negative count.
        val maxStock = stock!!.maxOf { s ->
            s.units?.find { u -> u.id == uiState.selectedUnit?.id }?.stock ?: 0.0
        }

        if (count !in 0.0..maxStock) return

        // If the current unit holds 3 and the count is 4, selection moves to the first stock whose
        // same-id unit holds at least 4.
        if (count > (uiState.selectedUnit?.stock ?: 0.0)) {
            // Move to the first stock whose matching unit can cover the requested count
            val newStock = stock!!
                .firstOrNull { s ->
                    s.units?.any { u ->
                        u.id == uiState.selectedUnit?.id &&
                                count <= (u.stock ?: 0.0)
                    } == true
                } ?: return

            val newUnit = newStock.units?.find { it.id == uiState.selectedUnit?.id } ?: return

            uiState = uiState.copy(
                count = count,
                selectedStock = newStock,
                selectedUnit = newUnit
            )
        } else {
            uiState = uiState.copy(count = count)
        }
    }


    /**
     * A null item means the product left the cart: count drops to 0 but the selections stay;
     * otherwise selections are reloaded from the item's ids, becoming null when not found.
     */
    fun updateCartItem(cartItem : CartItem?){
        quantity = cartItem?.quantity ?: 0.0
        uiState =
            if (cartItem != null) uiState.copy(
                cartItem = cartItem,
                count = cartItem.quantity,
                selectedUnit = stock?.firstOrNull { it.id == cartItem.stockId }
                    ?.units?.firstOrNull { it.id == cartItem.unitId },
                selectedStock = stock?.firstOrNull { it.id == cartItem.stockId },
                selectedOffer = offers?.firstOrNull { it.id == cartItem.offerId }
            ) else uiState.copy(
                count = 0.0,
                cartItem = null,
            )
    }

    val currentPrice : Double
        get() = uiState.selectedOffer?.let {
            // Offer price when an offer is selected, else the unit price, else 0.
            Timber.v("has offer id:%S with type :%s price:%s, percentage:%s", it.id, it.type, it.price, it.percentage)
            getOfferPrice(it)
        } ?: uiState.selectedUnit?.price ?: 0.0

    /**
     * Non-null only while an offer is selected, so getBeforeTotal is 0 without an offer.
     */
    fun oldPrice() : Double? = uiState.selectedOffer?.let { uiState.selectedUnit?.price ?: 0.0 }

    private fun getOfferPrice(offer: Offer) : Double {
        return when (offer.type) {
            // A unit price of 40 with percentage 25 gives 40 × 0.75 = 30.
            OfferType.PERCENTAGE_OFFER -> uiState.selectedUnit?.price?.times((100.0 - (offer.percentage ?: 0.0)) / 100.0) ?: 0.0
            OfferType.SPECIAL_OFFER -> offer.price ?: 0.0
            OfferType.BUY_ONE_TAKE_TWO_OFFER -> uiState.selectedUnit?.price?.div(2.0) ?: 0.0
            OfferType.BUY_ONE_GET_FREE_RELATED_RELATED -> uiState.selectedUnit?.price ?: 0.0
            OfferType.BUY_ONE_GET_PERCENTAGE_ON_RELATED_OFFER -> uiState.selectedUnit?.price ?: 0.0
        }
    }

    /**
     * Called on a related item with the parent item's offer; for a 20% related discount, a price
     * of 50 gives 40.
     */
    fun relatedPrice(offer: Offer) : Double {
        return when (offer.type) {
            OfferType.BUY_ONE_GET_FREE_RELATED_RELATED -> 0.0
            OfferType.BUY_ONE_GET_PERCENTAGE_ON_RELATED_OFFER -> (uiState.selectedUnit?.price ?: 0.0) * (100 - (offer.percentage ?: 0.0)) / 100.0
            else -> uiState.selectedUnit?.price ?: 0.0
        }
    }

    fun relatedOldPrice() : Double {
        return uiState.selectedUnit?.price ?: 0.0
    }

    fun getRelatedTotal() : Double {
        var sum = 0.0
        relatedProducts?.forEach {
            // Related items contribute nothing while this item has no selected offer.
            sum += uiState.selectedOffer?.let { offer -> it.relatedPrice(offer) }?.times(it.uiState.count) ?: 0.0
        }
        return sum
    }

    fun getRelatedBeforeTotal() : Double {
        var sum = 0.0
        relatedProducts?.forEach {
            // Uses each related item's undiscounted unit price and count, whether or not an offer
            // is selected.
            sum += it.relatedOldPrice() * it.uiState.count
        }
        return sum
    }

    fun getTotal() : Double {
        return currentPrice * uiState.count
    }

    fun getBeforeTotal() : Double {
        return (oldPrice() ?: 0.0) * uiState.count
    }
}
