/*
 * Passes a regular order-placement result to the view model's create-order handler, which
 * prescription order results also go through.
 */
package com.galtevik.ezaby.feature.checkout.delivery

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.order.domain.model.Order

suspend fun CheckoutDeliveryViewModel.placeOrderResponse(resource: Resource<Order>) {
    handleCreateOrderResponse(resource)
}
