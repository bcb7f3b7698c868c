/*
 * Holds a titled message with its creation time; Gson maps created_at onto time.
 */
package com.galtevik.common.model

import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("title") val title: String = "",
    @SerializedName("body") val body: String = "",
    @SerializedName("created_at") val time: String = ""
)
