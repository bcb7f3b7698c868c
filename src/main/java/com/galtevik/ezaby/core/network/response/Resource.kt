/*
 * Request state: Success carrying data, Error with an optional APIError, or Loading with no
 * payload.
 */
package com.galtevik.ezaby.core.network.response

import com.galtevik.ezaby.core.network.APIError

sealed class Resource<out T> {
    data class Success<T>(val data: T) : Resource<T>()
    data class Error<T>(val apiError: APIError?) : Resource<T>()
    class Loading<T> : Resource<T>()
}
