/*
 * Registers the checkout flow as a nested navigation graph with three screens: the cart, the
 * delivery checkout screen and the order success screen. Each screen receives the shared
 * NavController, so the screens themselves move the user from cart to delivery to success. The
 * success destination reads an Int id and a String message from its arguments, falling back to 0
 * and an empty string.
 */
package com.galtevik.ezaby.core.navigation.graph

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import com.galtevik.ezaby.core.navigation.GraphConstant
import com.galtevik.ezaby.feature.checkout.cart.CartViewModel
import com.galtevik.ezaby.feature.checkout.cart.screens.CartScreen
import com.galtevik.ezaby.feature.checkout.delivery.CheckoutDeliveryViewModel
import com.galtevik.ezaby.feature.checkout.delivery.screens.CheckoutDeliveryScreen
import com.galtevik.ezaby.feature.checkout.success.PlaceOrderSuccessScreen

/**
 * Nested graph reached through "cart_graph"; navigating to that route opens the cart first, as
 * startDestination.
 */
fun NavGraphBuilder.checkoutGraph(navController: NavController) {
    navigation(
        startDestination = DeliveryCheckoutScreens.CartScreen.route,
        route = GraphConstant.CartGraph
    ) {
        composable(DeliveryCheckoutScreens.CartScreen.route) {
            // hiltViewModel() scopes the CartViewModel to this destination's back-stack entry, so
            // it lives as long as the cart stays on the stack.
            val viewModel: CartViewModel = hiltViewModel()
            CartScreen(navController = navController, viewModel = viewModel)
        }
        composable(DeliveryCheckoutScreens.DeliveryDeliveryCheckoutScreen.route) {
            val viewModel: CheckoutDeliveryViewModel = hiltViewModel()
            CheckoutDeliveryScreen(navController = navController, viewModel = viewModel)
        }
        // The id argument is non-nullable with 0 as its default, so the success screen receives an
        // Int in every case, 0 when no id was passed.
        composable(
            route = DeliveryCheckoutScreens.PlaceOrderSuccessScreen.route,
            arguments = listOf(
                navArgument("id") {
                    type = NavType.IntType
                    nullable = false
                    defaultValue = 0
                },
                navArgument("message") {
                    type = NavType.StringType
                    defaultValue = ""
                }
            )
        ) { entry ->
            val id = entry.arguments?.getInt("id") ?: 0
            // A missing message reaches the screen as an empty string, never as null.
            val message = entry.arguments?.getString("message") ?: ""
            PlaceOrderSuccessScreen(navController = navController, id = id, msg = message)
        }
    }
}
