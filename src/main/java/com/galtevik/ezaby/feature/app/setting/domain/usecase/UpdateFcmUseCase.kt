/*
 * Wraps the one-shot push-token upload in a cold stream that reports loading first and then the
 * repository's result. Nothing runs until the stream is collected.
 */
package com.galtevik.ezaby.feature.app.setting.domain.usecase

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.app.setting.domain.repo.AppRepo

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpdateFcmUseCase @Inject constructor(private val appRepo: AppRepo) {

    operator fun invoke(token: String): Flow<Resource<Any>> = flow {

        emit(Resource.Loading())

        emit(appRepo.updateFcm(token))

    }
}
