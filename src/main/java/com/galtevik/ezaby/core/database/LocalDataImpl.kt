/*
 * Implements LocalData on one SharedPreferences instance passed in through the constructor. Each
 * save writes a single key through edit().apply(), and the matching get reads that same key back.
 * apply() updates memory at once and writes to disk in the background, so a get right after a save
 * already sees the new value even if the file is not written yet. String values default to null
 * and version numbers default to 0 when nothing has been saved.
 */
package com.galtevik.ezaby.core.database

import android.content.SharedPreferences
import javax.inject.Inject

class LocalDataImpl @Inject constructor(private val sharedPreferences: SharedPreferences) :
    LocalData {

    override suspend fun saveDeviceId(id: String?) {
        // Passing null to putString removes the key, so a later getDeviceId returns null.
        sharedPreferences.edit().putString(DEVICE_ID, id).apply()
    }

    override suspend fun getDeviceId(): String? {
        return sharedPreferences.getString(DEVICE_ID, null)
    }

    override suspend fun saveAccessToken(token: String?) {
        sharedPreferences.edit().putString(ACCESS_TOKEN, token).apply()
    }

    override fun getAccessToken(): String? {
        return sharedPreferences.getString(ACCESS_TOKEN, null)
    }

    override suspend fun saveFCMToken(token: String?) {
        sharedPreferences.edit().putString(fcm, token).apply()
    }

    override fun getFCMToken(): String? {
        return sharedPreferences.getString(fcm, null)
    }

    override suspend fun saveRefreshToken(token: String?) {
        sharedPreferences.edit().putString(REFRESH_TOKEN, token).apply()
    }

    override suspend fun getRefreshToken(): String? {
        return sharedPreferences.getString(REFRESH_TOKEN, null)
    }

    override suspend fun saveLanguage(lang: String?) {
        sharedPreferences.edit().putString(LANGUAGE, lang).apply()
    }

    override fun getLanguage(): String? {
        return sharedPreferences.getString(LANGUAGE, null)
    }

    override suspend fun saveBranch(id: String?) {
        sharedPreferences.edit().putString(BRANCH, id).apply()
    }

    override fun getBranch(): String? {
        return sharedPreferences.getString(BRANCH, null)
    }

    override fun saveMagazineUrl(url: String?) {
        sharedPreferences.edit().putString(MAGAZINE, url).apply()
    }

    override fun getMagazineUrl(): String? {
        return sharedPreferences.getString(MAGAZINE, null)
    }

    /**
     * These keys must only be written with putInt, because getInt on a key that holds a String
     * throws ClassCastException.
     */
    override fun saveVersionOfCategory(version: Int) {
        sharedPreferences.edit().putInt(categoryVersion, version).apply()
    }

    override fun getVersionOfCategory(): Int {
        // Returns 0 until saveVersionOfCategory has stored a value.
        return sharedPreferences.getInt(categoryVersion, 0)
    }

    override fun saveVersionOfBrands(version: Int) {
        sharedPreferences.edit().putInt(brandVersion, version).apply()
    }

    override fun getVersionOfBrands(): Int {
        return sharedPreferences.getInt(brandVersion, 0)
    }

    override fun saveVersionOfInsurance(version: Int) {
        sharedPreferences.edit().putInt(providerVersion, version).apply()
    }

    override fun getVersionOfInsurance(): Int {
        return sharedPreferences.getInt(providerVersion, 0)
    }

    /**
     * Each save/get pair shares one of these key names. Renaming a key orphans any value already
     * stored under the old name.
     */
    companion object {
        const val DEVICE_ID = "DEVICE_ID"
        const val ACCESS_TOKEN = "ACCESS_TOKEN"
        const val REFRESH_TOKEN = "REFRESH_TOKEN"
        const val LANGUAGE = "LANGUAGE"
        const val BRANCH = "BRANCH"
        const val MAGAZINE = "MAGAZINE"
        const val categoryVersion = "CATEGORY_V"
        const val brandVersion = "BRAND_V"
        const val providerVersion = "PROVIDER_V"
        const val fcm = "FCM_TOKEN"
    }

}
