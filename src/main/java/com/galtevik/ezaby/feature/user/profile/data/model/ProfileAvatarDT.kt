/*
 * Gson maps the avatar codes to constants: the avm codes become AV1 to AV3 and the avf codes
 * become AV4 to AV6, and value repeats each code.
 */
package com.galtevik.ezaby.feature.user.profile.data.model

import com.google.gson.annotations.SerializedName

enum class ProfileAvatarDT(val value: String) {
    @SerializedName("avm1")
    AV1("avm1"),
    @SerializedName("avm2")
    AV2("avm2"),
    @SerializedName("avm3")
    AV3("avm3"),
    @SerializedName("avf1")
    AV4("avf1"),
    @SerializedName("avf2")
    AV5("avf2"),
    @SerializedName("avf3")
    AV6("avf3"),
}
