/*
 * Ends the session through AuthRepo.logout. The Unit input exists only to fit the input type of
 * BaseUseCase.
 */
package com.galtevik.ezaby.feature.user.auth.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.auth.domain.model.Auth
import com.galtevik.ezaby.feature.user.auth.domain.repo.AuthRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class LogoutUseCase @Inject constructor(private val repo: AuthRepo) :
    BaseUseCase<Unit, Resource<Auth>> {

    /**
     * Whatever Auth the repository emits is passed through unchanged.
     */
    override fun execute(input: Unit): Flow<Resource<Auth>> = repo.logout()
}
