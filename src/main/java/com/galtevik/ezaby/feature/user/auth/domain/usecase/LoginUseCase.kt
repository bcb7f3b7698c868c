/*
 * Builds a LoginRequest from the username and password and hands it to AuthRepo.login.
 */
package com.galtevik.ezaby.feature.user.auth.domain.usecase

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.auth.data.remote.request.LoginRequest
import com.galtevik.ezaby.feature.user.auth.domain.model.Auth
import com.galtevik.ezaby.feature.user.auth.domain.repo.AuthRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class LoginUseCase @Inject constructor(
    private val authRepo: AuthRepo
) {
    operator fun invoke(username: String, password: String): Flow<Resource<Auth>> {
        // Argument order matters: username fills the first LoginRequest parameter and password the
        // second.
        val data = LoginRequest(username, password)
        return authRepo.login(data)
    }
}
