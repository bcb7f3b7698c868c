/*
 * Converts between the CartItem and CartItemDT cart item types: mapToDomainModel builds a
 * CartItemDT from a CartItem, and mapFromDomainModel builds a CartItem back.
 */
package com.galtevik.ezaby.feature.checkout.cart.data.model.mapper

import com.galtevik.ezaby.core.base.DomainMapper
import com.galtevik.ezaby.feature.checkout.cart.data.model.CartItemDT
import com.galtevik.ezaby.feature.checkout.cart.domain.model.CartItem
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CartItemMapper @Inject constructor() : DomainMapper<CartItem, CartItemDT> {

    /**
     * Copies every field onto a fresh CartItemDT, renaming pId to productId and stockId to
     * stockLevelId.
     */
    override fun mapToDomainModel(model: CartItem): CartItemDT {
        return CartItemDT().apply {
            id = model.id
            productId = model.pId
            storeId = model.storeId
            offerId = model.offerId
            unitId = model.unitId
            quantity = model.quantity
            relatedId = model.relatedId
            stockLevelId = model.stockId
            price = model.price
            mainPrice = model.mainPrice
        }
    }

    /**
     * A null quantity, price or mainPrice becomes 0.0, so a CartItemDT with no price gives a
     * CartItem with price 0.0.
     */
    override fun mapFromDomainModel(domainModel: CartItemDT): CartItem {
        return CartItem(
            id = domainModel.id,
            pId = domainModel.productId,
            storeId = domainModel.storeId,
            stockId = domainModel.stockLevelId,
            unitId = domainModel.unitId,
            quantity = domainModel.quantity ?: 0.0,
            price = domainModel.price ?: 0.0,
            mainPrice = domainModel.mainPrice ?: 0.0,
            offerId = domainModel.offerId,
            relatedId = domainModel.relatedId
        )
    }

}
