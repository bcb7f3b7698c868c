/*
 * Holds optional contact details; every field defaults to null when absent.
 */
package com.galtevik.ezaby.feature.app.setting.domain.model

data class Contact(
    val whatsApp: String? = null,
    val phoneCode: String? = null,
    val phone: String? = null,
    val email: String? = null
)
