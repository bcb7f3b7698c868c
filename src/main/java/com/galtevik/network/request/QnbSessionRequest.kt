/*
 * Holds a session reply in which every field is nullable and defaults to null, so a key missing
 * from the JSON stays null.
 */
package com.galtevik.network.request

import com.galtevik.common.model.Session
import com.google.gson.annotations.SerializedName

data class QnbSessionRequest(
    @field:SerializedName("merchant") var merchant: String? = null,
    @field:SerializedName("result") var result: String? = null,
    @field:SerializedName("session") var session: Session? = null,
    @field:SerializedName("api_version") var api_version: String? = null
)
