/*
 * Applies a new password at the end of the forgot-password flow by passing the request straight to
 * changePasswordOfForgetPassword.
 */
package com.galtevik.ezaby.feature.user.auth.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.auth.data.remote.request.ChangePasswordRequest
import com.galtevik.ezaby.feature.user.auth.domain.repo.AuthRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ChangePasswordUseCase @Inject constructor(
    private val authRepo: AuthRepo
) : BaseUseCase<ChangePasswordRequest, Resource<Any>> {

    /**
     * Nothing is validated here, so any checks on the request must happen before execute.
     */
    override fun execute(input: ChangePasswordRequest): Flow<Resource<Any>> =
        authRepo.changePasswordOfForgetPassword(input)

}
