/*
 * Keeps the user's profile in step between the auth API and the local UserDao. Each remote call
 * that returns a user (sync, profile edit, image edit) first saves that user into the DAO and then
 * maps it with UserMapper into a User. getLocalUser maps DAO rows the same way, so its flow
 * reflects each saved update. Remote work runs inside the NetworkRemoteServiceCall helpers, and
 * each result comes back as a Flow of Resource.
 */
package com.galtevik.ezaby.feature.user.profile.data.repo

import android.graphics.Bitmap
import com.galtevik.ezaby.core.database.dao.UserDao
import com.galtevik.ezaby.core.network.NetworkRemoteServiceCall
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.utils.extention.bitmapToByteArray
import com.galtevik.ezaby.feature.user.auth.data.remote.api.AuthApi
import com.galtevik.ezaby.feature.user.auth.data.remote.request.EditeUserRequest
import com.galtevik.ezaby.feature.user.profile.data.mapper.ProfileAvatarMapper
import com.galtevik.ezaby.feature.user.profile.data.mapper.UserMapper
import com.galtevik.ezaby.feature.user.profile.domain.model.EditPassword
import com.galtevik.ezaby.feature.user.profile.domain.model.ProfileAvatar
import com.galtevik.ezaby.feature.user.profile.domain.model.User
import com.galtevik.ezaby.feature.user.profile.domain.repo.UserRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class UserRepoImpl @Inject constructor(
     val userMapper: UserMapper,
    private val authApi: AuthApi,
    private val userDao: UserDao, private val avtarMapper: ProfileAvatarMapper,

) : UserRepo, NetworkRemoteServiceCall {

    /**
     * When the response data is null, nothing is saved and the block throws instead of returning a
     * null User.
     */
    override fun syncUserProfile(): Flow<Resource<User>> {
        return safeApiCallGenericFlow {
            val result = authApi.syncProfile().apply {
                data?.let { userDao.saveUser(it) }
            }.data?.let {
                userMapper.mapFromDomainModel(it)
            } ?: throw Exception("please login first")
            result
        }
    }



    /**
     * One-shot read of the cached user; returns null when the DAO has no user.
     */
    override suspend fun getUser(): User? {
        return userDao.getUser()?.let {
            userMapper.mapFromDomainModel(it)
        }
    }

    override fun getLocalUser(): Flow<User?> {
        return userDao.getUserFlow().map {
            it?.let { userMapper.mapFromDomainModel(it) }
             }
    }

    /**
     * Follows the same save-then-map path as syncUserProfile, and throws the same message when the
     * response has no data.
     */
    override fun editProfile(data: EditeUserRequest): Flow<Resource<User>> {
        return safeApiCallGenericFlow {
            val result = authApi.editProfile(data).apply{
                this.data?.let { userDao.saveUser(it) }
            }.data?.let {
                userMapper.mapFromDomainModel(it)
            } ?: throw Exception("please login first")
            result
        }
    }

    /**
     * The type of data picks the upload. A ProfileAvatar becomes a text body built from the mapped
     * value. A Bitmap becomes a JPEG multipart part named image. Any other type leaves both parts
     * null, and both are still passed to the API.
     */
    override fun editProfileImage(data: Any): Flow<Resource<User>> {
        val avatarImg= (data as? ProfileAvatar)?.let{ avtarMapper.mapToDomainModel(it)  }
        val imageImg = (data as? Bitmap)?.let { bitmap ->
            val body = bitmap.bitmapToByteArray().toRequestBody("image/jpeg".toMediaTypeOrNull())
            MultipartBody.Part.createFormData("image", "image", body)
        }

        return safeApiCallGenericFlow {
            val result = authApi.editProfileImage( avatarImg?.value?.toRequestBody() , imageImg).apply{
                this.data?.let { userDao.saveUser(it) }
            }.data?.let {
                userMapper.mapFromDomainModel(it)
            } ?: throw Exception("fail in update")
            result
        }
    }

    /**
     * Sends the old and new passwords in a map keyed old_password and password. Unlike the other
     * edits, nothing is saved to the DAO here.
     */
    override fun changePassword(data: EditPassword): Flow<Resource<Any>> {
        return safeApiCallGenericResponseFlow {
            authApi.changePassword(
                hashMapOf(
                    "old_password" to data.oldPassword,
                    "password" to data.newPassword
                )
            )
        }
    }






}
