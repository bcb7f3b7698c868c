/*
 * Gives callers the address list through the BaseUseCase contract, with no input needed.
 */
package com.galtevik.ezaby.feature.user.address.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.address.domain.model.Address
import com.galtevik.ezaby.feature.user.address.domain.repo.AddressRepo
import javax.inject.Inject

class AddressUseCase @Inject constructor(private val addressRepo: AddressRepo) :
    BaseUseCase<Unit, Resource<List<Address>>> {
    /**
     * Returns the repository's flow unchanged, so every loading, success or error state comes from
     * AddressRepo.getAllAddress alone.
     */
    override fun execute(input: Unit) = addressRepo.getAllAddress()
}
