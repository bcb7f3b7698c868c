/*
 * Converts order line items between the network model and the domain model. Converting the network
 * item copies fields and turns each image into an Image with a parsed type. Converting back fills
 * in zeros for missing numbers and computes one value from price and quantity.
 */
package com.galtevik.ezaby.feature.user.order.data.mapper

import com.galtevik.ezaby.core.base.DomainMapper
import com.galtevik.ezaby.feature.product.data.model.convertToImageType
import com.galtevik.ezaby.feature.product.domain.model.Image
import com.galtevik.ezaby.feature.user.order.data.model.OrderItemDT
import com.galtevik.ezaby.feature.user.order.domain.model.OrderItem

import javax.inject.Inject

class OrderItemMapper @Inject constructor() : DomainMapper<OrderItem, OrderItemDT> {
    /**
     * Despite the parameter name, this reads the network item; a null image list stays null
     * instead of becoming empty.
     */
    override fun mapFromDomainModel(domainModel: OrderItemDT): OrderItem {
        return OrderItem(
            id = domainModel.id,
            name = domainModel.name,
            image = domainModel.images?.map { Image(it.url, it.type.convertToImageType()) },
            price = domainModel.price,
            oldPrice = domainModel.oldPrice,
            quantity = domainModel.quantity,
            offer = domainModel.offers
        )
    }

    /**
     * The first argument is fixed at 0.0 and the last at null; a missing quantity counts as 0.0
     * both where it is passed and in the product, e.g. price 12.5 with quantity 2 gives 25.0 and
     * with null gives 0.0.
     */
    override fun mapToDomainModel(model: OrderItem): OrderItemDT {
        return OrderItemDT(
            0.0,
            model.id,
            model.name,
            model.offer,
            model.oldPrice ?: 0.0,
            model.price,
            model.quantity ?: 0.0,
            model.price * (model.quantity ?: 0.0),
            null
        )
    }
}
