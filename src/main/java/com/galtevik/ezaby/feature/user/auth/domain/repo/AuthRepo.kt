/*
 * Declares the auth operations that the use cases call: password, social and OTP login,
 * registration, and session and account actions. Most members return a Flow of Resource.
 * hasUserSession is the only suspend member, and it returns a plain Boolean instead.
 */
package com.galtevik.ezaby.feature.user.auth.domain.repo

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.auth.data.remote.request.ChangePasswordRequest
import com.galtevik.ezaby.feature.user.auth.data.remote.request.LoginRequest
import com.galtevik.ezaby.feature.user.auth.data.remote.request.RegistrationRequest
import com.galtevik.ezaby.feature.user.auth.data.remote.request.SocialLoginRequest
import com.galtevik.ezaby.feature.user.auth.data.remote.request.VerifyOtpRequest
import com.galtevik.ezaby.feature.user.auth.domain.model.Auth
import com.galtevik.ezaby.feature.user.profile.domain.model.ProfileData
import com.galtevik.ezaby.feature.user.profile.domain.model.User
import kotlinx.coroutines.flow.Flow

interface AuthRepo {
    fun login(data: LoginRequest): Flow<Resource<Auth>>
    fun loginByGoogle(data: SocialLoginRequest): Flow<Resource<Auth>>
    fun loginByFacebook(data: SocialLoginRequest): Flow<Resource<Auth>>
    fun registration(data: RegistrationRequest): Flow<Resource<Auth>>
    fun logout(): Flow<Resource<Auth>>
    suspend fun hasUserSession(): Boolean
    fun deleteAccount(): Flow<Resource<Auth>>
    fun getProfileData(): Flow<Resource<ProfileData>>

    /**
     * forgetPassword, sendOtp and changePasswordOfForgetPassword emit Resource<Any>, so callers
     * get no typed payload from them.
     */
    fun forgetPassword(phone: String): Flow<Resource<Any>>
    fun sendOtp(phone: String): Flow<Resource<Any>>
    /**
     * Unlike the other OTP calls, verification yields a User rather than an untyped result.
     */
    fun verifyOtp(data: VerifyOtpRequest): Flow<Resource<User>>
    fun changePasswordOfForgetPassword(data: ChangePasswordRequest): Flow<Resource<Any>>
    fun createSession(): Flow<Resource<Auth>>
}
