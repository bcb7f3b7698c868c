/*
 * Copies the four contact strings into the domain Contact, leaving out the id.
 */
package com.galtevik.ezaby.feature.app.setting.data.model

import com.galtevik.ezaby.feature.app.setting.domain.model.Contact

fun ContactDT.toContact() = Contact(
    whatsApp = whatsApp,
    email = email,
    phone = phone,
    phoneCode = phoneCode
)
