/*
 * Exposes login, social login, registration, OTP, password, logout, account deletion and profile
 * calls as flows of Resource, each built by passing a suspend block to safeApiCallGenericFlow or
 * safeApiCallGenericResponseFlow. Blocks that receive auth data first pass it to updateUserSession
 * to store its tokens in localData. Login, social login and registration then cache the returned
 * user in userDao. The three login paths also sync the cart and, when an FCM token is stored, send
 * it through appRepo. Logout and account deletion remove the cached user and clear cartDao.
 */
package com.galtevik.ezaby.feature.user.auth.data.repo

import com.galtevik.ezaby.core.database.LocalData
import com.galtevik.ezaby.core.database.dao.UserDao
import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.core.network.NetworkConstant
import com.galtevik.ezaby.core.network.NetworkRemoteServiceCall
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.app.setting.domain.repo.AppRepo
import com.galtevik.ezaby.feature.checkout.cart.data.local.CartDao
import com.galtevik.ezaby.feature.checkout.cart.domain.repo.CartRepo
import com.galtevik.ezaby.feature.user.auth.data.model.AuthTD
import com.galtevik.ezaby.feature.user.auth.data.model.mapper.AuthMapper
import com.galtevik.ezaby.feature.user.auth.data.remote.api.AuthApi
import com.galtevik.ezaby.feature.user.auth.data.remote.request.ChangePasswordRequest
import com.galtevik.ezaby.feature.user.auth.data.remote.request.LoginRequest
import com.galtevik.ezaby.feature.user.auth.data.remote.request.RegistrationRequest
import com.galtevik.ezaby.feature.user.auth.data.remote.request.SocialLoginRequest
import com.galtevik.ezaby.feature.user.auth.data.remote.request.VerifyOtpRequest
import com.galtevik.ezaby.feature.user.auth.domain.model.Auth
import com.galtevik.ezaby.feature.user.auth.domain.repo.AuthRepo
import com.galtevik.ezaby.feature.user.profile.data.mapper.UserMapper
import com.galtevik.ezaby.feature.user.profile.data.model.mapToModel
import com.galtevik.ezaby.feature.user.profile.domain.model.ProfileData
import com.galtevik.ezaby.feature.user.profile.domain.model.User
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

/**
 * Combines the remote auth API with local token storage, the user table and the cart, so a caller
 * gets one flow per auth action.
 */
