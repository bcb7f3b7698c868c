/*
 * Holds a nullable link and mes string, neither with a default.
 */
package com.galtevik.ezaby.feature.app.setting.domain.model

data class ShareApp(
    val link: String?,
    val mes: String?
)
