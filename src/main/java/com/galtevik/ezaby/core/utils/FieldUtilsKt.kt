/*
 * Validates auth form fields, returning the string resource id of the first failed check, or null
 * when the input passes.
 */
package com.galtevik.ezaby.core.utils

import android.util.Patterns

import com.galtevik.ezaby.R

fun validateEmptyFiled(data: String): Int? {
    return if (data.isEmpty())
        R.string.auth_error_filed_empty
    else
        null
}

fun validateEmail(email: String): Int? {
    return if (email.isEmpty())
        R.string.auth_error_filed_empty
    else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches())
        R.string.auth_error_email_not_valid
    else null
}

fun validatePhone(code: String, phone: String, regex: String?=null): Int? {
    return if (code.isEmpty())
        R.string.auth_error_select_phone_code
    else if(phone.isEmpty())
        R.string.auth_error_filed_empty
    else if(regex!=null && !Regex(regex).matches(if (!phone.startsWith("0")) "0$phone" else phone))
        R.string.auth_error_phone_not_valid
    else if (!android.util.Patterns.PHONE.matcher(phone).matches())
        R.string.auth_error_phone_not_valid
    else null
}

fun validatePassword(password: String): Int? {
    // Only the length is checked, so any password of six or more characters passes.
    return if (password.length < 6)
        R.string.auth_error_password_short
    else null
}