class AuthRepoImpl @Inject constructor(
    private val authApi: AuthApi,
    private val userDao: UserDao,
    private val authMapper: AuthMapper,
    private val localData: LocalData,
    private val userMapper: UserMapper,
    private val cartDao: CartDao,
    private val cartRepo: CartRepo,
    private val appRepo: AppRepo
) : AuthRepo, NetworkRemoteServiceCall {

    /**
     * runBlocking blocks the calling thread until the device id is read. A null or empty id
     * returns a flow that emits one NO_DEVICE_TOKEN error, and no request is made.
     */
    override fun createSession(): Flow<Resource<Auth>> {
        val deviceToken: String? = runBlocking { localData.getDeviceId() }

        if (deviceToken.isNullOrEmpty()){
            return flow { emit(Resource.Error(APIError(code = NetworkConstant.NO_DEVICE_TOKEN, message = "no device token"))) }
        }

        return safeApiCallGenericFlow {
            // The device id is sent as customer_id to open a guest session.
            val authData = authApi.createGuestSession(hashMapOf("customer_id" to deviceToken))
            updateUserSession(authData)
            authMapper.mapFromDomainModel(authData)
        }
    }

    /**
     * Only a non-empty token is written, so a response with a null or empty token leaves the
     * stored value as it was.
     */
    private suspend fun updateUserSession(data: AuthTD) {
        if (!data.accessToken.isNullOrEmpty())
            localData.saveAccessToken(data.accessToken)
        if (!data.refreshToken.isNullOrEmpty())
            localData.saveRefreshToken(data.refreshToken)
    }

    /**
     * A session counts as present whenever a non-empty access token is stored, whether it came
     * from a guest session or from a login.
     */
    override suspend fun hasUserSession(): Boolean {
        return !localData.getAccessToken().isNullOrEmpty()
    }

    /**
     * Tokens are stored before the user is cached, the cart is synced and the FCM token is sent. A
     * failure in any of those steps happens inside the wrapped block, so the mapped Auth is not
     * returned.
     */
    override fun login(data: LoginRequest): Flow<Resource<Auth>> {
        return safeApiCallGenericFlow {
            val authData = authApi.login(data)
            updateUserSession(authData)

            authData.user?.also {
                userDao.saveUser(it)
            }
            cartRepo.syncCartItemsAfter()
            localData.getFCMToken()?.let { token -> appRepo.updateFcm(token) }

            authMapper.mapFromDomainModel(authData)
        }
    }

    /**
     * This follows the same steps as login, but against the Facebook endpoint.
     */
    override fun loginByFacebook(data: SocialLoginRequest): Flow<Resource<Auth>> {
        return safeApiCallGenericFlow {
            val authData = authApi.loginByFacebook(data)
            updateUserSession(authData)

            authData.user?.also {
                userDao.saveUser(it)
            }
            cartRepo.syncCartItemsAfter()
            localData.getFCMToken()?.let { token -> appRepo.updateFcm(token) }

            authMapper.mapFromDomainModel(authData)
        }
    }

    /**
     * This follows the same steps as login, but against the Google endpoint.
     */
    override fun loginByGoogle(data: SocialLoginRequest): Flow<Resource<Auth>> {
        return safeApiCallGenericFlow {
            val authData = authApi.loginByGoogle(data)
            updateUserSession(authData)

            authData.user?.also {
                userDao.saveUser(it)
            }
            cartRepo.syncCartItemsAfter()
            localData.getFCMToken()?.let { token -> appRepo.updateFcm(token) }

            authMapper.mapFromDomainModel(authData)
        }
    }

    /**
     * This matches login except that it does not sync the cart after storing tokens and the user.
     */
    override fun registration(data: RegistrationRequest): Flow<Resource<Auth>> {
        return safeApiCallGenericFlow {
            val authData = authApi.register(data)
            updateUserSession(authData)

            authData.user?.also {
                userDao.saveUser(it)
            }
            localData.getFCMToken()?.let { token -> appRepo.updateFcm(token) }
            authMapper.mapFromDomainModel(authData)
        }
    }

    override fun sendOtp(phone: String): Flow<Resource<Any>> {
        return safeApiCallGenericResponseFlow {
            // The check runs inside the wrapped block, so a blank phone is thrown there before any
            // request is sent.
            if (phone.isBlank()){
                throw Exception("please enter phone")
            }
            // Only the exact substring "eg,EG" is replaced. For example, "eg,EG123" becomes
            // "EG123", while "eg123" is sent unchanged.
            authApi.sendOtp(hashMapOf("phone" to phone.replace("eg,EG", "EG")))
        }
    }

    override fun verifyOtp(data: VerifyOtpRequest): Flow<Resource<User>> {
        return safeApiCallGenericFlow {
            // The OTP is checked before the phone, so when both are blank the OTP message is the
            // one thrown.
            if (data.otp.isBlank()){
                throw Exception("please enter otp")
            }
            if (data.phone.isBlank()){
                throw Exception("please enter phone")
            }
            val response = authApi.verifyOtp(data.copy(phone = data.phone.replace("eg,EG", "EG")))
            // With no data in the response, the server's message becomes the thrown exception's
            // message.
            if (response.data == null) throw Exception(response.message)

            // The verified user overwrites the cache only when a user is already cached. With no
            // cached user, the result is mapped and returned but not stored.
            val user = userDao.getUser()
            if (user != null)
                userDao.saveUser(response.data)

            userMapper.mapFromDomainModel(response.data)
        }
    }

    override fun forgetPassword(phone: String): Flow<Resource<Any>> {
        return safeApiCallGenericResponseFlow {
            authApi.forgetPassword(phone)
        }
    }

    override fun changePasswordOfForgetPassword(data: ChangePasswordRequest): Flow<Resource<Any>> {
        return safeApiCallGenericResponseFlow {
            authApi.createPassword(data)
        }
    }

    override fun logout(): Flow<Resource<Auth>> {
        return safeApiCallGenericFlow {
            // A missing device id is sent as an empty customer_id rather than failing.
            val authData = authApi.logout(hashMapOf("customer_id" to (localData.getDeviceId() ?: "")))
            userDao.getUser()?.also { userDao.deleteUser(it) }
            // Any tokens in the logout response are stored after the cached user is deleted. Empty
            // tokens leave the current ones in place, as updateUserSession shows.
            updateUserSession(authData)

            // Local cart rows are cleared before the sync, so the sync starts with no local items.
            cartDao.deleteAll()
            cartRepo.syncCartItemsAfter()

            authMapper.mapFromDomainModel(authData)
        }
    }

    /**
     * This follows the same steps as logout, except that it only clears the cart and does not sync
     * it.
     */
    override fun deleteAccount(): Flow<Resource<Auth>> {
        return safeApiCallGenericFlow {
            val authData = authApi.deleteAccount(hashMapOf("customer_id" to (localData.getDeviceId() ?: "")))
            userDao.getUser()?.also { userDao.deleteUser(it) }
            updateUserSession(authData)

            cartDao.deleteAll()

            authMapper.mapFromDomainModel(authData)
        }
    }

    override fun getProfileData(): Flow<Resource<ProfileData>> {
        return safeApiCallGenericFlow {
            // When the response has no data, a ProfileData(0, 0, 0) is returned instead of an
            // error.
            authApi.getProfileData().data?.mapToModel()?:
            ProfileData(0, 0, 0)
        }
    }
}
