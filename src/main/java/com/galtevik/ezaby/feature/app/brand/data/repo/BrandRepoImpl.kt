/*
 * Supplies brands to the domain layer from BrandApi and the Room BrandDao, with BrandMapper
 * turning BrandDT into Brand. The paged list always comes from the network. The home list is read
 * locally first and fetched and saved only when the local list is empty. deleteHomeBrands removes
 * the rows getLocalBrands returns.
 */
package com.galtevik.ezaby.feature.app.brand.data.repo

import com.galtevik.ezaby.core.database.dao.BrandDao
import com.galtevik.ezaby.core.network.NetworkRemoteServiceCall
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.app.brand.data.model.BrandMapper
import com.galtevik.ezaby.feature.app.brand.data.remote.api.BrandApi
import com.galtevik.ezaby.feature.app.brand.domain.model.Brand
import com.galtevik.ezaby.feature.app.brand.domain.repo.BrandRepo
import javax.inject.Inject

@Suppress("UNCHECKED_CAST")
class BrandRepoImpl @Inject constructor(
    private val api: BrandApi,
    private val brandMapper: BrandMapper,
    private val brandDao: BrandDao,
) : BrandRepo, NetworkRemoteServiceCall {

    /**
     * Rebuilds the wrapper so that only data is mapped, while status, message and pagination pass
     * through unchanged. A null data stays null.
     */
    override suspend fun getBrands(page: Int): Resource<ResponseWrapper<List<Brand>?>> = safeApiCallGeneric {
        api.getAllBrands(page).run {
            ResponseWrapper(
                data?.let { brandMapper.mapDomainListToModel(it) },
                status,
                message,
                pagination
            )
        }
    }

    // Serves cached brands when available, otherwise fetches and caches them.
    override suspend fun getHomeBrands(): Resource<List<Brand>> {

        val list = brandDao.getLocalBrands()

        if (list.isNotEmpty()) {
            return Resource.Success(brandMapper.mapDomainListToModel(list))
        }


        return safeApiCallGeneric {
            val response = api.getHomeBrands()
            val brands = response.data
            // When data is null nothing is saved and an empty list is returned. Because the cache
            // is used only when it is non-empty, the next call fetches again.
            if (brands != null) {
                brandDao.saveBrands(brands)
            }
            brandMapper.mapDomainListToModel(brands ?: arrayListOf())
        }
    }

    override suspend fun deleteHomeBrands() {
        val localBrands = brandDao.getLocalBrands()
        brandDao.deleteAll(localBrands)
    }
}
