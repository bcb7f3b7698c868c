/*
 * Places a prescription order through the same sequence as PlaceOrderUseCase: emit Loading, await
 * the repository call, clear the cart only on Success, then emit the result. The flow is cold, so
 * each collection sends a new request.
 */
package com.galtevik.ezaby.feature.checkout.delivery.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.checkout.delivery.data.remote.request.PlaceOrderRequest
import com.galtevik.ezaby.feature.checkout.delivery.domain.repo.DeliveryCheckoutRepo
import com.galtevik.ezaby.feature.user.order.domain.model.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class PrescriptionOrderUseCase @Inject constructor(
    private val deliveryCheckoutRepo: DeliveryCheckoutRepo
) : BaseUseCase<PlaceOrderRequest, Resource<Order>> {
    override fun execute(input: PlaceOrderRequest): Flow<Resource<Order>> = flow {
        emit(Resource.Loading())
        // This calls placePrescriptionOrder rather than placeOrder, using the same request type.
        val res = deliveryCheckoutRepo.placePrescriptionOrder(input)
        if (res is Resource.Success) deliveryCheckoutRepo.clearCart()
        emit(res)
    }


}
