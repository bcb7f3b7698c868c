/*
 * Negative error codes that APIError.getMessage turns into string resources instead of using the
 * server message.
 */
package com.galtevik.ezaby.core.network

internal object NetworkConstant {
    const val NO_CONNECTION = -1
    const val NO_INTERNET_SERVICE = -2
    const val UNKNOWN_ERROR = -4
    const val GSON_SERIALIZE_ERROR = -3
    const val NO_DEVICE_TOKEN = -5
}
