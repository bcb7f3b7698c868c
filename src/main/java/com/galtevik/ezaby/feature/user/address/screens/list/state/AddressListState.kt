/*
 * Holds the address list screen's state; the view model replaces it with copies as the loading,
 * success and error results arrive.
 */
package com.galtevik.ezaby.feature.user.address.screens.list.state

import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.user.address.domain.model.Address

data class AddressListState(
    val address:List<Address>? = null,
    val isLoading:Boolean = false,
    val apiError: APIError? = null,
    val apiExecute:Boolean = true
)
