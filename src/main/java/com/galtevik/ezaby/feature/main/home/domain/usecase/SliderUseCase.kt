/*
 * Exposes HomeRepo's slider flow with no changes, so the states collectors see are only those the
 * repository's Resource emissions carry.
 */
package com.galtevik.ezaby.feature.main.home.domain.usecase

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.main.home.domain.model.Slider
import com.galtevik.ezaby.feature.main.home.domain.repo.HomeRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SliderUseCase @Inject constructor(private val homeRepo: HomeRepo) {

    operator fun invoke(): Flow<Resource<List<Slider>>> = homeRepo.getSlider()

}
