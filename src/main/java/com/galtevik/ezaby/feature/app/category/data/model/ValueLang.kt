/*
 * Stores Arabic and English text as a Realm embedded object that Gson also fills.
 */
package com.galtevik.ezaby.feature.app.category.data.model

import com.google.gson.annotations.SerializedName

import io.realm.kotlin.types.EmbeddedRealmObject

class ValueLang() : EmbeddedRealmObject {
    @SerializedName("ar")
    var ar: String? = null

    @SerializedName("en")
    var en: String? = null

    /**
     * Any lang other than "en", such as "fr", returns ar.
     */
    fun value(lang: String = "en"): String? {
        return if (lang == "en") en else ar
    }
}
