/*
 * Declares Retrofit endpoints for settings: fetching a company setting by id, posting the FCM
 * token, and refreshing the auth token.
 */
package com.galtevik.ezaby.feature.app.setting.data.remote

import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.app.setting.data.model.SettingDT
import com.galtevik.ezaby.feature.user.auth.data.model.AuthTD
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface AppApi {

    @GET("company/{id}")
    suspend fun getSetting(@Path("id") id:String): ResponseWrapper<SettingDT?>

    @POST("users/updateUserFCM")
    suspend fun updateFcmToken(@Body data: Map<String, String>): Response<Any>

    /**
     * Returns a Retrofit Call, not a suspend result, so callers must execute or enqueue it.
     */
    @POST("users/refreshToken")
    fun updateRefreshToken(@HeaderMap map:Map<String, String>): Call<AuthTD>



}
