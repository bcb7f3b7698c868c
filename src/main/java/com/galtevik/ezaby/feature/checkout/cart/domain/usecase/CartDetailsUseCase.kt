/*
 * Wraps a cart details fetch in a cold flow: each collection emits Loading, runs the repository
 * fetch, then an item sync, and only then emits the fetched response.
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

class CartDetailsUseCase @Inject constructor(
    private val cartRepo: CartRepo
) : BaseUseCase<Unit, Resource<ResponseWrapper<List<ProductCart>>>> {
    override fun execute(input: Unit): Flow<Resource<ResponseWrapper<List<ProductCart>>>> {
        return flow {
            emit(Resource.Loading())
            val response = cartRepo.getCartDetails()
            // Sits between the fetch and the emit, so collectors get the response only after this
            // call returns; if it throws, the response is never emitted.
            cartRepo.syncCartItemsAfter()
            emit(response)
        }
    }
}
