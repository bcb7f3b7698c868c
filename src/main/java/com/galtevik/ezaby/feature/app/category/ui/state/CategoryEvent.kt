/*
 * Lists the events the category screen sends to CategoryViewModel.onUIEvent.
 */
package com.galtevik.ezaby.feature.app.category.ui.state

import com.galtevik.ezaby.feature.app.category.domain.model.Category

sealed class CategoryEvent {

    /**
     * Carries no data, so a single object serves every load request.
     */
    object LoadCategory : CategoryEvent()

data class SelectDefaultCategory(val id:Int) : CategoryEvent()

data class OpenMainCategory(val category:Category) : CategoryEvent()

/**
 * Only logs; unlike OpenMainCategory, it leaves the selection unchanged.
 */
data class LogOpenCategory(val category: Category) : CategoryEvent()
}
