/*
 * Holds session data mapped from JSON keys identical to the property names, including a key
 * string, authentication limit, id, update status and version.
 */
package com.galtevik.common.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is mutable, nullable and defaulted.
 */
data class Session(
    @SerializedName("aes256Key")
    var aes256Key: String? = "",
    @SerializedName("authenticationLimit")
    var authenticationLimit: Int? = 0,
    @SerializedName("id")
    var id: String? = "",
    @SerializedName("updateStatus")
    var updateStatus: String? = "",
    @SerializedName("version")
    var version: String? = "",
)
