/*
 * Room access to the user table, read as at most one row.
 */
package com.galtevik.ezaby.core.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galtevik.ezaby.feature.user.profile.data.model.UserDT

import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {

    /**
     * Null when the table is empty, for example after deleteUser. The flow variant emits again on
     * every change to the table, so observers see null once the row is deleted.
     */
    @Query("SELECT * FROM user LIMIT 1")
    suspend fun getUser(): UserDT?

    @Query("SELECT * FROM user LIMIT 1")
    fun getUserFlow(): Flow<UserDT?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveUser(user: UserDT)

    @Delete
    suspend fun deleteUser(user: UserDT)

}
