/*
 * Follows the same loading-then-response sequence as CartDetailsUseCase but leaves out the
 * follow-up item sync, so only the details request runs each time the flow is collected.
 */
package com.galtevik.ezaby.feature.checkout.cart.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.checkout.cart.domain.model.ProductCart
import com.galtevik.ezaby.feature.checkout.cart.domain.repo.CartRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SyncCartDetailsUseCase @Inject constructor(
    private val cartRepo: CartRepo
) : BaseUseCase<Unit, Resource<ResponseWrapper<List<ProductCart>>>> {
    override fun execute(input: Unit): Flow<Resource<ResponseWrapper<List<ProductCart>>>> {
        return flow {
            emit(Resource.Loading())
            // The flow builder is cold, so each new collector triggers a fresh request.
            val response = cartRepo.getCartDetails()
            emit(response)
        }
    }
}
