/*
 * Room access to settings rows keyed by an integer id. Saving the same key twice leaves one row,
 * because REPLACE overwrites the first.
 */
package com.galtevik.ezaby.core.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galtevik.ezaby.feature.app.setting.data.model.SettingDT

@Dao
interface SettingDao {

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM SETTINGS WHERE id = :id")
    suspend fun getSetting(id: Int): SettingDT?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveSetting(settingDT: SettingDT)

    @Delete
    suspend fun deleteSetting(settingDT: SettingDT)

}
