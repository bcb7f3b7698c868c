/*
 * Gson model for one home slider: its image, its slider type and an optional link that stays null
 * when absent.
 */
package com.galtevik.ezaby.feature.main.home.data.model

import com.google.gson.annotations.SerializedName

data class SliderDT(
    @SerializedName("id")
    val id: Int,
    @SerializedName("image")
    val image: String,
    @SerializedName("type")
    val type: SliderTypeDT,
    @SerializedName("link")
    val link: String? = null,

    )
