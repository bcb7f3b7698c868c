/*
 * Image kinds whose JSON names and value strings both match the constant names.
 */
package com.galtevik.ezaby.feature.product.data.model

import com.google.gson.annotations.SerializedName

enum class ImageTypeDT(val value: String) {
    @SerializedName("MAIN")
    MAIN("MAIN"),

    @SerializedName("IMAGE")
    IMAGE("IMAGE"),

    @SerializedName("VIDEO")
    VIDEO("VIDEO")
}
