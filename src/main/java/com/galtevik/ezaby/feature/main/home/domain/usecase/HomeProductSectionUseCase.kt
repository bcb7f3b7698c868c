/*
 * Passes the section offset straight to HomeRepo.getProductSection and returns its flow as is,
 * where the Section may be null and no loading state is added.
 */
package com.galtevik.ezaby.feature.main.home.domain.usecase

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.main.home.domain.model.Section
import com.galtevik.ezaby.feature.main.home.domain.repo.HomeRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class HomeProductSectionUseCase @Inject constructor(private val homeRepo: HomeRepo) {

    operator fun invoke(sectionOffset: Int): Flow<Resource<Section?>> = homeRepo.getProductSection(sectionOffset)

}
