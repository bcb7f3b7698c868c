/*
 * Forwards a profile image payload of any type to UserRepo.editProfileImage and returns its flow,
 * whose Resource states carry the updated User on success.
 */
package com.galtevik.ezaby.feature.user.profile.domain.usecase

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.profile.domain.model.User
import com.galtevik.ezaby.feature.user.profile.domain.repo.UserRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class EditProfileImageUseCase @Inject constructor(
    private val userRepo: UserRepo
) {
    operator fun invoke(data: Any): Flow<Resource<User>> = userRepo.editProfileImage(data)
}
