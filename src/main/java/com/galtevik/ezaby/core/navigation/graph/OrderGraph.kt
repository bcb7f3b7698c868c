/*
 * Registers a nested navigation graph under the route "order_graph" that starts at the order list
 * and also holds the order details and prescription destinations. Each destination takes its route
 * from OrderScreens and gets its view model from Hilt, scoped to that destination's back stack
 * entry. The same NavController is handed to every screen so they can move between these routes
 * and pop back. Order details reads an integer id from its route and uses -1 to mean no order.
 */
package com.galtevik.ezaby.core.navigation.graph

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.galtevik.ezaby.feature.user.order.screens.details.OrderDetailsScreen
import com.galtevik.ezaby.feature.user.order.screens.details.OrderDetailsViewModel
import com.galtevik.ezaby.feature.user.order.screens.list.OrderListScreen
import com.galtevik.ezaby.feature.user.order.screens.list.OrderListViewModel
import com.galtevik.ezaby.feature.user.order.screens.prescrption.MyPrescriptionScreen
import com.galtevik.ezaby.feature.user.order.screens.prescrption.PrescriptionViewModel

fun NavGraphBuilder.orderGraph(navController: NavController) {
    navigation(
        route = "order_graph",
        startDestination = OrderScreens.OrderListScreen.route
    ) {
        composable(route = OrderScreens.OrderListScreen.route) {
            OrderListScreen(
                navController = navController, viewModel = hiltViewModel<OrderListViewModel>()
            )
        }
        composable(
            route = OrderScreens.OrderDetailsScreen.route, arguments = listOf(
                navArgument("id") {
                    type = NavType.IntType
                    nullable = false
                    defaultValue = -1
                },
            )
        ) {
            // The -1 fallback matches the declared defaultValue, so a missing argument and a null
            // arguments bundle end up as the same sentinel; for the route order/details/42, id is
            // 42.
            val id = it.arguments?.getInt("id") ?: -1
            // Leave the screen when no valid order id was passed
            if (id == -1) navController.popBackStack()
            OrderDetailsScreen(navController, id, viewModel = hiltViewModel<OrderDetailsViewModel>())
        }


        composable(route = OrderScreens.MyPrescriptionScreen.route) {
            MyPrescriptionScreen(
                navController,
                viewModel = hiltViewModel<PrescriptionViewModel>()
            )
        }


    }

}
