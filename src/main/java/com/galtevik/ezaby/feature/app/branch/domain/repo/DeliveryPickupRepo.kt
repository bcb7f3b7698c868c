package com.galtevik.ezaby.feature.app.branch.domain.repo

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.app.branch.data.model.BranchDT
import com.galtevik.ezaby.feature.app.branch.domain.model.Branch
import com.galtevik.ezaby.feature.app.branch.domain.model.Coordinate
import com.galtevik.ezaby.feature.app.branch.domain.model.DeliverCycle
import com.galtevik.ezaby.feature.app.branch.domain.model.LocationSearch
import kotlinx.coroutines.flow.Flow

/**
 * Holds the chosen delivery or pickup cycle and the branch lookups behind it. Cycle reads and
 * writes are suspend calls. Network lookups return a Flow of Resource values, so callers see
 * status and result on the stream. savePickupCycle accepts a null location, which the area-based
 * pickup path always passes.
 */
interface DeliveryPickupRepo {

    // === Delivery Cycle ===

    /**
     * Get delivery/pickup cycle
     */
    suspend fun getDeliveryCycle(): DeliverCycle?

    /**
     * Save delivery cycle
     */
    suspend fun saveDeliveryCycle(branch: BranchDT, location: Coordinate?)

    /**
     * Update delivery/pickup cycle
     */
    suspend fun updateDeliveryCycle(isDelivery: Boolean, branch: Branch? = null, coordinate: Coordinate? = null)

    /**
     * Get delivery/pickup cycle as a flow
     */
    fun getDeliveryCycleAsync(): Flow<DeliverCycle?>

    // === Delivery specific ===

    /**
     * Check delivery location
     */
    fun checkDeliveryLocation(lat: Double, lng: Double): Flow<Resource<ResponseWrapper<Branch?>>>

    // === Pickup specific ===

    /**
     * Get pickup branches by location
     */
    fun pickupBranchesByLocation(lat: Double, lng: Double): Flow<Resource<ResponseWrapper<List<Branch>?>>>

    /**
     * Save pickup cycle
     */
    suspend fun savePickupCycle(branch: Branch, location: Coordinate?)

    /**
     * Get pickup branches by area
     */
    fun pickupBranchesByArea(id: Int): Flow<Resource<ResponseWrapper<List<Branch>?>>>

    /**
     * Search for locations in an area
     */
    fun searchInArea(query: String): Flow<Resource<List<LocationSearch>>>
}
