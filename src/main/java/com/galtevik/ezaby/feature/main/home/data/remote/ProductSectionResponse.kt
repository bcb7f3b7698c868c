/*
 * Holds one page of home product sections parsed by Gson, with the JSON key sectionsCount read
 * into count.
 */
package com.galtevik.ezaby.feature.main.home.data.remote

import com.galtevik.ezaby.feature.main.home.data.model.SectionDT
import com.google.gson.annotations.SerializedName

data class ProductSectionResponse(
    @SerializedName("sections")
    val sections: List<SectionDT>,
    @SerializedName("sectionsCount")
    val count: Int
)
