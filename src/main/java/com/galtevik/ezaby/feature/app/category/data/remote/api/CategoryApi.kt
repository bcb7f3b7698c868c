/*
 * Retrofit endpoint that returns every category inside the shared response wrapper, which the
 * category repository reads.
 */
package com.galtevik.ezaby.feature.app.category.data.remote.api

import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.app.category.data.model.CategoryDT
import retrofit2.http.GET

interface CategoryApi {

    @GET("categories/all")
    suspend fun getAllCategory(): ResponseWrapper<MutableList<CategoryDT>>

}
