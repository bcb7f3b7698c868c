/*
 * Checks an OTP by passing the VerifyOtpRequest to AuthRepo.verifyOtp; the Flow carries a Resource
 * of User.
 */
package com.galtevik.ezaby.feature.user.auth.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.auth.data.remote.request.VerifyOtpRequest
import com.galtevik.ezaby.feature.user.auth.domain.repo.AuthRepo
import com.galtevik.ezaby.feature.user.profile.domain.model.User
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class VerifyOtpUseCase @Inject constructor(
    private val authRepo: AuthRepo
) : BaseUseCase<VerifyOtpRequest, Resource<User>> {

    /**
     * Nothing is validated here. A blank code reaches the repository unless the caller checks it
     * first, for example with SendOtpUseCase.checkValidation.
     */
    override fun execute(input: VerifyOtpRequest): Flow<Resource<User>> =
        authRepo.verifyOtp(input)
}
