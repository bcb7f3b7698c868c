/*
 * Each call navigates the given NavController to the create-address screen route.
 */
package com.galtevik.ezaby.feature.checkout.delivery.screens

import androidx.navigation.NavController

import com.galtevik.ezaby.core.navigation.graph.AddressScreens

internal class OpenCreateAddressAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate(AddressScreens.CreateAddressScreen.route)
    }
}
