/*
 * Room access to one delivery cycle record and a list of work times. To swap the whole work-times
 * list, call deleteAllTimes before saveDeliveryTimes: REPLACE only overwrites rows with matching
 * keys, so rows missing from the new list would stay.
 */
package com.galtevik.ezaby.core.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galtevik.ezaby.feature.app.branch.data.model.DeliveryCycleDT
import com.galtevik.ezaby.feature.app.branch.data.model.WorkTimesDT

import kotlinx.coroutines.flow.Flow

@Dao
interface BranchDao {

    /**
     * Both the one-shot read and the flow read only the row whose id is 1, and give null when it
     * is absent. The flow emits again whenever delivery_cycle changes, including null after
     * deleteDeliveryCycle.
     */
    @Query("SELECT * FROM delivery_cycle WHERE id = 1")
    suspend fun getDeliveryCycle(): DeliveryCycleDT?

    @Query("SELECT * FROM delivery_cycle WHERE id = 1")
    fun getDeliveryCycleFlow(): Flow<DeliveryCycleDT?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveDeliveryCycle(deliveryCycleDT: DeliveryCycleDT)

    @Query("DELETE FROM work_times")
    suspend fun deleteAllTimes()

    @Delete
    suspend fun deleteDeliveryCycle(deliveryCycleDT: DeliveryCycleDT)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveDeliveryTimes(timesDT: List<WorkTimesDT>)

    /**
     * Rows come back in ascending start order, so callers can take them as a time sequence.
     */
    @Query("SELECT * FROM work_times ORDER BY start ASC")
    suspend fun getAllTimes(): List<WorkTimesDT>

}
