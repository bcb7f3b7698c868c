/*
 * Fetches profile data through AuthRepo rather than UserRepo, returning the flow of
 * Resource<ProfileData> from getProfileData unchanged; invoking it takes no arguments.
 */
package com.galtevik.ezaby.feature.user.profile.domain.usecase

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.auth.domain.repo.AuthRepo
import com.galtevik.ezaby.feature.user.profile.domain.model.ProfileData
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ProfileDataUseCase @Inject constructor(
    private val authRepo: AuthRepo
) {
    operator fun invoke(): Flow<Resource<ProfileData>> = authRepo.getProfileData()
}
