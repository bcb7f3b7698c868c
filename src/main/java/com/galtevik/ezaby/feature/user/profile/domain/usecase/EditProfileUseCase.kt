/*
 * Callable wrapper that passes an EditeUserRequest to UserRepo.editProfile and returns its flow of
 * Resource<User>; this profile use case takes its request type from the auth data layer.
 */
package com.galtevik.ezaby.feature.user.profile.domain.usecase

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.auth.data.remote.request.EditeUserRequest
import com.galtevik.ezaby.feature.user.profile.domain.model.User
import com.galtevik.ezaby.feature.user.profile.domain.repo.UserRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class EditProfileUseCase @Inject constructor(
    private val userRepo: UserRepo
) {
    operator fun invoke(data: EditeUserRequest): Flow<Resource<User>> = userRepo.editProfile(data)
}
