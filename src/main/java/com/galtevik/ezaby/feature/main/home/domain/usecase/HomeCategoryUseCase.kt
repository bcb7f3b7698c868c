/*
 * Returns HomeRepo's category flow unchanged and adds no Loading emission, unlike the brands use
 * case, so any loading state must come from the repository.
 */
package com.galtevik.ezaby.feature.main.home.domain.usecase

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.app.category.domain.model.Category
import com.galtevik.ezaby.feature.main.home.domain.repo.HomeRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class HomeCategoryUseCase @Inject constructor(private val homeRepo: HomeRepo) {

    operator fun invoke(): Flow<Resource<List<Category>>> = homeRepo.getCategory()

}
