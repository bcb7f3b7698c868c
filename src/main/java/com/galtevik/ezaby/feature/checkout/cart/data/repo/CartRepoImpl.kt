/*
 * Keeps a local cart table in step with the server and exposes both as domain cart items. Each
 * write or sync call runs its API request through the network helper, replaces all cached rows
 * with the returned list when data is present, and maps that list to CartItem values. Local reads
 * and observers use CartDao only, with the same mapper. Cart details are fetched remotely and
 * never cached.
 */
package com.galtevik.ezaby.feature.checkout.cart.data.repo

import com.galtevik.ezaby.core.network.NetworkRemoteServiceCall
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.checkout.cart.data.local.CartDao
import com.galtevik.ezaby.feature.checkout.cart.data.model.CartItemDT
import com.galtevik.ezaby.feature.checkout.cart.data.model.mapper.CartItemMapper
import com.galtevik.ezaby.feature.checkout.cart.data.model.mapper.ProductCartMapper
import com.galtevik.ezaby.feature.checkout.cart.data.remote.api.CartApi
import com.galtevik.ezaby.feature.checkout.cart.data.remote.request.AddToCartRequest
import com.galtevik.ezaby.feature.checkout.cart.data.remote.request.LoseOfferRequest
import com.galtevik.ezaby.feature.checkout.cart.domain.model.CartItem
import com.galtevik.ezaby.feature.checkout.cart.domain.model.ProductCart
import com.galtevik.ezaby.feature.checkout.cart.domain.repo.CartRepo
import com.galtevik.ezaby.service.logger.AnalyticsLogger

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CartRepoImpl @Inject constructor(
    private val cartApi: CartApi, private val cartDao: CartDao,
    private val mapper: CartItemMapper,
    private val itemMapper: ProductCartMapper,
    private val logger: AnalyticsLogger
) : CartRepo, NetworkRemoteServiceCall {
    override fun addProductToCart(data: AddToCartRequest): Flow<Resource<List<CartItem>>> {
        return safeApiCallGenericFlow {
            val response = cartApi.addOrUpdateCartItem(data)
            // log event when success
            logger.logAddToCart(data.pId, data.productName ?: "")
            // When the response carries data, the cache is replaced before mapping; with null data
            // the old rows stay and the caller gets an empty list.
            response.data?.let { updateLocalCart(it) }
            response.data?.let { mapper.mapDomainListToModel(it) } ?: arrayListOf()
        }
    }

    override fun deleteProductFromCart(id: Int): Flow<Resource<List<CartItem>>> {
        return safeApiCallGenericFlow {
            // The id is sent in a one-entry map under the key cartId.
            val response = cartApi.deleteFromCart(hashMapOf("cartId" to id))
            response.data?.let {
                cartDao.deleteAll()
                updateLocalCart(it)
            }
            response.data?.let { mapper.mapDomainListToModel(it) } ?: arrayListOf()
        }
    }

    override fun syncCartItems(): Flow<Resource<List<CartItem>>> {
        return safeApiCallGenericFlow {
            val response = cartApi.getCartSummary()
            response.data?.let { updateLocalCart(it) }
            response.data?.let { mapper.mapDomainListToModel(it) } ?: arrayListOf()
        }
    }

    /**
     * Same path as syncCartItems, but run directly in the caller's coroutine and returning one
     * Resource instead of a flow.
     */
    override suspend fun syncCartItemsAfter(): Resource<List<CartItem>> {
        return safeApiCallGeneric {
            val response = cartApi.getCartSummary()
            response.data?.let { updateLocalCart(it) }
            response.data?.let { mapper.mapDomainListToModel(it) } ?: arrayListOf()
        }
    }

    override suspend fun getCartDetails(): Resource<ResponseWrapper<List<ProductCart>>> {
        return safeApiCallGeneric {
            val response = cartApi.getCartDetails()

            // Details are not cached locally. A missing list becomes empty, and status and message
            // pass through unchanged.
            val newList = response.data?.let { itemMapper.mapDomainListToModel(it) }
            ResponseWrapper(newList ?: emptyList(), response.status, response.message)
        }
    }

    override suspend fun getLocalCartItems(): List<CartItem> {
        return mapper.mapDomainListToModel(cartDao.getCartItems())
    }

    override fun cartObserver(): Flow<List<CartItem>> {
        // Each emission of the DAO flow is mapped as a whole list, so observers see the cache
        // replacements that updateLocalCart makes.
        return cartDao.getCartItemsSync().map { mapper.mapDomainListToModel(it) }
    }

    override fun loseOffer(data: LoseOfferRequest): Flow<Resource<List<CartItem>>> {
        return safeApiCallGenericFlow {
            val response = cartApi.loseOffer(data)
            response.data?.let { updateLocalCart(it) }
            response.data?.let { mapper.mapDomainListToModel(it) } ?: arrayListOf()
        }
    }

    /**
     * Looks up the cached row for this pId and rId pair, with no network call; null when no such
     * row is cached.
     */
    override suspend fun getCartItemForProduct(pId: Int, rId: Int): CartItem? {
        val cartItem = cartDao.getProductCartItem(pId, rId)
        return cartItem?.let { mapper.mapFromDomainModel(cartItem) }
    }

    override fun getCartItemForProductAsync(pId: Int, rId: Int): Flow<CartItem?> {
        // Re-emits whenever the DAO flow emits, mapping a missing row to null.
        return cartDao.getProductCartItemAsync(pId, rId).map {
            it?.let { dt -> mapper.mapFromDomainModel(dt) }
        }
    }

    /**
     * Full replace: clearing first makes items the server dropped vanish from the cache, which
     * saving alone would keep.
     */
    private suspend fun updateLocalCart(it: List<CartItemDT>) {
        cartDao.deleteAll()
        cartDao.saveCartItems(it)
    }
}
