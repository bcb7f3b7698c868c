/*
 * Gson reads and writes gender as the strings "0", "1" and "2", and value holds the same numbers
 * as integers.
 */
package com.galtevik.ezaby.feature.user.profile.data.model

import com.google.gson.annotations.SerializedName

enum class GenderTypeDT(val value: Int) {
    @SerializedName("0")
    MALE(0),

    @SerializedName("1")
    FEMALE(1),

    @SerializedName("2")
    OTHER(2),
}
