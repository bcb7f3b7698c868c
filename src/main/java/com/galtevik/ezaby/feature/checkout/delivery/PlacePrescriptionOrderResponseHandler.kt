/*
 * Passes a prescription order-placement result to the same create-order handler that regular
 * orders use.
 */
package com.galtevik.ezaby.feature.checkout.delivery

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.order.domain.model.Order

suspend fun CheckoutDeliveryViewModel.placePrescriptionOrderResponse(resource: Resource<Order>) {
    handleCreateOrderResponse(resource)
}
