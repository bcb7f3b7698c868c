/*
 * Gives callers one injectable object for AppRepo's settings calls. Invoking it returns the
 * repository's settings stream unchanged, and the two suspend methods pass the language check and
 * the local-settings read straight through.
 */
package com.galtevik.ezaby.feature.app.setting.domain.usecase

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.app.setting.domain.model.Setting
import com.galtevik.ezaby.feature.app.setting.domain.repo.AppRepo

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class AppSettingUseCase @Inject constructor(private val appRepo: AppRepo) {

    operator fun invoke(): Flow<Resource<Setting>> = appRepo.getAppSetting()

    suspend fun hasLanguage() = appRepo.hasLanguage()

    suspend fun getLocalAppSetting() = appRepo.getAppLocalSetting()

}
