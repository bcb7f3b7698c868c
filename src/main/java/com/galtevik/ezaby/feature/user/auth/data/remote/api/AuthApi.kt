/*
 * Declares the Retrofit endpoints for signing in, registering, guest sessions, logout, account
 * deletion, passwords and profile data, all as suspend functions called from coroutines. Calls
 * returning AuthTD or ResponseWrapper throw on a non-2xx reply, while those returning
 * Response<Any> hand every status back for the caller to check with isSuccessful.
 */
package com.galtevik.ezaby.feature.user.auth.data.remote.api

import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.user.auth.data.model.AuthTD
import com.galtevik.ezaby.feature.user.auth.data.remote.request.ChangePasswordRequest
import com.galtevik.ezaby.feature.user.auth.data.remote.request.EditeUserRequest
import com.galtevik.ezaby.feature.user.auth.data.remote.request.LoginRequest
import com.galtevik.ezaby.feature.user.auth.data.remote.request.RegistrationRequest
import com.galtevik.ezaby.feature.user.auth.data.remote.request.SocialLoginRequest
import com.galtevik.ezaby.feature.user.auth.data.remote.request.VerifyOtpRequest
import com.galtevik.ezaby.feature.user.profile.data.model.ProfileDataDT
import com.galtevik.ezaby.feature.user.profile.data.model.UserDT
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface AuthApi {

    /**
     * Shares SocialLoginRequest with the Google call below; the path, not the body type, picks the
     * provider.
     */
    @POST("users/faceBookAuth")
    suspend fun loginByFacebook(@Body data: SocialLoginRequest): AuthTD

    @POST("users/googleAuth")
    suspend fun loginByGoogle(@Body data: SocialLoginRequest): AuthTD

    /** Login By Phone  */
    @POST("phoneOtp")
    suspend fun sendOtp(@Body data: HashMap<String?, String?>): Response<Any>

    /**
     * Unlike login, this returns a ResponseWrapper of UserDT rather than AuthTD.
     */
    @POST("checkOtp")
    suspend fun verifyOtp(@Body data: VerifyOtpRequest):ResponseWrapper<UserDT>

    @POST("register")
    suspend fun register(@Body data: RegistrationRequest): AuthTD

    @GET("users/data")
    suspend fun syncProfile(): ResponseWrapper<UserDT>

    /**
     * Retrofit skips null parts, so either the avatar text part or the image file may be sent
     * alone.
     */
    @Multipart
    @POST("users/edit-image")
    suspend fun editProfileImage(
        @Part("avatar") avatar: RequestBody? = null,
        @Part image: MultipartBody.Part? = null
    ): ResponseWrapper<UserDT>

    @GET("users/profile")
    suspend fun getProfileData(): ResponseWrapper<ProfileDataDT>

    /**
     * The header map defaults to empty; Retrofit rejects null keys or values in it despite the
     * nullable types.
     */
    @POST("guest")
    suspend fun createGuestSession(
        @Body data: HashMap<String?, String?>,
        @HeaderMap header: MutableMap<String?, String?> = HashMap()
    ): AuthTD

    @POST("users/logout")
    suspend fun logout(@Body data: HashMap<String?, String?>): AuthTD

    @POST("login")
    suspend fun login(@Body data: LoginRequest): AuthTD

    @POST("editpassword")
    suspend fun changePassword(@Body data: Map<String?, String?>): Response<Any>

    /** Forget Password  */
    @GET("forgetpassword/validatephone")
    suspend fun forgetPassword(@Query("phone") data: String): Response<Any>

    /**
     * ChangePasswordRequest has no SerializedName, so its JSON keys are phone and password.
     */
    @POST("changeforgetpassword")
    suspend fun createPassword(@Body data: ChangePasswordRequest): Response<Any>

    @POST("users/delete-account")
    suspend fun deleteAccount(@Body data: HashMap<String?, String?>): AuthTD

    @POST("users/edit")
    suspend fun editProfile(@Body data: EditeUserRequest): ResponseWrapper<UserDT>
}
