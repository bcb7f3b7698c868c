package com.galtevik.ezaby.feature.app.setting.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class DataLang(
    @SerializedName("ar")
    val ar: String?,
    @SerializedName("en")
    val en: String?
) : Parcelable {

    // Any language other than English falls back to Arabic.
    fun value(lang: String = "en"): String? {
        // The match is exact, so "EN" gets Arabic; a null en stays null.
        return if (lang == "en") en else ar
    }
}
