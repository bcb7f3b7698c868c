/*
 * Registers the address flow as a nested navigation graph that opens on the address list. Each of
 * its four destinations gets the CreateAddressViewModel scoped to the graph's own back stack
 * entry. As a result, the list, create, edit and map screens share one instance and its state
 * while the graph stays on the back stack.
 */
package com.galtevik.ezaby.core.navigation.graph

import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.galtevik.ezaby.core.navigation.GraphConstant
import com.galtevik.ezaby.feature.user.address.screens.create.CreateAddressScreen
import com.galtevik.ezaby.feature.user.address.screens.create.CreateAddressViewModel
import com.galtevik.ezaby.feature.user.address.screens.list.AddressListScreen
import com.galtevik.ezaby.feature.user.address.screens.list.AddressListViewModel
import com.galtevik.ezaby.feature.user.address.screens.map.AddressMapScreen

/**
 * Called on the parent graph builder; the NavController is passed in so screens can navigate and
 * the shared graph entry can be looked up.
 */
fun NavGraphBuilder.addressGraph(navController: NavController){

    navigation(
        startDestination = AddressScreens.AddressListScreen.route,
        route = GraphConstant.AddressGraph,
    ){
        composable(AddressScreens.AddressListScreen.route) {
            val parentViewModel: CreateAddressViewModel =
                hiltViewModel(
                    remember {
                        // Scoping to the graph's entry instead of this destination's entry is what
                        // makes the view model shared, and remember keeps the lookup from
                        // repeating on every recomposition.
                        navController.getBackStackEntry(GraphConstant.AddressGraph)
                    }
                )
            // Uses the default scope, which is this destination's own entry, so this view model is
            // cleared when the list screen leaves the back stack.
            val addressListViewModel: AddressListViewModel = hiltViewModel()

            AddressListScreen(
                navController = navController,
                viewModel = addressListViewModel,
                sharedViewModel = parentViewModel
            )
        }
        composable(AddressScreens.CreateAddressScreen.route) {
            val parentViewModel: CreateAddressViewModel =
                hiltViewModel(
                    remember {
                        navController.getBackStackEntry(GraphConstant.AddressGraph)
                    }
                )
            CreateAddressScreen(
                navController = navController,
                viewModel = parentViewModel
            )
        }
        // Edit renders the same screen with the same shared view model as create and passes no
        // route arguments, so any difference must come from state already held in the shared view
        // model.
        composable(AddressScreens.EditAddressScreen.route) {
            val parentViewModel: CreateAddressViewModel =
                hiltViewModel(
                    remember {
                        navController.getBackStackEntry(GraphConstant.AddressGraph)
                    }
                )
            CreateAddressScreen(
                navController = navController,
                viewModel = parentViewModel
            )
        }
        composable(AddressScreens.MapAddressScreen.route) {
            val parentViewModel: CreateAddressViewModel =
                hiltViewModel(
                    remember {
                        navController.getBackStackEntry(GraphConstant.AddressGraph)
                    }
                )
            AddressMapScreen(
                navController = navController,
                addressViewModel = parentViewModel
            )
        }
    }
}
