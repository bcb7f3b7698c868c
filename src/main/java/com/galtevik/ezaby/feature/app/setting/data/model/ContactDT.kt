/*
 * Contact details for the setting record, with the id defaulting to 1.
 */
package com.galtevik.ezaby.feature.app.setting.data.model

data class ContactDT(
    val whatsApp: String? = null,
    val phoneCode: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val id: Int = 1
)
