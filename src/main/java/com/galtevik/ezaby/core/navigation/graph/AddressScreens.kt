/*
 * Lists the address flow's destinations as a closed set, each object carrying the route its
 * composable is registered under.
 */
package com.galtevik.ezaby.core.navigation.graph

sealed class AddressScreens(
    val route: String
) {
    object AddressListScreen : AddressScreens("address/all")
    object CreateAddressScreen : AddressScreens("address/create")
    object EditAddressScreen : AddressScreens("address/edit")
    object MapAddressScreen : AddressScreens("address/map")
}
