/*
 * Registers the insurance destinations as nested navigation graphs, each destination building its
 * screen with a view model supplied through Hilt. Both builder functions declare the same four
 * destinations: a providers list, a profile list, a create form and an edit form, the last two
 * both drawn by CreateInsuranceScreen. They differ only in the graph route and in which list
 * screen opens first. Integer route arguments default to -1, and only the edit destination checks
 * for that value before drawing anything.
 */
package com.galtevik.ezaby.core.navigation.graph

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.galtevik.ezaby.feature.user.insurance.screens.create.CreateInsuranceScreen
import com.galtevik.ezaby.feature.user.insurance.screens.create.CreateInsuranceViewModel
import com.galtevik.ezaby.feature.user.insurance.screens.list.InsuranceListScreen
import com.galtevik.ezaby.feature.user.insurance.screens.list.InsuranceListViewModel
import com.galtevik.ezaby.feature.user.insurance.screens.providers.InsuranceProvidersScreen
import com.galtevik.ezaby.feature.user.insurance.screens.providers.InsuranceProvidersViewModel

/**
 * Nested graph reached through the "insurance_graph" route, opening on the profile list.
 */
fun NavGraphBuilder.insuranceGraph(navController: NavController) {
    navigation(
        route = "insurance_graph",
        startDestination = InsuranceScreens.InsuranceProfileListScreen.route,
    ) {
        composable(InsuranceScreens.InsuranceProvidersListScreen.route) {
            // hiltViewModel here is tied to this destination's back stack entry, so each visit
            // keeps its own view model until the entry is popped.
            val viewModel: InsuranceProvidersViewModel = hiltViewModel()
            InsuranceProvidersScreen(navController, viewModel)
        }

        composable(InsuranceScreens.InsuranceProfileListScreen.route) {
            val viewModel: InsuranceListViewModel = hiltViewModel()
            InsuranceListScreen(navController, viewModel)
        }

        composable(
            route = InsuranceScreens.CreateInsuranceProfileScreen.route,
            arguments = listOf(
                navArgument("insuranceId") {
                    // With a default of -1, a route that omits insuranceId still yields an int, so
                    // the screen always receives a value.
                    type = NavType.IntType
                    defaultValue = -1
                    nullable = false
                }
            )
        ) { entry ->

            val viewModel: CreateInsuranceViewModel = hiltViewModel()

            // The safe call yields null only when the entry has no arguments bundle; a missing
            // insuranceId gives -1, which is passed on as providerId unchecked.
            val insuranceId = entry.arguments
                ?.getInt("insuranceId")

            CreateInsuranceScreen(
                navController = navController,
                viewModel = viewModel,
                providerId = insuranceId,
            )
        }

        composable(
            route = InsuranceScreens.EditInsuranceProfileScreen.route,
            arguments = listOf(
                navArgument("id") {
                    type = NavType.IntType
                    nullable = false
                    defaultValue = -1
                }
            )
        ) { entry ->
            val id = entry.arguments?.getInt("id") ?: -1
            // An id of -1 means no id arrived in the route, so the destination shows nothing
            // instead of opening the form.
            if (id != -1) {
                val viewModel: CreateInsuranceViewModel = hiltViewModel()
                // The edit flow reuses the create screen, telling the modes apart only by the id
                // passed in.
                CreateInsuranceScreen(navController, viewModel, id)
            }
        }
    }
}


/**
 * Same four destinations as insuranceGraph, but under "insurance_graph_list" and opening on the
 * providers list.
 */
fun NavGraphBuilder.insuranceGraphList(navController: NavController) {
    navigation(
        route = "insurance_graph_list",
        startDestination = InsuranceScreens.InsuranceProvidersListScreen.route,
    ) {
        composable(InsuranceScreens.InsuranceProvidersListScreen.route) {
            val viewModel: InsuranceProvidersViewModel = hiltViewModel()
            InsuranceProvidersScreen(navController, viewModel)
        }

        composable(InsuranceScreens.InsuranceProfileListScreen.route) {
            val viewModel: InsuranceListViewModel = hiltViewModel()
            InsuranceListScreen(navController, viewModel)
        }

        composable(
            route = InsuranceScreens.CreateInsuranceProfileScreen.route,
            arguments = listOf(
                navArgument("insuranceId") {
                    type = NavType.IntType
                    defaultValue = -1
                    nullable = false
                }
            )
        ) { entry ->

            val viewModel: CreateInsuranceViewModel = hiltViewModel()

            // As in the create destination above, -1 stands for an absent insuranceId and is
            // passed through.
            val insuranceId = entry.arguments
                ?.getInt("insuranceId")

            CreateInsuranceScreen(
                navController = navController,
                viewModel = viewModel,
                providerId = insuranceId,
            )
        }

        composable(
            route = InsuranceScreens.EditInsuranceProfileScreen.route,
            arguments = listOf(
                navArgument("id") {
                    type = NavType.IntType
                    nullable = false
                    defaultValue = -1
                }
            )
        ) { entry ->
            val id = entry.arguments?.getInt("id") ?: -1
            // Same guard as in the edit destination above: nothing is composed unless an id other
            // than -1 was supplied.
            if (id != -1) {
                val viewModel: CreateInsuranceViewModel = hiltViewModel()
                CreateInsuranceScreen(navController, viewModel, id)
            }
        }
    }
}
