/*
 * Holds a category-list reply whose categories come from the JSON key category, unlike
 * CategoriesResponse, which reads them from data.
 */
package com.galtevik.network.request

import com.galtevik.common.model.Category
import com.google.gson.annotations.SerializedName

data class CategoryRequest(
        @SerializedName("category")
        var category: List<Category>,
        @SerializedName("message")
        var message: String,
        @SerializedName("status")
        var status: Boolean)
