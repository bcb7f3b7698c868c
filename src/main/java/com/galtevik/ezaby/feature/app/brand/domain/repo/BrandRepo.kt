/*
 * Declares brand data access: home brands as a plain list, a call to delete them, and numbered
 * pages of brands wrapped with response metadata.
 */
package com.galtevik.ezaby.feature.app.brand.domain.repo

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.app.brand.domain.model.Brand

interface BrandRepo {

    suspend fun getHomeBrands(): Resource<List<Brand>>

    suspend fun deleteHomeBrands()

    suspend fun getBrands(page: Int): Resource<ResponseWrapper<List<Brand>?>>

}
