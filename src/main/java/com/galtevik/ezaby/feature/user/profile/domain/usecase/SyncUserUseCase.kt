package com.galtevik.ezaby.feature.user.profile.domain.usecase

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.profile.domain.model.User
import com.galtevik.ezaby.feature.user.profile.domain.repo.UserRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The field is named authRepo but holds a UserRepo; results arrive as Resource states.
 */
class SyncUserUseCase @Inject constructor(
    private val authRepo: UserRepo
) {
    operator fun invoke(): Flow<Resource<User>> = authRepo.syncUserProfile()
}
