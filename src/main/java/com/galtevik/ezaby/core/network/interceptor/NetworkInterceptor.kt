/*
 * Adds the shared JSON, app, company, language, token and store headers to every outgoing request,
 * after checking that the device has a network connection.
 */
package com.galtevik.ezaby.core.network.interceptor

import com.galtevik.ezaby.core.database.LocalData
import com.galtevik.ezaby.core.network.NetworkHelper
import com.galtevik.ezaby.core.network.NoInternetConnection
import com.yariksoffice.lingver.Lingver
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class NetworkInterceptor @Inject constructor(
    private val networkHelper: NetworkHelper,
    private val localData: LocalData
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        // Fails fast with NoInternetConnection, so no request is sent while offline.
        if (!networkHelper.isNetworkConnected()) {
            throw NoInternetConnection()
        }

        // Start customizing the request
        val originalUrl = chain.request().url.newBuilder()
        // Request customization: add request headers
        val accessToken = localData.getAccessToken()
        val requestBuilder = chain.request().newBuilder()
        // The bearer header is added only when an access token is stored.
        accessToken?.let { requestBuilder.addHeader("Authorization", "Bearer $accessToken") }
        requestBuilder.addHeader("Content-Type", "application/json")
        requestBuilder.addHeader("accept", "application/json")
        requestBuilder.addHeader("appBundle", "com.galtevik.elezaby")
        requestBuilder.addHeader("companyId", "69")
        requestBuilder.addHeader("accessFrom", "2")
        // The language header follows the locale currently set in Lingver, read on each request.
        val lang = Lingver.getInstance().language
        requestBuilder.addHeader("lang", lang)
        // Any storeId the caller set is removed first, so the request carries only the stored
        // branch, or no storeId when none is stored.
        requestBuilder.removeHeader("storeId")
        localData.getBranch()?.let {
            Timber.v("branch id:%s", it)
            requestBuilder.addHeader("storeId", it)
        }
        requestBuilder.url(originalUrl.build())
        return chain.proceed(requestBuilder.build())
    }
}
