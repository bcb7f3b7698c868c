/*
 * Holds a category-list reply whose categories come from the JSON key data, unlike
 * CategoryRequest, which reads them from category.
 */
package com.galtevik.network.request

import com.galtevik.common.model.Category
import com.google.gson.annotations.SerializedName

data class CategoriesResponse(
        @SerializedName("status")
        val status: Boolean,
        @SerializedName("data")
        val categories: List<Category>,
        @SerializedName("message")
        var message: String)
