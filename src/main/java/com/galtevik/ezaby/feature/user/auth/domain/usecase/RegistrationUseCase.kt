/*
 * Forwards a prepared RegistrationRequest to AuthRepo.registration, so building and validating the
 * request falls to the caller.
 */
package com.galtevik.ezaby.feature.user.auth.domain.usecase

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.auth.data.remote.request.RegistrationRequest
import com.galtevik.ezaby.feature.user.auth.domain.model.Auth
import com.galtevik.ezaby.feature.user.auth.domain.repo.AuthRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class RegistrationUseCase @Inject constructor(
    private val authRepo: AuthRepo
) {

    /**
     * The Flow is returned as is, and the Auth result is not mapped here.
     */
    operator fun invoke(data: RegistrationRequest): Flow<Resource<Auth>> =
        authRepo.registration(data)
}
