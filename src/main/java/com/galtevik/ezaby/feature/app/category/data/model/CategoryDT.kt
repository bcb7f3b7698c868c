/*
 * Holds one category that Gson decodes, with its name and image each given as a two-language
 * ValueLang.
 */
package com.galtevik.ezaby.feature.app.category.data.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key mainCategory is stored in mId, and subCategory holds more CategoryDT values, so one
 * object can carry a whole category tree.
 */
class CategoryDT(
        @SerializedName("id")
        var id: Int = 0,
        @SerializedName("mainCategory")
        var mId: Int = 0,
        @SerializedName("name")
        var name: ValueLang? = null,
        @SerializedName("image")
        var image: ValueLang? = null,
        @SerializedName("subCategory")
        var subCategory: List<CategoryDT>? = null,
        @SerializedName("productCount") val productCount: Int? = null,
)
