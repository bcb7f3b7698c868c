/*
 * Holds an API failure code and server message, plus two optional callbacks. getMessage maps the
 * local codes from NetworkConstant to string resources and returns the server message for any
 * other code.
 */
package com.galtevik.ezaby.core.network

import android.content.Context
import com.galtevik.ezaby.R

data class APIError(val code: Int, val message: String) {

    var action: (() -> Unit)? = null

    var otherAction: (() -> Unit)? = null

    fun successActionClick() {
        action?.invoke()
        // The callback is cleared after it runs, so a repeated click invokes nothing.
        action = null
    }

    fun otherActionClick() {
        otherAction?.invoke()
        otherAction = null
    }

    fun getMessage(context: Context): String {
        // UNKNOWN_ERROR, NO_DEVICE_TOKEN and GSON_SERIALIZE_ERROR share one generic string.
        return when (code) {
            NetworkConstant.UNKNOWN_ERROR -> context.getString(R.string.error_dialog_somthing_wrong)
            NetworkConstant.NO_DEVICE_TOKEN -> context.getString(R.string.error_dialog_somthing_wrong)
            NetworkConstant.GSON_SERIALIZE_ERROR -> context.getString(R.string.error_dialog_somthing_wrong)
            NetworkConstant.NO_INTERNET_SERVICE -> context.getString(R.string.error_dialog_no_internet)
            NetworkConstant.NO_CONNECTION -> context.getString(R.string.error_dialog_no_connection)
            else -> {
                message
            }
        }
    }
}
