/*
 * Home screen data contract where every call returns a Flow of Resource, so callers observe
 * results over time.
 */
package com.galtevik.ezaby.feature.main.home.domain.repo

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.app.category.domain.model.Category
import com.galtevik.ezaby.feature.main.home.domain.model.Section
import com.galtevik.ezaby.feature.main.home.domain.model.Slider
import kotlinx.coroutines.flow.Flow

interface HomeRepo {
    fun getCategory(): Flow<Resource<List<Category>>>
    fun getSlider(): Flow<Resource<List<Slider>>>
    /**
     * The offset picks which section to load, and the result may be null.
     */
    fun getProductSection(offset: Int): Flow<Resource<Section?>>
}
