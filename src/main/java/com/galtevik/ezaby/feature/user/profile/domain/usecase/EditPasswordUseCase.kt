/*
 * Exposes password change as a callable object: invoking it hands the EditPassword model to
 * UserRepo.changePassword and returns that repository flow of Resource states unchanged.
 */
package com.galtevik.ezaby.feature.user.profile.domain.usecase

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.profile.domain.model.EditPassword
import com.galtevik.ezaby.feature.user.profile.domain.repo.UserRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class EditPasswordUseCase @Inject constructor(
    private val userRepo: UserRepo
) {
    operator fun invoke(data: EditPassword): Flow<Resource<Any>> = userRepo.changePassword(data)
}
