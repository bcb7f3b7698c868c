/*
 * Supplies categories from a local Realm cache and falls back to the remote API when no cached
 * rows match. A fetch replaces every stored category in one write and returns the API data mapped
 * to domain models, so the next read is served locally. Any exception is logged and gives an empty
 * list.
 */
package com.galtevik.ezaby.feature.app.category.data.repo

import com.galtevik.ezaby.core.network.NetworkRemoteServiceCall
import com.galtevik.ezaby.feature.app.category.data.local.CategoryDB
import com.galtevik.ezaby.feature.app.category.data.mapper.CategoryDBMapper
import com.galtevik.ezaby.feature.app.category.data.mapper.CategoryMapper
import com.galtevik.ezaby.feature.app.category.data.remote.api.CategoryApi
import com.galtevik.ezaby.feature.app.category.domain.model.Category
import com.galtevik.ezaby.feature.app.category.domain.repo.CategoryRepo
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import timber.log.Timber
import javax.inject.Inject

class CategoryRepoImpl @Inject constructor(
    private val categoryApi: CategoryApi,
    private val categoryMapper: CategoryMapper,
    private val categoryDBMapper: CategoryDBMapper,
    private val realm: Realm
) : CategoryRepo, NetworkRemoteServiceCall {

    override suspend fun getAllCategories(): List<Category> {
        try {

            Timber.v("")

            // Only cached rows whose mId is 0 count as a hit, so other stored rows still trigger a
            // fetch.
            val cats = realm.query(CategoryDB::class).query("mId == 0").find()

            // Serve cached categories when present, otherwise fetch them and replace the cache
            if (cats.isNotEmpty()) {
                // copyFromRealm detaches the results so they can be mapped outside the live Realm.
                return categoryMapper.mapDomainListToModel(categoryDBMapper.mapDomainListToModel(realm.copyFromRealm(cats)))
            } else {
                val response = categoryApi.getAllCategory()

                val categoryDTS = response.data?.map { categoryDBMapper.mapToDomainModel(it) }

                // Deleting and reinserting in one transaction keeps readers from seeing a
                // half-replaced cache, and null data just empties it.
                realm.write {
                    delete(CategoryDB::class)

                    categoryDTS?.forEach {
                        copyToRealm(it, UpdatePolicy.ALL)
                    }
                }

                return response.data?.let { categoryMapper.mapDomainListToModel(it) } ?: mutableListOf()
            }
        } catch (e: Exception) {
            Timber.e(e)
            return mutableListOf()
        }
    }

    override suspend fun clearAllCategories() {
        realm.write {
            delete(CategoryDB::class)
        }
    }
}
