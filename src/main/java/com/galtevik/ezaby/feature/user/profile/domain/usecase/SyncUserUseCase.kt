/*
 * Takes no input and adds no logic of its own: invoking it returns the flow from syncUserProfile
 * unchanged, so every repository emission reaches the collector directly.
 */
package com.galtevik.ezaby.feature.user.profile.domain.usecase

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.profile.domain.model.User
import com.galtevik.ezaby.feature.user.profile.domain.repo.UserRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Syncs the profile through UserRepo; results arrive as Resource states.
 */
class SyncUserUseCase @Inject constructor(
    private val userRepo: UserRepo
) {
    operator fun invoke(): Flow<Resource<User>> = userRepo.syncUserProfile()
}
