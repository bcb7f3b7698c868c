/*
 * Wraps the category fetch in a cold flow that emits loading, then the list as success, with the
 * work shifted onto the IO dispatcher.
 */
package com.galtevik.ezaby.feature.app.category.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.app.category.domain.model.Category
import com.galtevik.ezaby.feature.app.category.domain.repo.CategoryRepo
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CategoriesUseCase @Inject constructor(
    private val categoryRepo: CategoryRepo
) : BaseUseCase<Unit, Resource<List<Category>>> {

    override fun execute(input: Unit): Flow<Resource<List<Category>>> {
        return flow {
            // Emitted before the suspending repository call, so collectors see loading first.
            emit(Resource.Loading())
            // Each new collection of the flow runs this fetch again.
            val result = categoryRepo.getAllCategories()
            emit(Resource.Success(result))
        }.flowOn(Dispatchers.IO)
    }
}
