/*
 * Exposes session creation and the session check from AuthRepo. invoke returns a Flow, while
 * hasUserSession must be called from a coroutine.
 */
package com.galtevik.ezaby.feature.user.auth.domain.usecase

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.auth.domain.model.Auth
import com.galtevik.ezaby.feature.user.auth.domain.repo.AuthRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class CreateUserSession @Inject constructor(
    private val repo: AuthRepo
) {
    operator fun invoke(): Flow<Resource<Auth>> = repo.createSession()

    suspend fun hasUserSession(): Boolean = repo.hasUserSession()
}
