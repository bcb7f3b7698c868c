/*
 * Registers a nested navigation graph, routed as "change_branch_graph", that holds the area-list
 * and map destinations for changing branch and opens on the area list. Each destination gets its
 * view models from Hilt and passes the shared NavController on, so the screens can navigate.
 */
package com.galtevik.ezaby.core.navigation.graph

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.galtevik.ezaby.feature.app.branch.change_branch.ChangeBranchViewModel
import com.galtevik.ezaby.feature.app.branch.change_branch.area.screen.ChangeBranchScreen
import com.galtevik.ezaby.feature.app.branch.change_branch.map.screen.ChangeBranchMapScreen
import com.galtevik.ezaby.feature.user.address.screens.map.MapAddressViewModel

fun NavGraphBuilder.changeBranchGraph(navController: NavController) {
    // Callers navigate to "change_branch_graph" itself, and the nested graph then forwards to its
    // start destination, the area screen.
    navigation(
        startDestination = ChangeBranchScreens.AreaBranchesScreen.route,
        route = "change_branch_graph"
    ) {
        composable(ChangeBranchScreens.AreaBranchesScreen.route) {
            val changeBranchViewModel = hiltViewModel<ChangeBranchViewModel>()
            ChangeBranchScreen(navController = navController, viewModel = changeBranchViewModel)
        }
        composable(ChangeBranchScreens.MapBranchesScreen.route) {
            val addressViewModel = hiltViewModel<MapAddressViewModel>()
            // This is obtained inside this destination, so it is scoped to this back stack entry
            // and is a separate instance from the area screen's.
            val changeBranchViewModel = hiltViewModel<ChangeBranchViewModel>()
            ChangeBranchMapScreen(
                navController = navController,
                viewModel = addressViewModel,
                changeBranchViewModel = changeBranchViewModel
            )
        }
    }
}
