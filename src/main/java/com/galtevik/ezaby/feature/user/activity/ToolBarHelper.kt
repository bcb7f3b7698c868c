/*
 * Collects route strings from the address, profile, insurance and order graphs into one read-only
 * list that the name ties to a blue header.
 */
package com.galtevik.ezaby.feature.user.activity

import com.galtevik.ezaby.core.navigation.graph.AddressScreens
import com.galtevik.ezaby.core.navigation.graph.InsuranceScreens
import com.galtevik.ezaby.core.navigation.graph.OrderScreens
import com.galtevik.ezaby.core.navigation.graph.ProfileScreens

/**
 * A screen's route must be added here to join this set.
 */
val blueHeaderRoutes = listOf(
    AddressScreens.AddressListScreen.route,
    ProfileScreens.ProfileScreen.route,
    ProfileScreens.EditProfileScreen.route,
    InsuranceScreens.InsuranceProfileListScreen.route,
    InsuranceScreens.EditInsuranceProfileScreen.route,
    InsuranceScreens.CreateInsuranceProfileScreen.route,
    InsuranceScreens.InsuranceProvidersListScreen.route,
    OrderScreens.OrderListScreen.route,
)
