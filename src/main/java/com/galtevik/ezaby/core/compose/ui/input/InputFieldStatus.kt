/*
 * Holds display and keyboard settings for an input field, defaulting to a Done IME action and an
 * enabled state.
 */
package com.galtevik.ezaby.core.compose.ui.input

import androidx.compose.ui.text.input.ImeAction

data class InputFieldStatus(
    val label: Int? = null,
    val imeAction: ImeAction = ImeAction.Done,
    val inputType: InputType = InputType.PASSWORD_FILED,
    val instruction: String? = null,
    val enable: Boolean = true
)
