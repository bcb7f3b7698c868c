/*
 * Holds a Gson-mapped validation response with per-platform flags, an optional message, and
 * Android version and update-priority values.
 */
package com.galtevik.common.model

import com.google.gson.annotations.SerializedName

/**
 * The priority key uses a hyphen, unlike the other underscored keys, so the JSON name must match
 * it exactly.
 */
data class AppValidation(
    @SerializedName("android")var android :Boolean=false,
    @SerializedName("android_clear_data")var androidClearData :Boolean?,
    @SerializedName("ios") var ios :Boolean=false,
    @SerializedName("message")var message:String ?,
    @SerializedName("android_version_code")var androidVersionCode:Int?,
    @SerializedName("android-priority")var androidUpdatePriority:Int?
) {}
