/*
 * Gson model whose properties take the JSON keys dial_code, code, emoji and regex; regex may be
 * absent.
 */
package com.galtevik.ezaby.core.compose.ui.dropdown

import com.google.gson.annotations.SerializedName

data class Country(
    @SerializedName("dial_code") val code: String,
    @SerializedName("code") val name: String,
    @SerializedName("emoji") val icon: String,
    @SerializedName("regex") val regex: String?,
)
