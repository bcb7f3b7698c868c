/*
 * Holds a registration reply in which "message" maps each string key to a list of strings and
 * "data" carries a user.
 */
package com.galtevik.network.request

import com.galtevik.common.model.User
import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class RegistrationRequest(
    @field:SerializedName("status") var status: Boolean,
    @field:SerializedName("message") var message: HashMap<String, List<String>>? = null,
    @field:SerializedName("data") var user: User? = null
)
