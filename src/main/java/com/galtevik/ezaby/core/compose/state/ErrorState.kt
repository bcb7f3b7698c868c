/*
 * Holds whether a form field has an error and which string resource to show for it.
 */
package com.galtevik.ezaby.core.compose.state

import com.galtevik.ezaby.R

data class ErrorState(
    val hasError: Boolean = false,
    val errorMessageStringResource: Int = R.string.auth_error_filed_empty
)
