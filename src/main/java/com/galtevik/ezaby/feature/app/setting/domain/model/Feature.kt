/*
 * Flags for optional app features; each defaults to false, so unset features stay off.
 */
package com.galtevik.ezaby.feature.app.setting.domain.model

data class Feature(
    val doseReminder : Boolean = false,
    val supportChat  : Boolean = false,
    val sectionBanner: Boolean = false,
    val prescription: Boolean = false,
    val insurance: Boolean = false,
    val loyalty: Boolean = false
)
