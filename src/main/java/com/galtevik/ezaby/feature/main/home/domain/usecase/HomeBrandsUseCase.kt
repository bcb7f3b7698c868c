/*
 * Wraps BrandRepo in a cold flow that first emits Resource.Loading and then the single Resource
 * from getHomeBrands, so each new collection repeats the repository call.
 */
package com.galtevik.ezaby.feature.main.home.domain.usecase

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.app.brand.domain.model.Brand
import com.galtevik.ezaby.feature.app.brand.domain.repo.BrandRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class HomeBrandsUseCase @Inject constructor(private val brandsRepo: BrandRepo) {
    operator fun invoke(): Flow<Resource<List<Brand>>> = flow {
        emit(Resource.Loading())
        emit(brandsRepo.getHomeBrands())
    }
}
