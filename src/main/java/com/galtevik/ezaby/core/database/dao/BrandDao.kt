/*
 * Room access to the brand table. Saving replaces rows by primary key, reading returns every row,
 * and deleting touches only the given items.
 */
package com.galtevik.ezaby.core.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galtevik.ezaby.feature.app.brand.data.model.BrandDT

@Dao
interface BrandDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveBrands(item: List<BrandDT>)

    @Query("SELECT * FROM brand")
    suspend fun getLocalBrands(): List<BrandDT>

    /**
     * Rows not in the passed list stay in the table.
     */
    @Delete
    suspend fun deleteAll(items: List<BrandDT>)

}
