/*
 * Wraps suspend API calls so callers get a Resource (Success or Error) instead of an exception,
 * running the work on Dispatchers.IO. Two variants take a plain result; two take a Retrofit
 * Response and turn a non-successful status into an APIError. The Flow variants emit Loading first
 * and then one result, while the suspend variants return a single result. All four log what they
 * catch and map it through getNetworkException.
 */
package com.galtevik.ezaby.core.network

import com.galtevik.ezaby.core.network.response.Resource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

interface NetworkRemoteServiceCall {
    suspend fun <T> safeApiCallGeneric(apiCall: suspend () -> (T)): Resource<T> {
        return withContext(Dispatchers.IO) {
            try {
                Resource.Success(apiCall.invoke())
            } catch (throwable: Exception) {
                Timber.e(throwable)
                Resource.Error(getNetworkException(throwable))
            }
        }
    }

    fun <T> safeApiCallGenericFlow(apiCall: suspend () -> T): Flow<Resource<T>> {
        // catch only sees exceptions thrown upstream of it, so a failure in apiCall becomes one
        // Error emission instead of ending the collector.
        return flow<Resource<T>> { emit(Resource.Success(apiCall())) }.catch { ex ->
            Timber.e(ex)
            emit(Resource.Error(getNetworkException(ex)))
        }.onStart {
            // onStart runs before the flow body, so collectors see Loading before apiCall starts;
            // flowOn moves this emission to IO as well.
            emit(Resource.Loading())
        }.flowOn(Dispatchers.IO)
    }

    suspend fun <T> safeApiCallGenericResponse(apiCall: suspend () -> Response<T>): Resource<T> {
        return withContext(Dispatchers.IO) {
            try {
                val response = apiCall()
                if (response.isSuccessful) {
                    Resource.Success(response.body() as T)
                } else {
                    // For a 404 the code is 404, and the message is the raw error body text, or
                    // the fixed fallback when there is no body.
                    Resource.Error(
                        APIError(
                            code = response.code(),
                            message = response.errorBody()?.charStream()?.readText()
                                ?: "ERROR PLEASE TRY AGAIN LATTER"
                        )
                    )
                }
            } catch (throwable: Exception) {
                Timber.e(throwable)
                Resource.Error(getNetworkException(throwable))
            }
        }
    }

    fun <T> safeApiCallGenericResponseFlow(apiCall: suspend () -> (Response<T>)): Flow<Resource<T>> {
        return flow {
            val response = apiCall()
            if (response.isSuccessful) {
                emit(Resource.Success(response.body() as T))
            } else {
                // Unlike the suspend variant, the error body goes through getHttpMessage, falling
                // back to the HTTP status message when there is no body.
                emit(
                    Resource.Error(
                        APIError(
                            code = response.code(),
                            message = getHttpMessage(response.errorBody()?.string() ?: response.message()).toString()
                        )
                    )
                )
            }
        }.catch { ex ->
            Timber.e(ex)
            emit(Resource.Error(getNetworkException(ex)))
        }.onStart {
            emit(Resource.Loading())
        }.flowOn(Dispatchers.IO)
    }

    /**
     * NoInternetConnection keeps its own code, HttpException keeps its status code plus the parsed
     * body, and anything else gets UNKNOWN_ERROR.
     */
    private fun getNetworkException(throwable: Throwable): APIError {
        return when (throwable) {
            is NoInternetConnection -> APIError(throwable.code, throwable.message)
            is HttpException -> APIError(
                code = throwable.code(),
                message = getHttpMessage(throwable.response()?.errorBody()?.string() ?: "").toString()
            )
            else -> APIError(NetworkConstant.UNKNOWN_ERROR, throwable.message ?: "Something went wrong")
        }
    }

    // Picks "message", then "errors" out of a JSON error body
    private fun getHttpMessage(error: String): Any {
        return try {
            val map = Gson().fromJson<HashMap<String, Any?>>(
                error, object : TypeToken<HashMap<String, Any?>>() {}.type
            )
            // "message" wins over "errors"; for {"errors":["a"]} the list is returned, and
            // callers' toString turns it into "[a]".
            map["message"] ?: map["errors"] ?: "ERROR"
        } catch (e: Exception) {
            "Some thing went wrong"
        }
    }
}
