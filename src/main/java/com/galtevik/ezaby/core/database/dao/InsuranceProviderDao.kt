/*
 * Room access to the insurance_provider table. A list is saved with REPLACE by primary key, and
 * all rows are read back in no set order.
 */
package com.galtevik.ezaby.core.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galtevik.ezaby.feature.user.insurance.data.model.InsuranceProviderDT

@Dao
interface InsuranceProviderDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveProvider(item: List<InsuranceProviderDT>)

    @Query("SELECT * FROM insurance_provider")
    suspend fun getLocalProvider(): List<InsuranceProviderDT>

    /**
     * Only the rows that match the passed items are removed. Passing the result of
     * getLocalProvider empties the table.
     */
    @Delete
    suspend fun deleteAll(items: List<InsuranceProviderDT>)

}
