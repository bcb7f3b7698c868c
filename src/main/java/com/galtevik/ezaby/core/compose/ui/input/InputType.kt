/*
 * Enumerates six input field kinds: text, name, phone, password, email and date.
 */
package com.galtevik.ezaby.core.compose.ui.input

enum class InputType {
    TEXT_FILED, NAME_FILED, PHONE_FILED, PASSWORD_FILED, EMAIL_FILED, DATE_FILED
}
