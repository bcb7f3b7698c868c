/*
 * Implements the checkout repository by calling the delivery API and shaping its replies for the
 * domain layer. Delivery times, shipping fees and promo checks are wrapped by
 * safeApiCallGenericFlow into flows of Resource, while order placement runs as suspend calls
 * through safeApiCallGeneric. Local state is touched in two places: the saved delivery cycle in
 * branchDao is removed when the store reports closed, and clearCart empties the cart table.
 */
package com.galtevik.ezaby.feature.checkout.delivery.data.repo

import com.galtevik.ezaby.core.database.dao.BranchDao
import com.galtevik.ezaby.core.network.NetworkRemoteServiceCall
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.utils.extention.formatToServerDate
import com.galtevik.ezaby.feature.app.branch.domain.repo.DeliveryPickupRepo
import com.galtevik.ezaby.feature.checkout.cart.data.local.CartDao
import com.galtevik.ezaby.feature.checkout.delivery.data.model.DeliveryTimesMapper
import com.galtevik.ezaby.feature.checkout.delivery.data.model.mapToDomain
import com.galtevik.ezaby.feature.checkout.delivery.data.remote.api.CheckoutDeliveryApi
import com.galtevik.ezaby.feature.checkout.delivery.data.remote.request.PlaceOrderRequest
import com.galtevik.ezaby.feature.checkout.delivery.domain.model.DeliveryTime
import com.galtevik.ezaby.feature.checkout.delivery.domain.model.PromoCode
import com.galtevik.ezaby.feature.checkout.delivery.domain.repo.DeliveryCheckoutRepo
import com.galtevik.ezaby.feature.user.order.data.mapper.OrderMapper
import com.galtevik.ezaby.feature.user.order.domain.model.Order
import kotlinx.coroutines.flow.Flow
import java.util.Date
import javax.inject.Inject

class DeliveryCheckOutRepoImpl @Inject constructor(
    private val checkoutDeliveryApi: CheckoutDeliveryApi,
    private val timesMapper: DeliveryTimesMapper,
    private val deliveryPickupRepo: DeliveryPickupRepo,
    private val cartDao: CartDao,
    private val orderMapper: OrderMapper,
    private val branchDao: BranchDao
) : DeliveryCheckoutRepo, NetworkRemoteServiceCall {

    override fun getDeliveryTimes(date: Date): Flow<Resource<List<DeliveryTime>>> {
        return safeApiCallGenericFlow {
            // The branch comes from the saved delivery cycle; if there is no cycle or branch, a
            // null id is passed to the API.
            val branch = deliveryPickupRepo.getDeliveryCycle()?.branch
            val response = checkoutDeliveryApi.getAllDeliveryTimes(branch?.id, date.formatToServerDate())

            // When the store is reported closed, drop the saved delivery cycle
            if (response.storeStatus == false) {
                // Only an explicit false storeStatus reaches here; a null or true status leaves
                // the stored cycle in place.
                val cycle = branchDao.getDeliveryCycle()
                cycle?.let { branchDao.deleteDeliveryCycle(it) }
            }

            // A reply without a data list gives an empty list rather than a failure.
            response.data?.let { timesMapper.mapDomainListToModel(it) } ?: ArrayList()
        }
    }

    override fun getShippingFees(latitude: Double?, longitude: Double?): Flow<Resource<Double>> {
        return safeApiCallGenericFlow {
            // A missing data body or fee gives 0.0, which looks the same to callers as a free
            // delivery.
            checkoutDeliveryApi.getShippingFees(latitude, longitude).data?.shippingFees ?: 0.0
        }
    }

    override fun checkPromoCode(code: String): Flow<Resource<PromoCode?>> {
        return safeApiCallGenericFlow {
            // The code is sent in a map under the promo_code key; if the reply has no data, the
            // Resource carries null.
            checkoutDeliveryApi.checkPromoCode(
                hashMapOf(
                    "promo_code" to code
                )
            ).data?.mapToDomain()
        }
    }

    override suspend fun placeOrder(placeOrderRequest: PlaceOrderRequest): Resource<Order> {
        return safeApiCallGeneric {
            // A reply without an order body becomes a thrown exception, so it is treated as a
            // failure inside safeApiCallGeneric.
            checkoutDeliveryApi.createOrder(placeOrderRequest).data?.let { orderMapper.mapFromDomainModel(it) }
                ?: throw Exception("fail to craete order")
        }
    }

    override suspend fun placePrescriptionOrder(placeOrderRequest: PlaceOrderRequest): Resource<Order> {
        return safeApiCallGeneric {
            // This check runs before the network call, so a request without a prescription never
            // reaches the API.
            if (placeOrderRequest.prescription == null) throw Exception("please add prescrption")
            checkoutDeliveryApi.submitPrescriptionOrder(placeOrderRequest).data?.let { orderMapper.mapFromDomainModel(it) }
                ?: throw Exception("fail to craete order")
        }
    }

    override suspend fun clearCart() {
        // Runs outside any API wrapper, so an error from the DAO is not turned into a Resource.
        cartDao.deleteAll()
    }
}
