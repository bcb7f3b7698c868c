/*
 * Looks up delivery and pickup branches through DeliveryApi and keeps one selected cycle locally:
 * a branch, optional coordinates and a flag for delivery or pickup. Each remote method passes its
 * call as a lambda to safeApiCallGenericFlow and turns API data models into domain models through
 * the mappers. Local state lives in three places: the branch id in LocalData, a separate table of
 * times in BranchDao, and the cycle row in BranchDao. The save and update methods clear the times
 * table before writing new times. The read methods load the times table and attach it to the
 * stored branch before mapping.
 */
package com.galtevik.ezaby.feature.app.branch.data.repo

import com.galtevik.ezaby.core.database.LocalData
import com.galtevik.ezaby.core.database.dao.BranchDao
import com.galtevik.ezaby.core.network.NetworkRemoteServiceCall
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.core.utils.calculateDistance
import com.galtevik.ezaby.feature.app.branch.data.mapper.BranchMapper
import com.galtevik.ezaby.feature.app.branch.data.mapper.LocationSearchMapper
import com.galtevik.ezaby.feature.app.branch.data.model.BranchDT
import com.galtevik.ezaby.feature.app.branch.data.model.CoordinatesDT
import com.galtevik.ezaby.feature.app.branch.data.model.DeliveryCycleDT
import com.galtevik.ezaby.feature.app.branch.data.remote.api.DeliveryApi
import com.galtevik.ezaby.feature.app.branch.domain.model.Branch
import com.galtevik.ezaby.feature.app.branch.domain.model.Coordinate
import com.galtevik.ezaby.feature.app.branch.domain.model.DeliverCycle
import com.galtevik.ezaby.feature.app.branch.domain.model.LocationSearch
import com.galtevik.ezaby.feature.app.branch.domain.repo.DeliveryPickupRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DeliveryPickupRepoImpl @Inject constructor(
    private val deliveryApi: DeliveryApi,
    private val branchMapper: BranchMapper,
    private val searchMapper: LocationSearchMapper,
    private val branchDao: BranchDao,
    private val localData: LocalData,
) : DeliveryPickupRepo, NetworkRemoteServiceCall {

    override fun searchInArea(query: String): Flow<Resource<List<LocationSearch>>> {
        return safeApiCallGenericFlow(apiCall = {
            deliveryApi.searchInArea(query).run {
                // A null data list is replaced with an empty list, so the mapper always receives a
                // list.
                searchMapper.mapToListFromDomainModel(this.data ?: arrayListOf())
            }
        })
    }

    override fun checkDeliveryLocation(
        lat: Double,
        lng: Double,
    ): Flow<Resource<ResponseWrapper<Branch?>>> {
        return safeApiCallGenericFlow(apiCall = {
            deliveryApi.deliveryBranchByLocation(
                hashMapOf(
                    "latitude" to lat,
                    "longitude" to lng,
                ),
            ).run {
                // A branch returned for the location is persisted as the delivery cycle before the
                // response is built, together with the queried coordinates. When data is null
                // nothing is stored, and any previous cycle stays as it was.
                this.data?.let { saveDeliveryCycle(it, Coordinate(lat, lng)) }
                ResponseWrapper(
                    status = status,
                    message = message,
                    data = this.data?.run {
                        branchMapper.mapFromDomainModel(this)
                    }
                )
            }
        })
    }

    /**
     * Unlike checkDeliveryLocation, this method persists nothing; a pickup choice is stored only
     * through savePickupCycle.
     */
    override fun pickupBranchesByLocation(
        lat: Double,
        lng: Double,
    ): Flow<Resource<ResponseWrapper<List<Branch>?>>> {
        return safeApiCallGenericFlow(apiCall = {
            deliveryApi.pickBranchesFromLocation(
                hashMapOf(
                    "latitude" to lat,
                    "longitude" to lng,
                ),
            ).run {
                val branches = this.data?.run {
                    branchMapper.mapDomainListToModel(this)
                }?.map { branch ->
                    branch.copy(distance = branch.coordinate?.let {
                        // Distance is measured from the queried point to the branch coordinate,
                        // and the calculateDistance result is divided by 1000. A branch without a
                        // coordinate gets a null distance.
                        calculateDistance(Coordinate(lat, lng), it) / 1000
                    })
                }
                ResponseWrapper(
                    status = status,
                    message = message,
                    data = branches
                )
            }
        })
    }

    override fun pickupBranchesByArea(id: Int): Flow<Resource<ResponseWrapper<List<Branch>?>>> {
        return safeApiCallGenericFlow(apiCall = {
            deliveryApi.pickBranchesOArea(id).run {
                // The arguments are positional here, so this relies on ResponseWrapper declaring
                // data first, then status and message.
                ResponseWrapper(this.data?.run {
                    branchMapper.mapDomainListToModel(this)
                }, this.status, this.message)
            }
        })
    }

    /**
     * The steps run in this order: save the branch id, clear all stored times, write the branch's
     * times, then write the cycle with isDeliveryCycle true. Because the delete comes first, a
     * branch with null times leaves the times table empty.
     */
    override suspend fun saveDeliveryCycle(branch: BranchDT, location: Coordinate?) {
        localData.saveBranch(branch.id.toString())
        branchDao.deleteAllTimes()
        branch.times?.let { branchDao.saveDeliveryTimes(it) }
        branchDao.saveDeliveryCycle(
            DeliveryCycleDT(
                branchDT = branch,
                coordinatesDT = location?.let {
                    CoordinatesDT(
                        latitude = it.latitude,
                        longitude = it.longitude
                    )
                },
                isDeliveryCycle = true
            )
        )
    }

    /**
     * This mirrors saveDeliveryCycle, except that the domain Branch is first mapped back to
     * BranchDT and the cycle is flagged as pickup.
     */
    override suspend fun savePickupCycle(branch: Branch, location: Coordinate?) {
        localData.saveBranch(branch.id.toString())
        branchDao.deleteAllTimes()
        val branchDT = branchMapper.mapToDomainModel(branch)
        branchDT.times?.let { branchDao.saveDeliveryTimes(it) }
        branchDao.saveDeliveryCycle(
            DeliveryCycleDT(
                branchDT = branchDT,
                coordinatesDT = location?.let {
                    CoordinatesDT(
                        latitude = it.latitude,
                        longitude = it.longitude
                    )
                },
                isDeliveryCycle = false
            )
        )
    }

    override suspend fun getDeliveryCycle(): DeliverCycle? {
        val times = branchDao.getAllTimes()
        val cycle = branchDao.getDeliveryCycle()
        // The times kept in the cycle row are overwritten on the loaded object with the whole
        // times table, which is the copy that the save and update methods replace.
        cycle?.branchDT?.times = times
        return cycle?.run {
            DeliverCycle(
                branch = branchMapper.mapFromDomainModel(branchDT),
                coordinate = coordinatesDT?.let {
                    Coordinate(
                        latitude = it.latitude,
                        longitude = it.longitude
                    )
                },
                isDeliverCycle = isDeliveryCycle
            )
        }
    }

    override fun getDeliveryCycleAsync(): Flow<DeliverCycle?> {
        // As in getDeliveryCycle, times are reloaded from the times table and re-attached to the
        // branch before mapping.
        return branchDao.getDeliveryCycleFlow().map {
            // getAllTimes is queried again for each value the cycle flow emits.
            it?.branchDT?.times = branchDao.getAllTimes()
            it?.run {
                DeliverCycle(
                    branch = branchMapper.mapFromDomainModel(branchDT),
                    coordinate = coordinatesDT?.let {
                        Coordinate(
                            latitude = it.latitude,
                            longitude = it.longitude
                        )
                    },
                    isDeliverCycle = isDeliveryCycle
                )
            }
        }
    }

    /**
     * This is a partial update. A null branch keeps the stored branch and a null coordinate keeps
     * the stored coordinates, while the delivery flag is always set from isDelivery. When no cycle
     * is stored, updatedCycle is null and no cycle row is written, but the steps below still run
     * for a given branch.
     */
    override suspend fun updateDeliveryCycle(
        isDelivery: Boolean,
        branch: Branch?,
        coordinate: Coordinate?,
    ) {
        val deliveryCycleDT = branchDao.getDeliveryCycle()
        val branchDT = branch?.let { branchMapper.mapToDomainModel(it) } ?: deliveryCycleDT?.branchDT

        val updatedCycle = deliveryCycleDT?.copy(
            branchDT = branchDT!!,
            coordinatesDT = coordinate?.let {
                CoordinatesDT(
                    latitude = it.latitude,
                    longitude = it.longitude
                )
            } ?: deliveryCycleDT.coordinatesDT,
            isDeliveryCycle = isDelivery
        )

        // The branch id is saved whenever a branch was resolved, whether it was passed in or read
        // from the stored cycle.
        branchDT?.let { branchDto ->
            localData.saveBranch(branchDto.id.toString())
            // Stored work times are only replaced when a new branch is given
            branch?.let { _ ->
                branchDao.deleteAllTimes()
                branchDto.times?.let { branchDao.saveDeliveryTimes(it) }
            }
        }

        // The cycle row is written last, after the times table has been updated.
        updatedCycle?.let { branchDao.saveDeliveryCycle(it) }
    }
}
