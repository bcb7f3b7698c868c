/*
 * Relative endpoint paths for address calls; the list and add constants hold the same path.
 */
package com.galtevik.ezaby.core.network

internal object AddressUrl {
    const val allAddressUrl = "users/address"
    const val addAddressUrl = "users/address"
    const val updateAddressUrl = "users/address/update"
    const val cityAreaUrl = "address/areas"
}
