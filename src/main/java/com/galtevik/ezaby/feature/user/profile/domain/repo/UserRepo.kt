package com.galtevik.ezaby.feature.user.profile.domain.repo

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.auth.data.remote.request.EditeUserRequest
import com.galtevik.ezaby.feature.user.profile.domain.model.EditPassword
import com.galtevik.ezaby.feature.user.profile.domain.model.User
import kotlinx.coroutines.flow.Flow

interface UserRepo {
    fun syncUserProfile(): Flow<Resource<User>>
    /**
     * Emits User (null while none is stored) without Resource wrapping, so no loading or error
     * states.
     */
    fun getLocalUser(): Flow<User?>
    suspend fun getUser(): User?
    fun editProfile(data: EditeUserRequest): Flow<Resource<User>>
    /**
     * Takes Any, so this interface fixes no image type.
     */
    fun editProfileImage(data: Any): Flow<Resource<User>>
    fun changePassword(data: EditPassword): Flow<Resource<Any>>
}
