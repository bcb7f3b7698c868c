/*
 * Declares the app-settings data contract: a settings stream wrapped in Resource states, cached
 * local settings, language and currency lookups, share and contact details, and push-token upload.
 */
package com.galtevik.ezaby.feature.app.setting.domain.repo

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.app.setting.domain.model.Contact
import com.galtevik.ezaby.feature.app.setting.domain.model.Setting
import com.galtevik.ezaby.feature.app.setting.domain.model.ShareApp

import kotlinx.coroutines.flow.Flow

interface AppRepo {
    fun getAppSetting(): Flow<Resource<Setting>>
    suspend fun hasLanguage(): Boolean
    suspend fun getAppLocalSetting(): Setting?
    suspend fun updateFcm(token: String): Resource<Any>
    suspend fun getCurrency(): String
    suspend fun getShareInfo(): ShareApp?
    suspend fun getContactInfo(): Contact?
}
