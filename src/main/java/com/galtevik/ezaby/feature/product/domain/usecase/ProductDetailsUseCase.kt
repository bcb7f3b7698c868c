/*
 * Loads a single product by id or by barcode, chosen by the input's runtime type.
 */
package com.galtevik.ezaby.feature.product.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class ProductDetailsUseCase @Inject constructor(
    private val productRepo: ProductRepo
) : BaseUseCase<Any, Resource<Product?>> {

    override fun execute(
        input: Any
    ): Flow<Resource<Product?>> {
        // Only an Int goes by id; anything else, even a Long such as 123L, is turned into a string
        // and sent as a barcode.
        return if (input is Int) productRepo.getProductById(input)
        else productRepo.getProductByBarcode(input.toString())
    }
}
