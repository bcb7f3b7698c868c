/*
 * Starts password recovery by sending the given phone string to AuthRepo.forgetPassword without
 * any format check.
 */
package com.galtevik.ezaby.feature.user.auth.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.auth.domain.repo.AuthRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ValidForgetPasswordUseCase @Inject constructor(private val authRepo: AuthRepo) :
    BaseUseCase<String, Resource<Any>> {

    /**
     * The result type is Resource<Any>, so callers can't read a typed payload.
     */
    override fun execute(input: String): Flow<Resource<Any>> = authRepo.forgetPassword(input)
}
