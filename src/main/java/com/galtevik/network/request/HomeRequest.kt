/*
 * Maps a JSON body with the lists "slider", "category" and "sections", a "message" string and a
 * Boolean "status" onto one object for Gson, and each JvmName pair pins the Java getter and setter
 * names.
 */
package com.galtevik.network.request

import com.galtevik.common.model.Category
import com.galtevik.common.model.Section
import com.galtevik.common.model.Slider
import com.google.gson.annotations.SerializedName

/**
 * Every property is non-null with no default, so building one in Kotlin needs all three lists and
 * both scalar values, even if empty.
 */
data class HomeRequest(
        @get:JvmName("getSlider")
        @set:JvmName("setSlider")
        @SerializedName("slider")
        var slider: List<Slider>,
        @get:JvmName("getCategory")
        @set:JvmName("setCategory")
        @SerializedName("category")
        var category: List<Category>,
        @get:JvmName("getSections")
        @set:JvmName("setSections")
        @SerializedName("sections")
        var sections: List<Section>,
        @get:JvmName("getMessage")
        @set:JvmName("setMessage")
        @SerializedName("message")
        var message: String,
        @get:JvmName("getStatus")
        @set:JvmName("setStatus")
        @SerializedName("status")
        var status: Boolean)
