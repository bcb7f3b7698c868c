/*
 * Declares suspend operations to fetch every category and to clear them all.
 */
package com.galtevik.ezaby.feature.app.category.domain.repo

import com.galtevik.ezaby.feature.app.category.domain.model.Category

interface CategoryRepo {
    suspend fun getAllCategories(): List<Category>
    suspend fun clearAllCategories()

}
