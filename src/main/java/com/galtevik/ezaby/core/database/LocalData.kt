/*
 * Contract for small key-value settings: the device ID, the access, FCM and refresh tokens, the
 * language, the branch, the magazine URL and version numbers for categories, brands and insurance.
 * Most writers are suspend, while several readers are plain functions, which lets them be called
 * outside a coroutine.
 */
package com.galtevik.ezaby.core.database

interface LocalData {
    suspend fun saveDeviceId(id: String?)
    suspend fun getDeviceId(): String?

    suspend fun saveAccessToken(token: String?)
    fun getAccessToken(): String?

    suspend fun saveFCMToken(token: String?)
    fun getFCMToken(): String?

    suspend fun saveRefreshToken(token: String?)
    suspend fun getRefreshToken(): String?

    suspend fun saveLanguage(lang: String?)
    fun getLanguage(): String?

    suspend fun saveBranch(id: String?)
    fun getBranch(): String?

    fun saveMagazineUrl(url: String?)
    fun getMagazineUrl(): String?

    fun saveVersionOfCategory(version: Int)
    fun getVersionOfCategory(): Int

    fun saveVersionOfBrands(version: Int)
    fun getVersionOfBrands(): Int

    fun saveVersionOfInsurance(version: Int)
    fun getVersionOfInsurance(): Int
}
