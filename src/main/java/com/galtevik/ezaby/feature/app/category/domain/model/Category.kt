/*
 * A domain category tree whose children sit in sub, with title and id exposed for search
 * filtering. Expanded is Compose state kept outside data-class equality and copy.
 */
package com.galtevik.ezaby.feature.app.category.domain.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.galtevik.ezaby.core.utils.SearchFilter

data class Category(
    val id: Int,
    val title: String,
    val image: String?,
    val sub: MutableList<Category>?,
    val productCount: Int? = null,
) : SearchFilter {
    var expanded by mutableStateOf(false)

    override val searchName: String
        get() = title

    override val searchId: Int
        get() = id
}
