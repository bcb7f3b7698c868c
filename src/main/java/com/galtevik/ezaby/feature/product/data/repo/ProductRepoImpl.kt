/*
 * Fetches product data through ProductApi and turns the transfer objects into domain Product and
 * FilterAttr models with the two injected mappers. Each call runs inside a helper inherited from
 * NetworkRemoteServiceCall. Detail lookups and unpaged lists are returned as a Flow of Resource
 * from safeApiCallGenericFlow. Paged listings are suspend calls that return a Resource around a
 * ResponseWrapper. Favourite and notify actions use safeApiCallGenericResponseFlow. Every paged
 * listing passes through convertProductListResponseWrapper, so pagination metadata reaches the
 * caller next to the mapped products, and the class keeps no state beyond its constructor
 * dependencies.
 */
package com.galtevik.ezaby.feature.product.data.repo

import com.galtevik.ezaby.core.network.NetworkRemoteServiceCall
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.product.data.mapper.FilterAttrMapper
import com.galtevik.ezaby.feature.product.data.mapper.ProductMapper
import com.galtevik.ezaby.feature.product.data.model.ProductDT
import com.galtevik.ezaby.feature.product.data.remote.api.ProductApi
import com.galtevik.ezaby.feature.product.data.remote.request.FilterProduct
import com.galtevik.ezaby.feature.product.domain.model.FilterAttr
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ProductRepoImpl @Inject constructor(
    private val productApi: ProductApi,
    private val productMapper: ProductMapper,
    private val filterAttrMapper: FilterAttrMapper,
) : ProductRepo, NetworkRemoteServiceCall {
    override fun getProductById(id: Int): Flow<Resource<Product?>> {
        return safeApiCallGenericFlow {
            // When the response has null data, the Resource carries a null Product instead of
            // failing, and the mapper runs only when data is present.
            productApi.getProductDetailsById(id).data?.let { productMapper.mapFromDomainModel(it) }
        }
    }

    override fun getProductByBarcode(barcode: String): Flow<Resource<Product?>> {
        return safeApiCallGenericFlow {
            // The null handling matches getProductById; the barcode string is forwarded to the API
            // unchanged.
            productApi.getProductDetailsByBarcode(barcode).data?.let { productMapper.mapFromDomainModel(it) }
        }
    }

    override suspend fun getProductsOfSlider(id: Int, page: Int): Resource<ResponseWrapper<List<Product>>> {
        return safeApiCallGeneric {
            // The slider, section, category, brand, all-offer and favourite listings share this
            // shape. The raw wrapper is converted so the caller keeps the status, message and
            // pagination it needs to ask for the next page.
            convertProductListResponseWrapper(productApi.getProductsOfSlider(id, page))
        }
    }


    override suspend fun getProductsOfSection(id: Int, page: Int): Resource<ResponseWrapper<List<Product>>> {
        return safeApiCallGeneric {
            convertProductListResponseWrapper(
                productApi.getProductsOfSection(id, page)
            )
        }
    }

    override suspend fun filterProducts(filter: FilterProduct, page: Int): Resource<ResponseWrapper<List<Product>>> {
        return safeApiCallGeneric {
            convertProductListResponseWrapper(
                productApi.filtersProducts(
                    filter, page, filter.page, filter.searchKeyword, filter.id
                )
            )
        }
    }

    override suspend fun getProductsOfCategory(id: Int, page: Int): Resource<ResponseWrapper<List<Product>>> {
        return safeApiCallGeneric {
            convertProductListResponseWrapper(
                productApi.getCategoryProducts(id, page)
            )
        }
    }

    override suspend fun getProductsOfBrand(id: Int, page: Int): Resource<ResponseWrapper<List<Product>>> {
        return safeApiCallGeneric {
            convertProductListResponseWrapper(
                productApi.getProductsOfBrand(id, page)
            )
        }
    }

    override fun getProductsOfOffer(id: Int, page: Int): Flow<Resource<List<Product>>> {
        return safeApiCallGenericFlow {
            // Unlike getProductsOfAllOffer, this returns a bare list with no pagination. Missing
            // data becomes an empty list rather than null.
            productApi.getProductsOfOffer(id, page).data?.let { productMapper.mapDomainListToModel(it) } ?: arrayListOf()
        }
    }

    override suspend fun getProductsOfAllOffer(page: Int): Resource<ResponseWrapper<List<Product>>> {
        return safeApiCallGeneric {
            convertProductListResponseWrapper(
                productApi.getProductsOfAllOffer(page)
            )
        }
    }

    override suspend fun getProductsOfFavourite(page: Int): Resource<ResponseWrapper<List<Product>>> {
        return safeApiCallGeneric {
            convertProductListResponseWrapper(
                productApi.getFavouriteProducts(page)
            )
        }
    }

    override fun getRelatedProductsOfProduct(id: Int): Flow<Resource<List<Product>>> {
        return safeApiCallGenericFlow {
            // Null data is replaced with an empty list before mapping, so the flow emits an empty
            // list when the server omits data. The two methods below follow the same rule.
            productMapper.mapDomainListToModel(productApi.getRelatedProductsOfProduct(id).data ?: arrayListOf())
        }
    }

    override fun getFrequentlyProductsOfProduct(id: Int): Flow<Resource<List<Product>>> {
        return safeApiCallGenericFlow {
            productMapper.mapDomainListToModel(productApi.getFrequentlyProductsOfProduct(id).data ?: arrayListOf())
        }
    }

    override fun getArrivalProduct(): Flow<Resource<List<Product>>> {
        return safeApiCallGenericFlow {
            productMapper.mapDomainListToModel(productApi.getArrivalProduct().data ?: arrayListOf())
        }
    }

    override fun updateFavouriteStatus(id: Int, isFAv: Boolean): Flow<Resource<Any>> {
        // isFAv picks the endpoint: true adds the product to favourites and false removes it. Both
        // send a body map with the single key productId, for example productId to 42.
        return if (isFAv) {
            safeApiCallGenericResponseFlow {
                productApi.addProductToFavourite(
                    hashMapOf(
                        Pair("productId", id)
                    )
                )
            }
        } else {
            safeApiCallGenericResponseFlow {
                productApi.removeProductFromFavourite(
                    hashMapOf(
                        Pair("productId", id)
                    )
                )
            }
        }
    }

    /**
     * Sends the same single-key productId body as the favourite calls.
     */
    override fun notifyProduct(id: Int): Flow<Resource<Any>> {
        return safeApiCallGenericResponseFlow {
            productApi.notifyProduct(
                hashMapOf(
                    Pair("productId", id)
                )
            )
        }
    }

    override fun getFilterAttr(id: Int?, page: String, query: String?): Flow<Resource<FilterAttr>> {
        return safeApiCallGenericFlow {
            // id and query may be null and are forwarded as they are. Unlike the product lookups,
            // missing data does not give a null result: an exception carrying the response message
            // is thrown inside the block passed to safeApiCallGenericFlow.
            val baseResponse = productApi.getFilterAttribute(id, page, query)
            (baseResponse.data?.let { filterAttrMapper.mapFromDomainModel(it) }) ?: throw Exception(baseResponse.message)
        }
    }

    /**
     * Only data is mapped. Status, message and pagination are copied unchanged, and null data
     * becomes an empty list.
     */
    private fun convertProductListResponseWrapper(request: ResponseWrapper<List<ProductDT>>): ResponseWrapper<List<Product>> {
        // For example, a wrapper with null data and some pagination value yields an empty product
        // list carrying that same pagination, status and message.
        return ResponseWrapper(
            data = request.data?.let { productMapper.mapDomainListToModel(it) } ?: emptyList(),
            status = request.status,
            message = request.message,
            pagination = request.pagination
        )
    }
}
