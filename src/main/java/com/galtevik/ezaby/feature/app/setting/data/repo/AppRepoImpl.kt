/*
 * Implements the settings repository by fetching company setting 69 from the network, caching the
 * raw model in the local database, and serving later reads from that cached row. The local getters
 * return null, or the EGP fallback, until a row for that id has been saved, as getAppSetting does
 * on success. updateFcm stores the token locally before sending it with the device id.
 */
package com.galtevik.ezaby.feature.app.setting.data.repo

import com.galtevik.ezaby.core.database.LocalData
import com.galtevik.ezaby.core.database.dao.SettingDao
import com.galtevik.ezaby.core.network.NetworkRemoteServiceCall
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.app.setting.data.model.SettingMapper
import com.galtevik.ezaby.feature.app.setting.data.remote.AppApi
import com.galtevik.ezaby.feature.app.setting.domain.model.Contact
import com.galtevik.ezaby.feature.app.setting.domain.model.Setting
import com.galtevik.ezaby.feature.app.setting.domain.model.ShareApp
import com.galtevik.ezaby.feature.app.setting.domain.repo.AppRepo
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class AppRepoImpl @Inject constructor(
    private val appApi: AppApi,
    private val mapper: SettingMapper,
    private val settingDao: SettingDao,
    private val localData: LocalData
) : AppRepo, NetworkRemoteServiceCall {
    override fun getAppSetting(): Flow<Resource<Setting>> = safeApiCallGenericFlow {
        // This id must match the 69 used by the local reads below, or they find no cached row.
        var result = appApi.getSetting("69")
        // A missing data field counts as failure: the server message, or a default text, is thrown
        // inside safeApiCallGenericFlow.
        return@safeApiCallGenericFlow result.data?.let { data ->
            settingDao.saveSetting(data)
            mapper.mapFromDomainModel(data)
        } ?: throw Exception(result.message ?: "error try again")
    }

    override suspend fun updateFcm(token: String): Resource<Any> = safeApiCallGenericResponse {
        // The token is stored before the request, so it is kept even if the request fails.
        localData.saveFCMToken(token)
        val deviceId = localData.getDeviceId()
        appApi.updateFcmToken(
            hashMapOf(
                "fcm_token" to token,
                "createdFrom" to "2",
                "customerDeviceToken" to deviceId.orEmpty()
            )
        )
    }

    override suspend fun getAppLocalSetting(): Setting? {
        val result = settingDao.getSetting(69)
        return if (result != null) {
            return mapper.mapFromDomainModel(result)
        } else {
            null
        }
    }

    override suspend fun getShareInfo(): ShareApp? {
        // This getter and the next each map the whole cached setting and keep only one part.
        val result = settingDao.getSetting(69)
        return if (result != null) {
            return mapper.mapFromDomainModel(result).shareApp
        } else {
            null
        }
    }

    override suspend fun getContactInfo(): Contact? {
        val result = settingDao.getSetting(69)
        return if (result != null) {
            return mapper.mapFromDomainModel(result).contact
        } else {
            null
        }
    }

    /**
     * Falls back to EGP both when nothing is cached and when the cached setting has no currency.
     */
    override suspend fun getCurrency(): String {
        val result = settingDao.getSetting(69)
        return if (result != null) {
            return mapper.mapFromDomainModel(result).currency ?: "EGP"
        } else {
            return "EGP"
        }
    }

    /**
     * True only for a stored, non-empty language; null and empty both count as unset.
     */
    override suspend fun hasLanguage(): Boolean = localData.getLanguage().isNullOrEmpty().not()
}
