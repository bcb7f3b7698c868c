/*
 * Gathers app settings with the contact, feature and share models; only id is non-null.
 */
package com.galtevik.ezaby.feature.app.setting.domain.model

data class Setting(
    val id         : Int,
    val name       : String?,
    val currency   : String?,
    val logo       : String?,
    val contact    : Contact?,
    val feature    : Feature?,
    val shareApp   : ShareApp?,
    val magazineUrl: String? = null
)
